/*
 * Shows a paged, pull-to-refresh list of records parsed as PurchasingBean, fetched through the
 * host activity's model with request type 3, under a header row and with a date label at the start
 * of each day. A refresh sets pageNum back to 1 and replaces the adapter data. A load-more appends
 * the next page, until the response's "lastPage" flag turns later load-mores into no-ops. The
 * filter fields come from the "govBreedFileFilter" broadcast, and the farm can also come from the
 * "farmId" argument. Any filter change starts a refresh at once. Tapping a row opens
 * AddVaccineActivity with that record.
 */
package com.mz.djt.ui.task.yzda.PurchasingCenter.gov;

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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mz.djt.R;
import com.mz.djt.bean.PurchasingBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddVaccineActivity;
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

public class VaccineListForGovFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Cast from getActivity() in initView. getData uses it for the request model and for the error
     * toast.
     */
    private PurchaseRecordGovActivity mActivity;
    private VaccineListGovAdapter mAdapter;
    /**
     * Page to request next. onRefresh sets it to 1, and each successful response adds one, so
     * after page 1 loads it holds 2.
     */
    private int pageNum = 1;
    /**
     * Overwritten by every successful response, including a refresh. While it is true, onLoadmore
     * ends the load at once without sending a request.
     */
    private boolean isLastPage = false;
    /**
     * Filter values sent with every request. They stay 0 until the broadcast or the "farmId"
     * argument sets them.
     */
    private long fromDate;
    private long toDate;
    private long farmId;
    private int breedSecondType;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRefreshControl = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mAdapter = new VaccineListGovAdapter();
        // The host must be a PurchaseRecordGovActivity, or this cast throws ClassCastException.
        mActivity = (PurchaseRecordGovActivity) getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When the argument is absent, farmId stays 0.
            farmId = arguments.getLong("farmId", 0);
        }

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        // The header row reuses the list-header layout, with its "name" column relabelled for this
        // list.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.head_purchase_list_gov, null);
        TextView tv = (TextView) header.findViewById(R.id.name);
        tv.setText("类型");
        mAdapter.setHeaderView(header);

        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));

        // Each filter field changes only when its key is in the JSON, so a broadcast with just
        // dates keeps the earlier farm and breed type. autoRefresh(0) then reloads from page 1
        // through onRefresh.
        BroadcastManager.getInstance(getBaseActivity()).addAction("govBreedFileFilter", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("result")) {
                    String info = intent.getStringExtra("result");
                    if (info == null) {
                        return;
                    }
                    JsonElement fromDateNode = GsonUtil.parseJsonGetNode(info, "fromDate");
                    JsonElement toDateNode = GsonUtil.parseJsonGetNode(info, "toDate");
                    JsonElement farmIdNode = GsonUtil.parseJsonGetNode(info, "farmId");
                    JsonElement animalSecondTypeNode = GsonUtil.parseJsonGetNode(info, "animalSecondType");

                    if (fromDateNode != null) {
                        fromDate = fromDateNode.getAsLong();
                    }
                    if (toDateNode != null) {
                        toDate = toDateNode.getAsLong();
                    }
                    if (farmIdNode != null) {
                        farmId = farmIdNode.getAsLong();
                    }
                    if (animalSecondTypeNode != null) {
                        breedSecondType = animalSecondTypeNode.getAsInt();
                    }

                    if (mRefreshControl != null) {
                        mRefreshControl.autoRefresh(0);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that initView registered under the same action name.
        BroadcastManager.getInstance(getBaseActivity()).destroy("govBreedFileFilter");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        /**
         * 自动刷新
         */
        if (mRefreshControl != null) {
            // The first load happens here, not in initView. autoRefresh triggers onRefresh, which
            // requests page 1.
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isLastPage) {
            getData();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }

    private void getData() {
        // Both callbacks stop whichever indicator is running. Otherwise the refresh or load-more
        // spinner would keep spinning.
        mActivity.getModel().getPurchaseRecordForGov(3, pageNum, fromDate, toDate, farmId, breedSecondType, resp -> {
            JsonElement list = GsonUtil.parseJsonGetNode(resp, "list");
            // When "list" is missing or is not an array, pageNum and isLastPage stay as they were,
            // so the next load-more asks for the same page again.
            if (list == null || !list.isJsonArray()) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                }
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                return;
            }
            JsonArray jsonArray = list.getAsJsonArray();
            if (jsonArray == null) {
                return;
            }
            List<PurchasingBean> purchasingBeans = GsonUtil.parseJsonArrayList(jsonArray, PurchasingBean.class);
            // pageNum is still 1 when a load-more follows a failed refresh, so that response also
            // replaces the list instead of appending to it.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                // The new data is posted instead of being applied at once. It goes in after this
                // callback returns, so after the indicator has been told to finish.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setNewData(purchasingBeans);
                            }
                        });
                    }
                }, 0);
            } else {
                // Pages after the first are appended under the rows already shown.
                mAdapter.addData(purchasingBeans);
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
            // Example: the page 2 response carries lastPage true, so pageNum becomes 3 and every
            // later load-more ends without a request.
            isLastPage = GsonUtil.parseJsonGetNode(resp, "lastPage").getAsBoolean();
            pageNum++;
        }, error -> {
            // pageNum is left as it was, so a retry asks for the same page.
            mActivity.showToast("获取数据失败,error:" + error);
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            }
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
        });
    }

    /**
     * Each row shows the farm name, the product name mapped through MapConstants, and the
     * quantity. A date label appears above the first row of each day.
     */
    class VaccineListGovAdapter extends BaseQuickAdapter<PurchasingBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        VaccineListGovAdapter() {
            super(R.layout.item_purchase_for_gov_list);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, PurchasingBean item) {
            helper.setText(R.id.farm, MyTextUtil.checkText(item.getFarm_name()));
            helper.setText(R.id.name, MapConstants.getAnimalVaccineValue(item.getProduct_name()));
            helper.setText(R.id.quantity, "" + item.getQuantity());

            View group_container = helper.getView(R.id.group_container);
            TextView group = helper.getView(R.id.group);

            String currentDate = DateUtil.getYYYY_MM_DD(item.getDate());

            // Show the date header only on the first item of each day
            int position = getData().indexOf(item);
            // The index comes from indexOf on the data list, and each row is compared with the
            // previous row's formatted day. Example: for days A, A, B, the label shows on rows 0
            // and 2.
            if (position == 0) {
                group_container.setVisibility(View.VISIBLE);
                group.setText(currentDate);
            } else {
                String lastDate = DateUtil.getYYYY_MM_DD(getData().get(position - 1).getDate());
                if (currentDate.equals(lastDate)) {
                    group_container.setVisibility(View.GONE);
                } else {
                    group_container.setVisibility(View.VISIBLE);
                    group.setText(currentDate);
                }
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(mContext, AddVaccineActivity.class);
            // The record goes to AddVaccineActivity as a Serializable extra under
            // "RecordBean_Look".
            intent.putExtra("RecordBean_Look", (Serializable) getItem(position));
            startActivity(intent);
        }
    }
}
