/*
 * Loads the URL from the "url" extra into a JsLoadWebView under an ActionBar titled from the
 * "title" extra, whose back icon finishes the activity.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.widget.ActionBar;
import com.dorleno.indon.uangcash.widget.webview.JsLoadWebView;

/**
 * 单纯展示H5页面，不做任何处理
 * <p>
 * 主要功能：
 * 1. ActionBar标题设置
 * 2. 加载H5页面
 */
public class OnlyReadH5Activity extends BaseActivity {

    private JsLoadWebView webView;

    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_read_h5);

        initView();
    }

    private void initView() {
        // Makes the status bar fully transparent; the status bar height is then passed to setTitle
        // below.
        BarUtils.setStatusBarAlpha(this, 0);

        webView = findViewById(R.id.webView);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A null title becomes an empty string, so setTitle never receives null.
        if (title == null || title.equals("")) {
            title = "";
        }
        mActionBar = findViewById(R.id.actionBar);
        mActionBar.setLeftBtnIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlyReadH5Activity.this.finish();
            }
        }).setTitle(title, BarUtils.getStatusBarHeight());

        // Without a url extra, no page is loaded.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
