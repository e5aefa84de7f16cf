/*
 * Binds purchase records to rows of item_out_input_record and opens PurchaseDetailsActivity for
 * the tapped record. Each row shows the supplier, the user name and the creation date, with "未知"
 * in place of any value that is missing.
 */
package com.mz.djt.ui.druggovqual;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DruStorePurchase;
import com.mz.djt.ui.account.purchase.PurchaseDetailsActivity;
import com.mz.djt.utils.DateUtil;

public class PurchaseFragAdapter  extends BaseQuickAdapter<DruStorePurchase, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;

    PurchaseFragAdapter(Context context) {
        super(R.layout.item_out_input_record);
        mContext = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, DruStorePurchase item) {
        // The view ids don't match the data placed in them: change_quantity holds the supplier,
        // type holds the user name and store holds the date.
        helper.setText(R.id.change_quantity, item.getSupplier() != null ? item.getSupplier() : "未知");
        helper.setText(R.id.type, item.getUserName() != null ? item.getUserName() :"未知");
        // A creation time of 0 counts as missing, so it is never formatted as a date.
        helper.setText(R.id.store, item.getCreateAt() != 0 ? DateUtil.getYYYY_MM_DD(item.getCreateAt()) : "未知");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DruStorePurchase item = (DruStorePurchase) adapter.getItem(position);
        Intent intent = new Intent(mContext, PurchaseDetailsActivity.class);
        // Passes the whole record as the extra "druStorePurchase", which PurchaseDetailsActivity
        // reads back.
        intent.putExtra("druStorePurchase", item);
        // mContext is whatever was passed to the constructor; PurcahseListFragment passes its host
        // activity.
        mContext.startActivity(intent);
    }
}
