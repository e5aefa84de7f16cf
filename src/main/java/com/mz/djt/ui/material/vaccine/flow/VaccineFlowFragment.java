/*
 * Shows a paged list of vaccine flow records for one status taken from the fragment arguments,
 * backed by VaccineFlowAdapter. refresh and the pull gesture reset pageNum to 1 and call getData,
 * which picks a request by user role; load-more reuses the same path with the advanced page
 * number. handleResult either replaces or appends rows, stores the lastPage flag and advances
 * pageNum, while handleError only stops the spinners and shows the message. An EventBus event
 * whose what equals this status triggers a reload.
 */
package com.mz.djt.ui.material.vaccine.flow;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.Unbinder;

import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.bean.RetailVaccineFlowBean;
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

public class VaccineFlowFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    SmartRefreshLayout mRefreshControl;
    RecyclerView mRecyclerView;

    private Unbinder mUnibnder;
    /**
     * Taken from the "status" argument; it is handed to the adapter and also matched against
     * MessageEvent.what.
     */
    private int status ;
    /**
     * Next page to request: reset to 1 on refresh and incremented after each successful response.
     */
    private int pageNum ;
    /**
     * Set from the last response's lastPage node; while true, load-more ends at once without a
     * request.
     */
    private boolean isLastPage;
    private VaccineFlowAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View parent, Bundle savedInstanceState) {
        EventBusUtil.register(this);

        mRefreshControl = parent.findViewById(R.id.refresh_control);
        mRecyclerView = parent.findViewById(R.id.recycler_view);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle
        // holding "status".
        status = getArguments().getInt("status");
        adapter = new VaccineFlowAdapter(status);
        // The adapter shows this view whenever it holds no rows.
        adapter.setEmptyView(layoutInflater.inflate(R.layout.view_empty, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(getContext(), R.drawable.news_driver, RecyclerView.VERTICAL));

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCall(MessageEvent event){

        // Events for other statuses are ignored, so several of these fragments can listen on the
        // same bus.
        if (event.what == status){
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
        // The first visible load goes through refresh, so it uses the same spinner path as a pull.
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();

        pageNum = 1;
        // Before initView runs the refresh layout is null, so refresh then only resets pageNum;
        // otherwise autoRefresh(0) starts the spinner and leads to onRefresh.
        if (mRefreshControl != null){
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // pageNum already points to the next page here, so a load-more after a first page of
        // results requests page 2.
        if (isLastPage) {
            refreshLayout.finishLoadmore(0);
        } else {
            getData();
        }
    }

    private void getData() {

        int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));

        // Village vets and farm epidemic users get the pending list, and watchers get the
        // government list filtered by their local id; any other role sends no request. Both
        // requests use a page size of 16.
        if (role == RoleEnum.VILLAGE_VET.getRoleCode() || role == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {
            getAccessDetailsForVillageVet();
        } else if (role == RoleEnum.TOWN_WATCHER.getRoleCode() || role == RoleEnum.CITY_WATCHER.getRoleCode()){
            getAccessDetailsForGov();
        }
    }

    private void getAccessDetailsForVillageVet() {
        RetailVaccineModel.getInstance().getVaccineWaitPaging(pageNum, 16, s->handleResult(s), s->handleError(s));
    }
    private void getAccessDetailsForGov() {
        RetailVaccineModel.getInstance().getAccessListForGov(pageNum, 16,
                ImApplication.userLocalBean.getLocalId(),s->handleResult(s), s->handleError(s));
    }

    private void handleResult(String result) {

        // A response with no "list" node only stops the spinners, and pageNum stays unchanged.
        JsonElement list = GsonUtil.parseJsonGetNode(result, "list");
        if (list == null) {
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            }
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            return;
        }
        List<RetailVaccineFlowBean> array = GsonUtil.parseJsonArrayList(list.getAsJsonArray(), RetailVaccineFlowBean.class);
        // Page 1 replaces the adapter data and later pages append. Example: refresh sets pageNum
        // to 1, and a success sets it to 2. A load-more then requests page 2 and leaves pageNum at
        // 3.
        if (pageNum == 1) {
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            // new Handler() binds to the calling thread's Looper, so this callback must run on a
            // thread that has one. setNewData then runs on the UI thread after the current
            // message.
            new Handler().postDelayed(()->getBaseActivity().runOnUiThread(()->adapter.setNewData(array)),0);
        } else {
            adapter.addData(array);
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
        }
        isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
        // Only a parsed list reaches this increment, so a failed or empty response leaves the page
        // to be requested again.
        pageNum++;
    }

    /**
     * Stops whichever spinner is running and leaves pageNum and isLastPage untouched, so the next
     * load-more retries the same page.
     */
    private void handleError(String msg) {

        if (mRefreshControl.isRefreshing()) {
            mRefreshControl.finishRefresh(0);
        }
        if (mRefreshControl.isLoading()) {
            mRefreshControl.finishLoadmore(0);
        }
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
