/*
 * Hosts three tabs of slaughterhouse harmless-treatment lists. Each tab is a
 * HarmlessListButcherFragment built with its own list of status codes: "全部" takes 1 and 2, "通知"
 * takes 1 and "完成" takes 2. The activity creates one HarmlessCenterModel before setting the pager
 * adapter, and the fragments get it through getModel in their initView. On every resume it asks
 * the pager adapter to refresh.
 */
package com.mz.djt.ui.task.cdjy.harmless;

import android.util.TypedValue;
import android.view.View;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.model.HarmlessCenterModel;
import com.mz.djt.model.HarmlessCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 无害化处理 屠宰场 列表
 */
public class HarmlessListButcherActivity extends BaseActivity {

    private AdvancedPagerSlidingTabStrip mTabs;

    private CustomViewPager mPagers;

    /**
     * One model is shared by all tabs, which read it through getModel.
     */
    private HarmlessCenterModel mModel;

    private TabsWithFragmentPagerAdapter mAdapter;

    public HarmlessCenterModel getModel() {
        return mModel;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_harmless_list_gov;
    }

    @Override
    public void initView() {
        setChildTitle("无害化处理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        mTabs = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs);
        mPagers = (CustomViewPager) findViewById(R.id.pager);
        mModel = new HarmlessCenterModelImp();
        // Keeps up to three pages on each side alive, so all three tab fragments stay created
        // while the user switches tabs.
        mPagers.setOffscreenPageLimit(3);

        List<TabsWithFragmentPagerAdapter.TitleWhitFragment> titleWhitFragmentList = new ArrayList<>();

        // The fragment turns this list into JSON text, and that text is the status filter sent to
        // the server.
        ArrayList<Integer> statusAll = new ArrayList<>();
        statusAll.add(1);
        statusAll.add(2);
        HarmlessListButcherFragment allFragment = HarmlessListButcherFragment.newInstance(statusAll);
        TabsWithFragmentPagerAdapter.TitleWhitFragment allTitleWhitFragment = new TabsWithFragmentPagerAdapter.TitleWhitFragment("全部", allFragment);

        ArrayList<Integer> statuses1 = new ArrayList<>();
        statuses1.add(1);
        HarmlessListButcherFragment fragment2 = HarmlessListButcherFragment.newInstance(statuses1);
        TabsWithFragmentPagerAdapter.TitleWhitFragment titleWhitFragment2 = new TabsWithFragmentPagerAdapter.TitleWhitFragment("通知", fragment2);

        ArrayList<Integer> statuses2 = new ArrayList<>();
        statuses2.add(2);
        HarmlessListButcherFragment fragment3 = HarmlessListButcherFragment.newInstance(statuses2);
        TabsWithFragmentPagerAdapter.TitleWhitFragment titleWhitFragment3 = new TabsWithFragmentPagerAdapter.TitleWhitFragment("完成", fragment3);

        titleWhitFragmentList.add(allTitleWhitFragment);
        titleWhitFragmentList.add(titleWhitFragment2);
        titleWhitFragmentList.add(titleWhitFragment3);

        // The tabs are listed in the order they appear in the pager, so index 0 is "全部", 1 is "通知"
        // and 2 is "完成".
        mAdapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), titleWhitFragmentList);

        mPagers.setAdapter(mAdapter);

        mTabs.setViewPager(mPagers);
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));

        // Both the strip and the pager are set to index 1, so the screen opens on "通知" with the
        // indicator matching the page.
        mTabs.setSelectItem(1);
        mPagers.setCurrentItem(1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the tabs are asked to refresh each time the user comes back to
        // this screen.
        mAdapter.refresh();
    }
}
