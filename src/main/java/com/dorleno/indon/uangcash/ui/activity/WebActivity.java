/*
 * Inflates the web layout, wires the back button to finish the screen, then loads the url extra
 * into the JsLoadWebView.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.widget.ActionBar;
import com.dorleno.indon.uangcash.widget.webview.JsLoadWebView;

/**
 * Shows the web page given by the "url" extra.
 */
public class WebActivity extends BaseActivity {
    /**
     * Protected and assigned inside onCreate, so subclasses can attach listeners to it once
     * super.onCreate returns.
     */
    protected JsLoadWebView webView;
    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        alphaBar();
        mActionBar = findViewById(R.id.actionBar);
        mActionBar.setLeftBtnIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitle("", BarUtils.getStatusBarHeight());
        webView = findViewById(R.id.webView);
        String url = getIntent().getStringExtra("url");
        // With no url extra the page stays blank rather than loading null.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
