/*
 * Shows a chart of where marketed livestock went, in a WebView filtered by breed and date range.
 * userId is captured in an instance initializer when the activity is constructed. initView sets up
 * the buttons, binds the views, stops if there is no login info, and otherwise loads the URL from
 * getUrl. The filter button opens ScreenActivity with type 5. onActivityResult derives
 * animalFirstType from the returned breedId, stores the dates and reloads, and getUrl turns these
 * fields into query parameters.
 */
package com.mz.djt.ui.task.tjbb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.mz.djt.ui.task.yzda.analysis.ScreenActivity;

/**
 * 出栏畜禽去向图
 */

public class SlaughterWhereaboutsActivity extends BaseActivity {
    private static final int REQUEST_CODE = 11;
    /**
     * The base ends with "?", so getUrl continues directly with "userId=".
     */
    private static final String BASE_URL = "http://reports.example:8002/chartmove?";
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    private Unbinder mUnbinder;
    /**
     * Read at construction time; it stays 0 if no login info existed then.
     */
    private long userId;
    /**
     * A value of 0 means no filter and keeps the parameter out of the URL.
     */
    private int animalFirstType, animalSecondType;
    /**
     * Epoch milliseconds from the filter screen. They stay 0, and are left out of the URL, until a
     * filter is applied.
     */
    private long startDate, endDate;

    {
        if (ImApplication.getLoginInfo() != null) {
            userId = ImApplication.getLoginInfo().getUserId();
        }
    }

    @Override
    public void initView() {
        setChildTitle("出栏畜禽去向图");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        setRightButtonBackground(R.drawable.filter);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "出栏畜禽去向图");
                bundle.putInt("type", 5);
                startActivityForResult(ScreenActivity.class, bundle, REQUEST_CODE);
            }
        });

        // Views are bound before the login check, so onDestroy still has an Unbinder after an
        // early finish.
        mUnbinder = ButterKnife.bind(this);
        if (ImApplication.getLoginInfo() == null) {
            showToast("用户信息未获取到，请联系后台管理员");
            finishActivity();
            return;
        }
        // On the first load only userId is sent, because the filter fields are still 0.
        mWebView.loadUrl(getUrl());
        WebSettings webSettings = mWebView.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed filter result keeps the current chart and its filters.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE:
                if (data != null) {
                    animalSecondType = data.getIntExtra("breedId", 0);
                    // breedId 0 gives a first type of 0, a value above 100 gives 1, and anything
                    // else gives 2. For example, breedId 150 gives 1 and breedId 8 gives 2.
                    if (animalSecondType == 0) animalFirstType = 0;
                    else if (animalSecondType > 100) animalFirstType = 1;
                    else animalFirstType = 2;
                    // Missing date extras default to the current time, so the time parameters are
                    // still sent.
                    startDate = data.getLongExtra("fromDate", System.currentTimeMillis());
                    endDate = data.getLongExtra("toDate", System.currentTimeMillis());
                    mWebView.loadUrl(getUrl());
                }
                break;
        }

    }

    private String getUrl() {
        // animalTwoType is left out both when the value is 0 and when it is 2. For example,
        // breedId 2 gives animalOneType=2 with no animalTwoType, while breedId 105 gives
        // animalOneType=1&animalTwoType=105.
        return BASE_URL + "userId=" + userId +
                (startDate == 0 ? "" : ("&startTime=" + startDate)) +
                (endDate == 0 ? "" : ("&endTime=" + endDate)) +
                (animalFirstType == 0 ? "" : ("&animalOneType=" + animalFirstType)) +
                (animalSecondType == 2|| animalSecondType==0 ? "" : ("&animalTwoType=" + animalSecondType));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initView.
        mUnbinder.unbind();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_slaughter_whereabouts;
    }
}
