/*
 * Shows five purchase-record tabs in a pager and keeps track of the current tab. The title-bar add
 * button and the refresh row both act on that current tab. A status filter chosen in a dialog is
 * stored here, and the tab fragments read it through getStatus, together with the shared model
 * from getPurchasingCenterModel, each time they request a page. Confirming the dialog only changes
 * the stored status and the label. The current tab reloads with the new filter when the refresh
 * row is tapped, which makes that tab's fragment start a refresh.
 */
package com.mz.djt.ui.task.yzda.PurchasingCenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.bean.ChooseBean;
import com.mz.djt.model.PurchasingCenterModel;
import com.mz.djt.model.PurchasingCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddIntroductionActivity;
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddMaterialActivity;
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddMedicineActivity;
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddOtherActivity;
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddVaccineActivity;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.ui.dialog.ChooseDialog;

import java.util.ArrayList;
import java.util.List;

public class PurchasingCenterActivity extends BaseActivity implements View.OnClickListener {
    private CustomViewPager pager_antiepidemiccenter;
    private AdvancedPagerSlidingTabStrip apst_antiepidemiccenter;
    private TextView tv_antiepidemiccenter_seach;
    private AntiepidemicCentereAdapter antiepidemicCentereAdapter;
    /**
     * Index of the current tab, 0 to 4 in the adapter's order. Both page swipes and tab clicks set
     * it, and the add button and the refresh row read it.
     */
    private int isSelect = 0;
    /**
     * Filter value handed to the fragments. The empty string means all records; otherwise it holds
     * the chosen dialog entry's id as text, "0" or "1".
     */
    private String status = "";
    /**
     * Shared by every tab fragment for its requests. It is null until initView creates it.
     */
    private PurchasingCenterModel purchasingCenterModel;

    /**
     * Fragments read this on each request, so a changed filter applies to the next page they
     * fetch.
     */
    public String getStatus() {
        return status;
    }

    public PurchasingCenterModel getPurchasingCenterModel() {
        return purchasingCenterModel;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_antiepidemiccenter;
    }

