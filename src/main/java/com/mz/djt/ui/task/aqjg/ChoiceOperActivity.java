/*
 * Lists operators page by page and lets the user pick one, which is returned to the caller.
 * initView sets up the list with an empty view and a header, then autoRefresh starts the first
 * load through onRefresh. Both onRefresh and onLoadmore go to getData, which asks
 * RegulatoryModel.queryOperList for page pageNum. pageNum and isLastPage are shared between these
 * calls and change only when a response holding a list arrives. A tapped row is put in the result
 * Intent under "enterpryBensinesBean" with RESULT_OK, and the screen then finishes.
 */
package com.mz.djt.ui.task.aqjg;

import android.content.Intent;
import android.os.Bundle;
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

public class ChoiceOperActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener{

    @BindView(R.id.refresh_control)
    SmartRefreshLayout refreshControl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    /**
     * Next page to request. A value of 1 means the next successful response replaces the list.
     * onRefresh resets it, and each parsed page increments it.
     */
    private int pageNum = 1;
    /**
     * Copied from the response's lastPage flag. While it is true, load-more sends no request until
     * a later response sets it to false again.
     */
    private boolean isLastPage = false;

    private RegulatoryModel regulatoryModel;
    private DrugOperAdapter adapter;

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
        adapter = new DrugOperAdapter();
        LayoutInflater inflater = LayoutInflater.from(this);
        adapter.setEmptyView(inflater.inflate(R.layout.view_empty, null));
        adapter.setHeaderView(inflater.inflate(R.layout.head_drug_oper_list, null));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        RecyclerViewItemDecoration r = new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(r);
        refreshControl.setOnRefreshListener(this);
        refreshControl.setOnLoadmoreListener(this);
        // A zero delay starts the refresh at once, which calls onRefresh and loads page 1; this is
        // how the first page is loaded.
        refreshControl.autoRefresh(0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean travels in the Intent, so putExtra needs EnterpryBensinesBean to be
                // Serializable or Parcelable.
                EnterpryBensinesBean enterpryBensinesBean = (EnterpryBensinesBean)adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("enterpryBensinesBean",enterpryBensinesBean);
                setResult(RESULT_OK,intent);
                finishActivity();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, so the next successful response replaces the whole
        // list instead of appending.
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
        regulatoryModel.queryOperList(pageNum, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // A response without "list" leaves data and pageNum as they were; only the
                // active spinner is closed.
                if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                    final List<EnterpryBensinesBean> hbs = GsonUtil.parseList(
                            GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), EnterpryBensinesBean.class);
                    // Page 1 replaces the data; later pages append.
                    if (pageNum == 1) {
                        // The spinner that started this load is closed first. The list swap is
                        // then posted so that it runs on a later pass of the message loop.
                        if (refreshControl.isRefreshing()) {
                            refreshControl.finishRefresh(0);
                        } else if (refreshControl.isLoading()) {
                            refreshControl.finishLoadmore(0);
                        }
                        // new Handler() binds to the Looper of the calling thread, and
                        // runOnUiThread then makes setNewData run on the UI thread.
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
                    // requests page 2 and appends it.
                    isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                    pageNum++;
                } else if (refreshControl.isRefreshing()) {
                    refreshControl.finishRefresh(0);
                } else if (refreshControl.isLoading()) {
                    refreshControl.finishLoadmore(0);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String ex) {
                // Failure leaves pageNum and isLastPage unchanged, so the next load-more asks for
                // the same page again. finishRefresh() here uses the layout's default delay, not
                // the 0 ms used on success.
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
