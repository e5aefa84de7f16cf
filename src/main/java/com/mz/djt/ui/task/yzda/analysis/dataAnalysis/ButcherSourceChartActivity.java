/*
 * Shows slaughter-livestock source figures for one product type and time range as three count
 * labels, a bar chart of local versus non-local entries and a pie chart per farm. initView wires
 * the title-bar buttons, sets the default filter (type 101, start and end both now), binds the
 * labels, builds the three models and fires three requests. Each success callback parses its JSON
 * body, then posts a UI update through a Handler and runOnUiThread; each failure shows a toast.
 * When the filter screen returns with request code 14, the type and range are replaced and all
 * three requests run again.
 */
package com.mz.djt.ui.task.yzda.analysis.dataAnalysis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.mz.djt.R;
import com.mz.djt.bean.ButcherSourceDirectionBean;
import com.mz.djt.bean.CropDirectionApplyBean;
import com.mz.djt.bean.CropDirectionIsLocaledBean;
import com.mz.djt.model.CropDirectionApplyModel;
import com.mz.djt.model.CropDirectionApplyModellmp;
import com.mz.djt.model.CropDirectionIsLocaledModel;
import com.mz.djt.model.CropDirectionIsLocaledModellmp;
import com.mz.djt.model.CropDirectionSourceModel;
import com.mz.djt.model.CropDirectionSourceModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.analysis.ScreenActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.chartUtils.BarChartManager;
import com.mz.djt.utils.chartUtils.PieChartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 屠宰牲畜来源图控制器
 */
