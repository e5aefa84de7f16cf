/*
 * Shows farm statistics for the logged-in breeder: stock, births, sales, deaths, feed, drug and
 * immunization records, plus five purchase categories with quantity and cost. A radio group picks
 * the period (today, week, month or a chosen month), and the "other" option reveals six buttons
 * for the six previous calendar months. Each period change, month click, refresh or lazy load asks
 * BreedStatisticsPresenter to fetch; the view-interface getters supply the farm id, a period code
 * and a date string. The result comes back through getDataSuccess or getDataFailed, which also
 * hide the wait dialog opened in initView.
 */
package com.mz.djt.ui.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.BreedStaticsBean;
import com.mz.djt.bean.BreedStaticsBean.DrugPurchaseBean;
import com.mz.djt.bean.BreedStaticsBean.IntroducePurchaseBean;
import com.mz.djt.bean.BreedStaticsBean.MaterialPurchaseBean;
import com.mz.djt.bean.BreedStaticsBean.OtherPurchaseBean;
import com.mz.djt.bean.BreedStaticsBean.StockBean;
import com.mz.djt.bean.BreedStaticsBean.VaccinePurchaseBean;
import com.mz.djt.contract.IBreedStatistics;
import com.mz.djt.presenter.BreedStatisticsPresenter;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BreedStatisticsFragment extends BaseFragment implements IBreedStatistics.BreedStatisticsViewI, View.OnClickListener {

    private ImageView mProductTypeImage;
    private TextView mStockView;//存栏量
    private RadioGroup mGroup;
    private LinearLayout mDateContainer;
    private BreedStatisticsPresenter mPresenter;
    private Button mDateButton1;
    private Button mDateButton2;
    private Button mDateButton3;
    private Button mDateButton4;
    private Button mDateButton5;
    private Button mDateButton6;

    private TextView mBirthQuantityView;
    private TextView mSellQuantityView;
    private TextView mDeathQuantityView;
    private TextColLayout mFeedCostView;
    private TextColLayout mDrugRecordView;
    private TextColLayout mImmiRecordView;
    private TextView mPurchaseCostView;

    private TextView mMaterialQuantityView;
    private TextView mDrugQuantityView;
    private TextView mImmiQuantityView;
    private TextView mIntroductionQuantityView;
    private TextView mOtherQuantityView;

    private TextView mMaterialCostView;
    private TextView mDrugCostView;
    private TextView mImmiCostView;
    private TextView mIntroductionCostView;
    private TextView mOtherCostView;

    /**
     * Server date of the chosen month in "year-month-01" form; getDateStr reads it only for period
     * code 4. It is set when "other" is picked and on each month button click.
     */
    private String selectedDate;
    /**
     * Six entries built by initData, index 0 being the most recent previous month; button n shows
     * entry n-1.
     */
    private List<DateButtonData> mDateButtonDatas = new ArrayList<>(6);

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        // Order matters: views must be found before initData fills the month list that
        // setDataToComponent writes into the buttons.
        initViews(v);
        initData();
        setDataToComponent();

        // The dialog stays up until getDataSuccess or getDataFailed hides it.
        getBaseActivity().showWaitProgress("数据加载...");
    }

    @Override
    public void refresh() {
        super.refresh();
        // Skips the fetch when the fragment is not attached or initViews has not yet created the
        // presenter.
        if (isAdded() && mPresenter != null) {
            mPresenter.getBreedStatisticsData();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // No null check here, so this relies on initViews having created the presenter first.
        mPresenter.getBreedStatisticsData();
    }

    private void initViews(View v) {
        mProductTypeImage = v.findViewById(R.id.product_type_image);
        mStockView = v.findViewById(R.id.stock_quantity);
        mGroup = v.findViewById(R.id.radio_group);
        mDateContainer = v.findViewById(R.id.month_container);
        // The presenter receives this fragment as its view and calls back into it.
        mPresenter = new BreedStatisticsPresenter(this);

        mDateButton1 = v.findViewById(R.id.date_button_1);
        mDateButton2 = v.findViewById(R.id.date_button_2);
        mDateButton3 = v.findViewById(R.id.date_button_3);
        mDateButton4 = v.findViewById(R.id.date_button_4);
        mDateButton5 = v.findViewById(R.id.date_button_5);
        mDateButton6 = v.findViewById(R.id.date_button_6);

        mBirthQuantityView = v.findViewById(R.id.birth_quantity);
        mSellQuantityView = v.findViewById(R.id.sell_quantity);
        mDeathQuantityView = v.findViewById(R.id.death_quantity);
        mFeedCostView = v.findViewById(R.id.feed_quantity);
        mDrugRecordView = v.findViewById(R.id.drug_quantity);
        mImmiRecordView = v.findViewById(R.id.immi_quantity);
        mPurchaseCostView = v.findViewById(R.id.buy_quantity);

        mMaterialQuantityView = v.findViewById(R.id.material_quantity);
        mDrugQuantityView = v.findViewById(R.id.drug_buy_quantity);
        mImmiQuantityView = v.findViewById(R.id.immi_buy_quanity);
        mIntroductionQuantityView = v.findViewById(R.id.introduction_quantity);
        mOtherQuantityView = v.findViewById(R.id.other_quantity);

        mMaterialCostView = v.findViewById(R.id.material_cost);
        mDrugCostView = v.findViewById(R.id.drug_cost);
        mImmiCostView = v.findViewById(R.id.immi_cost);
        mIntroductionCostView = v.findViewById(R.id.introduction_cost);
        mOtherCostView = v.findViewById(R.id.other_cost);
    }

    private void initData() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        //去除日期的影响
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++){
            DateButtonData data = new DateButtonData();
            // Stepping before reading means the list starts at last month, not the current one; in
            // January month -1 is normalized by the lenient Calendar to December of the previous
            // year.
            c.set(Calendar.MONTH, c.get(Calendar.MONTH) - 1);

            // Calendar months are zero-based, hence the +1. For March the label is "3月", a
            // newline, then the year; the server form is the year followed by "-3-01", with no
            // zero padding of the month.
            String dateStr = (c.get(Calendar.MONTH) + 1) + "月" + "\n" + c.get(Calendar.YEAR) + "年";
            String toServerDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + "01";
            data.setDateStr(dateStr);
            data.setToServerDate(toServerDate);
            mDateButtonDatas.add(data);
        }

    }

    private void setDataToComponent() {
        BreedManagerBean breedManagerBean = ImApplication.breedManagerBean;
        if (breedManagerBean != null) {
            int src = getProductTypeImageSrc(breedManagerBean.getAnimalTwoType());
            mProductTypeImage.setImageDrawable(getResources().getDrawable(src));
        }

        // Picking "other" always resets the chosen month to the most recent one (index 0), even
        // after an earlier button click; every option change triggers a reload.
        mGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.other) {
                selectedDate = mDateButtonDatas.get(0).getToServerDate();
                mDateContainer.setVisibility(View.VISIBLE);
            } else {
                mDateContainer.setVisibility(View.GONE);
            }
            mPresenter.getBreedStatisticsData();
        });

        mDateButton1.setText(mDateButtonDatas.get(0).getDateStr());
        mDateButton2.setText(mDateButtonDatas.get(1).getDateStr());
        mDateButton3.setText(mDateButtonDatas.get(2).getDateStr());
        mDateButton4.setText(mDateButtonDatas.get(3).getDateStr());
        mDateButton5.setText(mDateButtonDatas.get(4).getDateStr());
        mDateButton6.setText(mDateButtonDatas.get(5).getDateStr());

        mDateButton1.setOnClickListener(this);
        mDateButton2.setOnClickListener(this);
        mDateButton3.setOnClickListener(this);
        mDateButton4.setOnClickListener(this);
        mDateButton5.setOnClickListener(this);
        mDateButton6.setOnClickListener(this);
    }

    /**
     * Clears any earlier highlight so only the button clicked next is orange.
     */
    private void initButtonTextColor(){
        mDateButton1.setTextColor(Color.BLACK);
        mDateButton2.setTextColor(Color.BLACK);
        mDateButton3.setTextColor(Color.BLACK);
        mDateButton4.setTextColor(Color.BLACK);
        mDateButton5.setTextColor(Color.BLACK);
        mDateButton6.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {

        // Only the six date buttons register this listener, so the cast holds.
        Button button = (Button)v;
        initButtonTextColor();
        button.setTextColor(Color.parseColor("#ffa508"));


        String dateStr1 = button.getText().toString();
        // The clicked button is matched by its label; the six labels are distinct months, so at
        // most one entry matches and one request is made.
        for (DateButtonData data : mDateButtonDatas){
            if (dateStr1.equals(data.getDateStr())){
                selectedDate = data.getToServerDate();
                mPresenter.getBreedStatisticsData();
            }
        }
    }

    @Override
    public long getFarmId() {
        BreedManagerBean breedManagerBean = ImApplication.breedManagerBean;
        if (breedManagerBean != null){
            return breedManagerBean.getFarmsId();
        }
        // 0 stands for no logged-in breeder.
        return 0;
    }

    @Override
    public int getDateType() {
        // With nothing checked the id is -1, which falls to the default and is treated as today
        // (1).
        int selectedButton = mGroup.getCheckedRadioButtonId();
        switch (selectedButton) {
            case R.id.month:
                return 3;
            case R.id.other:
                return 4;
            case R.id.week:
                return 2;
            case R.id.today:
            default:
                return 1;
        }
    }

    @Override
    public String getDateStr() {
        // For codes 1 to 3 the date is today, formatted by DateUtil.getYYYY_MM_DD; only code 4
        // sends the chosen month's first day.
        if (getDateType() == 4) {
            return selectedDate;
        }
        return DateUtil.getYYYY_MM_DD(new Date().getTime());
    }

    @Override
    public void getDataSuccess(BreedStaticsBean bean) {
        getBaseActivity().hideWaitProgress();
        // A null bean leaves every value from the previous load on screen.
        if (bean != null) {
            mStockView.setText(bean.getRealStock() + "");

            StockBean stock = bean.getStock();
            // A missing stock sub-object shows "0" for all three counts rather than keeping old
            // values.
            if (stock != null) {
                mBirthQuantityView.setText(stock.getBirthQuantity() + "");
                mDeathQuantityView.setText(stock.getDeathQuantity() + "");
                mSellQuantityView.setText(stock.getOutQuantity() + "");
            }else{
                mBirthQuantityView.setText("0");
                mDeathQuantityView.setText("0");
                mSellQuantityView.setText("0");
            }

            mDrugRecordView.setValue(bean.getDrugCount() + "");
            // An empty feed string shows "0".
            mFeedCostView.setValue(TextUtils.isEmpty(bean.getFeedConsume()) ? "0" : bean.getFeedConsume());
            mImmiRecordView.setValue(bean.getImmunizationCount() + "");

            int index;
            // Cuts, without rounding, to at most two decimal places: "12.3456" has the point at 2
            // and 4 is less than 7, so it becomes "12.34"; "12.3" fails 4 < 4 and stays as is.
            String totalPrice = String.valueOf(bean.getTotalPrice());
            if ((index = totalPrice.indexOf(".")) != -1 && index + 2 < totalPrice.length()) {
                totalPrice = totalPrice.substring(0, index + 3);
            }
            mPurchaseCostView.setText(totalPrice);

            // Each purchase category follows the same rule: quantity and cost from the sub-bean,
            // or "0" for both when the server left it out.
            MaterialPurchaseBean materialPurchase = bean.getMaterialPurchase();
            if (materialPurchase != null) {
                mMaterialQuantityView.setText(materialPurchase.getQuantity() + "");
                mMaterialCostView.setText(materialPurchase.getTotalPrice() + "");
            }else{
                mMaterialQuantityView.setText("0");
                mMaterialCostView.setText("0");
            }

            DrugPurchaseBean drugPurchase = bean.getDrugPurchase();
            if (drugPurchase != null) {
                mDrugQuantityView.setText(drugPurchase.getQuantity() + "");
                mDrugCostView.setText(drugPurchase.getTotalPrice() + "");
            }else{
                mDrugQuantityView.setText("0");
                mDrugCostView.setText("0");
            }

            VaccinePurchaseBean vaccinePurchase = bean.getVaccinePurchase();
            if (vaccinePurchase != null) {
                mImmiQuantityView.setText(vaccinePurchase.getQuantity() + "");
                mImmiCostView.setText(vaccinePurchase.getTotalPrice() + "");
            }else{
                mImmiQuantityView.setText("0");
                mImmiCostView.setText("0");
            }

            IntroducePurchaseBean introducePurchase = bean.getIntroducePurchase();
            if (introducePurchase != null) {
                mIntroductionQuantityView.setText(introducePurchase.getQuantity() + "");
                mIntroductionCostView.setText(introducePurchase.getTotalPrice() + "");
            }else{
                mIntroductionQuantityView.setText("0");
                mIntroductionCostView.setText("0");
            }

            OtherPurchaseBean otherPurchase = bean.getOtherPurchase();
            if (otherPurchase != null) {
                mOtherQuantityView.setText(otherPurchase.getQuantity() + "");
                mOtherCostView.setText(otherPurchase.getTotalPrice() + "");
            }else{
                mOtherQuantityView.setText("0");
                mOtherCostView.setText("0");
            }
        }
    }

    @Override
    public void getDataFailed(String errorCode) {
        getBaseActivity().hideWaitProgress();
        getBaseActivity().showToast("数据请求错误,error:" + errorCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_breedstatistics;
    }

    // 101 猪, 102 牛, 103 羊, 201 鸡
    private int getProductTypeImageSrc(int productType) {
        // Unknown codes fall back to the pig image.
        switch (productType) {
            case 101:
                return R.drawable.report_pig;
            case 102:
                return R.drawable.report_cow;
            case 103:
                return R.drawable.report_sheep;
            case 201:
                return R.drawable.report_chicken;
            default:
                return R.drawable.report_pig;
        }
    }

    /**
     * Pairs a month button label with the date sent to the server; onClick finds the server date
     * by matching the button's text against the label.
     */
    class DateButtonData{
        String dateStr;
        String toServerDate;

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public String getToServerDate() {
            return toServerDate;
        }

        public void setToServerDate(String toServerDate) {
            this.toServerDate = toServerDate;
        }
    }
}
