/*
 * Hosts a farm's account screen: it shows the farm owner, phone, today's date and an immune-type
 * label taken from a parcelable bean in the launching intent, and below them a three-tab pager of
 * stock, immunization and ear-mark fragments. initView binds views first, fills the header, then
 * builds the fragments with the bean's farm id, so the bean must be present by the time the pager
 * is set up. Tab clicks swap the screen title, and child fragments can read the bean through
 * getItemBean. Views are unbound in onDestroy.
 */
package com.mz.djt.ui.task.shda.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.shda.RetailFarmDetailsActivity;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class RetailFarmAccountActivity extends BaseActivity {
    /**
     * Extra key under which StockFragment hands the bean on to FeedFileDetailsActivity; this
     * activity itself reads its bean under "retailFarmBean".
     */
    public final static String RETAIL_FARM = "retailFarmId";

    @BindView(R.id.owner)
    TextView mOwnerView;
    @BindView(R.id.phone)
    TextView mMobileView;

    @BindView(R.id.time)
    TextView dateTime;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip mTabs;
    @BindView(R.id.pager)
    CustomViewPager mPager;

    private Unbinder mUnbinder;
    private RetailsFarmListItemBean itemBean;

    private int selected = 0;

    @Override
    public void initView() {
        // Binding must come first, since every bound field used below is null until
        // ButterKnife.bind returns.
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("畜禽基础存栏信息");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        Intent intent = getIntent();
        if (intent.hasExtra("retailFarmBean")) {
            itemBean = intent.getParcelableExtra("retailFarmBean");
            mOwnerView.setText("业主：" + itemBean.getLinkman());
            mMobileView.setText("手机号：" + itemBean.getPhone());
            dateTime.setText("日期：" + DateUtil.getYYYY_MM_DD(System.currentTimeMillis()));
            // The current month is parsed to an int: values below 6 pick the 春防 label and 6 or
            // above pick 秋防, so a month of 5 shows the first and 6 shows the second.
            if(Integer.valueOf(DateUtil.getMM(System.currentTimeMillis())) < 6){
                type.setText("免疫类型：春防");
            } else {
                type.setText("免疫类型：秋防");
            }
        }

        setRightTextViewContent("编辑");
        setRightButtonVisibility(View.VISIBLE);
        // The edit button passes the same bean to the details screen under the same extra key this
        // activity reads it from.
        setRightButton(v -> {
//            编辑
            Intent editIntent = new Intent(this, RetailFarmDetailsActivity.class);
            editIntent.putExtra("retailFarmBean", itemBean);
            startActivity(editIntent);
        });

        List<TabsWithFragmentPagerAdapter.TitleWhitFragment> titleWhitFragments = new ArrayList<>();

        // One Bundle carrying the bean's farms id under "farmId" is given to all three fragments,
        // so every tab loads data for the same farm.
        Bundle bundle = new Bundle();
        bundle.putLong("farmId", itemBean.getFarmsId());

        NewStockFragment newStockFragment = new NewStockFragment();
        newStockFragment.setArguments(bundle);
        NewImmuneFragment newImmuneFragment = new NewImmuneFragment();
        newImmuneFragment.setArguments(bundle);
        EarMarkFragment earMarkFragment = new EarMarkFragment();
        earMarkFragment.setArguments(bundle);

        TabsWithFragmentPagerAdapter.TitleWhitFragment titleWhitFragment = new TabsWithFragmentPagerAdapter.TitleWhitFragment("存栏", newStockFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment titleWhitFragment1 = new TabsWithFragmentPagerAdapter.TitleWhitFragment("免疫", newImmuneFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment titleWhitFragment2 = new TabsWithFragmentPagerAdapter.TitleWhitFragment("已佩标", earMarkFragment);
        titleWhitFragments.add(titleWhitFragment);
        titleWhitFragments.add(titleWhitFragment1);
        titleWhitFragments.add(titleWhitFragment2);

        TabsWithFragmentPagerAdapter tabsWithFragmentPagerAdapter = new TabsWithFragmentPagerAdapter(getSupportFragmentManager(), titleWhitFragments);
        // A limit of 3 is at least the page count minus one, so under ViewPager rules none of the
        // three tab fragments is torn down while switching tabs.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(tabsWithFragmentPagerAdapter);
        mTabs.setViewPager(mPager);
        // Positions follow the order the pages were added above, so 0, 1 and 2 map to the stock,
        // immune and ear-mark titles; the index is also stored in selected.
        mTabs.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                selected = position;

                if (position == 0) {
                    setChildTitle("畜禽基础存栏信息");
                }
                else if(position == 1){
                    setChildTitle("畜禽免疫登记信息");
                }
                else if (position == 2) {
                    setChildTitle("免疫存栏信息");
                }

            }
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_retail_farm_account;
    }

    /**
     * StockFragment falls back to this bean when its own arguments carry no itemBean.
     */
    public RetailsFarmListItemBean getItemBean() {
        return itemBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unbinding when binding never took place.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
