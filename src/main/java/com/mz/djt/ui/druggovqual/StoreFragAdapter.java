/*
 * Binds each DrugStockBean into an item_operator_store_list row and colors the whole row red when
 * its invalidDate value is zero or negative. Because RecyclerView reuses row views, convert first
 * restores each TextView's original color through restoreTextColor and only then applies red. This
 * way a view that was red for an expired item does not keep that color when it is reused for a
 * valid one.
 */
package com.mz.djt.ui.druggovqual;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DrugStockBean;

public class StoreFragAdapter extends BaseQuickAdapter<DrugStockBean, BaseViewHolder> {

    StoreFragAdapter() {
        super(R.layout.item_operator_store_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugStockBean item) {
        helper.setText(R.id.medicine_name, item.getProducer());
        helper.setText(R.id.medicine_no, item.getDrugsName());
        helper.setText(R.id.medicine_quantity, ""+item.getInvalidDate());
        // The stock value and the specification are joined as text; for example, stock 10 and
        // specification "ml" show "10ml".
        helper.setText(R.id.medicine_type, item.getCurrentStock() + item.getProductSpecification());

        // Restoring has to come before the red check; done the other way round, it would undo the
        // red on expired rows.
        restoreTextColor(helper, R.id.medicine_name);
        restoreTextColor(helper, R.id.medicine_no);
        restoreTextColor(helper, R.id.medicine_quantity);
        restoreTextColor(helper, R.id.medicine_type);

        if(item.getInvalidDate() <= 0){
            helper.setTextColor(R.id.medicine_name, mContext.getResources().getColor(R.color.red));
            helper.setTextColor(R.id.medicine_no, mContext.getResources().getColor(R.color.red));
            helper.setTextColor(R.id.medicine_quantity, mContext.getResources().getColor(R.color.red));
            helper.setTextColor(R.id.medicine_type, mContext.getResources().getColor(R.color.red));
        }
    }

    /**
     * On a view's first bind, its color list from the layout is saved as a tag keyed by the view's
     * own id, which as a resource id is a valid tag key. Each later bind of the same reused view
     * puts that saved color back.
     */
    private void restoreTextColor(BaseViewHolder helper, int viewId) {
        TextView view = helper.getView(viewId);
        Object original = view.getTag(viewId);
        if (original == null) {
            view.setTag(viewId, view.getTextColors());
        } else {
            view.setTextColor((ColorStateList) original);
        }
    }
}
