/*
 * Fills the staff list rows and opens a staff member's detail screen on tap. Each row shows name,
 * title, phone and a status label. The tap result comes back to the host activity under request
 * code 102.
 */
package com.mz.djt.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.StaffBean;

public class StaffListAdapter extends BaseQuickAdapter<StaffBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Activity context;

    public StaffListAdapter(Activity act, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = act;
        // The adapter is its own click listener, so every instance handles taps without extra
        // setup.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean item) {

        // Status 1 to 4 maps to the labels below; any other status sets no text on the status
        // view.
        helper.setText(R.id.list_staff_name, item.getRealName()); //姓名
        helper.setText(R.id.list_staff_dept, item.getTitleName()); //部门
        helper.setText(R.id.list_mobile, item.getPhone()); //手机
        // 1正常 2冻结 3注销 4删除
        if (item.getStatus() == 1) {
            helper.setText(R.id.list_status, "正常");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.list_status, "冻结");
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.list_status, "注销");
        } else if (item.getStatus() == 4) {
            helper.setText(R.id.list_status, "删除");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StaffBean item = (StaffBean) adapter.getItem(position);
        Intent intent = new Intent(context, FarmStaffDetailsActivity.class);
        // The whole StaffBean goes to the detail screen as the "staffBean" extra.
        intent.putExtra("staffBean", item);
        // Started for a result with code 102, so the activity passed in receives the result in
        // onActivityResult.
        context.startActivityForResult(intent, 102);
    }
}
