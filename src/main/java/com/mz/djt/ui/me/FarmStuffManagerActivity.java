/*
 * Lists the staff of the current manager's farm in a RecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh resets pageNum to 1 and calls getData, which queries StaffModel and replaces the
 * adapter contents with the parsed result. The add button opens FarmStaffDetailsActivity, and a
 * RESULT_OK return triggers another refresh. Load-more only fetches while isLastPage is false.
 */
package com.mz.djt.ui.me;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.StaffBean;
import com.mz.djt.model.StaffModel;
import com.mz.djt.model.StaffModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FarmStuffManagerActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mStaffList;
    private StaffListAdapter staffListAdapter;
    private StaffModel staffModel;
    /**
     * Gates load-more: while it is true, onLoadmore just ends the footer animation and sends no
     * request.
     */
    private boolean isLastPage = true;
    /**
     * Page number sent to queryStaffList; each refresh resets it to 1.
     */
    private int pageNum = 1;


    @Override
    public void initView() {
        staffModel = new StaffModelImpl();

        setChildTitle("员工管理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        setRightButtonBackground(R.drawable.add);
        setRightButton(new BaseRightClickListener() {

            @Override
            public void RightButtonClick(View view) {
                Intent intent = new Intent(FarmStuffManagerActivity.this, FarmStaffDetailsActivity.class);
                // Request code 102 is matched in onActivityResult so the list reloads after a
                // staff member is added.
                startActivityForResult(intent, 102);
            }
        });
        setRightButtonVisibility(View.VISIBLE);


        initViews();
        setListeners();
        // autoRefresh(0) starts a refresh with no delay, which calls onRefresh and so makes the
        // first fetch.
        mRefreshControl.autoRefresh(0);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_farm_stuff_manager;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (isLastPage) {
            // finishLoadmore(0) stops the footer at once, because there is nothing more to load.
            refreshlayout.finishLoadmore(0);
        } else {
            getData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }


    private void initViews() {

        mRefreshControl = (SmartRefreshLayout) findViewById(R.id.refresh_control);
        mStaffList = (RecyclerView) findViewById(R.id.staff_list);
        staffListAdapter = new StaffListAdapter(this, R.layout.item_staff_list);


        // Keeps the list in place while the refresh header is pulled down.
        mRefreshControl.setEnableHeaderTranslationContent(false);
        mStaffList.setLayoutManager(new LinearLayoutManager(this));

        mStaffList.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mStaffList.setHasFixedSize(true);
        staffListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mStaffList.setAdapter(staffListAdapter);

    }

    private void setListeners() {
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
    }


    private void getData() {
        // Without a manager's farm there is nothing to query, so only the refresh indicator is
        // stopped.
        if (ImApplication.breedManagerBean == null) {
            mRefreshControl.finishRefresh();
            return;
        } else {

            staffModel.queryStaffList(ImApplication.breedManagerBean.getFarmsId(), pageNum, (String staffBeans) -> {
                        // Whichever indicator is running, refresh or load-more, is ended before
                        // the response is handled.
                        if (mRefreshControl.isRefreshing()) {
                            mRefreshControl.finishRefresh();
                        } else if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                        // A null body or the literal text "null" leaves the current list as it is;
                        // otherwise setNewData replaces the whole list, on a load-more as well.
                        if (staffBeans != null && !"null".equals(staffBeans)) {
                            List<StaffBean> staffBeanList = GsonUtil.parseList(staffBeans, StaffBean.class);
                            staffListAdapter.setNewData(staffBeanList);

                        }
                    }, (String result) -> {
                        if (mRefreshControl.isRefreshing()) {
                            mRefreshControl.finishRefresh();
                        } else if (mRefreshControl.isLoading()) {
                            mRefreshControl.finishLoadmore(0);
                        }
                        // On failure the list is emptied and the error text is shown.
                        staffListAdapter.setNewData(new ArrayList<StaffBean>());
                        showToast("请求失败: " + result);
                    }
            );
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Reload after FarmStaffDetailsActivity reports a successful add.
        if (requestCode== 102){
            mRefreshControl.autoRefresh(0);
        }
    }

}
