/*
 * Recycler adapter for one row layout of ear-mark items; the status given at construction decides
 * whether the owner column is shown. Each row's texts come from fixed values and the row position
 * rather than from the bound item.
 */
package com.mz.djt.ui.material.earMark;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;

/**
 * 耳标list界面适配器
 */
public class EarMarkListAdapter extends BaseQuickAdapter {
    private int mStatus;

    EarMarkListAdapter(int status) {
        super(R.layout.item_retail_ear_mark_list);
        this.mStatus=status;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TextView ownerTv=helper.getView(R.id.owner);
        if (mStatus==EarMarkConstants.STORE){
            // INVISIBLE rather than GONE keeps the column's space, so the remaining columns stay
            // aligned with the header.
            ownerTv.setVisibility(View.INVISIBLE);
        }else {
            ownerTv.setVisibility(View.VISIBLE);
        }
        // The mark number is the row's adapter position plus a fixed long offset, turned into a
        // string; because the fragment adds a header view, the first data row sits at position 1
        // and shows the offset plus 1.
        helper.setText(R.id.mark_number, helper.getAdapterPosition() + 147465376574633L + "");
        helper.setText(R.id.owner, "张三");
        helper.setText(R.id.animal_type, "猪");
    }
}
