/*
 * Wraps one BarChart. The constructor fixes the axis and legend style once, showBarChart replaces
 * the data and the X-axis labels, and setXAxis and setYAxis adjust the ranges afterwards. The
 * fields hold the chart's own axis objects, so later calls change the same axes. Each public
 * method redraws the chart itself.
 */
package com.mz.djt.utils.chartUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图：一组柱子，X 轴标签为各柱的名称
 */
public class BarChartManager {

    private BarChart barChart;
    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;

    public BarChartManager(BarChart barChart) {
        this.barChart = barChart;
        xAxis = barChart.getXAxis();
        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the label step at least one, so labels do not fall between
        // whole-number positions.
        xAxis.setGranularity(1f);
        // Bars start from zero until setYAxis moves the floor.
        leftAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setNoDataText("没有数据");
    }

    /**
     * @param xValues 各柱子的 X 坐标
     * @param yValues 各柱子的值
     * @param names   各柱子的名称（X 轴标签，按 X 坐标取）
     * @param color   柱子颜色
     */
    public void showBarChart(List<Float> xValues, List<Float> yValues, List<String> names, int color) {
        List<BarEntry> entries = new ArrayList<>();
        // Pairs stop at the shorter list, so extra X or Y values are dropped.
        for (int i = 0; i < xValues.size() && i < yValues.size(); i++) {
            entries.add(new BarEntry(xValues.get(i), yValues.get(i)));
        }
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColor(color);
        dataSet.setValueTextSize(10f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The X position is truncated to an index, so a bar at X = 2 shows names.get(2),
                // and a position outside the list, such as -1, gets an empty label. names must
                // therefore be ordered by X coordinate, not by bar order.
                int index = (int) value;
                return index >= 0 && index < names.size() ? names.get(index) : "";
            }
        });
        BarData data = new BarData(dataSet);
        data.setBarWidth(0.5f);
        barChart.setData(data);
        barChart.invalidate();
    }

    /**
     * @param max        X 轴最大值
     * @param min        X 轴最小值
     * @param labelCount 标签个数
     * @param labelSpace 标签与 X 轴的距离（dp）
     */
    public void setXAxis(float max, float min, int labelCount, int labelSpace) {
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, false);
        xAxis.setYOffset(labelSpace);
        barChart.invalidate();
    }

    public void setYAxis(float max, float min, int labelCount) {
        // A reversed range is ignored and the axis stays as it was.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount, false);
        barChart.invalidate();
    }
}
