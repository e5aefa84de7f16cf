/*
 * Shows a paged list of supervision records fetched through the host activity's model, with
 * pull-to-refresh and load-more. A refresh resets pageNum to 1 and calls getData; load-more calls
 * getData again unless the last response said the list is finished. getData's success callback
 * replaces the list on page 1, appends on later pages, then stores the lastPage flag and advances
 * pageNum, so the two fields carry the paging state between calls. The host must be a
 * SupervisionTrackActivity, since initView casts to it and getData uses its model. Tapping a row
 * opens SupervisionDetailsActivity for that record.
 */
package com.mz.djt.ui.task.dcfk.SupervisionTrack;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.SuperviseRecordBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.dcfk.SupervisionDetailsActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SupervisionTrackListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mSupervisionList;
    private SupervisionTrackListAdapter mAdapter;
    private SupervisionTrackActivity mActivity;
    /**
     * Next page to request; reset to 1 by onRefresh and incremented after every successful
     * response, including page 1.
     */
    private int pageNum = 1;
    /**
     * Taken from the response's lastPage node; while true, onLoadmore closes the footer without
     * sending a request.
     */
    private boolean isLastPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mSupervisionList = view.findViewById(R.id.recycler_view);
        mAdapter = new SupervisionTrackListAdapter(getContext());
        // Throws ClassCastException here if the fragment is hosted by any other activity.
        mActivity = (SupervisionTrackActivity) getActivity();

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);

        mSupervisionList.setLayoutManager(new LinearLayoutManager(getContext()));
        mSupervisionList.setAdapter(mAdapter);
        mSupervisionList.setHasFixedSize(true);


        mAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Guards against lazyLoad running before initView has assigned the refresh layout.
        if (mRefreshControl != null) {
            mRefreshControl.autoRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes getData replace the adapter's data instead of appending to it.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isLastPage) {
            getData();
        } else {
            // Closes the load-more footer at once, because there is nothing more to fetch.
            refreshLayout.finishLoadmore(0);
        }
    }

    private void getData() {
        // Requests the current page; the first lambda handles success and the second handles
        // failure.
        mActivity.getModel().getSupervisionTrackList(pageNum, 2, 0L, response -> {
            List<SuperviseRecordBean> list = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response, "list").toString(), SuperviseRecordBean.class);
            // Page 1 answers a refresh, so the list is replaced. For example, a refresh sends page
            // 1 and leaves pageNum at 2; the next load-more sends page 2, appends it and leaves
            // pageNum at 3.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                // The Handler binds to the calling thread's looper, and the zero delay queues the
                // replacement as a later message, so it runs after the refresh indicator has been
                // told to finish.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setNewData(list);
                            }
                        });
                    }
                }, 0);
            } else {
                // Later pages are appended under the rows already shown.
                mAdapter.addData(list);
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
            isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
            pageNum++;
        }, error -> {
            // On failure pageNum is left unchanged, so the next load-more asks for the same page
            // again.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh();
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            getBaseActivity().showToast("请求失败: " + error);
        });
    }




    /**
     * Binds each record to the row layout and handles its own row clicks.
     */
    class SupervisionTrackListAdapter extends BaseQuickAdapter<SuperviseRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        SupervisionTrackListAdapter(Context context) {
            super(R.layout.item_supervision_track);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuperviseRecordBean item) {
            // An empty field is shown as an empty string, so for example an empty user name also
            // drops its label prefix instead of showing the label alone.
            helper.setText(R.id.farm_name, TextUtils.isEmpty(item.getFarm_name())?"":item.getFarm_name());
            helper.setText(R.id.user_name, TextUtils.isEmpty(item.getUser_name())?"":("监督人："+item.getUser_name()));
            helper.setText(R.id.address, TextUtils.isEmpty(item.getLocal_address())?"":item.getLocal_address());
            helper.setText(R.id.phone, TextUtils.isEmpty(item.getOwner_mobile())?"":("场主电话"+item.getOwner_mobile()));
            helper.setText(R.id.item_date, DateUtil.getYYYY_MM_DD(item.getCreated_at()));

        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            SuperviseRecordBean item = (SuperviseRecordBean) adapter.getItem(i);
            // Opens the detail screen for the tapped record's id.
            SupervisionDetailsActivity.actionStart(mContext, item.getId(), true);
        }
    }
}
