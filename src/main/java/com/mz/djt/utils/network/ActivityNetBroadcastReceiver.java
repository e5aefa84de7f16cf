/*
 * Forwards connectivity-change broadcasts to the static BaseActivity.listener, passing the NetUtil
 * state code. Other broadcast actions are ignored, and nothing happens while no listener is set.
 */
package com.mz.djt.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mz.djt.ui.BaseActivity;

/**
 * 网络变化广播：通知当前页面（BaseActivity.listener），由页面切换离线模式
 */
public class ActivityNetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = NetUtil.getNetWorkState(context);
            if (BaseActivity.listener != null) {
                BaseActivity.listener.onChangeListener(netWorkState);
            }
        }
    }

    public interface NetChangeListener {
        void onChangeListener(int netType);
    }
}
