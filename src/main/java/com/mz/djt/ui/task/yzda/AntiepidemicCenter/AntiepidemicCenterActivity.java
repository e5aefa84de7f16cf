/*
 * Hosts five record lists (immune, disinfect, treatment, checkout and harmless handling) in a
 * tabbed pager and sends the toolbar actions to whichever tab is showing. isSelect follows the
 * visible tab through both the page-change and tab-click callbacks. The add button uses it to open
 * the matching add form, and the search row uses it to ask the visible fragment to reload. A
 * filter dialog sets the status string. The checkout fragment reads that string through getStatus
 * and fetches through the model returned by getAntiepidemicCenterModel, which initView creates.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter;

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
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.AntiepidemicCenterModel;
import com.mz.djt.model.AntiepidemicCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddCheckoutActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddDisinfectActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddHandleActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddHandleFocusActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddImmuneActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddTreatmentActivity;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.ui.dialog.ChooseDialog;

import java.util.ArrayList;
import java.util.List;

public class AntiepidemicCenterActivity extends BaseActivity implements View.OnClickListener {

    private CustomViewPager pager_antiepidemiccenter;
    private AdvancedPagerSlidingTabStrip apst_antiepidemiccenter;
    private AntiepidemicCentereAdapter antiepidemicCentereAdapter;
    private TextView tv_antiepidemiccenter_seach;
    /**
     * Record filter sent with list requests: empty means all records; otherwise it holds the
     * chosen option's id as text, "0" for not submitted or "1" for in effect.
     */
    private String status = "";
    /**
     * Index of the visible tab, 0 to 4, in the same order as the adapter's TITLES; it starts at 0
     * to match the pager's first page.
     */
    private int isSelect = 0;

    public String getStatus() {
        return status;
    }

    private AntiepidemicCenterModel antiepidemicCenterModel;

    /**
     * Stays null until initView has run, so fragments must not fetch before the activity's views
     * are set up.
     */
    public AntiepidemicCenterModel getAntiepidemicCenterModel() {
        return antiepidemicCenterModel;
    }


    @Override
    public void initView() {
        setChildTitle("防疫中心");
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
                // The branch order matches the adapter positions; any index other than 0 to 3 (in
                // practice 4, harmless handling) falls through to the handling forms.
                if (isSelect == 0) {
                    startActivity(AddImmuneActivity.class, null);
                } else if (isSelect == 1) {
                    startActivity(AddDisinfectActivity.class, null);
                } else if (isSelect == 2) {
                    startActivity(AddTreatmentActivity.class, null);
                }else if(isSelect == 3){
                    startActivity(AddCheckoutActivity.class,null);
                }else{
                    // The "harmlessWay" configuration entry picks one of two handling forms; a
                    // value of 1 opens the focus variant. The value is unboxed directly, so the
                    // entry must be present and must be an Integer.
                    if(MapConstants.getConfigurationMap().get("harmlessWay").intValue() == 1){
                        startActivity(AddHandleFocusActivity.class, null);
                    }else {
                        startActivity(AddHandleActivity.class, null);
                    }
                }
            }
        });
        antiepidemicCenterModel = new AntiepidemicCenterModelImp();
        pager_antiepidemiccenter = (CustomViewPager) findViewById(R.id.pager_antiepidemiccenter);
        apst_antiepidemiccenter = (AdvancedPagerSlidingTabStrip) findViewById(R.id.apst_antiepidemiccenter);
        findViewById(R.id.rl_antiepidemiccenter_seach).setOnClickListener(this);
        tv_antiepidemiccenter_seach = (TextView) findViewById(R.id.tv_antiepidemiccenter_seach);
        tv_antiepidemiccenter_seach.setOnClickListener(this);
        antiepidemicCentereAdapter = new AntiepidemicCentereAdapter(getSupportFragmentManager());
        // With five pages, a limit of 5 keeps every page alive once created, so switching tabs
        // never tears down a list or its loaded rows.
        pager_antiepidemiccenter.setOffscreenPageLimit(5);
        pager_antiepidemiccenter.setAdapter(antiepidemicCentereAdapter);
        pager_antiepidemiccenter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the index here; the tab-click listener below sets the same value
                // when a tab title is tapped.
                isSelect = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The strip draws its tabs from the pager's adapter titles, so it must be attached after
        // setAdapter.
        apst_antiepidemiccenter.setViewPager(pager_antiepidemiccenter);
        // The integer resource is read as sp and turned into pixels for the current screen, e.g.
        // 14 sp at density 2 gives 28 px.
        apst_antiepidemiccenter.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));
        apst_antiepidemiccenter.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                isSelect = position;
            }
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_antiepidemiccenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // getItem returns the adapter's cached instance, which instantiateItem keeps in step
            // with the fragment actually shown, so the reload reaches the list on screen. A
            // CheckoutFragment whose views are not built yet ignores the call.
            case R.id.rl_antiepidemiccenter_seach:
                 switch (isSelect){
                     case 0:
                         ImmuneRecordFragment irf = (ImmuneRecordFragment) antiepidemicCentereAdapter.getItem(isSelect);
                         irf.RefreshData();
                         break;
                     case 1:
                         DisinfectRecordFragment drf = (DisinfectRecordFragment) antiepidemicCentereAdapter.getItem(isSelect);
                         drf.RefreshData();
                         break;
                     case 2:
                         TreatmentRecordFragment tf = (TreatmentRecordFragment) antiepidemicCentereAdapter.getItem(isSelect);
                         tf.RefreshData();
                         break;
                     case 3:
                         CheckoutFragment cf = (CheckoutFragment) antiepidemicCentereAdapter.getItem(isSelect);
                         cf.RefreshData();
                         break;
                     case 4:
                         HandleFragment hf = (HandleFragment) antiepidemicCentereAdapter.getItem(isSelect);
                         hf.RefreshData();
                         break;
                 }
                break;
            // Builds the three filter options with the current status pre-checked: "" checks
            // "all", "0" checks "not submitted", and any other value checks "in effect". The ids
            // 2, 0 and 1 are what onConfirm maps back.
            case R.id.tv_antiepidemiccenter_seach:
                List<ChooseBean> slist = new ArrayList<>();
                if (status.equals("")) {
                    slist.add(new ChooseBean(true, "全部", 2));
                    slist.add(new ChooseBean(false, "未提交", 0));
                    slist.add(new ChooseBean(false, "已生效", 1));
                } else if (status.equals("0")) {
                    slist.add(new ChooseBean(false, "全部", 2));
                    slist.add(new ChooseBean(true, "未提交", 0));
                    slist.add(new ChooseBean(false, "已生效", 1));
                } else {
                    slist.add(new ChooseBean(false, "全部", 2));
                    slist.add(new ChooseBean(false, "未提交", 0));
                    slist.add(new ChooseBean(true, "已生效", 1));
                }
                new ChooseDialog<>(this, "记录筛选", slist, new ChooseDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(List selectedItems) {
                        // Each selected item overwrites the label and status, so with several
                        // selections the last one wins. Id 2 becomes the empty "all" filter. No
                        // list reloads here; the new status takes effect on the next fetch, such
                        // as a tap on the search row.
                        if (selectedItems != null && selectedItems.size() > 0) {
                            for (int i = 0; i < selectedItems.size(); i++) {
                                ChooseBean cb = (ChooseBean) selectedItems.get(i);
                                tv_antiepidemiccenter_seach.setText(cb.getTypename());
                                if (cb.getId() == 2) {
                                    status = "";
                                } else {
                                    status = String.valueOf(cb.getId());
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Caches one fragment per tab so the activity can reach the live instance again through
     * getItem.
     */
    class AntiepidemicCentereAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"免疫记录", "消毒记录", "诊疗记录","检验检测","无害处理"};
        private ImmuneRecordFragment irf;
        private DisinfectRecordFragment drf;
        private TreatmentRecordFragment tf;
        private CheckoutFragment cf;
        private HandleFragment hf;

        public AntiepidemicCentereAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (irf == null) {
                        irf = new ImmuneRecordFragment();
                    }
                    return irf;
                case 1:
                    if (drf == null) {
                        drf = new DisinfectRecordFragment();
                    }
                    return drf;
                case 2:
                    if (tf == null) {
                        tf = new TreatmentRecordFragment();
                    }
                    return tf;
                case 3:
                    if (cf == null) {
                        cf = new CheckoutFragment();
                    }
                    return cf;
                case 4:
                    if (hf == null) {
                        hf = new HandleFragment();
                    }
                    return hf;
                default:
                    if (irf == null) {
                        irf = new ImmuneRecordFragment();
                    }
                    return irf;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Keeps the instance the pager actually shows, including one restored after recreation.
            Object item = super.instantiateItem(container, position);
            if (item instanceof ImmuneRecordFragment) {
                irf = (ImmuneRecordFragment) item;
            } else if (item instanceof DisinfectRecordFragment) {
                drf = (DisinfectRecordFragment) item;
            } else if (item instanceof TreatmentRecordFragment) {
                tf = (TreatmentRecordFragment) item;
            } else if (item instanceof CheckoutFragment) {
                cf = (CheckoutFragment) item;
            } else if (item instanceof HandleFragment) {
                hf = (HandleFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
