/*
 * Fills item_village_list rows from DrugStockBean: the producer goes in the name column, the drug
 * name in the number column and getInvalidDate, as text, in the quantity column.
 */
package com.mz.djt.ui.archivesTown.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DrugStockBean;

public class VillageTableAdapter extends BaseQuickAdapter<DrugStockBean, BaseViewHolder> {

    VillageTableAdapter() {
        super(R.layout.item_village_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DrugStockBean drugStockModel) {

        baseViewHolder.setText(R.id.medicine_name, drugStockModel.getProducer());
        baseViewHolder.setText(R.id.medicine_no, drugStockModel.getDrugsName());
        baseViewHolder.setText(R.id.medicine_quantity, drugStockModel.getInvalidDate() + "");
        // A value of zero or less, such as 0 or -3, turns all three columns red. A positive value
        // such as 32423 leaves their colours as they are.
        if (drugStockModel.getInvalidDate() <= 0) {
            baseViewHolder.setTextColor(R.id.medicine_name, mContext.getResources().getColor(R.color.red));
            baseViewHolder.setTextColor(R.id.medicine_no, mContext.getResources().getColor(R.color.red));
            baseViewHolder.setTextColor(R.id.medicine_quantity, mContext.getResources().getColor(R.color.red));
        }
    }
}
