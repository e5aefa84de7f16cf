/*
 * Pages through admission inspection records for the done tab (已处理) of
 * AdmissionInspectionListActivity, using the model that activity owns. A refresh resets pageNum to
 * 1 and fetches. Load-more fetches the next page until the response's lastPage flag says there are
 * no more. Each successful response first closes both indicators. It then replaces the rows on
 * page 1 or appends them on later pages, and finally records lastPage and moves pageNum forward. A
 * failure closes whichever indicator is running and shows a toast.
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

public class AdmissionInspectionDoneFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    private AdmissionInspectionModel mModel;
    private AdmissionInspectionListAdapter mAdapter;

    /**
     * Next page to request. onRefresh resets it to 1 and each successful response adds one, so a
     * refresh followed by two load-more pulls requests pages 1, 2 and 3.
     */
    private int pageNum = 1;
    /**
     * Taken from the response's lastPage node. While it is true, onLoadmore closes the footer
     * without calling getData.
     */
    private boolean isLastPage = false;

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mRefreshControl = rootView.findViewById(R.id.refresh_control);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        mAdapter = new AdmissionInspectionListAdapter(getContext());

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null);
        mAdapter.setEmptyView(view);

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableHeaderTranslationContent(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The host must be AdmissionInspectionListActivity, or this cast fails. The model it
        // returns is shared with the other two tabs.
        mModel = ((AdmissionInspectionListActivity)getActivity()).getModel();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        refresh();
    }

    @Override
    public void refresh() {
        // Guards against calls made before initView has found the refresh layout.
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
        // Once the last page is known, a load-more pull only closes its footer.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    private void getData() {
        // The third argument 1 is what differs from the all tab (-1) and the pending tab (0). The
        // page number and the 0 are passed the same way by all three tabs.
        mModel.getAdmissionList(pageNum, 0, 1, response -> {
            // Both indicators are closed because the same callback serves a refresh and a
            // load-more.
            mRefreshControl.finishRefresh(0);
            mRefreshControl.finishLoadmore(0);
            // When the list node is JSON null on the first page, the rows are cleared so the
            // adapter's empty view appears. On a later page the shown rows stay as they were, and
            // pageNum and isLastPage do not change in either case.
            if (GsonUtil.parseJsonGetNode(response, "list") instanceof JsonNull) {
                if (pageNum == 1) {
                    mAdapter.setNewData(null);
                }
                return;
            }
            final List<AdmissionInspectionListBean> list = GsonUtil.parseJsonArrayList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray(), AdmissionInspectionListBean.class);
            if (pageNum == 1) {
                // The first-page replacement is posted with zero delay and then run on the UI
                // thread, instead of being set inside the callback.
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
            isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
            // pageNum is advanced even after the final page; isLastPage is what stops further
            // loading.
            pageNum ++;
        }, error -> {
            // On failure, only the indicator that is still active is closed, and then the error
            // text is shown in a toast.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh();
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            getBaseActivity().showToast("请求失败: " + error);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }
}
