package com.dorleno.indon.uangcash.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.blankj.utilcode.util.BarUtils;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.utils.DownloadAsyncTask;
import com.dorleno.indon.uangcash.widget.ActionBar;
import com.dorleno.indon.uangcash.widget.webview.JsLoadWebView;

/**
 * Web page from the "url" extra. With "down" = "1" a file the page offers is downloaded through
 * DownloadAsyncTask (which installs it when done); with "0" downloads are ignored.
 */
public class WebDownActivty extends BaseActivity {
    private JsLoadWebView webView;
    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_down);
        alphaBar();
        mActionBar = findViewById(R.id.actionBar);
        mActionBar.setLeftBtnIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitle("", BarUtils.getStatusBarHeight());
        webView = findViewById(R.id.webView);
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
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
