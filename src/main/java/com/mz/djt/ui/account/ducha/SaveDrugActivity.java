/*
 * Shows a paged list of safety supervision records for one enterprise, with pull-to-refresh and
 * load-more. The enterprise id comes from an EnterpryBensinesBean intent extra when one is
 * present, and otherwise from the application's current enterprise. onRefresh resets pageNum to 1,
 * and onLoadmore asks for the next page unless isLastPage is set. Both go through getData, whose
 * success callback replaces or appends adapter data, reads lastPage from the response, advances
 * pageNum and closes whichever refresh or load-more animation is running.
 */
package com.mz.djt.ui.account.ducha;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DruSecuritySuperviseBean;
import com.mz.djt.bean.EnterpryBensinesBean;
import com.mz.djt.model.RegulatoryModel;
import com.mz.djt.model.RegulatoryModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 安全监管记录 列表
 */
public class SaveDrugActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Both views are set by ButterKnife.bind in initView and set back to null by unbind in
     * onDestroy, which is why the callbacks check refreshControl for null.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_control)
    SmartRefreshLayout refreshControl;
    private Unbinder unbinder;

    private RegulatoryModel regulatoryModel;
    private SaveDrugAdapter adapter;
    /**
     * This is the next page to request. After a successful load of page 1 it holds 2.
     */
    private int pageNum = 1;
    /**
     * Enterprise id sent with every page query. It is set at the end of initView.
     */
    private Long id = null;
    /**
     * Copied from the response's lastPage flag. While it is true, load-more sends no request.
     */
    private boolean isLastPage = false;

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        regulatoryModel = new RegulatoryModelImpl();

        setChildTitle("安全监管");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> {
            finishActivity();
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SaveDrugAdapter();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The empty view is shown while the adapter holds no records, and the header sits above
        // the record rows.
        adapter.setEmptyView(layoutInflater.inflate(R.layout.view_empty, null));
        adapter.setHeaderView(layoutInflater.inflate(R.layout.head_test_save_record, null));

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        refreshControl.setOnRefreshListener(this);
        refreshControl.setOnLoadmoreListener(this);
        // Starts a refresh with no delay. That calls onRefresh, which loads the first page.
        refreshControl.autoRefresh(0);

        // A passed-in enterprise takes priority, so a caller can show another enterprise's
        // records. Without the extra, the logged-in enterprise is used.
        if (getIntent().hasExtra("enterpryBensinesBean")) {
            id = ((EnterpryBensinesBean) getIntent().getSerializableExtra("enterpryBensinesBean")).getEnterpriseId();
        } else {
            id = ImApplication.getEnterpryInfo().getEnterpriseId();
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the success handler replace the list instead of appending to
        // it.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isLastPage) {
            getData();
        } else {
            // No request is made on the last page. The footer is only closed after 300 ms.
            refreshControl.finishLoadmore(300);
        }
    }

    private void getData() {
        regulatoryModel.querySaveOperList(pageNum, id, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("devlog", "result = " + result);
                // Once onDestroy has unbound the views, a response that arrives late is dropped
                // here.
                if (refreshControl == null) {
                    return;
                }
                // A response without a "list" node changes no data, pageNum or isLastPage. It only
                // closes the running animation.
                if (GsonUtil.parseJsonGetNode(result, "list") != null) {
                    List<DruSecuritySuperviseBean> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "list")
                            .getAsJsonArray()
                            .toString(), DruSecuritySuperviseBean.class);
                    // Page 1 means the response answers a refresh, so the records replace the
                    // list. For any later page they are appended.
                    if (pageNum == 1) {
                        if (refreshControl.isRefreshing()) {
                            refreshControl.finishRefresh(0);
                        } else if (refreshControl.isLoading()) {
                            refreshControl.finishLoadmore(0);
                        }
                        // The replacement is posted with zero delay and then run on the UI thread,
                        // so it happens after the finish calls above have returned.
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
                        if (refreshControl.isLoading()) {
                            refreshControl.finishLoadmore(0);
                        }
                    }
                    // A response that has "list" is expected to also carry a boolean "lastPage".
                    isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();

                    // For example, after page 2 loads, pageNum becomes 3 and the next load-more
                    // asks for page 3.
                    pageNum++;
                } else if (refreshControl.isRefreshing()) {
                    refreshControl.finishRefresh();
                } else if (refreshControl.isLoading()) {
                    refreshControl.finishLoadmore(0);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String e) {
                //请求出错
                if (refreshControl == null) {
                    return;
                }
                // pageNum is left unchanged on failure, so the next attempt asks for the same page
                // again.
                if (refreshControl.isRefreshing()) {
                    refreshControl.finishRefresh();
                } else if (refreshControl.isLoading()) {
                    refreshControl.finishLoadmore(0);
                }

                showToast("请求失败: " + e);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views so that late callbacks see null and return early.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }
}
