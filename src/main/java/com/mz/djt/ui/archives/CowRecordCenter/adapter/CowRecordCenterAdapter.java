/*
 * ViewPager adapter with two tabs titled from TITLES: position 1 gives CowRecordOutFragment, and
 * any other position gives CowRecordInFragment. Each fragment is made on its first request and
 * kept in a field, so repeated getItem calls return the same instance.
 */
package com.mz.djt.ui.archives.CowRecordCenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mz.djt.ui.archives.CowRecordCenter.CowRecordInFragment;
import com.mz.djt.ui.archives.CowRecordCenter.CowRecordOutFragment;

/**
 * 牛档案列表的两个标签页：0 在栏，1 出栏。getItem 对同一位置总是返回同一个 Fragment。
 */
public class CowRecordCenterAdapter extends FragmentPagerAdapter {

    private final String[] TITLES = {"在栏", "出栏"};
    private CowRecordInFragment inFragment;
    private CowRecordOutFragment outFragment;

    public CowRecordCenterAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 1, including 0, falls through to the in fragment.
        if (position == 1) {
            if (outFragment == null) {
                outFragment = new CowRecordOutFragment();
            }
            return outFragment;
        }
        if (inFragment == null) {
            inFragment = new CowRecordInFragment();
        }
        return inFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Valid only for 0 and 1. getCount keeps the pager inside TITLES; any other index throws
        // ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }

    @Override
    public int getCount() {
        // The count comes from TITLES, so adding a title needs a matching getItem case.
        return TITLES.length;
    }
}
