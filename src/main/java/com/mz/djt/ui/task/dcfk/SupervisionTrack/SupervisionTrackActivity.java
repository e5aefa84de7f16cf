/*
 * Hosts the track screen as two tabs, the map track and the list track, over a CustomViewPager
 * whose swipe is turned off. The activity owns a single SuperviseRecordModelImp and exposes it
 * through getModel. MapTrackFragment reaches that model by casting its host activity, so the model
 * must exist before the fragments load data; initView creates it before building the pages.
 */
package com.mz.djt.ui.task.dcfk.SupervisionTrack;

import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.SuperviseRecordModel;
import com.mz.djt.model.SuperviseRecordModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 监督轨迹
 */
public class SupervisionTrackActivity extends BaseActivity {

    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;

    public SuperviseRecordModel getModel() {
        return mModel;
    }

    private SuperviseRecordModel mModel;

    @Override
    public void initView() {
        setChildTitle("监督轨迹");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        mTabs = (AdvancedPagerSlidingTabStrip) this.findViewById(R.id.tabs);
        mPagers = (CustomViewPager) this.findViewById(R.id.pager);

        mModel = new SuperviseRecordModelImp();

        // A limit of 2 keeps both pages alive, so switching tabs does not tear down the map or
        // reload the list.
        mPagers.setOffscreenPageLimit(2);
        // Swiping is disabled, so that dragging on the map pans it instead of changing pages;
        // pages change only through the tabs.
        mPagers.setCanScroll(false);

        List<TabsWithFragmentPagerAdapter.TitleWhitFragment> list = new ArrayList<>();

        TabsWithFragmentPagerAdapter.TitleWhitFragment mapFragment =
                new TabsWithFragmentPagerAdapter.TitleWhitFragment("地图轨迹", new MapTrackFragment());
        TabsWithFragmentPagerAdapter.TitleWhitFragment listFragment =
                new TabsWithFragmentPagerAdapter.TitleWhitFragment("列表轨迹", new SupervisionTrackListFragment());

        list.add(mapFragment);
        list.add(listFragment);

        TabsWithFragmentPagerAdapter adapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), list);

        mPagers.setAdapter(adapter);
        mTabs.setViewPager(mPagers);
    }

    @Override
    public int getChildLayoutId() {
        // This layout is shared with the supervision list screen and must contain R.id.tabs and
        // R.id.pager for the casts in initView.
        return R.layout.activity_quarantine_center_gov;
    }
}
