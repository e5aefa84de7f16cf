/*
 * Hosts five record tabs in a pager: veterinary drugs, feed, disinfection, inspection and testing,
 * and pollution treatment. It owns the model and the status filter that the tab fragments read
 * through the public getters on each request. isSelected tracks the current tab from swipes and
 * tab clicks. The add button uses it to open the matching entry screen, and the search row uses it
 * to refresh that tab. The status text opens a filter dialog that rewrites status. OK results from
 * the disinfection and inspection entry screens refresh those two tabs through findTabFragment.
 */
package com.mz.djt.ui.task.yzda.CurrentEntryCenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.R;
import com.mz.djt.bean.ChooseBean;
import com.mz.djt.model.CurrentEntryCenterModel;
import com.mz.djt.model.CurrentEntryCenterModelmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddCheckoutActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddDisinfectActivity;
import com.mz.djt.ui.task.yzda.GovernCenter.AddGovenActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.AddFeedActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.AddVeterinaryDrugs;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.ui.dialog.ChooseDialog;

import java.util.ArrayList;
import java.util.List;

public class CurrentEntryCenterActivity extends BaseActivity implements View.OnClickListener {
    private AdvancedPagerSlidingTabStrip apst_currentEntry;
    private CustomViewPager custom_currentEntry;
    private CurrentEntryAdapter adapter;
    private TextView tv_currentEntry_search;
    private CurrentEntryCenterModel model;

    /**
     * Empty means no filter; otherwise it holds "0" or "1" from the chosen dialog entry. Fragments
     * read it on every fetch, so a new value applies from their next request.
     */
    private String status = "";

    /**
     * Index 0 to 4 of the current tab, matching TITLES order; written by the page-change listener
     * and by tab clicks.
     */
    private int isSelected = 0;
    private int isSelect = 0;

    public String getStatus() {
        return status;
    }

    /**
     * Assigned in initView; fragments dereference it in getData, so it must be set before any of
     * them fetch.
     */
    public CurrentEntryCenterModel getCurrentEntryCenterModel() {
        return model;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_current_entry_center;
    }

