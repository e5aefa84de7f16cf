/*
 * Binds each vaccine loss item to a row showing its checked name, its quantity with unit label and
 * its creation date. Tapping a row opens the loss details screen for that item, passed under the
 * "passVaccineLossItem" key.
 */
package com.mz.djt.ui.material.vaccine.loss;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.RetailVaccineLossItemBean;
import com.mz.djt.constants.RetailVaccineConstants;
import com.mz.djt.ui.material.vaccine.details.VaccineLossDetailsActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.MyTextUtil;

public class VaccineLossAdapter extends BaseQuickAdapter<RetailVaccineLossItemBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    VaccineLossAdapter() {
        super(R.layout.item_vaccine_loss);
        // Self-registration routes every row tap to onItemClick.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetailVaccineLossItemBean item) {
        helper.setText(R.id.vaccine, MyTextUtil.checkText(item.getItemName()));
        // The quantity is followed directly by its unit label, so 20 with label "X" reads "20X".
        helper.setText(R.id.quantity, item.getQuantity() + RetailVaccineConstants.getVaccineUnitValue(item.getUnit()));
        helper.setText(R.id.date, DateUtil.getYYYY_MM_DD(item.getCreatedAt()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Intent intent = new Intent(mContext, VaccineLossDetailsActivity.class);
        // The putExtra overload chosen here needs the bean class to be Parcelable or Serializable.
        intent.putExtra("passVaccineLossItem", (RetailVaccineLossItemBean) adapter.getItem(position));
        mContext.startActivity(intent);
    }
}
