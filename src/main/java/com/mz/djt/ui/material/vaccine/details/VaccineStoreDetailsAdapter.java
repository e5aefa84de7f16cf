/*
 * Renders each RetailVaccineChangeItemBean as one row of the item_vaccine_store_details layout,
 * showing its date, its quantity followed by unit text, its change-type text and its batch number.
 * The adapter registers itself as its own item-click listener, and the handler body is empty.
 */
package com.mz.djt.ui.material.vaccine.details;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.RetailVaccineChangeItemBean;
import com.mz.djt.constants.RetailVaccineConstants;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.MyTextUtil;

public class VaccineStoreDetailsAdapter extends BaseQuickAdapter<RetailVaccineChangeItemBean, BaseViewHolder> implements
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Package-private, so only classes in this package can create the adapter.
     */
    VaccineStoreDetailsAdapter() {
        super(R.layout.item_vaccine_store_details);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetailVaccineChangeItemBean item) {
        helper.setText(R.id.date, DateUtil.getYYYY_MM_DD(item.getCreatedAt()));
        // Example: a quantity of 5 shows as "5" followed by the text the constants return for the
        // item's unit code.
        helper.setText(R.id.quantity, item.getQuantity() + RetailVaccineConstants.getVaccineUnitValue(item.getUnit()));
        helper.setText(R.id.type, RetailVaccineConstants.getVaccineStoreType(item.getReType()));
        helper.setText(R.id.batch, MyTextUtil.checkText(item.getBatchNo()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
