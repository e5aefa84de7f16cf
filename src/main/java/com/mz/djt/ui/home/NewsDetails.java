/*
 * Loads the news URL passed in the "url" extra into a WebView and shows a progress bar while the
 * page loads. The title bar's back button closes the activity through LeftButtonClick.
 */
package com.mz.djt.ui.home;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

public class NewsDetails extends BaseActivity implements BaseActivity.BaseLeftClickListener {
    private WebView wb_newsdetails;
    private ProgressBar progress_newsdetails;

    @Override
    public int getChildLayoutId() {
        return R.layout.view_newsdetails;
    }

    @Override
    public void initView() {
        setChildTitle("新闻详情");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(this);
        wb_newsdetails = (WebView) findViewById(R.id.wb_newsdetails);
        progress_newsdetails = (ProgressBar) findViewById(R.id.progress_newsdetails);

        // The intent must carry an extras bundle; if getExtras() returns null, initView throws
        // here.
        String url = getIntent().getExtras().getString("url");
        wb_newsdetails.loadUrl(url);

        WebSettings ws = wb_newsdetails.getSettings();

        ws.setJavaScriptEnabled(true);//支持js
        ws.setUseWideViewPort(true);//将图片调整到合适的大小
        ws.setLoadWithOverviewMode(true);//自适应屏幕

        wb_newsdetails.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows the current percentage until loading reports 100, then it is
                // removed from the layout.
                if (newProgress < 100) {
                    progress_newsdetails.setVisibility(View.VISIBLE);
                    progress_newsdetails.setProgress(newProgress);
                } else {
                    progress_newsdetails.setVisibility(View.GONE);
                }
            }
        });

        wb_newsdetails.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are only reported as a toast of the WebView's description text.
                showToast(description);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors are passed to the default WebViewClient handling.
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    @Override
    public void LeftButtonClick(View v) {
        finishActivity();
    }
}
