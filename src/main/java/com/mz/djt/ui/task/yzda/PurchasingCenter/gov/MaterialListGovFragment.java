/*
 * Shows one tab of paged purchase records inside PurchaseRecordGovActivity, requesting record type
 * 1 through the host activity's shared model. A pull-to-refresh resets to page 1 and replaces the
 * list, and a load-more appends the next page until the response's lastPage flag says to stop.
 * Filter values arrive as a JSON string in a "govBreedFileFilter" broadcast, are stored in fields,
 * and trigger a new page-1 load. lazyLoad starts the first load. Each row shows a date header only
 * when its day differs from the previous record's day.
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
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddMaterialActivity;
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

public class MaterialListGovFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    /**
     * Next page to request. onRefresh resets it to 1 and each successful response adds 1, so after
     * a refresh and two load-mores it holds 4.
     */
    private int pageNum = 1;
    /**
     * Copied from the response's lastPage node. While it is true, onLoadmore closes its spinner
     * without sending a request, until a later successful response overwrites it.
     */
    private boolean isLastPage = false;
    private MaterialListGovAdapter mAdapter;
    private PurchaseRecordGovActivity mActivity;
    /** 父页面传入的养殖场ID */
    private long farmId;
    /**
     * The date bounds and the breed type start at 0 and change only when a filter broadcast
     * carries the matching key. They are sent unchanged with every page request.
     */
    private long fromDate;
    private long toDate;
    private int breedSecondType;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mRefreshControl = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_control);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mAdapter = new MaterialListGovAdapter();
        // The cast means this fragment works only inside PurchaseRecordGovActivity. getData
        // depends on it for the model and for toasts.
        mActivity = (PurchaseRecordGovActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, or without the key, farmId stays 0 until a filter broadcast sets
            // it.
            farmId = bundle.getLong("farmId", 0);
        }
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.head_purchase_list_gov, null);
        // The header is not part of getData(), so the index-based date grouping in convert sees
        // only records.
        mAdapter.setHeaderView(headerView);
        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
        BroadcastManager.getInstance(getBaseActivity()).addAction("govBreedFileFilter", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each key is applied only if it is present. A broadcast holding just farmId keeps
                // the earlier dates and breed type, and any usable result reloads from page 1.
                if (intent.hasExtra("result")) {
                    String result = intent.getStringExtra("result");
                    if (result != null) {
                        JsonElement jeFromDate = GsonUtil.parseJsonGetNode(result, "fromDate");
                        JsonElement jeToDate = GsonUtil.parseJsonGetNode(result, "toDate");
                        JsonElement jeFarmId = GsonUtil.parseJsonGetNode(result, "farmId");
                        // The broadcast key animalSecondType feeds the breedSecondType field.
                        JsonElement jeBreedSecondType = GsonUtil.parseJsonGetNode(result, "animalSecondType");
                        if (jeFromDate != null) fromDate = jeFromDate.getAsLong();
                        if (jeToDate != null) toDate = jeToDate.getAsLong();
                        if (jeFarmId != null) farmId = jeFarmId.getAsLong();
                        if (jeBreedSecondType != null) breedSecondType = jeBreedSecondType.getAsInt();
                        if (mRefreshControl != null) {
                            mRefreshControl.autoRefresh(0);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters under the same action name used in initView.
        BroadcastManager.getInstance(getBaseActivity()).destroy("govBreedFileFilter");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // autoRefresh fires onRefresh, so the first load takes the same page-1 path as a pull. The
        // null check skips the load if the view has not been bound yet.
        if (mRefreshControl != null) {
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
            // Ends the load-more spinner at once, because there is no further page to fetch.
            refreshLayout.finishLoadmore(0);
        }
    }

    private void getData() {
        // The success callback ends whichever spinner is active and advances paging. The error
        // callback only ends spinners and leaves pageNum alone, so a retry asks for the same page.
        mActivity.getModel().getPurchaseRecordForGov(1, pageNum, fromDate, toDate, farmId, breedSecondType, response -> {
            JsonElement je = GsonUtil.parseJsonGetNode(response, "list");
            // If list is missing or is not an array, both spinners are stopped and pageNum and
            // isLastPage stay as they were.
            if (je==null || !je.isJsonArray()) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                }
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                return;
            }
            JsonArray ja = je.getAsJsonArray();
            if (ja==null) return;
            List<PurchasingBean> purchasingBeans = GsonUtil.parseJsonArrayList(ja, PurchasingBean.class);
            // A pageNum of 1 means this response answers a refresh or the first load, so the list
            // is replaced rather than appended.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                // The replacement is posted so it runs after this callback returns, and
                // runOnUiThread keeps setNewData on the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
                mAdapter.addData(purchasingBeans);
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
            // This is the only place pageNum advances, so an empty or failed response never skips
            // a page.
            isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
            pageNum++;
        }, error -> {
            mActivity.showToast("获取数据失败,error:" + error);
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            }
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
        });
    }

    class MaterialListGovAdapter extends BaseQuickAdapter<PurchasingBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        MaterialListGovAdapter() {
            super(R.layout.item_purchase_for_gov_list);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, PurchasingBean item) {
            helper.setText(R.id.farm, MyTextUtil.checkText(item.getFarm_name()));
            // For product code 5 the row shows getOther_name(). Every other code is mapped to a
            // display name by MapConstants.getMaterial.
            if (item.getProduct_name() != 5) {
                helper.setText(R.id.name, MapConstants.getMaterial(item.getProduct_name()));
            } else {
                helper.setText(R.id.name, item.getOther_name());
            }
            helper.setText(R.id.quantity, "" + item.getQuantity());
            View v = helper.getView(R.id.group_container);
            TextView tv = helper.getView(R.id.group);
            String createDateStr = DateUtil.getYYYY_MM_DD(item.getDate());
            // indexOf returns the first equal element's index among the records.
            int position = getData().indexOf(item);
            // For records on days A, A, B, the first and third rows show a header and the second
            // hides it.
            if (position == 0) {
                v.setVisibility(View.VISIBLE);
                tv.setText(createDateStr);
            } else {
                String previousCreateTimeStr = DateUtil.getYYYY_MM_DD(getData().get(position - 1).getDate());
                if (createDateStr.equals(previousCreateTimeStr)) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                    tv.setText(createDateStr);
                }
            }

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(mContext, AddMaterialActivity.class);
            // getItem must return a Serializable object, or this cast throws. The receiving
            // activity reads the record under "RecordBean_Look".
            intent.putExtra("RecordBean_Look", (Serializable) getItem(position));
            startActivity(intent);
        }
    }
}
