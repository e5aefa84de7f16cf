/*
 * Binds each DruStoreSale into an item_gov_sale_record row: the customer name, or a fixed fallback
 * label, and the formatted sale date.
 */
package com.mz.djt.ui.druggovqual;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DruStoreSale;
import com.mz.djt.utils.DateUtil;

public class SaleFragAdapter extends BaseQuickAdapter<DruStoreSale, BaseViewHolder> {
 private Context mContext;

    SaleFragAdapter(Context context) {

        super(R.layout.item_gov_sale_record);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DruStoreSale item) {
        // A null or empty customer name shows the fixed fallback label in place of a blank cell.
        helper.setText(R.id.change_quantity, item.getCustomerName()==null||item.getCustomerName().equals("")?"零售":item.getCustomerName());
        // A date of 0 shows a fixed label; any other value is formatted by DateUtil.getYYYY_MM_DD.
        helper.setText(R.id.type, item.getDate()==0?"未知":DateUtil.getYYYY_MM_DD(item.getDate()));
    }
}
