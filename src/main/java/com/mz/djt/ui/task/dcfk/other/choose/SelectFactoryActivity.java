/*
 * Shows a paged, pull-to-refresh list of enterprises or treatment points and hands the row the
 * user taps back to the caller. initView reads the "enterType" extra and builds the header and
 * adapter, then autoRefresh fires onRefresh, which resets pageNum to 1 and calls getData.
 * Load-more calls getData again unless lastPage is set. getData picks getFeedData or getCureData;
 * both parse the "list" node, replace the rows on page 1 or append them on later pages, and
 * advance pageNum. Tapping a row returns it under "selectedEnterprise" with RESULT_OK and closes
 * the screen.
 */
package com.mz.djt.ui.task.dcfk.other.choose;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.mz.djt.R;
import com.mz.djt.model.SupervisionEnterpriseBean;
import com.mz.djt.model.SupervisionFeedModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.dcfk.other.SupervisionConstants;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * desc   : 选择企业
 */

public class SelectFactoryActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    SmartRefreshLayout mRefreshControl;
    RecyclerView mRecyclerView;
    private SelectFactoryAdapter adapter;
    private SupervisionFeedModel mModel;
    /**
     * Next page to request. It is set to 1 by onRefresh before the first request and goes up by
     * one after each response that contains a "list" node.
     */
    private int pageNum;
    /**
     * Copied from the server's "lastPage" flag on each successful page; while true, load-more ends
     * without a request.
     */
    private boolean lastPage;
    /**
     * Chooses both the header labels and the loader used by getData.
     */
    private int enterType;

    @Override
    public void initView() {
        setChildTitle("监督检查记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        if (getIntent().hasExtra("enterType")) {
            // Only TYPE_CURE (treatment points) and TYPE_FEED (enterprises) pick a loader in
            // getData; if the extra is absent, enterType stays 0 and no page is requested.
            enterType = getIntent().getIntExtra("enterType", SupervisionConstants.TYPE_FEED);
        }

        mRefreshControl = (SmartRefreshLayout) findViewById(R.id.refresh_control);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        LayoutInflater inflater = LayoutInflater.from(this);
        mModel = new SupervisionFeedModel();
        adapter = new SelectFactoryAdapter();
        // Displayed by the adapter in place of rows when it holds no data.
        adapter.setEmptyView(inflater.inflate(R.layout.view_empty,null));

        View headView = inflater.inflate(R.layout.head_select_enterprise,null);
        // The header holds the column titles above the rows; the layout's default labels are kept
        // unless the treatment-point branch below relabels them.
        adapter.setHeaderView(headView);

        if (enterType == SupervisionConstants.TYPE_CURE) {
            TextView tvTitle = (TextView) headView.findViewById(R.id.enterprise_name);
            TextView tvOwner = (TextView) headView.findViewById(R.id.owner);
            tvTitle.setText("诊疗点");
            tvOwner.setText("诊疗点负责人");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(this,R.drawable.news_driver,LinearLayoutManager.VERTICAL));
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // Starts the first load with no delay through onRefresh, so pageNum is already 1 when the
        // first request goes out.
        mRefreshControl.autoRefresh(0);
    }

    /**
     * Binds each SupervisionEnterpriseBean into item_select_enterprise and serves as its own
     * row-click listener.
     */
    class SelectFactoryAdapter extends BaseQuickAdapter<SupervisionEnterpriseBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        SelectFactoryAdapter() {
            super(R.layout.item_select_enterprise);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, SupervisionEnterpriseBean item) {
            helper.setText(R.id.enterprise_name, MyTextUtil.checkText(item.getEnterpriseName()));
            helper.setText(R.id.owner, MyTextUtil.checkText(item.getPersion()));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent();
            // The cast requires the bean to be Parcelable, otherwise it throws ClassCastException;
            // the caller reads it back from the result intent.
            intent.putExtra("selectedEnterprise", (Parcelable) getItem(position));
            setResult(RESULT_OK,intent);
            finishActivity();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the response handler replace the list instead of appending to
        // it.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // finishLoadmore(0) stops the spinner at once, without calling the server.
        if (lastPage) {
            refreshLayout.finishLoadmore(0);
        } else {
            getData();
        }
    }

    private void getData() {
        if (enterType == SupervisionConstants.TYPE_FEED) {
            getFeedData();
        } else if (enterType == SupervisionConstants.TYPE_CURE) {
            getCureData();
        }
    }

    /**
     * Requests page pageNum of enterprises; the success handler receives the raw response text.
     */
    private void getFeedData() {

        mModel.getEnterprisePaging(pageNum, result -> {

            JsonElement list = GsonUtil.parseJsonGetNode(result, "list");
            // When the response has no "list" node, only the active indicator is stopped; pageNum
            // and lastPage stay the same, so the next load-more asks for the same page again.
            if (list != null) {
                List<SupervisionEnterpriseBean> srbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString(), SupervisionEnterpriseBean.class);

                // On page 1 the indicator is stopped first and the rows are then swapped. For
                // example, after pages 1 to 3 have been loaded, a refresh sets pageNum to 1,
                // replaces all rows with page 1, and leaves pageNum at 2.
                if(pageNum == 1){
                    if(mRefreshControl.isRefreshing()){
                        mRefreshControl.finishRefresh(0);
                    }else if(mRefreshControl.isLoading()){
                        mRefreshControl.finishLoadmore(0);
                    }
                    // The replacement is queued as a zero-delay message and then run through
                    // runOnUiThread, so setNewData runs on the UI thread after this callback has
                    // returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setNewData(srbs);
                                }
                            });
                        }
                    },0);
                }else{
                    // Later pages are added after the existing rows, and only the load-more
                    // indicator needs to be stopped.
                    adapter.addData(srbs);
                    if(mRefreshControl.isLoading()){
                        mRefreshControl.finishLoadmore(0);
                    }
                }
                // Reading page 1 sets pageNum to 2, so the next load-more asks for page 2 unless
                // lastPage is now true.
                lastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                pageNum++;
            } else {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh();
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
        }, error -> {
            // On failure, whichever indicator is running is stopped and the error text is shown;
            // pageNum is unchanged, so a retry asks for the same page.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh();
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            showToast("请求失败: " + error);
        });

    }

    /**
     * 获取诊疗点
     */
    private void getCureData() {
        // Same flow as getFeedData but calls getCurePaging; the rows are still parsed as
        // SupervisionEnterpriseBean, so one adapter binds both kinds.
        mModel.getCurePaging(pageNum, result -> {

            JsonElement list = GsonUtil.parseJsonGetNode(result, "list");
            if (list != null) {
                List<SupervisionEnterpriseBean> srbs = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString(), SupervisionEnterpriseBean.class);

                if(pageNum == 1){
                    if(mRefreshControl.isRefreshing()){
                        mRefreshControl.finishRefresh(0);
                    }else if(mRefreshControl.isLoading()){
                        mRefreshControl.finishLoadmore(0);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setNewData(srbs);
                                }
                            });
                        }
                    },0);
                }else{
                    adapter.addData(srbs);
                    if(mRefreshControl.isLoading()){
                        mRefreshControl.finishLoadmore(0);
                    }
                }
                lastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
                pageNum++;
            } else {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh();
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }
        }, error -> {
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh();
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            showToast("请求失败: " + error);
        });
    }

    @Override
    public int getChildLayoutId() {
        // This layout must contain refresh_control and recycler_view, which initView looks up.
        return R.layout.base_list_layout;
    }
}
