/*
 * Shows a paged, pull-to-refresh list of drug supervision records and an add button that opens
 * SupervisionDrugOperatorActivity. Refresh and load-more events from the SmartRefreshLayout both
 * go through getData, which asks DrugOperModel for page pageNum and either replaces the rows for
 * page 1 or appends later pages. pageNum and isLastPage carry the paging state between calls, and
 * a RESULT_OK return from the add screen reloads the list from page 1.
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
import com.mz.djt.bean.SupervisionAnimalDrugManageBusiness;
import com.mz.djt.model.DrugOperModel;
import com.mz.djt.model.DrugOperModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DrugOperatorListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    private DrugOperatorAdapter mAdapter;
    private DrugOperModel mModel;
    private int pageNum = 1;
    /**
     * Taken from the response's "lastPage" node; once true, load-more closes its footer without
     * sending a request.
     */
    private boolean isLastPage = false;

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView() {
        mModel = new DrugOperModelImpl();
        mRefreshControl = findViewById(R.id.refresh_control);
        mRecyclerView = findViewById(R.id.recycler_view);

        setChildTitle("兽药督查列表");
        setRightButtonBackground(R.drawable.add);
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(new BaseActivity.BaseRightClickListener() {
            @Override
            public void RightButtonClick(View baseView) {
                // Request code 200 is the value onActivityResult checks before refreshing.
                startActivityForResult(new Intent(DrugOperatorListActivity.this, SupervisionDrugOperatorActivity.class), 200);
            }
        });
        mAdapter = new DrugOperatorAdapter(this);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableHeaderTranslationContent(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));
        // The first load skips autoRefresh, so no indicator is running, and pageNum is still 1, so
        // the result replaces the empty list.
        getData();
    }

    private void refreshData() {
        mRefreshControl.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return from the add screen leaves the list untouched.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 200) {
            refreshData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting makes getData take the replace branch; after three pages pageNum is 4 and
        // drops back to 1.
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
        mModel.queryList(pageNum, response -> {
            List<SupervisionAnimalDrugManageBusiness> list = GsonUtil.parseJsonArrayList(
                    GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray(),
                    SupervisionAnimalDrugManageBusiness.class);
            // Example: the first call loads page 1 and sets pageNum to 2; a load-more then appends
            // page 2 and sets it to 3.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing())
                    mRefreshControl.finishRefresh(0);
                else if (mRefreshControl.isLoading())
                    mRefreshControl.finishLoadmore(0);
                // Posted with no delay, so the rows are replaced after this callback returns and
                // after the indicator has been told to finish; runOnUiThread keeps the adapter
                // change on the UI thread.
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
                }, 000);
            } else {
                mAdapter.addData(list);
                if (mRefreshControl.isLoading())
                    mRefreshControl.finishLoadmore(0);
            }
            isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
            pageNum += 1;
        }, message -> {
            if (mRefreshControl.isRefreshing())
                mRefreshControl.finishRefresh();
            else if (mRefreshControl.isLoading())
                mRefreshControl.finishLoadmore(0);
            showToast("请求失败: " + message);
        });
    }
}
