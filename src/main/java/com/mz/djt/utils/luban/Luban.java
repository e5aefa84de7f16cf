/*
 * Shrinks one image file off the main thread. load and setCompressListener must come before
 * launch, because launch reads both. launch calls onStart at once on the calling thread. A worker
 * thread then runs compress and posts onSuccess with the new file, or onError with the exception,
 * through a handler on the main looper. The source file is left untouched.
 */
package com.mz.djt.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：Luban.with(context).load(file).setCompressListener(listener).launch()。
 * 在后台线程把图片按比例缩小（长边不超过 1280 像素）并以 JPEG 质量 60 写到应用缓存目录。
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private File file;
    private OnCompressListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        listener.onStart();
        new Thread(() -> {
            try {
                File result = compress();
                handler.post(() -> listener.onSuccess(result));
            } catch (Exception e) {
                handler.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int inSampleSize = 1;
        // The sample size doubles until the longer side divided by it is at most 1280. A 4000 x
        // 3000 photo gives 4000, 2000, then 1000, so it decodes at 1000 x 750. A non-image leaves
        // the sizes at -1, so the loop does not run and the decode below returns null.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("can not decode image: " + file.getAbsolutePath());
        }
        // The millisecond timestamp names the output, so each run writes a new file in the cache
        // directory.
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + "_luban.jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } finally {
            // The bitmap is recycled even when writing fails.
            bitmap.recycle();
        }
        return out;
    }
}
