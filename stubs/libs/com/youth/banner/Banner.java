// Stand-in for banner 1.4.x (com.youth.banner.Banner): one page per image, each shown through the ImageLoader; auto play turns the pages every
// delay while started; no page-turn animation or indicator.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Touching this stub does not pause auto play, unlike banner, which stops it on a finger down and
 * starts it again on up or cancel while auto play is on.
 */
public class Banner extends FrameLayout {

    private static final int DELAY_TIME = 2000;

    private final List<Object> mImageUrls = new ArrayList<>();
    private final List<View> mImageViews = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageLoaderInterface mImageLoader;
    private boolean mAutoPlay = true;
    private int mCurrentItem;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (mImageViews.size() > 1 && mAutoPlay) {
                showItem((mCurrentItem + 1) % mImageViews.size());
                mHandler.postDelayed(mTask, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Banner setImages(List<?> imageUrls) {
        mImageUrls.clear();
        mImageUrls.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /** Makes the pages, shows each image through the loader and shows the first page. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        removeAllViews();
        mImageViews.clear();
        for (Object url : mImageUrls) {
            View imageView = mImageLoader != null ? mImageLoader.createImageView(getContext()) : null;
            if (imageView == null) {
                imageView = new ImageView(getContext());
            }
            if (imageView instanceof ImageView) {
                ((ImageView) imageView).setScaleType(ImageView.ScaleType.FIT_XY);
            }
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mImageViews.add(imageView);
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), url, imageView);
            }
        }
        showItem(0);
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    private void showItem(int item) {
        mCurrentItem = item;
        for (int i = 0; i < mImageViews.size(); i++) {
            mImageViews.get(i).setVisibility(i == item ? View.VISIBLE : View.GONE);
        }
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        mHandler.removeCallbacks(mTask);
        mHandler.postDelayed(mTask, DELAY_TIME);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mTask);
    }
}
