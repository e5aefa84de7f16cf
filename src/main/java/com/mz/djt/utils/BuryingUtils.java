/*
 * Each call builds one page event from the user id, the stored session id, the page class's simple
 * name and the current time, and hands it to BuryingClient.
 */
package com.mz.djt.utils;

import com.evremex.buryingpoint.BuryingClient;
import com.evremex.buryingpoint.model.PageBurying;
import com.mz.djt.ImApplication;
import com.mz.djt.ui.login.LoginInfoBean;

import java.util.Calendar;

/**
 * 页面埋点：页面显示（type 1）与离开（type 2）时各记一条，页面 Id 为页面类名（由 PageMap.json 映射）
 */
public class BuryingUtils {

    private static final int TYPE_RESUME = 1;
    private static final int TYPE_PAUSE = 2;

    public static void agentOnResume(Class<?> page) {
        savePage(page, TYPE_RESUME);
    }

    public static void agentOnPause(Class<?> page) {
        savePage(page, TYPE_PAUSE);
    }

    private static void savePage(Class<?> page, int type) {
        LoginInfoBean loginInfo = ImApplication.getLoginInfo();
        // Without login info, the event is recorded under user id 0.
        long userId = loginInfo == null ? 0 : loginInfo.getUserId();
        String sessionId = new PreferencesUtil(ImApplication.mAppContext).get("sessionId");
        // The timestamp and the Calendar argument come from two separate calls, so they can differ
        // by a few milliseconds.
        PageBurying pageBurying = new PageBurying(0, userId, sessionId, page.getSimpleName(),
                Calendar.getInstance().getTimeInMillis(), type, "henan", "dongjiantong",
                Calendar.getInstance());
        BuryingClient.INSTANCE.savePageBurying(pageBurying);
    }
}
