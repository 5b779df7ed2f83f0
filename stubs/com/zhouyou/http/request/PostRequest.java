// Stand-in for EasyHttp's PostRequest: a POST sent through OkHttp as a form, or as multipart when it carries a file, with the common params after its own; results posted to the main thread.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class PostRequest {

    private final String url;
    private final HttpParams params = new HttpParams();
    private String fileKey;
    private File file;
    private String fileName;
    private MediaType fileType;
    private ProgressResponseCallBack progress;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(HttpParams httpParams) {
        params.put(httpParams);
        return this;
    }

    public PostRequest params(String key, File file, String fileName, MediaType contentType, ProgressResponseCallBack callBack) {
        // A second file replaces the first here, while the library's request keeps every file
        // added.
        this.fileKey = key;
        this.file = file;
        this.fileName = fileName;
        this.fileType = contentType;
        this.progress = callBack;
        return this;
    }

    /** Envelope responses: the proxy parses the body and calls its CallBack. */
    public <R> void execute(final CallBackProxy<? extends ApiResult<R>, R> proxy) {
        execute(new CallBack<String>() {
            @Override
            public void onStart() {
                proxy.getCallBack().onStart();
            }

            @Override
            public void onCompleted() {
                proxy.getCallBack().onCompleted();
            }

            @Override
            public void onError(ApiException e) {
                proxy.getCallBack().onError(e);
            }

            @Override
            public void onSuccess(String json) {
                proxy.onResponse(json);
            }
        });
    }

    /** A CallBack<String> gets the whole body; any other T is parsed from it with Gson. */
    public <T> void execute(final CallBack<T> callBack) {
        // Returns nothing, so a call here cannot be cancelled, whereas the library's execute
        // returns a Disposable.
        final Request request;
        try {
            // The url must be absolute here, while the library resolves it against the base URL
            // set on EasyHttp.
            request = new Request.Builder().url(url).post(buildBody()).build();
        } catch (RuntimeException e) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(new ApiException(e.getMessage(), e));
                    callBack.onCompleted();
                }
            });
            return;
        }
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        EasyHttp.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callBack, new ApiException(e.getMessage() == null ? e.toString() : e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callBack, new ApiException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    body = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                onMainThread(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        T value;
                        try {
                            value = callBack.getType() == String.class ? (T) body : new Gson().fromJson(body, callBack.getType());
                        } catch (RuntimeException e) {
                            callBack.onError(new ApiException("Parse error: " + e.getMessage(), e));
                            callBack.onCompleted();
                            return;
                        }
                        callBack.onSuccess(value);
                        callBack.onCompleted();
                    }
                });
            }
        });
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void deliverError(final CallBack<?> callBack, final ApiException e) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
                callBack.onCompleted();
            }
        });
    }

    private RequestBody buildBody() {
        HttpParams all = new HttpParams();
        all.put(params);
        for (Map.Entry<String, String> e : EasyHttp.getInstance().getCommonParams().urlParamsMap.entrySet()) {
            if (!params.urlParamsMap.containsKey(e.getKey())) {
                all.put(e.getKey(), e.getValue());
            }
        }
        if (file == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : all.urlParamsMap.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : all.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        multipart.addFormDataPart(fileKey, fileName, fileBody(RequestBody.create(fileType, file), progress));
        return multipart.build();
    }

    /** Reports the whole file as written once OkHttp has written it. */
    private static RequestBody fileBody(final RequestBody body, final ProgressResponseCallBack progress) {
        if (progress == null) {
            return body;
        }
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Progress arrives once, after the whole file is written. The library's upload
                // body reports it step by step while the bytes are being written.
                body.writeTo(sink);
                final long length = contentLength();
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.onResponseProgress(length, length, true);
                    }
                });
            }
        };
    }
}
