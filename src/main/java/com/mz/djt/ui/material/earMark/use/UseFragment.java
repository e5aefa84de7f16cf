/*
 * Lists earmark issue records page by page for the animal type chosen in a header spinner, with
 * pull-to-refresh and load-more from SmartRefreshLayout. A refresh resets pageNum to 1 and raises
 * loadGeneration. getData captures that generation so a reply to an older request is ignored. It
 * then either replaces the adapter data for page 1 or appends later pages, and advances pageNum.
 * The header shows the server's total count, and tapping a row opens EarMarkUseDetailsActivity in
 * read-only mode for that record's id.
 */
package com.mz.djt.ui.material.earMark.use;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.RetailMarkOutListBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.RetailMarkModel;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UseFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshControl;
    private RetailMarkModel mModel;
    /**
     * Next page to request; it is set to 1 on refresh and advanced only after a successful reply,
     * so a failed load-more asks for the same page again.
     */
    private int pageNum;
    /**
     * Bumped each time onRefresh requests page 1, so responses to earlier requests are dropped.
     */
    private int loadGeneration;
    /**
     * Taken from the reply's lastPage flag; once true, load-more ends at once without a request.
     */
    private boolean isLastPage;
    private EarMarkUseAdapter adapter;
    private TextView totalText;
    /**
     * Set from the spinner as position plus one, so the first entry requests type 1.
     */
    private int type = 1; //动物类型

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mRefreshControl = view.findViewById(R.id.refresh_control);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        View headView = LayoutInflater.from(this.getContext()).inflate(R.layout.head_mark_use, null);
        totalText = headView.findViewById(R.id.total);
        TextView owner = headView.findViewById(R.id.owner);
        PreferencesUtil mPreferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        // The role code is stored as text and parsed here. Farm-side users get the owner header
        // hidden, matching the rows that hide the farmer name for them.
        Integer approleCode = Integer.valueOf(mPreferencesUtil.get("approleCode"));
        if (approleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode()) { //当前登录人员为养殖户人员
            owner.setVisibility(View.INVISIBLE);
        }
        AppCompatSpinner animalType = headView.findViewById(R.id.animal_type);
        animalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                type = position + 1;
                // Changing the type restarts from page 1 so pages of different types are not mixed
                // in the list.
                refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mModel = new RetailMarkModel();
        adapter = new EarMarkUseAdapter();
        adapter.setHeaderView(headView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(this.getContext(), R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loads the first page the first time the fragment is shown.
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        pageNum = 1;
        // refresh can run before initView has bound the layout; autoRefresh then drives onRefresh,
        // which does the actual fetch.
        if (mRefreshControl != null) {
            mRefreshControl.autoRefresh(0);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        // Raising the generation makes getData discard any reply still pending from an earlier
        // refresh or load-more.
        loadGeneration++;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (isLastPage) {
            // Closes the loading indicator so it does not hang when there is nothing more to
            // fetch.
            refreshLayout.finishLoadmore(0);
        } else {
            getData();
        }
    }

    private void getData() {
        // Captured per request; both callbacks compare it with the current value before touching
        // pageNum, the adapter or the indicators.
        final int generation = loadGeneration;
        mModel.getMarkOutPaging(pageNum, type, json -> {
            if (generation != loadGeneration) {
                return;
            }
            JsonArray dataList = new JsonArray();
            try {
                // A missing or JSON-null list node, or a parse error, leaves an empty array, so
                // that page is treated as having no rows.
                JsonElement dataListObj = GsonUtil.parseJsonGetNode(json, "list");
                if (dataListObj != null && !(dataListObj instanceof JsonNull)) {
                    dataList = dataListObj.getAsJsonArray();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final List<RetailMarkOutListBean> earMarkBeans = GsonUtil.parseJsonArrayList(dataList,
                    RetailMarkOutListBean.class);
            // pageNum still holds the page just requested, because it is incremented only at the
            // end of this callback. For example, after page 1 succeeds it becomes 2, and the next
            // load-more asks for page 2.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                // Page 1 replaces the whole list after the indicator is closed, while later pages
                // are appended.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setNewData(earMarkBeans);
                            }
                        });
                    }
                }, 0);

            } else {
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                adapter.addData(earMarkBeans);
            }
            isLastPage = GsonUtil.parseJsonGetNode(json, "lastPage").getAsBoolean();
            // The total is written as the node's JSON text, so a numeric 25 shows as 总条数：25.
            totalText.setText("总条数：" + GsonUtil.parseJsonGetNode(json, "total").toString());
            pageNum++;
        }, msg -> {
            if (generation != loadGeneration) {
                return;
            }
            // Whichever indicator is running is closed so the list stays usable after a failure.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            mActivity.showToast(msg);
        });
    }

    /**
     * 耳标领用
     */
    class EarMarkUseAdapter extends BaseQuickAdapter<RetailMarkOutListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        /**
         * Registers itself as the row click handler, so clicks need no outside setup.
         */
        EarMarkUseAdapter() {
            super(R.layout.item_mark_use);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, RetailMarkOutListBean item) {
            helper.setText(R.id.mark_number, MyTextUtil.checkText(item.getEarmarkNumber()));
            helper.setText(R.id.farmer, MyTextUtil.checkText(item.getFarmsName()));
            // The role is read from preferences for every bound row; for farm-side users the
            // farmer name is still set but hidden.
            PreferencesUtil mPreferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
            Integer approleCode = Integer.valueOf(mPreferencesUtil.get("approleCode"));
            if (approleCode == RoleEnum.FARM_EPIDEMIC.getRoleCode()) { //当前登录人员为养殖户人员
                helper.getView(R.id.farmer).setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent it = new Intent(mContext, EarMarkUseDetailsActivity.class);
            RetailMarkOutListBean item = (RetailMarkOutListBean) adapter.getItem(position);
            // The markOutId extra is what switches the details screen into fetch-and-view mode.
            it.putExtra("markOutId", item.getOutId());
            startActivity(it);
        }
    }
}