    @Override
    public void initView() {
        setChildTitle("日常记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        // Tabs 2 and 3 start their entry screens for result with request codes 101 and 102, which
        // onActivityResult maps back to refreshing those tabs; the other tabs start plainly, so
        // nothing here refreshes them when the entry screen closes.
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View view) {
                if (isSelected == 0) {
                    startActivity(AddVeterinaryDrugs.class, null);
                } else if (isSelected == 1) {
                    startActivity(AddFeedActivity.class, null);
                } else if (isSelected == 2) {
                    Intent intent = new Intent(CurrentEntryCenterActivity.this, AddDisinfectActivity.class);
                    startActivityForResult(intent, 101);
                } else if (isSelected == 3) {
                    Intent intent = new Intent(CurrentEntryCenterActivity.this, AddCheckoutActivity.class);
                    startActivityForResult(intent, 102);
                } else if (isSelected == 4) {
                    startActivity(AddGovenActivity.class, null);
                }
            }
        });

        model = new CurrentEntryCenterModelmp();

        custom_currentEntry = (CustomViewPager) findViewById(R.id.pager_currentEntryCenter);
        apst_currentEntry = (AdvancedPagerSlidingTabStrip) findViewById(R.id.apst_currentEntryCenter);
        findViewById(R.id.rl_currentEntryCenter_search).setOnClickListener(this);

        tv_currentEntry_search = (TextView) findViewById(R.id.tv_currentEntryCenter_search);
        tv_currentEntry_search.setOnClickListener(this);

        adapter = new CurrentEntryAdapter(getSupportFragmentManager());

        // With five tabs, a limit of 5 keeps every created tab fragment alive, so page counters
        // and loaded lists survive tab switches.
        custom_currentEntry.setOffscreenPageLimit(5);
        custom_currentEntry.setAdapter(adapter);
        custom_currentEntry.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                isSelected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        apst_currentEntry.setViewPager(custom_currentEntry);
        // Tab clicks set isSelected here as well as through the page-change listener.
        apst_currentEntry.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                isSelected = position;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_currentEntryCenter_search:
                // The search row reloads only the visible tab, and that reload is how a newly
                // chosen status takes effect, since the dialog does not reload anything itself.
                // Each cast must match getItem's mapping for that position.
                switch (isSelected) {
                    case 0:
                        ((VeterinaryDrugRecordDailyFragment) adapter.getItem(isSelected)).RefreshData();
                        break;
                    case 1:
                        ((BreadRecordDailyFragment) adapter.getItem(isSelected)).RefreshData();
                        break;
                    case 2:
                        ((DisinfectRecordDailyFragment) adapter.getItem(isSelected)).RefreshData();
                        break;
                    case 3:
                        ((CheckOutDailyFragment) adapter.getItem(isSelected)).RefreshData();
                        break;
                    case 4:
                        ((PollutionRecordDailyFragment) adapter.getItem(isSelected)).RefreshData();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_currentEntryCenter_search:
                List<ChooseBean> choose = new ArrayList<>();
                // Pre-checks the entry matching the current status; any value other than "" and
                // "0" checks "已生效". The third argument is the id that onConfirm turns back into
                // status.
                if (status.equals("")) {
                    choose.add(new ChooseBean(true, "全部", 2));
                    choose.add(new ChooseBean(false, "未提交", 0));
                    choose.add(new ChooseBean(false, "已生效", 1));
                } else if (status.equals("0")) {
                    choose.add(new ChooseBean(false, "全部", 2));
                    choose.add(new ChooseBean(true, "未提交", 0));
                    choose.add(new ChooseBean(false, "已生效", 1));
                } else {
                    choose.add(new ChooseBean(false, "全部", 2));
                    choose.add(new ChooseBean(false, "未提交", 0));
                    choose.add(new ChooseBean(true, "已生效", 1));
                }
                new ChooseDialog<ChooseBean>(CurrentEntryCenterActivity.this, "记录筛选", choose, new ChooseDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(List chooseBeen) {
                        // Each chosen entry overwrites the label and status, so with several the
                        // last wins; id 2 maps back to the empty filter. Example: choosing "未提交"
                        // (id 0) sets status to "0".
                        if (chooseBeen != null && chooseBeen.size() > 0) {
                            for (int i = 0; i < chooseBeen.size(); i++) {
                                ChooseBean bean = (ChooseBean) chooseBeen.get(i);
                                tv_currentEntry_search.setText(bean.getTypename());
                                if (bean.getId() == 2) {
                                    status = "";
                                } else {
                                    status = String.valueOf(bean.getId());
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed entry screen leaves the lists unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 101:
                findTabFragment(DisinfectRecordDailyFragment.class, 2).RefreshData();
                break;
            case 102:
                findTabFragment(CheckOutDailyFragment.class, 3).RefreshData();
                break;
            default:
                break;
        }

    }

    /**
     * Prefers a fragment of the requested type already held by the FragmentManager, because
     * FragmentPagerAdapter reuses fragments it finds there. After recreation the adapter's cache
     * fields can be empty, and getItem would then make a new fragment with no view, whose
     * RefreshData does nothing. The position fallback must name a tab of that type or the cast
     * throws ClassCastException.
     */
    private <T extends Fragment> T findTabFragment(Class<T> type, int position) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
            }
        }
        return type.cast(adapter.getItem(position));
    }

    class CurrentEntryAdapter extends FragmentPagerAdapter {
        /**
         * The order fixes tab positions 0 to 4 and must match getItem's cases, the add-button
         * branches and the casts in onClick and onActivityResult.
         */
        private final String[] TITLES = {"兽药记录", "饲料记录", "消毒记录", "检验检测", "治污记录"};

        private VeterinaryDrugRecordDailyFragment veterinary;
        private BreadRecordDailyFragment breed;
        private DisinfectRecordDailyFragment disinfect;
        private CheckOutDailyFragment checkout;
        private PollutionRecordDailyFragment pollution;

        public CurrentEntryAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (veterinary == null) {
                        veterinary = new VeterinaryDrugRecordDailyFragment();
                    }
                    return veterinary;
                case 1:
                    if (breed == null) {
                        breed = new BreadRecordDailyFragment();
                    }
                    return breed;
                case 2:
                    if (disinfect == null) {
                        disinfect = new DisinfectRecordDailyFragment();
                    }
                    return disinfect;
                case 3:
                    if (checkout == null) {
                        checkout = new CheckOutDailyFragment();
                    }
                    return checkout;
                case 4:
                    if (pollution == null) {
                        pollution = new PollutionRecordDailyFragment();
                    }
                    return pollution;
                default:
                    if (veterinary == null) {
                        veterinary = new VeterinaryDrugRecordDailyFragment();
                    }
                    return veterinary;

            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes TITLES directly, so only positions below getCount are valid.
            return TITLES[position];
        }
    }
}
