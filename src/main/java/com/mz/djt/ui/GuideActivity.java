/*
 * Shows a guide pager of banner images that turns its own pages every two seconds, then opens the
 * main screen or the login screen. Timed Runnables on one Handler drive both the page turns and
 * the later skip. onPause removes them all, and onResume starts them again. Touch input is
 * filtered, so only the skip button reacts to the user. skip() reads the saved "isLogin"
 * preference to choose where to go, then closes the guide.
 */
package com.mz.djt.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.ui.login.LoginActivity;
import com.mz.djt.utils.PreferencesUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * 轮播图界面
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Changed only by the timed scroll, which stops once this reaches the last page index.
     */
    private int currentItem = 0;
    private LinearLayout viewGroup;
    private ViewPager viewPager;
    private int[] imageId;// 被轮播的图片的资源id
    private ImageView[] imageViews;// 被轮播的图片视图对象组
    private TextView PositionImgs[];// 圆点的组
    private final Handler handler = new Handler();
    /**
     * Records that skip has been scheduled, so onResume can schedule it again after onPause
     * cleared the Handler.
     */
    private boolean skipPending;
    /**
     * Decided on each ACTION_DOWN and reused for the rest of that gesture's events.
     */
    private boolean touchOnSkip;
    private final Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            skip();
        }
    };

    @Override
    public void initView() {
        // Order matters here: views are found first, the image ids set the counts, and the image
        // views and dots must exist before the adapter and listener use them.
        setToolBarVisibility(View.GONE);
        initView1();
        initImageId();
        initImages();
        initPositionImg();
        final MyPager adapter = new MyPager();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Highlights the dot at the selected position and clears the others.
                for (int i = 0; i < PositionImgs.length; i++) {
                    if (position == i) {
                        PositionImgs[i].setBackgroundResource(R.drawable.check);
                    } else {
                        PositionImgs[i].setBackgroundResource(R.drawable.nocheck);
                    }
                    // On the loop's last pass, skip is marked pending and scheduled to run 2 s
                    // later.
                    if (i == PositionImgs.length - 1) {
                        skipPending = true;
                        handler.postDelayed(skipRunnable, 2000);
                    }
                }
            }

            @Override
            public void onPageScrolled(int positionOffset, float arg1,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts or restarts the timed scroll from currentItem. A pending skip is scheduled again,
        // since onPause removed it.
        scrollToNextPage();
        if (skipPending) {
            handler.postDelayed(skipRunnable, 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null removes every pending callback on this Handler, including both the scroll
        // steps and the skip.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reschedules itself every 2 s until the last page. With two images, page 1 is shown after 2
     * s, and onPageSelected then schedules skip for 2 s later.
     */
    private void scrollToNextPage() {
        if (currentItem == PositionImgs.length - 1) {
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (viewPager != null) {
                            // The pre-increment advances the counter before the page is set.
                            viewPager.setCurrentItem(++currentItem);
                        }
                        scrollToNextPage();
                    }
                });
            }
        }, 2000);
    }

    private void initView1() {
        viewGroup = (LinearLayout) findViewById(R.id.viewGroup);
        viewPager = (ViewPager) findViewById(R.id.vp_main_guide);
        findViewById(R.id.tv_guideactivity_shiyong).setOnClickListener(this);
    }

    private void initImageId() {
        // The number of entries here sets both the page count and the dot count.
        imageId = new int[]{R.drawable.banner2, R.drawable.banner3};
    }

    /**
     * 初始化图片资源
     */
    private void initImages() {
        imageViews = new ImageView[imageId.length];
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Picasso loads each drawable without the memory cache, using RGB_565, which takes 2
            // bytes per pixel.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // 设置Imageview组的每一个对象
            imageViews[i] = imageView;
            // 想ImageView中载入数据
            Picasso.with(GuideActivity.this).load(imageId[i]).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).into(imageView);
        }
    }

    /**
     * 展示位置动态图片
     */
    private void initPositionImg() {
        // One dot per image, 21×21 px with 7 px side margins. The first dot starts highlighted.
        PositionImgs = new TextView[imageId.length];
        for (int i = 0; i < PositionImgs.length; i++) {
            TextView view = new TextView(this);
            PositionImgs[i] = view;
            if (i == 0) {
                PositionImgs[i].setBackgroundResource(R.drawable.check);
            } else {
                PositionImgs[i].setBackgroundResource(R.drawable.nocheck);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(21, 21));
            layoutParams.leftMargin = 7;
            layoutParams.rightMargin = 7;
            viewGroup.addView(view, layoutParams);
        }
    }

    /**
     * Serves the prebuilt ImageViews. The same view is added and removed for a position, so
     * isViewFromObject can compare by identity.
     */
    public class MyPager extends PagerAdapter {
        public int getCount() {
            return imageViews.length;
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imageViews[position]);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews[position]);
            return imageViews[position];
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_guideactivity_shiyong:
                skip();
                break;
        }
    }

    /**
     * finish() keeps the guide out of the back stack, whichever screen opens next.
     */
    private void skip() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(this);
        if (preferencesUtil.get("isLogin").equals("true")) {
            startActivity(MainActivity.class, null);
            finish();
        } else {
            startActivity(LoginActivity.class, null);
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches outside the skip button are consumed here before any view sees them, so pages
        // move only by the timed scroll.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The hit test uses screen coordinates: the raw touch point is compared with the skip
            // view's on-screen bounds.
            View skipView = findViewById(R.id.tv_guideactivity_shiyong);
            int[] location = new int[2];
            skipView.getLocationOnScreen(location);
            touchOnSkip = ev.getRawX() >= location[0] && ev.getRawX() < location[0] + skipView.getWidth()
                    && ev.getRawY() >= location[1] && ev.getRawY() < location[1] + skipView.getHeight();
        }
        // Only a gesture that started on the skip button reaches the views.
        return touchOnSkip ? super.dispatchTouchEvent(ev) : true;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_guide;
    }
}
