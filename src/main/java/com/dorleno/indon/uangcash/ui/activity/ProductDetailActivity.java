/*
 * Shows a product detail page in a JsLoadWebView, loading the URL passed in the intent's "url"
 * extra. The status bar is made transparent, and the action bar gets a back icon that finishes the
 * activity plus a title that is given the status bar height.
 */
package com.dorleno.indon.uangcash.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.dorleno.indon.uangcash.R;
import com.dorleno.indon.uangcash.widget.ActionBar;
import com.dorleno.indon.uangcash.widget.webview.JsLoadWebView;

/**
 * 产品详情
 */
public class ProductDetailActivity extends BaseActivity {
    private ActionBar mActionBar;
    private JsLoadWebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        initView();

    }
    private void initView() {
        // Alpha 0 makes the status bar fully transparent.
        BarUtils.setStatusBarAlpha(this,0);
        mActionBar = findViewById(R.id.actionBar);
        mActionBar.setLeftBtnIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitle(getResources().getString(R.string.txt_title_pro_detail), BarUtils.getStatusBarHeight());
        webView = findViewById(R.id.webView);
        String url =  getIntent().getStringExtra("url");
        // Without a "url" extra nothing is loaded and the web view stays blank.
        if (url != null){
            webView.loadUrl(url);

        }

    }
}
