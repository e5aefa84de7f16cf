package com.mz.djt.ui.account.yuqi;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.OverdueBean;

/**
 * Shows OverdueBean rows in the item_drug_buy_list layout; rows whose invalid date is zero or
 * below are drawn red.
 */
public class YuqiAdapter extends BaseQuickAdapter<OverdueBean, BaseViewHolder> {

    /**
     * Set from the constructor argument, and hides the inherited mContext.
     */
    private Context mContext;


    YuqiAdapter(Context context) {
        super(R.layout.item_drug_buy_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OverdueBean item) {
        holder.setText(R.id.medicine_name, item.getDrugsName());
        holder.setText(R.id.medicine_no, item.getDrugsBatchNumber());
        // Stock followed by specification, e.g. 5 and "支" give "5支".
        holder.setText(R.id.medicine_quantity, item.getCurrentStock() +  item.getProductSpecification());
        // Concatenating with "" turns the number into text, so setText never reads it as a string
        // resource id.
        holder.setText(R.id.medicine_type, "" + item.getInvalidDate());
        if (item.getInvalidDate() <= 0) {
            holder.setTextColor(R.id.medicine_name, mContext.getResources().getColor(R.color.red));
            holder.setTextColor(R.id.medicine_no, mContext.getResources().getColor(R.color.red));
            holder.setTextColor(R.id.medicine_quantity, mContext.getResources().getColor(R.color.red));
            holder.setTextColor(R.id.medicine_type, mContext.getResources().getColor(R.color.red));
        }
    }
}
