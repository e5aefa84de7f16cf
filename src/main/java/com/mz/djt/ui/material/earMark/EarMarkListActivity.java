/*
 * Ear-mark management screen that builds a tabbed pager whose tabs depend on the user's role, read
 * once from stored preferences. The same role value, together with the currently selected tab,
 * decides what the title bar's right button opens and whether that button is shown. The stock
 * tab's fragment is kept in a field so that a successful return from the stock input screen can
 * tell it to refresh. Views are bound with ButterKnife in initView and unbound in onDestroy.
 */
package com.mz.djt.ui.material.earMark;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.material.earMark.down.EarMarkDownDetailsActivity;
import com.mz.djt.ui.material.earMark.down.EarMarkDownFragment;
import com.mz.djt.ui.material.earMark.gov.GovInFragment;
import com.mz.djt.ui.material.earMark.gov.GovOutFragment;
import com.mz.djt.ui.material.earMark.loss.EarMarkLossDetailsActivity;
import com.mz.djt.ui.material.earMark.loss.EarMarkLossFragment;
import com.mz.djt.ui.material.earMark.loss.EarMarkLossTownFragment;
import com.mz.djt.ui.material.earMark.store.EarMarkInputActivity;
import com.mz.djt.ui.material.earMark.store.EarMarkStoreFragment;
import com.mz.djt.ui.material.earMark.use.EarMarkUseDetailsActivity;
import com.mz.djt.ui.material.earMark.use.UseFragment;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter.TitleWhitFragment;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 耳标管理
 */
public class EarMarkListActivity extends BaseActivity {
    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip mTabs;
    @BindView(R.id.pager)
    CustomViewPager mPagers;
    private TabsWithFragmentPagerAdapter mAdapter;//标签Adapter
    private Unbinder mUnbinder;
    /**
     * Index of the selected tab, updated only by the page-change listener; the click handler reads
     * it to choose the screen to open.
     */
    private int tabPosition;
    /**
     * Kept so that onActivityResult can refresh the stock list after marks are put into stock.
     */
    private EarMarkStoreFragment earMarkStoreFragment;

