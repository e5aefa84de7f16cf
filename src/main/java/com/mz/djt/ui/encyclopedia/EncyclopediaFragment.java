/*
 * Hosts two pages, think tank and video, in a pager with a tab strip, and holds the chosen animal
 * type that child pages read through getAnimaltype. isSelect follows the current page through both
 * page changes and tab clicks. The search row and the animal-type dialog both reload the current
 * page: ThinkTankFragment through RefreshData, VideoFragment through getVideoType. The inner
 * adapter caches both page fragments and re-captures instances the FragmentManager restores, so
 * those casts and calls reach the fragments actually on screen.
 */
package com.mz.djt.ui.encyclopedia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.bean.ChooseEntity;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.ui.dialog.ChooseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识百科
 */

public class EncyclopediaFragment extends BaseFragment implements View.OnClickListener {

    EncyclopediaFragmentAdapter mf;
    private CustomViewPager pager_encylopedia;
    private AdvancedPagerSlidingTabStrip apst_encylopedia;
    private TextView tv_encylopedia_seach;
    private int animaltype = 1;//指定动物类型（1、猪；2、牛  ；3、羊   ；4、家禽）
    /**
     * Index of the current page: 0 is ThinkTankFragment and 1 is VideoFragment, matching the
     * adapter's getItem order.
     */
    private int isSelect = 0;

    /**
     * Child pages read this when building requests; it stays 1 until the dialog changes it.
     */
    public int getAnimaltype() {
        return animaltype;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        pager_encylopedia = (CustomViewPager) view.findViewById(R.id.pager_encylopedia);
        apst_encylopedia = (AdvancedPagerSlidingTabStrip) view.findViewById(R.id.apst_encylopedia);
        view.findViewById(R.id.rl_encylopedia_seach).setOnClickListener(this);
        tv_encylopedia_seach = (TextView) view.findViewById(R.id.tv_encylopedia_seach);
        tv_encylopedia_seach.setOnClickListener(this);

        // The child fragment manager nests the pages in this fragment, so they can reach it
        // through getParentFragment.
        FragmentManager fm = getChildFragmentManager();
        mf = new EncyclopediaFragmentAdapter(fm);
        // With only two pages, a limit of 2 keeps both created, so neither is destroyed when the
        // user switches tabs.
        pager_encylopedia.setOffscreenPageLimit(2);// 设置缓存
        pager_encylopedia.setAdapter(mf);
        apst_encylopedia.setViewPager(pager_encylopedia);
        pager_encylopedia.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                isSelect = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //添加指示器的点击事件
        apst_encylopedia.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int index) {
                isSelect = index;
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_encylopedia;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_encylopedia_seach:
                // mf.getItem returns the cached instance once it exists, so the cast matches the
                // page index and the call reaches the live page.
                if(isSelect == 0){
                    ((ThinkTankFragment) mf.getItem(isSelect)).RefreshData();
                }else if (isSelect == 1){
                    ((VideoFragment) mf.getItem(isSelect)).getVideoType();
                }
                break;
            case R.id.tv_encylopedia_seach:
                // Each entry pairs a label with the id that is stored in animaltype; only the
                // first entry starts out marked as chosen.
                List<ChooseEntity> datas = new ArrayList<>();
                datas.add(new XzBean(true, "猪", 1));
                datas.add(new XzBean(false, "牛", 2));
                datas.add(new XzBean(false, "羊", 3));
                datas.add(new XzBean(false, "家禽", 4));
                new ChooseDialog<ChooseEntity>(getBaseActivity(), "畜种选择", datas, new ChooseDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(List selectDatas) {
                        // If several entries come back, each pass overwrites the label and id, so
                        // the last one wins. Example: selecting 牛 then 羊 leaves 羊 shown and
                        // animaltype 3.
                        if (selectDatas != null && selectDatas.size()>0){
                        for(int i=0;i<selectDatas.size();i++){
                            XzBean bean =(XzBean) selectDatas.get(i);
                            tv_encylopedia_seach.setText(bean.getTypename());
                            animaltype = bean.getId();
                        }
                        // Only the current page reloads at once; ThinkTankFragment also reloads
                        // later in onVisible when its currentType no longer matches animaltype.
                        if(isSelect == 0){
                            ((ThinkTankFragment) mf.getItem(isSelect)).RefreshData();
                        }else if (isSelect == 1){
                            ((VideoFragment) mf.getItem(isSelect)).getVideoType();
                        }
                }
                    }
                });
                break;
        }
    }

    /**
     * Dialog entry carrying the chosen flag, the label returned by getTypename and the numeric
     * animal type returned by getId.
     */
    class XzBean extends ChooseEntity {

        private boolean ischoose;
        private String typeName;
        private int id;

        public XzBean(boolean ischoose, String typeName, int id) {
            this.ischoose = ischoose;
            this.typeName = typeName;
            this.id = id;
        }
        public int getId(){
            return id;
        }
        @Override
        public boolean isChoose() {
            return ischoose;
        }

        @Override
        public String getTypename() {
            return typeName;
        }

        @Override
        public void setChoose(boolean isChoose) {
            this.ischoose = isChoose;
        }
    }


    class EncyclopediaFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Cached page instances, so getItem hands the same object to the pager and to the casts in
         * onClick.
         */
        private VideoFragment videoFragment;
        private ThinkTankFragment thinkTankFragment;
        private final String[] TITLES = {"智库", "视频"};

        public EncyclopediaFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Any position other than 1, including out-of-range ones, yields the think-tank page.
         */
        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    if (thinkTankFragment == null)
                        thinkTankFragment = new ThinkTankFragment();
                    return thinkTankFragment;
                case 1:
                    if (videoFragment == null)
                        videoFragment = new VideoFragment();
                    return videoFragment;
                default:
                    if (thinkTankFragment == null)
                        thinkTankFragment = new ThinkTankFragment();
                    return thinkTankFragment;
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem may return a fragment that the FragmentManager restored rather
            // than one built by getItem. Storing it keeps the cached references pointing at the
            // attached page.
            Object item = super.instantiateItem(container, position);
            if (item instanceof ThinkTankFragment) {
                thinkTankFragment = (ThinkTankFragment) item;
            } else if (item instanceof VideoFragment) {
                videoFragment = (VideoFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be 0 or 1, or the array lookup throws.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
