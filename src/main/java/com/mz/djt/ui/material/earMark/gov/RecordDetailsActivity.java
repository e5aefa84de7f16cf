/*
 * Shows the ear marks of one inbound or outbound batch as a paged list that refreshes on pull and
 * loads more on scroll. initView reads the show type and batch bean from the intent, wires the
 * list and starts the first refresh. onRefresh and onLoadmore call getData, which picks one of
 * four GovMarkModel requests from the stored role code and the show type. Every request reports to
 * handleResult or handleError, which end the active refresh or load and update the adapter,
 * pageNum and isLastPage, the state the two listeners share.
 */
package com.mz.djt.ui.material.earMark.gov;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.GovMarkBean;
import com.mz.djt.bean.GovMarkDetailBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.GovMarkModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Description:耳标详情
 *
 */
public class RecordDetailsActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    /**
     * Intent extra key for the int show type; IN and OUT select the title and which request
     * getData sends.
     */
    public static final String SHOW_TYPE = "showType";

    /**
     * Intent extra key for the parcelable GovMarkBean whose id becomes batchId.
     */
    public static final String BEAN = "bean";
    //入库Type
    public static final int IN = 1;
    //出库Type
    public static final int OUT = 2;

    /**
     * 1-based page sent with each request; onRefresh resets it to 1 and handleResult increments it
     * after every response.
     */
    private int pageNum = 1;
    /**
     * Set from the response's lastPage node; while it is true, onLoadmore ends the load at once
     * without sending a request.
     */
    private boolean isLastPage;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_control)
    SmartRefreshLayout refreshControl;

    private MarkAdapter mAdapter;
    private long batchId;
    /**
     * Stays 0 when the intent has no show type; then the title stays 详情 and getData sends no
     * request.
     */
    private int type = 0;
    private String mark;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setChildTitle("详情");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(v -> finishActivity());
        mAdapter = new MarkAdapter();

        Intent intent = getIntent();
        if (intent.hasExtra(SHOW_TYPE)){
            type = intent.getIntExtra(SHOW_TYPE,0);
        }
        if (intent.hasExtra(BEAN)){
            GovMarkBean govMarkBean = intent.getParcelableExtra(BEAN);
            batchId = govMarkBean.getId();
        }
        if (type == IN){
            setChildTitle("入库详情");
        }else if (type == OUT){
            setChildTitle("出库详情");
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(this,R.drawable.news_driver,LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        refreshControl.setOnRefreshListener(this);
        refreshControl.setOnLoadmoreListener(this);
        // autoRefresh starts the first load through onRefresh, which resets pageNum to 1 before
        // getData.
        refreshControl.autoRefresh();

        // Inflated with no parent, then set as the adapter's header view above the mark rows.
        View head = LayoutInflater.from(this).inflate(R.layout.head_mark_details,null);
        mAdapter.setHeaderView(head);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (isLastPage) {
            refreshlayout.finishLoadmore(0);
        } else {
            getData();
        }
    }

    /**
     * Reads the role code saved under approleCode. Only the city and town watcher roles send a
     * request, city to the City calls and town to the Town calls, each split again by IN or OUT.
     * Every branch passes pageNum, the fixed 32, batchId and mark.
     */
    private void getData() {
        int roleCode = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        if (roleCode == RoleEnum.CITY_WATCHER.getRoleCode()) {
            if (type == IN){
                getInCityData();
            }else if (type == OUT){
                getOutCityData();
            }
        } else if (roleCode == RoleEnum.TOWN_WATCHER.getRoleCode()) {
            if (type == IN){
                getInTownData();
            }else if (type == OUT){
                getOutTownData();
            }
        }
    }

    /**
     * 获取耳标入库列表数据(市级数据)
     */
    private void getInCityData() {
        GovMarkModel.getInstance().getMarkListDetailsInCityGov(pageNum, 32, batchId,mark,
                result -> handleResult(result),
                error -> handleError(error));
    }

    /**
     * 获取耳表出库列表数据(市级数据)
     */
    private void getOutCityData(){
        GovMarkModel.getInstance().getMarkListDetailsOutCityGov(pageNum, 32, batchId,mark,
                result -> handleResult(result),
                error -> handleError(error));
    }

    /**
     * 获取耳标入库列表数据 (区县级数据)
     */
    private void getInTownData() {
        GovMarkModel.getInstance().getMarkListDetailsInTownGov(pageNum, 32, batchId,mark,
                result -> handleResult(result),
                error -> handleError(error));
    }

    /**
     * 获取耳标出库列表数据 (区县级数据)
     */
    private void getOutTownData(){
        GovMarkModel.getInstance().getMarkListDetailsOutTownGov(pageNum, 32, batchId,mark,
                result -> handleResult(result),
                error -> handleError(error));
    }

    /**
     * Ends the indicator first, then reads the list node. A missing, JSON-null or unparsable list
     * yields an empty array, so on page 1 the list is emptied rather than keeping stale rows.
     */
    private void handleResult(String result) {
        refreshFinishActive();
        JsonArray jsonArray = new JsonArray();
        try {
            JsonElement node = GsonUtil.parseJsonGetNode(result, "list");
            if (node != null&&!(node instanceof JsonNull)) {
                jsonArray = node.getAsJsonArray();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        List<GovMarkDetailBean> earMarkBeans = GsonUtil.parseJsonArrayList(jsonArray, GovMarkDetailBean.class);
        // Page 1 replaces the adapter data and later pages append. The replacement is posted to a
        // Handler with zero delay and run on the UI thread, so it happens on a later pass of the
        // main loop rather than inside this call.
        if (pageNum == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setNewData(earMarkBeans);
                        }
                    });
                }
            }, 0);
        } else {
            mAdapter.addData(earMarkBeans);
        }
        JsonElement lastPageNode = GsonUtil.parseJsonGetNode(result, "lastPage");
        // A missing or null lastPage counts as the last page. Example: page 1 returns lastPage
        // false, so pageNum becomes 2 and the next load more fetches page 2; if that page returns
        // true, later load more calls end at once.
        isLastPage = lastPageNode == null || lastPageNode.isJsonNull() || lastPageNode.getAsBoolean();
        pageNum++;
    }

    private void handleError(String error) {
        refreshFinishActive();
        showToast(error);
    }

    /**
     * Finishes whichever of refresh or load more is running, with no delay, so the indicator stops
     * on both success and error.
     */
    private void refreshFinishActive() {
        if (refreshControl.isRefreshing()) {
            refreshControl.finishRefresh(0);
        } else if (refreshControl.isLoading()) {
            refreshControl.finishLoadmore(0);
        }
    }

    /**
     * Binds each GovMarkDetailBean to item_mark_details: the ear mark number and a status label.
     */
    class MarkAdapter extends BaseQuickAdapter<GovMarkDetailBean, BaseViewHolder> {

        MarkAdapter() {
            super(R.layout.item_mark_details);
        }

        @Override
        protected void convert(BaseViewHolder helper, GovMarkDetailBean item) {
            helper.setText(R.id.mark,item.getEarmarkNumber());
            // Status 1 shows 已下发 in colorPrimary and any other value shows 未下发 in black. The color
            // is set in both branches because a recycled row would otherwise keep the previous
            // item's color.
            if (item.getStatus() == 1) {
                helper.setText(R.id.status, "已下发");
                TextView textView = helper.getView(R.id.status);
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            }else {
                helper.setText(R.id.status, "未下发");
                TextView textView = helper.getView(R.id.status);
                textView.setTextColor(Color.BLACK);
            }
        }
    }
}
