/*
 * Shows inspection-and-supervision records as list rows and opens the inspection detail screen for
 * a tapped record. The adapter registers itself as its own item-click listener, so callers only
 * need to create it and attach it to a list.
 */
package com.mz.djt.ui.account.ducha;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DruInspectionAndSupervisionBean;
import com.mz.djt.ui.task.jcjd.InspectionDetailActivity;
import com.mz.djt.utils.DateUtil;

public class TestDrugAdapter extends BaseQuickAdapter<DruInspectionAndSupervisionBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {
    TestDrugAdapter() {
        super(R.layout.item_drug_record_list);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, DruInspectionAndSupervisionBean item) {
        // The row layout's medicine name, number and quantity slots are reused here for the report
        // id, the inspector and the creation date.
        helper.setText(R.id.medicine_name, item.getReportId());
        helper.setText(R.id.medicine_no, item.getInspector());
        // The creation timestamp is formatted as a date only, without the time of day.
        helper.setText(R.id.medicine_quantity, DateUtil.getYYYY_MM_DD(item.getCreateAt()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DruInspectionAndSupervisionBean bean = (DruInspectionAndSupervisionBean) adapter.getItem(position);
        Intent intent = new Intent(mContext, InspectionDetailActivity.class);
        // The tapped record is passed whole as an intent extra under this key.
        intent.putExtra("druInspectionAndSupervisionBean", bean);
        mContext.startActivity(intent);
    }
}
