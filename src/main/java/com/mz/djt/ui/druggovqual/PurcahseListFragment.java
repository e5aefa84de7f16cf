/*
 * Shows a paged, pull-to-refresh list of purchase records for the enterprise held by the hosting
 * OperDanganActivity. Refresh resets pageNum to 1, and load-more fetches the next page unless the
 * last response was marked as the last page; both paths end in getData, which asks
 * SaleModel.queryBuyList for pageNum. On success, page 1 replaces the adapter's rows and later
 * pages are appended, after which isLastPage is read from the response and pageNum advances. On
 * failure the spinner is closed and a toast is shown.
 */
package com.mz.djt.ui.druggovqual;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonArray;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.DruStorePurchase;
import com.mz.djt.model.SaleModel;
import com.mz.djt.model.SaleModelImpl;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 采购记录
 */
public class PurcahseListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener{

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshControl;
    private PurchaseFragAdapter adapter;

    private OperDanganActivity operDanganActivity;
    /**
     * Next page to request, starting at 1; it advances only after a response has been applied.
     */
    private int pageNum = 1;
    /**
     * Set from the "lastPage" field of each applied response; while it is true, load-more closes
     * its spinner without querying.
     */
    private boolean isLastPage = false;
    private SaleModel saleModel;

    @Override
    public void initView(View mRoolView, Bundle savedInstanceState) {
        saleModel = new SaleModelImpl();
        // The cast requires the host to be OperDanganActivity; any other host throws
        // ClassCastException here.
        operDanganActivity = (OperDanganActivity) getBaseActivity();
        mRefreshControl = mRoolView.findViewById(R.id.refresh_control);
        mRecyclerView = mRoolView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        adapter = new PurchaseFragAdapter(operDanganActivity);
        // The empty view shows while the list has no rows; the header sits above the rows as part
        // of the adapter.
        adapter.setEmptyView(LayoutInflater.from(operDanganActivity).inflate(R.layout.view_empty, null));
        adapter.setHeaderView(LayoutInflater.from(operDanganActivity).inflate(R.layout.head_drug_gov_buy_list, null));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // autoRefresh starts the refresh animation and calls onRefresh, which loads page 1.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting pageNum first makes both the request and the page-1 branch in onSuccess use
        // page 1, and makes any reply still in flight for a later page fail the requestPage check.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if(!isLastPage){
            getData();
        }else{
            // No request is made; the load-more spinner simply closes after 300 ms.
            mRefreshControl.finishLoadmore(300);
        }
    }

    @Override
    protected void lazyLoad() {
        // Fetches with the current pageNum, without resetting it to 1.
        getData();
    }

    private void getData(){
        // Captures the page this request is for, so the reply can be matched against pageNum. For
        // example, if load-more asks for page 3 and a refresh sets pageNum to 1 before the reply
        // arrives, then requestPage 3 is not 1 and that reply is dropped.
        final int requestPage = pageNum;
        saleModel.queryBuyList(pageNum, operDanganActivity.getEnterpryBensinesBean().getEnterpriseId(), null,3,0L,0L, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
               // A response for a page no longer asked for, or without "list", leaves pageNum and
               // the shown rows as they were; one without "list" only closes the spinner.
               if(requestPage == pageNum && null != GsonUtil.parseJsonGetNode(result,"list")) {
                   JsonArray jsonArray = GsonUtil.parseJsonGetNode(result,"list").getAsJsonArray();
                   List<DruStorePurchase> purchaseList = GsonUtil.parseList(jsonArray.toString(), DruStorePurchase.class);
                   // Page 1 closes whichever spinner is showing and then replaces all rows; later
                   // pages append instead.
                   if(pageNum == 1){
                       if(mRefreshControl.isRefreshing()){
                           mRefreshControl.finishRefresh(0);
                       }else if(mRefreshControl.isLoading()){
                           mRefreshControl.finishLoadmore(0);
                       }
                       // The Handler posts to the looper of the thread running this callback, and
                       // runOnUiThread makes sure setNewData itself runs on the main thread.
                       new Handler().postDelayed(new Runnable() {
                           public void run() {
                               operDanganActivity.runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       adapter.setNewData(purchaseList);
                                   }
                               });
                           }

                       }, 0);
                   }else{
                       adapter.addData(purchaseList);
                       if(mRefreshControl.isLoading()){
                           mRefreshControl.finishLoadmore(0);
                       }
                   }
                   // pageNum rises only here, after the rows are applied, so a failed or list-less
                   // reply leaves the same page to be asked for again.
                   isLastPage = GsonUtil.parseJsonGetNode(result,"lastPage").getAsBoolean();
                   pageNum ++;
               }else if(null == GsonUtil.parseJsonGetNode(result,"list")) {
                   if(mRefreshControl.isRefreshing()){
                       mRefreshControl.finishRefresh(0);
                   }else if(mRefreshControl.isLoading()){
                       mRefreshControl.finishLoadmore(0);
                   }
               }
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                // Only one spinner is closed, and refresh is checked first; pageNum and the rows
                // stay as they were.
                if(mRefreshControl.isRefreshing()){
                    mRefreshControl.finishRefresh();
                }else if(mRefreshControl.isLoading()){
                    mRefreshControl.finishLoadmore(0);
                }
                operDanganActivity.showToast("请求失败: " + errorMsg);
            }
        });
    }
}
