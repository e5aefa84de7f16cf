/*
 * Shows the per-batch stock rows of one store item, which arrives as the "passItem" extra, below a
 * fixed header view, and offers a title-bar button that opens the record screen for that same
 * item. The first load and each pull-to-refresh read the saved role code and choose one of two
 * model queries keyed by the item id. Village-vet and farm-epidemic roles query by user id, and
 * town and city watchers query by local id. Both queries send their response strings to shared
 * handlers, which stop the spinners and either replace the adapter data or show the error in a
 * toast.
 */
package com.mz.djt.ui.material.vaccine.store;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.RetailVaccineStoreBean;
import com.mz.djt.bean.VaccineStoreItemBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.RetailVaccineModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.material.vaccine.details.VaccineStoreDetailsActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class LeftInStoreActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_control)
    SmartRefreshLayout mRefreshControl;

    private Unbinder mUnbinder;
    private int pageNum = 1;
    private LeftInStoreAdapter adapter;

    private RetailVaccineStoreBean storeBean;
    /**
     * Stays 0 if the intent has no "passItem" extra; storeBean then stays null, and the record
     * button forwards that null.
     */
    private long itemId;

    @Override
    public void initView() {
        // This must run first, because mRecyclerView and mRefreshControl are null until
        // ButterKnife fills them.
        mUnbinder = ButterKnife.bind(this);
        Intent i = getIntent();
        if (i.hasExtra("passItem")) {
            storeBean = i.getParcelableExtra("passItem");
            itemId = storeBean.getItemId();
        }
        setChildTitle("剩余库存");

        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        setRightButtonVisibility(View.VISIBLE);
        setRightTextViewContent("记录");
        // The record screen receives the same bean under the same "passItem" key this screen
        // reads.
        setRightButton(view -> {
            Intent intent = new Intent(this, VaccineStoreDetailsActivity.class);
            intent.putExtra("passItem", storeBean);
            startActivity(intent);
        });

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        this.adapter = new LeftInStoreAdapter();
        // The adapter shows this view in place of rows while its data list is empty.
        this.adapter.setEmptyView(layoutInflater.inflate(R.layout.view_empty, null));
        //头view
        this.adapter.setHeaderView(layoutInflater.inflate(R.layout.head_left_in_store, null));
        //layoutmanager的选择
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        this.mRefreshControl.setOnRefreshListener(this);
        // The first load runs here with no spinner shown, which is why the handlers check the
        // spinner state before finishing it.
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull reloads the full batch list; handleResult replaces the rows rather than adding to
        // them.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Fetches the same full list a refresh does.
        getData();
    }

    private void getData() {
        // Integer.valueOf throws if the stored role code is not a number. Roles other than the
        // four listed match neither branch, so no request is sent.
        int roleCode = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        if (roleCode == RoleEnum.VILLAGE_VET.getRoleCode() || roleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode()) {
            getStoreDetailsForVillageVet();
        } else if (roleCode == RoleEnum.TOWN_WATCHER.getRoleCode() || roleCode == RoleEnum.CITY_WATCHER.getRoleCode()) {
            getStoreDetailsForGov();
        }
    }

    private void getStoreDetailsForVillageVet() {
        // Without login info there is no user id to query by, so the screen shows a toast and
        // closes.
        if (ImApplication.getLoginInfo() == null) {
            showToast("用户信息获取失败");
            finishActivity();
            return;
        }
        RetailVaccineModel.getInstance().getVaccineListBatch(itemId, ImApplication.getLoginInfo().getUserId(), s -> handleResult(s), s -> handleError(s));
    }

    private void getStoreDetailsForGov() {
        // Government roles are scoped by the local id from userLocalBean, and this call reads it
        // without a null check.
        RetailVaccineModel.getInstance().getVaccineStoreDetailsGov(itemId, ImApplication.userLocalBean.getLocalId(), s -> handleResult(s), s -> handleError(s));
    }

    private void handleResult(String json) {
        // finishRefresh(0) stops the spinner with no animation delay.
        if (mRefreshControl.isRefreshing())
            mRefreshControl.finishRefresh(0);
        // The whole response is parsed as one JSON array of batch items; this screen does no
        // paging.
        List<VaccineStoreItemBean> list = GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(json), VaccineStoreItemBean.class);
        // The adapter update is posted to the UI thread because it changes the RecyclerView.
        runOnUiThread(() -> adapter.setNewData(list));
    }

    private void handleError(String errorMsg) {
        if (mRefreshControl.isRefreshing())
            mRefreshControl.finishRefresh(0);
        // Both spinners are checked, so whichever gesture started the request is closed on
        // failure.
        if (mRefreshControl.isLoading())
            mRefreshControl.finishLoadmore(0);
        showToast(errorMsg);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is null if initView never ran.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
}
