/*
 * Shows the ear-tag batches received by the current government office as a paged, pull-to-refresh
 * list. lazyLoad starts a refresh, and onRefresh resets pageNum to 1 and calls getData. onLoadmore
 * calls getData again unless the last page was reached. getData reads the role code once, then
 * asks GovMarkModel for the city or town list at pageNum with a page size of 32. The callbacks go
 * to handleResult or handleError, which end the animation. handleResult replaces the rows on page
 * 1, appends them otherwise, then stores lastPage and advances pageNum.
 */
package com.mz.djt.ui.material.earMark.gov;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.GovMarkBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.GovMarkModel;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Description:   当前链 的 政府 收到的记录
 **/

public class GovInFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_control)
    SmartRefreshLayout refreshControl;

    private InAdapter mAdapter;

    Unbinder unbinder;

    /**
     * Holds the next page to request. At 1 the adapter data is replaced rather than appended, and
     * each successful result advances it.
     */
    private int pageNum = 1;

    /**
     * 0 means the code has not yet been read from preferences; once set, it is kept for the
     * fragment's lifetime.
     */
    private int roleCode;
    /**
     * Copied from the response's lastPage flag. While it is true, load-more ends without a
     * request.
     */
    private boolean isLastPage = false;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(mActivity, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mAdapter = new InAdapter();
        recyclerView.setAdapter(mAdapter);
        View head = LayoutInflater.from(mActivity).inflate(R.layout.head_gov_mark_in, null);
        refreshControl.setOnRefreshListener(this);
        refreshControl.setOnLoadmoreListener(this);
        mAdapter.setHeaderView(head);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // autoRefresh plays the refresh animation and calls onRefresh through the listener
        // registered in initView.
        refreshControl.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // 是否到达最后一页
        if (isLastPage) {
            refreshLayout.finishLoadmore(0);
        } else {
            getData();
        }
    }

    private void getData() {
        //roleCode = 0表示第一次获取该值，就主动从preferencesUtil中获取roleCode
        if (roleCode == 0) {
            PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
            // The stored value must be a decimal integer string, because Integer.valueOf throws
            // for anything else.
            roleCode = Integer.valueOf(preferencesUtil.get("approleCode"));
        }
        //判断当前角色类型，请求不同的列表
        if (roleCode == RoleEnum.CITY_WATCHER.getRoleCode()) {
            getCityMarkList();
        } else if (roleCode == RoleEnum.TOWN_WATCHER.getRoleCode()) {
            getTownMarkList();
        }
    }

    //请求市级收到的耳标记录
    private void getCityMarkList() {
        // Requests page pageNum of 32 records for the user's local id; success and error both
        // arrive as strings.
        GovMarkModel.getInstance().getMarkListInCityGov(pageNum, 32, ImApplication.userLocalBean.getLocalId(),
                s -> {
                    handleResult(s);
                }, s -> {
                    handleError(s);
                });
    }

    //请求镇级收到的耳标记录
    private void getTownMarkList() {
        GovMarkModel.getInstance().getMarkListInTownGov(pageNum, 32, ImApplication.userLocalBean.getLocalId(),
                s -> {
                    handleResult(s);
                }, s -> {
                    handleError(s);
                });
    }

    private void handleResult(String s) {
        // The animation is ended first, so it stops even if the parsing below throws.
        refreshFinishActive();
        // Falls back to an empty array when the list node is missing, JSON null or not an array
        // (getAsJsonArray then throws and is caught). On page 1 this clears the adapter.
        JsonArray list = new JsonArray();
        try {
            JsonElement src = GsonUtil.parseJsonGetNode(s, "list");
            if (src != null && !(src instanceof JsonNull)) {
                list = src.getAsJsonArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<GovMarkBean> earMarkBeans = GsonUtil.parseJsonArrayList(list, GovMarkBean.class);
        // The page-1 replacement is posted and runs after this method returns, when pageNum has
        // already become 2. earMarkBeans is captured, so that does not affect it.
        if (pageNum == 1) {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setNewData(earMarkBeans);
                        }
                    });
                }
            };
            //延迟0ms执行上面的代码
            handler.postDelayed(runnable, 0);
        } else {
            mAdapter.addData(earMarkBeans);
        }
        // The response must carry a boolean lastPage node, and its value decides whether the next
        // onLoadmore fetches.
        isLastPage = GsonUtil.parseJsonGetNode(s, "lastPage").getAsBoolean();
        // Example: a first response with lastPage false leaves pageNum at 2, so the next load-more
        // requests page 2.
        pageNum = pageNum + 1;
    }

    private void handleError(String error) {
        refreshFinishActive();
        mActivity.showToast(error);
    }

    private void refreshFinishActive() {
        // Ends one animation per call, and the refresh animation takes precedence.
        if (refreshControl.isRefreshing()) {
            refreshControl.finishRefresh(0);
        } else if (refreshControl.isLoading()) {
            refreshControl.finishLoadmore(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getTotal() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    class InAdapter extends BaseQuickAdapter<GovMarkBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        InAdapter() {
            super(R.layout.item_gov_mark_in);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, GovMarkBean govMarkBean) {
            String[] animaltype = getResources().getStringArray(R.array.animal_types);
            // Types 1 to 3 map to indexes 0 to 2 of animal_types; outside that range tv_type is
            // left untouched.
            if (govMarkBean.getEarmarkType() > 0 && govMarkBean.getEarmarkType() <= 3) {
                holder.setText(R.id.tv_type, animaltype[govMarkBean.getEarmarkType() - 1]);
            }
            // Shows the full start number, a dash and the last five characters of the end number,
            // so the end number must have at least five characters. Example: start 110000000012300
            // and end 110000000012399 give 110000000012300-12399.
            holder.setText(R.id.tv_mark, govMarkBean.getEarmarkNumberStart() + "-" + govMarkBean.getEarmarkNumberEnd().substring(govMarkBean.getEarmarkNumberEnd().length() - 5, govMarkBean.getEarmarkNumberEnd().length()));
            // The total and remaining counts are shown in the columns headed by head_gov_mark_in.
            holder.setText(R.id.tv_total, govMarkBean.getEarmarkTotal() + "");
            holder.setText(R.id.tv_left, govMarkBean.getEarmarkRemain() + "");
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Opens RecordDetailsActivity in IN mode and passes the tapped record as the bean
            // extra.
            Intent intent = new Intent(mContext, RecordDetailsActivity.class);
            intent.putExtra("showType", RecordDetailsActivity.IN);
            intent.putExtra("bean", (GovMarkBean) adapter.getItem(position));
            startActivity(intent);
        }
    }
}
