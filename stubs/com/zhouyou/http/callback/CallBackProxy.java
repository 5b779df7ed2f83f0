// Stand-in for EasyHttp's CallBackProxy: parses the body into the envelope type named by the subclass (new CallBackProxy<Envelope<R>, R>(callBack) {}) and hands result or msg to the wrapped CallBack.
package com.zhouyou.http.callback;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CallBackProxy<T extends ApiResult<R>, R> {

    private final CallBack<R> mCallBack;

    public CallBackProxy(CallBack<R> callBack) {
        mCallBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return mCallBack;
    }

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /** Called on the main thread with the whole response body. */
    public void onResponse(String json) {
        T result;
        try {
            result = new Gson().fromJson(json, getType());
        } catch (RuntimeException e) {
            mCallBack.onError(new ApiException("Parse error: " + e.getMessage(), e));
            return;
        }
        if (result == null) {
            mCallBack.onError(new ApiException("Empty response"));
        } else if (result.isOk()) {
            mCallBack.onSuccess(result.getResult());
        } else {
            mCallBack.onError(new ApiException(result.getMsg()));
        }
    }
}
