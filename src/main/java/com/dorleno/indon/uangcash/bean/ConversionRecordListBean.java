package com.dorleno.indon.uangcash.bean;

import java.util.List;

/**
 * The gold records (record_list).
 */
public class ConversionRecordListBean {
    private int code;
    private String msg;
    private List<ConversionRecordInfoBean> result;

    public List<ConversionRecordInfoBean> getResult() {
        return result;
    }
}
