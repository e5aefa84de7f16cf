/*
 * Fills each overdue row with the drug name, batch number, stock with specification, and invalid
 * date. A row's text turns red when the invalid date is zero or below. Each text view keeps its
 * own layout color so that recycled rows can return to it.
 */
package com.mz.djt.ui.account.yuqi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.OverdueBean;

public class YuqiAdapter extends BaseQuickAdapter<OverdueBean, BaseViewHolder> {

    private Context mContext;


    YuqiAdapter(Context context) {
        super(R.layout.item_drug_buy_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OverdueBean item) {
        holder.setText(R.id.medicine_name, item.getDrugsName());
        holder.setText(R.id.medicine_no, item.getDrugsBatchNumber());
        // For example, a stock of 12 with specification "ml" reads "12ml".
        holder.setText(R.id.medicine_quantity, item.getCurrentStock() +  item.getProductSpecification());
        holder.setText(R.id.medicine_type, "" + item.getInvalidDate());
        boolean overdue = item.getInvalidDate() <= 0;
        setRowColor(holder, R.id.medicine_name, overdue);
        setRowColor(holder, R.id.medicine_no, overdue);
        setRowColor(holder, R.id.medicine_quantity, overdue);
        setRowColor(holder, R.id.medicine_type, overdue);
    }

    private void setRowColor(BaseViewHolder holder, int viewId, boolean overdue) {
        TextView view = holder.getView(viewId);
        // The tag is read before any red is set, so it keeps the layout's original color.
        ColorStateList normal = (ColorStateList) view.getTag(R.id.medicine_name);
        if (normal == null) {
            normal = view.getTextColors();
            view.setTag(R.id.medicine_name, normal);
        }
        if (overdue) {
            view.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            // Restoring the color clears red left on a recycled view by an earlier overdue item.
            view.setTextColor(normal);
        }
    }
}
