/*
 * Fills each stock row with the producer, drug name, batch number, and stock with its
 * specification. The whole row turns red when the item's invalid date is zero or below, and a
 * tapped row opens OutAndInputRecordActivity. The adapter registers itself as its own item-click
 * listener, so no caller has to wire one.
 */
package com.mz.djt.ui.account.store;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DrugStockBean;

public class StoreAdapter extends BaseQuickAdapter<DrugStockBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * These four text views change color together; defaultColors holds their normal colors in the
     * same order.
     */
    private final int[] textIds = {R.id.medicine_name, R.id.medicine_no, R.id.medicine_quantity, R.id.medicine_type};
    private ColorStateList[] defaultColors;

    StoreAdapter() {
        super(R.layout.item_operator_store_list);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrugStockBean item) {
        // The ids do not match their content: medicine_name shows the producer, medicine_no the
        // drug name, medicine_quantity the batch number and medicine_type the stock. A null field
        // shows a fixed placeholder.
        holder.setText(R.id.medicine_name, item.getProducer()!=null?item.getProducer():"未知");
        holder.setText(R.id.medicine_no, item.getDrugsName()!=null?item.getDrugsName():"未知");
        holder.setText(R.id.medicine_quantity, item.getDrugsBatchNumber()!=null?item.getDrugsBatchNumber():"未知");
        // A null specification adds nothing, so a stock of 12 with spec "ml" reads "12ml", and
        // with a null spec it reads "12".
        holder.setText(R.id.medicine_type, item.getCurrentStock() + (item.getProductSpecification()!=null?item.getProductSpecification():""));
        // These colors are captured once, from the first row bound and before any red is applied,
        // then reused for every row. That assumes all rows start with the same colors.
        if (defaultColors == null) {
            defaultColors = new ColorStateList[textIds.length];
            for (int i = 0; i < textIds.length; i++) {
                defaultColors[i] = ((TextView) holder.getView(textIds[i])).getTextColors();
            }
        }
        if (item.getInvalidDate() <= 0) {
            holder.setTextColor(R.id.medicine_name, mContext.getResources().getColor(R.color.red));
            holder.setTextColor(R.id.medicine_no, mContext.getResources().getColor(R.color.red));
            holder.setTextColor(R.id.medicine_quantity, mContext.getResources().getColor(R.color.red));
            holder.setTextColor(R.id.medicine_type, mContext.getResources().getColor(R.color.red));
        } else {
            for (int i = 0; i < textIds.length; i++) {
                ((TextView) holder.getView(textIds[i])).setTextColor(defaultColors[i]);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DrugStockBean drugStockBean = (DrugStockBean) adapter.getItem(position);
        Intent intent = new Intent(mContext, OutAndInputRecordActivity.class);
        // This putExtra overload accepts only a Serializable or Parcelable value, so DrugStockBean
        // must be one of them.
        intent.putExtra("drugStockBean", drugStockBean);
        mContext.startActivity(intent);
    }
}
