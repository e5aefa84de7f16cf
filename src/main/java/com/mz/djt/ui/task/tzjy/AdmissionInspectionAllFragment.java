/*
 * Pages through every admission inspection record in a pull-to-refresh list, using the model owned
 * by the hosting AdmissionInspectionListActivity. A refresh resets pageNum to 1 and calls getData.
 * A load-more pull calls getData again unless the previous response set the last-page flag.
 * getData replaces the adapter's rows on page 1 and appends them on later pages, then stores the
 * response's lastPage flag and advances pageNum.
 */
package com.mz.djt.ui.task.tzjy;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonNull;
import com.mz.djt.R;
import com.mz.djt.bean.AdmissionInspectionListBean;
import com.mz.djt.model.AdmissionInspectionModel;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AdmissionInspectionAllFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    /**
     * Page that the next request asks for. It is 1 after a refresh and goes up by one after each
     * successful response, so the first load-more after a refresh asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Copied from the response's lastPage node. While it is true, a load-more pull only closes its
     * footer and sends no request.
     */
    private boolean isLastPage = false;

    private AdmissionInspectionModel mModel;
    private AdmissionInspectionListAdapter mAdapter;

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mRefreshControl = rootView.findViewById(R.id.refresh_control);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        mAdapter = new AdmissionInspectionListAdapter(getContext());

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableHeaderTranslationContent(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null);
        mAdapter.setEmptyView(view);
        // The cast requires this fragment to be hosted by AdmissionInspectionListActivity, which
        // creates its model before it attaches the pager adapter.
        mModel = ((AdmissionInspectionListActivity)getActivity()).getModel();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        refresh();
    }

    @Override
    public void refresh() {
        // refresh can be called before initView has run. In that case there is no layout yet and
        // the call does nothing.
        if (mRefreshControl != null) {
            // autoRefresh shows the header and fires onRefresh, which loads page 1.
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    private void getData() {
        // The third argument -1 is the only thing that sets this tab apart from the pending tab
        // (0) and the done tab (1).
        mModel.getAdmissionList(pageNum, 0, -1, response -> {
            // Both indicators are closed here because either a refresh or a load-more could have
            // started this request.
            mRefreshControl.finishRefresh(0);
            mRefreshControl.finishLoadmore(0);
            // A JSON null list leaves the shown rows, pageNum and isLastPage exactly as they were.
            if (GsonUtil.parseJsonGetNode(response, "list") instanceof JsonNull) {
                return;
            }
            final List<AdmissionInspectionListBean> list = GsonUtil.parseJsonArrayList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray(), AdmissionInspectionListBean.class);
            if (pageNum == 1) {
                // The page-1 replacement is queued with zero delay and then run on the UI thread,
                // rather than applied inline in the callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setNewData(list);
                            }
                        });
                    }
                }, 00);
            } else {
                mAdapter.addData(list);
            }
            // pageNum goes up even when this was the last page; only isLastPage stops further
            // requests.
            isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
            pageNum ++;
        }, error -> {
            // Only the indicator that is still running is closed before the failure toast is
            // shown.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh();
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            getBaseActivity().showToast("请求失败: " + error);
        });
    }
}
