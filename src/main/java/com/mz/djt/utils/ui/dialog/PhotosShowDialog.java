/*
 * Shows a list of image URLs as a full-screen, swipeable gallery in a dialog. show stretches the
 * window to fill the screen before displaying it, and onCreate inflates the layout and attaches
 * the pager adapter, starting at the requested page. Each page is a black PhotoView that is added
 * at once; a background thread then fetches its bitmap through Picasso and posts it to the host
 * activity's UI thread. Tapping any page hides the dialog.
 */
package com.mz.djt.utils.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

public class PhotosShowDialog extends Dialog {
    private List<String> mPhotos;
    private CustomViewPager mPager;
    private PhotosShowAdapter mAdapter;
    private Context mContext;
    /**
     * Page shown first; it is 0 unless the three-argument constructor supplies one, and only init
     * reads it.
     */
    private int initialPosition;

    public PhotosShowDialog(Context context, List<String> photos) {
        super(context, R.style.PhotoDialog);
        mContext = context;
        mPhotos = photos;
        initialPosition = 0;
    }

    public PhotosShowDialog(Context context, List<String> photos, int initialPosition) {
        super(context, R.style.PhotoDialog);
        mContext = context;
        mPhotos = photos;
        this.initialPosition = initialPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_photos);
        init();
    }

    /**
     * The adapter is set before setCurrentItem, because the pager has no pages to move to without
     * one.
     */
    private void init() {
        mPager = (CustomViewPager) findViewById(R.id.pager);
        mAdapter = new PhotosShowAdapter();
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(initialPosition);
        mPager.setCanScroll(true);
    }

    /**
     * Window attributes are set before super.show, so the dialog opens at full size with no decor
     * padding.
     */
    @Override
    public void show() {
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.FILL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(lp);
        super.show();
    }

    class PhotosShowAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are PhotoViews, so only those are removed from the pager.
            if (object instanceof PhotoView) {
                container.removeView((PhotoView) object);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is added right away with a black background and its image arrives later, so
            // a page stays black while loading or if loading fails.
            final PhotoView photoView = new PhotoView(mContext);
            photoView.setBackgroundColor(Color.BLACK);
            new Thread(() -> {
                    try {
                        // Picasso's get blocks until the image is loaded, which is why it runs on
                        // a separate thread.
                        final Bitmap bitmap = Picasso.with(mContext).load(mPhotos.get(position)).get();
                        if (bitmap != null) {
                            ((BaseActivity) mContext).runOnUiThread(() -> {
                                photoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                                photoView.setBackgroundColor(Color.BLACK);
                                photoView.setImageBitmap(bitmap);
                                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                photoView.setLayoutParams(new ViewPager.LayoutParams());
                            });
                        }
                    } catch (IOException e) {
                        // An IOException leaves the page black.
                        e.printStackTrace();
                    }
            }).start();
            container.addView(photoView);
            // Any tap on a photo hides the dialog.
            photoView.setOnClickListener(view -> hide());
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its view, since instantiateItem returns the PhotoView itself.
            return view == object;
        }
    }
}
