/*
 * A government home screen: a single-image banner above a child list embedded in the frame with id
 * fragment. initViews picks the child once. It is the quarantine-with-butcher list when hasButcher
 * is set, otherwise a quarantine list given flag 2. onResume asks whichever child exists to
 * reload, and the banner's autoplay follows the fragment's start and stop.
 */
package com.mz.djt.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.cdjy.quarantine.QuarantineGovListFragment;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class GovHomeFragment extends BaseFragment {

    private Banner mBanner;
    private List<Integer> images = new ArrayList<>();

    private int pageNo = 1;
    private boolean isLastPage = false;
    private long mUserId;
    private QuarantineGovListFragment fragment;

    private FrameLayout mFrameLayout;
    private QuarantineWithButcherFragment quarantineWithButcherFragment;
    /**
     * Decides in initViews which child list is added; it starts as true.
     */
    private boolean hasButcher = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gov_home;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initViews(view);
        initBanner();
        mUserId = ImApplication.getLoginInfo().getUserId();
    }

    private void initViews(View view) {
        mBanner = (Banner) view.findViewById(R.id.banner);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.fragment);

        if (hasButcher) {
            quarantineWithButcherFragment = new QuarantineWithButcherFragment();
            // The child is added through getFragmentManager, not the child fragment manager, so it
            // lives in the same manager as this fragment.
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment,
                            quarantineWithButcherFragment)
                    .show(quarantineWithButcherFragment)
                    .commit();
        } else {
            fragment = new QuarantineGovListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 2);
            fragment.setArguments(bundle);

            getFragmentManager().beginTransaction()
                    .add(R.id.fragment, fragment)
                    .show(fragment).commit();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the branch taken in initViews creates a child, so one of these two refresh calls
        // runs on each resume.
        if (fragment != null) {
            fragment.RefreshData();
        }
        if (quarantineWithButcherFragment != null) {
            quarantineWithButcherFragment.refresh();
        }
    }

    private void initBanner() {
        images.add(R.drawable.b1012_03);
        mBanner.setImages(images)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Each banner entry is a drawable resource id, so path is cast to Integer
                        // and resolved through the resources.
                        imageView.setImageDrawable(getResources().getDrawable((Integer) path));
                    }
                }).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started; it is stopped again in onStop.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

}
