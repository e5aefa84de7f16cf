/*
 * Shows one retail farm's account: a header with the farm name, phone, today's date and the
 * immunization season, three tabs for stock, immunization and ear-tag records, and a side drawer
 * of stock and immunization totals. initView binds the views, reads the selected farm from the
 * application and builds the tab fragments from that farm's data. It then loads the totals once,
 * and the drawer reloads them each time it opens. Clicking a tab also changes the host activity's
 * title.
 */
package com.mz.djt.ui.task.shda.yzcda;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.model.RetailModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.MainActivity;
import com.mz.djt.ui.task.shda.RetailFarmListFragment;
import com.mz.djt.ui.task.shda.account.EarMarkFragment;
import com.mz.djt.ui.task.shda.account.NewImmuneFragment;
import com.mz.djt.ui.task.shda.account.NewStockFragment;
import com.mz.djt.ui.task.tzjy.TabsWithFragmentPagerAdapter;
import com.mz.djt.utils.CustomViewPager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class RetailYzcAccountFragment extends BaseFragment {
    public static final String RETAIL_FARM = "retailFarmId";

    @BindView(R.id.owner)
    TextView owner;
    Unbinder unbinder;
    @BindView(R.id.time)
    TextView dateTime;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.phone)
    TextView mobile;
    @BindView(R.id.border)
    View border;
    Unbinder unbinder1;
    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    CustomViewPager pager;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    /**
     * The farm whose account is shown, taken from the application in initView; all three tab
     * fragments are built from it.
     */
    private RetailsFarmListItemBean itemBean;
    /**
     * Index of the most recently clicked tab, set in the tab click listener.
     */
    private int selected = 0;

    @BindView(R.id.stock_pig)
    TextView stockPig;
    @BindView(R.id.stock_cow)
    TextView stockCow;
    @BindView(R.id.stock_sheep)
    TextView stockSheep;
    @BindView(R.id.stock_chicken)
    TextView stockChicken;
    @BindView(R.id.stock_duck)
    TextView stockDuck;
    @BindView(R.id.stock_goose)
    TextView stockGoose;
    @BindView(R.id.stock_other)
    TextView stockOther;
    @BindView(R.id.immune_pig)
    TextView immunePig;
    @BindView(R.id.immune_cow)
    TextView immuneCow;
    @BindView(R.id.immune_sheep)
    TextView immuneSheep;
    @BindView(R.id.immune_chicken)
    TextView immuneChicken;
    @BindView(R.id.immune_duck)
    TextView immuneDuck;
    @BindView(R.id.immune_goose)
    TextView immuneGoose;
    @BindView(R.id.immune_other)
    TextView immuneOther;

    private ActionBarDrawerToggle drawerbar;

    private MainActivity mainActivity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retail_farm_account;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the host to be MainActivity; the reference is used to change the title
        // when a tab is clicked.
        mainActivity = (MainActivity) getBaseActivity();

        itemBean = ImApplication.getRetailsFarmListItemBean();
        owner.setText("养殖场名称：" + itemBean.getFarmsName());
        mobile.setText("手机号：" + itemBean.getPhone());
        dateTime.setText("日期：" + DateUtil.getYYYY_MM_DD(System.currentTimeMillis()));

        // getMM gives the month as text, which is parsed to a number. A month before 6, such as
        // 05, gives the spring campaign label; 06 or later gives the autumn one.
        if (Integer.valueOf(DateUtil.getMM(System.currentTimeMillis())) < 6) {
            type.setText("免疫类型：春防");
        } else {
            type.setText("免疫类型：秋防");
        }

        List<TabsWithFragmentPagerAdapter.TitleWhitFragment> titles = new ArrayList<>();
        // One Bundle holding the farm id and the whole farm bean is handed to all three fragments
        // as their arguments.
        Bundle bundle = new Bundle();
        bundle.putLong("farmId", itemBean.getFarmsId());
        bundle.putParcelable("itemBean", itemBean);
        NewStockFragment stockFragment = new NewStockFragment();
        stockFragment.setArguments(bundle);
        NewImmuneFragment immuneFragment = new NewImmuneFragment();
        immuneFragment.setArguments(bundle);
        EarMarkFragment earMarkFragment = new EarMarkFragment();
        earMarkFragment.setArguments(bundle);
        TabsWithFragmentPagerAdapter.TitleWhitFragment titleWhitFragmentStock = new
                TabsWithFragmentPagerAdapter.TitleWhitFragment("存栏", stockFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment titleWhitFragmentIminne = new
                TabsWithFragmentPagerAdapter.TitleWhitFragment("免疫", immuneFragment);
        TabsWithFragmentPagerAdapter.TitleWhitFragment titleWhitFragmentEarMark = new
                TabsWithFragmentPagerAdapter.TitleWhitFragment("已佩标", earMarkFragment);

        // The order of these adds sets the tab order: stock at 0, immune at 1, ear tags at 2. The
        // click listener below relies on that order when it picks a title.
        titles.add(titleWhitFragmentStock);
        titles.add(titleWhitFragmentIminne);
        titles.add(titleWhitFragmentEarMark);

        TabsWithFragmentPagerAdapter pagerAdapter = new TabsWithFragmentPagerAdapter(getChildFragmentManager(),
                titles);
        // A limit of 3 covers all three pages, so none is destroyed while the user switches tabs.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        tabs.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int index) {
                // Titles follow the tab order built above; an index other than 0 to 2 leaves the
                // title unchanged.
                selected = index;
                if (mainActivity != null) {
                    if (index == 0) {
                        mainActivity.changeTitle("畜禽基础存栏信息");
                    } else if (index == 1) {
                        mainActivity.changeTitle("畜禽免疫登记信息");
                    } else if (index == 2) {
                        mainActivity.changeTitle("免疫存栏信息");
                    }
                }
            }
        });

        // Loads the totals once now; initEvent then adds a reload on each opening of the drawer.
        getTotalData();
        initEvent();
    }


    /**
     * Toggles the start-side drawer. drawer is null once the view bindings are cleared, so the
     * call then does nothing.
     */
    public void openDrawer() {
        if (drawer != null) {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                drawer.openDrawer(Gravity.START);
            }
        }
    }

    private void initEvent() {
        // The toggle doubles as the drawer listener, so opening the drawer fetches fresh totals
        // every time.
        drawerbar = new ActionBarDrawerToggle(getBaseActivity(), drawer, R.mipmap.icon,
                R.string.adorn_sign, R.string.adorn_sign) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                RetailYzcAccountFragment.this.getTotalData();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        drawer.setDrawerListener(drawerbar);
    }

    /**
     * Requests farm totals and fills the drawer. The response node cunlan fills the stock counts
     * and mianyi fills the immunization counts, each parsed into a RetailTotalData. A null
     * response changes nothing, and a section that parses to null leaves its seven fields as they
     * were.
     */
    private void getTotalData() {
        new RetailModelImp().getRetailTotalQuantity(
                response -> {
                    if (response != null) {
                        RetailFarmListFragment.RetailTotalData dataCun = GsonUtil.json2Obj(
                                GsonUtil.parseJsonGetNode(response, "cunlan").toString(),
                                RetailFarmListFragment.RetailTotalData.class);
                        RetailFarmListFragment.RetailTotalData dataMian = GsonUtil.json2Obj(
                                GsonUtil.parseJsonGetNode(response, "mianyi").toString(),
                                RetailFarmListFragment.RetailTotalData.class);

                        // The update is posted with zero delay, so it runs on a later pass of the
                        // Handler's looper. getActivity() is read at that point; if the fragment
                        // has been detached by then, nothing is updated.
                        new Handler().postDelayed(() -> { if (getActivity() != null) getActivity().runOnUiThread(() -> {
                            if (dataCun != null) {

                                // Appending an empty string turns each count into text; an int
                                // handed straight to setText would be taken as a string resource
                                // id.
                                stockPig.setText(dataCun.getPig() + "");
                                stockCow.setText(dataCun.getOx() + "");
                                stockSheep.setText(dataCun.getSheep() + "");
                                stockChicken.setText(dataCun.getChicken() + "");
                                stockDuck.setText(dataCun.getDuck() + "");
                                stockGoose.setText(dataCun.getGoose() + "");
                                stockOther.setText(dataCun.getOther() + "");
                            }

                            if (dataMian != null) {

                                immunePig.setText(dataMian.getPig() + "");
                                immuneCow.setText(dataMian.getOx() + "");
                                immuneSheep.setText(dataMian.getSheep() + "");
                                immuneChicken.setText(dataMian.getChicken() + "");
                                immuneDuck.setText(dataMian.getDuck() + "");
                                immuneGoose.setText(dataMian.getGoose() + "");
                                immuneOther.setText(dataMian.getOther() + "");
                            }


                        }); }, 0);
                    }
                },
                volleyError -> {
                    // In offline mode failures stay silent; otherwise the error is shown in a
                    // toast.
                    if (!ImApplication.offlineMode)
                        getBaseActivity().showToast("数据获取失败,error:" + volleyError);
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if initView never ran; unbinding clears every bound view field.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
