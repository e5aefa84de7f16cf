/*
 * Shows a paged, pull-to-refresh list of the current farm's marks, fetched with getMarksForSelect
 * using the fixed arguments 32 and "[3]". Refresh and load-more both go through getData. A
 * response for page 1 replaces the MarkManagementFragmentAdapter's rows, and later pages are
 * appended. pageNum and isLastPage hold the paging state, and only a successful response moves
 * them forward. lazyLoad and refresh start the cycle by triggering the layout's auto refresh. The
 * only difference from MarkManagementStoreFragment is the filter string sent.
 */
package com.mz.djt.ui.task.jcsz.mark;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MarkManagementOutFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Next page to request. It is set back to 1 on refresh and goes up by one after each
     * successful response.
     */
    private int pageNum = 1;
    /**
     * Taken from the response's lastPage flag. While it is true, load-more only closes the footer.
     */
    private boolean isLastPage = false;
    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mMarkList;
    private MarkManagementFragmentAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mark_list;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Hides title_all in the shared list layout.
        rootView.findViewById(R.id.title_all).setVisibility(View.GONE);
        mRefreshControl = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_control);
        mMarkList = (RecyclerView) rootView.findViewById(R.id.mark_list);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableFooterTranslationContent(true);
        mMarkList.setLayoutManager(new LinearLayoutManager(getContext()));
        mMarkList.setHasFixedSize(true);
        // Built with the default constructor, so the day headers are shown.
        mAdapter = new MarkManagementFragmentAdapter();
        mMarkList.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        dataRefresh();
    }

    @Override
    public void refresh() {
        dataRefresh();
    }

    private void dataRefresh() {
        // A null check is needed because the view may not exist yet when refresh is called.
        if (mRefreshControl != null) {
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the response replace the list.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isLastPage) {
            getData();
        } else {
            // The last page is already loaded, so the footer is closed without a request.
            refreshLayout.finishLoadmore(0);
        }
    }

    private void getData() {
        // The cast requires the host to be a MarkManagementActivity.
        MarkManagementActivity activity = (MarkManagementActivity) getActivity();
        if (ImApplication.breedManagerBean != null) {
            // 32 and "[3]" are passed as they stand. The page number and the farm id from
            // breedManagerBean vary per call.
            activity.getMarkModel().getMarksForSelect(pageNum, 32, ImApplication.breedManagerBean.getFarmsId(), "[3]",
                    new SuccessListener() {
                        @Override
                        public void onSuccess(String json) {
                            // Starts as an empty array, so a missing list still yields an empty
                            // page.
                            JsonArray result = new JsonArray();
                            try {
                                JsonElement listNode = GsonUtil.parseJsonGetNode(json, "list");
                                if (listNode != null)
                                    result = listNode.getAsJsonArray();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            List<EarMarkBean> earMarkBeans = GsonUtil.parseJsonArrayList(result, EarMarkBean.class);
                            // pageNum is still the page just fetched here, because it is only
                            // incremented at the end of this method.
                            if (pageNum == 1) {
                                if (mRefreshControl.isRefreshing())
                                    mRefreshControl.finishRefresh(0);
                                else if (mRefreshControl.isLoading())
                                    mRefreshControl.finishLoadmore(0);

                                // 推迟到下一次消息循环中设置新数据
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The posted task switches to the UI thread for
                                        // setNewData, after the refresh header has been told to
                                        // finish.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mAdapter.setNewData(earMarkBeans);
                                            }
                                        });
                                    }
                                }, 0);
                            } else {
                                if (mRefreshControl.isLoading())
                                    mRefreshControl.finishLoadmore(0);
                                // Pages after the first are appended to the current rows.
                                mAdapter.addData(earMarkBeans);
                            }
                            isLastPage = GsonUtil.parseJsonGetNode(json, "lastPage").getAsBoolean();
                            // A failure skips this step, so a retry asks for the same page.
                            pageNum++;
                        }
                    }, new FailureListener() {
                        @Override
                        public void onError(String error) {
                            // Stops whichever indicator is running, then reports the error through
                            // the activity.
                            if (mRefreshControl.isRefreshing()) {
                                mRefreshControl.finishRefresh(0);
                            } else if (mRefreshControl.isLoading()) {
                                mRefreshControl.finishLoadmore(0);
                            }
                            activity.showToast("请求失败，error:" + error);
                        }
                    });
        } else {
            // With no farm info there is nothing to request, so the user is told and the activity
            // is closed.
            Toast.makeText(activity, "获取养殖场信息失败", Toast.LENGTH_SHORT).show();
            activity.finishActivity();
        }
    }
}
