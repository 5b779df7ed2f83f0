// Stand-in for EasyHttp's ProgressDialogCallBack: a CallBack whose errors are dropped unless onError is overridden.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class ProgressDialogCallBack<T> extends CallBack<T> {

    public ProgressDialogCallBack() {
    }

    @Override
    public void onError(ApiException e) {
    }
}
