/*
 * Fills each list row from a DruSecuritySuperviseBean. BaseQuickAdapter inflates the given layout
 * and calls convert for each item. convert copies four values from the nested supervise record
 * into four text views, or writes "未知" to all four when that record is null.
 */
package com.mz.djt.ui.task.aqjg.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DruSecuritySuperviseBean;
import com.mz.djt.utils.DateUtil;

public class SuperviseAdapter extends BaseQuickAdapter<DruSecuritySuperviseBean, BaseViewHolder> {
    private Context context;

    public SuperviseAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DruSecuritySuperviseBean druSecuritySuperviseBean) {
        // The view ids do not match what is shown: medicine_name gets the report id, medicine_no
        // the supervise object, and medicine_quantity the supervisor.
        baseViewHolder.setText(R.id.medicine_name, druSecuritySuperviseBean.getDruSecuritySupervise() != null ? druSecuritySuperviseBean.getDruSecuritySupervise().getReportId() : "未知");
        baseViewHolder.setText(R.id.medicine_no, druSecuritySuperviseBean.getDruSecuritySupervise() != null ? druSecuritySuperviseBean.getDruSecuritySupervise().getSuperviseObject() : "未知");
        baseViewHolder.setText(R.id.medicine_quantity, druSecuritySuperviseBean.getDruSecuritySupervise() != null ? druSecuritySuperviseBean.getDruSecuritySupervise().getSupervisor() : "未知");
        // Only the nested record is null-checked, so createAt goes to DateUtil.getYYYY_MM_DD as it
        // is.
        baseViewHolder.setText(R.id.medicine_type, druSecuritySuperviseBean.getDruSecuritySupervise() != null ? DateUtil.getYYYY_MM_DD(druSecuritySuperviseBean.getDruSecuritySupervise().getCreateAt()) : "未知");
    }
}
