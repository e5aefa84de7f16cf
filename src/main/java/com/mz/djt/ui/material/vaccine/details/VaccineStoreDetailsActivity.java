/*
 * Shows the stock-change history of one retail vaccine item as a paged, pull-to-refresh list.
 * initView reads the item from the "passItem" extra, fills the title and the remaining-quantity
 * label, sets up the list and starts a refresh. Both refresh and load-more go through getData,
 * which requests pages of 32 records for itemId. pageNum and isLastPage carry the paging state
 * between calls: a refresh resets pageNum to 1, and each successful response advances it by one
 * and turns load-more off once the server reports the last page.
 */
package com.mz.djt.ui.material.vaccine.details;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.mz.djt.R;
import com.mz.djt.bean.RetailVaccineChangeItemBean;
import com.mz.djt.bean.RetailVaccineStoreBean;
import com.mz.djt.constants.RetailVaccineConstants;
import com.mz.djt.model.RetailVaccineModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.material.vaccine.store.LeftInStoreActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 功     能：疫苗库存变动明细
 */
public class VaccineStoreDetailsActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.record_list)
    RecyclerView mRecordListView;

    @BindView(R.id.refresh_control)
    SmartRefreshLayout mRefreshControl;

    @BindView(R.id.search_button)
    Button mSearchButton;

    @BindView(R.id.store)
    TextView storeText;

    private VaccineStoreDetailsAdapter mAdapter;

    private Unbinder unbinder;

    /**
     * Stays 0 when the activity is started without the "passItem" extra, and the list is still
     * requested with that id.
     */
    private long itemId;

    /* 分页数据 */
    private int pageNum = 1;

    /**
     * Copied from the response's lastPage flag; it decides whether load-more stays enabled.
     */
    private boolean isLastPage;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_vaccine_store_details;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("passItem")) {
            RetailVaccineStoreBean storeBean = intent.getParcelableExtra("passItem");
            itemId = storeBean.getItemId();
            setChildTitle(storeBean.getItemName());
            // Example: a stock quantity of 20 gives "剩余数量：20" followed by whatever unit text the
            // constants map the item's unit to.
            storeText.setText("剩余数量：" + String.valueOf(storeBean.getStockQuantity()) +
                    RetailVaccineConstants.getVaccineUnitValue(storeBean.getUnit()));
        }
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        mAdapter = new VaccineStoreDetailsAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecordListView.setLayoutManager(layoutManager);
        mRecordListView.setAdapter(mAdapter);
        mRecordListView.setHasFixedSize(true);
        mRecordListView.addItemDecoration(
                new RecyclerViewItemDecoration(this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        mRefreshControl.setOnRefreshListener(this);
        mRefreshControl.setOnLoadmoreListener(this);
        // Starting a refresh with no delay fires onRefresh, which is how the first page is loaded;
        // no other call loads initial data.
        mRefreshControl.autoRefresh(0);
        // The search button only opens LeftInStoreActivity and passes nothing to it.
        mSearchButton.setOnClickListener(v ->
                startActivity(new Intent(VaccineStoreDetailsActivity.this, LeftInStoreActivity.class)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder is null if initView never ran, so the check prevents a crash on early
        // teardown.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next response replace the list instead of appending to it.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more reuses pageNum, which the previous successful response already advanced.
        getData();
    }

    private void getData() {
        RetailVaccineModel.getInstance().getVaccineStoreChangePaging(pageNum, 32, itemId, responseData -> {
            // Whichever indicator is active is stopped before parsing, so the spinner also stops
            // when the response carries no list.
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            }
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            JsonElement list = GsonUtil.parseJsonGetNode(responseData, "list");
            // When "list" is missing or JSON null, pageNum and isLastPage stay unchanged, so the
            // next load-more asks for the same page again.
            if (list == null || list instanceof JsonNull) {
                return;
            }
            List<RetailVaccineChangeItemBean> datas = GsonUtil.parseJsonArrayList(list.getAsJsonArray(), RetailVaccineChangeItemBean.class);
            // The page-1 check runs before the increment at the end. Replacing the data is queued
            // through a Handler rather than run inside this callback, while later pages are
            // appended directly.
            if (pageNum == 1) {
                new Handler().postDelayed(() -> runOnUiThread(() -> mAdapter.setNewData(datas)), 0);
            } else {
                mAdapter.addData(datas);
            }
            isLastPage = GsonUtil.parseJsonGetNode(responseData, "lastPage").getAsBoolean();
            mRefreshControl.setEnableLoadmore(!isLastPage);
            // Example: a refresh sets 1, the first response loads page 1 and leaves 2, and the
            // next load-more then appends page 2 and leaves 3.
            pageNum = pageNum + 1;
        }, error -> {
            if (mRefreshControl.isRefreshing()) {
                mRefreshControl.finishRefresh(0);
            }
            if (mRefreshControl.isLoading()) {
                mRefreshControl.finishLoadmore(0);
            }
            // The error is shown as a message string; paging state is untouched, so retrying
            // fetches the same page.
            Toast.makeText(VaccineStoreDetailsActivity.this, error, Toast.LENGTH_SHORT).show();
        });
    }
}
