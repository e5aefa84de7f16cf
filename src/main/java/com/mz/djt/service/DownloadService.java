/*
 * Downloads an installer file into the update folder and hands it to the system package installer.
 * onStartCommand names the target file after the version and starts the request. The response
 * callback streams the body into apkFile and then either installs at once or waits for the
 * INSTALL_APK event, whose handler reuses the saved apkFile. Every failure path and installApk end
 * with stopSelf, and onDestroy then unregisters from the event bus and reports the end to
 * UpdateUtil.
 */
package com.mz.djt.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.FileUtil;
import com.mz.djt.utils.UpdateUtil;
import com.wellenia.RetrofitUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载新版本安装包（extra "downloadUrl"、"versionName"）并打开安装。
 * Android 8 及以上没有安装权限时先发事件 10 让 MainActivity 去申请，MainActivity 回来后发事件 11 再安装。
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";
    /**
     * Set in onStartCommand and read again in installApk, possibly much later from the event
     * handler; a second start overwrites it with the newer file.
     */
    private File apkFile;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here rather than in onStartCommand subscribes the service once, however many
        // starts it receives.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Runs on every destroy, whether the download succeeded, failed, or was still waiting for
        // permission.
        UpdateUtil.downloadEnded();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or a start without the downloadUrl extra, is ignored and no download
        // begins.
        if (intent != null && intent.hasExtra("downloadUrl")) {
            String downloadUrl = intent.getStringExtra("downloadUrl");
            String versionName = intent.getStringExtra("versionName");
            File dir = new File(FileUtil.PATH_APP_UPDATE);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // For example, versionName "2.1" gives djt_2.1.apk; a missing versionName extra gives
            // djt_null.apk, because string concatenation prints null.
            apkFile = new File(dir, "djt_" + versionName + ".apk");
            download(downloadUrl);
        }
        // If the system kills the service mid-download, it is not restarted, so that download is
        // abandoned.
        return START_NOT_STICKY;
    }

    private void download(String downloadUrl) {
        // The progress listener only logs bytes read against content length.
        RetrofitUtil.downloadFile(downloadUrl,
                (bytesRead, contentLength, done) -> Log.i(TAG, "download " + bytesRead + "/" + contentLength),
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            Log.e(TAG, "download failed: " + response.code());
                            stopSelf();
                            return;
                        }
                        try {
                            writeFile(response.body());
                        } catch (IOException e) {
                            Log.e(TAG, "save apk failed", e);
                            stopSelf();
                            return;
                        }
                        // In this branch the service is not stopped; it stays alive holding
                        // apkFile until the INSTALL_APK event arrives.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                && !getPackageManager().canRequestPackageInstalls()) {
                            // 申请安装未知来源应用的权限，结果以事件 INSTALL_APK 返回
                            EventBusUtil.post(new MessageEvent(EventTag.REQUEST_INSTALL_PERMISSION));
                        } else {
                            installApk();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, "download failed", t);
                        stopSelf();
                    }
                });
    }

    private void writeFile(ResponseBody body) throws IOException {
        // try-with-resources closes both streams even if a read or write throws, and
        // FileOutputStream truncates any earlier file with the same name.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1; only len bytes are written each time
            // because a read may fill the buffer only partly.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The file check keeps an INSTALL_APK event that arrives before any download, or after a
        // failed save, from launching the installer without a file.
        if (messageEvent.what == EventTag.INSTALL_APK && apkFile != null && apkFile.exists()) {
            installApk();
        }
    }

    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.mz.djt_henan.fileprovider", apkFile);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
        // The work is done once the installer activity is launched, so the service stops itself
        // and onDestroy runs the cleanup.
        stopSelf();
    }
}
