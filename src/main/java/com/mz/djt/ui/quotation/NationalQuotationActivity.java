/*
 * Shows per-province quotes for one commodity on one date. The commodity comes from five tabs and
 * the date from a picker that the toolbar's right button opens. The fields type and Year, Month
 * and Day hold the current query. Each tab selection or picked date updates only its own part and
 * then calls getQuotation with both, so changing one keeps the other. getQuotation asks the model
 * for the data and gives the parsed list to NationalQuotationAdapter, or shows the failure value
 * as a toast. initView must run first, because it creates the model, adapter and views that the
 * other methods use.
 */
package com.mz.djt.ui.quotation;

import android.app.DatePickerDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.mz.djt.R;
import com.mz.djt.bean.NationalQuotationItemBean;
import com.mz.djt.model.NationalQuotationModel;
import com.mz.djt.model.NationalQuotationModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NationalQuotationActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    //日期
    private Calendar calendar = Calendar.getInstance();
    /**
     * These values are the device date when the activity object is built; initView formats them
     * for the first query and setDate uses them as the picker's starting date.
     */
    int year = calendar.get(Calendar.YEAR);//获取年月日
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    // 区分当前的年月日
    private String Year;
    private String Month;
    private String Day;

    private TabLayout tab_national_quotation;
    private TextView tv_national_quotation_year, tv_national_quotation_month, tv_national_quotation_day;
    private TextView tv_national_quotation_price;
    private RecyclerView rv_national_quotation;
    private NationalQuotationModel model;
    /**
     * Holds the 1-based tab position, 1 to 5 in the order initView adds the tabs, and is reused
     * whenever only the date changes.
     */
    private int type;
    private NationalQuotationAdapter adapter;

    @Override
    public void initView() {
        setChildTitle("全国报价");
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButtonBackground(R.drawable.back);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.canalder);
        setRightButton(new BaseRightClickListener() {
            @Override
            public void RightButtonClick(View view) {
                setDate(tv_national_quotation_year, tv_national_quotation_month, tv_national_quotation_day);
            }
        });
        // Year, Month and Day are the zero-padded parts of the current query date, joined as
        // Year-Month-Day for each request. Calendar months start at 0, so month 2 becomes 3 and is
        // padded to "03", while 11 becomes "12" with no padding. Day is padded the same way, so 7
        // gives "07".
        Year = String.valueOf(year);
        Month = ((month + 1) > 9 ? "" : "0") + (month + 1);
        Day = (day > 9 ? "" : "0") + day;

        model = new NationalQuotationModellmp();
        type = 1;

        tv_national_quotation_price = (TextView) findViewById(R.id.tv_national_quotation_price);
        tab_national_quotation = (TabLayout) findViewById(R.id.tab_national_quotation);
        tab_national_quotation.setOnTabSelectedListener(this);
        // Tab order fixes the type codes: position 0 is type 1 and position 4 is type 5, the same
        // numbering QuotationFragment uses for these five goods.
        tab_national_quotation.addTab(tab_national_quotation.newTab().setText("外三元"));
        tab_national_quotation.addTab(tab_national_quotation.newTab().setText("内三元"));
        tab_national_quotation.addTab(tab_national_quotation.newTab().setText("土杂猪"));
        tab_national_quotation.addTab(tab_national_quotation.newTab().setText("玉米"));
        tab_national_quotation.addTab(tab_national_quotation.newTab().setText("豆粨"));

        tv_national_quotation_year = (TextView) findViewById(R.id.tv_national_quotation_year);
        tv_national_quotation_year.setText(Year);
        tv_national_quotation_month = (TextView) findViewById(R.id.tv_national_quotation_month);
        tv_national_quotation_month.setText(Month);
        tv_national_quotation_day = (TextView) findViewById(R.id.tv_national_quotation_day);
        tv_national_quotation_day.setText(Day);

        rv_national_quotation = (RecyclerView) findViewById(R.id.rv_national_quotation);
        rv_national_quotation.setLayoutManager(new LinearLayoutManager(NationalQuotationActivity.this));
        rv_national_quotation.addItemDecoration(new RecyclerViewItemDecoration(NationalQuotationActivity.this, R.drawable.news_driver, LinearLayoutManager.VERTICAL));
        adapter = new NationalQuotationAdapter(NationalQuotationActivity.this, R.layout.layout_national_quotation_item);
        rv_national_quotation.setAdapter(adapter);

        //进来后，先显示外三元
        getQuotation(type, Year + "-" + Month + "-" + Day);
    }

    public void setDate(TextView tvYear, TextView tvMonth, TextView tvDay) {
        // The listener also receives a 0-based month, so the padding matches initView; the picked
        // date is shown in the three views and queried with the current tab's type.
        DatePickerDialog dialog = new DatePickerDialog(NationalQuotationActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Year = String.valueOf(year);
                Month = ((month + 1) > 9 ? "" : "0") + (month + 1);
                Day = String.valueOf((dayOfMonth > 9 ? "" : "0") + dayOfMonth);

                tvYear.setText(Year);
                tvMonth.setText(Month);
                tvDay.setText(Day);

                getQuotation(type, Year + "-" + Month + "-" + Day);
            }
            // 这里需要设置year month day
        }, year, month, day);
        dialog.show();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_nationalquotation;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Turns position into type: the fourth tab (position 3) gives type 4, which switches the
        // price header to yuan per ton, while types 1 to 3 use yuan per kilogram.
        type = tab.getPosition() + 1;
        if (type == 5 || type == 4) {
            tv_national_quotation_price.setText("价格(元/吨)");
        } else if (type == 1 || type == 2 || type == 3) {
            tv_national_quotation_price.setText("价格(元/公斤)");
        }
        getQuotation(type, Year + "-" + Month + "-" + Day);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 实时更新全国猪价（按省份展示），按类型及日期查询
     *
     * @param type 类型（对应标签页序号，从1开始）
     * @param date 日期，格式 yyyy-MM-dd
     */
    public void getQuotation(int type, String date) {
        // The first lambda handles the reply text; the second shows the failure value as a toast
        // and leaves the current list as it is.
        model.getNationalQuotationTypeDate(type, date, s -> {
                    // A null or empty-array reply clears the list, so no rows from the previous
                    // type or date remain.
                    if (s == null || "[]".equals(s)) {
                        adapter.setNewData(new ArrayList<NationalQuotationItemBean>());
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // A non-empty reply is parsed as a JSON array of NationalQuotationItemBean and
                    // replaces the whole list, so the adapter rebinds every row number and stripe.
                    List<NationalQuotationItemBean> list = GsonUtil.parseList(s, NationalQuotationItemBean.class);
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                }
                , s -> showToast("" + s));
    }
}
