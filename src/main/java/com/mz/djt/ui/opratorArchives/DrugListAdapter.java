/*
 * Lists drug store records, one row per DrugStoreRecordBean, and opens AddDrugArchiveActivity with
 * the tapped record passed as the "drugStoreRecordBean" extra.
 */
package com.mz.djt.ui.opratorArchives;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DrugStoreRecordBean;

public class DrugListAdapter extends BaseQuickAdapter<DrugStoreRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Registers itself as its own click handler, so every row tap lands in onItemClick.
     */
    DrugListAdapter() {
        super(R.layout.item_operator_store_list);
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugStoreRecordBean item) {
        // Each text shows 未知 when its field is null.
        helper.setText(R.id.medicine_name, item.getProductionBusiness()!=null?item.getProductionBusiness():"未知");//生产企业
        helper.setText(R.id.medicine_no, item.getDrugsName()!=null?item.getDrugsName():"未知");//药品名
        helper.setText(R.id.medicine_quantity, item.getApprovalNumber()!=null?item.getApprovalNumber():"未知");//批准文号
        helper.setText(R.id.medicine_type, item.getMinimumCodeUnit()!=null?item.getMinimumCodeUnit():"未知");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        DrugStoreRecordBean item = (DrugStoreRecordBean) adapter.getItem(i);
        Intent intent = new Intent(mContext, AddDrugArchiveActivity.class);
        // The receiving screen must read the record under this exact key, and putExtra accepts the
        // bean only if it is Serializable or Parcelable.
        intent.putExtra("drugStoreRecordBean", item);
        mContext.startActivity(intent);
    }
}
