/*
 * Loads vaccine losses page by page into VaccineLossAdapter, with views bound through ButterKnife
 * in initView and released in onDestroyView. refresh or a pull resets pageNum to 1, and getData
 * sends a role-specific request for 32 items. Load-more repeats the request with the next page
 * unless the last response reported lastPage. Results replace or append rows and advance pageNum,
 * while errors only stop the spinners and show a toast. handleResult and handleError return early
 * once the views are unbound, so a response arriving after the view is destroyed does nothing.
 */
package com.mz.djt.ui.material.vaccine.loss;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailVaccineLossItemBean;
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

/**
 * Paged list of vaccine losses below a header row. It reloads when a MessageEvent with what RETAIL_VACCINE_LOSS_REFRESH
 * arrives.
 */
public class VaccineLossFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_control)
    SmartRefreshLayout refreshControl;

    /**
     * Returned by ButterKnife.bind; its unbind() clears both view fields and throws if called
     * twice.
     */
    Unbinder unbinder;
    /**
     * Next page to fetch: 1 after refresh, advanced on each successful page.
     */
    private int pageNum;
    private boolean isLastPage;
    private VaccineLossAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View parent, Bundle savedInstanceState) {
        EventBusUtil.register(this);
        // Binding assigns recyclerView and refreshControl, so it must happen before they are used
        // below.
        unbinder = ButterKnife.bind(this, parent);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        adapter = new VaccineLossAdapter();
        adapter.setEmptyView(layoutInflater.inflate(R.layout.view_empty, null));
        // The header row sits above the items and stays while the data is replaced or appended.
        adapter.setHeaderView(layoutInflater.inflate(R.layout.head_vaccine_loss, null));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(getContext(), R.drawable.news_driver, RecyclerView.VERTICAL));

        refreshControl.setOnRefreshListener(this);
        refreshControl.setOnLoadmoreListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCall(MessageEvent event){

        // Only events with what RETAIL_VACCINE_LOSS_REFRESH reload this list.
        if (event.what == EventTag.RETAIL_VACCINE_LOSS_REFRESH){
            refresh();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load runs through refresh, the same path as a pull gesture.
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        pageNum = 1;
        // refreshControl is null before binding and after unbind, so refresh then only resets
        // pageNum; otherwise autoRefresh(0) starts the spinner and leads to onRefresh.
        if (refreshControl != null){
            refreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // When the last response reported lastPage, the load-more spinner is closed at once with
        // no request.
        if (isLastPage) {
            refreshLayout.finishLoadmore(0);
        } else {
            getData();
        }
    }

    private void getData() {

        int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));

        // Village vets and farm epidemic users fetch their own loss list. Town watchers pass their
        // local id and city watchers pass 0L, and other roles send no request.
        if (role == RoleEnum.VILLAGE_VET.getRoleCode() || role == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {
            getLossListForVillageVet();
        } else if (role == RoleEnum.TOWN_WATCHER.getRoleCode()) {
            getLossListForGov(true);
        } else if (role == RoleEnum.CITY_WATCHER.getRoleCode()) {
            getLossListForGov(false);
        }
    }

    private void getLossListForVillageVet() {
        RetailVaccineModel.getInstance().getVaccineDestroyPaging(pageNum, 32, s->handleResult(s), s->handleError(s));
    }
    private void getLossListForGov(boolean isTown) {
        RetailVaccineModel.getInstance().getLossListForGov(pageNum, 32,
               isTown ? ImApplication.userLocalBean.getLocalId() : 0L,s->handleResult(s), s->handleError(s));
    }

    private void handleResult(String result) {

        // After onDestroyView the bound views are null, so late responses stop here.
        if (refreshControl == null) return;
        JsonElement list = GsonUtil.parseJsonGetNode(result, "list");
        // Without a list node both spinners are closed and pageNum stays as it was.
        if (list == null) {
            refreshControl.finishRefresh(0);
            refreshControl.finishLoadmore(0);
            return;
        }
        List<RetailVaccineLossItemBean> array = GsonUtil.parseJsonArrayList(list.getAsJsonArray(), RetailVaccineLossItemBean.class);
        // Example: refresh sets pageNum to 1, and a success replaces the rows and sets it to 2. A
        // load-more then appends page 2 and sets it to 3.
        if (pageNum == 1) {
            if (refreshControl.isRefreshing()) {
                refreshControl.finishRefresh(0);
            } else if (refreshControl.isLoading()) {
                refreshControl.finishLoadmore(0);
            }
            // new Handler() uses the calling thread's Looper, so this callback needs a thread with
            // one. setNewData then runs on the UI thread after the current message.
            new Handler().postDelayed(()->getBaseActivity().runOnUiThread(()->adapter.setNewData(array)),0);
        } else {
            adapter.addData(array);
            if (refreshControl.isLoading()) {
                refreshControl.finishLoadmore(0);
            }
        }
        isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
        pageNum++;
    }

    /**
     * Closes whichever spinner is running and leaves pageNum and isLastPage alone, so the next
     * load-more retries the same page.
     */
    private void handleError(String msg) {

        if (refreshControl == null) return;
        if (refreshControl.isRefreshing()) {
            refreshControl.finishRefresh(0);
        }
        if (refreshControl.isLoading()) {
            refreshControl.finishLoadmore(0);
        }
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets both views to null, which the null checks in handleResult, handleError
        // and refresh rely on; a second call would throw IllegalStateException.
        unbinder.unbind();
        EventBusUtil.unregister(this);
    }
}
