/*
 * Main screen for the role chosen on the entry screen. initView binds views, removes fragments the
 * manager restored into the content container, stores the role in preferences, picks a bottom menu
 * for it and shows the news fragment. Each navigation item calls a show method that begins a
 * transaction, hides every fragment created so far, then adds its own fragment on first use or
 * shows the kept one, and finally updates the toolbar. Fragments are created lazily and kept in
 * fields, and hideFragment checks each field, so a new fragment field also needs a check there.
 */
package com.mz.djt.ui.test;

import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.archivesTown.TownFileListFragment;
import com.mz.djt.ui.home.GovHomeFragment;
import com.mz.djt.ui.home.NewsFragment;
import com.mz.djt.ui.material.MaterialFragment;
import com.mz.djt.ui.me.MeFragment;
import com.mz.djt.ui.task.shda.RetailFarmDetailsActivity;
import com.mz.djt.ui.task.shda.RetailFarmListFragment;
import com.mz.djt.ui.task.shda.yzcda.RetailYzcAccountFragment;
import com.mz.djt.utils.BottomNavigationViewHelper;
import com.mz.djt.utils.PreferencesUtil;

public class TestMainActivity extends BaseActivity {
    /**
     * Extra key for the integer role code that TestEntranceActivity sends.
     */
    public static String ROLE = "role";
    @BindView(R.id.content)
    FrameLayout frameLayout;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    private GovHomeFragment govHomeFragment;
    private NewsFragment newsFragment;
    private MeFragment meFragment;
    private RetailFarmListFragment retailFarmListFragment;
    private RetailYzcAccountFragment retailYzcAccountFragment;
    private FragmentManager mFragmentManager;
    /**
     * Each show method reassigns this and commits it before returning.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * Kept so onDestroy can release the bindings made in initView.
     */
    private Unbinder mUnbinder;
    private MaterialFragment materialFragment;
    /**
     * Holds a TownFileListFragment, which is shown only for TOWN_WATCHER.
     */
    private TownFileListFragment mVillageVetListFragment;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // The right toolbar button is hidden on every switch; only the yzcda view and the
            // village-vet archive view turn it back on.
            setRightButtonVisibility(View.GONE);
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    showNewsFragment();
                    return true;
                case R.id.navigation_wz:
                    showRetailSourceFragment();
                    return true;
                case R.id.navigation_shda:
                    showRetailArchivesFragment();
                    return true;
                case R.id.navigation_wd:
                    showMeFragment();
                    return true;
                case R.id.navigation_yzcda:
                    showYzcdaFragment();
                    return true;
            }
            // Unknown ids return false, so the navigation view does not mark them as selected.
            return false;
        }
    };


    @Override
    public void initView() {
        // Binding comes first because navigation is used below.
        mUnbinder = ButterKnife.bind(this);
        setToolBarVisibility(View.VISIBLE);
        mFragmentManager = getSupportFragmentManager();
        // Fragments restored into R.id.content after recreation are dropped, since the fields
        // that track them start out empty.
        List<Fragment> restoredFragments = mFragmentManager.getFragments();
        // The null check covers a manager that returns no list.
        if (restoredFragments != null) {
            FragmentTransaction restoredTransaction = mFragmentManager.beginTransaction();
            for (Fragment fragment : restoredFragments) {
                if (fragment != null && fragment.getId() == R.id.content) {
                    // Only fragments placed in R.id.content are removed; any others stay.
                    restoredTransaction.remove(fragment);
                }
            }
            // commitNow applies the removal immediately, so the add in showNewsFragment starts
            // from an empty container instead of stacking on a restored fragment.
            restoredTransaction.commitNow();
        }
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // A missing extra gives 0, which inflateBottomMenu compares against the role codes like
        // any other value; with no match the layout's own menu stays.
        int role = getIntent().getIntExtra(ROLE, 0);
        // Stored as a string under "approleCode" so showRetailArchivesFragment can read the role
        // without the intent.
        new PreferencesUtil(this).put("approleCode",String.valueOf(role));
        inflateBottomMenu(role);
        // News is shown first, whatever menu was chosen.
        showNewsFragment();
    }

    private void inflateBottomMenu(int role) {
        // Clearing before inflating keeps the new items from being appended to the existing menu,
        // and shift mode is disabled again for the freshly inflated items.
        if (role == RoleEnum.VILLAGE_VET.getRoleCode() || role == RoleEnum.TOWN_WATCHER.getRoleCode()) {
            navigation.getMenu().clear();
            navigation.inflateMenu(R.menu.rural_navigation);
            BottomNavigationViewHelper.disableShiftMode(navigation);
        } else if (role == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {
            navigation.getMenu().clear();
            navigation.inflateMenu(R.menu.rural_yangzhichang_navigation);
            BottomNavigationViewHelper.disableShiftMode(navigation);
        }
    }

    /**
     * 切换Fragment
     */
    private void showNewsFragment() {
        // Every show method follows this pattern: hide all known fragments in one transaction, add
        // on first use or show the kept instance, then commit once.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(mFragmentTransaction);
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
            // Added to R.id.content, which initView emptied after recreation.
            mFragmentTransaction.add(R.id.content, newsFragment);
        } else {
            mFragmentTransaction.show(newsFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("新闻列表");
    }

    /**
     * 我的养殖档案
     */
    private void showYzcdaFragment() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(mFragmentTransaction);

        if (retailYzcAccountFragment == null) {
            retailYzcAccountFragment = new RetailYzcAccountFragment();
            mFragmentTransaction.add(R.id.content, retailYzcAccountFragment);
        } else {
            mFragmentTransaction.show(retailYzcAccountFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("养殖档案");
        // Restores the right button that the navigation listener hid just before this method ran.
        setRightTextViewContent("编辑");
        setRightButtonVisibility(View.VISIBLE);
    }

    public void showRetailSourceFragment() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(mFragmentTransaction);
        if (materialFragment == null) {
            materialFragment = new MaterialFragment();
            mFragmentTransaction.add(R.id.content, materialFragment);
        } else {
            mFragmentTransaction.show(materialFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("物资");
    }

    public void showRetailArchivesFragment() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(mFragmentTransaction);
        // Reads back the role that initView stored; Integer.valueOf throws if the stored text is
        // not a number.
        int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        // VILLAGE_VET gets the retail farm list with an add button, and TOWN_WATCHER gets the town
        // file list. For any other role nothing is added, so after hideFragment the container
        // shows no fragment.
        if (role==RoleEnum.VILLAGE_VET.getRoleCode()) {
            if (retailFarmListFragment == null) {
                retailFarmListFragment = new RetailFarmListFragment();
                mFragmentTransaction.add(R.id.content, retailFarmListFragment);
            } else {
                mFragmentTransaction.show(retailFarmListFragment);
            }
            setRightButtonVisibility(View.VISIBLE);
            // Opens RetailFarmDetailsActivity with request code 666 through a base-class helper.
            setRightButton(view -> TestMainActivity.this.startActivityForResult(RetailFarmDetailsActivity.class, null, 666));
            setRightButtonBackground(R.drawable.add);
            setChildTitle("我的散户");
        } else if(role==RoleEnum.TOWN_WATCHER.getRoleCode()){
            if (mVillageVetListFragment == null) {
                mVillageVetListFragment = new TownFileListFragment();
                mFragmentTransaction.add(R.id.content, mVillageVetListFragment);
            } else {
                mFragmentTransaction.show(mVillageVetListFragment);
            }
            setChildTitle("防疫员");
        }
        mFragmentTransaction.commit();
        // The left button is set up for every role here, and hideFragment makes it invisible on
        // the next switch.
        setLeftButtonVisibility(View.VISIBLE);
        setLeftTextVisibility(View.GONE);
        setLeftButtonBackground(R.drawable.retail_account);
        setLeftImageScaleY(2.5f);
        setLeftImageScaleX(2.5f);
        // Only village vets have a retail farm list, so for TOWN_WATCHER the click does nothing.
        setLeftButton(view -> {
            if (retailFarmListFragment != null) {
                retailFarmListFragment.openDrawer();
            }
        });
    }




    public void showMeFragment() {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(mFragmentTransaction);

        if (meFragment == null) {
            meFragment = new MeFragment();
            mFragmentTransaction.add(R.id.content, meFragment);
        } else {
            mFragmentTransaction.show(meFragment);
        }
        mFragmentTransaction.commit();
        setChildTitle("我的");
    }

    /**
     * 隐藏fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The left button is hidden on every switch; showRetailArchivesFragment shows it again
        // after calling this.
        setLeftButtonVisibility(View.INVISIBLE);
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
        if (govHomeFragment != null) {
            transaction.hide(govHomeFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
        if (retailFarmListFragment != null) {
            transaction.hide(retailFarmListFragment);
        }
        if (materialFragment != null) {
            transaction.hide(materialFragment);
        }
        if (mVillageVetListFragment != null) {
            transaction.hide(mVillageVetListFragment);
        }
        if (retailYzcAccountFragment != null) {
            transaction.hide(retailYzcAccountFragment);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is null if initView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public int getChildLayoutId() {
        // Returns the layout id that BaseActivity uses for this screen's content.
        return R.layout.activity_test_main;
    }
}
