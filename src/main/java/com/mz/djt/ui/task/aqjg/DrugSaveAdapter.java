/*
 * Binds supervision records into rows of the same drug record list layout, showing report id,
 * supervisor and creation date, with "未知" for any null string.
 */
package com.mz.djt.ui.task.aqjg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DruSecuritySupervise;
import com.mz.djt.utils.DateUtil;

public class DrugSaveAdapter extends BaseQuickAdapter<DruSecuritySupervise, BaseViewHolder> {
    DrugSaveAdapter(){
        super(R.layout.item_drug_record_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DruSecuritySupervise item) {
        helper.setText(R.id.medicine_name, item.getReportId()!= null ? item.getReportId():"未知");
        helper.setText(R.id.medicine_no, item.getSupervisor()!= null ? item.getSupervisor():"未知");
        // A creation time of exactly 0 counts as unset and shows the placeholder; any other value
        // is formatted by DateUtil.getYYYY_MM_DD.
        helper.setText(R.id.medicine_quantity, !(item.getCreateAt()==0) ? DateUtil.getYYYY_MM_DD(item.getCreateAt()) :"未知");
    }
}
