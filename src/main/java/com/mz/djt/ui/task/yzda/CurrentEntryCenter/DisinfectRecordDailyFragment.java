/*
 * Shows a paged list of disinfection records for the farm held in ImApplication.breedManagerBean,
 * fetched through the model of the host CurrentEntryCenterActivity with that activity's status. A
 * pull-to-refresh resets pageNum to 1 and fetches; load-more fetches the next page unless the last
 * response said lastPage. lazyLoad and the "RefreshDisinfectRecord" broadcast both go through
 * RefreshData, whose autoRefresh makes the layout call onRefresh. Every path through getData
 * closes whichever of the header or footer is running, and pageNum moves forward only after a
 * response that carries a "list" node.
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
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DisinfectRecordBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.CurrentEntryCenter.adapter.DisinfectRecordDailyAdapter;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 消杀记录
 */

public class DisinfectRecordDailyFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private RecyclerView rv_disinfect;
    private SmartRefreshLayout srl_disinfect;

    /**
     * Next page to request. Page 1 replaces the adapter's rows; any later page is appended.
     */
    private int pageNum = 1;

    private DisinfectRecordDailyAdapter adapter;

    /**
     * Overwritten only by a response that has a "list" node; while true, onLoadmore sends no
     * request.
     */
    private boolean isLastPage = false;

    private CurrentEntryCenterActivity currentActivity;

    @Override
    public int getLayoutId() {
        return R.layout.view_disinfect;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The fragment must be hosted by CurrentEntryCenterActivity, or this cast throws; getData
        // relies on it for both the model and the status.
        currentActivity = (CurrentEntryCenterActivity) getActivity();
        srl_disinfect = (SmartRefreshLayout) view.findViewById(R.id.srl_disinfect);
        rv_disinfect = (RecyclerView) view.findViewById(R.id.rv_disinfect);
        srl_disinfect.setOnRefreshListener(this);
        srl_disinfect.setOnLoadmoreListener(this);
        // Keeps the list in place while the refresh header is pulled down.
        srl_disinfect.setEnableHeaderTranslationContent(false);
        rv_disinfect.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_disinfect.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        rv_disinfect.setHasFixedSize(true);
        adapter = new DisinfectRecordDailyAdapter(getBaseActivity(), R.layout.view_dissinfectrecord_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_disinfect.setAdapter(adapter);
        // The adapter shows this view whenever it holds no rows, such as after a first page with
        // an empty list.
        adapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
        // The receiver is keyed by the action name, and onDestroy removes it by that same name, so
        // the two strings must stay equal.
        BroadcastManager.getInstance(getBaseActivity()).addAction("RefreshDisinfectRecord", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RefreshData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshDisinfectRecord");
    }

    /**
     * The null check covers calls that arrive before initView has found the layout. autoRefresh(0)
     * starts the header at once, and the layout then calls onRefresh.
     */
    public void RefreshData(){
        if (srl_disinfect != null) {
            srl_disinfect.autoRefresh(0);
        }
    }

    /**
     * Requests page pageNum for the current farm and status. The success, failure and no-farm
     * branches each end the running header or footer, so the layout never stays stuck in a loading
     * state.
     */
    private void getData(){
        if (ImApplication.breedManagerBean != null) {
            currentActivity.getCurrentEntryCenterModel().getDisinfectRecord(ImApplication.breedManagerBean.getFarmsId(),
                    currentActivity.getStatus(), pageNum, s -> {
                        if (GsonUtil.parseJsonGetNode(s, "list") != null) {
                            List<DisinfectRecordBean> records = GsonUtil.parseList(GsonUtil.parseJsonGetNode(s, "list").getAsJsonArray().toString(), DisinfectRecordBean.class);
                            // Example: a refresh sets pageNum to 1, the rows replace the list, and
                            // pageNum becomes 2. The next load-more then asks for page 2 and
                            // appends its rows.
                            if (pageNum == 1) {
                                if (srl_disinfect.isRefreshing()) {
                                    srl_disinfect.finishRefresh(0);
                                } else if (srl_disinfect.isLoading()) {
                                    srl_disinfect.finishLoadmore(0);
                                }
                                // The new rows are set through a posted message rather than
                                // directly, after the header has been told to finish.
                                new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() -> adapter.setNewData(records)), 0);
                            } else {
                                adapter.addData(records);
                                if (srl_disinfect.isLoading()) {
                                    srl_disinfect.finishLoadmore(0);
                                }
                            }
                            // A response with "list" is expected to also carry a boolean
                            // "lastPage". pageNum advances even when the list is empty.
                            isLastPage = GsonUtil.parseJsonGetNode(s, "lastPage").getAsBoolean();
                            pageNum++;
                        } else if (srl_disinfect.isRefreshing()) {
                            srl_disinfect.finishRefresh(0);
                        } else if (srl_disinfect.isLoading()) {
                            srl_disinfect.finishLoadmore(0);
                        }
                    },s -> {
                        // On failure pageNum is not changed, so the next load-more asks for the
                        // same page again.
                        if (srl_disinfect.isRefreshing()){
                            srl_disinfect.finishRefresh();
                        }else if (srl_disinfect.isLoading()){
                            srl_disinfect.finishLoadmore(0);
                        }
                        getBaseActivity().showToast("请求失败: "+s);
                    });
        } else if (srl_disinfect.isRefreshing()) {
            srl_disinfect.finishRefresh(0);
        } else if (srl_disinfect.isLoading()) {
            srl_disinfect.finishLoadmore(0);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // On the last page the footer is closed at once without a request.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        pageNum = 1;
        getData();
    }
}
