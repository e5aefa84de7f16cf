/*
 * Renders DruStoreSale records into item_drug_buy_list rows showing customer name, total, surplus
 * and date. A null or empty customer name shows a fixed label instead. A date of 0 shows a
 * placeholder; any other date is formatted by DateUtil.getYYYY_MM_DD.
 */
package com.mz.djt.ui.account.sale;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DruStoreSale;
import com.mz.djt.utils.DateUtil;

public class SaleAdapter extends BaseQuickAdapter<DruStoreSale, BaseViewHolder> {
  private Context mContext;

  SaleAdapter(Context context) {
    super(R.layout.item_drug_buy_list);
    mContext = context;
  }

  @Override protected void convert(BaseViewHolder helper, DruStoreSale item) {
    helper.setText(R.id.medicine_name, (item.getCustomerName() != null && !item.getCustomerName().equals("") ?
        item.getCustomerName() : "零售"));
    // A total of 0 shows "0"; any other value is turned into a string, so 12 becomes "12".
    helper.setText(R.id.medicine_no, (item.getTotal() != 0 ? "" + item.getTotal() : "0"));
    helper.setText(R.id.medicine_quantity, (item.getSurplus() != 0 ? "" + item.getSurplus() : "0"));
    helper.setText(R.id.medicine_type, (item.getDate() != 0 ?
        DateUtil.getYYYY_MM_DD(item.getDate()) : "未知"));

  }
}
