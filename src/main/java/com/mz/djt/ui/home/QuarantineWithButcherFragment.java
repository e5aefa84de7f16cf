/*
 * Hosts two list fragments as tabs in a pager with a sliding tab strip, and passes refresh
 * requests on to both. initView binds the views with ButterKnife and builds the two child
 * fragments. It gives the first one the argument flag 2, then hands both, with their titles, to
 * the pager adapter. onDestroyView releases the binding.
 */
package com.mz.djt.ui.home;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.cdjy.quarantine.QuarantineGovListFragment;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.utils.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ModuleName: com.mz.djt.ui.home
 * <p>
 * Filename: QuarantineWithButcherFragment.java
 * Function: 检疫
 */

public class QuarantineWithButcherFragment extends BaseFragment {

    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    CustomViewPager pager;

    Unbinder unbinder;

    private ButcherListFragment butcherListFragment;
    private QuarantineGovListFragment quarantineFarmListFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quarantine_butcher;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // This local list shadows the tabs field, which is why the strip is reached as this.tabs
        // afterwards.
        List<TabsWithFragmentPagerAdapter.TitleWhitFragment> tabs = new ArrayList<>();

        quarantineFarmListFragment = new QuarantineGovListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 2);
        quarantineFarmListFragment.setArguments(bundle);

        butcherListFragment = new ButcherListFragment();

        TabsWithFragmentPagerAdapter.TitleWhitFragment t1 = new TabsWithFragmentPagerAdapter.TitleWhitFragment("产地检疫", quarantineFarmListFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment t2 = new TabsWithFragmentPagerAdapter.TitleWhitFragment("屠宰检疫", butcherListFragment);

        tabs.add(t1);
        tabs.add(t2);

        // The child fragment manager ties the pages' lifecycle to this fragment.
        TabsWithFragmentPagerAdapter adapter = new TabsWithFragmentPagerAdapter(getChildFragmentManager(), tabs);
        // With only two pages, a limit of 2 keeps both pages alive when the user switches tabs.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        //绑定
        this.tabs.setViewPager(pager);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; unbinding a second time throws.
        unbinder.unbind();
    }

    @Override
    public void refresh() {
        super.refresh();
        // The null checks cover a refresh that arrives before initView has created the children.
        if (butcherListFragment != null)
            butcherListFragment.refresh();
        if (quarantineFarmListFragment != null)
            quarantineFarmListFragment.RefreshData();
    }
}
