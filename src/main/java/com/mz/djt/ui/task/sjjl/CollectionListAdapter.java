/*
 * Binds each CollectionBean to a list row and opens the detail screen when a row is tapped. Row
 * text comes from the bean and from lookup tables in MapConstants. The date is shown only when it
 * differs from the previous record's date, so consecutive records sharing a day appear under one
 * date label. The record status picks both the text colour and the extra key under which the bean
 * is handed to CollectRecordDetailActivity.
 */
package com.mz.djt.ui.task.sjjl;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.CollectionBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.utils.DateUtil;

public class CollectionListAdapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Used to start the detail activity; the colours are read through the base adapter's mContext.
     */
    private Context context;

    public CollectionListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        // The adapter handles its own item clicks, so the list screen does not set a listener.
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean item) {
        helper.setText(R.id.tv_collection_source, item.getSource_name() != null ? item.getSource_name() : "");
        // Unit 7 keeps the fractional quantity. Any other unit drops the fraction by casting to
        // int, so a quantity of 2.5 shows as "2" there and as "2.5" under unit 7.
        helper.setText(R.id.tv_collection_quantity, item.getUnit() == 7 ? item.getQuantity() + "" : (int) item.getQuantity() + "");
        CharSequence productTypeStr = "";
        // Product type 1 uses the animal type table. Every other type looks up the code in the
        // collect-production map by its Integer value.
        if (item.getProduct_type() == 1) {
            productTypeStr = MapConstants.getAnimalThreedType(item.getBreed_third_type());
        } else {
            productTypeStr = (CharSequence) MapConstants.getCollectProductionMap().get(Integer.valueOf(item.getBreed_third_type()));
        }

        helper.setText(R.id.tv_collection_type, productTypeStr);
        helper.setText(R.id.tv_collection_reason, MapConstants.getHarmlessDeath(item.getDeath_reason()));

        // 与上一条日期相同时隐藏日期
        String date = DateUtil.getYYYY_MM_DD(item.getDate());
        // indexOf returns the first element equal to this item, and getData holds only the
        // records, without the header view. The first record has no predecessor, so it always
        // shows its date.
        int prePosition = this.getData().indexOf(item) - 1;
        String preDate = "";
        if (prePosition >= 0) {
            preDate = DateUtil.getYYYY_MM_DD(getData().get(prePosition).getDate());
        }
        if (!preDate.equals(date)) {
            helper.setText(R.id.tv_collection_date, DateUtil.getYYYY_MM_DD(item.getDate()));
            helper.getView(R.id.tv_collection_date).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_collection_date).setVisibility(View.GONE);
        }

        // Status 1 rows use the c666666 colour and all other statuses the ce67e72 colour, matching
        // the split in onItemClick.
        if (item.getStatus() == 1) {
            ((TextView) helper.getView(R.id.tv_collection_source)).setTextColor(mContext.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_collection_quantity)).setTextColor(mContext.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_collection_type)).setTextColor(mContext.getResources().getColor(R.color.c666666));
            ((TextView) helper.getView(R.id.tv_collection_reason)).setTextColor(mContext.getResources().getColor(R.color.c666666));
        } else {
            ((TextView) helper.getView(R.id.tv_collection_source)).setTextColor(mContext.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_collection_quantity)).setTextColor(mContext.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_collection_type)).setTextColor(mContext.getResources().getColor(R.color.ce67e72));
            ((TextView) helper.getView(R.id.tv_collection_reason)).setTextColor(mContext.getResources().getColor(R.color.ce67e72));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CollectionBean recordBean = (CollectionBean) adapter.getData().get(position);
        Intent intent = new Intent(context, CollectRecordDetailActivity.class);
        // Status 1 sends the bean as "RecordBean_Look", and any other status as
        // "RecordBean_Look_Storage".
        if (recordBean.getStatus() == 1) {
            intent.putExtra("RecordBean_Look", recordBean);
        } else {
            intent.putExtra("RecordBean_Look_Storage", recordBean);
        }
        context.startActivity(intent);
    }
}
