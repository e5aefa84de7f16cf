/*
 * Shows the origin quarantine daily report as a web page, filtered by date range and declare
 * point. initView sets up the title-bar buttons and binds the views. It stops if there is no login
 * info; otherwise it stores userId and loads the URL from getBaseUrl. The filter button opens
 * ScreenActivity with type 1. On an OK result, onActivityResult overwrites startTime, endTime and
 * declarePointId and reloads, and getBaseUrl reads those fields to decide which query parameters
 * to add.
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
import com.mz.djt.utils.DateUtil;

/**
 * 产地检疫日报表
 */

public class QuarantineDailyFormActivity extends BaseActivity {

    private static final int REQUEST_CODE = 11;
    /**
     * The base has no trailing "?"; getBaseUrl adds "?userId=" itself.
     */
    private static final String BASE_URL = "http://reports.example:8002/datacheckpuduct";
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    /**
     * Set in initView after the login check. getBaseUrl always includes it, even when it is 0.
     */
    private long userId;


    private Unbinder mUnbinder;
    /**
     * Only the first selected declare station is kept here. A value of 0 means no station filter
     * and drops the parameter.
     */
    private int declarePointId;
    /**
     * Epoch milliseconds. The value stays 0 until the first filter result, which keeps both time
     * parameters out of the first URL.
     */
    private long startTime;
    private long endTime;

    @Override
    public void initView() {
        setChildTitle("产地检疫日报表");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        setRightButtonBackground(R.drawable.filter);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "产地检疫日报表");
                bundle.putInt("type", 1);
                startActivityForResult(ScreenActivity.class, bundle, REQUEST_CODE);
            }
        });
        // Views are bound before the login check, so onDestroy can always unbind.
        mUnbinder = ButterKnife.bind(this);
        if (ImApplication.getLoginInfo() == null) {
            showToast("用户信息未获取到，请联系后台管理员");
            finishActivity();
            return;
        }
        userId = ImApplication.getLoginInfo().getUserId();


        // On the first load, startTime, endTime and declarePointId are still 0, so the URL carries
        // only userId.
        mWebView.loadUrl(getBaseUrl());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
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

    private String getBaseUrl() {
        StringBuilder sb = new StringBuilder(BASE_URL);
        // For example, userId 7, startTime 1000, endTime 0 and declarePointId 12 give
        // "...?userId=7&startTime=1000&declarePointId=12".
        return sb.append("?userId=").append(userId)
                .append(startTime == 0 ? "" : "&startTime=" + startTime)
                .append(endTime == 0 ? "" : "&endTime=" + endTime)
                .append(declarePointId == 0 ? "" : "&declarePointId=" + declarePointId).toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested here, so every OK result updates the filters and reloads.
        if (resultCode != Activity.RESULT_OK) return;
        // Without a fromDate extra, the start defaults to 00:00 today. That value is built by
        // formatting the current time as a date and parsing it back with " 00:00" appended. The
        // end defaults to now.
        startTime = data.getLongExtra("fromDate", DateUtil.getTimeStamp(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()) + " 00:00"));
        endTime = data.getLongExtra("toDate", System.currentTimeMillis());
        java.util.ArrayList<Integer> points = data.getIntegerArrayListExtra("declareStationIds");
        // A null or empty list resets the value to 0, which removes the station filter. With a
        // list such as [12, 15], only 12 is used.
        declarePointId = points == null || points.isEmpty() ? 0 : points.get(0);
        mWebView.loadUrl(getBaseUrl());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_daily_form;
    }

}
