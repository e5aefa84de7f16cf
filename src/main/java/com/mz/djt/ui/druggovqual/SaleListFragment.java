/*
 * Shows a paged sales list for the enterprise held by the hosting OperDanganActivity. initView
 * casts the host activity, wires the adapter and refresh layout, and calls autoRefresh, which
 * leads to onRefresh and the first getData. Each getData call queries SaleModel.querySaleList with
 * pageNum and the enterprise id, which it reads from the host on every call. The success callback
 * replaces the rows on page 1 and appends them otherwise, then stores lastPage and increments
 * pageNum. The fragment must be attached to an OperDanganActivity.
 */
package com.mz.djt.ui.druggovqual;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.DruStoreSale;
import com.mz.djt.model.SaleModel;
import com.mz.djt.model.SaleModelImpl;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.account.sale.AddSaleActivity;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SaleListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SaleFragAdapter adapter;
    SmartRefreshLayout mRefreshControl;
    RecyclerView mRecyclerView;
    private int pageNum = 1;
    private boolean isLastPage = false;
    private SaleModel saleModel;

    private OperDanganActivity operDanganActivity;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        saleModel = new SaleModelImpl();
        // The cast throws ClassCastException under any other host activity; getData depends on
        // this reference for getEnterpryBensinesBean.
        operDanganActivity = (OperDanganActivity) getBaseActivity();
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new SaleFragAdapter(operDanganActivity);

        adapter.setEmptyView(LayoutInflater.from(operDanganActivity).inflate(R.layout.view_empty,null));

        View inflate = LayoutInflater.from(operDanganActivity).inflate(R.layout.head_drug_gov_sale_list, null);
        adapter.setHeaderView(inflate);

        // Tapping a sale opens AddSaleActivity with that DruStoreSale under the key "druStoreSale"
        // and request code 666.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                DruStoreSale item = (DruStoreSale) adapter.getItem(position);
                Intent intent = new Intent(operDanganActivity, AddSaleActivity.class);
                intent.putExtra("druStoreSale",item);
                startActivityForResult(intent,666);
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // autoRefresh starts a refresh with no delay, which calls onRefresh and loads page 1, so
        // this fragment needs no separate first load.
        mRefreshControl.autoRefresh(0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more is blocked by isLastPage in the same way as in the enterprise list; when it is
        // set, the spinner closes after 300 ms with no request.
        if (!isLastPage) {
            getData();
        } else {
            mRefreshControl.finishLoadmore(300);
        }
    }

    private void getData() {


        // Only pageNum and the enterprise id change between calls; the remaining fixed arguments
        // are passed unchanged for every page.
        saleModel.querySaleList(pageNum, operDanganActivity.getEnterpryBensinesBean().getEnterpriseId(),null,3,0L,0L, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                if (GsonUtil.parseJsonGetNode(result, "list") != null) {
                    final List<DruStoreSale> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString(), DruStoreSale.class);

                    // Example: a page-1 response with 15 rows and lastPage true replaces the list,
                    // sets isLastPage and makes pageNum 2; after that, load-more only closes its
                    // spinner.
                    if (pageNum == 1) {

                        if (mRefreshControl.isRefreshing()) {
                            mRefreshControl.finishRefresh(0);
                        } else if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }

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
                        }, 0);

                    } else {
                        adapter.addData(hbs);
                        if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                    }

                    isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                    pageNum++;
                } else {
                    if (mRefreshControl.isRefreshing()) {
                        mRefreshControl.finishRefresh(0);
                    } else if (mRefreshControl.isLoading()) {
                        mRefreshControl.finishLoadmore(0);
                    }
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                // On failure the paging fields are left alone, so a retry asks for the same page,
                // and the toast is shown through the host activity.
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh();
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                operDanganActivity.showToast("请求失败: " + errorMsg);
            }
        });

    }
}
