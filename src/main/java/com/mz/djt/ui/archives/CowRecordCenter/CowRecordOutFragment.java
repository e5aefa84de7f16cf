/*
 * Shows a paged, searchable list of farm output records with pull-to-refresh and load-more. It has
 * the same structure as the input-record list: the stored role code picks either the official-vet
 * request, which filters by farmId and a date range, or the farm request, which uses the breed
 * manager's farm. Both send the "[2,3]" record-type string. pageNum, isLastPage and requestCount
 * are shared by all load paths. Only the newest request's response updates the adapter, so
 * overlapping loads cannot mix pages.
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
import com.mz.djt.ui.archives.CowRecordCenter.adapter.CowRecordOutAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CowRecordOutFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener {

    private EditText et_cowRecord_import;
    private SmartRefreshLayout srl_cowRecord_out;
    private RecyclerView rv_cowRecord_out;
    private Button btn_cowRecord_search;

    private CowRecordModel model;
    /**
     * Next page to ask for. It is reset to 1 by refresh, search and filter results, and advanced
     * by one per accepted response that has a list.
     */
    private int pageNum = 1;
    /**
     * Copied from the "lastPage" node of each accepted response; it gates onLoadmore.
     */
    private boolean isLastPage = false;
    /**
     * Counts the list requests sent. A response to any but the latest one is dropped, since
     * pageNum and the search text have moved on since it was sent.
     */
    private int requestCount;
    /**
     * Fixed for the fragment's life; every load path branches on it.
     */
    private int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
    private CowRecordOutAdapter adapterOut;
    /**
     * Null until getActivityResult fills them, so earlier official-vet requests send null dates.
     */
    private String toDate;
    private String fromDate;
    /**
     * Shared by both request paths: getData overwrites it with the breed manager's farm, and
     * getDataGov sends it as the filter.
     */
    private long farmId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cow_record_out;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Seeds farmId from the launching intent. It stays 0 if the extra is absent.
        if (getActivity().getIntent().hasExtra("farmId")) {
            farmId = getActivity().getIntent().getLongExtra("farmId", 0L);
        }
        et_cowRecord_import = (EditText) rootView.findViewById(R.id.et_cowRecord_import);
        srl_cowRecord_out = (SmartRefreshLayout) rootView.findViewById(R.id.srl_cowRecord_out);
        rv_cowRecord_out = (RecyclerView) rootView.findViewById(R.id.rv_cowRecord_out);
        btn_cowRecord_search = (Button) rootView.findViewById(R.id.btn_cowRecord_search);
        btn_cowRecord_search.setOnClickListener(this);
        model = new CowRecordModellmp();
        // Unlike the input list's adapter, this one is given the fragment itself rather than the
        // activity.
        adapterOut = new CowRecordOutAdapter(this, R.layout.layout_cowrecord_out_item);
        rv_cowRecord_out.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_cowRecord_out.addItemDecoration(new RecyclerViewItemDecoration(getActivity(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        srl_cowRecord_out.setOnRefreshListener(this);
        srl_cowRecord_out.setOnLoadmoreListener(this);
        srl_cowRecord_out.setEnableHeaderTranslationContent(false);
        rv_cowRecord_out.setAdapter(adapterOut);
        // Loads page 1 right away. A pending overlap with lazyLoad's autoRefresh is settled by
        // requestCount.
        if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
            getDataGov();
        } else {
            getData();
        }
    }

    /*
       牧场产出
     */
    public void getData() {
        // Writes the field rather than a local, so after this runs farmId holds the breed
        // manager's farm, or 0 when there is none.
        if (ImApplication.breedManagerBean != null) {
            farmId = ImApplication.breedManagerBean.getFarmsId();
        } else {
            farmId = 0L;
        }
        // Tag checked in the callback against the latest count.
        final int request = ++requestCount;
        model.getCowRecordInOutModel(pageNum, farmId, et_cowRecord_import.getText().toString(), "[2,3]", new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // Example: a refresh sends request 4 while load-more request 3 is pending. Request
                // 3's reply fails 3 == 4, so it is dropped without touching pageNum, and only its
                // load-more spinner is closed.
                if (request != requestCount) {
                    if (srl_cowRecord_out.isLoading()) {
                        srl_cowRecord_out.finishLoadmore(0);
                    }
                    return;
                }
                // A reply without "list" leaves the page, the last-page flag and the spinners as
                // they were.
                if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                    final List<CowRecordInOutBean> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), CowRecordInOutBean.class);
                    // Page 1 replaces the list. Whichever spinner is running is closed first.
                    if (pageNum == 1) {
                        if (srl_cowRecord_out.isRefreshing()) {
                            srl_cowRecord_out.finishRefresh(0);
                        } else if (srl_cowRecord_out.isLoading()) {
                            srl_cowRecord_out.finishLoadmore(0);
                        }
                        // A 0-delay post runs setNewData on a later pass of the message loop,
                        // after the spinner is closed. The activity check below drops it if the
                        // fragment was detached meanwhile.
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
                                        adapterOut.setNewData(hbs);
                                    }
                                });
                            }
                        }, 0);
                    } else {
                        // Later pages are appended in the order they arrive; stale ones were
                        // already filtered out above.
                        adapterOut.addData(hbs);
                        if (srl_cowRecord_out.isLoading()) {
                            srl_cowRecord_out.finishLoadmore(0);
                        }
                    }
                    // Moves to the next page only after data was accepted.
                    isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                    pageNum++;
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String reason) {
                // On failure the page is kept, so the user's next pull retries it. A toast shows
                // the reason.
                if (srl_cowRecord_out.isRefreshing()) {
                    srl_cowRecord_out.finishRefresh();
                } else if (srl_cowRecord_out.isLoading()) {
                    srl_cowRecord_out.finishLoadmore(0);
                }
                getBaseActivity().showToast("请求失败: " + reason);
            }
        });
    }

    /**
     * 牧场产出记录--官方兽医
     */
    public void getDataGov() {
        final int request = ++requestCount;
        // Uses farmId and the date range from the last filter result, which may be null before any
        // filter.
        model.getCowRecordInOutGovModel(pageNum, farmId, fromDate, toDate, et_cowRecord_import.getText().toString(), "[2,3]", new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // Stale replies are handled as in getData.
                if (request != requestCount) {
                    if (srl_cowRecord_out.isLoading()) {
                        srl_cowRecord_out.finishLoadmore(0);
                    }
                    return;
                }
                if (GsonUtil.parseJsonGetNode(response, "list") != null) {
                    final List<CowRecordInOutBean> hbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), CowRecordInOutBean.class);
                    if (pageNum == 1) {
                        if (srl_cowRecord_out.isRefreshing()) {
                            srl_cowRecord_out.finishRefresh(0);
                        } else if (srl_cowRecord_out.isLoading()) {
                            srl_cowRecord_out.finishLoadmore(0);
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
                                        adapterOut.setNewData(hbs);
                                    }
                                });
                            }
                        }, 0);
                    } else {
                        adapterOut.addData(hbs);
                        if (srl_cowRecord_out.isLoading()) {
                            srl_cowRecord_out.finishLoadmore(0);
                        }
                    }
                    isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                    pageNum++;
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String reason) {
                if (srl_cowRecord_out.isRefreshing()) {
                    srl_cowRecord_out.finishRefresh();
                } else if (srl_cowRecord_out.isLoading()) {
                    srl_cowRecord_out.finishLoadmore(0);
                }
                getBaseActivity().showToast("请求失败: " + reason);
            }
        });
    }

    /**
     * Public entry point for reloading page 1 with the role's request, without a pull gesture.
     */
    public void refreshOut() {
        pageNum = 1;
        if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
            getDataGov();
        } else {
            getData();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for the page already advanced by the last accepted response.
        if (!isLastPage) {
            if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
                getDataGov();
            } else {
                getData();
            }
        } else {
            // At the last page, only the spinner is closed.
            refreshlayout.finishLoadmore(0);

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 makes the reply replace the list.
        pageNum = 1;
        if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
            getDataGov();
        } else {
            getData();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Skipped if initView has not yet found the layout. Otherwise autoRefresh drives the
        // refresh listener, which leads to onRefresh.
        if (srl_cowRecord_out != null) {
            srl_cowRecord_out.autoRefresh(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cowRecord_search:
                // Searching restarts paging so results replace the list.
                pageNum = 1;
                if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
                    getDataGov();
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
        // Must be called by whoever receives the result; only code 222 with RESULT_OK and data is
        // handled.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                farmId = data.getLongExtra("farmId", 0L);
                // 筛选开始时间
                long currentFromTime = data.getLongExtra("fromDate", System.currentTimeMillis());
                // Missing date extras default to the current time before being formatted as dates.
                fromDate = DateUtil.getYYYY_MM_DD(currentFromTime);
                //筛选结束时间
                long currentToTime = data.getLongExtra("toDate", System.currentTimeMillis());
                toDate = DateUtil.getYYYY_MM_DD(currentToTime);
                pageNum = 1;
                // Calls the official-vet request directly, without checking the role as refreshOut
                // does.
                getDataGov();
            }
        }
    }
}
