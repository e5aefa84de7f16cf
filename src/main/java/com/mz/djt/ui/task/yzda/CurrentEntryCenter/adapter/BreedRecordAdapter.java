/*
 * Lists feeding records, one row per FeedRecordBean, showing used quantity, feed type name and
 * manufacturer. convert fills each row and shows a date header only when the row's day differs
 * from the row above, so rows group by day when the data is ordered by date. Status sets the text
 * color, and the adapter handles its own clicks by opening AddFeedActivity with the tapped record.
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
import com.mz.djt.bean.FeedRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.task.yzda.ProductionCenter.AddFeedActivity;
import com.mz.djt.utils.DateUtil;

/**
 * 日常饲喂
 */
public class BreedRecordAdapter extends BaseQuickAdapter<FeedRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context context;

    public BreedRecordAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        // Registers the adapter itself, so onItemClick runs for each row tap without the caller
        // setting a listener.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedRecordBean item) {
        helper.setText(R.id.tv_fr_item_yl, String.valueOf(item.getUsed_quantity()) != null ? String.valueOf(item.getUsed_quantity()) : "");
        // An unmapped feed type gives a null lookup, which shows as an empty cell.
        helper.setText(R.id.tv_fr_item_slzl, MapConstants.getFeedNameByType(item.getFeed_type()) != null ? MapConstants.getFeedNameByType(item.getFeed_type()) : "");
        helper.setText(R.id.tv_fr_item_sccj, item.getManufacturer() != null ? String.valueOf(item.getManufacturer()) : "");
        String date = DateUtil.getYYYY_MM_DD(item.getDate());
        // indexOf returns the first equal element, so p is the row above only when no earlier
        // element equals this item.
        int p = getData().indexOf(item) - 1;
        String beforDate = "";
        if (p >= 0) {
            beforDate = DateUtil.getYYYY_MM_DD(getData().get(p).getDate());
        }
        // Example: if rows 2 and 3 fall on the same day, row 3 hides its header. Row 0 has p of
        // -1, so it compares against an empty string.
        if (!beforDate.equals(date)) {
            helper.setText(R.id.tv_fr_item_date, DateUtil.getYYYY_MM_DD(item.getDate()));
            helper.getView(R.id.tv_fr_item_date).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_fr_item_date).setVisibility(View.GONE);
        }
        if (item.getStatus() == 1) {
            ((TextView) helper.getView(R.id.tv_fr_item_yl)).setTextColor(context.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_fr_item_slzl)).setTextColor(context.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_fr_item_sccj)).setTextColor(context.getResources().getColor(R.color.c666666));
        } else if (item.getStatus() == 0) {
            ((TextView) helper.getView(R.id.tv_fr_item_yl)).setTextColor(context.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_fr_item_slzl)).setTextColor(context.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_fr_item_sccj)).setTextColor(context.getResources().getColor(R.color.ce67e72));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FeedRecordBean bean = (FeedRecordBean) adapter.getData().get(position);
        // Status 1 puts the record under "RecordBean_Look"; any other status uses
        // "RecordBean_Look_Storage", with the same target activity.
        if (bean.getStatus() == 1) {
            Intent intent = new Intent(context, AddFeedActivity.class);
            intent.putExtra("RecordBean_Look", bean);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AddFeedActivity.class);
            intent.putExtra("RecordBean_Look_Storage", bean);
            context.startActivity(intent);
        }
    }
}
