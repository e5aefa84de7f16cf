/*
 * Shows a refreshable list of ear-mark rows under a header with an animal-type spinner, plus an
 * empty-state view. The first lazy load calls refresh, which starts the refresh layout's auto
 * refresh. That fires onRefresh, which resets the page number and calls getData to stop the
 * indicators and fill the adapter. Every row shows the same fixed mark text.
 */
package com.mz.djt.ui.material.earMark.access;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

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

public class EarMarkAccessFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
     SmartRefreshLayout mRefreshControl;
     RecyclerView mRecyclerView;

     private int pageNum;

    private EarMarkAccessAdapter adapter;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Both views are null until this runs, which is why refresh checks the refresh layout
        // before using it.
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View headerView = inflater.inflate(R.layout.head_mark_access, null);
        AppCompatSpinner spinner = headerView.findViewById(R.id.animal_type);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The header and the empty view are attached before the adapter is set on the list. The
        // empty view covers the case where the adapter holds no rows.
        adapter = new EarMarkAccessAdapter();
        adapter.setEmptyView(inflater.inflate(R.layout.view_empty, null));
        adapter.setHeaderView(headerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getContext(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        // Pull-down refresh goes to onRefresh and pull-up goes to onLoadmore on this fragment.
        mRefreshControl.setOnRefreshListener(this::onRefresh);
        mRefreshControl.setOnLoadmoreListener(this::onLoadmore);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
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
        if (mRefreshControl != null) {
            // A zero delay starts the refresh animation at once. The layout then calls onRefresh,
            // which loads the data.
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refresh) {

    }

    private void getData() {
        // Stops whichever indicator is running, with no delay, before the rows are replaced. The
        // data is built synchronously, so no later callback finishes them.
        if (mRefreshControl.isRefreshing()) {
            mRefreshControl.finishRefresh(0);
        }
        if (mRefreshControl.isLoading()) {
            mRefreshControl.finishLoadmore(0);
        }
        // Builds 32 items, the integers 0 through 31, and replaces the adapter's data with them.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            list.add(i);
        }
        adapter.setNewData(list);
    }

    class EarMarkAccessAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        EarMarkAccessAdapter() {
            super(R.layout.item_mark_access);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            // The item value is not used, so each row gets the same fixed text.
            helper.setText(R.id.mark, "148576869879978-000");
        }
    }
}
