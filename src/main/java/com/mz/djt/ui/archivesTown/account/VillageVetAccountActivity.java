/*
 * Builds an account screen with a title bar, owner details and three tabs backed by StockFragment,
 * ImmuneFragment and EarMarkFragment. initView binds the views through ButterKnife, sets up the
 * title bar and its two buttons, and writes fixed owner text. It then attaches a
 * TabsWithFragmentPagerAdapter to the pager before linking the tab strip. onDestroy releases the
 * bindings.
 */
package com.mz.djt.ui.archivesTown.account;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.archivesTown.TownRetailFarmListActivity;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 防疫员个人账目界面
 */
public class VillageVetAccountActivity extends BaseActivity {

    @BindView(R.id.owner)
    TextView mOwnerView;
    @BindView(R.id.village)
    TextView mVillageView;
    @BindView(R.id.phone)
    TextView mMobileView;
    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip mTabs;
    @BindView(R.id.pager)
    CustomViewPager mPager;
    private Unbinder mUnbinder;

    @Override
    public void initView() {
        // Binding must come first, because every @BindView field used below stays null until this
        // call.
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("防疫员信息");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        // The left button closes this screen; the right button opens TownRetailFarmListActivity
        // with null extras.
        setLeftButton(view -> finishActivity());
        setRightTextViewContent("详情");
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(view -> {
            startActivity(TownRetailFarmListActivity.class, null);
        });

        mOwnerView.setText("防疫员：防疫员姓名");

        // Tab order follows list order: stock at 0, immune at 1 and ear mark at 2, each paired
        // with its title.
        List<TabsWithFragmentPagerAdapter.TitleWhitFragment> titleWhitFragmentList = new ArrayList<>();
        StockFragment stockFragment = new StockFragment();
        ImmuneFragment immuneFragment = new ImmuneFragment();
        EarMarkFragment earMarkFragment = new EarMarkFragment();

        TabsWithFragmentPagerAdapter.TitleWhitFragment TitleWhitFragmentStock = new TabsWithFragmentPagerAdapter.TitleWhitFragment("存栏", stockFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment TitleWhitFragmentImmune = new TabsWithFragmentPagerAdapter.TitleWhitFragment("免疫", immuneFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment TitleWhitFragmentEarMark = new TabsWithFragmentPagerAdapter.TitleWhitFragment("已佩标", earMarkFragment);
        titleWhitFragmentList.add(TitleWhitFragmentStock);
        titleWhitFragmentList.add(TitleWhitFragmentImmune);
        titleWhitFragmentList.add(TitleWhitFragmentEarMark);

        // Uses the activity's own fragment manager, since these page fragments belong directly to
        // the activity.
        TabsWithFragmentPagerAdapter tabsWithFragmentPagerAdapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), titleWhitFragmentList);
        // With three pages, a limit of 3 keeps every page fragment alive once it has been created.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(tabsWithFragmentPagerAdapter);
        mTabs.setViewPager(mPager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initView has bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_retail_farm_account;
    }
}
