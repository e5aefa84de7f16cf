/*
 * A screen that charts harmless-disposal statistics for one breed: a pie chart of totals by report
 * type and by origin over a chosen time range, and a line chart of weekly series. initView wires
 * the title-bar buttons, finds the count TextViews and then loads both charts. The filter button
 * opens ScreenActivity for a result, and onActivityResult stores the returned breed id and dates
 * in the shared fields and reloads both charts. Both loads are asynchronous model calls whose
 * success callbacks parse JSON with GsonUtil and fill the charts; failures only show a toast.
 */
package com.mz.djt.ui.task.yzda.analysis.dataAnalysis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.mz.djt.R;
import com.mz.djt.bean.HarmlessDealChartAllBean;
import com.mz.djt.bean.HarmlessDealChartBean;
import com.mz.djt.model.HarmlessDealChartModel;
import com.mz.djt.model.HarmlessDealChartModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.analysis.ScreenActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.chartUtils.GetLastWeek;
import com.mz.djt.utils.chartUtils.LineChartManager;
import com.mz.djt.utils.chartUtils.PieChartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current filter (animalType, startTime, endTime) in fields so that each reload reads
 * the latest values.
 */
public class HarmlessDealChartActivity extends BaseActivity {
    private TextView tv_harmless_quarantine_place,  tv_harmless_outside_in,  tv_harmless_native_in , tv_harmless_check_center , tv_harmless_check , tv_harmless_synchronize;
    private LineChart harmless_line;
    private PieChart harmless_pie;
    private HarmlessDealChartModel model;
    private PieChartManager pieManager;
    private GetLastWeek week;
    private LineChartManager lineManger;
    /**
     * The default breed id; onActivityResult uses the same value as its fallback when the result
     * has no breedId extra.
     */
    private int animalType = 101;
    private long startTime,endTime;
    @Override
    public void initView() {
        setChildTitle("无害化处理占比图");
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.filter);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("title","无害化处理占比图");
                bundle.putInt("type",5);
                // Request code 16 must match the check in onActivityResult, or the returned filter
                // is ignored; type 5 is the value this screen passes to ScreenActivity.
                startActivityForResult(ScreenActivity.class,bundle,16);
            }
        });
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        model =new HarmlessDealChartModellmp();
        week = new GetLastWeek();
        // Both bounds start at the current time, so the first pie request spans from one reading
        // of the clock to a second reading taken just after it.
        startTime = System.currentTimeMillis();
        endTime = System.currentTimeMillis();
        tv_harmless_quarantine_place = (TextView) findViewById(R.id.tv_harmless_quarantine_place);
        tv_harmless_outside_in = (TextView) findViewById(R.id.tv_harmless_outside_in);
        tv_harmless_native_in = (TextView) findViewById(R.id.tv_harmless_native_in);
        tv_harmless_check_center = (TextView) findViewById(R.id.tv_harmless_check_center);
        tv_harmless_check = (TextView) findViewById(R.id.tv_harmless_check);
        tv_harmless_synchronize = (TextView) findViewById(R.id.tv_harmless_synchronize);
        // The charts load only after every TextView is found, because the pie callback writes
        // counts into them.
        setPieData();
        setLineData();
    }
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_harmless_deal_chart;
    }

    /**
     * Each call finds the chart again, makes a new manager and a fresh entry list, then fills that
     * list inside the success callback. A null response returns before anything changes, so the
     * previous chart and counts stay on screen.
     */
    public void setPieData(){
        harmless_pie = (PieChart)findViewById(R.id.harmless_pie);
        pieManager = new PieChartManager();
        List<PieEntry> entries = new ArrayList<>();
        // Only the pie query takes the time range; the weekly line query below is sent only the
        // breed id.
        model.getHarmlessDealALL(startTime, endTime, animalType, (data)->{
            if(data==null){
                return;
            }
            HarmlessDealChartAllBean harmlessDealChartAllBean = GsonUtil.json2Obj(data,HarmlessDealChartAllBean.class);
            // Adds one pie slice per report-type label that matches one of the four cases and
            // writes its quantity into the matching TextView. Unmatched labels are skipped.
            // String.valueOf on a float shows a quantity of 12 as "12.0".
            for (int i = 0;i<harmlessDealChartAllBean.getReportSumList().size();i++){
                String reportType = harmlessDealChartAllBean.getReportSumList().get(i).getReportType();
                float quantity = harmlessDealChartAllBean.getReportSumList().get(i).getQuantity();
                if(reportType.equals("产地检疫")){//产地
                    entries.add(new PieEntry(quantity, reportType));
                    tv_harmless_quarantine_place.setText(String.valueOf(quantity));
                }else if(reportType.equals("防疫中心")){//防疫中心
                    entries.add(new PieEntry(quantity, reportType));
                    tv_harmless_check_center.setText(String.valueOf(quantity));
                }else if(reportType.equals("宰前检疫")){//宰前
                    entries.add(new PieEntry(quantity, reportType));
                    tv_harmless_check.setText(String.valueOf(quantity));
                }else if(reportType.equals("同步检疫")){//同步
                    entries.add(new PieEntry(quantity, reportType));
                    tv_harmless_synchronize.setText(String.valueOf(quantity));
                }

            }
            // Origin slices are added after the report-type slices, so the pie holds both groups
            // in this order. Together the two loops can add at most six slices, and eight colour
            // resources are supplied for them.
            for (int i = 0;i<harmlessDealChartAllBean.getIsLocalSumList().size();i++){
                String isLocal = harmlessDealChartAllBean.getIsLocalSumList().get(i).getIsLocal();
                float quantity = harmlessDealChartAllBean.getIsLocalSumList().get(i).getQuantity();
                if(isLocal.equals("外地入场")){//外地入场
                    entries.add(new PieEntry(quantity, isLocal));
                    tv_harmless_outside_in.setText(String.valueOf(quantity));

                }else if(isLocal.equals("本地入场")){//本地入场
                    entries.add(new PieEntry(quantity, isLocal));
                    tv_harmless_native_in.setText(String.valueOf(quantity));

                }
            }
            /**
             * 初始化饼状图
             */
            pieManager.initPie(harmless_pie,entries, this
                    ,new int[]{R.color.color_pie_1,R.color.color_pie_2,R.color.color_pie_3,R.color.color_pie_4,R.color.color_pie_5,R.color.color_pie_6,R.color.color_pie_7,R.color.color_pie_8});
        },(error) -> showToast("数据获取异常" + error));
    }

    /**
     * Builds six weekly series from the response and hands them to the line manager. The callback
     * returns early on null and on an empty JSON array or object.
     */
    public void setLineData(){
        harmless_line = (LineChart) findViewById(R.id.harmless_line);

        lineManger = new LineChartManager(harmless_line);
        harmless_line.getDescription().setEnabled(false);

        // Created once per call, so a reload starts from an empty list of series.
        List<List<Float>> mdatas = new ArrayList<List<Float>>();

        model.getHarmlessDealWeek(animalType, data -> {
            if(data == null || data.equals("[]")|| data.equals("{}")){
                return;
            }
            HarmlessDealChartBean harmlessDealChartBean = GsonUtil.json2Obj(data,HarmlessDealChartBean.class);
            List<Float> data0 = new ArrayList<Float>();
            List<Float> data1 = new ArrayList<Float>();
            List<Float> data2 = new ArrayList<Float>();
            List<Float> data3 = new ArrayList<Float>();
            List<Float> data4 = new ArrayList<Float>();
            List<Float> data5 = new ArrayList<Float>();
            // Each response list becomes one series, with its elements converted through
            // Float.valueOf in order.
            for (int i = 0;i<harmlessDealChartBean.getOriginList().size();i++){
                data0.add(Float.valueOf(harmlessDealChartBean.getOriginList().get(i)));
            }
            for (int i = 0;i<harmlessDealChartBean.getForeignList().size();i++){
                data1.add(Float.valueOf(harmlessDealChartBean.getForeignList().get(i)));
            }
            for (int i = 0;i<harmlessDealChartBean.getLocalList().size();i++){
                data2.add(Float.valueOf(harmlessDealChartBean.getLocalList().get(i)));
            }
            for (int i = 0;i<harmlessDealChartBean.getImmunizationList().size();i++){
                data3.add(Float.valueOf(harmlessDealChartBean.getImmunizationList().get(i)));
            }
            for (int i = 0;i<harmlessDealChartBean.getBeforeList().size();i++){
                data4.add(Float.valueOf(harmlessDealChartBean.getBeforeList().get(i)));
            }
            for (int i = 0;i<harmlessDealChartBean.getSyncList().size();i++){
                data5.add(Float.valueOf(harmlessDealChartBean.getSyncList().get(i)));
            }
            // The order here sets the index of each series. Series i is drawn with colour i and
            // legend name i from the two lists built below, so all three lists must keep the same
            // order.
            mdatas.add(data0);
            mdatas.add(data1);
            mdatas.add(data2);
            mdatas.add(data3);
            mdatas.add(data4);
            mdatas.add(data5);

            //设置折线的颜色
            List<Integer> colour = new ArrayList<Integer>();
            colour.add(Color.GREEN);
            colour.add(Color.BLUE);
            colour.add(Color.RED);
            colour.add(Color.CYAN);
            colour.add(Color.DKGRAY);
            colour.add(Color.GRAY);
            String legendname1="产地";
            String legendname2="外地";
            String legendname3="本地";
            String legendname4="防疫";
            String legendname5="宰前";
            String legendname6="同步";

            //线的名字集合
            List<String> legendnames = new ArrayList<String>();
            legendnames.add(legendname1);
            legendnames.add(legendname2);
            legendnames.add(legendname3);
            legendnames.add(legendname4);
            legendnames.add(legendname5);
            legendnames.add(legendname6);
            // The X labels come from the week-day list of GetLastWeek, and the same list is passed
            // again to setXAxis below.
            lineManger.showLineChart(week.getWeekDays(), mdatas,legendnames,colour);
            // The axis settings are constants applied after the data is shown; they are not
            // derived from the fetched values.
            lineManger.setYAxis(1000f, 0f, 10);
            lineManger.setXAxis(6f, 0f, week.getWeekDays());
        }, (error) -> showToast("数据获取异常" + error));
    }


    /**
     * The filter is applied only for request 16 with RESULT_OK and a non-null intent. Cancelling
     * leaves the current filter and charts as they are. Missing extras fall back to breed 101 and
     * the current time, and then both charts reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode==16&&resultCode==Activity.RESULT_OK){
            if (data!=null) {
                animalType = data.getIntExtra("breedId",101);
                startTime = data.getLongExtra("fromDate", System.currentTimeMillis());
                endTime = data.getLongExtra("toDate", System.currentTimeMillis());
                setPieData();
                setLineData();
            }
        }
    }
}
