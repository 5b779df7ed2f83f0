package com.dorleno.indon.uangcash.net;

import com.dorleno.indon.uangcash.interfaces.InterfaceBrek;
import com.dorleno.indon.uangcash.utils.Utils;
import com.google.gson.JsonObject;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

/**
 * Form POSTs whose answer is the envelope {code, msg, result}.
 */
public class NetHttp {

    /**
     * Posts params to url. On the main thread, callback.Resp gets the whole JSON when code is 0;
     * otherwise the message (the server's msg, or why the call failed) is toasted and passed to
     * callback.Error.
     */
    public static void HttpPost(String url, HttpParams params, final InterfaceBrek callback) {
        EasyHttp.post(url).params(params).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                error(callback, e.getMessage());
            }

            @Override
            public void onSuccess(String json) {
                JsonObject body;
                try {
                    body = Utils.getGson().fromJson(json, JsonObject.class);
                } catch (RuntimeException e) {
                    error(callback, e.getMessage());
                    return;
                }
                if (body != null && body.has("code") && body.get("code").getAsInt() == 0) {
                    callback.Resp(json);
                } else {
                    error(callback, body != null && body.has("msg") && !body.get("msg").isJsonNull() ? body.get("msg").getAsString() : "");
                }
            }
        });
    }

    private static void error(InterfaceBrek callback, String msg) {
        if (msg != null && !msg.equals("")) {
            Utils.ToastUtils(msg);
        }
        callback.Error(msg);
    }
}
