/*
 * Binds each safety supervision record to a row showing its report id, supervisor and creation
 * date. A tap opens SuperviseDetailActivity, with the tapped record passed under the "dssb" extra
 * key. The adapter is its own click listener.
 */
package com.mz.djt.ui.account.ducha;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DruSecuritySuperviseBean;
import com.mz.djt.ui.task.aqjg.SuperviseDetailActivity;
import com.mz.djt.utils.DateUtil;

public class SaveDrugAdapter extends BaseQuickAdapter<DruSecuritySuperviseBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener 
{
    SaveDrugAdapter()
    {
        super(R.layout.item_drug_record_list);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, DruSecuritySuperviseBean item)
    {
        helper.setText(R.id.medicine_name, item.getDruSecuritySupervise().getReportId());
        helper.setText(R.id.medicine_no, item.getDruSecuritySupervise().getSupervisor());
        // The creation time is formatted through DateUtil as a year-month-day string.
        helper.setText(R.id.medicine_quantity, DateUtil.getYYYY_MM_DD(item.getDruSecuritySupervise().getCreateAt()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {

        // The position indexes the adapter's data list, so the cast holds for every row this
        // adapter fills.
        DruSecuritySuperviseBean dssb = (DruSecuritySuperviseBean) adapter.getItem(position);
        Intent intent = new Intent(mContext, SuperviseDetailActivity.class);
        // The detail screen must read the record back under the same "dssb" key.
        intent.putExtra("dssb", dssb);
        mContext.startActivity(intent);
    }

}
