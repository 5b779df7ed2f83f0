// Stand-in for EasyHttp's ProgressResponseCallBack: told how much of an upload body has been written.
package com.zhouyou.http.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
