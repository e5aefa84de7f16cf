/*
 * Shows a paged list of store items, 16 per request, with pull-to-refresh and load-more. The query
 * depends on the saved role: a paging query for village-vet and farm-epidemic roles, and a
 * government list query for town and city watchers. pageNum and isLastPage carry state between
 * requests. refresh() resets the page and starts the spinner, which calls onRefresh, then getData,
 * then handleResult. That handler replaces the rows for page 1 and appends them for later pages,
 * then advances the page. Refresh also runs on the first lazy load and whenever a matching
 * EventBus event arrives.
 */
package com.mz.djt.ui.material.vaccine.store;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailVaccineStoreBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.RetailVaccineModel;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VaccineStoreFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    SmartRefreshLayout mRefreshControl;
    RecyclerView mRecyclerView;

    /**
     * The next page to request. Refresh sets it to 1, and it goes up by one only after a response
     * containing a "list" node.
     */
    private int pageNum;
    /**
     * Taken from the server's "lastPage" flag; once it is true, load-more stops fetching.
     */
    private boolean isLastPage;
    private VaccineStoreAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBusUtil.register(this);
        this.mRefreshControl = (SmartRefreshLayout) view.findViewById(R.id.refresh_control);
        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        this.adapter = new VaccineStoreAdapter();
        this.adapter.setEmptyView(layoutInflater.inflate(R.layout.view_empty, null));
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getContext(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        this.mRefreshControl.setOnRefreshListener(this);
        this.mRefreshControl.setOnLoadmoreListener(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the spinner and the list can be
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCall(MessageEvent event) {
        // Only events with what == RETAIL_VACCINE_STORE_LIST_REFRESH reload the list; all others are ignored.
        switch (event.what) {
            case EventTag.RETAIL_VACCINE_STORE_LIST_REFRESH:
                refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first lazy load fills the list through the same refresh path a pull uses.
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        this.pageNum = 1;
        // autoRefresh shows the spinner and calls onRefresh, which fetches data. The null check
        // covers calls made before initView has found the views.
        if (this.mRefreshControl != null)
            this.mRefreshControl.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // This reset is also needed here, because a pull gesture reaches onRefresh without going
        // through refresh().
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // At the last page, load-more only closes its spinner and sends no request.
        if (!isLastPage) {
            getData();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    private void getData() {
        // Integer.valueOf throws if the stored role code is not a number. Roles other than the
        // four listed send no request, which leaves a started spinner running.
        int roleCode = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        if (roleCode == RoleEnum.VILLAGE_VET.getRoleCode() || roleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {
            getStoreVaccineListForVillageVet();
        } else if (roleCode == RoleEnum.TOWN_WATCHER.getRoleCode() || roleCode == RoleEnum.CITY_WATCHER.getRoleCode()) {
            getStoreVaccineListForGov();
        }
    }

    private void getStoreVaccineListForVillageVet() {
        // Both queries send the current pageNum with a page size of 16.
        RetailVaccineModel.getInstance().getVaccineStorePaging(pageNum, 16, s -> handleResult(s), s -> handleError(s));
    }

    private void getStoreVaccineListForGov() {
        RetailVaccineModel.getInstance().getVaccineListGov(pageNum, 16, s ->  handleResult(s), s -> handleError(s));
    }

    private void handleResult(String json) {
        // A response with no "list" node stops the spinners and returns here, before pageNum
        // advances.
        JsonElement element = GsonUtil.parseJsonGetNode(json, "list");
        if (element == null) {
            if (mRefreshControl.isRefreshing())
                mRefreshControl.finishRefresh(0);
            if (mRefreshControl.isLoading())
                mRefreshControl.finishLoadmore(0);
            return;
        }
        List<RetailVaccineStoreBean> list = GsonUtil.parseJsonArrayList(element.getAsJsonArray(),
                RetailVaccineStoreBean.class);
        // On page 1 the rows are replaced; on later pages they are appended. For example, after
        // the first response pageNum becomes 2, so the next load-more requests page 2 and adds its
        // up to 16 rows below the first 16.
        if (pageNum == 1) {
            if (mRefreshControl.isRefreshing())
                mRefreshControl.finishRefresh(0);
            else if (mRefreshControl.isLoading())
                mRefreshControl.finishLoadmore(0);
            // new Handler() binds to the calling thread's Looper, so this callback must run on a
            // thread that has one.
            new Handler().postDelayed(() -> getBaseActivity().runOnUiThread(() -> adapter.setNewData(list)), 0);
        } else {
            adapter.addData(list);
            if (mRefreshControl.isLoading())
                mRefreshControl.finishLoadmore(0);
        }
        JsonElement lastPageNode = GsonUtil.parseJsonGetNode(json, "lastPage");
        // The "lastPage" node is read from the same response and decides whether the next
        // load-more sends a request.
        isLastPage = lastPageNode.getAsBoolean();
        // Errors skip this step, so a retried load-more asks for the same page again.
        pageNum++;
    }

    private void handleError(String msg) {
        if (mRefreshControl.isRefreshing())
            mRefreshControl.finishRefresh(0);
        if (mRefreshControl.isLoading())
            mRefreshControl.finishLoadmore(0);
        // The error toast uses mActivity as its context.
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
