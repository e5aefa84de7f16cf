/*
 * Shows a paged stock list for the enterprise held by the host OperDanganActivity, with
 * pull-to-refresh and load-more both feeding getData. initView wires the list and the refresh
 * layout, then starts an automatic refresh. onRefresh resets pageNum to 1 before requesting. Each
 * successful response either replaces the adapter data (page 1) or appends to it, then records the
 * lastPage flag and advances pageNum. Tapping a row opens OutAndInputRecordActivity with that
 * row's bean and the enterprise id.
 */
package com.mz.djt.ui.druggovqual;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.DrugStockBean;
import com.mz.djt.model.DrugStockModel;
import com.mz.djt.model.DrugStockModelImpl;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.account.store.OutAndInputRecordActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 门店库存
 */

public class StoreListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener{

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshControl;

    private StoreFragAdapter adapter;
    /**
     * Next page to request: onRefresh resets it to 1, and it advances only after a response that
     * contains a "list" node.
     */
    private int pageNum = 1;
    /**
     * Taken from the response's "lastPage" field; while it is true, load-more just closes its
     * indicator without a request.
     */
    private boolean isLastPage = false;


    private DrugStockModel drugStockModel;
    private OperDanganActivity operDanganActivity;
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        drugStockModel = new DrugStockModelImpl();
        // The cast ties this fragment to OperDanganActivity: any other host makes it throw
        // ClassCastException, and every request and click reads the enterprise id through this
        // reference.
        operDanganActivity = (OperDanganActivity) getBaseActivity();

        mRefreshControl = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new StoreFragAdapter();
        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
        // The empty view appears when the adapter holds no data rows, such as before the first
        // page arrives or when page 1 comes back empty.
        adapter.setEmptyView(inflater.inflate(R.layout.view_empty,null));

        // The header is a separate view above the stock rows, so it stays in place when the data
        // is replaced by setNewData.
        adapter.setHeaderView(inflater.inflate(R.layout.head_operator_store_list,null));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DrugStockBean drugStockBean = (DrugStockBean) adapter.getItem(position);
                Intent intent = new Intent(operDanganActivity, OutAndInputRecordActivity.class);
                intent.putExtra("drugStockBean",drugStockBean);
                // The enterprise id is read from the host at click time, so it matches the one
                // used for the request.
                intent.putExtra("enterpriseId",operDanganActivity.getEnterpryBensinesBean().getEnterpriseId());
                operDanganActivity.startActivity(intent);
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getBaseActivity(),R.drawable.news_driver,LinearLayoutManager.VERTICAL));

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // Starts a refresh at once, which calls onRefresh and loads page 1.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting first makes the response take the replace branch instead of appending.
        pageNum =1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isLastPage)
            getData();
        else
            mRefreshControl.finishLoadmore(300);
    }

    private void getData(){
        // Both callbacks close whichever indicator is active, refresh or load-more, so the layout
        // is never left spinning after a reply.
        drugStockModel.queryStockList(pageNum,3,operDanganActivity.getEnterpryBensinesBean().getEnterpriseId(),null,null,new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("yuhongliu","result = " + result);

                // A response without a "list" node closes the active indicator and returns here,
                // before pageNum advances.
                if(GsonUtil.parseJsonGetNode(result,"list") == null) {
                    if (mRefreshControl.isRefreshing())
                        mRefreshControl.finishRefresh();
                    else if (mRefreshControl.isLoading())
                        mRefreshControl.finishLoadmore(0);
                    return;
                }

                final List<DrugStockBean> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result,"list").getAsJsonArray().toString(),DrugStockBean.class);
                // Page 1 replaces the list and later pages append. Example: after a refresh
                // pageNum is 1, so the adapter is replaced and pageNum becomes 2; the next
                // load-more appends page 2 and pageNum becomes 3.
                if (pageNum == 1){

                    if (mRefreshControl.isRefreshing())
                        mRefreshControl.finishRefresh(0);
                    else if (mRefreshControl.isLoading())
                        mRefreshControl.finishLoadmore(0);

                    // The replacement is posted to the handler, so it runs on a later pass of the
                    // message loop, after finishRefresh(0) has been called, not inside this
                    // callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            operDanganActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setNewData(hbs);
                                }
                            });
                        }
                    },0);

                }else {
                    adapter.addData(hbs);
                    if (mRefreshControl.isLoading())
                        mRefreshControl.finishLoadmore(0);
                }

                isLastPage = GsonUtil.parseJsonGetNode(result,"lastPage").getAsBoolean();
                pageNum++;

            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                if (mRefreshControl.isRefreshing())
                    mRefreshControl.finishRefresh();
                else if (mRefreshControl.isLoading())
                    mRefreshControl.finishLoadmore(0);
                // pageNum is left unchanged on failure, so the next refresh or load-more asks for
                // the same page again.
                operDanganActivity.showToast("请求失败: " + error);
            }
        });
    }
}