    @Override
    public void initView() {
        setChildTitle("耳标管理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);//显示左侧按钮
        setLeftButton(v -> finishActivity());
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        // The role is parsed once and captured by the click handler and the page listener below,
        // so a later change to the stored role has no effect until the activity is rebuilt.
        int role = Integer.valueOf(preferencesUtil.get("approleCode"));
        setRightButtonBackground(R.drawable.add);
        // The handler only acts for the village vet, farm epidemic and town watcher roles. Example
        // for a village vet: on tab 0 it opens the stock input screen for a result, on tab 1 the
        // use details screen and on tab 2 the loss details screen.
        setRightButton(v -> {
            if (role == RoleEnum.VILLAGE_VET.getRoleCode() || role == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {
                if (tabPosition == EarMarkConstants.TAB_INITIAL_INDEX) {
                    // Started for a result under the RETAIL_LINK_MAN request code, which
                    // onActivityResult checks before refreshing the stock fragment.
                    startActivityForResult(EarMarkInputActivity.class, null, EarMarkConstants.RETAIL_LINK_MAN);
                } else if (tabPosition==1) {
                    startActivity(EarMarkUseDetailsActivity.class, null);
                } else if (tabPosition==2){
                    startActivity(EarMarkLossDetailsActivity.class, null);
                }
            } else if (role == RoleEnum.TOWN_WATCHER.getRoleCode()) {//乡镇防疫员
                if (tabPosition == 2) {//报损
                    startActivity(EarMarkDownDetailsActivity.class,null);
                }
            }
        });
        // Binding runs after the title bar setup but before mTabs and mPagers are first used
        // further down.
        mUnbinder = ButterKnife.bind(this);
        List<TitleWhitFragment> titleWhitFragmentList = new ArrayList<>();//用于展示的Fragment集合
        EarMarkListFragment storeFragment = new EarMarkListFragment();
        Bundle bundle4Store = new Bundle();
        bundle4Store.putInt(EarMarkConstants.PASS_KEY, EarMarkConstants.STORE);
        storeFragment.setArguments(bundle4Store);
        EarMarkListFragment usedFragment = new EarMarkListFragment();
        Bundle bundle4Used = new Bundle();
        bundle4Used.putInt(EarMarkConstants.PASS_KEY, EarMarkConstants.USED);
        usedFragment.setArguments(bundle4Used);

        earMarkStoreFragment = new EarMarkStoreFragment();
        TitleWhitFragment storeTab = new TitleWhitFragment("库存", earMarkStoreFragment);
        TitleWhitFragment usedTab = new TitleWhitFragment("领用", new UseFragment());
        TitleWhitFragment lossTab = new TitleWhitFragment("报损", new EarMarkLossFragment());
        TitleWhitFragment lossTownTab = new TitleWhitFragment("报损", new EarMarkLossTownFragment());
        TitleWhitFragment earMarkDownFragment = new TitleWhitFragment("下发", new EarMarkDownFragment());
        // The tab order depends on the role: the village vet and farm epidemic roles get stock,
        // use and loss; the town and city watchers get in-stock records, out-of-stock records and
        // loss; every other role gets use and loss. The right button is made visible here only for
        // the first and last groups.
        if (role == RoleEnum.VILLAGE_VET.getRoleCode() || role == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {//村级防疫员 农场防疫负责人
            titleWhitFragmentList.add(storeTab);
            setRightButtonVisibility(View.VISIBLE);
            titleWhitFragmentList.add(usedTab);
            titleWhitFragmentList.add(lossTab);
        } else if (role == RoleEnum.TOWN_WATCHER.getRoleCode() || role == RoleEnum.CITY_WATCHER.getRoleCode()) {//乡镇，市级防疫员
            titleWhitFragmentList.add(new TitleWhitFragment("入库记录", new GovInFragment()));
            titleWhitFragmentList.add(new TitleWhitFragment("出库记录", new GovOutFragment()));
            titleWhitFragmentList.add(lossTab);
        } else {//零售商
            setRightButtonVisibility(View.VISIBLE);
            titleWhitFragmentList.add(usedTab);
            titleWhitFragmentList.add(lossTab);
        }
        mAdapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), titleWhitFragmentList);
        mPagers.setAdapter(mAdapter);
        // The limit is larger than the at most three tabs, so no page is torn down while the
        // activity lives and earMarkStoreFragment stays usable for refresh.
        mPagers.setOffscreenPageLimit(4);
        mTabs.setViewPager(mPagers);
        // The sp value from resources is converted to pixels and truncated to an int; for example
        // 14 sp at a scaled density of 2.0 gives 28 px.
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));
        mTabs.setSelectItem(EarMarkConstants.TAB_INITIAL_INDEX);
        mPagers.setCurrentItem(EarMarkConstants.TAB_INITIAL_INDEX);
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//ViewPage滑动监听器
            @Override
            public void onPageScrolled(int i, float v, int i1) {}
            @Override
            public void onPageScrollStateChanged(int i) {}
            @Override
            public void onPageSelected(int position) {//页面图划动，标签选中
                tabPosition=position;
                if (role == RoleEnum.VILLAGE_VET.getRoleCode()) {//村级防疫员，所有界面都显示新增按钮
                    setRightButtonVisibility(View.VISIBLE);
                } else if (role == RoleEnum.TOWN_WATCHER.getRoleCode() && position == 2) {//乡镇防疫员，只有在报损界面显示新增按钮
                    setRightButtonVisibility(View.VISIBLE);
                } else if (role==RoleEnum.FARM_EPIDEMIC.getRoleCode()&&position==2){//农场防疫负责人，在报损界面显示新增按钮
                    setRightButtonVisibility(View.VISIBLE);
                } else if (role==RoleEnum.FARM_EPIDEMIC.getRoleCode()&&position==0){//农场防疫负责人，在库存界面显示新增按钮
                    setRightButtonVisibility(View.VISIBLE);
                } else {
                    setRightButtonVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // Cancelled or failed results are ignored, so the stock list is left unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case EarMarkConstants.RETAIL_LINK_MAN://耳标入库后刷新库存
                earMarkStoreFragment.refresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            // Releases the bound view references once the activity is destroyed.
            mUnbinder.unbind();
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_ear_mark_list;
    }
}
