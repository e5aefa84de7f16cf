/*
 * Fills drug store list rows from the item_drug_operator_store_list layout and opens
 * OutAndInputRecordActivity when a row is tapped. convert writes fixed text into the name, number
 * and quantity views without reading the item, so every row looks the same.
 */
package com.mz.djt.ui.task.dcfk.other;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.ui.account.store.OutAndInputRecordActivity;

public class DrugStoreAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    DrugStoreAdapter() {
        super(R.layout.item_drug_operator_store_list);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.medicine_name,"XX兽药店");
        helper.setText(R.id.medicine_no,"张三");
        helper.setText(R.id.medicine_quantity,"10000000000");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // No extras are added, so the opened screen gets nothing about the tapped row.
        Intent intent = new Intent(mContext, OutAndInputRecordActivity.class);
        mContext.startActivity(intent);
    }
}
