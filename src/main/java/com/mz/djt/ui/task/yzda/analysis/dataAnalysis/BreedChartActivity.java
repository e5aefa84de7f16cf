/*
 * Draws livestock stock charts from two server requests. The first returns a total per species,
 * which fills four count labels and a pie chart; the second returns a weekly series per species,
 * which becomes a four-line chart. initView builds the fixed species label list, the week-day
 * helper and the model before calling getAll and setLineData, and both of those read these fields.
 * Each request passes a JSON string to a success callback and an error text to a failure callback
 * that shows a toast. The species order in names, the colors and the parsed lists must stay
 * aligned as pig, sheep, cow, poultry.
 */
package com.mz.djt.ui.task.yzda.analysis.dataAnalysis;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.mz.djt.R;
import com.mz.djt.bean.BreadChartAllBean;
import com.mz.djt.bean.BreadChartLineDataBean;
import com.mz.djt.model.BreadChartAllModel;
import com.mz.djt.model.BreadChartAllModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.chartUtils.BarChartManager;
import com.mz.djt.utils.chartUtils.GetLastWeek;
import com.mz.djt.utils.chartUtils.LineChartManager;
import com.mz.djt.utils.chartUtils.PieChartManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BreedChartActivity extends BaseActivity implements Chronometer.OnChronometerTickListener {
    private PieChart bread_pie;
    private PieChartManager pieManager;
    private BarChart bread_bar;
    private BarChartManager barManager;
    private LineChart bread_line;
    private LineChartManager lineManager;
    /**
     * Holds four labels in a fixed species order. getAll requires the response to have exactly
     * this many entries, and the line chart uses them as series names.
     */
    private List<String> names;
    /**
     * Supplies the x-axis labels for the line chart.
     */
    private GetLastWeek week;
    //统计四个
    private TextView tv_pig_num, tv_sheep_num, tv_cow_num, tv_poultry_num;
    private BreadChartAllModel modelAll;

    @Override
    public void initView() {
        setChildTitle("畜禽养殖结构图");
        setRightButtonVisibility(View.INVISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        // Must be filled before getAll and setLineData run, since both of their callbacks read it.
        names = new ArrayList<>();
        names.add("猪");
        names.add("羊");
        names.add("牛");
        names.add("家禽");
        week = new GetLastWeek();//获取时间
        modelAll = new BreadChartAllModellmp();

        tv_pig_num = (TextView) findViewById(R.id.tv_pig_num);
        tv_sheep_num = (TextView) findViewById(R.id.tv_sheep_num);
        tv_cow_num = (TextView) findViewById(R.id.tv_cow_num);
        tv_poultry_num = (TextView) findViewById(R.id.tv_poultry_num);

        getAll(); //获取返回数据 数据渲染
        setLineData();

    }


    public void getAll() {
        modelAll.getBreadChartAll(s -> {
            // A null body and the literal empty JSON array are both logged and stop here before
            // parsing, so the counts and the pie stay unrendered.
            if (s == null || s.equals("[]")) {
                Log.i("BreedChart", "getAll = " + s);
                return;
            }
            List<BreadChartAllBean> beanList = GsonUtil.parseList(s, BreadChartAllBean.class);

            // new Handler() binds to the Looper of the thread running this callback, so that
            // thread needs one. The zero-delay post plus runOnUiThread move all view work onto the
            // UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bread_pie = (PieChart) findViewById(R.id.bread_pie);
                            pieManager = new PieChartManager();
                            ArrayList<PieEntry> pieEntries = new ArrayList<>();
                            bread_bar = (BarChart) findViewById(R.id.bread_bar);
                            barManager = new BarChartManager(bread_bar);
                            bread_bar.getDescription().setEnabled(false);

                            ArrayList<Float> xValues = new ArrayList<>(); //x轴数据
                            for (int i = 0; i < 4; i++) {
                                xValues.add((float) i);
                            }

                            List<Float> yValues = new ArrayList<>();//y轴数据集合
                            List<Integer> colors = new ArrayList<>(); //每组柱状图颜色
                            colors.add(Color.GREEN);
                            // Data is shown only when exactly four entries came back. Entries are
                            // read by index as pig, sheep, cow and poultry, so the server order
                            // must match names. With any other count, the text views keep their
                            // previous values and the pie gets an empty entry list.
                            if (beanList != null && beanList.size() == names.size()) {//解析成功

                                //值渲染 和值合计
                                tv_pig_num.setText(String.valueOf(beanList.get(0).getStockQuantity()));
                                tv_sheep_num.setText(String.valueOf(beanList.get(1).getStockQuantity()));
                                tv_cow_num.setText(String.valueOf(beanList.get(2).getStockQuantity()));
                                tv_poultry_num.setText(String.valueOf(beanList.get(3).getStockQuantity()));

                                for (int i = 0; i < beanList.size(); i++) {
                                    // Each slice takes the entry's stock quantity as its value and
                                    // its animal type as its label. For example, four entries of
                                    // 100, 50, 30 and 20 give slices of 50%, 25%, 15% and 10% of
                                    // the 200 total.
                                    pieEntries.add(new PieEntry(beanList.get(i).getStockQuantity(), beanList.get(i).getAnimalType()));
                                    yValues.add(beanList.get(i).getStockQuantity());
                                }
                            }


                            pieManager.initPie(bread_pie, pieEntries, BreedChartActivity.this,
                                    new int[]{R.color.color_pie_1, R.color.color_pie_2, R.color.color_pie_3, R.color.color_pie_4,
                                            R.color.color_pie_5, R.color.color_pie_6, R.color.color_pie_7, R.color.color_pie_8});

                        }
                    });
                }
            }, 0);

        }, s -> {
            //异常显示
            showToast("请求失败: " + s);

        });  //获取总和
    }


    /**
     * Builds a bar chart from generated data: 21 series of 10001 random values each, every value
     * in the range 0 to 8000. Only the first series and the first color are passed to
     * showBarChart.
     */
    private void setBarData() {
        bread_bar = (BarChart) findViewById(R.id.bread_bar);
        barManager = new BarChartManager(bread_bar);
        bread_bar.getDescription().setEnabled(false);

        ArrayList<Float> xValues = new ArrayList<>(); //x轴数据
        for (int i = 0; i < 4; i++) {
            xValues.add((float) i);
        }

        List<List<Float>> yValues = new ArrayList<>();//y轴数据集合
        for (int i = 0; i < 21; i++) {//柱子
            List<Float> yValue = new ArrayList<>();
            for (int j = 0; j <= 10000; j++) {
                yValue.add((float) (Math.random() * 8000));
            }
            yValues.add(yValue);
        }

        List<Integer> colors = new ArrayList<>(); //每组柱状图颜色
        colors.add(Color.GREEN);
        colors.add(Color.BLUE);
        colors.add(Color.RED);
        colors.add(Color.CYAN);
        barManager.showBarChart(xValues, yValues.get(0), names, colors.get(0));
        barManager.setXAxis(xValues.size(), -0.5f, xValues.size(), 1);
        // Passes the same y-axis arguments as the line chart in setLineData.
        barManager.setYAxis(210000.0f, 0, 7);
    }

    //线形图
    public void setLineData() {

        bread_line = (LineChart) findViewById(R.id.bread_line);
        lineManager = new LineChartManager(bread_line);
        bread_line.getDescription().setEnabled(false);
        //y轴的数据
        List<List<Float>> yValue = new ArrayList<>();
        modelAll.getBreadChartLine(s -> {
            // A null body stops here. Unlike getAll, an empty response is passed on to the
            // parser.
            if (s == null) {
                return;
            }
            BreadChartLineDataBean dataBean = GsonUtil.json2Obj(s, BreadChartLineDataBean.class);
            // If any one species list is missing, nothing is drawn at all; the other three are not
            // plotted on their own.
            if (dataBean == null || dataBean.getPigList() == null || dataBean.getSheepList() == null
                    || dataBean.getBullList() == null || dataBean.getPoultryList() == null) {
                return;
            }
            List<Float> list1 = new ArrayList<>();
            List<Float> list2 = new ArrayList<>();
            List<Float> list3 = new ArrayList<>();
            List<Float> list4 = new ArrayList<>();
            // Each loop keeps only the stock quantity of every point, in server order. An empty
            // species list yields an empty line.
            for (int i = 0; i < dataBean.getPigList().size(); i++) {
                list1.add(dataBean.getPigList().get(i).getStockQuantity());
            }

            for (int i = 0; i < dataBean.getSheepList().size(); i++) {
                list2.add(dataBean.getSheepList().get(i).getStockQuantity());
            }

            for (int i = 0; i < dataBean.getBullList().size(); i++) {
                list3.add(dataBean.getBullList().get(i).getStockQuantity());
            }

            for (int i = 0; i < dataBean.getPoultryList().size(); i++) {
                list4.add(dataBean.getPoultryList().get(i).getStockQuantity());
            }
            yValue.add(list1);
            yValue.add(list2);
            yValue.add(list3);
            yValue.add(list4);
            // Colors pair with names by index: green for pig, blue for sheep, red for cow, cyan
            // for poultry.
            List<Integer> colors = new ArrayList<>(); //每条线的颜色
            colors.add(Color.GREEN);
            colors.add(Color.BLUE);
            colors.add(Color.RED);
            colors.add(Color.CYAN);

            // The lines are drawn first and the axes configured afterwards. The same week-day
            // labels serve as the series x-values and as the x-axis labels.
            lineManager.showLineChart(week.getWeekDays(), yValue, names, colors);
            lineManager.setYAxis(210000.0f, 0, 7);
            lineManager.setXAxis(6, 0, week.getWeekDays());
        }, s -> {
            //异常显示
            showToast("数据获取异常" + s);
        });


    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_breed_chart;
    }

    /**
     * Empty, so chronometer ticks have no effect on this screen.
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {

    }
}
