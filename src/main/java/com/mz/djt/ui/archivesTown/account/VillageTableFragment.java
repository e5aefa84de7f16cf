/*
 * Shows a refreshable table of DrugStockBean rows under a head_village_table header, with an
 * empty-state view and rows that open RetailFarmAccountActivity when tapped. initView wires the
 * list, registers this fragment for refresh and load-more, then gives the adapter five references
 * to one bean. A refresh resets pageNum to 1 and calls getData. Load-more calls getData until
 * isLastPage is true, and after that it only ends the load-more state.
 */
package com.mz.djt.ui.archivesTown.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.R;
import com.mz.djt.bean.DrugStockBean;
import com.mz.djt.model.DrugStockModel;
import com.mz.djt.model.DrugStockModelImpl;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.shda.account.RetailFarmAccountActivity;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 免疫种类和数量
 */
public class VillageTableFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    SmartRefreshLayout mRefreshControl;
    RecyclerView mRecyclerView;
    private VillageTableAdapter adapter;
    private DrugStockModel drugStockModel;
    /**
     * Page number passed on to paged loading; it starts at 1 and onRefresh resets it to 1 before
     * calling getData.
     */
    private int pageNum = 1;
    /**
     * When true, onLoadmore stops calling getData and only ends the load-more state.
     */
    private boolean isLastPage = false;

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        drugStockModel = new DrugStockModelImpl();
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new VillageTableAdapter();
        View emptyView = LayoutInflater.from(getBaseActivity())
                .inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);

        View headerView = LayoutInflater.from(getBaseActivity())
                .inflate(R.layout.head_village_table, null);
        adapter.setHeaderView(headerView);

        // The tapped position is not read, so every row opens the same activity through an Intent
        // with no extras.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getBaseActivity(), RetailFarmAccountActivity.class);

                getBaseActivity().startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getBaseActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // One bean is added five times, so all five rows are the same object. The quantity column
        // shows whatever getInvalidDate returns after its two setInvalidDate calls.
        List<DrugStockBean> list = new ArrayList<>();
        DrugStockBean drugStockBean = new DrugStockBean();
        drugStockBean.setProducer("XXX");
        drugStockBean.setDrugsName("1231");
        drugStockBean.setInvalidDate(34243);
        drugStockBean.setInvalidDate(32423);
        for (int i = 0; i < 5; i++) {
            list.add(drugStockBean);
        }
        adapter.setNewData(list);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting before getData makes the reload start again from page 1.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        if (!isLastPage) {
            getData();
        } else {
            // Ends the load-more state after a 300 ms delay without asking for more rows.
            mRefreshControl.finishLoadmore(300);
        }
    }

    private void getData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }
}
