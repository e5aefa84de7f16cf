/*
 * Lists GoverBean records as rows of run status name from MapConstants.getRunStates, dry quantity
 * used and liquid quantity used. Rows are grouped by day: convert formats each record's date and
 * shows the header only when it differs from the previous entry's. Text color follows status, and
 * tapping a row opens AddGovenActivity with the record under a key chosen by that status.
 */
package com.mz.djt.ui.task.yzda.CurrentEntryCenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.GoverBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.task.yzda.GovernCenter.AddGovenActivity;
import com.mz.djt.utils.DateUtil;

public class PollutionRecordDailyAdapter extends BaseQuickAdapter<GoverBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Needed by convert for colors and by onItemClick to launch AddGovenActivity.
     */
    private Context context;

    public PollutionRecordDailyAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoverBean item) {
        // An unmapped run status shows an empty cell rather than null.
        helper.setText(R.id.tv_other_item_mc, MapConstants.getRunStates(item.getRun_status()) != null ? MapConstants.getRunStates(item.getRun_status()) : "");
        helper.setText(R.id.tv_other_item_sl, String.valueOf(item.getDry_used_quantity()) != null ? String.valueOf(item.getDry_used_quantity()) : "");
        helper.setText(R.id.tv_other_item_gmrq, String.valueOf(item.getLiquid_used_quantity()) != null ? String.valueOf(item.getLiquid_used_quantity()) : "");
        String date = DateUtil.getYYYY_MM_DD(item.getDate());
        // The comparison is with the adjacent row only, so a day split across non-adjacent rows
        // gets a header each time it reappears.
        int p = getData().indexOf(item) - 1;
        String beforDate = "";
        if (p >= 0) {
            beforDate = DateUtil.getYYYY_MM_DD(getData().get(p).getDate());
        }
        // Example: rows on days A, A, B, A show headers on rows 0, 2 and 3.
        if (!beforDate.equals(date)) {
            helper.setText(R.id.tv_other_date, DateUtil.getYYYY_MM_DD(item.getDate()));
            helper.getView(R.id.tv_other_date).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_other_date).setVisibility(View.GONE);
        }
        // Status 1 and 0 set the three cells to color resources c666666 and ce67e72; other values
        // change nothing.
        if (item.getStatus() == 1) {
            ((TextView) helper.getView(R.id.tv_other_item_mc)).setTextColor(context.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_other_item_sl)).setTextColor(context.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_other_item_gmrq)).setTextColor(context.getResources().getColor(R.color.c666666));
        } else if (item.getStatus() == 0) {
            ((TextView) helper.getView(R.id.tv_other_item_mc)).setTextColor(context.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_other_item_sl)).setTextColor(context.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_other_item_gmrq)).setTextColor(context.getResources().getColor(R.color.ce67e72));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the list holding only GoverBean records, as the adapter's type
        // parameter requires.
        GoverBean bean = (GoverBean) adapter.getData().get(position);
        // Status 1 sends "RecordBean_Look" and all others send "RecordBean_Look_Storage"; the
        // activity and bean are the same in both branches.
        if (bean.getStatus() == 1) {
            Intent intent = new Intent(context, AddGovenActivity.class);
            intent.putExtra("RecordBean_Look", bean);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AddGovenActivity.class);
            intent.putExtra("RecordBean_Look_Storage", bean);
            context.startActivity(intent);
        }
    }
}
