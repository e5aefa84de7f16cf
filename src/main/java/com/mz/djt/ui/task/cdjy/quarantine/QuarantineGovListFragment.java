/*
 * Shows one status group of quarantine applications for the government side, paging through
 * QuarantineCenterModelImp.getQuarantineDataForGov with the current filter.
 * QuarantineCenterGovActivity's adapter creates one of these per tab with a flag argument and
 * later calls filter or RefreshData on it. Those two calls and lazyLoad only start the refresh
 * layout's auto refresh. onRefresh then resets to page 1 and calls getData, and onLoadmore calls
 * getData for the next page until a response reports the last page. Filter values stay in fields,
 * so every later refresh and load more sends the same filter.
 */
package com.mz.djt.ui.task.cdjy.quarantine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonNull;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.QuarantineFarmListBean;
import com.mz.djt.model.QuarantineCenterModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

public class QuarantineGovListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout srl_harmlessfragment;
    private QuarantineGovFragmentAdapter quarantineFragmentAdapter;
    private RecyclerView rv_harmlessfragment;
    private int pageNum = 1; // 描述待加载的页面
    private boolean isLastPage = false; // 描述是否是最后一页
    /**
     * Status group from the arguments, sent with each request; it is 0 if there are no arguments.
     */
    private int flag = 0;
    /**
     * Filter values sent with each request. The dates stay null and the ids stay 0 until filter is
     * called.
     */
    private Date mFromDate;
    private Date mToDate;
    /**
     * Sent as 2 until filter replaces it. After a filter result with no isScale extra it becomes
     * 0.
     */
    private int mIsScale = 2;
    private int mApplyStationId;
    private int mCertificateStationId;
    private long mFarmId;
    /**
     * The logged-in user's id, read once in initView and sent with every request.
     */
    private long mUserId;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        srl_harmlessfragment = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        rv_harmlessfragment = (RecyclerView) view.findViewById(R.id.recycler_view);
        srl_harmlessfragment.setOnRefreshListener(this);
        srl_harmlessfragment.setOnLoadmoreListener(this);
        srl_harmlessfragment.setEnableHeaderTranslationContent(false);
        rv_harmlessfragment.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rv_harmlessfragment.setHasFixedSize(true);

        quarantineFragmentAdapter = new QuarantineGovFragmentAdapter(getBaseActivity());
        quarantineFragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_harmlessfragment.setAdapter(quarantineFragmentAdapter);
        quarantineFragmentAdapter.setEmptyView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.view_empty, null));
        // Login info must be available when the view is built, because getUserId is called on it
        // directly.
        mUserId = ImApplication.getLoginInfo().getUserId();
        Bundle b = getArguments();
        if(b != null)
            flag = b.getInt("flag");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        RefreshData();
    }

    /**
     * The values are stored even when the view does not exist yet, so the first lazy load already
     * uses them. Once the layout exists, the reload starts from page 1.
     */
    public void filter(Date fromDate, Date toDate, int isScale, int applyStationId, int certStationId, long farmId) {
        mFromDate = fromDate;
        mToDate = toDate;
        mIsScale = isScale;
        mApplyStationId = applyStationId;
        mCertificateStationId = certStationId;
        mFarmId = farmId;
        RefreshData();
    }
    public void RefreshData() {
        // Before initView the layout is null and the call does nothing; the data then comes from
        // lazyLoad.
        if (srl_harmlessfragment!=null)
            srl_harmlessfragment.autoRefresh(0);
    }

    private void getData() {
        QuarantineCenterModelImp quarantineCenterModel = new QuarantineCenterModelImp();
        // The argument order must match the model method: page, flag, dates, isScale, the two
        // station ids, user id and then farm id.
        quarantineCenterModel.getQuarantineDataForGov(pageNum, flag, mFromDate, mToDate, mIsScale,
                mApplyStationId, mCertificateStationId, mUserId, mFarmId, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // Both indicators are closed on any success, even when the list node is absent.
                srl_harmlessfragment.finishRefresh(0);
                srl_harmlessfragment.finishLoadmore(0);
                // A missing list or a JSON null list leaves the rows, pageNum and isLastPage
                // unchanged.
                if (GsonUtil.parseJsonGetNode(response, "list") != null && !(GsonUtil.parseJsonGetNode(response, "list") instanceof JsonNull)) {
                    final List<QuarantineFarmListBean> beans = GsonUtil.parseList(GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray().toString(), QuarantineFarmListBean.class);
                    // Page 1 replaces the rows, so a new filter shows only matching rows. Later
                    // pages are appended. The replacement is posted with zero delay and then run
                    // on the UI thread.
                    if (pageNum == 1) {
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                getBaseActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        quarantineFragmentAdapter.setNewData(beans);
                                    }
                                });
                            }
                        }, 0);

                    } else {
                        quarantineFragmentAdapter.addData(beans);
                    }
                    // For example, with page 2 loaded and lastPage true, pageNum becomes 3 and
                    // further load more requests are not sent.
                    isLastPage = GsonUtil.parseJsonGetNode(response, "lastPage").getAsBoolean();
                    pageNum++;
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String e) {

                // Only the indicator that is running gets closed, with refresh checked first; the
                // error text is then shown as a toast.
                if (srl_harmlessfragment.isRefreshing()) {
                    srl_harmlessfragment.finishRefresh();
                } else if (srl_harmlessfragment.isLoading()) {
                    srl_harmlessfragment.finishLoadmore(0);
                }
                getBaseActivity().showToast(e);

            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once the last page has been reported, load more closes at once without a request.
        if (!isLastPage) {
            getData();
        } else {
            refreshlayout.finishLoadmore(0);
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1; //下拉刷新时，需把初始页面置为 1
        // pageNum is reset first so the response replaces the rows instead of appending to them.
        getData();
    }
}
