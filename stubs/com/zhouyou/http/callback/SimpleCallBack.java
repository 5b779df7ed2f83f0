// Stand-in for EasyHttp's SimpleCallBack: a CallBack where only onSuccess and onError need writing.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
