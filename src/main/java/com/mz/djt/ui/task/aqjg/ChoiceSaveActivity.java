/*
 * Lists, page by page, the entries that RegulatoryModel.querySaveList returns for the enterprise
 * id given in the starting Intent, and returns the tapped entry to the caller. Each response item
 * is a DruSecuritySuperviseBean, and only its inner DruSecuritySupervise goes into the list.
 * Paging follows pageNum and isLastPage: onRefresh resets to page 1, onLoadmore asks for the next
 * page unless the last page was reached, and a successful response advances the page. The picked
 * entry is returned under "druSecuritySupervise" with RESULT_OK.
 */
package com.mz.djt.ui.task.aqjg;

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
import com.mz.djt.R;
import com.mz.djt.bean.DruSecuritySupervise;
import com.mz.djt.bean.DruSecuritySuperviseBean;
import com.mz.djt.model.RegulatoryModel;
import com.mz.djt.model.RegulatoryModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChoiceSaveActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener{

    @BindView(R.id.refresh_control)
    SmartRefreshLayout refreshControl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    /**
     * Next page to request. A value of 1 means the next successful response replaces the list;
     * each parsed page increments it.
     */
    private int pageNum = 1;
    /**
     * Copied from the response's lastPage flag. While it is true, load-more closes its spinner
     * without sending a request.
     */
    private boolean isLastPage = false;

    private RegulatoryModel regulatoryModel;
    private DrugSaveAdapter adapter;

    @Override public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override public void initView() {
        setChildTitle("选择经营户");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        unbinder = ButterKnife.bind(this);
        regulatoryModel = new RegulatoryModelImpl();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DrugSaveAdapter();
        LayoutInflater inflater = LayoutInflater.from(this);
        adapter.setEmptyView(inflater.inflate(R.layout.view_empty, null));
        adapter.setHeaderView(inflater.inflate(R.layout.head_drug_save_list, null));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        RecyclerViewItemDecoration r = new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(r);
        refreshControl.setOnRefreshListener(this);
        refreshControl.setOnLoadmoreListener(this);
        // A zero delay starts the refresh immediately, which runs onRefresh and loads page 1 for
        // the enterprise.
        refreshControl.autoRefresh(0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DruSecuritySupervise druSecuritySupervise = (DruSecuritySupervise)adapter.getItem(position);
                Intent intent = new Intent();
                // The entry travels in the result Intent, so putExtra needs DruSecuritySupervise
                // to be Serializable or Parcelable.
                intent.putExtra("druSecuritySupervise",druSecuritySupervise);
                setResult(RESULT_OK,intent);
                finishActivity();
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, so the next successful response replaces the list instead
        // of appending to it.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // On the last page no request is made, and the load-more spinner is closed after 300 ms.
        if (isLastPage) {
            refreshControl.finishLoadmore(300);
        } else {
            getData();
        }
    }

    private void getData() {
        // The enterprise id comes from the starting Intent; if the caller omits it, 0 is sent as
        // the id.
        regulatoryModel.querySaveList(pageNum, getIntent().getLongExtra("enterpriseId",0), new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // A response without "list" changes no data; it only closes the active spinner.
                if (GsonUtil.parseJsonGetNode(response, "list") != null
                        && !GsonUtil.parseJsonGetNode(response, "list").isJsonNull()) {
                    final List<DruSecuritySuperviseBean> hdss = GsonUtil.parseList(
                            GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), DruSecuritySuperviseBean.class);
                    // Only the inner DruSecuritySupervise objects reach the adapter; the wrapper
                    // beans are not kept after this loop.
                    final List<DruSecuritySupervise> hbs = new ArrayList<>();
                    for (DruSecuritySuperviseBean druSecuritySuperviseBean : hdss){
                        hbs.add(druSecuritySuperviseBean.getDruSecuritySupervise());
                    }
                    // Page 1 replaces the list after closing the active spinner; later pages are
                    // appended.
                    if (pageNum == 1) {
                        if (refreshControl.isRefreshing()) {
                            refreshControl.finishRefresh(0);
                        } else if (refreshControl.isLoading()) {
                            refreshControl.finishLoadmore(0);
                        }
                        // new Handler() binds to the calling thread's Looper, and runOnUiThread
                        // then makes the list swap run on the UI thread.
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
                        adapter.addData(hbs);
                        if (refreshControl.isLoading()) {
                            refreshControl.finishLoadmore(0);
                        }
                    }
                    // The lastPage node is expected whenever list is present. Example: after page
                    // 1 succeeds, pageNum becomes 2; with lastPage false, the next load-more
                    // requests page 2 for the same enterprise.
                    isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                    pageNum++;
                } else {
                    if (refreshControl.isRefreshing()) {
                        refreshControl.finishRefresh(0);
                    } else if (refreshControl.isLoading()) {
                        refreshControl.finishLoadmore(0);
                    }
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String ex) {
                // Failure leaves pageNum and isLastPage unchanged, so the same page is requested
                // again on the next load-more.
                if (refreshControl.isRefreshing()) {
                    refreshControl.finishRefresh();
                } else if (refreshControl.isLoading()) {
                    refreshControl.finishLoadmore(0);
                }
                showToast("请求失败: " + ex);
            }
        });
    }

}
