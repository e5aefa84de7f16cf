/*
 * Shows a count table as a refreshable list with a header, an empty-state view and rows that open
 * RetailFarmAccountActivity when tapped. initView builds the list, registers this fragment for
 * pull-to-refresh and load-more, then fills the adapter with five rows built in place. onRefresh
 * only resets pageNum to 1. onLoadmore only ends the load-more state once isLastPage is true, so
 * neither call changes the rows.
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
 * 存栏数量
 */
public class VillageTableCountFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Both views are looked up from the root view in initView, so they are null until it runs.
     */
    SmartRefreshLayout mRefreshControl;
    RecyclerView mRecyclerView;
    private VillageTableCountAdapter adapter;
    private DrugStockModel drugStockModel;
    /**
     * Page counter for paged loading; it starts at 1 and onRefresh resets it to 1.
     */
    private int pageNum = 1;
    private boolean isLastPage = false;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        drugStockModel = new DrugStockModelImpl();
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new VillageTableCountAdapter();
        // The adapter shows this view in place of rows when its data list is empty.
        View emptyView = LayoutInflater.from(getBaseActivity())
                .inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);

        // Column headings for the count table sit above the rows as the adapter's header view.
        View headerView = LayoutInflater.from(getBaseActivity())
                .inflate(R.layout.head_village_count_table, null);
        adapter.setHeaderView(headerView);

        // The tapped position is not read, so every row opens RetailFarmAccountActivity with an
        // Intent that carries no extras.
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

        // Builds five rows: three distinct total rows, then the same drugStockBean3 object added
        // twice, so the last two rows share one bean. The quantity column shows getInvalidDate, in
        // red only if it is zero or less.
        List<DrugStockBean> list = new ArrayList<>();
        DrugStockBean drugStockBean = new DrugStockBean();
        drugStockBean.setProducer("总合计");
        drugStockBean.setDrugsName("1231");
        drugStockBean.setInvalidDate(34243);
        drugStockBean.setInvalidDate(32423);
        DrugStockBean drugStockBean1 = new DrugStockBean();
        drugStockBean1.setProducer("防疫员合计");
        drugStockBean1.setDrugsName("1231");
        drugStockBean1.setInvalidDate(34243);
        drugStockBean1.setInvalidDate(32423);
        DrugStockBean drugStockBean2 = new DrugStockBean();
        drugStockBean2.setProducer("自免场合计");
        drugStockBean2.setDrugsName("1231");
        drugStockBean2.setInvalidDate(34243);
        drugStockBean2.setInvalidDate(32423);
        DrugStockBean drugStockBean3 = new DrugStockBean();
        drugStockBean3.setProducer("XXX");
        drugStockBean3.setDrugsName("1231");
        drugStockBean3.setInvalidDate(34243);
        drugStockBean3.setInvalidDate(32423);
        list.add(drugStockBean);
        list.add(drugStockBean1);
        list.add(drugStockBean2);
        for (int i = 0; i < 2; i++) {
            list.add(drugStockBean3);
        }
        adapter.setNewData(list);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        if (isLastPage) {
            // Ends the load-more state after a 300 ms delay.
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
