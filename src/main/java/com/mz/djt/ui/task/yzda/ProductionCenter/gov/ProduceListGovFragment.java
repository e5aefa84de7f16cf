/*
 * Shows a paged list of production records for government users, grouped by day, with a horizontal
 * header grid of stock totals per animal type. Each refresh or load-more calls getData, which
 * sends two independent requests through the host activity's model: one page of records built from
 * pageNum and the filter fields, and the totals for farmId and breedSecondType. Filter values come
 * from the fragment arguments (farmId) and from a "govBreedFileFilter" broadcast, which is
 * registered in initView and removed in onDestroy. The fragment must be hosted by
 * ProductionListGovActivity, because initView casts getActivity() to that type and both requests
 * go through its model.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter.gov;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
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
import com.mz.djt.bean.ProductionRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.ProductionCenter.AddProductionActivity;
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
import java.util.ArrayList;
import java.util.List;

/**
 *  @Description:繁育生产列表（政府）
 */

public class ProduceListGovFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    private ProduceListGovAdapter mAdapter;
    private ProductionListGovActivity mActivity;
    private HeadListAdapter mHeadAdapter;

    /**
     * Next page to request: it starts at 1, onRefresh resets it to 1, and it is incremented after
     * every successful list response.
     */
    private int pageNum = 1;
    /**
     * Copied from the server's "lastPage" flag after each page; once true, load-more ends at once
     * without a request.
     */
    private boolean isLastPage = false;

    /**
     * Passed unchanged to the list request and left at 0 until a filter broadcast sets them; the
     * totals request does not use them.
     */
    private long fromDate;//开始结束时间
    private long toDate;
    /**
     * Stays 0 when the arguments carry no "farmId"; a filter broadcast can overwrite it.
     */
    private long farmId;//牧场id
    /**
     * Filled from the broadcast key "animalSecondType"; it is sent with both the list and the
     * totals requests.
     */
    private int breedSecondType;//动物二型


    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRefreshControl = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Throws ClassCastException if the fragment is attached to any other activity.
        mActivity = (ProductionListGovActivity) getActivity();
        Bundle b = getArguments();
        if (b!=null){
            farmId = b.getLong("farmId",0);
        }
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mAdapter = new ProduceListGovAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty,null));

        //头布局
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_gov_produce_list,null);
        RecyclerView typeRecycler = (RecyclerView) headView.findViewById(R.id.total_by_type);

        // With HORIZONTAL orientation the span count of 2 means two rows that scroll sideways, so
        // the totals fill column by column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        typeRecycler.setLayoutManager(layoutManager);
         mHeadAdapter = new HeadListAdapter();
        typeRecycler.setAdapter(mHeadAdapter);


        mAdapter.setHeaderView(headView);
        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty,null));

        BroadcastManager.getInstance(getBaseActivity()).addAction("govBreedFileFilter", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("result")) {
                    String result = intent.getStringExtra("result");
                    if (result != null) {
                        // Only keys present in the result overwrite a field, so values from
                        // earlier broadcasts or from the arguments persist when a later broadcast
                        // omits them.
                        JsonElement jsonElementStartTime = GsonUtil.parseJsonGetNode(result, "fromDate");
                        JsonElement jsonElementEndTime = GsonUtil.parseJsonGetNode(result, "toDate");
                        JsonElement jsonFarmId = GsonUtil.parseJsonGetNode(result,"farmId");
                        JsonElement jsonBreedSecond = GsonUtil.parseJsonGetNode(result,"animalSecondType");
                        if (jsonElementStartTime!=null){
                            fromDate = jsonElementStartTime.getAsLong();
                        }
                        if (jsonElementEndTime!=null){
                            toDate = jsonElementEndTime.getAsLong();
                        }
                        if (jsonFarmId!=null){
                            farmId = jsonFarmId.getAsLong();
                        }

                        if (jsonBreedSecond!=null){
                            breedSecondType = jsonBreedSecond.getAsInt();
                        }
                        if(mRefreshControl!=null){
                            // autoRefresh(0) starts the refresh animation with no delay, which
                            // calls onRefresh and reloads from page 1 with the new filters.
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
        // Removes the receiver that initView registered under the same action name.
        BroadcastManager.getInstance(getBaseActivity()).destroy("govBreedFileFilter");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The null check covers lazyLoad running before initView has bound the refresh layout.
        if(mRefreshControl!=null){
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
        // When the last page is reached, the load-more indicator is still closed, so it does not
        // keep spinning.
        if (!isLastPage) {
            getData();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }

    /**
     * The totals are requested again on every load-more as well as on a refresh, because both
     * paths call this method.
     */
    private void getData() {
        getListData();
        getTotalData();
    }

    private void getListData(){
        // The response must contain a "list" array and a "lastPage" boolean, and both are read
        // without null checks.
        mActivity.getModel().getProductionDataForGov(pageNum, fromDate, toDate, farmId, breedSecondType, (response) -> {
            List<ProductionRecordBean> chgRecords;
            JsonArray chgRecordsArray = GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray();
            chgRecords = GsonUtil.parseJsonArrayList(chgRecordsArray, ProductionRecordBean.class);
            // Page 1 replaces the data (even when a load-more asked for it) rather than appending.
            if (pageNum == 1) {
                // Only one indicator is closed here, the one that started this request.
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                // The replacement is queued as a later message after the indicator is finished,
                // and runOnUiThread keeps setNewData on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setNewData(chgRecords);
                            }
                        });
                    }
                }, 0);
            } else {
                // Later pages are appended; e.g. after page 2 arrives the list holds pages 1 and 2
                // in order.
                mAdapter.addData(chgRecords);
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
            isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
            // Runs after both branches, so a successful page 1 leads to page 2 being requested
            // next; on error pageNum is unchanged and the same page is retried.
            pageNum++;
        }, (error) -> {
            mActivity.showToast("获取数据失败,error:" + error);
            // Both indicators are checked, because the failed request may have come from a refresh
            // or a load-more.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            }
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
        });

    }

    private void getTotalData(){
        mActivity.getModel().getProductionTotalDataForGov(farmId, breedSecondType,  (response) -> {
            // Each entry becomes "typeName:stock"; e.g. a stock of 12 gives the name MapConstants
            // returns for that animalCode, then ":12".
            List<ProductTypeAndStock> list = GsonUtil.parseList(response, ProductTypeAndStock.class);
            List<String> result = new ArrayList<>();
            for (ProductTypeAndStock productTypeAndStock:list){
                int animalCode = productTypeAndStock.getAnimalCode();
                int stock = productTypeAndStock.getStock();
                result.add(MapConstants.getAnimalSecondType(animalCode)+":"+stock);
            }
            mHeadAdapter.setNewData(result);
        }, (error) -> {
            mActivity.showToast("获取数据失败,error:" + error);
        });
    }

    /**
     * Binds each record row and opens a read-only detail screen when a row is tapped.
     */
    class ProduceListGovAdapter extends BaseQuickAdapter<ProductionRecordBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{

        ProduceListGovAdapter() {
            super(R.layout.item_gov_produce_list);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, ProductionRecordBean item) {
            holder.setText(R.id.farm_name, MyTextUtil.checkText(item.getFarm_name()));
            holder.setText(R.id.change_quantity, item.getChange_quantity() + "");
            holder.setText(R.id.birth_quantity, item.getBirth_quantity() + "");
            holder.setText(R.id.in_quantity, item.getIn_quantity() + "");
            holder.setText(R.id.out_quantity, item.getOut_quantity() + "");
            // The death column shows deaths plus eliminations; e.g. 3 dead and 2 eliminated
            // displays 5.
            holder.setText(R.id.death_quantity, (item.getDeath_quantity() + item.getEliminate_quantity()) + "");
            View groutContainer = holder.getView(R.id.group_container);
            TextView group = (TextView) holder.getView(R.id.group);
            String itemTime = DateUtil.getYYYY_MM_DD(item.getDate());

            // The index comes from the data list rather than the adapter position, so the header
            // view does not offset it.
            int position = getData().indexOf(item);
            // A day label is shown only on the first record of each day; e.g. if records 2 and 3
            // share a date, record 3 hides its group container.
            if (position == 0) {
                groutContainer.setVisibility(View.VISIBLE);
                group.setText(itemTime);
            } else {
                String priviousTime = DateUtil.getYYYY_MM_DD(getData().get(position - 1).getDate());
                if (itemTime.equals(priviousTime)) {
                    groutContainer.setVisibility(View.GONE);
                } else {
                    groutContainer.setVisibility(View.VISIBLE);
                    group.setText(itemTime);
                }
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(mContext,AddProductionActivity.class);
            // The tapped record is handed to AddProductionActivity under the key
            // "RecordBean_Look".
            intent.putExtra("RecordBean_Look",(Serializable) getItem(position));
            startActivity(intent);
        }

    }

    class HeadListAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        HeadListAdapter() {
            super(R.layout.item_total_quantity);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each item is one ready-made "type:stock" string built in getTotalData.
            helper.setText(R.id.type_quantity, MyTextUtil.checkText(item));
        }
    }

    /**
     * Filled by GsonUtil.parseList from each element of the totals response.
     */
    class ProductTypeAndStock implements Serializable{
        private int stock;
        private int animalCode;

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getAnimalCode() {
            return animalCode;
        }

        public void setAnimalCode(int animalCode) {
            this.animalCode = animalCode;
        }
    }
}
