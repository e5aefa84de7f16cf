/*
 * Binds each batch row of an item's stock, showing its expiry date, its batch number and its
 * remaining quantity with the unit label.
 */
package com.mz.djt.ui.material.vaccine.store;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.VaccineStoreItemBean;
import com.mz.djt.constants.RetailVaccineConstants;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.MyTextUtil;

public class LeftInStoreAdapter extends BaseQuickAdapter<VaccineStoreItemBean, BaseViewHolder> {

    LeftInStoreAdapter() {
        super(R.layout.item_left_in_store);
    }

    @Override
    protected void convert(BaseViewHolder helper, VaccineStoreItemBean item) {
        // DateUtil turns the expiry value into a year-month-day string.
        helper.setText(R.id.term, DateUtil.getYYYY_MM_DD(item.getExpiryDate()));
        helper.setText(R.id.batch, MyTextUtil.checkText(item.getBatchNo()));
        // The quantity and the unit label are joined with no space; for example, 20 and a label
        // "x" display as "20x".
        helper.setText(R.id.left_stock, String.valueOf(item.getQuantity())
                + RetailVaccineConstants.getVaccineUnitValue(item.getUnit()));
    }
}
