/*
 * Town-level ear-mark loss screen: it reuses the shared list layout and header, relabels the owner
 * column 防疫员 and adds an empty view. refresh() resets pageNum and triggers the refresh layout;
 * onRefresh calls getData, which stops the indicators and sets 32 integer items. Each row shows
 * the 防疫员 label, and tapping a row opens EarMarkLossVetListActivity.
 */
package com.mz.djt.ui.material.earMark.loss;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 乡镇耳标报损列表，按防疫员展示
 */
public class EarMarkLossTownFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    SmartRefreshLayout mRefreshControl;

    RecyclerView mRecyclerView;

    private EarMarkLossTownAdapter adapter;
    private int pageNum;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View head = layoutInflater.inflate(R.layout.head_mark_loss, null);
        ((TextView)head.findViewById(R.id.owner)).setText("防疫员");
        AppCompatSpinner animalType = head.findViewById(R.id.animal_type);
        animalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        adapter = new EarMarkLossTownAdapter();
        // Displayed by the adapter whenever it holds no items; the header set next stays above it.
        adapter.setEmptyView(layoutInflater.inflate(R.layout.view_empty, null));
        adapter.setHeaderView(head);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getContext(), R.drawable.news_driver, LinearLayout.VERTICAL));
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
        // mRefreshControl is null until initView runs, so a call before that only resets the page.
        if (mRefreshControl != null) {
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    private void getData() {
        // Indicators are finished before the data is set because the items are built
        // synchronously, with no request to wait for.
        if (mRefreshControl.isRefreshing()) {
            mRefreshControl.finishRefresh(0);
        }
        if (mRefreshControl.isLoading()) {
            mRefreshControl.finishLoadmore(0);
        }

        // Builds 32 items, the integers 0 to 31.
        List<Integer> date = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            date.add(i);
        }

        // 假数据
        adapter.setNewData(date);
    }


    /**
     * Raw adapter whose items are plain Objects; convert never reads the item.
     */
    class EarMarkLossTownAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

        EarMarkLossTownAdapter() {
            super(R.layout.item_mark_loss);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Every row shows the same operator label; the other columns keep the layout's
            // defaults.
            helper.setText(R.id.operator, "防疫员");
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(mContext, EarMarkLossVetListActivity.class);
            // Started with no extras, so the opened list does not know which row was tapped.
            EarMarkLossTownFragment.this.startActivity(intent);
        }
    }
}
