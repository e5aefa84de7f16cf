/*
 * Shows a paged, pull-to-refresh list of feed store supervision records, with a back button and an
 * add button that opens SupervisionFeedActivity. Refresh and load-more events from the
 * SmartRefreshLayout both call getData, which asks SupervisionFeedModel for page pageNum and
 * either replaces the rows for page 1 or appends later pages. pageNum and isLastPage hold the
 * paging state across calls, and the list is reloaded from page 1 each time the activity resumes.
 */
package com.mz.djt.ui.task.dcfk.other;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.R;
import com.mz.djt.bean.SupervisionForageManageBusiness;
import com.mz.djt.model.SupervisionFeedModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FeedListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    private FeedAdapter mAdapter;
    private SupervisionFeedModel mModel;
    private int pageNum = 1;
    private boolean isLastPage = false;
    private Disposable mDisposable;

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView() {
        setChildTitle("饲料店监督检查");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.add);
        // The add screen is started without a result; a new record appears through the refresh in
        // onResume.
        setRightButton(v -> startActivity(new Intent(this, SupervisionFeedActivity.class)));
        mRefreshControl = findViewById(R.id.refresh_control);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAdapter = new FeedAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableHeaderTranslationContent(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));
        mModel = new SupervisionFeedModel();
        // autoRefresh shows the header and calls onRefresh, which loads page 1.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so records saved or changed in
        // SupervisionFeedActivity are reloaded from page 1.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes getData replace the rows instead of appending them.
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
        mModel.getPaging(pageNum, response -> {
            // A response without a "list" node only stops the active indicator; pageNum and
            // isLastPage keep their values.
            if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                List<SupervisionForageManageBusiness> list = GsonUtil.parseList(
                        GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(),
                        SupervisionForageManageBusiness.class);
                // Example: a refresh requests page 1, replaces the rows and sets pageNum to 2; the
                // next load-more appends page 2 and sets it to 3.
                if (pageNum == 1) {
                    if (mRefreshControl.isRefreshing())
                        mRefreshControl.finishRefresh(0);
                    else if (mRefreshControl.isLoading())
                        mRefreshControl.finishLoadmore(0);
                    // Posted with zero delay, so the rows are replaced after this callback returns
                    // and after the indicator has been told to finish; runOnUiThread keeps the
                    // adapter change on the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setNewData(list);
                                }
                            });
                        }
                    }, 0);
                } else {
                    mAdapter.addData(list);
                    if (mRefreshControl.isLoading())
                        mRefreshControl.finishLoadmore(0);
                }
                // Once this is true, onLoadmore stops sending requests and only closes the footer.
                isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                pageNum += 1;
            } else if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
        }, message -> {
            if (mRefreshControl.isRefreshing())
                mRefreshControl.finishRefresh();
            else if (mRefreshControl.isLoading())
                mRefreshControl.finishLoadmore(0);
            showToast("请求失败: " + message);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscription only if one is held and still active, then drops the
        // reference.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        mDisposable = null;
    }
}
