/*
 * Shows two charts of counts fetched through DrugStatisGovModel: a bar chart built from the
 * "inspectionCount" and "securityCount" nodes, and a pie that splits one period's "count" into its
 * "securityCount" part and the rest. initView binds the views, creates the model and styles the
 * bar chart. lazyLoad and refresh both run initData, which requests the bar data and then the pie
 * data for the checked radio button. Clicks on the four radio buttons request the pie again for
 * periods 1 to 4, and currentJidu lets only the latest period's reply draw. Both drawing methods
 * return early once the views are unbound, because replies can arrive after onDestroyView.
 */
package com.mz.djt.ui.drugStatis;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.KeHuStatisBean;
import com.mz.djt.bean.SaleBuyStatisBean;
import com.mz.djt.model.DrugStatisGovModel;
import com.mz.djt.model.DrugStatisGovModelImpl;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.chartUtils.PieChartManager;

import java.util.ArrayList;
import java.util.List;

public class DrugStatisGovFragment extends BaseFragment {


    @BindView(R.id.number_bar)
    BarChart numberBar;
    @BindView(R.id.one)
    RadioButton one;
    @BindView(R.id.two)
    RadioButton two;
    @BindView(R.id.three)
    RadioButton three;
    @BindView(R.id.four)
    RadioButton four;
    @BindView(R.id.jidu_radiogroup)
    RadioGroup jiduRadiogroup;
    @BindView(R.id.ducha_pie)
    PieChart duchaPie;
    private DrugStatisGovModel drugStatisGovModel;
    /**
     * Replaced with a new PieChartManager on every setPieChar call, so it holds no state between
     * draws.
     */
    private PieChartManager pieManager;
    /**
     * Period of the most recent getJidu request; replies for any other period are dropped.
     */
    private int currentJidu;

    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drug_gov_statis;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Must run before initBarChart, because numberBar is null until the views are bound.
        unbinder = ButterKnife.bind(this, view);
        drugStatisGovModel = new DrugStatisGovModelImpl();

