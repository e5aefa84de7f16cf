/*
 * Lets the user draw a handwritten signature, saves it as a PNG and uploads it with
 * AliyunUploadFile. The clear button wipes the drawing. The save button writes the file only if
 * the pad was touched, then starts the upload. The upload callbacks switch to the UI thread to
 * update the wait dialog. Success deletes the local file and finishes with the returned path.
 * Failure shows a message and finishes with isSuccess set to false.
 */
package com.mz.djt.ui.task.dcfk;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.FileUtil;
import com.mz.djt.utils.UploadInterface;
import com.mz.djt.utils.ui.LinePathView;

import java.io.File;
import java.io.IOException;

/**
 * 电子签字界面
 */
public class SignatureActivity extends BaseActivity implements View.OnClickListener {
    private LinePathView lv_signature;
    private Button btn_signature_clear;
    private Button btn_signature_save;

    @Override
    public void initView() {
        setChildTitle("手写签名");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        lv_signature = (LinePathView) findViewById(R.id.lv_signature);
        btn_signature_clear = (Button) findViewById(R.id.btn_signature_clear);
        btn_signature_clear.setOnClickListener(this);
        btn_signature_save = (Button) findViewById(R.id.btn_signature_save);
        btn_signature_save.setOnClickListener(this);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_signature_clear:
                lv_signature.clear();
                break;
            case R.id.btn_signature_save:
                // getTouched() is false until the user has drawn, and an empty pad produces only a
                // toast.
                if (lv_signature.getTouched()) {
                    try {
                        long timeMillis = System.currentTimeMillis();
                        // The name comes from the current time in milliseconds, for example
                        // /sdcard/1700000000000.png. The same string is built again for the
                        // upload, so both calls use the same path.
                        lv_signature.save("/sdcard/" + timeMillis + ".png", true, 10);
                        uploadFile("/sdcard/" + timeMillis + ".png");
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("签名保存失败");
                    }
                } else {
                    showToast("您还没有签名");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传文件
     *
     * @param filePaths       文件路径
     */
    private void uploadFile(final String filePaths) {
        // The wait dialog opened here is hidden in both onSuccess and onFailure.
        showWaitProgress("开始上传");
        AliyunUploadFile.uploadFile(filePaths, new UploadInterface() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                // Upload callbacks may arrive off the main thread, so view updates are posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The multiplication happens in long before the division, so precision is
                        // kept. For example, 512 of 2048 bytes gives 51200 / 2048 = 25, shown as
                        // "25%".
                        final int progress = (int) (100 * currentSize / totalSize);
                        updateWaitProgress(progress + "%");
                    }
                });
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, final String filePath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideWaitProgress();
                        // 这里执行删除操作
                        FileUtil.deleteFiles(new File(filePaths));
                        Intent intent = new Intent();
                        // "result" carries the filePath reported by the upload callback back to
                        // the caller.
                        intent.putExtra("result", filePath);
                        intent.putExtra("isSuccess", true);
                        // Success and failure both return RESULT_OK, so the caller must read the
                        // isSuccess extra to tell them apart.
                        setResult(RESULT_OK, intent);
                        finishActivity();
                    }
                });
            }

            @Override
            public void onFailure(final String failureMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideWaitProgress();
                        showToast(failureMessage);
                        // No "result" extra is set on failure; only isSuccess=false is returned.
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", false);
                        setResult(RESULT_OK, intent);
                        finishActivity();
                    }
                });
            }
        });
    }
}
