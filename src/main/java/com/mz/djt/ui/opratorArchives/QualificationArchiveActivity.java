/*
 * Hosts the qualification archive screen: a two-tab pager with the enterprise archive page first
 * and the pharmacist staff page second, plus a title-bar right button whose action follows the
 * selected tab. initView reads the stored role code and wires the pager and tabs. For roles other
 * than the city and county government drug roles, it also shows the right button and swaps its
 * icon and action on tab clicks. Results of activities started from the pages come back through
 * onActivityResult, which casts the adapter's cached fragments to forward a refresh or a picked
 * address.
 */
package com.mz.djt.ui.opratorArchives;

import android.app.Activity;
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
import com.mz.djt.model.DrugQualificationModel;
import com.mz.djt.model.DrugQualificationModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.PreferencesUtil;

public class QualificationArchiveActivity extends BaseActivity {
    private AdvancedPagerSlidingTabStrip mTabs;
    private CustomViewPager mPagers;

    private QualificationAdapter adapter;
    private DrugQualificationModel drugQualificationModel;
    /**
     * Role code read from preferences in initView; it decides whether the right button and its
     * tab-based switching are set up.
     */
    private int role;

    /**
     * Returns the model created in initView, so it is null before initView has run.
     */
    public DrugQualificationModel getDrugKeepRecordModel() {
        return drugQualificationModel;
    }

    @Override
    public void initView() {
        role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        if (role != RoleEnum.GOV_DRUG_CITY.getRoleCode() && role != RoleEnum.GOV_DRUG_COUNTY.getRoleCode()) {
            setRightButtonVisibility(View.VISIBLE);
            setRightButtonBackground(R.drawable.update_img);
            setRightButton(new BaseRightClickListener() {
                @Override
                public void RightButtonClick(View view) {
                    // Tab 0 is the starting tab, so the first right-button action asks the
                    // enterprise page to enter update mode through canUpdate.
                    if (adapter.getItem(0) != null) {
                        ((OperQualiFragment) adapter.getItem(0)).canUpdate();
                    }
                }
            });
        }
        drugQualificationModel = new DrugQualificationModelImpl();

        setChildTitle("资质档案");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        mTabs = findViewById(R.id.tabs);
        mPagers = (CustomViewPager) findViewById(R.id.pager);
        // A limit of 2 covers both pages, so switching tabs keeps the other page's view alive.
        mPagers.setOffscreenPageLimit(2);
        adapter = new QualificationAdapter(getSupportFragmentManager());

        mPagers.setAdapter(adapter);
        mTabs.setViewPager(mPagers);
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getResources()
                .getInteger(R.integer.tab_text_size), getResources().getDisplayMetrics()));
        mTabs.setSelectItem(0);
        mPagers.setCurrentItem(0);

        // The tab listener is set only for the same roles as above; for the government drug roles
        // this code never shows the right button, and tab clicks leave the title bar unchanged.
        if (role != RoleEnum.GOV_DRUG_CITY.getRoleCode() && role != RoleEnum.GOV_DRUG_COUNTY.getRoleCode()) {
            mTabs.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
                @Override
                public void onClick(int position) {
                    if (position == 0) {
                        setRightButtonVisibility(View.GONE);
                        setRightButtonVisibility(View.VISIBLE);
                        setRightButtonBackground(R.drawable.update_img);
                        setRightButton(new BaseRightClickListener() {
                            @Override
                            public void RightButtonClick(View view) {
                                if (adapter.getItem(0) != null) {
                                    ((OperQualiFragment) adapter.getItem(0)).canUpdate();
                                }
                            }
                        });
                    } else if (position == 1) {
                        // On the staff tab the same button becomes an add button, whose result
                        // arrives in onActivityResult under request code 111 and refreshes the
                        // staff page.
                        setRightButtonBackground(R.drawable.add);
                        setRightButton(new BaseRightClickListener() {
                            @Override
                            public void RightButtonClick(View view) {
                                startActivityForResult(new Intent(QualificationArchiveActivity.this, StaffDetailActivity.class), 111);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The enterprise id comes from the launching intent's "enterpryBensinesBean" extra when
     * present, otherwise from the enterprise info held by ImApplication.
     */
    public Long getEntryId() {
        Long entryId;
        if (getIntent().hasExtra("enterpryBensinesBean")) {
            EnterpryBensinesBean enterpryBeansinessInfo = (EnterpryBensinesBean) getIntent().getSerializableExtra("enterpryBensinesBean");
            entryId = enterpryBeansinessInfo.getEnterpriseId();
        } else {
            entryId = ImApplication.getEnterpryInfo().getEnterpriseId();
        }
        return entryId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped, whatever its request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 111:
                if (adapter.getItem(1) != null) {
                    ((StaffFragment) adapter.getItem(1)).refresh();
                }
                break;
            case 112:
                // An address is forwarded only if all three extras are present; longitude and
                // latitude are read as doubles, with 0 as the fallback, and turned into strings,
                // for example 120.5 becomes "120.5".
                if (data.hasExtra("address") && data.hasExtra("longitude") && data.hasExtra("latitude")) {
                    if (adapter.getItem(0) != null) {
                        ((OperQualiFragment) adapter.getItem(0)).setAddress(data.getStringExtra("address"), data.getDoubleExtra("longitude", 0) + "", data.getDoubleExtra("latitude", 0) + "");
                    }
                }
                break;
            // Request code 999 is handled like 111 and reloads the staff page.
            case 999:
                if (adapter.getItem(1) != null) {
                    ((StaffFragment) adapter.getItem(1)).refresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_qualification_archive;
    }

    /**
     * Caches the two page fragments so that the activity can cast getItem(0) to OperQualiFragment
     * and getItem(1) to StaffFragment; TITLES fixes both the tab labels and the page count.
     */
    class QualificationAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = {"企业档案", "药师档案"};
        private OperQualiFragment operQualiFragment;
        private StaffFragment staffFragment;

        QualificationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (operQualiFragment == null) {
                        operQualiFragment = new OperQualiFragment();
                    }
                    return operQualiFragment;
                case 1:
                    if (staffFragment == null) {
                        staffFragment = new StaffFragment();
                    }
                    return staffFragment;
                // getCount returns 2, so this case is not reached by the pager; it still returns
                // the first page rather than null.
                default:
                    if (operQualiFragment == null) {
                        operQualiFragment = new OperQualiFragment();
                    }
                    return operQualiFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the FragmentManager already holds, for
            // example after the activity is recreated, and calls getItem only when none exists.
            // Storing the returned fragment keeps the cached fields pointing at the fragments
            // actually shown, which the casts in the activity rely on.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 1) {
                staffFragment = (StaffFragment) fragment;
            } else {
                operQualiFragment = (OperQualiFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
