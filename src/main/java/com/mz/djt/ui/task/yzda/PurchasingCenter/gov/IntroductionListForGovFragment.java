/*
 * Shows a paged, pull-to-refresh list of introduction records fetched through the hosting
 * activity's model, grouped under a date heading for each day. A refresh resets pageNum to 1 and
 * replaces the adapter's data, and a load-more appends the next page until the response reports
 * lastPage as true. A "govBreedFileFilter" broadcast updates the farm, date and animal-type
 * filters and then triggers a refresh, so filtered results always start at page one. Each row
 * shows the farm, product name, quantity and health status, and a tap opens
 * AddIntroductionActivity with that record. initView requires the host to be a
 * PurchaseRecordGovActivity because it casts getActivity() to that type.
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
import com.mz.djt.bean.IntroductionRecordBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.PurchasingCenter.add.AddIntroductionActivity;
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

public class IntroductionListForGovFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    private IntroductionListAdapter mAdapter;
    /**
     * Page to request next. It is set to 1 on refresh and incremented after each successful
     * response.
     */
    private int pageNum = 1;
    /**
     * Taken from the response's lastPage node. When true, load-more ends at once without a
     * request.
     */
    private boolean isLastPage=false;
    /**
     * Farm filter. Its initial value is the "farmId" argument (0 if there are no arguments), and a
     * filter broadcast can later replace it.
     */
    private long farmId;
    /**
     * Request date bounds. They remain 0 until a filter broadcast sets them.
     */
    private long fromDate, toDate;
    /**
     * Filled from the broadcast's "animalSecondType" node, and 0 until then.
     */
    private int breedSecondType;
    /**
     * Host activity obtained by a cast. It provides the model used for requests and the failure
     * toast.
     */
    private PurchaseRecordGovActivity mActivity;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    /**
     * Connects the refresh callbacks, sets up the list with its header and empty view, and
     * registers the filter receiver.
     */
    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        mRefreshControl = parentView.findViewById(R.id.refresh_control);
        mRecyclerView = parentView.findViewById(R.id.recycler_view);
        mAdapter = new IntroductionListAdapter();
        mActivity = (PurchaseRecordGovActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays 0 when the fragment was created without arguments.
            farmId = bundle.getLong("farmId", 0);
        }
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        // The header is inflated without a parent and placed above the records by the adapter.
        View header_ui = LayoutInflater.from(getContext()).inflate(R.layout.head_introduction_list_gov, null);
        mAdapter.setHeaderView(header_ui);
        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
        // Only keys that are present overwrite their field, so values missing from a later filter
        // keep their earlier setting.
        BroadcastManager.getInstance(getBaseActivity()).addAction("govBreedFileFilter", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("result")) {
                    String result = intent.getStringExtra("result");
                    if (result!=null){
                        JsonElement fromDateJsonElement = GsonUtil.parseJsonGetNode(result, "fromDate");
                        JsonElement toDateJsonElement = GsonUtil.parseJsonGetNode(result, "toDate");
                        JsonElement farmIdJsonElement = GsonUtil.parseJsonGetNode(result, "farmId");
                        JsonElement animalSecondTypeJsonElement = GsonUtil.parseJsonGetNode(result, "animalSecondType");
                        if (fromDateJsonElement!=null){
                            fromDate=fromDateJsonElement.getAsLong();
                        }
                        if (toDateJsonElement!=null){
                            toDate=toDateJsonElement.getAsLong();
                        }
                        if (farmIdJsonElement!=null){
                            farmId=farmIdJsonElement.getAsLong();
                        }
                        if (animalSecondTypeJsonElement!=null){
                            breedSecondType=animalSecondTypeJsonElement.getAsInt();
                        }
                        // autoRefresh leads to onRefresh, so the updated filters are applied from
                        // page 1.
                        if (mRefreshControl!=null){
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
        // Unregisters the receiver added in initView under the same action name.
        BroadcastManager.getInstance(getBaseActivity()).destroy("govBreedFileFilter");
    }

    /**
     * The first visible load runs through the refresh animation and onRefresh. Nothing happens if
     * initView has not run yet.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (mRefreshControl != null) mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starting at page 1 makes the response replace the list instead of extending it.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // After the last page, load-more only stops its footer animation.
        if (!isLastPage) {
            getData();
        }else {
            refreshLayout.finishLoadmore(0);
        }
    }

    /**
     * Sends pageNum and the filter fields to the model. On success it replaces the data on page 1
     * or appends later pages, then stores lastPage and moves pageNum on. On error it shows a toast
     * and stops the animations.
     */
    private void getData() {
        mActivity.getModel().getIntroductionForGov(pageNum, fromDate, toDate, farmId, breedSecondType, res -> {
            JsonElement list = GsonUtil.parseJsonGetNode(res, "list");
            // A response without a list array only stops the animations, and pageNum and
            // isLastPage keep their values.
            if (list == null) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                }
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                return;
            }
            JsonArray datas = list.getAsJsonArray();
            if (datas==null)return;
            final List<IntroductionRecordBean> introductionRecordBeans = GsonUtil.parseJsonArrayList(datas, IntroductionRecordBean.class);
            // Example: pageNum 1 replaces the list and becomes 2. A load-more then fetches page 2,
            // appends it, and pageNum becomes 3.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                // The replacement list is applied in a posted task, after the refresh animation
                // has been asked to finish.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setNewData(introductionRecordBeans);
                            }
                        });
                    }
                }, 0);
            } else {
                mAdapter.addData(introductionRecordBeans);
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
            // A response with a list is expected to carry lastPage too. pageNum advances whether
            // the page replaced or extended the list.
            isLastPage = GsonUtil.parseJsonGetNode(res, "lastPage").getAsBoolean();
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

    /**
     * Binds one introduction record per row and opens its detail screen when the row is tapped.
     */
    class IntroductionListAdapter extends BaseQuickAdapter<IntroductionRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        IntroductionListAdapter() {
            super(R.layout.item_introduction_list_gov);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntroductionRecordBean item) {
            helper.setText(R.id.farm, MyTextUtil.checkText(item.getFarm_name()));
            helper.setText(R.id.name, MyTextUtil.checkText(item.getProduct_name()));
            helper.setText(R.id.quantity, item.getQuantity()+"");
            // Health status passes through the same text check as the farm and product names.
            helper.setText(R.id.status, MyTextUtil.checkText(item.getHealth_status()));
            View group_container=helper.getView(R.id.group_container);
            TextView group=helper.getView(R.id.group);
            // Show the date header only on the first item of each day
            String date= DateUtil.getYYYY_MM_DD(item.getDate());
            // The position is looked up in the data list, which excludes the header. Example:
            // records dated day A, A, B show the heading on rows 0 and 2 and hide it on row 1.
            int index=getData().indexOf(item);
            if (index==0){
                group_container.setVisibility(View.VISIBLE);
                group.setText(date);
            }else {
                // Visibility is set in every branch because a recycled row keeps whatever state
                // its previous binding left.
                if (date.equals(DateUtil.getYYYY_MM_DD(getData().get(index-1).getDate()))){
                    group_container.setVisibility(View.GONE);
                }else {
                    group_container.setVisibility(View.VISIBLE);
                    group.setText(date);
                }
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(mContext, AddIntroductionActivity.class);
            // IntroductionRecordBean must be Serializable for this cast. The detail screen
            // receives the record under "RecordBean_Look".
            intent.putExtra("RecordBean_Look", (Serializable) getItem(position));
            startActivity(intent);
        }
    }
}
