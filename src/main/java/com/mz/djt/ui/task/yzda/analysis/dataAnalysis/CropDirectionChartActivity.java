/*
 * Shows where slaughtered livestock went over a time window: declared, qualified and unqualified
 * counts, a bar chart of local slaughter against sales elsewhere, and two pie charts split by
 * butcher farm and by applying station. initView sets the window from today's midnight to now and
 * fires four independent requests. Each success callback parses the JSON and moves the rendering
 * onto the UI thread. startTime, endTime and breedType form the shared filter that every request
 * reads. The filter button opens ScreenActivity, and onActivityResult replaces that filter and
 * re-runs all four requests.
 */
package com.mz.djt.ui.task.yzda.analysis.dataAnalysis;

import android.app.Activity;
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
import com.mz.djt.bean.CropDirectionApplyBean;
import com.mz.djt.bean.CropDirectionIsLocaledBean;
import com.mz.djt.bean.CropDirectionOutBean;
import com.mz.djt.bean.CropDirectionSourceBean;
import com.mz.djt.model.CorpDirectionOutModel;
import com.mz.djt.model.CorpDirectionOutModellmp;
import com.mz.djt.model.CropDirectionApplyModel;
import com.mz.djt.model.CropDirectionApplyModellmp;
import com.mz.djt.model.CropDirectionIsLocaledModel;
import com.mz.djt.model.CropDirectionIsLocaledModellmp;
import com.mz.djt.model.CropDirectionSourceModel;
import com.mz.djt.model.CropDirectionSourceModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.task.yzda.analysis.ScreenActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.chartUtils.BarChartManager;
import com.mz.djt.utils.chartUtils.PieChartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * description：出栏畜禽去向图 <br>
 */
@Deprecated
public class CropDirectionChartActivity extends BaseActivity {

    /**
     * Chart views and their managers are looked up and rebuilt inside each response callback, not
     * once in initView.
     */
    private PieChart crop_pie;
    private PieChart crop_source_pie;
    private BarChart crop_bar;
    private PieChartManager pieManager;
    /**
     * Only setPieSourceData assigns this manager; the live source pie in getSourceData reuses
     * pieManager instead.
     */
    private PieChartManager pieSourceManager;
    private BarChartManager barManager;

    private TextView tv_crop_declare;
    private TextView tv_crop_qualify;
    private TextView tv_crop_not_qualify;
    private TextView tv_crop_native_butcher;
    private TextView tv_crop_market_outside;

    private CropDirectionApplyModel modelApply;
    private CropDirectionIsLocaledModel modelIsLocaled;
    private CorpDirectionOutModel modelOut;
    private CropDirectionSourceModel modelSource;

