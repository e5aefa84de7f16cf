/*
 * Hosts a two-page tab screen for drug records: page 0 is a DrugRecordFragment and page 1 a
 * DrugArchiveFragment, both held by the inner QualificationAdapter. initView reads the user's role
 * from preferences. Roles other than the two GOV_DRUG roles get an add button, and tab clicks
 * change which activity it opens and with which request code. onActivityResult maps request code
 * 111 to refreshing page 0 and 222 to refreshing page 1. The public getters expose the model
 * created in initView and the enterprise id to query, so the model is null until initView has run.
 */
package com.mz.djt.ui.opratorArchives;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.EnterpryBensinesBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.DrugKeepRecordModel;
import com.mz.djt.model.DrugKeepRecordModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.PreferencesUtil;

public class NewDrugQualiActivity extends BaseActivity {

    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;
    private QualificationAdapter adapter;
    /**
     * Created in initView; getDrugKeepRecordModel returns null before that.
     */
    private DrugKeepRecordModel drugKeepRecordModel;
    /**
     * Numeric role code read from the "approleCode" preference; it decides whether the add button
     * and the tab listener are installed.
     */
    private int role;

    public DrugKeepRecordModel getDrugKeepRecordModel() {
        return drugKeepRecordModel;
    }

    @Override
    public void initView() {
        setChildTitle("药品档案");

        drugKeepRecordModel = new DrugKeepRecordModelImpl();
        setLeftButtonBackground(R.drawable.back);
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        // The preference must hold a decimal integer string; otherwise Integer.valueOf throws
        // NumberFormatException, including when the value is null.
        role = Integer.valueOf(preferencesUtil.get("approleCode"));
        // Users with either GOV_DRUG role get no add button, so the screen is view-only for them;
        // everyone else starts on tab 0 with a button that opens DrugRecordDetailActivity.
        if (role != RoleEnum.GOV_DRUG_CITY.getRoleCode() && role != RoleEnum
                .GOV_DRUG_COUNTY.getRoleCode()) {
            setRightButtonVisibility(View.VISIBLE);
            setRightButtonBackground(R.drawable.add);
            setRightButton(new BaseRightClickListener() {
                @Override
                public void RightButtonClick(View v) {
                    // onActivityResult matches request code 111 and refreshes the record page when
                    // the detail screen returns RESULT_OK.
                    startActivityForResult(new Intent(NewDrugQualiActivity.this, DrugRecordDetailActivity
                            .class), 111);
                }
            });
        }
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        mTabs = findViewById(R.id.tabs);
        mPagers = findViewById(R.id.pager);
        // There are only two pages, so a limit of 2 keeps both fragments alive while the user
        // switches tabs.
        mPagers.setOffscreenPageLimit(2);
        adapter = new QualificationAdapter(getSupportFragmentManager());
        mPagers.setAdapter(adapter);
        mTabs.setViewPager(mPagers);
        // Converts the sp value from resources to pixels; for example, 14 sp at a scaled density
        // of 2.0 gives 28.0, which the cast turns into 28, dropping any fraction.
        final int textSize = (int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_SP, getResources().getInteger(R.integer.tab_text_size), getResources
                        ().getDisplayMetrics());
        mTabs.setTextSize(textSize);
        mTabs.setSelectItem(0);
        mPagers.setCurrentItem(0);
        // Same role check as above: only roles that have the add button get a listener that
        // retargets it per tab.
        if (role != RoleEnum.GOV_DRUG_CITY.getRoleCode() && role != RoleEnum.GOV_DRUG_COUNTY
                .getRoleCode()) {
            mTabs.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener
                    () {
                @Override
                public void onClick(int position) {
                    // Tab 0 points the button at DrugRecordDetailActivity with code 111, and tab 1
                    // points it at AddDrugArchiveActivity with code 222. Any other position leaves
                    // the last target in place.
                    if (position == 0) {
                        setRightButtonVisibility(View.GONE);
                        setRightButtonVisibility(View.VISIBLE);
                        setRightButtonBackground(R.drawable.add);
                        setRightButton(new BaseRightClickListener() {
                            @Override
                            public void RightButtonClick(View v) {
                                startActivityForResult(new Intent(NewDrugQualiActivity.this,
                                        DrugRecordDetailActivity.class), 111);
                            }
                        });
                    } else if (position == 1) {
                        setRightButtonBackground(R.drawable.add);
                        setRightButton(new BaseRightClickListener() {
                            @Override
                            public void RightButtonClick(View v) {
                                startActivityForResult(new Intent(NewDrugQualiActivity.this,
                                        AddDrugArchiveActivity.class), 222);
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * Prefers the enterprise passed in the "enterpryBensinesBean" extra. Without that extra it
     * falls back to the enterprise held by ImApplication.
     */
    public Long getEntryId() {
        if (getIntent().hasExtra("enterpryBensinesBean")) {
            return ((EnterpryBensinesBean) getIntent().getSerializableExtra("enterpryBensinesBean"))
                    .getEnterpriseId();
        }
        return ImApplication.getEnterpryInfo().getEnterpriseId();
    }

    /**
     * Serves the two pages and keeps its own references to them, so the activity can call refresh
     * on the instances in use.
     */
    class QualificationAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"药品备案", "药品信息"};
        private DrugRecordFragment drugRecordFragment;
        private DrugArchiveFragment drugArchiveFragment;

        QualificationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid positions are 0 and 1; any other index throws ArrayIndexOutOfBoundsException.
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment is created once and then reused; positions other than 0 and 1 fall
            // back to the record fragment.
            switch (position) {
                case 0:
                    if (drugRecordFragment == null) {
                        drugRecordFragment = new DrugRecordFragment();
                    }
                    return drugRecordFragment;
                case 1:
                    if (drugArchiveFragment == null) {
                        drugArchiveFragment = new DrugArchiveFragment();
                    }
                    return drugArchiveFragment;
                default:
                    if (drugRecordFragment == null) {
                        drugRecordFragment = new DrugRecordFragment();
                    }
                    return drugRecordFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reattaches a fragment the FragmentManager already holds without
            // calling getItem, for example after a configuration change. The cached fields are
            // overwritten here so they point at the instance actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 1) {
                drugArchiveFragment = (DrugArchiveFragment) fragment;
            } else if (position == 0) {
                drugRecordFragment = (DrugRecordFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_qualification_archive;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen changes nothing, so no refresh is done.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 111:
                // getItem returns the cached field, which instantiateItem keeps pointed at the
                // attached fragment, so refresh reaches the page on screen.
                if (adapter.getItem(0) != null) {
                    ((DrugRecordFragment) adapter.getItem(0)).refresh();
                }
                break;
            case 222:
                if (adapter.getItem(1) != null) {
                    ((DrugArchiveFragment) adapter.getItem(1)).refresh();
                }
                break;
            default:
                break;
        }
    }

}
