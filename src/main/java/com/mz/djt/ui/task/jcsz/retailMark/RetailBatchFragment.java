/*
 * Lists ear-mark batches from the host RetailMarkManagerActivity's MarkModel, requested page by
 * page with getMarksGroupByBatch(pageNum, 0, ...). A reload can be triggered by lazyLoad, by
 * filter(), or by a "retailMark" broadcast. Each trigger calls autoRefresh, which fires onRefresh,
 * and onRefresh resets pageNum to 1. The success lambda replaces or appends rows, then records
 * lastPage and advances pageNum for onLoadmore. RetailBatchAdapter shows a date header above each
 * row whose day differs from the previous row, and a tap opens MarksShowActivity for that batch.
 */
package com.mz.djt.ui.task.jcsz.retailMark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.mz.djt.R;
import com.mz.djt.bean.EarMarkGroupByBatchBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.MarkModel;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.jcsz.mark.MarksShowActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RetailBatchFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    private RetailBatchAdapter mAdapter;
    private MarkModel mModel;
    private String farmName;
    private int pageNum = 1;
    private boolean isLastPage = false;

    /**
     * Stores farmName and reloads from page 1; before initView has run, only the name is stored.
     */
    public void filter(String farmName) {
        this.farmName = farmName;
        if (mRefreshControl != null) {
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // The model is borrowed from the host, so the host must be RetailMarkManagerActivity.
        mModel = ((RetailMarkManagerActivity) getActivity()).getModel();
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mAdapter = new RetailBatchAdapter();
        mAdapter.setHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.head_retail_mark_batch, null));
        // The empty view appears when a refresh returns no batches.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        // Any "retailMark" broadcast sent through BroadcastManager reloads this list from page 1.
        BroadcastManager.getInstance(getBaseActivity()).addAction("retailMark", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mRefreshControl.autoRefresh(0);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Guards a lazyLoad that arrives before initView has set the refresh layout.
        if (mRefreshControl != null) {
            mRefreshControl.autoRefresh(0);
        }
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
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Once the last response reported lastPage, the footer closes without a request.
        if (!isLastPage) {
            getData();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }

    private void getData() {
        mModel.getMarksGroupByBatch(pageNum, 0, s -> {
            // The "list" node is converted to an array with no null check, so a body without it
            // throws inside this callback.
            JsonArray jsonArray = GsonUtil.parseJsonGetNode(s, "list").getAsJsonArray();
            List<EarMarkGroupByBatchBean> list = GsonUtil.parseJsonArrayList(jsonArray, EarMarkGroupByBatchBean.class);
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                // The fragment may be detached by the time the deferred runnable runs, so
                // getActivity is checked first.
                new Handler().postDelayed(() -> { if (getActivity() != null) getActivity().runOnUiThread(() -> mAdapter.setNewData(list)); }, 0);
            } else {
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                mAdapter.addData(list);
            }
            isLastPage = GsonUtil.parseJsonGetNode(s, "lastPage").getAsBoolean();
            // Example: a refresh requests page 1, and this line sets pageNum to 2 for the next
            // load-more.
            pageNum++;
        }, s -> {
            // Both indicators are checked on their own, so whichever is running is closed; pageNum
            // is unchanged, so a retry requests the same page.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            }
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            getBaseActivity().showToast("获取数据失败,error:" + s);
        });
    }


    /**
     * Inner class, so it can reach the fragment's getContext when a row is tapped.
     */
    class RetailBatchAdapter extends BaseQuickAdapter<EarMarkGroupByBatchBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        RetailBatchAdapter() {
            super(R.layout.item_reatil_mark_batch);
            setOnItemClickListener(this);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, EarMarkGroupByBatchBean bean) {
            // The quantity view shows the batch's minimum mark, and remainder shows its remaining
            // count.
            baseViewHolder.setText(R.id.quantity, String.valueOf(bean.getMinMark()));
            baseViewHolder.setText(R.id.remainder, String.valueOf(bean.getRemaining()));
            baseViewHolder.setText(R.id.animal_type, MapConstants.getAnimalSecondType(bean.getEarMarkType()));
            String date = DateUtil.getYYYY_MM_DD(bean.getDate());
            // indexOf returns the first element equal to bean. Example: for rows dated on days A,
            // A and B, rows 0 and 2 show a header and row 1 hides it.
            int index = getData().indexOf(bean);
            String beforeDate;
            if (index - 1 >= 0) {
                beforeDate = DateUtil.getYYYY_MM_DD(getData().get(index - 1).getDate());
            } else {
                // Row 0 has no predecessor, so it is compared with an empty string and shows its
                // header unless its formatted date is also empty.
                beforeDate = "";
            }
            // Show a date group header only when the date differs from the previous item
            if (!date.equals(beforeDate)) {
                baseViewHolder.getView(R.id.group_container).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.group, date);
            } else {
                baseViewHolder.getView(R.id.group_container).setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the adapter's data list, and the bean found there is passed
            // whole to MarksShowActivity.
            EarMarkGroupByBatchBean earMarkGroupByBatchBean = (EarMarkGroupByBatchBean) adapter.getData().get(position);
            MarksShowActivity.startAction(getContext(), earMarkGroupByBatchBean);
        }
    }
}
