/*
 * Lets the user record a new video or pick one from the gallery, then returns it to the caller
 * through "result" and "isSuccess" extras. A bottom sheet starts either VideoActivity or the
 * system picker. Results from VideoActivity are passed straight back. A picked file is returned as
 * a local path in offline mode; otherwise it is uploaded with AliyunUploadFile and its URL is
 * returned. Each branch ends with finishActivity.
 */
package com.mz.djt.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.UploadInterface;
import com.mz.djt.utils.ui.BottomSelect;

import java.io.File;

public class SelectVideoActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell recording from picking.
     */
    private static final int VIDEO = 110; //打开摄像机
    private static final int VIDEO_FROM_ALUMB = 120; //相册选取

    @Override
    public void initView() {
        //弹出选择对话框
        BottomSelect bottomSelect = new BottomSelect(this);
        bottomSelect.show();
        bottomSelect.setBottomSelectOne("拍摄", select -> {
            select.hide();
            openVideo();
        });
        bottomSelect.setBottomSelectTwo("相册", select -> {
            select.hide();
            openAlbum();
        });
        // Cancelling finishes without setting a result, so the caller sees RESULT_CANCELED.
        bottomSelect.setBottomCancle(select -> {
            finishActivity();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result from either child closes this screen straight away.
        if (resultCode != RESULT_OK) {
            finishActivity();
            return;
        }

        // VideoActivity's own "isSuccess" and "result" are passed back unchanged. When it reports
        // false, that false is passed back too.
        if (requestCode == VIDEO) {
            String path = data.getStringExtra("result");
            Intent intent = new Intent();
            intent.putExtra("isSuccess", data.getBooleanExtra("isSuccess", false));
            intent.putExtra("result", path);
            setResult(RESULT_OK, intent);
            finishActivity();
        } else if (VIDEO_FROM_ALUMB == requestCode) {
            // Same path lookup as for photos: the media provider's DATA column first, then the
            // URI's own path.
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            String videoPath = null;
            if (c != null && c.moveToFirst()) {
                int columnIndex = c.getColumnIndexOrThrow(filePathColumns[0]);
                videoPath = c.getString(columnIndex);
            } else {
                //当选择的时候为空，可能选择了文件管理中的文件
                videoPath = selectedImage.getPath();
            }
            // Without a readable local file, the flow ends with a toast and no result is set.
            if (videoPath != null && new File(videoPath).exists()) {
                if (ImApplication.offlineMode) {
                    Intent intent = new Intent();
                    intent.putExtra("result", videoPath);
                    intent.putExtra("isSuccess", true);
                    setResult(RESULT_OK, intent);
                    finishActivity();
                } else {
                    uploadFile(videoPath);
                }
            } else {
                showToast("视频不存在");
                finishActivity();
            }
            // The cursor is closed only after its path has been used.
            if (c != null) {
                c.close();
            }
        }
    }

    private void openVideo() {
        startActivityForResult(new Intent(this, VideoActivity.class), VIDEO);
    }

    /**
     * ACTION_PICK limited to video types. The chosen URI comes back in data.getData().
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        startActivityForResult(intent, VIDEO_FROM_ALUMB);
    }

    private void uploadFile(String filePath) {

        // Callbacks are wrapped in runOnUiThread, so the wait dialog and the activity result are
        // handled on the main thread.
        showWaitProgress("正在上传");
        AliyunUploadFile.uploadFile(filePath, new UploadInterface() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                runOnUiThread(() -> {
                    // For example, 3 MB uploaded of 12 MB gives 25, which is shown as "已上传：25%".
                    int progress = (int) (100 * currentSize / totalSize);
                    updateWaitProgress("已上传：" + progress + "%");
                });

            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                runOnUiThread(() -> {
                    hideWaitProgress();
                    showToast("上传成功");

                    Intent intent = new Intent();
                    intent.putExtra("result", url);
                    intent.putExtra("isSuccess", true);
                    setResult(RESULT_OK, intent);
                    finishActivity();
                });
            }

            @Override
            public void onFailure(String msg) {
                runOnUiThread(() -> {
                    hideWaitProgress();
                    showToast(msg);
                    Intent intent = new Intent();
                    intent.putExtra("isSuccess", false);
                    // Failure is reported with RESULT_OK and "isSuccess" false, so callers must
                    // check the extra.
                    setResult(RESULT_OK, intent);
                    finishActivity();
                });
            }
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_cameraactivity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and closes the screen the same way the cancel option does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