@Deprecated
public class ButcherSourceChartActivity extends BaseActivity {
    /**
     * Both chart managers are recreated inside each result callback, so they carry nothing from
     * one request to the next.
     */
    private BarChartManager barManager;
    private PieChartManager pieManager;
    private BarChart butcher_bar;
    private PieChart butcher_pie;
    /**
     * Declared, qualified and unqualified totals come from getApplyData; the two entry labels come
     * from getIsLocaledData.
     */
    private TextView tv_butcher_declare,tv_butcher_qualify,tv_butcher_not_qualify,tv_butcher_native_in,tv_butcher_outside_in;
    /**
     * Start of the query range in epoch milliseconds, set with endTime in initView and replaced by
     * the filter's fromDate.
     */
    private long startTime;
    private long endTime;
    /**
     * Product type sent with every request; stays 101 until the filter screen returns a breedId.
     */
    private int productType=101;
    private CropDirectionApplyModel modelApply;
    private CropDirectionIsLocaledModel modelIsLocaled;
    private CropDirectionSourceModel modelSource;
    @Override
    public void initView() {
        setChildTitle("屠宰牲畜来源图");
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.filter);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View view) {
                // Request code 14 must match the check in onActivityResult; the title and type 5
                // are passed in the bundle to ScreenActivity.
                Bundle bundle=new Bundle();
                bundle.putString("title","屠宰牲畜来源图");
                bundle.putInt("type",5);
                startActivityForResult(ScreenActivity.class,bundle,14);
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


        // Both ends are set to the same instant, so the first load asks for a range whose start
        // equals its end.
        startTime=System.currentTimeMillis();
        endTime=System.currentTimeMillis();
        tv_butcher_declare=findViewById(R.id.tv_butcher_declare);
        tv_butcher_qualify=findViewById(R.id.tv_butcher_qualify);
        tv_butcher_not_qualify=findViewById(R.id.tv_butcher_not_qualify);
        tv_butcher_native_in=findViewById(R.id.tv_butcher_native_in);
        tv_butcher_outside_in=findViewById(R.id.tv_butcher_outside_in);
        // The models must exist before the three get calls below, which use them at once.
        modelApply=new CropDirectionApplyModellmp();
        modelIsLocaled=new CropDirectionIsLocaledModellmp();
        modelSource=new CropDirectionSourceModellmp();

        // The three requests do not wait on each other and each callback updates only its own
        // views, so their completion order does not matter.
        getApplyData();
        getIsLocaledData();
        getDirectionData();
    }

    /**
     * Fetches the declared, qualified and unqualified totals and writes them into the three top
     * labels.
     */
    public void getApplyData(){
        modelApply.getButcherSourceApply(startTime, endTime,productType, paramEntity -> {
            // A null body is only logged, and the views keep what they showed before. A literal
            // "[]" body, no data for the filter, reads as an empty sum, so the labels show 0.
            if(paramEntity != null) {
                CropDirectionApplyBean bean=GsonUtil.json2Obj(paramEntity.equals("[]") ? "{}" : paramEntity, CropDirectionApplyBean.class);

                // new Handler() binds to the looper of the thread the callback runs on; the zero
                // delay only queues the work there, and runOnUiThread then moves the setText calls
                // onto the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the parse yields null the three labels keep their previous
                                // text.
                                if(bean!=null){
                                    tv_butcher_declare.setText(String.valueOf(bean.getQuantity()));
                                    tv_butcher_qualify.setText(String.valueOf(bean.getQualifiedQuantity()));
                                    tv_butcher_not_qualify.setText(String.valueOf(bean.getUnqualifiedQuantity()));
                                }
                            }
                        });
                    }
                }, 0);
            } else {
                Log.i("ButcherSourceChart", "getApplyData = " + paramEntity);

            }
        }, paramEntityError -> showToast("请求失败: " + paramEntityError));
    }

    /**
     * Fetches qualified entry counts split by origin and draws one bar per returned row on a
     * two-slot X axis.
     */
    public void getIsLocaledData(){
        modelIsLocaled.getButcherIsLocaled(startTime, endTime,productType, paramEntity -> {
            if(paramEntity != null) {
                List<CropDirectionIsLocaledBean> beanList=GsonUtil.parseList(paramEntity,CropDirectionIsLocaledBean.class);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The chart view and its manager are looked up again on every
                                // result instead of being kept from initView.
                                butcher_bar=(BarChart)findViewById(R.id.butcher_bar);
                                barManager=new BarChartManager(butcher_bar);
                                butcher_bar.getDescription().setEnabled(false);//设置无描述
                                //显示X轴
                                ArrayList<Float> xAxisValues=new ArrayList<>();
                                // Two X positions, 0 and 1, one for each origin row the response
                                // is expected to hold.
                                for (int i=0;i<=1;i++){
                                    xAxisValues.add((float) i);
                                }
                                //显示Y轴
                                List<Float> yValues = new ArrayList<>();
                                //各类型颜色
                                List<Integer> colours = new ArrayList<>();
                                // A single colour is passed to showBarChart, so every bar is
                                // green.
                                colours.add(Color.GREEN);
                                //图表标题
                                List<String> names =  new ArrayList<>();
                                // When the list is null or empty the chart is cleared and given no
                                // data, and both entry labels show zero.
                                tv_butcher_native_in.setText("0");
                                tv_butcher_outside_in.setText("0");
                                butcher_bar.clear();
                                // Example: rows [isToLocal 1, qualified 30] and [isToLocal -1,
                                // qualified 50] set the labels to 30 and 50, draw bars 30 then 50,
                                // and pass 50 as the Y maximum.
                                if(beanList!=null&&beanList.size()>0) {
                                    for (int i =0;i<beanList.size();i++) {
                                        // isToLocal 1 marks local entries and -1 non-local; a row
                                        // with any other value still adds a bar but no name.
                                        if(beanList.get(i).getIsToLocal()==1){
                                            tv_butcher_native_in.setText(String.valueOf(beanList.get(i).getQualifiedQuantity()));
                                            names.add("本地入场");
                                        }else if(beanList.get(i).getIsToLocal()==-1){
                                            tv_butcher_outside_in.setText(String.valueOf(beanList.get(i).getQualifiedQuantity()));
                                            names.add("外地入场");
                                        }
                                        // Bars follow list order, so bar 0 is whichever row came
                                        // first, whatever its origin.
                                        yValues.add((float) beanList.get(i).getQualifiedQuantity());
                                    }
                                    barManager.showBarChart(xAxisValues, yValues, names, colours.get(0));
                                    barManager.setXAxis(2, -(float) 0.5,2,3);
                                    // Y轴最大值取两组中较大者
                                    barManager.setYAxis(beanList.size()>1&&beanList.get(1).getQualifiedQuantity()>=beanList.get(0).getQualifiedQuantity()?beanList.get(1).getQualifiedQuantity():beanList.get(0).getQualifiedQuantity(), 0, 7);
                                }
                            }
                        });
                    }
                }, 0);
            } else {
                Log.i("ButcherSourceChart", "getIsLocaledData = " + paramEntity);

            }
        }, paramEntityError -> showToast("请求失败: " + paramEntityError));
    }

    /**
     * Fetches per-farm qualified quantities and builds one pie slice per farm, labelled with the
     * farm name.
     */
    public void getDirectionData(){
        modelSource.getButcherSourceDirection(startTime, endTime,productType, paramEntity -> {
            if(paramEntity != null) {
                List<ButcherSourceDirectionBean> beanList=GsonUtil.parseList(paramEntity,ButcherSourceDirectionBean.class);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                butcher_pie=(PieChart)findViewById(R.id.butcher_pie);
                                pieManager=new PieChartManager();
                                //饼图数据
                                ArrayList<PieEntry> n = new ArrayList<>();
                                //饼图数量：数据量，名称
                                if(beanList!=null&&beanList.size()>0) {
                                    for (int i = 0; i < beanList.size(); i++) {
                                        // Each slice's value is the farm's qualified quantity, so
                                        // slice sizes are shares of the summed quantities.
                                        n.add(new PieEntry(beanList.get(i).getQualifiedQuantity(), beanList.get(i).getButcherFarmName()));
                                    }
                                }
                                // initPie is called even when n is empty, so the pie is always
                                // handed the latest result; the same eight palette colours are
                                // used as in setPieData.
                                pieManager.initPie(butcher_pie, n, ButcherSourceChartActivity.this, new int[]{
                                        R.color.color_pie_1,R.color.color_pie_2,R.color.color_pie_3,R.color.color_pie_4,
                                        R.color.color_pie_5,R.color.color_pie_6,R.color.color_pie_7,R.color.color_pie_8});
                            }
                        });
                    }
                }, 0);
            } else {
                // A null body is only logged, and the pie keeps whatever it showed before.
                Log.i("ButcherSourceChart", "getDirectionData = " + paramEntity);

            }
        }, paramEntityError -> showToast("请求失败: " + paramEntityError));
    }

    /**
     * Builds 11 X positions and four series of 11 values each, every value Math.random() times 80,
     * so in the range 0 up to but not including 80, with one colour per series.
     */
    private void setBarData() {
        butcher_bar=(BarChart)findViewById(R.id.butcher_bar);
        barManager=new BarChartManager(butcher_bar);
        butcher_bar.getDescription().setEnabled(false);//设置无描述
        //显示X轴
        ArrayList<Float> xAxisValues=new ArrayList<>();
        for (int i=0;i<=10;i++){
            xAxisValues.add((float) i);
        }
        //显示Y轴
        List<List<Float>> yValues = new ArrayList<>();
        for (int i=0;i<4;i++){
            List<Float> temp = new ArrayList<>();
            for (int j =0;j<=10;j++) {
                double rand = Math.random();
                temp.add((float) (rand * 80));
            }
            yValues.add(temp);
        }
        //各类型颜色
        List<Integer> colours = new ArrayList<>();
        colours.add(Color.GREEN);
        colours.add(Color.BLUE);
        colours.add(Color.RED);
        colours.add(Color.CYAN);
        //图表标题
        List<String> names =  new ArrayList<>();
        // names gets one empty title while there are four series and four colours.
        names.add("");

    }

    /**
     * 设置饼图
     */
    public void setPieData(){
        // Looks up the pie and creates a new manager, the same as the per-farm callback does.
        butcher_pie=(PieChart)findViewById(R.id.butcher_pie);
        pieManager=new PieChartManager();
        //饼图数据
        ArrayList<PieEntry> n = new ArrayList<>();
        //饼图数量：数据量，名称
        n.add(new PieEntry(40,"猪"));
        // Fixed weights 40, 20, 30 and 10 sum to 100, so each value is directly its percentage
        // share.
        n.add(new PieEntry(20,"羊"));
        n.add(new PieEntry(30,"牛"));
        n.add(new PieEntry(10,"家禽"));
        // Passes this activity as context, while the callback version passes
        // ButcherSourceChartActivity.this because it runs inside an anonymous Runnable.
        pieManager.initPie(butcher_pie,n,this,new int[]{
                R.color.color_pie_1,R.color.color_pie_2,R.color.color_pie_3,R.color.color_pie_4,
                R.color.color_pie_5,R.color.color_pie_6,R.color.color_pie_7,R.color.color_pie_8});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 14 matches the filter launch in the right button. Missing extras fall back
        // to 101 and the current time, the same values used on first load.
        if (requestCode==14&&resultCode==RESULT_OK&&data!=null){
            productType=data.getIntExtra("breedId",101);
            startTime=data.getLongExtra("fromDate",System.currentTimeMillis());
            endTime=data.getLongExtra("toDate",System.currentTimeMillis());
            // All three requests rerun with the new filter, and each one replaces only its own
            // views.
            getApplyData();
            getIsLocaledData();
            getDirectionData();
        }
    }

    @Override
    public int getChildLayoutId() {
        // Layout handed to BaseActivity as the child content; every view id looked up in this
        // class must exist in it.
        return R.layout.activity_butcher_source_chart;
    }
}
