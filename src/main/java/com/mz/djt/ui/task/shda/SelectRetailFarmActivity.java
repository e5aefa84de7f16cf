/*
 * Shows the user's retail farms in a paged pull-to-refresh list, with a name filter and a header
 * of stock totals per animal kind. A refresh resets pageNum to 1, and load-more asks for following
 * pages of 16 until the server reports lastPage. pageNum, lastPage and name are shared between the
 * refresh callbacks and getData, and search stores the filter text and then triggers a refresh, so
 * a new name always applies from page 1. When the screen is started with the FOR_CHOOSE extra set
 * to true, tapping a farm returns it under FARM and closes the screen.
 */
package com.mz.djt.ui.task.shda;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.mz.djt.R;
import com.mz.djt.bean.RetailFarmBean;
import com.mz.djt.model.RetailModel;
import com.mz.djt.model.RetailModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SelectRetailFarmActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    /**
     * Key of a boolean extra that the adapter reads from the launching intent to decide whether a
     * tap selects a farm.
     */
    public static final String FOR_CHOOSE = "forChoose";
    /**
     * Result extra key for the tapped farm, passed as a Parcelable.
     */
    public static final String FARM = "farm";
    private RetailModel mModel;
    private SmartRefreshLayout mRefreshControl;
    private EditText mFilter;
    private ImageButton mSearchButton;
    private TextView mTotalPig;
    private TextView mTotalCow;
    private TextView mTotalSheep;
    private TextView mTotalCock;
    private RecyclerView mFarmList;
    private RetailFarmAdapter mAdapter;
    /**
     * Updated from each successful response; once it is true, load-more only closes its spinner.
     */
    private boolean lastPage = false;
    /**
     * Number of the next page to request; it advances only after a successful response, so a
     * failed page is asked for again.
     */
    private int pageNum = 1;
    /**
     * Changed only by search, so editing the text field without searching leaves the loaded pages
     * and later page requests as they are.
     */
    private String name = "";

    @Override
    public void initView() {
        setChildTitle("我的散户");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());

        mRefreshControl = findViewById(R.id.refresh_control);
        mFilter = findViewById(R.id.filter);
        mSearchButton = findViewById(R.id.search_button);
        mTotalPig = findViewById(R.id.total_pig);
        mTotalCow = findViewById(R.id.total_cow);
        mTotalSheep = findViewById(R.id.total_sheep);
        mTotalCock = findViewById(R.id.total_cock);
        mFarmList = findViewById(R.id.farm_list);

        mAdapter = new RetailFarmAdapter(this);
        mModel = new RetailModelImp();

        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        mRefreshControl.setEnableFooterTranslationContent(true);
        mFarmList.setLayoutManager(new LinearLayoutManager(this));
        mFarmList.setAdapter(mAdapter);
        mFarmList.setHasFixedSize(true);

        mSearchButton.setOnClickListener(view -> search());
        mFilter.setOnEditorActionListener(
                (TextView v, int actionId, KeyEvent event) -> {
                    // The keyboard's search action runs the same search as the button; other
                    // actions are left to default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        search();
                        return true;
                    }
                    return false;
                });

        // Triggers onRefresh, which loads page 1; stock totals are fetched once, separately.
        mRefreshControl.autoRefresh(0);
        getStock();
    }

    private void search() {
        name = mFilter.getText().toString();
        if (mRefreshControl != null) {
            // Goes through the refresh control instead of calling getData, so pageNum is reset and
            // the spinner is shown.
            mRefreshControl.autoRefresh(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once the last page has loaded, the footer spinner is closed without a request.
        if (!lastPage) {
            getData();
        } else {
            mRefreshControl.finishLoadmore(0);
        }
    }

    private void getData() {
        mModel.getRetailFarmList(pageNum, 16, this.name, s -> {
            // The response is expected to hold a "list" array and a "lastPage" boolean.
            JsonArray jsonArray = GsonUtil.parseJsonGetNode(s, "list").getAsJsonArray();
            List<RetailFarmBean> retailFarmBeans = GsonUtil.parseJsonArrayList(jsonArray, RetailFarmBean.class);
            // Page 1 replaces the list and later pages append. Either spinner can be active here,
            // because a load-more after a failed first refresh still asks for page 1.
            if (pageNum == 1) {
                if (mRefreshControl.isRefreshing()) {
                    mRefreshControl.finishRefresh(0);
                } else if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                // The new list is posted through a Handler on the current thread's looper, so it
                // is applied after the spinner has been closed.
                new Handler().postDelayed(() -> runOnUiThread(() -> mAdapter.setNewData(retailFarmBeans)), 0);
            } else {
                if (mRefreshControl.isLoading()) {
                    mRefreshControl.finishLoadmore(0);
                }
                mAdapter.addData(retailFarmBeans);
            }
            lastPage = GsonUtil.parseJsonGetNode(s, "lastPage").getAsBoolean();
            // For example, after page 1 succeeds pageNum becomes 2, so the next load-more asks for
            // page 2.
            pageNum++;
        }, e -> {
            // On failure pageNum and lastPage stay unchanged; only the active spinner is closed.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            } else if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            showToast("请求失败，error:" + e);
        });
    }

    private void getStock() {
        showWaitProgress("获取存栏...");
        mModel.getStockGroupByType(s -> {
            hideWaitProgress();
            // Gson fills the counts by field name; any count missing from the JSON stays 0.
            StockGroupByType stockGroupByType = GsonUtil.json2Obj(s, StockGroupByType.class);
            mTotalPig.setText(stockGroupByType.getPig() + "");
            mTotalCow.setText(stockGroupByType.getCow() + "");
            mTotalSheep.setText(stockGroupByType.getSheep() + "");
            // The poultry count is shown in the mTotalCock view.
            mTotalCock.setText(stockGroupByType.getPoultry() + "");
        }, e -> {
            hideWaitProgress();
            showToast("获取存栏数失败，error:" + e);
        });
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_select_retail_farm;
    }

    /**
     * A non-static inner class, so onItemClick can use the activity's getIntent, setResult and
     * finishActivity.
     */
    class RetailFarmAdapter extends BaseQuickAdapter<RetailFarmBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        private Context mContext;

        RetailFarmAdapter(Context context) {
            super(R.layout.item_select_retail_farm);
            this.mContext = context;
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, RetailFarmBean item) {
            // Null name, contact or phone values are shown as empty text.
            String farmsName = item.getFarmsName();
            String linkman = item.getLinkman();
            String phone = item.getPhone();
            int status = item.getStatus();
            holder.setText(R.id.item_farm_name, farmsName == null ? "" : farmsName);
            holder.setText(R.id.item_owner, linkman == null ? "" : linkman);
            holder.setText(R.id.item_mobile, phone == null ? "" : phone);
            // Only status 1 shows as enabled; every other value shows as disabled.
            if (status == 1) {
                holder.setText(R.id.item_stock, "已启用");
            } else {
                holder.setText(R.id.item_stock, "停用");
            }
            // The group container and owner rows are hidden for every item, so the linkman text
            // set above is never visible.
            holder.getView(R.id.group_container).setVisibility(View.GONE);
            holder.getView(R.id.item_owner).setVisibility(View.GONE);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = getIntent();
            // Taps do nothing unless the extra is present and true.
            boolean forChoose = intent.hasExtra(FOR_CHOOSE) && intent.getBooleanExtra(FOR_CHOOSE, false);
            if (forChoose) { // 如果是选择模式
                Intent data = new Intent();
                // The cast requires RetailFarmBean to be Parcelable at runtime.
                data.putExtra(FARM, (Parcelable) adapter.getItem(position));
                setResult(RESULT_OK, data);
                finishActivity();
            }
        }
    }

    /**
     * Holds the per-kind stock totals returned by getStockGroupByType, filled by Gson through the
     * field names pig, cow, sheep and poultry.
     */
    class StockGroupByType {
        int pig, cow, sheep, poultry;

        public int getCow() {
            return cow;
        }

        public void setCow(int cow) {
            this.cow = cow;
        }

        public int getPig() {
            return pig;
        }

        public void setPig(int pig) {
            this.pig = pig;
        }

        public int getSheep() {
            return sheep;
        }

        public void setSheep(int sheep) {
            this.sheep = sheep;
        }

        public int getPoultry() {
            return poultry;
        }

        public void setPoultry(int poultry) {
            this.poultry = poultry;
        }
    }
}
