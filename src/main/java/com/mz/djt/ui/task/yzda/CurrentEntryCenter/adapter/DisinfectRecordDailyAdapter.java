/*
 * Lists disinfection records as rows of drug name, quantity used and disinfect method, with the
 * method name read from MapConstants.getDisinMethodMap. For each row, convert decides whether to
 * show a day header by comparing with the preceding list entry, and tints the three cells by
 * record status. The adapter is its own item click listener and opens AddDisinfectActivity with
 * the tapped record, keyed by status.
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
import com.mz.djt.bean.DisinfectRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddDisinfectActivity;
import com.mz.djt.utils.DateUtil;

/**
 * 消毒防疫-消毒记录
 */
public class DisinfectRecordDailyAdapter extends BaseQuickAdapter<DisinfectRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Context for color lookups and for startActivity, held for the adapter's whole life.
     */
    private Context context;

    public DisinfectRecordDailyAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        // Because the adapter registers itself, callers get the click behavior just by attaching
        // it.
        setOnItemClickListener(this);

    }

    @Override
    protected void convert(BaseViewHolder helper, DisinfectRecordBean item) {
        helper.setText(R.id.tv_disinfectrecord_item_yp, item.getDrug_name() != null ? String.valueOf(item.getDrug_name()) : "");
        // The drug quantity is shown as given; a null value becomes an empty cell.
        helper.setText(R.id.tv_disinfectrecord_item_yyl, item.getDrug_used_quantity() != null ? item.getDrug_used_quantity() : "");
        // No fallback text is applied here, unlike the two cells above, so a method key missing
        // from the map passes null to setText.
        helper.setText(R.id.tv_disinfectrecord_item_xdfs, MapConstants.getDisinMethodMap().get(item.getDisinfect_method()));
        String date = DateUtil.getYYYY_MM_DD(item.getDate());
        // The row's index minus one selects the entry above; with duplicates, indexOf finds the
        // first equal entry instead.
        int p = getData().indexOf(item) - 1;
        String beforDate = "";
        if (p >= 0) {
            beforDate = DateUtil.getYYYY_MM_DD(getData().get(p).getDate());
        }
        // Example: with entries 0 and 1 on one day and entry 2 on the next, headers appear at rows
        // 0 and 2 only.
        if (!beforDate.equals(date)) {
            helper.setText(R.id.tv_fr_disinfectrecord_date, DateUtil.getYYYY_MM_DD(item.getDate()));
            helper.getView(R.id.tv_fr_disinfectrecord_date).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_fr_disinfectrecord_date).setVisibility(View.GONE);
        }
        if (item.getStatus() == 1) {
            ((TextView) helper.getView(R.id.tv_disinfectrecord_item_yp)).setTextColor(context.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_disinfectrecord_item_yyl)).setTextColor(context.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_disinfectrecord_item_xdfs)).setTextColor(context.getResources().getColor(R.color.c666666));
        } else if (item.getStatus() == 0) {
            ((TextView) helper.getView(R.id.tv_disinfectrecord_item_yp)).setTextColor(context.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_disinfectrecord_item_yyl)).setTextColor(context.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_disinfectrecord_item_xdfs)).setTextColor(context.getResources().getColor(R.color.ce67e72));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Status 1 passes the bean as "RecordBean_Look"; every other status, including 0, passes
        // it as "RecordBean_Look_Storage".
        DisinfectRecordBean bean = (DisinfectRecordBean) adapter.getData().get(position);
        if (bean.getStatus() == 1) {
            Intent intent = new Intent(context, AddDisinfectActivity.class);
            intent.putExtra("RecordBean_Look", bean);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AddDisinfectActivity.class);
            intent.putExtra("RecordBean_Look_Storage", bean);
            context.startActivity(intent);
        }
    }
}
