package com.dorleno.indon.uangcash.bean;

/**
 * One choice of the amount or time picker; rangeOther is the value, e.g. "1500000" or "14".
 */
public class RangeValuesBean {
    private String rangeOther;

    public String getRangeOther() {
        return rangeOther;
    }
}
