/*
 * Binds enterprise records into rows of the drug record list layout, putting enterprise name,
 * legal person and legal person phone into the three text views, each showing the placeholder "未知"
 * when its getter returns null.
 */
package com.mz.djt.ui.task.aqjg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.EnterpryBensinesBean;

public class DrugOperAdapter extends BaseQuickAdapter<EnterpryBensinesBean, BaseViewHolder> {
    DrugOperAdapter(){
        super(R.layout.item_drug_record_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpryBensinesBean item) {
        helper.setText(R.id.medicine_name, item.getEnterpriseName()!= null ? item.getEnterpriseName():"未知");
        helper.setText(R.id.medicine_no, item.getLegalPersion()!= null ? item.getLegalPersion():"未知");
        helper.setText(R.id.medicine_quantity, item.getLegalPersionPhone() != null ? item.getLegalPersionPhone():"未知");
    }
}