        initBarChart(numberBar);

    }


    @Override
    protected void lazyLoad() {
        initData();
    }

    private void initData() {


        // Every load or refresh issues two requests: the bar counts here and the checked period
        // for the pie below.
        drugStatisGovModel.queryDuchaNumber(new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("drugstatis", "result = " + result);
                try {

                    // A missing node or a reply that does not parse throws here, and the catch
                    // below draws an empty chart.
                    int inspectionCount = GsonUtil.parseJsonGetNode(result, "inspectionCount").getAsInt();

                    int securityCount = GsonUtil.parseJsonGetNode(result, "securityCount").getAsInt();


                    // List order sets the bar positions: the inspection count goes at x = 0 and
                    // the security count at x = 1.
                    SaleBuyStatisBean saleBuyStatisBean1 = new SaleBuyStatisBean();
                    saleBuyStatisBean1.setDrugsName("检查监督");
                    saleBuyStatisBean1.setPrice(inspectionCount);

                    SaleBuyStatisBean saleBuyStatisBean2 = new SaleBuyStatisBean();
                    saleBuyStatisBean2.setDrugsName("安全监管");
                    saleBuyStatisBean2.setPrice(securityCount);

                    List<SaleBuyStatisBean> list = new ArrayList<>();
                    list.add(saleBuyStatisBean1);
                    list.add(saleBuyStatisBean2);
                    setBuySaleBarChar(list);
                } catch (Exception e) {
                    e.printStackTrace();

                    // An empty list makes setBuySaleBarChar clear the chart so that its no-data
                    // text shows.
                    List<SaleBuyStatisBean> list = new ArrayList<>();
                    setBuySaleBarChar(list);
                }


            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                // Only a toast is shown; the chart keeps whatever it drew before.
                getBaseActivity().showToast(errorMsg);
            }
        });


        // The pie reloads the period of the checked radio button, or period 1 if none is checked.
        getJidu(two.isChecked() ? 2 : three.isChecked() ? 3 : four.isChecked() ? 4 : 1);

    }


    private void getJidu(final int jidu) {
        // Set before the request goes out so that an earlier request still in flight sees a
        // different value when its reply comes.
        currentJidu = jidu;
        drugStatisGovModel.queryByJidu(jidu, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("drugstatis", "result = " + result);
                // Drops stale replies: if period 2 is clicked and then period 3, currentJidu is 3
                // when period 2's reply arrives, so that reply is ignored.
                if (jidu != currentJidu) {
                    return;
                }
                try {
                    // Completed is the securityCount node and unfinished is count minus it: count
                    // 10 and securityCount 4 give slices of 4 and 6.
                    int compentCount = GsonUtil.parseJsonGetNode(result, "securityCount").getAsInt();
                    int count = GsonUtil.parseJsonGetNode(result, "count").getAsInt();
                    KeHuStatisBean keHuStatisBean1 = new KeHuStatisBean();
                    keHuStatisBean1.setCustomerName("已完成");
                    keHuStatisBean1.setTotalPrice(compentCount);
                    KeHuStatisBean keHuStatisBean2 = new KeHuStatisBean();
                    keHuStatisBean2.setCustomerName("未完成");
                    keHuStatisBean2.setTotalPrice(count - compentCount);
                    List<KeHuStatisBean> list = new ArrayList<>();
                    list.add(keHuStatisBean1);
                    list.add(keHuStatisBean2);

                    setPieChar(list);
                } catch (Exception e) {
                    e.printStackTrace();

                    // A failed parse draws a pie with no entries.
                    List<KeHuStatisBean> list = new ArrayList<>();
                    setPieChar(list);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                getBaseActivity().showToast(errorMsg);
            }
        });
    }

    private void setBuySaleBarChar(List<SaleBuyStatisBean> list) {
        // Null after onDestroyView has unbound the views, which a late reply can reach.
        if (numberBar == null) {
            return;
        }

        numberBar.setNoDataText("没有数据");
        if (list.size() == 0) {
            // Clearing the data instead of leaving old bars lets the chart show the no-data text
            // set above.
            numberBar.setData(null);
            numberBar.invalidate();
            return;
        }
        Description description1 = numberBar.getDescription();
        description1.setEnabled(false);

        List<Float> saleList = new ArrayList<>();
        List<Integer> initialBar = new ArrayList<>();
        // Only one color is given, so every bar in the set gets this color.
        initialBar.add(0xff00ff00);
        List<String> barNames = new ArrayList<>();

        float floatBuyData[] = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            SaleBuyStatisBean saleBuyStatisBean = list.get(i);
            floatBuyData[i] = saleBuyStatisBean.getPrice();
            barNames.add(saleBuyStatisBean.getDrugsName());
            saleList.add(saleBuyStatisBean.getPrice());
        }
        //从小到大排序
        for (int i = 0; i < floatBuyData.length - 1; i++) {
            for (int j = 0; j < floatBuyData.length - 1 - i; j++) {
                if (floatBuyData[j] > floatBuyData[j + 1]) {
                    float sTemp = floatBuyData[j];
                    floatBuyData[j] = floatBuyData[j + 1];
                    floatBuyData[j + 1] = sTemp;
                }
            }
        }

        // With a minimum of -0.5 and a granularity of 1, the bar at x = 0 is not cut off and the
        // labels fall on whole indices.
        numberBar.getXAxis().setAxisMinimum(-0.5f);
        numberBar.getXAxis().setLabelCount(list.size(), false);
        numberBar.getXAxis().setGranularity(1.0f);
        numberBar.getXAxis().setValueFormatter(new DrugStatisGovFragment.CustomXValueFormatter(barNames));
        // The top of the Y axis is the largest bar value, and initBarChart set the bottom to 0.
        numberBar.getAxisLeft().setAxisMaximum(floatBuyData[list.size() - 1]);//Y轴最大值
        numberBar.getAxisLeft().setLabelCount(4, false);
        ArrayList<BarEntry> barEntryList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SaleBuyStatisBean saleBuyStatisBean = list.get(i);
            // The x value is the list index, which CustomXValueFormatter maps back to the name at
            // that index in barNames.
            barEntryList.add(new BarEntry(i, saleBuyStatisBean.getPrice()));
        }

        BarDataSet buyDataSet;
        // The label is empty, and initBarChart already hides the legend form.
        buyDataSet = new BarDataSet(barEntryList, "");
        buyDataSet.setColors(initialBar);
        buyDataSet.setValueTextSize(9.0f);
        buyDataSet.setFormLineWidth(1.0f);
        buyDataSet.setFormSize(10.0f);

        ArrayList<IBarDataSet> set = new ArrayList<IBarDataSet>();

        set.add(buyDataSet);
        BarData data = new BarData(set);
        numberBar.setData(data);
        numberBar.invalidate();


    }


    @Override
    public void refresh() {
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are null, which the null checks in setBuySaleBarChar and
        // setPieChar rely on.
        unbinder.unbind();
    }

    @OnClick({R.id.one, R.id.two, R.id.three, R.id.four})
    public void onViewClicked(View view) {
        // Each button asks for its own period number; the pie redraws only when that period's
        // reply arrives.
        switch (view.getId()) {
            case R.id.one:
                getJidu(1);
                break;
            case R.id.two:
                getJidu(2);
                break;
            case R.id.three:
                getJidu(3);
                break;
            case R.id.four:
                getJidu(4);
                break;
        }
    }

    /**
     * Settings made once, in initView; the axis range, labels and data are set on each draw in
     * setBuySaleBarChar.
     */
    private void initBarChart(BarChart barChartView1) {
        barChartView1.setBackgroundColor(Color.WHITE);
        barChartView1.setDrawGridBackground(false);
        barChartView1.setDrawBarShadow(false);
        barChartView1.setHighlightFullBarEnabled(false);
        barChartView1.setDragEnabled(true);
        barChartView1.setScaleEnabled(true);
        barChartView1.setPinchZoom(false);
        barChartView1.setDrawBorders(false);

        barChartView1.setFitBars(true);
        // The animations are started here only, before any data is loaded.
        barChartView1.animateY(1000, Easing.EasingOption.Linear);
        barChartView1.animateX(1000, Easing.EasingOption.Linear);

        Legend legend = barChartView1.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(10.0f);


        barChartView1.getXAxis().setDrawAxisLine(true);
        barChartView1.getXAxis().setDrawGridLines(false);
        barChartView1.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChartView1.getXAxis().setGranularity(1.0f);

        // Keeps bars growing from zero; the top is set per draw from the data.
        barChartView1.getAxisLeft().setAxisMinimum(0f);
        barChartView1.getAxisLeft().setDrawLabels(true);//y轴的标号

        barChartView1.getAxisRight().setAxisMinimum(0f);
        // Only the left axis is shown.
        barChartView1.getAxisRight().setEnabled(false);

    }


    /**
     * x轴值的处理
     */
    public class CustomXValueFormatter implements IAxisValueFormatter {

        /**
         * Index-aligned with the bar entries' x values.
         */
        private List<String> labels;

        public CustomXValueFormatter(List<String> strings) {
            labels = strings;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The float is cast to an int and then taken modulo the label count: -0.5 gives 0, and
            // 1.0 gives 1 when there are two labels.
            return labels.get((int) value % labels.size());
        }
    }


    private void setPieChar(List<KeHuStatisBean> list) {
        if (duchaPie == null) {
            return;
        }
        // Each call sets up the pie again from scratch with the given entries.
        pieManager = new PieChartManager();

        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        for (KeHuStatisBean bean : list) {
            // The slice value is the bean's total and the slice label is its name.
            pieEntries.add(new PieEntry(bean.getTotalPrice(), bean.getCustomerName()));
        }

        // Color resource IDs, passed unresolved to initPie along with the context.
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

        pieManager.initPie(duchaPie, pieEntries, getContext(), colors);
    }


}
