/*
 * Feeds the news pager: one NewsTypeFragment per node list entry, created in the constructor, with
 * the entry's name as its tab title. The LayoutProvider methods give the sliding tab strip fixed
 * per-tab layout values.
 */
package com.mz.djt.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.lhh.apst.library.Margins;
import com.mz.djt.bean.NewsNodelistBean;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentAdapter extends FragmentPagerAdapter implements AdvancedPagerSlidingTabStrip.LayoutProvider {

    private List<NewsNodelistBean> newsNodelistBeen;

    /**
     * Built once in the constructor in the same order as newsNodelistBeen, so index i holds the
     * page for entry i.
     */
    private List<Fragment> fragments;

    public NewsFragmentAdapter(List<NewsNodelistBean> newsNodelistBeen, FragmentManager fm) {
        super(fm);
        this.newsNodelistBeen = newsNodelistBeen;
        fragments = new ArrayList<>();
        for (int i = 0; i < newsNodelistBeen.size(); i++) {
            NewsTypeFragment ntf = new NewsTypeFragment();
            Bundle bundle = new Bundle();
            // Each page receives its NewsNodelistBean under the key "nodeList".
            bundle.putSerializable("nodeList", newsNodelistBeen.get(i));
            ntf.setArguments(bundle);
            fragments.add(ntf);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return newsNodelistBeen.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment rather than creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return newsNodelistBeen.size();
    }

    @Override
    public int[] getPageRule(int position) {
        return new int[0];
    }

    @Override
    public Margins getPageMargins(int position) {
        // Every tab gets the same margin of 15 on the left and right and none above or below.
        return new Margins(15, 0, 15, 0);
    }

    @Override
    public float getPageWeight(int position) {
        return 0;
    }
}
