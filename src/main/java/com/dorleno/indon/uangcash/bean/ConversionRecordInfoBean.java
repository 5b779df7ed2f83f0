package com.dorleno.indon.uangcash.bean;

/**
 * One change of the gold balance: a sign-in award ("20") or a withdrawal ("-5000").
 */
public class ConversionRecordInfoBean {
    private String changeBalance;
    private String describeInfo;
    private String gmtCreate;

    public String getChangeBalance() {
        return changeBalance;
    }

    public String getDescribeInfo() {
        return describeInfo;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
