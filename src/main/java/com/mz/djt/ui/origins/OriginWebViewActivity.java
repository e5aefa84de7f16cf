/*
 * Shows a trace web page in a WebView. The page's address comes from the launching Intent under
 * the URL key. initView binds the views with ButterKnife, rejects a missing or empty address,
 * loads it, and turns on JavaScript, DOM storage, fit-to-screen and pinch zoom. A progress bar
 * follows loading until it completes. onDestroy releases the ButterKnife binding.
 */
package com.mz.djt.ui.origins;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

/**
 * 显示溯源WebView
 */

public class OriginWebViewActivity extends BaseActivity {
    /**
     * Extra key that callers such as QuarantOriginPrintActivity use to pass the address.
     */
    public static String URL = "url";
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    private Unbinder mUnbinder;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        setChildTitle("溯源");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        // Binding must come before any use of mWebView or mProgressBar, which stay null until
        // then.
        mUnbinder = ButterKnife.bind(this);
        String url = "";
        Intent intent = getIntent();
        if (intent.hasExtra(URL)) {
            url = intent.getStringExtra(URL);
        }

        // A missing extra leaves url as "", so an absent and an empty address both end in the same
        // NullPointerException.
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url can not be null");
        }
        mWebView.loadUrl(url);

        WebSettings webSettings = mWebView.getSettings();
        // 开启DOM存储功能
        webSettings.setDomStorageEnabled(true);
        // 设置支持JS
        webSettings.setJavaScriptEnabled(true);
        // 将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 取消显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // ButterKnife's unbind sets bound fields to null, so progress callbacks arriving
                // after onDestroy return here.
                if (mProgressBar == null) {
                    return;
                }

                // Below 100 the bar shows the value, for example 40 shows 40; at 100 the bar is
                // hidden.
                if (newProgress < 100) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_origin_web_view;
    }
}