    /**
     * Epoch milliseconds bounding the query; every request sends both values unchanged.
     */
    private long startTime, endTime;
    /**
     * Stays 0 until a filter result arrives, and onActivityResult also falls back to 0 when the
     * breedId extra is absent.
     */
    private int breedType;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_crop_direction_chart;
    }

    @Override
    public void initView() {
        setChildTitle("出栏畜禽去向图");
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.filter);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "出栏畜禽去向图");
                bundle.putInt("type", 5);
                // Request code 15 is the only one onActivityResult accepts, so changing it here
                // without changing it there drops the filter result.
                startActivityForResult(ScreenActivity.class, bundle, 15);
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
        // Formats the current time as a date string, appends " 00:00" and parses it back, so the
        // start is the midnight that began today. For example, opening at 14:30 gives a window
        // from 00:00 to 14:30 of the same day.
        startTime = DateUtil.getTimeStamp(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()) + " 00:00");
        endTime = System.currentTimeMillis();
        tv_crop_declare = findViewById(R.id.tv_crop_declare);
        tv_crop_qualify = findViewById(R.id.tv_crop_qualify);
        tv_crop_not_qualify = findViewById(R.id.tv_crop_not_qualify);
        tv_crop_native_butcher = findViewById(R.id.tv_crop_native_butcher);
        tv_crop_market_outside = findViewById(R.id.tv_crop_market_outside);
        modelApply = new CropDirectionApplyModellmp();
        modelIsLocaled = new CropDirectionIsLocaledModellmp();
        modelOut = new CorpDirectionOutModellmp();
        modelSource = new CropDirectionSourceModellmp();
        // The four requests are not chained. Each one writes only to its own views, so they may
        // finish in any order.
        getApplyData();
        getIsLocaledData();
        getOutData();
        getSourceData();
    }

    public void getApplyData() {
        // Each model call takes the shared filter, a success callback with the raw response string
        // and a failure callback that shows a toast.
        modelApply.getCropDirectionApply(startTime, endTime, breedType, returnValue -> {
            // A null response is ignored, so the figures from the previous request stay on screen.
            // A "[]" response, no data for the filter, reads as an empty sum, so the counts show 0.
            if (returnValue != null) {
                CropDirectionApplyBean bean = GsonUtil.json2Obj(returnValue.equals("[]") ? "{}" : returnValue, CropDirectionApplyBean.class);
                // The zero-delay post followed by runOnUiThread puts the view updates on the main
                // thread, where Android requires them.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Leaves the three counts untouched when parsing yields no object.
                                if(bean != null) {
                                    tv_crop_declare.setText(String.valueOf(bean.getQuantity()));
                                    tv_crop_qualify.setText(String.valueOf(bean.getQualifiedQuantity()));
                                    tv_crop_not_qualify.setText(String.valueOf(bean.getUnqualifiedQuantity()));
                                }
                            }
                        });
                    }
                }, 0);
            }
        }, returnValue -> {
            showToast("请求失败: " + returnValue);
        });
    }

    public void getIsLocaledData() {
        modelIsLocaled.getCropDirectionIsLocaled(startTime, endTime, breedType, returnValue -> {
            if (returnValue != null) {
                List<CropDirectionIsLocaledBean> beanList = GsonUtil.parseList(returnValue, CropDirectionIsLocaledBean.class);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The chart and its manager are recreated on every response, so a
                                // new filter redraws from scratch instead of appending.
                                crop_bar = findViewById(R.id.crop_bar);
                                barManager = new BarChartManager(crop_bar);
                                crop_bar.getDescription().setEnabled(false);
                                ArrayList<Float> xValues = new ArrayList<>();
                                // Two x positions, 0 and 1, one for each destination kind.
                                for (int i = 0; i <= 1; i++) {
                                    xValues.add((float) i);
                                }
                                List<Float> yValue = new ArrayList<>();
                                List<Integer> colors = new ArrayList<>();
                                // A single colour is used; only colors.get(0) is passed to the
                                // chart.
                                colors.add(Color.GREEN);
                                List<String> bartitles = new ArrayList<>();
                                // The two text views, like the bar titles below, are chosen from
                                // getIsToLocal(); a kind missing from the list shows 0.
                                tv_crop_native_butcher.setText("0");
                                tv_crop_market_outside.setText("0");
                                // An empty list clears the bars of the previous filter.
                                if (beanList.isEmpty()) {
                                    crop_bar.clear();
                                    return;
                                }
                                int maxIndex = 0;
                                // Bars follow the order of the server list, so each entry's title
                                // is picked from its own isToLocal rather than from its position.
                                // A value of 1 means local slaughter; any other value means sold
                                // elsewhere. If two entries share a kind, both bars carry that
                                // title and the text view keeps the later quantity.
                                for (int i = 0; i < beanList.size(); i++) {
                                    if (beanList.get(i).getIsToLocal() == 1) {
                                        bartitles.add("本地屠宰");
                                        tv_crop_native_butcher.setText(String.valueOf(beanList.get(i).getQualifiedQuantity()));
                                    } else {
                                        bartitles.add("销往外地");
                                        tv_crop_market_outside.setText(String.valueOf(beanList.get(i).getQualifiedQuantity()));
                                    }
                                    yValue.add((float) beanList.get(i).getQualifiedQuantity());
                                    // A strict greater-than keeps the earlier index on ties. For
                                    // example, 80 then 120 moves maxIndex to 1, while 120 then 120
                                    // leaves it at 0.
                                    if (beanList.get(i).getQualifiedQuantity() > beanList.get(maxIndex).getQualifiedQuantity()) {
                                        maxIndex = i;
                                    }
                                }
                                barManager.showBarChart(xValues, yValue, bartitles, colors.get(0));
                                barManager.setXAxis(2, -0.5f, 2, 2);
                                // The Y axis top is the largest of the quantities. For example,
                                // quantities of 120 and 80 give a maximum of 120.
                                barManager.setYAxis(beanList.get(maxIndex).getQualifiedQuantity(), 0f, 7);
                            }
                        });
                    }
                }, 0);
            }
        }, returnValue -> {
            showToast("请求失败: " + returnValue);
        });
    }

    public void getOutData() {
        modelOut.getCorpDirectionOut(startTime, endTime, breedType, returnValue -> {
            if (returnValue != null) {
                List<CropDirectionOutBean> beanList = GsonUtil.parseList(returnValue, CropDirectionOutBean.class);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // One slice per entry, valued by qualified quantity and labelled
                                // with the butcher farm name. A null or empty list still reaches
                                // initPie, with no entries.
                                crop_pie = findViewById(R.id.crop_pie);
                                pieManager = new PieChartManager();
                                ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                                if (beanList != null && beanList.size() > 0) {
                                    for (int i = 0; i < beanList.size(); i++) {
                                        entries.add(new PieEntry(beanList.get(i).getQualifiedQuantity(), beanList.get(i).getButcherFarmIdName()));
                                    }
                                }
                                // The same eight colour resources are passed to both pies.
                                pieManager.initPie(crop_pie, entries, CropDirectionChartActivity.this,
                                        new int[]{R.color.color_pie_1, R.color.color_pie_2, R.color.color_pie_3,
                                                R.color.color_pie_4, R.color.color_pie_5, R.color.color_pie_6,
                                                R.color.color_pie_7, R.color.color_pie_8});
                            }
                        });
                    }
                }, 0);
            }
        }, returnValue -> {
            showToast("请求失败: " + returnValue);
        });
    }

    public void getSourceData() {
        modelSource.getCropDirectionSource(startTime, endTime, breedType, returnValue -> {
            if (returnValue != null) {
                List<CropDirectionSourceBean> beanList = GsonUtil.parseList(returnValue, CropDirectionSourceBean.class);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                crop_source_pie = findViewById(R.id.crop_source_pie);
                                // This overwrites the pieManager field that getOutData also sets,
                                // so afterwards the field holds whichever pie rendered last.
                                pieManager = new PieChartManager();
                                ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                                if (beanList != null && beanList.size() > 0) {
                                    for (int i = 0; i < beanList.size(); i++) {
                                        // Slices here are labelled by applying station name
                                        // instead of butcher farm name.
                                        entries.add(new PieEntry(beanList.get(i).getQualifiedQuantity(), beanList.get(i).getApplystationName()));
                                    }
                                }
                                pieManager.initPie(crop_source_pie, entries, CropDirectionChartActivity.this,
                                        new int[]{R.color.color_pie_1, R.color.color_pie_2, R.color.color_pie_3,
                                                R.color.color_pie_4, R.color.color_pie_5, R.color.color_pie_6,
                                                R.color.color_pie_7, R.color.color_pie_8});
                            }
                        });
                    }
                }, 0);
            } else {
                // Only the source request logs a null response; the other three stay silent.
                Log.i("devtester", "getCropDirectionSource = " + returnValue);
            }
        }, returnValue -> {
            showToast("请求失败: " + returnValue);
        });
    }

    /**
     * Draws fixed sample bars. It builds two lists of 101 random values in [0, 8000), passes only
     * the first list, and fixes the Y axis top at 210000.
     */
    private void setBarData() {
        crop_bar = findViewById(R.id.crop_bar);
        barManager = new BarChartManager(crop_bar);
        crop_bar.getDescription().setEnabled(false);
        ArrayList<Float> xValues = new ArrayList<>();
        for (int i = 0; i <= 1; i++) {
            xValues.add((float) i);
        }
        List<List<Float>> yValues = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            List<Float> yValue = new ArrayList<>();
            for (int j = 0; j <= 100; j++) {
                float val = (float) (Math.random() * 8000);
                yValue.add(val);
            }
            yValues.add(yValue);
        }
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.GREEN);
        colors.add(Color.BLUE);
        colors.add(Color.RED);
        colors.add(Color.CYAN);
        List<String> bartitles = new ArrayList<>();
        bartitles.add("本地屠宰");
        bartitles.add("销往外地");
        barManager.showBarChart(xValues, yValues.get(0), bartitles, colors.get(0));
        barManager.setXAxis(2, -0.5f, 2, 1);
        barManager.setYAxis(21 * 10000, 0f, 7);
    }

    /**
     * Fills the destination pie with four fixed sample slices whose values add up to 100.
     */
    public void setPieData() {
        crop_pie = findViewById(R.id.crop_pie);
        pieManager = new PieChartManager();
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        entries.add(new PieEntry(40f, "猪"));
        entries.add(new PieEntry(20f, "羊"));
        entries.add(new PieEntry(30f, "牛"));
        entries.add(new PieEntry(10f, "家禽"));
        pieManager.initPie(crop_pie, entries, this,
                new int[]{R.color.color_pie_1, R.color.color_pie_2, R.color.color_pie_3,
                        R.color.color_pie_4, R.color.color_pie_5, R.color.color_pie_6,
                        R.color.color_pie_7, R.color.color_pie_8});
    }

    /**
     * Does the same for the source pie, using its own pieSourceManager.
     */
    public void setPieSourceData() {
        crop_source_pie = findViewById(R.id.crop_source_pie);
        pieSourceManager = new PieChartManager();
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        entries.add(new PieEntry(40f, "猪"));
        entries.add(new PieEntry(20f, "羊"));
        entries.add(new PieEntry(30f, "牛"));
        entries.add(new PieEntry(10f, "家禽"));
        pieSourceManager.initPie(crop_source_pie, entries, this,
                new int[]{R.color.color_pie_1, R.color.color_pie_2, R.color.color_pie_3,
                        R.color.color_pie_4, R.color.color_pie_5, R.color.color_pie_6,
                        R.color.color_pie_7, R.color.color_pie_8});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled screen, another request code or a null Intent keeps the previous filter and
        // triggers no reload.
        if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                breedType = data.getIntExtra("breedId", 0);
                // With no date extras, start and end both fall back to the time of the call,
                // giving a window that is practically empty.
                startTime = data.getLongExtra("fromDate", System.currentTimeMillis());
                endTime = data.getLongExtra("toDate", System.currentTimeMillis());
                getApplyData();
                getIsLocaledData();
                getOutData();
                getSourceData();
            }
        }
    }
}
