/*
 * Asks the server for a newer app version. When the reply carries an updateUrl, it starts
 * DownloadService with the URL and the version name and shows a progress dialog the user can't
 * close. The dialog is held in a static field and stays until downloadEnded clears it.
 */
package com.mz.djt.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mz.djt.model.UserInfoModelImp;
import com.mz.djt.service.DownloadService;
import com.mz.djt.utils.ui.dialog.WaitProgressDialog;

import java.util.HashMap;
import java.util.Map;

public class UpdateUtil {

    /** 下载进度，下载结束（成功或失败）时由 DownloadService 关掉 */
    private static WaitProgressDialog pd;

    /** 最近一次版本检查给出的新版本地址，没有新版本时为空 */
    public static String updateUrl;

    /**
     * 获取服务器端的版本信息
     */
    public static void checkAppVersion(Activity activity) {
        new UserInfoModelImp()
                .checkAppVersion("9", response -> {
                    Gson gson = new Gson();
                    // The reply is parsed as a plain JSON object. updateUrl is set to null or ""
                    // when no update is offered, and the error callback does nothing, so after a
                    // failed check the field keeps its earlier value.
                    Map<String, String> m = gson.fromJson(response, HashMap.class);
                    updateUrl = m.get("updateUrl");
                    if (!TextUtils.isEmpty(m.get("updateUrl"))) {
                        showDownloadDialog(m.get("updateUrl"), m.get("version"), activity);
                    }
                }, error -> {

                });
    }

    /**
     * 下载应用程序
     */
    private static void showDownloadDialog(String downloadUrl, String versionName, Activity activity) {
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("versionName", versionName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startService(intent);
        // Closing any dialog left from an earlier call keeps at most one progress dialog alive.
        if (pd != null) pd.dismiss();
        pd = new WaitProgressDialog(activity);
        pd.setCancelable(false);// 设置是否可以通过点击Back键取消
        pd.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        // The key listener consumes every key, Back included, so only downloadEnded can close the
        // dialog.
        pd.setOnKeyListener((dialog, keyCode, event) -> true);
        pd.showProgress("下载更新文件");
    }

    /**
     * 下载结束，关掉下载进度
     */
    public static void downloadEnded() {
        if (pd != null) pd.dismiss();
        pd = null;
    }

}
