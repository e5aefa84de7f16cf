/*
 * Shows video thumbnails plus one add button, using two item types on one layout. For a video
 * item, convert tags the image view with its URL, clears the old picture, and queues frame
 * extraction on a shared background thread. The resulting bitmap is posted back through the
 * activity and applied only if the view's tag still matches, so a recycled row never shows another
 * item's frame. createVideoThumbnail reads one frame with MediaMetadataRetriever and scales it by
 * the requested kind, returning null on failure. The context must be a BaseActivity, because the
 * callback casts it to one.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Images;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.ui.BaseActivity;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 添加视频Adapter
 */

public class VideoAdapter extends BaseMultiItemQuickAdapter<PhotoItem, BaseViewHolder> {

    private Context context;
    /**
     * Static and single-threaded, so all adapters share one worker and thumbnails are built one at
     * a time, in the order they were queued.
     */
    private static final ExecutorService THUMBNAIL_EXECUTOR = Executors.newSingleThreadExecutor();
    public VideoAdapter(Context context, List<PhotoItem> data) {
        super(data);
        this.context = context;
        // 1: 视频, 2: 添加按钮
        addItemType(1, R.layout.view_image);
        addItemType(2, R.layout.view_image);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final PhotoItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                final String url = item.getUrl();
                // The URL tag is the marker the UI callback checks before setting the bitmap.
                helper.getView(R.id.iv_image).setTag(url);
                // Clears any bitmap left from the row's previous item, so a recycled view stays
                // blank while its frame loads.
                helper.setImageBitmap(R.id.iv_image, null);
                if (!TextUtils.isEmpty(url)) {
                    // Frame extraction blocks, so it runs on a background executor. Only the final
                    // setImageBitmap is posted to the UI thread.
                    THUMBNAIL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap b=createVideoThumbnail(url, Images.Thumbnails.MINI_KIND);
                            ((com.mz.djt.ui.BaseActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If the row was rebound to another URL while extraction ran,
                                    // the tag differs and the stale bitmap is dropped. A null
                                    // bitmap from a failed extraction leaves the view blank.
                                    if (url.equals(helper.getView(R.id.iv_image).getTag())) {
                                        helper.setImageBitmap(R.id.iv_image, b);
                                    }
                                }
                            });

                        }
                    });

                }
                break;

            case 2:
                helper.setImageDrawable(R.id.iv_image, context.getResources().getDrawable(R.drawable.add_img));
                break;
        }
    }

    /**
     * 获取视频缩略图
     * @param filePath 视频的文件路径或网络地址
     * @param kind 缩略图类型，MINI_KIND最长边不超过512，MICRO_KIND为96 * 96
     * @return 视频缩略图，获取失败时返回null
     */
    public static Bitmap createVideoThumbnail(String filePath, int kind) {
        Bitmap bitmap = null;
        // MediaMetadataRetriever 是android中定义好的一个类，提供了统一
        // 的接口，用于从输入的媒体文件中取得帧和元数据；
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network schemes go through the overload that takes a header map, passed empty here;
            // any other string is treated as a local path.
            if (filePath.startsWith("http://") || filePath.startsWith("https://")
                    || filePath.startsWith("widevine://")) {
                retriever.setDataSource(filePath, new Hashtable<String,String>());
            } else {
                retriever.setDataSource(filePath);
            }
            // -1: 取任意一帧
            bitmap = retriever.getFrameAtTime(-1);
        } catch (IllegalArgumentException ex) {

            ex.printStackTrace();
        } catch (RuntimeException ex) {

            ex.printStackTrace();
        } finally {
            try {
                // Release runs in finally so the retriever is freed even when reading failed.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        if (bitmap == null) return null;
        if (kind == Images.Thumbnails.MINI_KIND) {
            // Scale down the bitmap if it's too large.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Worked example: a 1920x1080 frame has max 1920 and scale 0.2667, giving 512x288;
            // frames of 512 or less on both sides are kept as they are.
            int max = Math.max(width, height);
            if (max > 512) {
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == Images.Thumbnails.MICRO_KIND) {
            // Center-crops to 96x96 and recycles the full-size frame. Any other kind returns the
            // frame unscaled.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap,
                    96,
                    96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
