/*
 * Lists ear-tag issuing records in a pull-to-refresh list. initView wires the RecyclerView with a
 * header, an empty view and dividers, and registers the fragment for refresh and load-more.
 * lazyLoad calls refresh, which resets the page and starts the refresh animation; the animation's
 * listener then calls getData. getData ends any running animation and fills the adapter with the
 * integers 0 to 31. The adapter's convert writes the same fixed mark, vet name and animal type
 * into every row, whatever the item is.
 */
package com.mz.djt.ui.material.earMark.down;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:   耳标下发记录列表
 **/

public class EarMarkDownFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private EarMarkDownAdapter adapter;

    private int pageNum;//是当前页数
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshControl;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View headView = inflater.inflate(R.layout.head_ear_mark_down, null);

        adapter = new EarMarkDownAdapter();
        View emptyView = inflater.inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setHeaderView(headView);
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
        // The null check covers a refresh call made before initView has found the view.
        // autoRefresh(0) starts the refresh with no delay and then reaches onRefresh.
        if (mRefreshControl != null) mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Ends the load-more animation at once without fetching, so the list stays at its first
        // fill.
        refreshLayout.finishLoadmore(0);
    }

    private void getData() {
        // Stops whichever animation led to this call, so the layout is idle before the rows
        // change.
        if (mRefreshControl.isRefreshing()) {
            mRefreshControl.finishRefresh(0);
        }
        if (mRefreshControl.isLoading()) {
            mRefreshControl.finishLoadmore(0);
        }
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            list.add(i);
        }
        // setNewData replaces the data rather than appending it, so each refresh shows the same 32
        // rows.
        adapter.setNewData(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    class EarMarkDownAdapter extends BaseQuickAdapter {
        EarMarkDownAdapter() {
            super(R.layout.item_ear_mark_down);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object o) {
            helper.setText(R.id.mark, "148576869879978-000");
            helper.setText(R.id.vet_name, "张三");
            helper.setText(R.id.type, "猪");
        }
    }
}
