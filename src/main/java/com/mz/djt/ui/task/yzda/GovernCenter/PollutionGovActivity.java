/*
 * Shows a paged, pull-to-refresh list of dry and liquid use records per farm, with a header
 * showing the totals for the same filter and rows grouped under date headings. A refresh sets
 * pageNum back to 1, then calls getData for the first page and getTotal for the header. Load-more
 * fetches later pages until the server reports lastPage. Every request sends the shared filter
 * fields fromDate, toDate, farmId and breedSecondType. These come from the launching intent's
 * farmId or from a "govBreedFileFilter" broadcast, which then starts a new refresh.
 */
package com.mz.djt.ui.task.yzda.GovernCenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mz.djt.R;
import com.mz.djt.bean.GoverBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.GovernCenterModel;
import com.mz.djt.model.GovernCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.BreedFileGovFilterActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

public class PollutionGovActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout mRefreshControl;
    private RecyclerView mRecyclerView;

    private PollutionGovAdapter mAdapter;
    private GovernCenterModel mModel;

    /**
     * pageNum is the next page to request, so after a successful load it is one past the last
     * loaded page; breedSecondType stays 0 until a filter broadcast sets it.
     */
    private int pageNum = 1, breedSecondType;
    private boolean isLastPage = false;
    /**
     * These filter values start at 0 and are sent unchanged until the intent or a filter broadcast
     * sets them.
     */
    private long fromDate, toDate, farmId;

    private TextView mDryCakeView, mBiogasView;

    @Override
    public void initView() {
        setChildTitle("治污中心");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(v -> finishActivity());

        mRefreshControl = findViewById(R.id.refresh_control);
        mRecyclerView = findViewById(R.id.recycler_view);

        mAdapter = new PollutionGovAdapter();
        mModel = new GovernCenterModelImp();

        Intent intent = getIntent();
        // When the caller passes a farmId, the list is tied to that farm and no filter button is
        // shown; otherwise the button opens the filter screen, whose result comes back through the
        // broadcast registered below.
        if (intent.hasExtra("farmId")) {
            farmId = intent.getLongExtra("farmId", 0);
        } else {
            setRightButtonBackground(R.drawable.filter);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(v -> startActivity(BreedFileGovFilterActivity.class, null));
        }

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));

        // The header is inflated with no parent and added above the rows; getTotal later fills its
        // two text views.
        View view = LayoutInflater.from(this).inflate(R.layout.head_pollution_list_gov, null);
        mDryCakeView = view.findViewById(R.id.dry_cake);
        mBiogasView = view.findViewById(R.id.biogas);
        mAdapter.setHeaderView(view);

        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null));

        // The refresh listener is registered above, so this call runs onRefresh and performs the
        // first load of both the page and the totals.
        mRefreshControl.autoRefresh(0);

        // Only keys present in the result JSON overwrite their fields; absent keys keep their
        // earlier values, so a new filter adds to the old one instead of clearing it.
        BroadcastManager.getInstance(this).addAction("govBreedFileFilter", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("result")) {
                    String result = intent.getStringExtra("result");
                    if (result != null) {
                        JsonElement fromDateNode = GsonUtil.parseJsonGetNode(result, "fromDate");
                        JsonElement toDateNode = GsonUtil.parseJsonGetNode(result, "toDate");
                        JsonElement farmIdNode = GsonUtil.parseJsonGetNode(result, "farmId");
                        JsonElement animalSecondTypeNode = GsonUtil.parseJsonGetNode(result, "animalSecondType");

                        if (fromDateNode != null) {
                            fromDate = fromDateNode.getAsLong();
                        }

                        if (toDateNode != null) {
                            toDate = toDateNode.getAsLong();
                        }

                        if (farmIdNode != null) {
                            farmId = farmIdNode.getAsLong();
                        }

                        if (animalSecondTypeNode != null) {
                            breedSecondType = animalSecondTypeNode.getAsInt();
                        }

                        if (mRefreshControl != null) {
                            mRefreshControl.autoRefresh(0);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initView under the same action name.
        BroadcastManager.getInstance(this).destroy("govBreedFileFilter");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // pageNum is reset before getData so that the response takes the pageNum == 1 branch and
        // replaces the list instead of appending to it.
        pageNum = 1;
        getData();
        getTotal();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Once lastPage was reported, the load-more indicator is closed at once and no request is
        // sent.
        if (!isLastPage) {
            getData();
        } else {
            refreshLayout.finishLoadmore(0);
        }
    }

    private void getData() {
        mModel.getPollutionForGov(pageNum, fromDate, toDate, farmId, breedSecondType, result -> {
            JsonElement je = GsonUtil.parseJsonGetNode(result, "list");
            // A response without a list closes the indicators and returns here, leaving pageNum
            // and isLastPage unchanged.
            if (je == null) {
                if (mRefreshControl.isRefreshing()) mRefreshControl.finishRefresh(0);
                if (mRefreshControl.isLoading()) mRefreshControl.finishLoadmore(0);
                return;
            }

            JsonArray jsonArray = je.getAsJsonArray();
            if (jsonArray == null) {
                return;
            }

            List<GoverBean> goverBeans = GsonUtil.parseJsonArrayList(jsonArray, GoverBean.class);

            // A response with pageNum == 1 comes from a refresh, including the automatic first
            // one, so the whole list is replaced.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }

                // setNewData runs in a later message posted through a Handler, after the indicator
                // has been closed in this callback.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setNewData(goverBeans);
                            }
                        });
                    }
                }, 0);
            } else {
                // Later pages are appended, so the date-grouping check in convert compares against
                // rows from earlier pages too.
                mAdapter.addData(goverBeans);

                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
            }

            // After page 1 loads, pageNum becomes 2, so the next load-more requests page 2. If the
            // response has no "lastPage" node, this line throws before pageNum is incremented.
            isLastPage = GsonUtil.parseJsonGetNode(result, "lastPage").getAsBoolean();
            pageNum++;
        }, error -> {
            // The error path closes both indicators and leaves pageNum unchanged, so the next
            // attempt asks for the same page again.
            showToast("获取数据失败,error:" + error);
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            }
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
        });
    }

    private void getTotal() {
        mModel.getPollutionTotalForGov(fromDate, toDate, farmId, breedSecondType, result -> {
            try {
                // toString on a JsonElement keeps the JSON form of the value, so a string value
                // keeps its quote marks. If the node lookup returns null, the call throws and the
                // catch leaves the header text as it was.
                String dryUsedTotal = GsonUtil.parseJsonGetNode(result, "drgUsedQuantity").toString();
                String liquidUsedTotal = GsonUtil.parseJsonGetNode(result, "liquidUsedQuantity").toString();
                mDryCakeView.setText("干粪利用总量:" + MyTextUtil.checkText(dryUsedTotal) + "KG");
                mBiogasView.setText("沼液利用总量:" + MyTextUtil.checkText(liquidUsedTotal) + "T");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> showToast("获取数据失败,error:" + error));
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.base_list_layout;
    }

    /**
     * Binds each record to a row and opens the record's detail screen when the row is tapped.
     */
    class PollutionGovAdapter extends BaseQuickAdapter<GoverBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        PollutionGovAdapter() {
            super(R.layout.item_pollution_list_gov);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoverBean item) {
            helper.setText(R.id.farm_name, MyTextUtil.checkText(item.getFarm_name()));
            helper.setText(R.id.status, MapConstants.getRunStates(item.getRun_status()));
            helper.setText(R.id.dry_cake, String.valueOf(item.getDry_used_quantity()));
            helper.setText(R.id.biogas, String.valueOf(item.getLiquid_used_quantity()));

            // The date heading is shown only on the first row of each day. For example, dates d1,
            // d1, d2 give heading, hidden, heading.
            View groupView = helper.getView(R.id.group_container);
            TextView groupTextView = helper.getView(R.id.group);
            String timeStr1 = DateUtil.getYYYY_MM_DD(item.getDate());
            // indexOf searches the data list, not the adapter positions that include the header
            // row. If two beans are equal, both get the first match's index.
            int position = getData().indexOf(item);
            if (position == 0) {
                groupView.setVisibility(View.VISIBLE);
                groupTextView.setText(timeStr1);
            } else {
                // position is at least 1 here, so the previous item exists and its date can be
                // compared as a formatted day string.
                String timeStr2 = DateUtil.getYYYY_MM_DD(getData().get(position - 1).getDate());

                if (timeStr1.equals(timeStr2)) {
                    groupView.setVisibility(View.GONE);
                } else {
                    groupView.setVisibility(View.VISIBLE);
                    groupTextView.setText(timeStr1);
                }
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(mContext, AddGovenActivity.class);
            // The item is cast to Serializable to be put into the intent, so GoverBean must
            // implement Serializable or this cast throws.
            intent.putExtra("RecordBean_Look", (Serializable) adapter.getItem(position));
            startActivity(intent);
        }
    }
}
