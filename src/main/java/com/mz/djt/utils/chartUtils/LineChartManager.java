/*
 * Wraps one LineChart. The constructor styles the axes once, showLineChart builds one line per
 * inner list of values and installs the X labels, and setXAxis and setYAxis change the ranges
 * later. Point j of every line sits at X = j, so xLabels.get(j) labels the j-th value of each
 * line. Each public method redraws the chart itself.
 */
package com.mz.djt.utils.chartUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图：多条折线，第 i 个值画在 X = i 处，X 轴标签为日期
 */
public class LineChartManager {

    private LineChart lineChart;
    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        xAxis = lineChart.getXAxis();
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        leftAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
        lineChart.setNoDataText("没有数据");
    }

    /**
     * @param xLabels X 轴标签
     * @param yValues 每条线的值
     * @param names   每条线的名称（图例）
     * @param colors  每条线的颜色
     */
    public void showLineChart(List<String> xLabels, List<List<Float>> yValues, List<String> names, List<Integer> colors) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            List<Float> values = yValues.get(i);
            for (int j = 0; j < values.size(); j++) {
                entries.add(new Entry(j, values.get(j)));
            }
            // Lines past the end of names get an empty legend label, and lines past the end of
            // colors keep the library's default color.
            LineDataSet dataSet = new LineDataSet(entries, i < names.size() ? names.get(i) : "");
            if (i < colors.size()) {
                dataSet.setColor(colors.get(i));
                dataSet.setCircleColor(colors.get(i));
            }
            dataSet.setLineWidth(1f);
            dataSet.setCircleRadius(3f);
            dataSet.setValueTextSize(9f);
            dataSets.add(dataSet);
        }
        setXLabels(xLabels);
        lineChart.setData(new LineData(dataSets));
        lineChart.invalidate();
    }

    public void setXAxis(float max, float min, List<String> xLabels) {
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        // One label per entry is requested. With force false this count is only a hint, so the
        // chart may space the labels differently.
        xAxis.setLabelCount(xLabels.size(), false);
        setXLabels(xLabels);
        lineChart.invalidate();
    }

    public void setYAxis(float max, float min, int labelCount) {
        // A reversed range is ignored and the axis stays as it was.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }

    private void setXLabels(List<String> xLabels) {
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The position is truncated to an index, so X = 3 shows xLabels.get(3), and
                // positions outside the list show nothing. The formatter keeps the list it was
                // given, so later changes to that list appear on the next redraw.
                int index = (int) value;
                return index >= 0 && index < xLabels.size() ? xLabels.get(index) : "";
            }
        });
    }
}
