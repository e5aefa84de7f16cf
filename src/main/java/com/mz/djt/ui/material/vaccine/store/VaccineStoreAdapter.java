/*
 * Lists store items and shows, for each one, its name and three quantity lines: in, stock and out.
 * Each number is followed by the label that RetailVaccineConstants looks up for the item's unit
 * code. The adapter listens for its own row taps and opens LeftInStoreActivity with the tapped
 * bean, which that screen reads as "passItem" to get the item id for its batch query.
 */
package com.mz.djt.ui.material.vaccine.store;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.RetailVaccineStoreBean;
import com.mz.djt.constants.RetailVaccineConstants;

public class VaccineStoreAdapter extends BaseQuickAdapter<RetailVaccineStoreBean, BaseViewHolder> implements
        BaseQuickAdapter.OnItemClickListener{

    VaccineStoreAdapter() {
        super(R.layout.item_retail_vaccine_store_list);
        // The adapter registers itself in the constructor, so any instance handles taps without
        // setup by its caller.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetailVaccineStoreBean item) {
        // The view ids differ from their content: vaccine_name shows the in quantity, and term
        // shows the out quantity.
        helper.setText(R.id.vaccine_type, item.getItemName());
        helper.setText(R.id.vaccine_name, "签收量：" + item.getInQuantity()
                + RetailVaccineConstants.getVaccineUnitValue(item.getUnit()));
        helper.setText(R.id.store_quantity, "剩余量：" + item.getStockQuantity()
                + RetailVaccineConstants.getVaccineUnitValue(item.getUnit()));
        helper.setText(R.id.term, "领用量：" + item.getOutQuantity()
                + RetailVaccineConstants.getVaccineUnitValue(item.getUnit()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, LeftInStoreActivity.class);
        // The tapped bean is Parcelable, since LeftInStoreActivity reads it back with
        // getParcelableExtra.
        RetailVaccineStoreBean storeBean = (RetailVaccineStoreBean) adapter.getItem(position);
        intent.putExtra("passItem", storeBean);
        mContext.startActivity(intent);
    }
}
