/*
 * Wraps LocalBroadcastManager in a process singleton and records each receiver per action in
 * receiverMap, so destroy can unregister receivers by action name alone.
 */
package com.mz.djt.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内广播：按 action 注册、发送（附带的字符串放在 "result" 中）与注销
 */
public class BroadcastManager {

    private static BroadcastManager instance;
    private LocalBroadcastManager localBroadcastManager;
    private Map<String, List<BroadcastReceiver>> receiverMap = new HashMap<>();

    private BroadcastManager(Context context) {
        // Holding the application context keeps the singleton from pinning whichever activity
        // first asked for it.
        localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public void addAction(String action, BroadcastReceiver receiver) {
        // Calling this twice with the same action and receiver registers and lists the receiver
        // twice.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter(action));
        List<BroadcastReceiver> receivers = receiverMap.get(action);
        if (receivers == null) {
            receivers = new ArrayList<>();
            receiverMap.put(action, receivers);
        }
        receivers.add(receiver);
    }

    public void sendBroadcast(String action) {
        localBroadcastManager.sendBroadcast(new Intent(action));
    }

    public void sendBroadcast(String action, String value) {
        Intent intent = new Intent(action);
        intent.putExtra("result", value);
        localBroadcastManager.sendBroadcast(intent);
    }

    public void destroy(String... actions) {
        for (String action : actions) {
            // remove both looks up the action and forgets it, so a repeated destroy for the same
            // action does nothing.
            List<BroadcastReceiver> receivers = receiverMap.remove(action);
            if (receivers != null) {
                for (BroadcastReceiver receiver : receivers) {
                    // LocalBroadcastManager drops the receiver from every action it was registered
                    // for, not only this one.
                    localBroadcastManager.unregisterReceiver(receiver);
                }
            }
        }
    }
}
