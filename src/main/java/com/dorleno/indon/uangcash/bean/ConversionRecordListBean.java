package com.dorleno.indon.uangcash.bean;

import java.util.List;

/**
 * The gold records (record_list).
 */
public class ConversionRecordListBean extends JsApiResult<List<ConversionRecordInfoBean>> {
}
