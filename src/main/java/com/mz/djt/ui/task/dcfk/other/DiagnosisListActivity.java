/*
 * A screen that lists diagnosis-site supervision records page by page, using
 * SupervisionDiagnosisModel together with DiagnosisAdapter. onRefresh resets pageNum to 1, and
 * onLoadmore fetches the next page until the response marks the last page. In getData's success
 * callback, page 1 replaces the list and later pages are appended; the callback then stores the
 * lastPage flag and advances pageNum. A refresh is started both from initView and from onResume,
 * so the list reloads from page 1 each time the screen returns to the foreground, for example
 * after coming back from the add or detail screen.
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
import com.mz.djt.bean.SupervisionAnimalCurelocalityBean;
import com.mz.djt.model.SupervisionDiagnosisModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DiagnosisListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener{

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;
    private DiagnosisAdapter mAdapter;
    /**
     * Next page to fetch; set to 1 on refresh and incremented after each successful response.
     */
    private int pageNum = 1;
    /**
     * Set from the response's lastPage node and checked by onLoadmore before it sends a request.
     */
    private boolean isLastPage = false;

    private SupervisionDiagnosisModel mModel;

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView() {
        setChildTitle("诊疗点监督检查");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> {finishActivity();});

        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.add);
        // The add button starts SupervisionDiagnosisActivity with no cureId extra, unlike a row
        // tap.
        setRightButton((view) -> startActivity(new Intent(this, SupervisionDiagnosisActivity.class)));

        mRefreshControl = findViewById(R.id.refresh_control);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAdapter = new DiagnosisAdapter(this);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // Keeps the list in place while the refresh header is pulled down, instead of moving it
        // with the header.
        mRefreshControl.setEnableHeaderTranslationContent(false);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));

        // The model has to exist before the autoRefresh below, because the refresh callback calls
        // getData, which uses it.
        mModel = new SupervisionDiagnosisModel();

        mRefreshControl.autoRefresh(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces a reload from page 1 every time the activity resumes.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isLastPage) {
            getData();
        } else {
            // The footer is closed at once because no further page exists.
            refreshLayout.finishLoadmore(0);
        }
    }

    private void getData() {
        mModel.getPaging(pageNum, response -> {
            // Parses the list node as a JSON array into the bean list.
            List<SupervisionAnimalCurelocalityBean> list = GsonUtil.parseJsonArrayList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray(), SupervisionAnimalCurelocalityBean.class);
            // Page 1 comes from a refresh, so the data is replaced; any other page is appended
            // below the current rows.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                // Queues setNewData as a later message on this thread's looper, after the refresh
                // or load-more indicator has been finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DiagnosisListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setNewData(list);
                            }
                        });
                    }
                }, 0);
            } else {
                mAdapter.addData(list);
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
            // The lastPage flag and the page increment apply whether the data was replaced or
            // appended.
            isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
            pageNum++;
        }, error -> {
            // A failure stops whichever indicator is active and leaves pageNum unchanged, so the
            // same page is requested again next time.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh();
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            showToast("请求失败: " + error);
        });
    }

}
