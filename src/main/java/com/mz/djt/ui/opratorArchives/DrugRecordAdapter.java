/*
 * Lists drug filing records, one row per DrugKeepRecordBean, and opens DrugRecordDetailActivity
 * with the tapped record under the "drugkeeprecordbean" extra.
 */
package com.mz.djt.ui.opratorArchives;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DrugKeepRecordBean;
import com.mz.djt.utils.DateUtil;

public class DrugRecordAdapter extends BaseQuickAdapter<DrugKeepRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    DrugRecordAdapter() {
        super(R.layout.item_drug_record_list);
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugKeepRecordBean item) {
        // String fields fall back to 未知 when null.
        helper.setText(R.id.medicine_name, item.getNumber()!=null?item.getNumber():"未知");//编号
        helper.setText(R.id.medicine_no, item.getEnterpriseFullName()!=null?item.getEnterpriseFullName():"未知");//企业名
        // An end date of 0 counts as unset and shows 未知; any other value is formatted by DateUtil.
        helper.setText(R.id.medicine_quantity, item.getAuthEndDate()!=0?DateUtil.getYYYY_MM_DD(item.getAuthEndDate()):"未知");//有效期
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        DrugKeepRecordBean item = (DrugKeepRecordBean) adapter.getItem(i);
        Intent intent = new Intent(mContext, DrugRecordDetailActivity.class);
        // The key is all lowercase, unlike the one DrugListAdapter uses, and the detail screen
        // must read it exactly as written.
        intent.putExtra("drugkeeprecordbean", item);
        mContext.startActivity(intent);
    }
}
