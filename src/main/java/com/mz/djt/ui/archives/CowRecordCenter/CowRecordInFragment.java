/*
 * Shows a paged, searchable list of farm input records in a pull-to-refresh RecyclerView. Every
 * load goes through one of two requests chosen by the stored role code: official vets query by
 * farmId and date range, and other users query by the farm of the current breed manager. Refresh,
 * search and filter results reset pageNum to 1, load-more asks for the next page, and each
 * accepted response either replaces or appends to the adapter. A shared request counter makes only
 * the newest response count, so page number, search text and list contents stay in step.
 */
package com.mz.djt.ui.archives.CowRecordCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.CowRecordInOutBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.CowRecordModel;
import com.mz.djt.model.CowRecordModellmp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.archives.CowRecordCenter.adapter.CowRecordInAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CowRecordInFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener {

    private SmartRefreshLayout srl_cowRecord_in;
    private RecyclerView rv_cowRecord_in;
    private EditText et_cowRecord_import;
    private Button btn_cowRecord_search;

    private CowRecordModel model;
    /**
     * Next page to ask for. A refresh, a search or a filter result resets it to 1, and each
     * accepted response that has a list adds one, so after page 1 arrives a load-more asks for
     * page 2.
     */
    private int pageNum = 1;
    /**
     * Taken from the "lastPage" node of the last accepted response; onLoadmore reads it to stop
     * asking for pages.
     */
    private boolean isLastPage = false;
    /**
     * Counts the list requests sent. A response to any but the latest one is dropped, since
     * pageNum and the search text have moved on since it was sent.
     */
    private int requestCount;

    /**
     * Read once from preferences when the fragment is built; every load path branches on it to
     * pick the official-vet request or the farm request.
     */
    private int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
    /**
     * Stay null until getActivityResult sets them, so official-vet requests sent before a filter
     * is chosen carry null dates.
     */
    private String fromDate;
    private String toDate;
    private CowRecordInAdapter adapterIn;
    /**
     * Used only by the official-vet request; stays 0 when neither the intent nor a filter result
     * supplies one.
     */
    private long farmId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cow_record_in;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        if (getActivity().getIntent().hasExtra("farmId")) {
            farmId = getActivity().getIntent().getLongExtra("farmId", 0L);
        }
        model = new CowRecordModellmp();
        et_cowRecord_import = (EditText) rootView.findViewById(R.id.et_cowRecord_import);
        btn_cowRecord_search = (Button) rootView.findViewById(R.id.btn_cowRecord_search);
        btn_cowRecord_search.setOnClickListener(this);
        srl_cowRecord_in = (SmartRefreshLayout) rootView.findViewById(R.id.srl_cowRecord_in);
        rv_cowRecord_in = (RecyclerView) rootView.findViewById(R.id.rv_cowRecord_in);
        adapterIn = new CowRecordInAdapter(getActivity(), R.layout.layout_cowrecord_in_item);
        rv_cowRecord_in.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_cowRecord_in.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        srl_cowRecord_in.setOnRefreshListener(this);
        srl_cowRecord_in.setOnLoadmoreListener(this);
        srl_cowRecord_in.setEnableHeaderTranslationContent(false);
        rv_cowRecord_in.setAdapter(adapterIn);
        // Starts the first page-1 load as soon as the views are wired. If lazyLoad's autoRefresh
        // starts another load while this one is still pending, requestCount makes the older
        // response get dropped.
        if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
            getDataGvo();
        } else {
            getData();
        }
    }


    /**
     * 牧场投入记录
     */
    public void getData() {
        // The farm comes from the logged-in breed manager when there is one, and 0 otherwise; the
        // farmId field is not used here.
        long id = ImApplication.breedManagerBean != null ? ImApplication.breedManagerBean.getFarmsId() : 0;
        // Tags this request so its callback can tell whether a newer one was sent after it.
        final int request = ++requestCount;
        model.getCowRecordInOutModel(pageNum, id, et_cowRecord_import.getText().toString(), "[1]", new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // Example: a load-more sends request 2, then a search sends request 3. When 2
                // answers, 2 != 3, so its rows are dropped and pageNum is left alone, and only its
                // load-more spinner is closed.
                if (request != requestCount) {
                    if (srl_cowRecord_in.isLoading()) {
                        srl_cowRecord_in.finishLoadmore(0);
                    }
                    return;
                }
                // If the response has no "list" node, nothing changes: pageNum, isLastPage and the
                // spinners keep their state.
                if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                    final List<CowRecordInOutBean> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), CowRecordInOutBean.class);
                    // Page 1 replaces the list. Either spinner may be the active one, since a
                    // load-more at pageNum 1 also lands here.
                    if (pageNum == 1) {
                        if (srl_cowRecord_in.isRefreshing()) {
                            srl_cowRecord_in.finishRefresh(0);
                        } else if (srl_cowRecord_in.isLoading()) {
                            srl_cowRecord_in.finishLoadmore(0);
                        }
                        // Posting with a delay of 0 replaces the data on a later pass of the
                        // message loop, after the spinner is closed. pageNum is already advanced
                        // by then.
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have been detached before the post runs;
                                // without an activity the update is skipped.
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapterIn.setNewData(hbs);
                                    }
                                });
                            }
                        }, 0);
                    } else {
                        adapterIn.addData(hbs);
                        if (srl_cowRecord_in.isLoading()) {
                            srl_cowRecord_in.finishLoadmore(0);
                        }
                    }
                    // Read only when "list" is present; pageNum then moves to the page after the
                    // one just shown.
                    isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                    pageNum++;
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String reason) {
                // pageNum is not changed on failure, so the next load retries the same page.
                if (srl_cowRecord_in.isRefreshing()) {
                    srl_cowRecord_in.finishRefresh();
                } else if (srl_cowRecord_in.isLoading()) {
                    srl_cowRecord_in.finishLoadmore(0);
                }
                getBaseActivity().showToast("请求失败: " + reason);
            }
        });
    }

    /**
     * 牧场投入记录--官方兽医
     */
    public void getDataGvo() {
        final int request = ++requestCount;
        // Sends farmId and the filter dates, which may still be null, with the same search text
        // and record-type string as getData.
        model.getCowRecordInOutGovModel(pageNum, farmId, fromDate, toDate, et_cowRecord_import.getText().toString(), "[1]", new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // Same staleness rule as in getData, so a late answer cannot overwrite a newer
                // search or refresh.
                if (request != requestCount) {
                    if (srl_cowRecord_in.isLoading()) {
                        srl_cowRecord_in.finishLoadmore(0);
                    }
                    return;
                }
                if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                    final List<CowRecordInOutBean> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), CowRecordInOutBean.class);
                    if (pageNum == 1) {
                        if (srl_cowRecord_in.isRefreshing()) {
                            srl_cowRecord_in.finishRefresh(0);
                        } else if (srl_cowRecord_in.isLoading()) {
                            srl_cowRecord_in.finishLoadmore(0);
                        }
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapterIn.setNewData(hbs);
                                    }
                                });

                            }
                        }, 0);
                    } else {
                        adapterIn.addData(hbs);
                        if (srl_cowRecord_in.isLoading()) {
                            srl_cowRecord_in.finishLoadmore(0);
                        }
                    }
                    isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                    pageNum++;
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String reason) {
                if (srl_cowRecord_in.isRefreshing()) {
                    srl_cowRecord_in.finishRefresh();
                } else if (srl_cowRecord_in.isLoading()) {
                    srl_cowRecord_in.finishLoadmore(0);
                }
                getBaseActivity().showToast("请求失败: " + reason);
            }
        });
    }


    /**
     * 上拉加载
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the page in pageNum, which the last accepted response already advanced.
        if (!isLastPage) {
            if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
                getDataGvo();
            } else {
                getData();
            }
        } else {
            // No request is made on the last page; the spinner is closed at once so it does not
            // hang.
            refreshlayout.finishLoadmore(0);

        }
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        pageNum = 1;
        if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
            getDataGvo();
        } else {
            getData();
        }

    }

    /**
     * 刷新
     */
    public void reFresh() {
        // Same as onRefresh, but callable from outside without the pull gesture and without a
        // spinner started by the user.
        pageNum = 1;
        if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
            getDataGvo();
        } else {
            getData();
        }
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The layout is null if lazyLoad runs before initView. autoRefresh starts the header
        // animation, and the refresh listener set in initView then leads to onRefresh.
        if (srl_cowRecord_in != null) {
            srl_cowRecord_in.autoRefresh(0);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cowRecord_search:
                // A new search restarts at page 1 so the results replace the old list.
                pageNum = 1;
                if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
                    getDataGvo();
                } else {
                    getData();
                }
                break;
        }
    }

    /**
     * 接受返回值
     */
    public void getActivityResult(int requestCode, int resultCode, Intent data) {
        // Not an Android callback, so it runs only when something calls it. It acts only on
        // request code 222 with RESULT_OK and non-null data; anything else is ignored.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                farmId = data.getLongExtra("farmId", 0L);
                // 筛选开始时间
                long currentFromTime = data.getLongExtra("fromDate", System.currentTimeMillis());
                // A missing extra falls back to the current time, so an end left unset becomes
                // today once formatted as a date.
                fromDate = DateUtil.getYYYY_MM_DD(currentFromTime);
                //筛选结束时间
                long currentToTime = data.getLongExtra("toDate", System.currentTimeMillis());
                toDate = DateUtil.getYYYY_MM_DD(currentToTime);
                // Goes through reFresh, so the role still decides which request is sent.
                reFresh();
            }
        }
    }

}
