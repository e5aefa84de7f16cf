package com.mz.djt.ui.me;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

/**
 * Collects feedback text and a contact number, and once both are filled in it checks the device's
 * active network through ConnectivityManager. If a network is available, it waits 500 ms, reports
 * success and closes. If the service, the active network info or its availability is missing, it
 * shows a network-error toast. The entered values are only checked for emptiness here.
 */
public class FeedBackActivity extends BaseActivity {
    private TextInputEditText mFeedBack, mMobile;

    @Override
    public void initView() {
        setChildTitle("意见反馈");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        mFeedBack = (TextInputEditText) findViewById(R.id.feed_back);
        mMobile = (TextInputEditText) findViewById(R.id.phone);
        findViewById(R.id.submit).setOnClickListener(v -> {
            String feedBack = mFeedBack.getText().toString();
            String mobile = mMobile.getText().toString();
            // Empty feedback is reported first; the contact number is checked only when feedback
            // is present, and it gets no format check.
            if (TextUtils.isEmpty(feedBack)) {
                showToast("请输入意见");
            } else if (TextUtils.isEmpty(mobile)) {
                showToast("请输入联系方式");
            } else {
                // The wait dialog opens before the network check, so each failing branch hides it
                // again.
                showWaitProgress("提交");
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (null != cm){
                    // getActiveNetworkInfo returns null when no network is active, which is why
                    // the result is checked again here.
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (null != info){
                        if (info.isAvailable()){
                            // Handler() binds to the looper of the current thread, which is the
                            // main thread because this code runs in a click listener.
                            new Handler().postDelayed(() -> {
                                hideWaitProgress();
                                showToast("提交成功");
                                finishActivity();
                            }, 500);
                        }else {
                            showToast("网络异常，请检查网络");
                            hideWaitProgress();
                        }
                    }else {
                        showToast("网络异常，请检查网络");
                        hideWaitProgress();
                    }
                }else {
                    showToast("网络异常，请检查网络");
                    hideWaitProgress();
                }
            }
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_feed_back;
    }
}
