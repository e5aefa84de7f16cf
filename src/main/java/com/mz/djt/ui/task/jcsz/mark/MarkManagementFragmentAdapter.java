/*
 * Binds single mark rows, each showing the mark number, a status label looked up in MapConstants
 * and an optional day header. A header appears only where a row's created day differs from the
 * previous row's, and never when the adapter was built with hideGroup true.
 */
package com.mz.djt.ui.task.jcsz.mark;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.utils.DateUtil;

public class MarkManagementFragmentAdapter extends BaseQuickAdapter<EarMarkBean, BaseViewHolder> {
    private boolean mHideGroup = false;

    public MarkManagementFragmentAdapter() {
        super(R.layout.item_mark_management_single);
    }

    public MarkManagementFragmentAdapter(boolean hideGroup) {
        super(R.layout.item_mark_management_single);
        mHideGroup = hideGroup;
    }

    @Override
    protected void convert(BaseViewHolder helper, EarMarkBean item) {
        helper.setText(R.id.item_mark, item.getMarkNumber());
        // A status code with no entry in the map shows as empty text.
        String value = MapConstants.getMarkStatus().get(item.getStatus());
        helper.setText(R.id.item_status, value == null ? "" : value);
        String date = DateUtil.getYYYY_MM_DD(item.getCreatedAt());
        // Row 0 is compared against an empty string. For created days A, A, B, headers show at
        // rows 0 and 2 unless mHideGroup is set.
        String lastDate = getData().indexOf(item) - 1 >= 0 ? DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(item) - 1).getCreatedAt()) : "";
        if (!mHideGroup && !date.equals(lastDate)) {
            helper.getView(R.id.group_container).setVisibility(View.VISIBLE);
            helper.setText(R.id.group, date);
        } else {
            helper.getView(R.id.group_container).setVisibility(View.GONE);
        }
    }
}
