/*
 * Binds each drug keep record to a list row, showing its number, enterprise full name and auth end
 * date, with "未知" in place of a missing value.
 */
package com.mz.djt.ui.opratorArchives;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DrugKeepRecordBean;
import com.mz.djt.utils.DateUtil;

public class ShowDrugRecordAdapter extends BaseQuickAdapter<DrugKeepRecordBean, BaseViewHolder> {

    ShowDrugRecordAdapter() {
        super(R.layout.item_drug_record_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugKeepRecordBean item) {
        helper.setText(R.id.medicine_name, item.getNumber() != null ? item.getNumber() : "未知");
        helper.setText(R.id.medicine_no, item.getEnterpriseFullName() != null ? item.getEnterpriseFullName() : "未知");
        // An auth end date of 0 counts as missing; any other value is formatted by
        // DateUtil.getYYYY_MM_DD.
        helper.setText(R.id.medicine_quantity, item.getAuthEndDate() != 0 ? DateUtil.getYYYY_MM_DD(item.getAuthEndDate()) : "未知");
    }
}
