/*
 * Lists veterinary drug usage records, one row per DrugRecordBean, showing drug name, manufacturer
 * and use method name. convert shows a date header on a row only when its day differs from the row
 * before, which yields per-day groups if the data is sorted by date, and tints the cells by
 * status. The adapter handles clicks itself, opening AddVeterinaryDrugs with the record under a
 * status-dependent key.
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
import com.mz.djt.bean.DrugRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.task.yzda.ProductionCenter.AddVeterinaryDrugs;
import com.mz.djt.utils.DateUtil;

/**
 * 兽药使用记录
 */
public class VeterinaryDrugRecordAdapter extends BaseQuickAdapter<DrugRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Supplies resources for text colors and the launcher for AddVeterinaryDrugs.
     */
    private Context context;

    public VeterinaryDrugRecordAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        setOnItemClickListener(this);

    }

    @Override
    protected void convert(BaseViewHolder helper, DrugRecordBean item) {
        helper.setText(R.id.tv_vd_item_cpmc, item.getDrug_name() != null ? String.valueOf(item.getDrug_name()) : "");
        helper.setText(R.id.tv_vd_item_sccj, item.getManufacturer() != null ? String.valueOf(item.getManufacturer()) : "");
        // getUseMethod is called twice; a null result for an unknown method shows as empty text.
        helper.setText(R.id.tv_vd_item_gyfs, MapConstants.getUseMethod(item.getUse_method()) != null ? MapConstants.getUseMethod(item.getUse_method()) : "");
        String date = DateUtil.getYYYY_MM_DD(item.getDate());
        // p is -1 only for the first row, and only then is beforDate left empty.
        int p = getData().indexOf(item) - 1;
        String beforDate = "";
        if (p >= 0) {
            beforDate = DateUtil.getYYYY_MM_DD(getData().get(p).getDate());
        }
        // Headers hinge on the row above, so inserting or removing an item can change the next
        // row's header, and that row must be rebound too.
        if (!beforDate.equals(date)) {
            helper.setText(R.id.tv_vd_item_date, DateUtil.getYYYY_MM_DD(item.getDate()));
            helper.getView(R.id.tv_vd_item_date).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_vd_item_date).setVisibility(View.GONE);
        }

        // Colors are set only for status 1 and 0; other statuses leave the last color applied to
        // this reused row.
        if (item.getStatus() == 1) {
            ((TextView) helper.getView(R.id.tv_vd_item_cpmc)).setTextColor(context.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_vd_item_sccj)).setTextColor(context.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_vd_item_gyfs)).setTextColor(context.getResources().getColor(R.color.c666666));
        } else if (item.getStatus() == 0) {
            ((TextView) helper.getView(R.id.tv_vd_item_cpmc)).setTextColor(context.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_vd_item_sccj)).setTextColor(context.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_vd_item_gyfs)).setTextColor(context.getResources().getColor(R.color.ce67e72));

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DrugRecordBean bean = (DrugRecordBean) adapter.getData().get(position);
        // Only the extra key differs: "RecordBean_Look" for status 1, "RecordBean_Look_Storage"
        // for any other status.
        if (bean.getStatus() == 1) {
            Intent intent = new Intent(context, AddVeterinaryDrugs.class);
            intent.putExtra("RecordBean_Look", bean);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AddVeterinaryDrugs.class);
            intent.putExtra("RecordBean_Look_Storage", bean);
            context.startActivity(intent);
        }
    }
}
