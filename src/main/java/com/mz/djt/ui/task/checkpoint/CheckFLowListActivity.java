/*
 * Shows a paged, pull-to-refresh list of checks fetched through ChckeFlowModel, each row giving
 * transport number, carrier, checked quantity with unit, and product type. initView binds the
 * views, wires the adapter and refresh listeners, then starts a refresh. onRefresh resets pageNo
 * to 1 and onLoadmore advances it; both call getData. getData's success callback replaces the rows
 * for page 1 and appends them otherwise, while its failure callback rolls the page back. Tapping a
 * row opens CheckFlowDetailsActivity for that record's id, and the right title button opens it
 * with no arguments.
 */
package com.mz.djt.ui.task.checkpoint;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.mz.djt.R;
import com.mz.djt.model.ChckeFlowModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 防疫检列表
 */

public class CheckFLowListActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    private Unbinder mUnbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_control)
    SmartRefreshLayout refreshControl;
    private CheckFlowAdapter adapter;
    private ChckeFlowModel mModel;
    /**
     * Becomes true only when a page comes back null or empty, so the page after the last full one
     * is still requested once; e.g. with three pages of data, page 4 returns empty and sets the
     * flag.
     */
    private boolean isLastPage = false;
    /**
     * One-based page index shared by refresh, load-more and both getData callbacks.
     */
    private int pageNo = 1;

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView() {
        this.setChildTitle("防疫检查");
        this.setLeftButtonVisibility(View.VISIBLE);
        this.setLeftButtonBackground(R.drawable.back);
        this.setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                CheckFLowListActivity.this.finishActivity();
            }
        });
        this.setRightButtonVisibility(View.VISIBLE);
        this.setRightButtonBackground(R.drawable.add);
        this.setRightButton(view -> startActivity(CheckFlowDetailsActivity.class, null));
        mModel = new ChckeFlowModel();
        // Binding has to come before the recyclerView and refreshControl calls below, which would
        // otherwise dereference null fields.
        mUnbinder = ButterKnife.bind(this);
        adapter = new CheckFlowAdapter();
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        refreshControl.setOnRefreshListener(this);
        refreshControl.setOnLoadmoreListener(this);
        // Both listeners are set first because autoRefresh triggers onRefresh, which performs the
        // first load.
        refreshControl.autoRefresh();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        getData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Once the last page is reached, the load-more spinner is stopped without sending a
        // request.
        if (isLastPage) {
            refreshLayout.finishLoadmore();
        } else {
            pageNo += 1;
            getData();
        }
    }


    private void getData() {
        mModel.getCheckFlowList(pageNo, s -> {
            // The callback does not know which gesture started the request, so both indicators are
            // finished.
            refreshControl.finishRefresh();
            refreshControl.finishLoadmore();
            JsonElement listNode = GsonUtil.parseJsonGetNode(s, "list");
            List<Bean> list = GsonUtil.parseJsonArrayList(listNode.getAsJsonArray(), Bean.class);
            // Recomputed on every successful response, so a refresh that returns rows clears the
            // flag again.
            isLastPage = list == null || list.isEmpty();

            // Page 1 replaces the adapter data, which drops rows appended by earlier load-more
            // calls.
            if (pageNo == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }, s -> {
            // Undoes the increment from onLoadmore so the next attempt retries the same page; e.g.
            // a failed page 3 sets pageNo back to 2, and the next load-more asks for 3 again.
            if (pageNo > 1) {
                pageNo -= 1;
            }
            refreshControl.finishRefresh();
            refreshControl.finishLoadmore();
            showToast(s);
        });
    }


    /**
     * Renders each Bean into item_check_flow_list and also acts as its own row click listener.
     */
    class CheckFlowAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        CheckFlowAdapter() {
            super(R.layout.item_check_flow_list);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bean item) {
            helper.setText(R.id.item_number, "车牌号：" + item.transportNumber);
            helper.setText(R.id.item_status, "承运人：" + item.carrierMan);
            helper.setText(R.id.quantity, "检查数量：" + item.checkedQuantity + item.unit);
            helper.setText(R.id.item_date, "品种：" + item.productType);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Bean bean = (Bean) adapter.getItem(position);
            CheckFlowDetailsActivity.actionStart(mContext, bean.id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before initView has bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Row model filled from the entries of the response's "list" array by
     * GsonUtil.parseJsonArrayList.
     */
    class Bean {
        private long id;
        //标识号
        private String transportNumber;
        //品种
        private String productType;
        //承运人
        private String carrierMan;
        //检查数量
        private float checkedQuantity;
        //检查数量单位
        private String unit;


    }
}
