/*
 * Shows supervision records in four tabs, each a SuperviseListGovFragment filtered by a list of
 * status codes. getTitleWhitFragment turns a type key into a tab title and its statuses. initView
 * builds the model, the pager and the tabs, and opens on the second tab. The right button starts
 * SupervisionDetailsActivity. When a result comes back with request code 666 and RESULT_OK, every
 * page is reloaded through the pager adapter. getModel returns null until initView has run.
 */
package com.mz.djt.ui.task.dcfk;

import android.content.Intent;
import android.util.TypedValue;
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
 * @description 监督管理列表
 */
public class SupervisionListGovActivity extends BaseActivity {

    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;

    public SuperviseRecordModel getModel() {
        return mModel;
    }

    private SuperviseRecordModel mModel;

    @Override
    public void initView() {
        setChildTitle("监督检查");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(view -> {
            SupervisionDetailsActivity.actionStart(SupervisionListGovActivity.this, true);
        });
        mTabs = (AdvancedPagerSlidingTabStrip) this.findViewById(R.id.tabs);
        mPagers = (CustomViewPager) this.findViewById(R.id.pager);

        mModel = new SuperviseRecordModelImp();

        // A limit of 4 keeps all four tab pages alive when the user switches tabs, so their loaded
        // lists are not rebuilt.
        mPagers.setOffscreenPageLimit(4);

        TabsWithFragmentPagerAdapter.TitleWhitFragment allRevord = getTitleWhitFragment("all");
        TabsWithFragmentPagerAdapter.TitleWhitFragment wait = getTitleWhitFragment("wait");
        TabsWithFragmentPagerAdapter.TitleWhitFragment inProcess = getTitleWhitFragment("inProcess");
        TabsWithFragmentPagerAdapter.TitleWhitFragment result = getTitleWhitFragment("result");

        List<TabsWithFragmentPagerAdapter.TitleWhitFragment> titles = new ArrayList<>();
        titles.add(allRevord);
        titles.add(wait);
        titles.add(inProcess);
        titles.add(result);

        adapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), titles);
        mPagers.setAdapter(adapter);

        mTabs.setViewPager(mPagers);
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size),
                getResources().getDisplayMetrics()));
        // Index 1 is the "待处理" tab, which shows status 0. The tab strip and the pager are both set
        // so that they start in agreement.
        mTabs.setSelectItem(1);
        mPagers.setCurrentItem(1);
    }

    /**
     * Assigned in initView; onActivityResult depends on it to refresh the pages.
     */
    TabsWithFragmentPagerAdapter adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the lists unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 666:
                // Reloads all pages, so a record added or edited on the details screen shows up in
                // every tab whose statuses include it.
                adapter.refresh();
                break;
        }
    }

    /**
     * Maps a type key to a title and a status filter. For example, "all" gives 全部 with statuses
     * [0, 1, 2], and "inProcess" gives 待确认 with [1]. An unknown key gives an empty title and an
     * empty status list.
     */
    private TabsWithFragmentPagerAdapter.TitleWhitFragment getTitleWhitFragment(String types) {
        ArrayList<Integer> statuses = new ArrayList<>();

        String title = "";
        if ("all".equals(types)) {
            title = "全部";
            statuses.add(0);
            statuses.add(1);
            statuses.add(2);
        } else if ("wait".equals(types)) {
            statuses.add(0);
            title = "待处理";
        } else if ("inProcess".equals(types)) {
            title = "待确认";
            statuses.add(1);
        } else if ("result".equals(types)) {
            title = "已确认";
            statuses.add(2);
        }
        SuperviseListGovFragment fragment = SuperviseListGovFragment.newInstance(statuses);
        return new TabsWithFragmentPagerAdapter.TitleWhitFragment(title, fragment);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_center_gov;
    }


}
