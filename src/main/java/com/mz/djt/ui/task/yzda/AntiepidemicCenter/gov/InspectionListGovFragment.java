/*
 * Shows the inspection and testing records as a paged, pull-to-refresh list of rows grouped by
 * day. Refresh resets to page one, and load-more asks for later pages until a reply marks the last
 * page. The date range, farmId and breed type are sent with each request. farmId can come from the
 * fragment arguments, and all of them can come from a broadcast that also starts a refresh.
 * Requests go through the model of the hosting VaccineCenterGovActivity. Tapping a row opens that
 * row's own bean in AddCheckoutActivity, with no extra fetch.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter.gov;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.mz.djt.R;
import com.mz.djt.bean.CheckoutBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddCheckoutActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

/**
 * 检验检测
 */
public class InspectionListGovFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    private InspectionListGovAdapter mAdapter;
    /**
     * Next page to request: onRefresh sets it to 1 and each parsed reply adds one, so the sequence
     * goes 1, 2, 3 until lastPage is true.
     */
    private int pageNum = 1;
    private VaccineCenterGovActivity mActivity;
    /**
     * Filter values for getInspectionListForGov; they are 0 until set from the arguments or a
     * broadcast.
     */
    private long fromDate, toDate, farmId;
    private int breedSecondType;
    /**
     * Copied from the reply's "lastPage" field; onLoadmore checks it before sending another
     * request.
     */
    private boolean isLastPage = false;

    @Override
    public void initView(View currentView, Bundle savedInstanceState) {
        mRefreshControl = currentView.findViewById(R.id.refresh_control);
        mRecyclerView = currentView.findViewById(R.id.recycler_view);
        // The host must be VaccineCenterGovActivity, or the cast throws ClassCastException;
        // getData uses the host's model.
        mActivity = (VaccineCenterGovActivity) getActivity();

        mAdapter = new InspectionListGovAdapter();

        //判断farmId是否传入
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "farmId" argument gives 0.
            farmId = bundle.getLong("farmId", 0);
        }

        //设置监听
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);

        //设置RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        //设置HeaderView
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_inspection_list_gov, null);
        mAdapter.setHeaderView(headerView);

        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        // Uses the key "govBreedFileFilter", which onDestroy passes to destroy.
        BroadcastManager.getInstance(getBaseActivity()).addAction("govBreedFileFilter", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("result")) {
                    String result = intent.getStringExtra("result");
                    if (result != null) {
                        JsonElement fd = GsonUtil.parseJsonGetNode(result, "fromDate");
                        JsonElement td = GsonUtil.parseJsonGetNode(result, "toDate");
                        JsonElement fi = GsonUtil.parseJsonGetNode(result, "farmId");
                        JsonElement bt = GsonUtil.parseJsonGetNode(result, "animalSecondType");
                        // A key missing from the broadcast JSON leaves its field unchanged, so
                        // filters add up across broadcasts until overwritten; "animalSecondType"
                        // fills breedSecondType.
                        if (fd != null) fromDate = fd.getAsLong();
                        if (td != null) toDate = td.getAsLong();
                        if (fi != null) farmId = fi.getAsLong();
                        if (bt != null) breedSecondType = bt.getAsInt();

                        // The reload goes through onRefresh, which sets pageNum back to 1 before
                        // fetching.
                        if (mRefreshControl != null)
                            mRefreshControl.autoRefresh(0);
                    }
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(getBaseActivity()).destroy("govBreedFileFilter");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The null check skips the load when initView has not yet assigned mRefreshControl.
        if (mRefreshControl != null)
            mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once the last page is known, the spinner is stopped at once and no request is sent.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    private void getData() {
        // Paging state changes only in the reply callback, after a list has been parsed.
        mActivity.getModel().getInspectionListForGov(
                pageNum,
                fromDate,
                toDate,
                farmId,
                breedSecondType,
                result -> {
                    JsonElement jsonElement = GsonUtil.parseJsonGetNode(result, "list");
                    // With no "list" node, both spinners stop and the rows and pageNum stay as
                    // they were.
                    if (jsonElement == null) {
                        if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                        if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                        return;
                    }
                    List<CheckoutBean> list = GsonUtil.parseJsonArrayList(jsonElement.getAsJsonArray(), CheckoutBean.class);
                    if (pageNum == 1) {
                        // Both states are checked, so whichever spinner is active gets stopped.
                        if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                        if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                        // The Handler uses the looper of the thread running this callback. Its
                        // task hands setNewData to the UI thread, so page 1 replaces the rows
                        // after the spinners are finished.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            getBaseActivity().runOnUiThread(
                                    () -> {
                                        mAdapter.setNewData(list);
                                    }
                            );

                        }, 0);
                    } else {
                        // Later pages are added after the existing rows.
                        mAdapter.addData(list);
                        if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                    }
                    JsonElement last = GsonUtil.parseJsonGetNode(result, "lastPage");
                    isLastPage = last.getAsBoolean();
                    // Advances only after a page has been parsed; error and empty replies keep the
                    // same page for the next try.
                    pageNum++;
                },
                error -> {
                    // The error text is added to the toast; paging state is left unchanged.
                    mActivity.showToast("获取数据失败,error:" + error);
                    if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                    if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                }
        );


    }

    /**
     * Binds each CheckoutBean to a row and also acts as its own click listener.
     */
    class InspectionListGovAdapter extends BaseQuickAdapter<CheckoutBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {

        InspectionListGovAdapter() {
            super(R.layout.item_inspection_list_gov);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, CheckoutBean item) {
            View group = helper.getView(R.id.group_container);
            TextView tv_group = (TextView) helper.getView(R.id.group);

            String current = DateUtil.getYYYY_MM_DD(item.getDate());
            // indexOf gives the first matching position, which is then used to read the previous
            // item's date.
            int position = getData().indexOf(item);
            // The day header shows when a row starts a new yyyy-MM-dd date. For example, rows
            // dated 05-10, 05-11, 05-11 show a header on rows 0 and 1 and hide it on row 2.
            if (position == 0) {
                group.setVisibility(View.VISIBLE);
                tv_group.setText(current);
            } else {
                String last = DateUtil.getYYYY_MM_DD(getData().get(position - 1).getDate());
                if (current.equals(last)) {
                    group.setVisibility(View.GONE);
                } else {
                    group.setVisibility(View.VISIBLE);
                    tv_group.setText(current);
                }
            }

            helper.setText(R.id.farm_name, MyTextUtil.checkText(item.getFarm_name()));
            helper.setText(R.id.quantity, item.getQuantity() + "");
            // The inspection item label comes from the same type mapping that
            // MapConstants.getImmuneType provides.
            helper.setText(R.id.inspection_item, MapConstants.getImmuneType(item.getType()));
            // A result of exactly 1 shows "合格" (passed); any other value shows "不合格" (failed).
            helper.setText(R.id.method, item.getResult() == 1 ? "合格" : "不合格");
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(mContext, AddCheckoutActivity.class);
            // The list bean itself is cast to Serializable and passed under "RecordBean_Look", so
            // the detail screen gets the row data as listed, without a request by id.
            intent.putExtra("RecordBean_Look", (Serializable) getItem(position));
            startActivity(intent);
        }
    }

}
