/*
 * Shows the immunization account list in a pull-to-refresh RecyclerView with a column header row
 * and an empty-state view; its rows open the details screen. Lazy load calls refresh, which asks
 * the refresh layout to start refreshing. The layout's onRefresh callback resets pageNum and runs
 * getData, which closes any open spinner and loads 32 rows. Load-more ends at once with no new
 * rows.
 */
package com.mz.djt.ui.material.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.mz.djt.R;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ImmuneAccountFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshControl;
    private ImmuneAccountAdapter adapter;
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        mRefreshControl = root.findViewById(R.id.refresh_control);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        adapter = new ImmuneAccountAdapter();
        adapter.setHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.head_account_immune_list, null));
        // Displayed while the list holds no data, which is the state until getData runs.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getContext(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        // refresh can be reached before initView sets the layout, and then no refresh starts.
        // Unlike the ear-tag tab, this class resets pageNum only in onRefresh.
        if (null != mRefreshControl) {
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
        refreshLayout.finishLoadmore(0);
    }

    private void getData() {
        // Closes the pull or load spinner before the data is replaced.
        if (mRefreshControl.isRefreshing()) {
            mRefreshControl.finishRefresh(0);
        }
        if (mRefreshControl.isLoading()) {
            mRefreshControl.finishLoadmore(0);
        }

        List<Integer> list = new ArrayList<>();
        // The values 0 to 31 only set the row count; the adapter ignores them.
        for (int i = 0; i < 32; i++) {
            list.add(i);
        }
        adapter.setNewData(list);
    }
}
