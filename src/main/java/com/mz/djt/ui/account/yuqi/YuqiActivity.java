/*
 * Shows the enterprise's overdue drug records as a paged, pull-to-refresh list and opens
 * AddSaleActivity for a tapped record. Pull-down and load-more both call getData, which asks
 * OverdueModel for page pageNum. It replaces the rows for page 1 and appends them otherwise.
 * pageNum and isLastPage are shared by both paths and change only on replies that carry a list.
 * When AddSaleActivity returns OK, the list reloads from the first page through a refresh.
 */
package com.mz.djt.ui.account.yuqi;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.mz.djt.bean.OverdueBean;
import com.mz.djt.model.OverdueModel;
import com.mz.djt.model.OverdueModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.account.sale.AddSaleActivity;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class YuqiActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.refresh_control)
    SmartRefreshLayout mRefreshControl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The next page to request. onRefresh resets it to 1, and each reply with a list adds one.
     */
    private int pageNum = 1;
    /**
     * Taken from the latest reply's lastPage flag; while it is true, load-more sends no request.
     */
    private boolean isLastPage = false;

    private YuqiAdapter adapter;
    private OverdueModel overdueModel;
    private Unbinder mUnibnder;

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView() {
        mUnibnder = ButterKnife.bind(this);
        overdueModel = new OverdueModelImpl();
        setChildTitle("逾期分析");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new YuqiAdapter(this);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));
        adapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.head_yuqi_list, null));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // Triggers onRefresh at once, so the first page loads when the screen opens.
        mRefreshControl.autoRefresh(0);


        // The tapped record goes to AddSaleActivity under the key "overdueBean". Request code 666
        // is what onActivityResult checks before reloading.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OverdueBean overdueBean = (OverdueBean) adapter.getItem(position);
                Intent intent = new Intent(YuqiActivity.this, AddSaleActivity.class);
                intent.putExtra("overdueBean", overdueBean);
                startActivityForResult(intent, 666);
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Past the last page no request is sent, and the spinner closes after 300 ms.
        if (isLastPage) {
            mRefreshControl.finishLoadmore(300);
        } else {
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 666) {
            // autoRefresh shows the spinner and goes through onRefresh, so pageNum returns to 1
            // and the rows are replaced instead of appended.
            mRefreshControl.autoRefresh();
        }
    }

    private void getData() {

        overdueModel.queryOverdueList(pageNum, ImApplication.getEnterpryInfo().getEnterpriseId(), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("devuser", "result = " + result);
                // After onDestroy unbinds the views this field is null, so a late reply is
                // ignored.
                if (mRefreshControl == null) {
                    return;
                }
                // A response without "list" leaves the data and pageNum as they are and only
                // closes the open spinner.
                if (GsonUtil.parseJsonGetNode(result, "list") != null) {
                    List<OverdueBean> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString(), OverdueBean.class);
                    // For example, the refresh reply arrives with pageNum 1, sets the rows and
                    // leaves pageNum at 2 for the next load-more.
                    if (pageNum == 1) {
                        if (mRefreshControl.isRefreshing()) {
                            mRefreshControl.finishRefresh(0);
                        } else if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }

                        // The handler posts to the calling thread's Looper, so the rows are
                        // swapped in a later message, after the spinner finish call. runOnUiThread
                        // keeps that change on the main thread.
                        new Handler().postDelayed(new Runnable() {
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
                        adapter.addData(hbs);
                        if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                    }

                    // Once this flag is true, onLoadmore stops sending requests until a refresh
                    // brings a reply that clears it.
                    isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                    pageNum += 1;
                } else if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                if (mRefreshControl == null) {
                    return;
                }

                // pageNum is left unchanged on failure, so the next load-more asks for the same
                // page again.
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh();
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                showToast("请求失败: " + errorMsg);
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
}
