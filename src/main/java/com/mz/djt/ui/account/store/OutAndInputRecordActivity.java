/*
 * Shows a paged, pull-to-refresh list of stock change records for one drug, identified by the
 * traceability code of the passed DrugStockBean, and an enterprise id taken from the intent or the
 * logged-in enterprise. Refresh resets pageNum to 1 and load-more requests the next page through
 * DrugStockModel; the success callback replaces the list on page 1, appends otherwise, stores the
 * server's lastPage flag and advances pageNum. pageNum and isLastPage are the state shared by the
 * listeners and that callback, and the refresh spinners are stopped on success, on an answer
 * without a list and on failure.
 */
package com.mz.djt.ui.account.store;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonElement;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DrugStockBean;
import com.mz.djt.bean.DrugStockDetailBean;
import com.mz.djt.model.DrugStockModel;
import com.mz.djt.model.DrugStockModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OutAndInputRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    private Unbinder mUnibnder;
    @BindView(R.id.refresh_control)
    SmartRefreshLayout mRefreshControl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_kucun)
    TextView textKucun;
    private DrugStockModel drugStockModel;
    private DrugStockBean drugStockBean;
    private OutAndInputAdapter adapter;
    /**
     * The next page to request; starts at 1 and grows only after a response that contains a list.
     */
    private int pageNum = 1;
    /**
     * Copied from the server's lastPage flag; while true, load-more just closes its spinner.
     */
    private boolean isLastPage = false;
    /**
     * Enterprise whose stock records are queried, set in initView.
     */
    private long id;

    @Override
    public void initView() {
        mUnibnder = ButterKnife.bind(this);
        drugStockModel = new DrugStockModelImpl();
        setChildTitle("药品出入库记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OutAndInputAdapter(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Shown by the adapter while it holds no records; the header row stays above the data.
        View emptyView = inflater.inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);
        View headerView = inflater.inflate(R.layout.head_out_input_record, null);
        adapter.setHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // Starts a refresh with no delay, which reaches onRefresh and so the first page request.
        mRefreshControl.autoRefresh(0);

        if (getIntent().hasExtra("drugStockBean")) {
            drugStockBean = (DrugStockBean) getIntent().getSerializableExtra("drugStockBean");
            textKucun.setText("当前库存:" + drugStockBean.getCurrentStock());
        }
        if(getIntent().hasExtra("enterpriseId")){
            id = getIntent().getLongExtra("enterpriseId", 0L);
        }else {
            // Without an enterprise id in the intent, the logged-in enterprise is used.
            id = ImApplication.getEnterpryInfo().getEnterpriseId();
        }



    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 makes the next response replace the list rather than append.
        pageNum = 1;
        getData(id);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (isLastPage) {
            // At the last page no request is sent; the spinner closes after 300 ms.
            mRefreshControl.finishLoadmore(300);
        } else {
            getData(id);
        }
    }

    private void getData(Long id) {
        // The intent must carry drugStockBean, since its traceability code is read on every
        // request.
        drugStockModel.queryStockDetailList(pageNum, id, drugStockBean.getTraceabilityCode(),
                new SuccessListener() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("jdoe", "result = " + response);
                        // The field is null once onDestroy has unbound the views, so a late
                        // response is dropped.
                        if (mRefreshControl == null) {
                            return;
                        }
                        // A response without a "list" node only stops the spinners and leaves
                        // pageNum and isLastPage as they were.
                        JsonElement optjsonlist = GsonUtil.parseJsonGetNode(response, "list");
                        if (optjsonlist != null) {
                            String jsonlist = optjsonlist.getAsJsonArray().toString();
                            final List<DrugStockDetailBean> details = GsonUtil.parseList(jsonlist, DrugStockDetailBean.class);
                            if (pageNum == 1) {
                                if (mRefreshControl.isRefreshing()) {
                                    mRefreshControl.finishRefresh(0);
                                } else if (mRefreshControl.isLoading()) {
                                    mRefreshControl.finishLoadmore(0);
                                }
                                // The replacement is posted and then run on the UI thread, so it
                                // happens after the finish call above returns.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.setNewData(details);
                                            }
                                        });
                                    }
                                }, 0);
                            } else {
                                adapter.addData(details);
                                if (mRefreshControl.isLoading()) {
                                    mRefreshControl.finishLoadmore(0);
                                }
                            }
                            // Any response with a list must also carry lastPage, as its node is
                            // read without a null check.
                            boolean lastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                            isLastPage = lastPage;
                            // For example, after page 1 arrives with lastPage false, pageNum is 2
                            // and the next load-more asks for page 2.
                            pageNum++;
                        } else if (mRefreshControl.isRefreshing()) {
                            mRefreshControl.finishRefresh(0);
                        } else if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }

                    }
                },
                new FailureListener() {
                    @Override
                    public void onError(String error) {
                        // As in onSuccess, a failure after onDestroy is ignored.
                        if (mRefreshControl == null) {
                            return;
                        }
                        if (mRefreshControl.isRefreshing()) {
                            mRefreshControl.finishRefresh();
                        } else if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                        // The server's error text is shown as is after a fixed prefix.
                        showToast("请求失败: " + error);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnibnder != null) {
            mUnibnder.unbind();
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.kucun_list_layout;
    }
}
