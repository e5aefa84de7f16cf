/*
 * ViewPager adapter with three tabs titled from TITLES: position 1 gives the immune fragment, 2
 * the clinic fragment, and any other position the base fragment. Each fragment is created lazily
 * on first request and cached in its field, so a position always maps to one instance for the life
 * of the adapter.
 */
package com.mz.djt.ui.archives.CowRecordCenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mz.djt.ui.archives.CowRecordCenter.CowRecordBaseFragment;
import com.mz.djt.ui.archives.CowRecordCenter.CowRecordClinicFragment;
import com.mz.djt.ui.archives.CowRecordCenter.CowRecordImmuneFragment;

/**
 * 单头牛档案的三个标签页：0 基础信息，1 免疫，2 诊疗。getItem 对同一位置总是返回同一个 Fragment。
 */
public class CowRecordCheckAdapter extends FragmentPagerAdapter {

    private final String[] TITLES = {"基础信息", "免疫记录", "诊疗记录"};
    private CowRecordBaseFragment baseFragment;
    private CowRecordImmuneFragment immuneFragment;
    private CowRecordClinicFragment clinicFragment;

    public CowRecordCheckAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 1 and 2 are matched explicitly, and everything else, including 0, takes the
        // default.
        switch (position) {
            case 1:
                if (immuneFragment == null) {
                    immuneFragment = new CowRecordImmuneFragment();
                }
                return immuneFragment;
            case 2:
                if (clinicFragment == null) {
                    clinicFragment = new CowRecordClinicFragment();
                }
                return clinicFragment;
            // The default branch also catches out-of-range positions, so they return the base
            // fragment rather than failing here.
            default:
                if (baseFragment == null) {
                    baseFragment = new CowRecordBaseFragment();
                }
                return baseFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, this indexes TITLES directly, so a position outside 0 to 2 throws.
        return TITLES[position];
    }

    @Override
    public int getCount() {
        // Three titles give three pages; a new tab needs both a title and a getItem case.
        return TITLES.length;
    }
}
