// Stand-in for EasyHttp's HttpParams: the form fields of one request, in insertion order.
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

public class HttpParams {

    /**
     * Text fields only; the library's HttpParams also keeps file parts.
     */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public HttpParams(String key, String value) {
        put(key, value);
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
        }
    }

    @Override
    public String toString() {
        return urlParamsMap.toString();
    }
}
