/*
 * Turns connectivity-change broadcasts into NetUtil state codes (-1, 0 or 1) for a single listener
 * and ignores every other action.
 */
package com.mz.djt.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mz.djt.service.NetWorkService;

/**
 * 网络变化广播：通知离线数据上传服务，联网后由服务提交离线记录。
 * 无参构造时通知 NetWorkService.listener，否则通知构造时给出的监听。
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private NetChangeListener netChangeListener;

    public NetBroadcastReceiver() {
    }

    public NetBroadcastReceiver(NetChangeListener listener) {
        netChangeListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The fallback is read on each broadcast, so a NetWorkService.listener set after
            // registration is still reached. When no listener is set, the broadcast is dropped.
            NetChangeListener listener = netChangeListener != null ? netChangeListener : NetWorkService.listener;
            if (listener != null) {
                listener.onChangeListener(NetUtil.getNetWorkState(context));
            }
        }
    }

    public interface NetChangeListener {
        void onChangeListener(int netType);
    }
}
