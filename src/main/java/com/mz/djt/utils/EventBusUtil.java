/*
 * Routes every call to the default EventBus instance.
 */
package com.mz.djt.utils;

import com.mz.djt.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册、注销与发送
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws if a subscriber registers twice, so this check makes repeated calls
        // harmless. unregister has no such check.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(MessageEvent event) {
        EventBus.getDefault().post(event);
    }
}
