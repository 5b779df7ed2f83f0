package com.dorleno.indon.uangcash.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.dorleno.indon.uangcash.utils.DownloadAsyncTask;

/**
 * Web page from the "url" extra. With "down" = "1" a file the page offers is downloaded through
 * DownloadAsyncTask (which installs it when done); with "0" downloads are ignored.
 */
public class WebDownActivty extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("1".equals(getIntent().getStringExtra("down"))) {
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // DownloadAsyncTask takes the address, a folder ending in "/" and a file name.
                    String dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/";
                    new DownloadAsyncTask(WebDownActivty.this).execute(url, dir, URLUtil.guessFileName(url, contentDisposition, mimetype));
                }
            });
        }
    }
}
