package com.dorleno.indon.uangcash.bean;

import com.zhouyou.http.model.ApiResult;

/**
 * The server's envelope {code, msg, result} for EasyHttp's CallBackProxy; code 0 is success.
 */
public class JsApiResult<T> extends ApiResult<T> {

    /** The payload, "result". */
    public T getData() {
        return getResult();
    }
}
