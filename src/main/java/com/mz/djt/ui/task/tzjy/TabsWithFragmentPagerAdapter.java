/*
 * Feeds a ViewPager from a list of title and fragment pairs. It keeps the caller's list itself
 * rather than a copy, so titles, count and pages follow that list. refresh forwards to every
 * non-null fragment, and a null list makes refresh do nothing.
 */
package com.mz.djt.ui.task.tzjy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mz.djt.ui.BaseFragment;

import java.util.List;

public class TabsWithFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<TitleWhitFragment> mListFragments;
    public TabsWithFragmentPagerAdapter(FragmentManager fm,List<TitleWhitFragment> fragments) {
        super(fm);
        mListFragments=fragments;
    }
    /**
     * Skips pairs whose fragment is null, which getItem shows as blank pages.
     */
    public void refresh(){
        if(mListFragments==null) {
            return;
        }
        for (TitleWhitFragment item:mListFragments) {
            if(item.getFragment()!=null){
                item.getFragment().refresh();
            }
        }
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mListFragments.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        // A null fragment at this position is shown as an empty page.
        BaseFragment baseFragment=mListFragments.get(position).getFragment();
        if(baseFragment!=null){
            return baseFragment;
        }else{
            return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return mListFragments.size();
    }
    /**
     * Pairs a tab title with its page. Either value can be replaced later through the setters,
     * which the adapter reads on its next call.
     */
    public static class  TitleWhitFragment{
        private String title;
        private BaseFragment fragment;
        public TitleWhitFragment(String title, BaseFragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public BaseFragment getFragment() {
            return fragment;
        }

        public void setFragment(BaseFragment fragment) {
            this.fragment = fragment;
        }
    }

}
