/*
 * Shows two pie charts filled with fixed sample values when the fragment's view is set up.
 * initView calls setPieData and then setDrugPie. Each looks up its own PieChart in the root view,
 * builds three entries, and hands them to a fresh PieChartManager together with the context and a
 * list of colours.
 */
package com.mz.djt.ui.druggovqual;

import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.mz.djt.R;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.chartUtils.PieChartManager;

import java.util.ArrayList;

public class DrugGovStatisFragment extends BaseFragment{

    private PieChart salePie;
    private PieChartManager pieManager;

    @Override
    public void initView(View mRoolView, Bundle savedInstanceState) {

        // Both setters assign salePie and pieManager. After initView these fields refer to
        // the drug chart, and the pharmacy chart is not kept in any field.
        setPieData(mRoolView);
        setDrugPie(mRoolView);
    }

    public void setPieData(View mRootView){
        salePie = mRootView.findViewById(R.id.sale_pie_statis);
        pieManager = new PieChartManager();
        ArrayList<PieEntry> entrys = new ArrayList<>();
        // Each PieEntry pairs a value with a label; the values are constants, so the chart is the
        // same on every load.
        entrys.add(new PieEntry(20, "XX药店"));
        entrys.add(new PieEntry(30, "YY药店"));
        entrys.add(new PieEntry(10, "ZZ药店"));

        //初始化饼状图
        pieManager.initPie(salePie, entrys, getContext(),
                new int[]{R.color.color_pie_1, R.color.color_pie_2,R.color.color_pie_3,R.color.color_pie_4,R.color.color_pie_5,R.color.color_pie_6,R.color.color_pie_7,R.color.color_pie_8});
    }

    public void setDrugPie(View mRootView){
        // Repeats the steps of setPieData against the drug_sale_pie view, with its own three
        // labels.
        salePie = mRootView.findViewById(R.id.drug_sale_pie);
        pieManager = new PieChartManager();
        ArrayList<PieEntry> entrys = new ArrayList<>();
        entrys.add(new PieEntry(20, "XX药品"));
        entrys.add(new PieEntry(30, "YY药品"));
        entrys.add(new PieEntry(10, "ZZ药品"));

        //初始化饼状图
        pieManager.initPie(salePie, entrys, getContext(),
                new int[]{R.color.color_pie_1, R.color.color_pie_2,R.color.color_pie_3,R.color.color_pie_4,R.color.color_pie_5,R.color.color_pie_6,R.color.color_pie_7,R.color.color_pie_8});
    }

    @Override
    public int getLayoutId() {
        return R.layout.drug_gov_statis;
    }
}
