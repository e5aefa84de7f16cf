/*
 * Fills a PieChart in one call. It sets a fixed legend and description style, then shows either
 * the given slices or, for a null or empty list, no data, so the no-data text appears.
 */
package com.mz.djt.utils.chartUtils;

import android.content.Context;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

/**
 * 饼状图：各块按占总数的百分比显示
 */
public class PieChartManager {

    /**
     * @param colors 颜色资源 id
     */
    public void initPie(PieChart pieChart, List<PieEntry> entries, Context context, int[] colors) {
        pieChart.getDescription().setEnabled(false);
        // Each slice shows its share of the total: slices of 30 and 10 display as 75 and 25.
        pieChart.setUsePercentValues(true);
        pieChart.setNoDataText("没有数据");

        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        if (entries == null || entries.isEmpty()) {
            pieChart.setData(null);
            pieChart.invalidate();
            return;
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        // colors holds resource ids, which are resolved through context. Slices beyond the array
        // start again from its first color.
        dataSet.setColors(colors, context);
        dataSet.setValueTextSize(11f);
        PieData data = new PieData(dataSet);
        // PercentFormatter adds the percent sign to those shares.
        data.setValueFormatter(new PercentFormatter());
        pieChart.setData(data);
        pieChart.invalidate();
    }
}
