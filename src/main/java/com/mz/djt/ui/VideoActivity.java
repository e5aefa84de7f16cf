/*
 * Records a video with the system camera app into a time-stamped file under
 * FileUtil.PATH_APP_Video. In offline mode it returns the local path; otherwise it uploads the
 * file through AliyunUploadFile and returns the URL. initView starts the capture at once,
 * onActivityResult checks the outcome and the file, and the upload callbacks switch to the UI
 * thread before calling returnResult. Every path ends in finishActivity, and a result is set only
 * when the recording file exists.
 */
package com.mz.djt.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.FileUtil;
import com.mz.djt.utils.UploadInterface;

import java.io.File;

/**
 * 录制视频：打开系统摄像机录像，录好后上传，离线模式下直接返回本地路径。
 * 和 CameraActivity 一样以 RESULT_OK 返回 "isSuccess" 与 "result"（上传后的地址或本地路径）。
 */
public class VideoActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches against the capture it started.
     */
    private static final int VIDEO = 1;
    private String videoPath;

    @Override
    public void initView() {
        // The directory is created first so that the camera app has a place to write the output
        // file.
        File dir = new File(FileUtil.PATH_APP_Video);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A millisecond time stamp gives each recording its own name, such as <millis>_video.mp4,
        // so an earlier recording is not overwritten.
        videoPath = FileUtil.PATH_APP_Video + "/" + System.currentTimeMillis() + "_video.mp4";
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.mz.djt_henan.fileprovider", new File(videoPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(videoPath));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture finishes without setResult, so the caller gets the default
        // cancelled result, not RESULT_OK.
        if (resultCode != RESULT_OK) {
            finishActivity();
            return;
        }
        if (requestCode == VIDEO) {
            // The camera app can report OK without having written to EXTRA_OUTPUT, so the file
            // itself is checked.
            if (new File(videoPath).exists()) {
                if (ImApplication.offlineMode) {
                    returnResult(true, videoPath);
                } else {
                    uploadFile(videoPath);
                }
            } else {
                showToast("录像失败");
                finishActivity();
            }
        }
    }

    private void uploadFile(String filePath) {
        showWaitProgress("正在上传");
        AliyunUploadFile.uploadFile(filePath, new UploadInterface() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Shows an integer percent. For example, 5 MB of 20 MB gives (int)(100*5/20) = 25,
                // shown as 已上传：25%. Widget updates are posted to the UI thread because the upload
                // callbacks arrive elsewhere.
                runOnUiThread(() -> updateWaitProgress("已上传：" + (int) (100 * currentSize / totalSize) + "%"));
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                runOnUiThread(() -> {
                    hideWaitProgress();
                    returnResult(true, url);
                });
            }

            @Override
            public void onFailure(String msg) {
                runOnUiThread(() -> {
                    hideWaitProgress();
                    showToast(msg);
                    // Failure still returns RESULT_OK, with isSuccess false and no result extra,
                    // so callers must read isSuccess.
                    returnResult(false, null);
                });
            }
        });
    }

    /**
     * Both outcomes use RESULT_OK: the boolean extra carries success, and the result extra is left
     * out when it is null.
     */
    private void returnResult(boolean isSuccess, String result) {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isSuccess);
        if (result != null) {
            intent.putExtra("result", result);
        }
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_cameraactivity;
    }
}
