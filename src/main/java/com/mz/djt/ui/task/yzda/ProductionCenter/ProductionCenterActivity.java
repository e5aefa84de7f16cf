/*
 * Hosts three record tabs in a pager (production, feed and veterinary-drug records) and shares one
 * ProductionCenterModel and a status filter with them through getters. isSelect follows the
 * current tab from page changes and tab clicks. It chooses both the add screen opened by the right
 * title button and the fragment refreshed by the search row. The status text opens a ChooseDialog
 * whose choice sets status, which fragments read on their next request. The pager adapter caches
 * one instance per tab and updates that cache from instantiateItem, so refresh calls reach the
 * fragment actually on screen.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.bean.ChooseBean;
import com.mz.djt.model.ProductionCenterModel;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.ui.dialog.ChooseDialog;

import java.util.ArrayList;
import java.util.List;

public class ProductionCenterActivity extends BaseActivity implements View.OnClickListener {

    private CustomViewPager pager_productioncenter;
    private AdvancedPagerSlidingTabStrip apst_productioncenter;
    private ProductionCentereAdapter productionCentereAdapter;
    private TextView tv_productioncenter_seach;
    //   空字符串为全部
    private String status = "";
    /**
     * Index of the current tab, 0 to 2 in TITLES order. It starts at 0, matching the pager's first
     * page.
     */
    private int isSelect=0;

    public String getStatus() {
        return status;
    }

    private ProductionCenterModel productionCenterModel;

    public ProductionCenterModel getProductionCenterModel() {
        return productionCenterModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(this).destroy("RefreshProductRecord","RefreshFeedRecord","RefreshDrugsRecord");
    }

    @Override
    public void initView() {
        setChildTitle("生产中心");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View v) {
                //新增点击按当前页跳转到对应的填写界面
                if (isSelect==0) {
                    startActivity(AddProductionActivity.class, null);
                }else if (isSelect==1){
                    startActivity(AddFeedActivity.class, null);
                }else{
                    startActivity(AddVeterinaryDrugs.class, null);
                }
            }
        });
        // Created before the pager adapter is set, so the fragments the pager builds find a model
        // when they request data.
        productionCenterModel = new ProductionCentreModelImp();
        pager_productioncenter = (CustomViewPager) findViewById(R.id.pager_productioncenter);
        apst_productioncenter = (AdvancedPagerSlidingTabStrip) findViewById(R.id.apst_productioncenter);
        findViewById(R.id.rl_productioncenter_seach).setOnClickListener(this);
        tv_productioncenter_seach = ((TextView)findViewById(R.id.tv_productioncenter_seach));
        tv_productioncenter_seach.setOnClickListener(this);
        productionCentereAdapter = new ProductionCentereAdapter(getSupportFragmentManager());
        // A limit of 3 keeps all three tab fragments alive, so switching tabs does not destroy
        // their views or paging state.
        pager_productioncenter.setOffscreenPageLimit(3);
        pager_productioncenter.setAdapter(productionCentereAdapter);
        pager_productioncenter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the tab index here and tab clicks below, so isSelect follows the
                // visible tab either way.
                isSelect=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        apst_productioncenter.setViewPager(pager_productioncenter);
        // The integer resource is treated as sp and converted to pixels for the tab strip.
        apst_productioncenter.setTextSize(( int ) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));
        apst_productioncenter.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int index) {
                isSelect=index;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_productioncenter_seach:
                // getItem returns the cached instance that instantiateItem keeps current, so
                // RefreshData reaches the fragment on screen. Each cast relies on the tab order in
                // TITLES.
                switch (isSelect) {
                    case 0:
                        ((ProductionRecordFragment)productionCentereAdapter.getItem(isSelect)).RefreshData();
                        break;
                    case 1:
                        ((FeedRecordFragment)productionCentereAdapter.getItem(isSelect)).RefreshData();
                        break;
                    case 2:
                        ((VeterinaryDrugsFragment)productionCentereAdapter.getItem(isSelect)).RefreshData();
                        break;
                }
                break;
            case R.id.tv_productioncenter_seach:
                final List<ChooseBean> slist = new ArrayList<>();
                // The dialog pre-checks the entry matching the current status: empty for all, "0",
                // or any other value shown as the id 1 entry.
                if (status.equals("")) {
                    slist.add(new ChooseBean(true, "全部", 2));
                    slist.add(new ChooseBean(false, "未提交", 0));
                    slist.add(new ChooseBean(false, "已生效", 1));
                } else if (status.equals("0")){
                    slist.add(new ChooseBean(false, "全部", 2));
                    slist.add(new ChooseBean(true, "未提交", 0));
                    slist.add(new ChooseBean(false, "已生效", 1));
                }else{
                    slist.add(new ChooseBean(false, "全部", 2));
                    slist.add(new ChooseBean(false, "未提交", 0));
                    slist.add(new ChooseBean(true, "已生效", 1));
                }
                new ChooseDialog<>(ProductionCenterActivity.this, "记录筛选", slist, new ChooseDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(List data) {
                        if (data != null && data.size() > 0) {
                            // Entries are applied in order, so if several come back the last one
                            // sets both the label and status.
                            for (int i = 0; i < data.size(); i++) {
                                ChooseBean choosebean = (ChooseBean) data.get(i);
                                tv_productioncenter_seach.setText(choosebean.getTypename());
                                // Id 2 maps back to the empty status. Choosing the entry with id 0
                                // sets status to "0". The new filter takes effect only when a tab
                                // next requests data, for example through the search row or
                                // onResume.
                                if (choosebean.getId()==2){
                                    status="";
                                }else{
                                    status=String.valueOf(choosebean.getId());
                                }
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_productioncenter;
    }

    /**
     * The tab order here fixes the indices used by isSelect, onClick and the add button.
     */
    class ProductionCentereAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = {"生产记录", "饲料记录", "兽药记录"};
        private ProductionRecordFragment prf;
        private VeterinaryDrugsFragment vdf;
        private FeedRecordFragment frf;

        public ProductionCentereAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates each tab's fragment on first request and returns the same instance on later
         * calls. Positions outside 0 to 2 fall back to the production tab.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (prf == null) {
                        prf = new ProductionRecordFragment();
                    }
                    return prf;
                case 1:
                    if (frf == null) {
                        frf = new FeedRecordFragment();
                    }
                    return frf;
                case 2:
                    if (vdf == null) {
                        vdf = new VeterinaryDrugsFragment();
                    }
                    return vdf;
                default:
                    if (prf == null) {
                        prf = new ProductionRecordFragment();
                    }
                    return prf;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Keeps the instance the pager actually shows, including one restored after recreation.
            Object item = super.instantiateItem(container, position);
            // After recreation the pager reuses fragments restored by the FragmentManager, while
            // getItem alone would build new ones that never get a view. RefreshData on such a
            // fragment does nothing, so the cache is replaced here.
            if (item instanceof ProductionRecordFragment) {
                prf = (ProductionRecordFragment) item;
            } else if (item instanceof FeedRecordFragment) {
                frf = (FeedRecordFragment) item;
            } else if (item instanceof VeterinaryDrugsFragment) {
                vdf = (VeterinaryDrugsFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
