/*
 * Lists the enterprise's drug purchase records in pages, with pull-to-refresh, load-more, and a
 * filter that comes back from another screen. A refresh or a filter change resets pageNum to 1 and
 * calls getData. Each reply that carries a list either replaces the rows (page 1) or appends to
 * them, then advances pageNum and records whether the server reported the last page. pageNum,
 * isLastPage and the filter fields are shared by the listeners and the network callbacks.
 * queryGeneration stamps each request so that replies to an outdated filter are discarded.
 */
package com.mz.djt.ui.account.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DruStorePurchase;
import com.mz.djt.model.SaleModel;
import com.mz.djt.model.SaleModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.BuyMenuView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 采购列表页
 */
public class PurcahseListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.refresh_control)
    SmartRefreshLayout mRefreshControl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Unbinder mUnibnder;
    /**
     * The page to request next; 1 means the next reply replaces the list instead of appending to
     * it.
     */
    private int pageNum = 1;
    private boolean isLastPage = false;
    /**
     * Changes with each new filter; replies to requests made under an earlier filter are dropped.
     */
    private int queryGeneration = 0;
    private PurchaseAdapter adapter;
    private SaleModel saleModel;
    /**
     * Initial filter values sent with every request until a filter result arrives; 3 matches the
     * type of the "all" option in the search screen's pay-status choice.
     */
    private String cpName=null;
    private long startTime=0;
    private long endTime=0;
    private int payType=3;

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView() {
        mUnibnder = ButterKnife.bind(this);
        saleModel=new SaleModelImpl();
        setChildTitle("采购列表");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.search_menu);
        setRightButton(v -> new BuyMenuView(PurcahseListActivity.this).setPopupMenu(v));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PurchaseAdapter(this);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));
        View headView = LayoutInflater.from(this).inflate(R.layout.head_drug_buy_list, null);
        adapter.setHeaderView(headView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // autoRefresh triggers onRefresh through the listener set above, so the first page loads
        // without a separate call.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData(cpName, payType, startTime, endTime);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Once the server has reported the last page, no request is made and the load-more
        // indicator is simply closed after 300 ms.
        if (isLastPage) {
            mRefreshControl.finishLoadmore(300);
        } else {
            getData(cpName, payType, startTime, endTime);
        }
    }

    private void getData(String cpName, int payType, long startTime, long endTime){
        // Captured at send time and compared when the reply arrives; for example, a page-2 request
        // sent at generation 0 is ignored if a new filter has bumped the counter to 1 in the
        // meantime.
        final int generation = queryGeneration;
        saleModel.queryBuyList(
                pageNum,
                ImApplication.getEnterpryInfo().getEnterpriseId(),
                cpName, payType,
                startTime,
                endTime, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // unbind in onDestroy nulls the layout, so a reply that arrives after the screen
                // is gone stops here.
                if (mRefreshControl == null) {
                    return;
                }
                // A stale reply leaves pageNum, isLastPage and the rows untouched; it only closes
                // a pending load-more so that indicator does not stay open.
                if (generation != queryGeneration) {
                    if (mRefreshControl.isLoading()) {
                        mRefreshControl.finishLoadmore(0);
                    }
                    return;
                }
                // A response without a "list" node keeps pageNum and only closes the open
                // indicator.
                if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                    final List<DruStorePurchase> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), DruStorePurchase.class);
                    // Trace: after a refresh pageNum is 1, so this reply replaces the data and
                    // pageNum becomes 2; the next load-more asks for page 2, appends its rows and
                    // moves pageNum to 3.
                    if (pageNum == 1) {
                        if (mRefreshControl.isRefreshing()) {
                            mRefreshControl.finishRefresh(0);
                        } else if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                        // The indicator is finished first, and the data swap is posted to run
                        // after this callback returns; runOnUiThread keeps setNewData on the UI
                        // thread.
                        Handler handler=new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setNewData(hbs);
                                    }
                                });
                            }
                        },0);

                    } else {
                        adapter.addData(hbs);
                        if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                    }
                    // isLastPage is read from the same reply, and pageNum still advances when the
                    // last page arrives.
                    isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                    pageNum++;
                } else if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                if (mRefreshControl == null) {
                    return;
                }
                // A failure leaves pageNum unchanged, so the next refresh or load-more asks for
                // the same page again.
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        // Request code 666 reloads from the first page through the refresh listener.
        if (requestCode == 666)
            mRefreshControl.autoRefresh();
        // Missing extras fall back to the current time and pay type 3. The counter is bumped
        // before the request so replies still in flight for the old filter are dropped. The first
        // page is then fetched directly, without showing the refresh indicator.
        if (requestCode == 667) {
            cpName = data.getStringExtra("cpName");
            startTime = data.getLongExtra("startTime", System.currentTimeMillis());
            endTime = data.getLongExtra("endTime", System.currentTimeMillis());
            payType = data.getIntExtra("payType", 3);
            pageNum = 1;
            queryGeneration++;
            getData(cpName, payType, startTime, endTime);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, which the network callbacks check before touching them.
        if (mUnibnder != null) {
            mUnibnder.unbind();
        }
    }
}
