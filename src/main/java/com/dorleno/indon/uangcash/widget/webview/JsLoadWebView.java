/*
 * Sets up a WebView that runs JavaScript, keeps DOM storage, lays pages out to their viewport
 * width zoomed out to fit, and loads every clicked link in this same view.
 */
package com.dorleno.indon.uangcash.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript and DOM storage on; links open inside it.
 */
public class JsLoadWebView extends WebView {

    public JsLoadWebView(Context context) {
        this(context, null);
    }

    public JsLoadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Loading the URL here and returning true keeps the navigation inside this view, instead
        // of handing it to another app.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
