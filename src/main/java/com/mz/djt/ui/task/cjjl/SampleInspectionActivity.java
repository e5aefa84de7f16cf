/*
 * Shows a pull-to-refresh list of sample-inspection records under a fixed header row. initView()
 * sets up the title bar, the list, the adapter, the divider and the refresh listeners, then fills
 * the adapter with a local list. Tapping a row is handled inside SampleInspectionAdapter, which
 * opens the detail screen.
 */
package com.mz.djt.ui.task.cjjl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mz.djt.R;
import com.mz.djt.bean.InspectionBean;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.cjjl.adapter.SampleInspectionAdapter;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽检记录
 */
public class SampleInspectionActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    private RecyclerView rvInspection;
    private SmartRefreshLayout srlInspection;
    private SampleInspectionAdapter inspectionAdapter;

    @Override
    public void initView() {
        setChildTitle("抽检记录列表");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        srlInspection = findViewById(R.id.srl_inspection);
        rvInspection = findViewById(R.id.rv_inspection);
        // Each row uses the item_drug_buy_list layout; the adapter writes into that layout's
        // medicine_* text ids.
        inspectionAdapter = new SampleInspectionAdapter(this, R.layout.item_drug_buy_list);
        rvInspection.setLayoutManager(new LinearLayoutManager(SampleInspectionActivity.this));
        // Inflated with a null parent, so the root layout parameters from the header XML are not
        // applied.
        inspectionAdapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.head_sample_inspection_list, null));
        rvInspection.addItemDecoration(new RecyclerViewItemDecoration(SampleInspectionActivity.this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        srlInspection.setOnRefreshListener(this);
        srlInspection.setOnLoadmoreListener(this);
        // The list content stays in place while the refresh header is pulled down.
        srlInspection.setEnableHeaderTranslationContent(false);
        inspectionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvInspection.setHasFixedSize(true);
        rvInspection.setAdapter(inspectionAdapter);
        // The list holds one InspectionBean instance three times, so three rows appear. The
        // adapter's convert does not read the bean, so every row shows the same text.
        List<InspectionBean> dataList = new ArrayList<>();
        InspectionBean bean = new InspectionBean("ASFS2113", "XX药店", 1, "XX药", "20182121", 12334444333L);
        dataList.add(bean);
        dataList.add(bean);
        dataList.add(bean);
        inspectionAdapter.setNewData(dataList);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_inspection;
    }

    /**
     * Pull-to-refresh loads nothing and does not call finishRefresh on the layout.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    /**
     * Load-more is likewise empty and does not call finishLoadmore.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }
}
