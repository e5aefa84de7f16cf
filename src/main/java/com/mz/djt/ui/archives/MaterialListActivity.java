/*
 * Shows a paged list of archive records for the signed-in government user's area. The list is
 * filtered by a name text and a set of type codes chosen in a right-hand drawer. initView picks
 * the starting area and level from the user's level, loads county choices for city-level users,
 * then triggers a refresh. Refresh resets to page 1 and load-more advances the page; both go
 * through getData, which replaces or appends rows and records whether the last page was reached.
 * The filter text, typeList, selectedAreaId and areaType are shared state read by every request,
 * and the filter button re-runs the refresh with whatever they hold at that moment.
 */
package com.mz.djt.ui.archives;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.model.ArchiveMapModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.farm_list)
    RecyclerView farmList;
    @BindView(R.id.area_content)
    GridLayout areaContent;
    @BindView(R.id.area_container)
    CardView areaContainer;
    @BindView(R.id.cb_fkzhb)
    CheckBox cbFKZHB;
    @BindView(R.id.supervision_factory)
    CheckBox supervisionFactory;
    @BindView(R.id.harmless_factory)
    CheckBox harmlessFactory;
    @BindView(R.id.butcher_factory)
    CheckBox butcherFactory;
    @BindView(R.id.drug_operator)
    CheckBox drugOperator;
    @BindView(R.id.zhu)
    CheckBox zhu;
    @BindView(R.id.niu)
    CheckBox niu;
    @BindView(R.id.yang)
    CheckBox yang;
    @BindView(R.id.ji)
    CheckBox ji;
    @BindView(R.id.ya)
    CheckBox ya;
    @BindView(R.id.e)
    CheckBox e;
    @BindView(R.id.type_container)
    GridLayout typeContainer;
    @BindView(R.id.filter)
    EditText filter;
    @BindView(R.id.filter_button)
    AppCompatButton filterButton;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.refresh_control)
    SmartRefreshLayout refreshControl;

    @BindView(R.id.dug_produce)
    CheckBox dugProduce;
    @BindView(R.id.feed_operator)
    CheckBox feedOperator;
    @BindView(R.id.feed_produce)
    CheckBox feedProduce;

    private Unbinder mUnbinder;
    private MyAdapter mAdapter;
    private String name = "";
    /**
     * Page requested by the next getData call, starting at 1; load-more raises it before the
     * request and a failed request lowers it again.
     */
    private int pageNum = 1;
    /**
     * Set after each successful page from the response's current and total page counts; load-more
     * stops requesting once it is true.
     */
    private boolean isLastPage = false;
    /**
     * Area id sent with every request; its meaning depends on areaType, and it is reassigned by
     * initView and by the area radio buttons.
     */
    private long selectedAreaId = 0;
    private int areaType = 2;//区域级别：1 省、2 市、3 县
    /**
     * The area radio button that is currently checked; the buttons sit in a GridLayout rather than
     * a radio group, so this reference is what keeps only one of them checked.
     */
    private RadioButton selectedbtn;
    private ArchiveMapModel mModel;
    /**
     * Type codes sent with list and region requests; the numbers match the codes named in
     * MaterialMap, e.g. 12 for the cbFKZHB box.
     */
    private List<Integer> typeList = new ArrayList<>(10);
    private List<Integer> farmTypes = new ArrayList<>();

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_farm_list;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("资源列表");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.ic_menu_black_24dp);
        // Toggles the filter drawer on the right edge: closes it if open, otherwise opens it.
        setRightButton(view -> {
            if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                drawer.closeDrawer(Gravity.RIGHT);
            } else {
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        mModel = ArchiveMapModel.getInstance();
        mAdapter = new MyAdapter();
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));
        farmList.setLayoutManager(new LinearLayoutManager(this));
        farmList.setAdapter(mAdapter);
        farmList.setHasFixedSize(true);

        setListeners();
        // Starts the type filter with code 12 before any box is toggled, so the first request
        // already carries it.
        typeList.add(12);
        refreshControl.setOnRefreshListener(this);
        refreshControl.setOnLoadmoreListener(this);
        // Without user info, or further down without the needed area id, initView returns before
        // autoRefresh, and the list stays empty until the user pulls to refresh.
        if (ImApplication.govUserInfoBean == null)
            return;
        int userLevel = ImApplication.govUserInfoBean.getUserLevel();
        // Level 1 uses the province; level 2 uses the city and adds a county picker; any other
        // level uses the county and hides the area picker, since there is no finer area to choose.
        if (userLevel == 1) {
            selectedAreaId = ImApplication.govUserInfoBean.getProvinceId();
            areaType = 1;
        } else if (userLevel == 2) {
            if (ImApplication.govUserInfoBean.getCityId() == null) return;
            selectedAreaId = ImApplication.govUserInfoBean.getCityId();
            areaType = 2;
            getAllRegions();
        } else {
            if (ImApplication.govUserInfoBean.getCountyId() == null) return;
            selectedAreaId = ImApplication.govUserInfoBean.getCountyId();
            areaType = 3;
            areaContainer.setVisibility(View.GONE);
        }

        // autoRefresh ends up in onRefresh, so the first page loads through the same path as a
        // manual pull.
        refreshControl.autoRefresh();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, so that getData replaces the rows rather than
        // appending to them.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // On the last page, load-more only ends the spinner and sends no request.
        if (isLastPage) {
            refreshLayout.finishLoadmore();
        } else {
            pageNum++;
            getData();
        }
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        filterButton.setOnClickListener(view -> {
            refreshControl.autoRefresh();
            drawer.closeDrawer(Gravity.RIGHT);
        });
        areaContent.setOnClickListener(view -> {
            if (view.getTag() != null) {
                selectedAreaId = (long) view.getTag();
            }
        });
        setCheckBoxListener(harmlessFactory, 1);
        setCheckBoxListener(butcherFactory, 2);
        setCheckBoxListener(supervisionFactory, 3);
        setCheckBoxListener(drugOperator, 4);
        setCheckBoxListener(zhu, 6);
        setCheckBoxListener(niu, 7);
        setCheckBoxListener(yang, 8);
        setCheckBoxListener(ji, 9);
        setCheckBoxListener(ya, 10);
        setCheckBoxListener(e, 11);
        setCheckBoxListener(cbFKZHB, 12);

        setCheckBoxListener(dugProduce, 13);
        setCheckBoxListener(feedOperator, 14);
        setCheckBoxListener(feedProduce, 15);
    }

    /**
     * Keeps typeList in step with one box: checking adds its code once, and unchecking removes it.
     */
    private void setCheckBoxListener(CheckBox checkBox, int type) {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!typeList.contains(type)) {
                    typeList.add(type);
                }
            } else {
                if (typeList.contains(type)) {
                    // The Integer cast makes remove drop the value; with a plain int, remove(12)
                    // would instead target index 12.
                    typeList.remove((Integer) type);
                }
            }
        });
    }

    /**
     * Fetches county entries for the user's city with the current typeList and fills the area
     * grid. It adds the city button first, checked, then one button per county labelled with its
     * count, e.g. name(5). Nothing is added unless the response code is 200.
     */
    private void getAllRegions() {
        mModel.getAllRegions(selectedAreaId, areaType, typeList,
                response -> {
                    int code = GsonUtil.parseJsonGetNode(response, "code").getAsInt();
                    if (code == 200) {
                        List<CustomPointMapActivity.AreaInfo> areaInfos =
                                GsonUtil.parseJsonArrayList(GsonUtil.parseJsonGetNode(response, "data").getAsJsonArray(),
                                        CustomPointMapActivity.AreaInfo.class);
                        selectedbtn = createRadioBtn(ImApplication.govUserInfoBean.getCityId(), ImApplication.govUserInfoBean.getCity(), 2);// 添加默认的市名称
                        areaContent.addView(selectedbtn);
                        for (CustomPointMapActivity.AreaInfo info : areaInfos) {
                            RadioButton btn = createRadioBtn(info.getCountyId(), info.getCounty() + "(" + info.getCount() + ")", 3);
                            areaContent.addView(btn);
                        }
                    }
                },
                message -> showToast(message));
    }

    /**
     * 获取列表
     */
    private void getData() {
        // This local shadows the name field; the text is read fresh on each request, so edits
        // apply to the next refresh or page.
        String name = filter.getText().toString();
        mModel.getListByFilter(name, selectedAreaId, areaType, typeList, pageNum,
                response -> {
                    // Both spinners are stopped because this callback serves refresh and load-more
                    // alike.
                    refreshControl.finishLoadmore();
                    refreshControl.finishRefresh();
                    Data data = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(response, "data").toString(), Data.class);
                    List<Data.RecordsBean> archiveVO = data.getRecords();
                    // Page 1 replaces the adapter's rows; later pages are appended to them.
                    if (pageNum == 1) {
                        mAdapter.setNewData(archiveVO);
                    } else {
                        mAdapter.addData(archiveVO);
                    }
                    // E.g. current 3 of 3 pages marks the end, while current 2 of 3 leaves
                    // load-more active.
                    isLastPage = data.getCurrent() == data.getPages();
                },
                message -> {
                    // Undoes the increment made by onLoadmore so a retry asks for the same page:
                    // if page 3 fails, pageNum goes back to 2 and the next load-more requests 3
                    // again.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    refreshControl.finishLoadmore();
                    refreshControl.finishRefresh();
                    showToast(message);
                });
    }

    /**
     * Builds one area choice; type 2 is the city level and starts checked, while type 3 is a
     * county. Checking a button stores its id and level and unchecks the previous one, whose own
     * listener then does nothing because isChecked is false.
     */
    private RadioButton createRadioBtn(long areaId, String areaName, int type) {
        RadioButton areaBtn = new RadioButton(this);
        areaBtn.setText(areaName);
        if (type == 2) {
            areaBtn.setChecked(true);
        }
        // The initial check happens before this listener is attached, so the listener does not run
        // while selectedbtn is still unassigned.
        areaBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectedAreaId = areaId;
                selectedbtn.setChecked(false);
                selectedbtn = areaBtn;
                areaType = type;
            }
        });
        return areaBtn;
    }

    /**
     * Binds each record's name, phone and address to a row and opens the detail screen when a row
     * is tapped.
     */
    class MyAdapter extends BaseQuickAdapter<Data.RecordsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        MyAdapter() {
            super(R.layout.item_farm_list);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, Data.RecordsBean item) {
            helper.setText(R.id.name, MyTextUtil.checkText(item.getName()));
            helper.setText(R.id.phone, MyTextUtil.checkText(item.getPhone()));
            helper.setText(R.id.address, "地址：" + MyTextUtil.checkText(item.getAddress()));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(mContext, MaterialDetailsActivity.class);
            // The tapped record is passed to MaterialDetailsActivity under the key "bean", so the
            // record type must be Serializable or this cast fails.
            intent.putExtra("bean", (Serializable) adapter.getItem(position));
            mContext.startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references held since initView; this is skipped if binding never
        // happened.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

}
