/*
 * Shows a chart of livestock breeding structure for the logged-in user in a WebView, with a bar
 * that tracks page loading. initView sets the title and back button and binds the views. It
 * finishes with a toast when there is no login info; otherwise it loads the chart once. There is
 * no filter and no later reload.
 */
package com.mz.djt.ui.task.tjbb;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

/**
 * 畜禽养殖结构图
 */

public class FeedStructureActivity extends BaseActivity {
    private static final int REQUEST_CODE = 11;
    /**
     * The base already ends with "userId=", so initView appends the id directly.
     */
    private static final String BASE_URL = "http://reports.example:8002/chartbreed?userId=";
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    private Unbinder mUnbinder;


    @Override
    public void initView() {
        setChildTitle("畜禽养殖结构图");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        // Views are bound before the login check, so onDestroy always has an Unbinder to release,
        // even after an early finish.
        mUnbinder = ButterKnife.bind(this);
        if (ImApplication.getLoginInfo() == null) {
            showToast("用户信息未获取到，请联系后台管理员");
            finishActivity();
            return;
        }
        // The user id is read from ImApplication at this point rather than kept in a field.
        mWebView.loadUrl(BASE_URL + ImApplication.getLoginInfo().getUserId());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        // Progress below 100 shows the bar and updates it; reaching 100 hides it, so each new load
        // shows the bar again from its first progress callback.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Activity和Webview根据加载程度决定进度条的进度大小
                // 当加载到100%的时候 进度条自动消失
                if (progress < 100) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(progress);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initView.
        mUnbinder.unbind();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_feed_structure;
    }
}
