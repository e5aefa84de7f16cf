/*
 * Hosts two swipeable tabs, immune records and stock records, under a tab strip. Each tab is a
 * title paired with a new child fragment, and the pager adapter works through this fragment's
 * child FragmentManager, so the pages live and die with this fragment.
 */
package com.mz.djt.ui.archivesTown;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class TownFileListFragment extends BaseFragment {

    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    CustomViewPager pager;
    Unbinder unbinder;
    private VillageVetListFragment immuneListFragment;
    private StockListFragment stockListFragment;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        List<TabsWithFragmentPagerAdapter.TitleWhitFragment> mData = new ArrayList<>();
        immuneListFragment = new VillageVetListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 2);
        immuneListFragment.setArguments(bundle);
        // Created without arguments, so StockListFragment keeps townShow false and townId 0 and
        // chooses its mode from the stored role code.
        stockListFragment = new StockListFragment();
        TabsWithFragmentPagerAdapter.TitleWhitFragment immuneTab = new TabsWithFragmentPagerAdapter.TitleWhitFragment("免疫记录", immuneListFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment stockTab = new TabsWithFragmentPagerAdapter.TitleWhitFragment("存栏记录", stockListFragment);
        mData.add(immuneTab);
        mData.add(stockTab);
        // Pages are registered with this fragment's child FragmentManager.
        TabsWithFragmentPagerAdapter pagerAdapter = new TabsWithFragmentPagerAdapter(getChildFragmentManager(), mData);
        // A limit of 2 keeps both page fragments alive while the user switches tabs, so neither
        // one reloads its data.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);
        // The tab strip builds its tabs from the pager, so the adapter is set before linking them.
        tabs.setViewPager(pager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quarantine_butcher;
    }
}
