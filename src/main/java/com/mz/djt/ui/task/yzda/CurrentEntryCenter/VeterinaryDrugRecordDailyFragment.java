/*
 * Shows a paged list of veterinary drug usage records (DrugRecordBean) for the farm in
 * ImApplication.breedManagerBean, fetched through the host CurrentEntryCenterActivity's model with
 * that activity's status. RefreshData, called from lazyLoad and from a "RefreshDrugsRecord"
 * broadcast, starts the header, and the layout then calls onRefresh. onRefresh resets pageNum to
 * 1, and onLoadmore fetches the next page until a response reports lastPage. Response handlers
 * close the header or footer, replace or append rows, and advance pageNum only when a "list" node
 * is present.
 */
package com.mz.djt.ui.task.yzda.CurrentEntryCenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DrugRecordBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.CurrentEntryCenter.adapter.VeterinaryDrugRecordAdapter;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 兽药使用记录
 */

public class VeterinaryDrugRecordDailyFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private RecyclerView rv_veterinarydrugs;
    private SmartRefreshLayout srl_veterinarydrugs;

    /**
     * Next page to request; 1 means the response replaces the rows rather than being appended.
     */
    private int pageNum = 1;

    private VeterinaryDrugRecordAdapter adapter;

    private CurrentEntryCenterActivity currentActivity;

    /**
     * Overwritten only by a response with a "list" node; while true, onLoadmore skips the request.
     */
    private boolean isLastPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.view_veterinarydrugs;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        srl_veterinarydrugs = (SmartRefreshLayout) view.findViewById(R.id.srl_veterinarydrugs);
        rv_veterinarydrugs = (RecyclerView) view.findViewById(R.id.rv_veterinarydrugs);

        // The host must be CurrentEntryCenterActivity; getData uses it for the model and the
        // status filter.
        currentActivity = (CurrentEntryCenterActivity) getActivity();

        srl_veterinarydrugs.setOnRefreshListener(this);
        srl_veterinarydrugs.setOnLoadmoreListener(this);
        // Keeps the list in place while the refresh header is pulled.
        srl_veterinarydrugs.setEnableHeaderTranslationContent(false);

        rv_veterinarydrugs.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_veterinarydrugs.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        adapter = new VeterinaryDrugRecordAdapter(getBaseActivity(), R.layout.view_veterinarydrugs_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_veterinarydrugs.setHasFixedSize(true);

        rv_veterinarydrugs.setAdapter(adapter);

        // Shown by the adapter whenever it holds no rows.
        adapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
        // The receiver is registered under this action name and removed by the same name in
        // onDestroy.
        BroadcastManager.getInstance(getBaseActivity()).addAction("RefreshDrugsRecord", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RefreshData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshDrugsRecord");
    }

    /**
     * Requests page pageNum for the current farm and status. Success, failure and the no-farm
     * branch each close whichever indicator is running.
     */
    private void getData() {
        if (ImApplication.breedManagerBean != null) {
            currentActivity.getCurrentEntryCenterModel()
                    .getDrugsRecord(ImApplication.breedManagerBean.getFarmsId(),
                            currentActivity.getStatus(), pageNum, new SuccessListener() {
                @Override
                public void onSuccess(String response) {
                    if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                        List<DrugRecordBean> drb = GsonUtil
                                .parseList(GsonUtil.parseJsonGetNode(response, "list")
                                        .getAsJsonArray().toString(), DrugRecordBean.class);
                        // Example: a refresh sets pageNum to 1, the rows replace the list, and
                        // pageNum becomes 2. A later load-more appends page 2 and moves pageNum to
                        // 3.
                        if (pageNum == 1) {
                            // These two checks are independent rather than either-or, so on page 1
                            // both a running header and a running footer are closed.
                            if (srl_veterinarydrugs.isRefreshing()) {
                                srl_veterinarydrugs.finishRefresh(0);
                            }
                            if (srl_veterinarydrugs.isLoading()) {
                                srl_veterinarydrugs.finishLoadmore(0);
                            }
                            // The new rows are set through a posted message rather than directly,
                            // after the indicators have been told to finish.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    getBaseActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            adapter.setNewData(drb);
                                        }
                                    });
                                }
                            }, 0);
                        } else {
                            adapter.addData(drb);
                            if (srl_veterinarydrugs.isLoading()) {
                                srl_veterinarydrugs.finishLoadmore(0);
                            }
                        }
                        // A response with "list" is expected to carry a boolean "lastPage" too.
                        // pageNum advances even when the page is empty.
                        isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                        pageNum++;
                    } else if (srl_veterinarydrugs.isRefreshing()) {
                        srl_veterinarydrugs.finishRefresh(0);
                    } else if (srl_veterinarydrugs.isLoading()) {
                        srl_veterinarydrugs.finishLoadmore(0);
                    }
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    // pageNum is not changed on failure, so the next load-more asks for the same
                    // page again.
                    if (srl_veterinarydrugs.isRefreshing()) {
                        srl_veterinarydrugs.finishRefresh();
                    } else if (srl_veterinarydrugs.isLoading()) {
                        srl_veterinarydrugs.finishLoadmore(0);
                    }
                    getBaseActivity().showToast("请求失败: " + error);
                }
            });
        } else if (srl_veterinarydrugs.isRefreshing()) {
            srl_veterinarydrugs.finishRefresh(0);
        } else if (srl_veterinarydrugs.isLoading()) {
            srl_veterinarydrugs.finishLoadmore(0);
        }

    }

    /**
     * Refreshes through RefreshData after the base class's lazy-load handling.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    /**
     * The null check covers calls that arrive before initView has found the layout. autoRefresh(0)
     * leads the layout to call onRefresh.
     */
    public void RefreshData() {
        if (srl_veterinarydrugs != null) {
            srl_veterinarydrugs.autoRefresh(0);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once lastPage was reported, the footer is closed at once without a request.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the next response replace the rows instead of appending to them.
        pageNum = 1;
        getData();
    }

}
