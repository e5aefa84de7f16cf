/*
 * Binds each DruInspectionAndSupervisionBean to one list row, filling four text views with the
 * report id, use object, inspector and creation date, and showing "未知" for a null string or a zero
 * timestamp.
 */
package com.mz.djt.ui.task.jcjd.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.DruInspectionAndSupervisionBean;
import com.mz.djt.utils.DateUtil;

public class InspactionAdapter extends
        BaseQuickAdapter<DruInspectionAndSupervisionBean, BaseViewHolder> {
	private Context context;

	public InspactionAdapter(Context context, @LayoutRes int layoutResId) {
		super(layoutResId);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper,
			DruInspectionAndSupervisionBean item) {

		// The row's view ids carry medicine names, but they receive the report id, use object,
		// inspector and date, in that order.
		helper.setText(R.id.medicine_name,item.getReportId() != null ? item.getReportId() : "未知");
		helper.setText(R.id.medicine_no, item.getUseObject() != null ? item.getUseObject() : "未知");
		helper.setText(R.id.medicine_quantity,item.getInspector() != null ? item.getInspector() : "未知");
		// A createAt of 0 counts as no date; any other value is formatted through
		// DateUtil.getYYYY_MM_DD.
		helper.setText(R.id.medicine_type, item.getCreateAt() != 0 ? DateUtil.getYYYY_MM_DD(item.getCreateAt()) : "未知");

	}

}
