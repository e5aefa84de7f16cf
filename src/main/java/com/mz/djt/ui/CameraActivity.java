/*
 * Lets the user take a photo or pick one from the gallery, then returns it to the caller as a file
 * path or an uploaded URL. A bottom sheet starts either the system camera or the picker.
 * onActivityResult finds the image file, passes camera photos through addMark when marking was
 * requested, and always ends in CompressImage. Luban compresses the file. In offline mode the
 * local path is returned; otherwise uploadFile sends it through AliyunUploadFile and returns the
 * URL. Each path ends with finishActivity. A result carries "result" and "isSuccess" extras. The
 * imgPath field links photograph() to the later result callback.
 */
package com.mz.djt.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.FileUtil;
import com.mz.djt.utils.UploadInterface;
import com.mz.djt.utils.luban.Luban;
import com.mz.djt.utils.luban.OnCompressListener;
import com.mz.djt.utils.ui.BottomSelect;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int PHOTOGRAPH = 1;//拍照
    private static final int ALBUM = 2;//相册
    /**
     * Marking only happens when this flag is true and markString holds lines. Only camera photos
     * are marked; gallery images go straight to compression.
     */
    private boolean showMark = false;
    public static final String SHOW_MARK = "showMark";//是否在照片上添加水印
    public static final String MARK_STRING = "markString";//水印文字内容

    /**
     * 是否显示相册
     */
    public static final String SHOW_ALNUM = "showAlbum";

    @Override
    public void initView() {
        showBottomToask();
    }

    /**
     * Set in photograph() before the camera starts, and read back when the camera returns. It is
     * kept in the saved instance state, because the activity can be recreated while the camera app
     * is in front.
     */
    private String imgPath;
    private List<String> markString;

    /**
     * 选择拍照还是相册
     */
    public void showBottomToask() {
        // The album option is shown unless the caller passes SHOW_ALNUM as false. markString is
        // read only when SHOW_MARK is also present.
        Intent intent1 = getIntent();

        boolean showAlbum = true;
        if (intent1.hasExtra(SHOW_ALNUM))
            showAlbum = intent1.getBooleanExtra(SHOW_ALNUM, true);

        if (intent1.hasExtra(SHOW_MARK)) {
            showMark = intent1.getBooleanExtra(SHOW_MARK, false);
            if (intent1.hasExtra(MARK_STRING)) {
                markString = intent1.getStringArrayListExtra(MARK_STRING);
            }
        }


        //弹出选择对话框
        BottomSelect bottomSelect = new BottomSelect(this, showAlbum);
        bottomSelect.show();
        bottomSelect.setBottomSelectOne("拍照", new BottomSelect.onBottomSelectOneListener() {
            @Override
            public void onBottomSelectOne(BottomSelect bottomSelect) {
                bottomSelect.hide();
                photograph();
            }
        });
        bottomSelect.setBottomSelectTwo("相册", new BottomSelect.onBottomSelectTwoListener() {
            @Override
            public void onBottomSelectTwo(BottomSelect bottomSelect) {
                bottomSelect.hide();
                album();
            }
        });
        bottomSelect.setBottomCancle(new BottomSelect.onBottomCancelListener() {
            @Override
            public void onBottomCancel(BottomSelect bottomSelect) {
                // Cancelling finishes without calling setResult, so the caller gets the default
                // RESULT_CANCELED.
                finishActivity();
            }
        });
    }

    /**
     * Picks any image type through ACTION_PICK. The chosen content URI comes back in
     * data.getData().
     */
    private void album() {
        //调用相册
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, ALBUM);
    }

    /**
     * The camera writes its output to a new file named "<currentTimeMillis>_image.jpg" under
     * FileUtil.PATH_APP_IMG, so each capture gets its own file.
     */
    private void photograph() {
        //调用相机
        imgPath = FileUtil.PATH_APP_IMG + "/" + System.currentTimeMillis() + "_image.jpg";

        if (Build.VERSION.SDK_INT >= 24) {


            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // getUriForFile throws IllegalArgumentException unless this authority matches a
            // registered FileProvider that covers the image directory.
            Uri mUri = FileProvider.getUriForFile(this, "com.mz.djt_henan.fileprovider", new File(imgPath));
            //添加权限
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //设置照片的输出位置
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            //跳转到相机Activity
            startActivityForResult(openCameraIntent, PHOTOGRAPH);


        } else {
            // Before API 24 a plain file URI can be passed to the camera directly.
            File tepFile = new File(imgPath);
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri2 = Uri.fromFile(tepFile);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri2);
            startActivityForResult(openCameraIntent, PHOTOGRAPH);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgPath", imgPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the target path, so the PHOTOGRAPH branch still finds the captured file after
        // recreation.
        imgPath = savedInstanceState.getString("imgPath");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed camera or picker closes this screen with no result of its own.
        if (resultCode != RESULT_OK) {
            finishActivity();
            return;
        }
        switch (requestCode) {
            case PHOTOGRAPH:
                File file = new File(imgPath);
                // The camera returns no data here. The file showing up at imgPath is the only sign
                // that the capture worked.
                if (file.exists()) {
                    // addMark needs exactly five lines. Any other non-empty size still goes to
                    // compression there, without a mark.
                    if (showMark && markString != null && markString.size() > 0) {
                        addMark(imgPath);
                    } else {
                        CompressImage(imgPath);
                    }
                } else {
                    showToast("拍照失败");
                    finishActivity();
                }
                break;
            case ALBUM:
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    // Asks the media provider for the DATA column, which gives the image's
                    // file-system path.
                    Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    String imagePath = null;
                    // An empty or null cursor falls back to the URI's own path component.
                    if (c != null && c.moveToFirst()) {
                        int columnIndex = c.getColumnIndexOrThrow(filePathColumns[0]);
                        imagePath = c.getString(columnIndex);
                    } else {
                        //当选择的时候为空，可能选择了文件管理中的图片
                        imagePath = selectedImage.getPath();
                    }
                    // Compression needs a real local file, so a path that does not exist ends the
                    // flow with a toast.
                    if (imagePath != null && new File(imagePath).exists()) {
                        CompressImage(imagePath);
                    } else {
                        showToast("图片不存在");
                        finishActivity();
                    }
                    // The cursor is closed only after CompressImage has been started, because the
                    // path was read from it.
                    if (c != null) {
                        c.close();
                    }
                } else {
                    showToast("选择相册照片失败");
                    finishActivity();
                }
                break;
        }
    }

    /**
     * 图片压缩
     *
     * @param imgPath
     */
    private void CompressImage(String imgPath) {
        // Runs asynchronously. onStart shows the wait dialog, and exactly one of onSuccess or
        // onError then hides it and carries the flow on.
        Luban.with(CameraActivity.this)
                .load(new File(imgPath))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showWaitProgress("开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        hideWaitProgress();

                        // Offline mode skips the upload and returns the compressed file's local
                        // path, still marked as successful.
                        if (ImApplication.offlineMode) {
                            Intent data = new Intent();
                            data.putExtra("result", file.getAbsolutePath());
                            data.putExtra("isSuccess", true);
                            setResult(RESULT_OK, data);
                            finishActivity();
                        } else {
                            uploadFile(file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideWaitProgress();
                        // Compression failure is not treated as an error. In this callback imgPath
                        // is the method's parameter, which hides the field, so the uncompressed
                        // input file is returned or uploaded instead.
                        if (ImApplication.offlineMode) {
                            Intent data = new Intent();
                            data.putExtra("result", imgPath);
                            data.putExtra("isSuccess", true);
                            setResult(RESULT_OK, data);
                            finishActivity();
                        } else {
                            uploadFile(imgPath);
                        }
                    }
                }).launch();
    }

    /**
     * 图片上传
     *
     * @param filePath
     */
    private void uploadFile(String filePath) {
        // Upload callbacks are wrapped in runOnUiThread, so the wait dialog and the activity
        // result are only touched on the main thread.
        showWaitProgress("开始上传");
        AliyunUploadFile.uploadFile(filePath, new UploadInterface() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Multiplying before the long division keeps precision. For example, 512
                        // of 2048 bytes gives 51200 / 2048 = 25, which is shown as "25%".
                        int progress = (int) (100 * currentSize / totalSize);
                        updateWaitProgress(progress + "%");
                    }
                });

            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideWaitProgress();
                        Intent intent = new Intent();
                        intent.putExtra("result", url);
                        intent.putExtra("isSuccess", true);
                        setResult(RESULT_OK, intent);
                        finishActivity();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideWaitProgress();
                        showToast(msg);
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", false);
                        // Failure still reports RESULT_OK, so callers must check the "isSuccess"
                        // extra rather than the result code.
                        setResult(RESULT_OK, intent);
                        finishActivity();
                    }
                });
            }
        });
    }


    /**
     * 给图片加水印
     *
     * @param imgPath 图片路径
     */
    private void addMark(String imgPath) {
        // Only a list of exactly five lines is drawn; with any other size the photo is compressed
        // without a mark. Index
        // 0 ends up as the top line and index 4 as the bottom line.
        if (markString.size() == 5) {
            // The list is passed in reverse order because drawTextToBitmap draws lineone lowest
            // and linefive highest.
            Bitmap b = drawTextToRightBottom(imgPath, markString.get(4), markString.get(3), markString.get(2), markString.get(1), markString.get(0));
            // The marked bitmap is written back to the photo's own path, replacing the unmarked
            // file, and that path is returned.
            String imgPath2 = saveImage(b, imgPath);
            // saveImage returns its input path even when writing fails, so only an empty path
            // stops compression here.
            if (!TextUtils.isEmpty(imgPath2)) {
                CompressImage(imgPath2);
            }
        } else {
            CompressImage(imgPath);
        }

    }


    /**
     * The argument is the full path of the output file, not a directory. The bitmap is written
     * there as a JPEG at quality 100, and write errors are only printed.
     */
    public static String saveImage(Bitmap bmp, String dirPath) {
        File appDir = new File(dirPath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(appDir);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dirPath;
    }


    //在照片上添加文字
    public Bitmap drawTextToRightBottom(String imgPath, String lineone, String linetwo, String linethree, String linefour, String linefive) {


        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size is 45 dp in pixels. At a density of 3.0 that is 135 px.
        paint.setTextSize(dp2px(45));


        //测量每一行文字的边界
        Rect bounds1 = new Rect();
        // Each line's bounds are measured so that drawTextToBitmap can right-align it and stack
        // the lines upward.
        paint.getTextBounds(lineone, 0, lineone.length(), bounds1);

        Rect bounds2 = new Rect();
        paint.getTextBounds(linetwo, 0, linetwo.length(), bounds2);

        Rect bounds3 = new Rect();
        paint.getTextBounds(linethree, 0, linethree.length(), bounds3);

        Rect bounds4 = new Rect();
        paint.getTextBounds(linefour, 0, linefour.length(), bounds4);

        Rect bounds5 = new Rect();
        paint.getTextBounds(linefive, 0, linefive.length(), bounds5);

        //加载想要找水印的原始图像  获取原始图像的bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);

        //在原始bitmap的基础上添加文字，且文字在右下角
        return drawTextToBitmap(bitmap, lineone, linetwo, linethree, linefour, linefive, paint, bounds1, bounds2, bounds3, bounds4, bounds5);

    }

    /**
     * Draws the five lines right-aligned near the bottom-right corner of a mutable copy of the
     * bitmap. The passed-in bitmap is left unchanged.
     */
    private Bitmap drawTextToBitmap(Bitmap bitmap, String lineone, String linetwo, String linethree, String linefour, String linefive, Paint paint, Rect bounds1, Rect bounds2, Rect bounds3, Rect bounds4, Rect bounds5) {

        // Bitmaps decoded from files are normally immutable, and a Canvas can only draw into a
        // mutable bitmap, hence the copy below.
        Bitmap.Config bitmapConfig = bitmap.getConfig();

        // set default bitmap config if none
        if (bitmapConfig == null) {
            //ARGB_8888支持透明度
            bitmapConfig = Bitmap.Config.ARGB_8888;

        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        //抖动和位图过滤
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.getFontMetrics().leading = 12;
        //在原始图片上的坐标（x，y）
        Canvas canvas = new Canvas(bitmap);

        // Each x is the width minus the line's width minus a margin. For a 3000 px wide image, a
        // 600 px line and density 3.0, dp2px(2) is 6, dp2px(6) is 18, and x = 3000 - 600 - 18 =
        // 2382. Each y is a text baseline raised by a multiple of a measured line height plus a
        // growing gap, so this line sits highest.
        canvas.drawText(linefive, (bitmap.getWidth() - bounds5.width() - dp2px(dp2px(2))), (bitmap.getHeight() - bounds3.height() * 4 - dp2px(dp2px(10))), paint);
        canvas.drawText(linefour, (bitmap.getWidth() - bounds4.width() - dp2px(dp2px(2))), (bitmap.getHeight() - bounds3.height() * 3 - dp2px(dp2px(8))), paint);
        canvas.drawText(linethree, (bitmap.getWidth() - bounds3.width() - dp2px(dp2px(2))), (bitmap.getHeight() - bounds2.height() * 2 - dp2px(dp2px(6))), paint);
        canvas.drawText(linetwo, (bitmap.getWidth() - bounds2.width() - dp2px(dp2px(2))), (bitmap.getHeight() - bounds1.height() - dp2px(dp2px(4))), paint);
        // The bottom line's baseline sits just above the image's bottom edge.
        canvas.drawText(lineone, (bitmap.getWidth() - bounds1.width() - dp2px(dp2px(2))), (bitmap.getHeight() - dp2px(dp2px(1))), paint);


        return bitmap;
    }


    /**
     * dp转像素
     */
    public int dp2px(float dpval) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 45 dp at a
        // density of 3.0 gives 135.5, which becomes 135.
        return (int) (dpval * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_cameraactivity;
    }

    public static final int CAMERA = 1000;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and closes this screen, the same way as cancelling the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
