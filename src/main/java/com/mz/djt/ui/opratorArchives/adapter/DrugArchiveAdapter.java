/*
 * Binds inspection records into list rows showing operator, pass or fail state, address and date,
 * and handles its own item clicks. Every click, whatever the row, opens the add-drug-archive
 * screen.
 */
package com.mz.djt.ui.opratorArchives.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.InspectionBean;
import com.mz.djt.ui.opratorArchives.AddDrugArchiveActivity;
import com.mz.djt.utils.DateUtil;

public class DrugArchiveAdapter extends BaseQuickAdapter<InspectionBean, BaseViewHolder> implements
        BaseQuickAdapter.OnItemClickListener {

    private Context context;

    public DrugArchiveAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        // Registers itself as the click listener, so a caller's later setOnItemClickListener would
        // replace this behaviour.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectionBean item) {
        // A null operator or address becomes an empty string, so a recycled row never keeps the
        // previous item's text.
        helper.setText(R.id.operator_name, item.getOperatorName() != null ? item.getOperatorName() : "");

        // Only states 1 and 2 set a label. Any other value shows blank.
        if (item.getState() == 1) {
            helper.setText(R.id.inspection_state, "合格");
        } else if (item.getState() == 2) {
            helper.setText(R.id.inspection_state, "不合格");
        } else {
            helper.setText(R.id.inspection_state, "");
        }

        helper.setText(R.id.address, item.getAddress() != null ? item.getAddress() : "");
        // A date of 0 counts as unset and is shown blank.
        helper.setText(R.id.date, item.getDate() != 0 ? DateUtil.getYYYY_MM_DD(item.getDate()) : "");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the add screen with no extras, so the tapped position and item are not passed on.
        Intent intent = new Intent(context, AddDrugArchiveActivity.class);
        context.startActivity(intent);
    }
}
