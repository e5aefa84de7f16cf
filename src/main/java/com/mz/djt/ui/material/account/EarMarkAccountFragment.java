/*
 * Shows the ear-tag account list in a pull-to-refresh RecyclerView with a column header row and an
 * empty-state view. On lazy load it calls refresh, which asks the refresh layout to start
 * refreshing. The layout then calls onRefresh, which runs getData to close the spinner and load 32
 * rows. Load-more finishes at once without adding rows.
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

public class EarMarkAccountFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshControl;
    private EarMarkAccountAdapter adapter;
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        mRefreshControl = root.findViewById(R.id.refresh_control);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        adapter = new EarMarkAccountAdapter();
        // The header is inflated without a parent, so the inflater applies no layout params from
        // its root. It sits above the data rows.
        adapter.setHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.head_account_ear_mark_list, null));
        // The adapter shows this view while its data list is empty, which is the state until the
        // first getData.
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
        pageNum = 1;
        // This is skipped while initView has not yet found the refresh layout. autoRefresh(0)
        // starts with no delay and leads to onRefresh.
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
        // Ends the load-more spinner immediately; no further page is fetched.
        refreshLayout.finishLoadmore(0);
    }

    private void getData() {
        // These two checks clear whichever spinner is running before the list is replaced.
        if (mRefreshControl.isRefreshing()) {
            mRefreshControl.finishRefresh(0);
        }
        if (mRefreshControl.isLoading()) {
            mRefreshControl.finishLoadmore(0);
        }

        // Thirty-two integers, 0 to 31, give 32 rows; the adapter ignores their values.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            list.add(i);
        }
        adapter.setNewData(list);
    }
}