    @Override
    public void initView() {
        setChildTitle("采购中心");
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
                // Each tab index opens its own add screen. Index 4, or any other value, opens
                // AddOtherActivity.
                if (isSelect == 0) {
                    startActivity(AddMaterialActivity.class, null);
                } else if (isSelect == 1) {
                    startActivity(AddMedicineActivity.class, null);
                } else if (isSelect == 2) {
                    startActivity(AddVaccineActivity.class, null);
                } else if (isSelect == 3) {
                    startActivity(AddIntroductionActivity.class, null);
                } else {
                    startActivity(AddOtherActivity.class, null);
                }
            }
        });
        // Created before the adapter is attached, so it exists ahead of any fragment the pager
        // builds.
        purchasingCenterModel = new PurchasingCenterModelImp();
        pager_antiepidemiccenter = (CustomViewPager) findViewById(R.id.pager_antiepidemiccenter);
        apst_antiepidemiccenter = (AdvancedPagerSlidingTabStrip) findViewById(R.id.apst_antiepidemiccenter);
        findViewById(R.id.rl_antiepidemiccenter_seach).setOnClickListener(this);
        tv_antiepidemiccenter_seach = (TextView) findViewById(R.id.tv_antiepidemiccenter_seach);
        tv_antiepidemiccenter_seach.setOnClickListener(this);
        antiepidemicCentereAdapter = new AntiepidemicCentereAdapter(getSupportFragmentManager());
        // With five tabs, a limit of 5 keeps every tab's fragment alive. instantiateItem in
        // onClick then finds the existing fragment, and tabs scrolled out of view keep their
        // lists.
        pager_antiepidemiccenter.setOffscreenPageLimit(5);
        pager_antiepidemiccenter.setAdapter(antiepidemicCentereAdapter);
        pager_antiepidemiccenter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        apst_antiepidemiccenter.setViewPager(pager_antiepidemiccenter);
        // The integer resource is treated as sp, converted to pixels for the current display and
        // truncated to int. For example, 14 sp at a scaled density of 2.0 gives 28.
        apst_antiepidemiccenter.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources()
                        .getDisplayMetrics()));

        apst_antiepidemiccenter.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {

            @Override
            public void onClick(int position) {
                // Tab clicks set the index directly as well as through onPageSelected, so both
                // paths leave isSelect on the tapped tab.
                isSelect = position;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_antiepidemiccenter_seach:
                // Builds the three filter entries with the one matching the current status
                // pre-checked. Any status other than "" or "0" checks the entry with id 1.
                List<ChooseBean> records_type = new ArrayList<>();
                if (status.equals("")) {
                    records_type.add(new ChooseBean(true, "全部", 2));
                    records_type.add(new ChooseBean(false, "未提交", 0));
                    records_type.add(new ChooseBean(false, "已生效", 1));
                } else if (status.equals("0")) {
                    records_type.add(new ChooseBean(false, "全部", 2));
                    records_type.add(new ChooseBean(true, "未提交", 0));
                    records_type.add(new ChooseBean(false, "已生效", 1));
                } else {
                    records_type.add(new ChooseBean(false, "全部", 2));
                    records_type.add(new ChooseBean(false, "未提交", 0));
                    records_type.add(new ChooseBean(true, "已生效", 1));
                }
                new ChooseDialog<ChooseBean>(PurchasingCenterActivity.this, "记录筛选", records_type,
                        new ChooseDialog.OnConfirmListener<ChooseBean>() {

                            @Override
                            public void onConfirm(List<ChooseBean> list) {
                                // Each confirmed entry overwrites the label and status in turn, so
                                // with several entries the last one wins. Id 2 maps back to the
                                // empty status, meaning all; ids 0 and 1 become "0" and "1".
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        ChooseBean chooseBean = list.get(i);
                                        tv_antiepidemiccenter_seach.setText(chooseBean.getTypename());
                                        if (chooseBean.getId() == 2) {
                                            status = "";
                                        } else {
                                            status = String.valueOf(chooseBean.getId());
                                        }
                                    }
                                }
                            }
                        });
                break;
            case R.id.rl_antiepidemiccenter_seach:
                // instantiateItem returns the fragment the pager already holds for this index, so
                // each cast matches the adapter's mapping. An index outside 0 to 4 does nothing.
                switch (isSelect) {
                    case 0:
                        ((MaterialRecordFragment) antiepidemicCentereAdapter.instantiateItem(pager_antiepidemiccenter, isSelect)).RefreshData();
                        break;
                    case 1:
                        ((MedicineRecordFragment) antiepidemicCentereAdapter.instantiateItem(pager_antiepidemiccenter, isSelect)).RefreshData();
                        break;
                    case 2:
                        ((VaccineRecordFragment) antiepidemicCentereAdapter.instantiateItem(pager_antiepidemiccenter, isSelect)).RefreshData();
                        break;
                    case 3:
                        ((IntroductionRecordFragment) antiepidemicCentereAdapter.instantiateItem(pager_antiepidemiccenter, isSelect)).RefreshData();
                        break;
                    case 4:
                        ((OtherRecordFragment) antiepidemicCentereAdapter.instantiateItem(pager_antiepidemiccenter, isSelect)).RefreshData();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The adapter creates one fragment per tab on first request and keeps it. Later getItem calls
     * return that same instance instead of a new one.
     */
    class AntiepidemicCentereAdapter extends FragmentPagerAdapter {

        /**
         * The length of this array sets getCount. Each index lines up with the fragment getItem
         * returns and with the add screen chosen in initView.
         */
        private final String[] TITLES = {"原料购置", "药物购置", "疫苗购置", "引种记录", "其他购买"};
        /**
         * One cached fragment per tab. getItem creates each on first request and returns the same
         * instance afterwards.
         */
        private MedicineRecordFragment drf;
        private MaterialRecordFragment mrf;
        private IntroductionRecordFragment inf;
        private OtherRecordFragment orf;
        private VaccineRecordFragment vrf;

        public AntiepidemicCentereAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (mrf == null) {
                        mrf = new MaterialRecordFragment();
                    }
                    return mrf;
                case 1:
                    if (drf == null) {
                        drf = new MedicineRecordFragment();
                    }
                    return drf;
                case 2:
                    if (vrf == null) {
                        vrf = new VaccineRecordFragment();
                    }
                    return vrf;
                case 3:
                    if (inf == null) {
                        inf = new IntroductionRecordFragment();
                    }
                    return inf;
                case 4:
                    if (orf == null) {
                        orf = new OtherRecordFragment();
                    }
                    return orf;
                // An index outside 0 to 4 falls back to the tab-0 material fragment, sharing that
                // cached instance.
                default:
                    if (mrf == null) {
                        mrf = new MaterialRecordFragment();
                    }
                    return mrf;

            }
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
