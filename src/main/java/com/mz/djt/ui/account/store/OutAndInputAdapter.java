/*
 * Lists stock change records, one row each with the change amount, a label picked by change type
 * and the record date formatted by DateUtil. Tapping a row passes the whole DrugStockDetailBean as
 * the "drugStockDetailBean" extra: type 0 opens PurchaseDetailsActivity and any other type opens
 * AddSaleActivity.
 */
package com.mz.djt.ui.account.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DrugStockDetailBean;
import com.mz.djt.ui.account.purchase.PurchaseDetailsActivity;
import com.mz.djt.ui.account.sale.AddSaleActivity;
import com.mz.djt.utils.DateUtil;

public class OutAndInputAdapter extends BaseQuickAdapter<DrugStockDetailBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Used to start the detail screens, so it must be able to call startActivity.
     */
    private Context mContext;

    OutAndInputAdapter(Context context) {
        super(R.layout.item_out_input_record);
        mContext = context;
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugStockDetailBean item) {
        helper.setText(R.id.change_quantity,item.getChangeStock()+"");

        // Only type 0 gets the first label; every other value, not just 1, gets the second.
        if(item.getChangeType()==0){
            helper.setText(R.id.type,"入库");
        }else {
            helper.setText(R.id.type,"出库");
        }
        helper.setText(R.id.store, DateUtil.getYYYY_MM_DD(item.getDate()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DrugStockDetailBean sendBody = (DrugStockDetailBean) adapter.getItem(position);
        // The same type test as convert, so the shown label matches the screen opened.
        if(sendBody.getChangeType()==0){
            Intent mainIntent = new Intent(mContext, PurchaseDetailsActivity.class);
            mainIntent.putExtra("drugStockDetailBean", sendBody);
            mContext.startActivity(mainIntent);
        }else {
            Intent mainIntent = new Intent(mContext, AddSaleActivity.class);
            mainIntent.putExtra("drugStockDetailBean", sendBody);
            mContext.startActivity(mainIntent);
        }

    }


}
