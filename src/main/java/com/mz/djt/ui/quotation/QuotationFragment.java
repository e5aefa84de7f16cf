/*
 * Shows today's prices for the user's province and links to the national quotation list and the
 * trend chart. initView picks the province, sets the title, wires the two click areas and calls
 * getQuoData. getQuoData asks the model for that province's prices and writes each price into the
 * text view for its type. Failures appear as a toast through the host activity, and empty replies
 * leave the views as the layout set them.
 */
package com.mz.djt.ui.quotation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.QuotationPriceBean;
import com.mz.djt.model.NationalQuotationModel;
import com.mz.djt.model.NationalQuotationModellmp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.List;

public class QuotationFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_quotation_title;
    private LinearLayout ll_quotation_price, ll_quotation_trend;
    private TextView tv_quotation_out3, tv_quotation_pigWolf, tv_quotation_in3, tv_quotation_corn, tv_quotation_pig, tv_quotation_bean;
    private NationalQuotationModel model;
    private String province;

    /**
     * 加载布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_quotation;
    }

    /**
     * 初始化
     *
     * @param view               根布局
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        final String todayDate = DateUtil.getYYYY_MM_DD(System.currentTimeMillis());

        // If there is no breedManagerBean, the province used for both the title and the query is
        // "全国".
        if (ImApplication.breedManagerBean != null) {
            province = ImApplication.breedManagerBean.getProvince();
        } else {
            province = "全国";
        }
        model = new NationalQuotationModellmp();
        tv_quotation_title = (TextView) view.findViewById(R.id.tv_quotation_title);
        // The title is today's date string from DateUtil, then the province, then the fixed
        // suffix, all joined with no separators.
        tv_quotation_title.setText(todayDate + province + "价格信息");

        tv_quotation_out3 = (TextView) view.findViewById(R.id.tv_quotation_out3);
        tv_quotation_pigWolf = (TextView) view.findViewById(R.id.tv_quotation_pigWolf);
        tv_quotation_in3 = (TextView) view.findViewById(R.id.tv_quotation_in3);
        tv_quotation_corn = (TextView) view.findViewById(R.id.tv_quotation_corn);
        tv_quotation_pig = (TextView) view.findViewById(R.id.tv_quotation_pig);
        tv_quotation_bean = (TextView) view.findViewById(R.id.tv_quotation_bean);

        ll_quotation_price = (LinearLayout) view.findViewById(R.id.ll_quotation_price);
        ll_quotation_price.setOnClickListener(this);
        ll_quotation_trend = (LinearLayout) view.findViewById(R.id.ll_quotation_trend);
        ll_quotation_trend.setOnClickListener(this);

        getQuoData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_quotation_price:
                // Both targets start with no extras; NationalQuotationActivity chooses its own
                // starting date and first tab.
                getBaseActivity().startActivity(NationalQuotationActivity.class, null);
                break;
            case R.id.ll_quotation_trend:
                getBaseActivity().startActivity(TrendChartActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前省份全国猪价信息
     */
    public void getQuoData() {
        model.getNationalQuotationProvince(province, s -> {
                    // A null reply, an empty JSON array or the literal text "null" all leave the
                    // price views unchanged.
                    if (s == null || "[]".equals(s) || "null".equals(s)) {
                        return;
                    }
                    List<QuotationPriceBean> list = GsonUtil.parseList(s, QuotationPriceBean.class);
                    // Each entry's type picks its view: types 1 to 5 follow the order of the
                    // national quotation tabs, type 6 has its own view, and other values are
                    // skipped. If two entries share a type, the later price is the one shown.
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            switch (list.get(i).getType()) {
                                case 1:
                                    tv_quotation_out3.setText(list.get(i).getPrice());
                                    break;
                                case 2:
                                    tv_quotation_in3.setText(list.get(i).getPrice());
                                    break;
                                case 3:
                                    tv_quotation_pig.setText(list.get(i).getPrice());
                                    break;
                                case 4:
                                    tv_quotation_corn.setText(list.get(i).getPrice());
                                    break;
                                case 5:
                                    tv_quotation_bean.setText(list.get(i).getPrice());
                                    break;
                                case 6:
                                    tv_quotation_pigWolf.setText(list.get(i).getPrice());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                , s -> getBaseActivity().showToast("" + s));
    }
}
