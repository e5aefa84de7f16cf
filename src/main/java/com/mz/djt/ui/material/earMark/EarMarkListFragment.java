/*
 * Pull-to-refresh list of ear marks whose owner column is shown or hidden according to the status
 * code passed in its arguments under PASS_KEY. initView binds the views, builds the header and the
 * adapter, and registers this fragment as the refresh and load-more listener. A lazy load calls
 * refresh, which starts an automatic refresh; the refresh layout then calls onRefresh, which
 * resets the page number and fills the adapter through getData.
 */
package com.mz.djt.ui.material.earMark;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
 * 精确到人的耳标list
 */
public class EarMarkListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    SmartRefreshLayout mRefreshControl;
    RecyclerView mRecyclerView;
    private int pageNum;
    private EarMarkListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // A default of 0 marks missing arguments, since every real status code is at least 1.
        int status = getArguments().getInt(EarMarkConstants.PASS_KEY,0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View headView = inflater.inflate(R.layout.head_retail_ear_mark_list, null);
        TextView ownerNameTv=headView.findViewById(R.id.owner_name);
        // STORE hides the owner header and USED shows it, matching the adapter's row rule; any
        // other nonzero status leaves the header as inflated.
        if (status==EarMarkConstants.STORE){
            ownerNameTv.setVisibility(View.INVISIBLE);
        }else if (status==EarMarkConstants.USED){
            ownerNameTv.setVisibility(View.VISIBLE);
        }else if (status==0){
            throw new NullPointerException("arguments in fragment can not be null");
        }
        adapter = new EarMarkListAdapter(status);
        // The empty view is shown when the adapter has no items.
        adapter.setEmptyView(inflater.inflate(R.layout.view_empty, null));
        adapter.setHeaderView(headView);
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
        // The null check covers calls made before initView has bound the refresh layout.
        if (mRefreshControl!=null){
            // A delay of 0 starts the refresh at once, which leads into onRefresh.
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at the first page.
        pageNum = 1;
        getData();
    }

    private void getData() {
        // Both refresh and load-more indicators are stopped before the data is replaced, so
        // neither spinner keeps running.
        if (mRefreshControl.isRefreshing()) {
            mRefreshControl.finishRefresh(0);
        }
        if (mRefreshControl.isLoading()) {
            mRefreshControl.finishLoadmore(0);
        }
        List<Integer> data = new ArrayList<>();
        // The list is filled with 32 integers, 0 through 31; the adapter does not read their
        // values.
        for (int i = 0; i < 32; i++) {
            data.add(i);
        }
        adapter.setNewData(data);
    }
}
