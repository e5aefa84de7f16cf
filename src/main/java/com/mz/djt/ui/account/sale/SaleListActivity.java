/*
 * Shows a paged list of the current enterprise's sales in a RecyclerView inside a pull-to-refresh
 * layout, filtered by customer name, pay type and a date range. Pull-down runs onRefresh, which
 * restarts at page 1; pull-up runs onLoadmore, which asks for the next page unless the last reply
 * said lastPage. Both go through getData, whose success callback replaces the list on page 1 and
 * appends otherwise, then advances pageNum. New filters arrive through onActivityResult under
 * request code 667, which resets the page and bumps queryGeneration so replies sent under an older
 * filter are dropped. Tapping a row opens AddSaleActivity with that item, and its RESULT_OK reply
 * triggers a refresh.
 */
package com.mz.djt.ui.account.sale;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DruStoreSale;
import com.mz.djt.model.SaleModel;
import com.mz.djt.model.SaleModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.SearchMenuView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SaleListActivity extends BaseActivity implements  OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_control)
    SmartRefreshLayout mRefreshControl;
    /**
     * Returned by ButterKnife.bind and released in onDestroy; after that the bound views are null,
     * which the network callbacks check for.
     */
    private Unbinder mUnibnder;

    private SaleModel saleModel;

    /**
     * One-based page to request next; reset to 1 on refresh or a new filter and incremented only
     * after a successful reply with a list.
     */
    private int pageNum = 1;
    /**
     * Copied from the lastPage node of each successful reply; while true, load-more stops its
     * spinner without sending a request.
     */
    private boolean isLastPage = false;
    /**
     * Changes with each new filter; replies to requests made under an earlier filter are dropped.
     */
    private int queryGeneration = 0;

    private SaleAdapter adapter;

    /**
     * Filter values passed unchanged to querySaleList; until a filter result arrives, the name is
     * null and both times are 0.
     */
    private String cpName = null;
    private long startTime = 0;
    private long endTime = 0;
    /**
     * （0:未付款 1：已付款）
     */
    private int payType = 3;//全部


    @Override
    public void initView() {

        // Must run before any bound view below is touched, or mRecyclerView and mRefreshControl
        // are still null.
        mUnibnder = ButterKnife.bind(this);

        saleModel = new SaleModelImpl();
        setChildTitle("销售列表");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.search_menu);
        // A new popup menu is built on every tap and anchored to the tapped button.
        setRightButton(view -> {
            SearchMenuView searchMenuView = new SearchMenuView(this);
            searchMenuView.setPopupMenu(view);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SaleAdapter(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.head_drug_sale_list, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DruStoreSale item = (DruStoreSale) adapter.getItem(position);
                Intent intent = new Intent(SaleListActivity.this, AddSaleActivity.class);
                intent.putExtra("druStoreSale", item);
                // 666 is matched in onActivityResult so that a RESULT_OK return from the detail
                // screen reloads the list.
                startActivityForResult(intent, 666);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // Starts a refresh with no delay, which calls onRefresh and loads the first page as soon
        // as the screen opens.
        mRefreshControl.autoRefresh(0);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Only the page is reset; the stored filter is reused and queryGeneration is not changed.
        pageNum = 1;
        getData(cpName, payType, startTime, endTime);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (isLastPage) {
            // Ends the load-more spinner after 300 ms without calling the server.
            mRefreshControl.finishLoadmore(300);
        } else {
            getData(cpName, payType, startTime, endTime);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes require RESULT_OK, so a cancelled search keeps the current filter and
        // list.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 666) {
            // autoRefresh goes through onRefresh, restarting at page 1 with the current filter.
            mRefreshControl.autoRefresh();
        }
        if (requestCode == 667) {
            cpName = data.getStringExtra("cpName");
            // A missing date extra falls back to the current time rather than to 0.
            startTime = data.getLongExtra("startTime", System.currentTimeMillis());
            endTime = data.getLongExtra("endTime", System.currentTimeMillis());
            payType = data.getIntExtra("payType", 3);
            pageNum = 1;
            // Bumping the generation before the new request makes getData discard replies to
            // requests still in flight under the old filter.
            queryGeneration++;
            // Calls getData directly rather than autoRefresh, so no refresh spinner is started;
            // the page-1 branch in the callback finishes one only if it is running.
            getData(cpName, payType, startTime, endTime);
        }
    }

    private void getData(String cpName, int payType, long startTime, long endTime) {
        // Captured when the request is sent and compared when the reply comes back.
        final int generation = queryGeneration;

        saleModel.querySaleList(pageNum, ImApplication.getEnterpryInfo().getEnterpriseId(), cpName, payType, startTime, endTime
                , new SuccessListener() {
                    @Override
                    public void onSuccess(String response) {
                        // The field is null once onDestroy has unbound the views, so replies that
                        // arrive after the screen closes stop here.
                        if (mRefreshControl == null) {
                            return;
                        }
                        // A stale reply only stops a load-more spinner; its data is ignored and
                        // pageNum and isLastPage stay unchanged.
                        if (generation != queryGeneration) {
                            if (mRefreshControl.isLoading()) {
                                mRefreshControl.finishLoadmore(0);
                            }
                            return;
                        }
                        // A reply without a list node only ends whichever spinner is running,
                        // leaving the adapter, page and lastPage flag as they were.
                        if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                            final List<DruStoreSale> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), DruStoreSale.class);
                            if (pageNum == 1) {
                                if (mRefreshControl.isRefreshing()) {
                                    mRefreshControl.finishRefresh(0);
                                } else if (mRefreshControl.isLoading()) {
                                    mRefreshControl.finishLoadmore(0);
                                }
                                // The new Handler uses the calling thread's looper, so setNewData
                                // runs after this callback returns and after the spinner is told
                                // to finish; runOnUiThread keeps the adapter change on the main
                                // thread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.setNewData(hbs);
                                            }
                                        });
                                    }
                                }, 0);
                            } else {
                                // Pages after the first are appended to the rows already shown.
                                adapter.addData(hbs);
                                if (mRefreshControl.isLoading()) {
                                    mRefreshControl.finishLoadmore(0);
                                }
                            }
                            // Example: after page 1 with lastPage false, pageNum becomes 2 and the
                            // next pull-up asks for page 2; once lastPage is true, pull-up no
                            // longer requests.
                            boolean isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                            // The local variable shadows the field, hence the qualified name.
                            SaleListActivity.this.isLastPage = isLastPage;
                            pageNum++;
                        } else if (mRefreshControl.isRefreshing()) {
                            mRefreshControl.finishRefresh(0);
                        } else if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                    }
                }
                , new FailureListener() {
                    @Override
                    public void onError(final String error) {
                        // Failures are not checked against queryGeneration, so any failure stops
                        // the active spinner and shows a toast with the error text.
                        if (mRefreshControl == null) {
                            return;
                        }
                        if (mRefreshControl.isRefreshing()) {
                            mRefreshControl.finishRefresh();
                        } else if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                        showToast("请求失败: " + error);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if initView never ran, so unbind is skipped.
        if (mUnibnder != null) {
            mUnibnder.unbind();
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }

}
