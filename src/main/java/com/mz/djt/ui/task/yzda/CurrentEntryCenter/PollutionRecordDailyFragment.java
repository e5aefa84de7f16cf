/*
 * Shows a paged list of pollution governance records (GoverBean) for the farm in
 * ImApplication.breedManagerBean, next to two usage totals, "drgUsedQuantity" in tv_pollution_gf
 * and "liquidUsedQuantity" in tv_pollution_zy. Both come from a GovernCenterModelImp that the
 * fragment creates itself, while the status filter is read from the host
 * CurrentEntryCenterActivity. initView requests the totals and starts a refresh right away, and a
 * "RefreshPollRecord" broadcast refreshes again. Each refresh resets pageNum to 1 and reloads both
 * the list and the totals. There is no last-page flag, so load-more always asks the server for the
 * next page.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.GoverBean;
import com.mz.djt.model.GovernCenterModel;
import com.mz.djt.model.GovernCenterModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.task.yzda.CurrentEntryCenter.adapter.PollutionRecordDailyAdapter;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 污染
 */
public class PollutionRecordDailyFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private CurrentEntryCenterActivity currentActivity;

    private RecyclerView rv_pollution;
    private SmartRefreshLayout srl_pollution;

    private RelativeLayout rl_pollution_search;

    /**
     * Next page to request; page 1 replaces the adapter's rows and later pages are appended.
     */
    private int pageNum = 1;
    private String status = "";

    /**
     * Created in initView, so getData and getPollutionAnalysis must not run before it.
     */
    private GovernCenterModel governCenterModel;

    private PollutionRecordDailyAdapter adapter;

    private TextView tv_pollution_gf,tv_pollution_zy;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pollution_record;
    }

    /**
     * The null guard lets callers use this before initView has found the layout. autoRefresh(0)
     * makes the layout call onRefresh.
     */
    public void RefreshData(){
        if (srl_pollution != null) {
            srl_pollution.autoRefresh(0);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        governCenterModel = new GovernCenterModelImp();
        tv_pollution_gf = (TextView) view.findViewById(R.id.tv_pollution_gf);
        tv_pollution_zy = (TextView) view.findViewById(R.id.tv_pollution_zy);
        srl_pollution = (SmartRefreshLayout) view.findViewById(R.id.srl_pollution);
        rl_pollution_search = (RelativeLayout) view.findViewById(R.id.rl_currentEntryCenter_search);
        // The host must be CurrentEntryCenterActivity; getData reads its status on every request.
        currentActivity = (CurrentEntryCenterActivity) getActivity();
        rv_pollution = (RecyclerView) view.findViewById(R.id.rv_pollution);

        rv_pollution.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_pollution.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        srl_pollution.setOnRefreshListener(this);
        srl_pollution.setOnLoadmoreListener(this);
        srl_pollution.setEnableHeaderTranslationContent(false);
        adapter = new PollutionRecordDailyAdapter(getBaseActivity(), R.layout.view_other_item);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_pollution.setAdapter(adapter);
        // Shown by the adapter whenever it holds no rows.
        adapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
        getPollutionAnalysis();
        // The first list load starts here, straight from initView. The onRefresh it triggers also
        // requests the totals.
        srl_pollution.autoRefresh(0);
        // The receiver is registered under this action name and removed by the same name in
        // onDestroy.
        BroadcastManager.getInstance(getBaseActivity()).addAction("RefreshPollRecord", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (srl_pollution != null){
                    srl_pollution.autoRefresh(0);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(getBaseActivity()).destroy("RefreshPollRecord");
    }

    /**
     * Reloads the first page and the totals together, so both reflect the same moment.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
        getPollutionAnalysis();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Always sends a request for pageNum while a farm is loaded. The footer is closed by the
        // response handlers, or at once by getData when no farm is loaded.
        getData();
    }

    /**
     * Requests page pageNum for the current farm and status. Every branch, including the one with
     * no farm loaded, closes the running header or footer.
     */
    private void getData(){
        if (ImApplication.breedManagerBean != null) {
            governCenterModel.getGovern(ImApplication.breedManagerBean.getFarmsId(),
                    currentActivity.getStatus(), pageNum, new SuccessListener() {
                        @Override
                        public void onSuccess(String response) {
                            if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                                List<GoverBean> gbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), GoverBean.class);
                                // Example: after a refresh, page 1 replaces the rows and pageNum
                                // becomes 2. A load-more then appends page 2 and moves pageNum to
                                // 3.
                                if (pageNum == 1) {
                                    if (srl_pollution.isRefreshing()) {
                                        srl_pollution.finishRefresh(0);
                                    } else if (srl_pollution.isLoading()) {
                                        srl_pollution.finishLoadmore(0);
                                    }
                                    // The rows are set through a posted message rather than
                                    // directly, after the header has been told to finish.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            getBaseActivity().runOnUiThread(new Runnable() {
                                                public void run() {
                                                    adapter.setNewData(gbs);
                                                }
                                            });
                                        }
                                    }, 0);
                                } else {
                                    adapter.addData(gbs);
                                    if (srl_pollution.isLoading()) {
                                        srl_pollution.finishLoadmore(0);
                                    }
                                }
                                // This runs for any response with a "list" node, even an empty
                                // one. So an empty page 3 still moves pageNum to 4, and the next
                                // load-more asks for page 4.
                                pageNum++;
                            } else if (srl_pollution.isRefreshing()) {
                                srl_pollution.finishRefresh(0);
                            } else if (srl_pollution.isLoading()) {
                                srl_pollution.finishLoadmore(0);
                            }
                        }
                    }, new FailureListener() {
                        @Override
                        public void onError(String error) {
                            // On failure pageNum stays the same, so the next load-more repeats the
                            // request for the same page.
                            if (srl_pollution.isRefreshing()){
                                srl_pollution.finishRefresh();
                            }else if(srl_pollution.isLoading()){
                                srl_pollution.finishLoadmore(0);
                            }
                            getBaseActivity().showToast("请求失败: "+error);
                        }
                    });
        } else if (srl_pollution.isRefreshing()) {
            srl_pollution.finishRefresh(0);
        } else if (srl_pollution.isLoading()) {
            srl_pollution.finishLoadmore(0);
        }
    }

    /**
     * Fetches the two totals only when a farm is loaded; it does not touch the refresh header or
     * footer.
     */
    private void getPollutionAnalysis(){
        if (ImApplication.breedManagerBean != null && ImApplication.breedManagerBean != null){
            governCenterModel.getPollutionAnalysis(ImApplication.breedManagerBean.getFarmsId(), new SuccessListener() {
                @Override
                public void onSuccess(String response) {
                    // toString writes each node in its JSON form, so a number such as 12.5 shows
                    // as 12.5, and the field must be present in the response.
                    tv_pollution_gf.setText(GsonUtil.parseJsonGetNode(response, "drgUsedQuantity").toString());
                    tv_pollution_zy.setText(GsonUtil.parseJsonGetNode(response, "liquidUsedQuantity").toString());
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    // On failure only a toast is shown, and both text views keep their previous
                    // values.
                    getBaseActivity().showToast("请求失败: "+error);
                }
            });
        }
    }
}
