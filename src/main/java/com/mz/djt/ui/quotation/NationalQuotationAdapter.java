/*
 * Binds each per-province quote row: a 1-based row number, the province, the price and the trend
 * text, plus a striped background and a trend arrow with a matching text colour. Rows are
 * recycled, so each trend branch sets both the colour and the arrow, and no setting from an
 * earlier item carries over.
 */
package com.mz.djt.ui.quotation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.NationalQuotationItemBean;

/**
 * 全国报价列表适配器
 */

public class NationalQuotationAdapter extends BaseQuickAdapter<NationalQuotationItemBean, BaseViewHolder> {

    private Context context;


    public NationalQuotationAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NationalQuotationItemBean item) {

        // The row number comes from the holder position, so position 0 shows "1".
        helper.setText(R.id.tv_nationalQuotation_item_num, String.valueOf(helper.getPosition() + 1));
        helper.setText(R.id.tv_nationalQuotation_item_place, item.getProvince());
        helper.setText(R.id.tv_nationalQuotation_item_price, item.getPrice());
        helper.setText(R.id.tv_nationalQuotation_item_trend, item.getTrend());
        TextView trendView = (TextView) helper.getView(R.id.tv_nationalQuotation_item_trend);
        // Stores the layout's original trend colours in the view's tag on the first bind, before
        // any branch recolours the view; a recycled view keeps this tag, which lets the "平稳"
        // branch restore the default colour.
        if (trendView.getTag(R.id.tv_nationalQuotation_item_trend) == null) {
            trendView.setTag(R.id.tv_nationalQuotation_item_trend, trendView.getTextColors());
        }

        // Even row numbers (2, 4, ...) use the item colour and odd ones use white, which gives
        // alternating stripes.
        if ((helper.getPosition() + 1) % 2 == 0) {
            ((LinearLayout) helper.getView(R.id.ll_national_quotation_item)).setBackgroundColor(context.getResources().getColor(R.color.item));
        } else {
            ((LinearLayout) helper.getView(R.id.ll_national_quotation_item)).setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // Any trend text containing a minus sign, such as "-0.2", counts as a fall; "平稳" is the
        // unchanged case, and every other value counts as a rise.
        if (item.getTrend().contains("-")) {
            ((TextView) helper.getView(R.id.tv_nationalQuotation_item_trend)).setTextColor(context.getResources().getColor(R.color.down));
            ((ImageView) helper.getView(R.id. iv_nation_quotation_item_arrow)).setBackgroundResource(R.drawable.djt3_down);
        } else if ("平稳".equals(item.getTrend())) {
            // This branch sets the arrow and restores the trend text colour from the layout.
            trendView.setTextColor((ColorStateList) trendView.getTag(R.id.tv_nationalQuotation_item_trend));
            helper.setBackgroundRes(R.id.iv_nation_quotation_item_arrow, R.drawable.equals);
        } else {
            ((TextView) helper.getView(R.id.tv_nationalQuotation_item_trend)).setTextColor(context.getResources().getColor(R.color.up));
            helper.setBackgroundRes(R.id.iv_nation_quotation_item_arrow, R.drawable.djt3_up);
        }
    }
}
