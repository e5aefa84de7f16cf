/*
 * Draws a two-line price trend chart that compares the national quotation with one province for
 * the product type chosen in a five-tab bar. initView builds the province picker list with the
 * logged-in user's province moved to the front, then sets the legend names and tabs and calls
 * setLineData. Tab changes and the picker result call setLineData again with the stored type and
 * provinceSelect. setLineData chains two requests, the province one starting only inside the
 * national callback, so the chart is drawn once both series sit in one shared prices list:
 * national at index 0, province at index 1.
 */
package com.mz.djt.ui.quotation;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.ProvinceSelectBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.QuotationPriceBean;
import com.mz.djt.model.NationalQuotationModel;
import com.mz.djt.model.NationalQuotationModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.chartUtils.GetLastWeek;
import com.mz.djt.utils.chartUtils.LineChartManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrendChartActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private LineChart line_trendChart;
    private TabLayout tab_trendChart;
    private List<String> names;
    private LineChartManager lineManager;
    private NationalQuotationModel model;
    private NationalQuotationModel modelProvince;
    private int type; //点化的柱子 1 2 3 4 5代表外三元 内三元 土杂猪 玉米 豆粕
    private String provinceLogin;//登录的省份
    private String provinceSelect;//选中的省份
    private List<ProvinceSelectBean> provinceList;
    private GetLastWeek week;
    /**
     * Province names offered by the picker; initView wraps each in a ProvinceSelectBean and may
     * swap one entry to the front.
     */
    private String[] province = {"湖北","天津","河北","山西","内蒙","辽宁","吉林","黑龙江","上海","江苏","北京","安徽","福建",
            "江西","山东","河南","浙江","湖南","广东","广西","海南","重庆","四川","贵州","云南","西藏","陕西","甘肃","青海",
            "宁夏","新疆"};

    @Override
    public void initView() {
        setChildTitle("走势图");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.filter);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View v) {
                if(provinceList.size() > 0){
                    // The whole list is sent as a serializable extra; 119 is the request code
                    // onActivityResult matches to read the chosen province back.
                    Intent intent = new Intent(TrendChartActivity.this, ProvinceSelectActivity.class);
                    intent.putExtra("province", (Serializable) provinceList);
                    startActivityForResult(intent,119);//开启省市选择页面
                }
            }
        });

        model = new NationalQuotationModellmp();
        modelProvince = new NationalQuotationModellmp();
        // Without a breeder bean provinceLogin stays null, so provinceSelect and the second legend
        // name are null and the swap loop below matches nothing.
        if(ImApplication.breedManagerBean!=null){
            provinceLogin = ImApplication.breedManagerBean.getProvince();//此处是登录者的省份，如果检索为空，则默认为登录者的省份
        }
        //保存走势图相关参数
        type = 1;
        provinceSelect = provinceLogin;

        //走势图图例
        names = new ArrayList<>();
        //走势图X轴刻度
        week = new GetLastWeek();
        //走势图省份选择列表
        provinceList = new ArrayList<>();
        for(int h= 0;h<province.length;h++){
            ProvinceSelectBean provinceSelectBean = new ProvinceSelectBean();
            provinceSelectBean.setProvince(province[h]);
            provinceList.add(provinceSelectBean);
        }
        // Moves the login province to index 0: the matching slot takes the old first bean and
        // index 0 gets a new bean with the login prefix. A match needs the entry to equal the
        // first two characters of provinceLogin; e.g. "广东省" gives "广东", found at index 18, leaving
        // 广东 at 0 and 湖北 at 18.
        for (int p =0;p<provinceList.size();p++){
            if(provinceLogin != null && provinceList.get(p).getProvince().equals(provinceLogin.substring(0,2))){
                provinceList.set(p,provinceList.get(0));
                ProvinceSelectBean provinceSelectBean = new ProvinceSelectBean();
                provinceSelectBean.setProvince(provinceLogin.substring(0,2));
                provinceList.set(0,provinceSelectBean);
            }
        }
        //走势图tab页
        tab_trendChart = (TabLayout) findViewById(R.id.tab_trendChart);
        // The listener is attached before the tabs are added, and TabLayout selects the first tab
        // it receives, so onTabSelected can already run setLineData with type 1 here.
        tab_trendChart.setOnTabSelectedListener(this);
        // Tab order must match the type codes, since onTabSelected derives type as position plus
        // one.
        tab_trendChart.addTab(tab_trendChart.newTab().setText("外三元"));
        tab_trendChart.addTab(tab_trendChart.newTab().setText("内三元"));
        tab_trendChart.addTab(tab_trendChart.newTab().setText("土杂猪"));
        tab_trendChart.addTab(tab_trendChart.newTab().setText("玉米"));
        tab_trendChart.addTab(tab_trendChart.newTab().setText("豆粕"));

        //走势图图例
        names.add("全国");
        names.add(provinceSelect);

        //走势图折线显示
        setLineData(type,provinceSelect);
    }

    //折线显示
    public void setLineData(int type,String provinceSelect) {
        // Each call rebuilds the chart manager and fresh series lists, so data from an earlier
        // call does not mix into the new prices list.
        line_trendChart = (LineChart) findViewById(R.id.line_trendChart);
        lineManager = new LineChartManager(line_trendChart);
        //设置是否显示描述文字
        line_trendChart.getDescription().setEnabled(false);

        List<List<Float>> prices = new ArrayList<>();//折线的数据的集合
        List<Float> pricesQuanguo = new ArrayList<>();//全国折线的数据集合
        List<Float> pricesProvince = new ArrayList<>();//省级折线的数据集合

        // A null national result ends the chain: no province request is made and the chart is not
        // redrawn.
        model.getNationalQuotationTypeProvince(type, "全国", resultQG -> {//全国的走势图
            pricesQuanguo.clear();
            if(resultQG == null){
                return;
            }
            List<QuotationPriceBean> quotationPriceBean = GsonUtil.parseList(resultQG, QuotationPriceBean.class);
            if(quotationPriceBean.size() > 0){
                for (int c = 0;c<quotationPriceBean.size();c++) {
                    // Empty price strings become 0 so each record keeps its own point on the line.
                    if(!TextUtils.isEmpty(quotationPriceBean.get(c).getPrice())){
                        pricesQuanguo.add(Float.parseFloat(quotationPriceBean.get(c).getPrice()));
                    }else {
                        pricesQuanguo.add(0F);
                    }
                }
            }
            prices.add(pricesQuanguo);//折线的第一个全国的数据
            //全国走势图请求后调用省级走势图的请求
            modelProvince.getNationalQuotationTypeProvince(type, provinceSelect, resultPro -> {//省级的走势图
                pricesProvince.clear();
                if(resultPro == null){
                    return;
                }
                List<QuotationPriceBean> quotationPriceBeanPro = GsonUtil.parseList(resultPro, QuotationPriceBean.class);
                if(quotationPriceBeanPro.size() > 0){
                    for (int d = 0;d<quotationPriceBeanPro.size();d++) {
                        if(!TextUtils.isEmpty(quotationPriceBeanPro.get(d).getPrice())){
                            pricesProvince.add(Float.parseFloat(quotationPriceBeanPro.get(d).getPrice()));
                        }else {
                            pricesProvince.add(0F);
                        }
                    }
                }else {
                    // When the province returns no records, 15 zero prices are plotted instead so
                    // the red line still has points.
                    for(int x = 0;x<15;x++){
                        pricesProvince.add(0F);
                    }
                }
                if(pricesProvince.size() > 0){
                    prices.add(pricesProvince);//折线的第二个省级的数据
                }
                //设置压线颜色
                List<Integer> colours = new ArrayList<>();
                colours.add(Color.BLUE);
                colours.add(Color.RED);
                lineManager.showLineChart(week.getTwoWeeks(), prices, names, colours);

                //判断是否玉米 豆粕  Y轴最大值由数据取
                if(type == 4 || type == 5){//玉米 豆粕
                    if(prices.size() > 1){
                        if(!prices.get(0).isEmpty() && Collections.max(prices.get(0)) > Collections.max(prices.get(1))){
                            lineManager.setYAxis(Collections.max(prices.get(0)), 0f, 6);//该处需要根据数据动态更新Y轴最大值，也可以设置最大值为y轴的最大范围
                        }else {
                            lineManager.setYAxis(Collections.max(prices.get(1)), 0f, 6);
                        }
                    }else {
                        lineManager.setYAxis(Collections.max(prices.get(0)), 0f, 6);//该处需要根据数据动态更新Y轴最大值，也可以设置最大值为y轴的最大范围
                    }
                }else {//外三元 内三元 土杂猪
                    lineManager.setYAxis((float)12, 0f, 6);//该处需要根据数据动态更新Y轴最大值，也可以设置最大值为y轴的最大范围
                }
                lineManager.setXAxis((float)14, 0f, week.getTwoWeeks());//X轴的设置
            }, error -> {
                showToast("" + error);
            });
        }, error -> {
            showToast("" + error);
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions 0 to 4 become type codes 1 to 5, and the chart reloads for the current
        // provinceSelect.
        type = tab.getPosition()+1;
        setLineData(type,provinceSelect);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    //请求完省份后调用
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null Intent and the request code are checked here, not resultCode; the chosen
        // bean comes back under the same "province" key used to send the list.
        if(data != null
                && requestCode == 119){
            ProvinceSelectBean province = (ProvinceSelectBean)data.getSerializableExtra("province");
            provinceSelect = province.getProvince();
            // names already holds two entries from initView, so index 1 can be replaced to relabel
            // the province line before redrawing.
            names.set(1,provinceSelect);
            setLineData(type,provinceSelect);
        }
        // A second result form carries an OptionItem under "Q"; for request 120 with RESULT_OK its
        // name replaces provinceSelect, but no redraw happens here, so that province applies on
        // the next tab change.
        if (data != null) {
            OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
            if (optionItem == null) {
                return;
            }
            if (requestCode == 120 && resultCode == RESULT_OK) {
                if(data != null){
                    provinceSelect = optionItem.getName();
                }
            }
        }
    }
    @Override
    public int getChildLayoutId() {
        return R.layout.view_trendchart;
    }


}
