/*
 * Shows a paged, pull-to-refresh list of the current farm's mark batches, fetched through the host
 * activity's mark model with getMarksGroupByBatch. Both the refresh and load-more gestures on the
 * SmartRefreshLayout end in getData. A response for page 1 replaces the adapter's rows, and later
 * pages are appended. pageNum and isLastPage are the shared paging state, and only a successful
 * response moves them forward. lazyLoad and refresh start the cycle by triggering the layout's
 * auto refresh, so initView must have run first. Tapping a row opens MarksShowActivity for that
 * batch.
 */
package com.mz.djt.ui.task.jcsz.mark;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.EarMarkGroupByBatchBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MarkManagementBatchFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Next page to request. onRefresh resets it to 1 and each successful response adds one: a
     * refresh loads page 1 and leaves 2, then the next load-more asks for page 2 and leaves 3.
     */
    private int pageNum = 1;
    /**
     * Copied from the response's lastPage flag. While it is true, onLoadmore sends no request.
     */
    private boolean isLastPage = false;
    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mMarkList;
    private MarkBatchFragmentAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mark_list;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Hides the title_template view of the shared list layout. The single-mark fragments hide
        // title_all instead.
        rootView.findViewById(R.id.title_template).setVisibility(View.GONE);
        mRefreshControl = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_control);
        mMarkList = (RecyclerView) rootView.findViewById(R.id.mark_list);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableFooterTranslationContent(true);
        mMarkList.setLayoutManager(new LinearLayoutManager(getContext()));
        mMarkList.setHasFixedSize(true);
        mAdapter = new MarkBatchFragmentAdapter();
        mMarkList.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Going through the refresh layout rather than calling getData directly keeps the header
        // animation and the page reset in onRefresh on one path.
        dataRefresh();
    }

    @Override
    public void refresh() {
        dataRefresh();
    }

    private void dataRefresh() {
        // mRefreshControl is only assigned in initView, so a refresh asked for before the view
        // exists does nothing.
        if (mRefreshControl != null) {
            // Starts the header refresh with no delay. The layout then calls onRefresh.
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at the first page, so its response replaces the list instead
        // of being appended.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isLastPage) {
            getData();
        } else {
            // Nothing is left to fetch, so the footer is closed at once.
            mRefreshControl.finishLoadmore(0);
        }
    }

    private void getData() {
        // The host must be a MarkManagementActivity, which supplies the mark model, showToast and
        // finishActivity.
        MarkManagementActivity activity = (MarkManagementActivity) getActivity();
        if (ImApplication.breedManagerBean != null) {
            // The farm id comes from the application-wide breedManagerBean. The request is
            // asynchronous, and the listeners below update the list and the indicators.
            activity.getMarkModel().getMarksGroupByBatch(pageNum, ImApplication.breedManagerBean.getFarmsId(),
                    new SuccessListener() {
                        @Override
                        public void onSuccess(String json) {
                            LogUtil.Log("marks group by batch:" + json);
                            JsonElement listNode = GsonUtil.parseJsonGetNode(json, "list");
                            // A missing or JSON-null list is treated as an empty page, so the
                            // adapter still gets a list and the indicators still close.
                            if (listNode == null || listNode instanceof JsonNull)
                                listNode = new JsonArray();
                            List<EarMarkGroupByBatchBean> earMarkBeans = GsonUtil.parseJsonArrayList(listNode.getAsJsonArray(), EarMarkGroupByBatchBean.class);
                            // pageNum still holds the page just requested, because it is only
                            // incremented at the end of this method.
                            if (pageNum == 1) {
                                // Closes whichever indicator started this request before the rows
                                // are swapped.
                                if (mRefreshControl.isRefreshing())
                                    mRefreshControl.finishRefresh(0);
                                else if (mRefreshControl.isLoading())
                                    mRefreshControl.finishLoadmore(0);

                                // 推迟到下一次消息循环中设置新数据
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The posted task hands the swap to the UI thread, so
                                        // setNewData runs only after finishRefresh has returned.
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
                                // Later pages go after the rows already shown.
                                mAdapter.addData(earMarkBeans);
                            }
                            // Read from the same response. The next onLoadmore checks it before
                            // sending anything.
                            isLastPage = GsonUtil.parseJsonGetNode(json, "lastPage").getAsBoolean();
                            // Only a success moves the page forward, so after a failure the same
                            // page is requested again.
                            pageNum++;
                        }
                    }, new FailureListener() {
                        @Override
                        public void onError(String error) {
                            // Closes whichever indicator is active so the layout is not left
                            // spinning, then shows the error text to the user.
                            if (mRefreshControl.isRefreshing()) {
                                mRefreshControl.finishRefresh(0);
                            } else if (mRefreshControl.isLoading()) {
                                mRefreshControl.finishLoadmore(0);
                            }
                            activity.showToast("请求失败，error:" + error);
                        }
                    });
        } else {
            // Without farm info no request can be built, so the user is told and the host activity
            // is closed.
            Toast.makeText(activity, "获取养殖场信息失败", Toast.LENGTH_SHORT).show();
            activity.finishActivity();
        }
    }


    /**
     * Binds one row per batch group and opens the batch's detail screen on tap. As an inner class
     * it can reach the fragment's context.
     */
    class MarkBatchFragmentAdapter extends BaseQuickAdapter<EarMarkGroupByBatchBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        public MarkBatchFragmentAdapter() {
            super(R.layout.item_mark_management_batch);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, EarMarkGroupByBatchBean item) {
            // A missing min mark shows as empty text. Total and remaining are printed as plain
            // numbers.
            helper.setText(R.id.item_mark_number, item.getMinMark() == null ? "" : item.getMinMark());
            helper.setText(R.id.item_quantity, item.getTotal() + "");
            helper.setText(R.id.item_leave, item.getRemaining() + "");
            String date = DateUtil.getYYYY_MM_DD(item.getDate());
            // Date header rule: a row shows a header only when its day differs from the previous
            // row's day, and row 0 is compared against an empty string. For days A, A, B, headers
            // appear at rows 0 and 2.
            String lastDate = getData().indexOf(item) - 1 >= 0 ? DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(item) - 1).getDate()) : "";
            if (!date.equals(lastDate)) {
                helper.getView(R.id.group_container).setVisibility(View.VISIBLE);
                helper.setText(R.id.group, date);
            } else {
                helper.getView(R.id.group_container).setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            EarMarkGroupByBatchBean bean = (EarMarkGroupByBatchBean) adapter.getData().get(position);
            // Passes the tapped batch bean to MarksShowActivity.
            MarksShowActivity.startAction(MarkManagementBatchFragment.this.getContext(), bean);
        }
    }
}
