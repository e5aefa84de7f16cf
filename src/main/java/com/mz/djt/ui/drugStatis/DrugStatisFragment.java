/*
 * Ledger screen for a drug-trading enterprise. For the chosen date, it shows purchase and sale
 * order counts in a bar chart and each customer's sales share in a pie chart. initView wires the
 * date picker, and lazyLoad, refresh and a new date all call initData. initData sends two separate
 * requests for the current enterprise, and each callback draws its own chart. Errors from either
 * request appear as a toast on the host activity.
 */
package com.mz.djt.ui.drugStatis;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.EnterpryBean;
import com.mz.djt.bean.KeHuStatisBean;
import com.mz.djt.model.StatisModel;
import com.mz.djt.model.StatisModelImpl;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.chartUtils.BarChartManager;
import com.mz.djt.utils.chartUtils.PieChartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 兽药经营企业的"我的账本"：所选日期的采购、销售单数（柱状图）和各客户的销售额占比（饼状图）。
 */
public class DrugStatisFragment extends BaseFragment {

    private TextView searchDateView;
    private BarChart numberBar;
    private PieChart kehuPie;
    /**
     * Created in initView; refresh() can arrive earlier (MainActivity calls it right after adding
     * the fragment) and then does nothing, the first load comes from lazyLoad.
     */
    private StatisModel statisModel;
    /**
     * Starts at the current time, so the first load shows today's figures.
     */
    private long searchDate = System.currentTimeMillis();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drug_statis;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        searchDateView = view.findViewById(R.id.search_date);
        numberBar = view.findViewById(R.id.number_bar);
        kehuPie = view.findViewById(R.id.kehu_pie);
        statisModel = new StatisModelImpl();

        searchDateView.setText(DateUtil.getYYYY_MM_DD(searchDate));
        // Picking a date updates the label and reloads both charts at once.
        searchDateView.setOnClickListener(v -> DateUtil.showCalendar(getBaseActivity(), date -> {
            searchDate = date.getTime();
            searchDateView.setText(DateUtil.getYYYY_MM_DD(searchDate));
            initData();
        }));
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void refresh() {
        initData();
    }

    private void initData() {
        EnterpryBean enterpryBean = ImApplication.getEnterpryInfo();
        // Without an enterprise in ImApplication or before initView, nothing is requested.
        if (statisModel == null || enterpryBean == null) {
            return;
        }
        long enterpriseId = enterpryBean.getEnterpriseId();

        // The two requests are independent, so one chart can update while the other reports an
        // error.
        statisModel.queryNumberData(enterpriseId, searchDate, result -> {
            // The counts are read as floats because the bar chart takes Float values.
            float purchaseCount = GsonUtil.parseJsonGetNode(result, "purchaseCount").getAsFloat();
            float saleCount = GsonUtil.parseJsonGetNode(result, "saleCount").getAsFloat();
            setNumberBar(purchaseCount, saleCount);
        }, error -> getBaseActivity().showToast(error));

        statisModel.queryCharData(enterpriseId, searchDate, result -> {
            // Expects a "list" array in the response; each element becomes one KeHuStatisBean
            // slice.
            List<KeHuStatisBean> list = GsonUtil.parseJsonArrayList(
                    GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray(), KeHuStatisBean.class);
            setKeHuPie(list);
        }, error -> getBaseActivity().showToast(error));
    }

    private void setNumberBar(float purchaseCount, float saleCount) {
        // X positions 0 and 1 line up with yValues and names, so purchases are drawn first and
        // sales second.
        List<Float> xValues = new ArrayList<>();
        xValues.add(0f);
        xValues.add(1f);
        List<Float> yValues = new ArrayList<>();
        yValues.add(purchaseCount);
        yValues.add(saleCount);
        List<String> names = new ArrayList<>();
        names.add("采购");
        names.add("销售");

        // A new manager is built on each load, applied to the same chart view.
        BarChartManager barManager = new BarChartManager(numberBar);
        numberBar.getDescription().setEnabled(false);
        barManager.showBarChart(xValues, yValues, names, Color.GREEN);
        barManager.setXAxis(1.5f, -0.5f, 2, 0);
        // The axis maximum is at least 1. With both counts 0 it is 1, not 0; with 3 purchases and
        // 7 sales it is 7.
        barManager.setYAxis(Math.max(1f, Math.max(purchaseCount, saleCount)), 0f, 4);
    }

    private void setKeHuPie(List<KeHuStatisBean> list) {
        List<PieEntry> pieEntries = new ArrayList<>();
        for (KeHuStatisBean bean : list) {
            // Each slice is sized by the customer's total price and labelled with the customer's
            // name.
            pieEntries.add(new PieEntry(bean.getTotalPrice(), bean.getCustomerName()));
        }
        // 颜色资源 id
        int[] colors = {
                R.color.color_pie_1,
                R.color.color_pie_2,
                R.color.color_pie_3,
                R.color.color_pie_4,
                R.color.color_pie_5,
                R.color.color_pie_6,
                R.color.color_pie_7,
                R.color.color_pie_8
        };
        // The colour array holds resource ids, so the manager needs a context to resolve them.
        new PieChartManager().initPie(kehuPie, pieEntries, getContext(), colors);
    }
}
