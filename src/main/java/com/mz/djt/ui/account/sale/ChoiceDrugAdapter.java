/*
 * Renders each ChoiceListBean as an item_drug_record_list row. Three text views show the drug
 * name, producer and batch number, and a fixed placeholder replaces any null value.
 */
package com.mz.djt.ui.account.sale;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.ChoiceListBean;

public class ChoiceDrugAdapter extends BaseQuickAdapter<ChoiceListBean, BaseViewHolder> {
  /**
   * Package-private, so only this package can create it.
   */
  ChoiceDrugAdapter() {
    super(R.layout.item_drug_record_list);
  }

  @Override protected void convert(BaseViewHolder helper, ChoiceListBean item) {
    helper.setText(R.id.medicine_name, (item.getDrugsName() != null) ?
        item.getDrugsName() : "未知");
    helper.setText(R.id.medicine_no, (item.getProducer() != null) ?
        item.getProducer() : "未知");
    helper.setText(R.id.medicine_quantity, (item.getDrugsBatchNumber() !=
        null) ? item.getDrugsBatchNumber() : "未知");
  }
}
