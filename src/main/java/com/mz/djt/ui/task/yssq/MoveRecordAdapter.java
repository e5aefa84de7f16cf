/*
 * Binds each MoveRecordBean to one list row and opens MoveRecordMainActivity with the tapped
 * record. The constructor registers the adapter as its own item-click listener. convert picks the
 * type text and quantity format from product_type, and the label and colour from status. It shows
 * a date header only when a row's day differs from the previous row's day.
 */
package com.mz.djt.ui.task.yssq;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.MoveRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.utils.DateUtil;

public class MoveRecordAdapter extends BaseQuickAdapter<MoveRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Used to resolve status colours and to start the detail activity.
     */
    private Context context;

    public MoveRecordAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, MoveRecordBean item) {

        // Product type 1 shows the quantity truncated to an integer, so 3.7 shows as "3"; other
        // types show the full value, "3.7".
        String countStr = item.getProduct_type() == 1 ? String.valueOf((int) item.getQuantity()) : String.valueOf(item.getQuantity());

        holder.setText(R.id.tv_moverecord_item_farmname, item.getCompany_name() != null ? item.getCompany_name() : "");
        holder.setText(R.id.tv_moverecord_item_num, item.getNumber() != null ? item.getNumber() : "");
        // Type 1 names the animal's third type; other types look up breed_third_type, as an
        // Integer key, in the collect production map.
        holder.setText(R.id.tv_moverecord_item_type, item.getProduct_type() == 1 ? MapConstants.getAnimalThreedType(item.getBreed_third_type()) : (CharSequence) MapConstants.getCollectProductionMap().get(Integer.valueOf(item.getBreed_third_type())));
        holder.setText(R.id.tv_moverecord_item_count, countStr + MapConstants.getUnitValue(item.getUnit()));
        // treat_reason is converted to an int before being mapped to a reason text.
        holder.setText(R.id.tv_moverecord_item_handlewhy, MapConstants.getHarmlessDeath(Integer.valueOf(item.getTreat_reason()).intValue()));
        holder.setText(R.id.tv_moverecord_item_sbdate, DateUtil.getYYYY_MM_DD(item.getDate()));
        holder.setText(R.id.tv_moverecord_item_address, item.getCompany_address() != null ? item.getCompany_address() : "");
        holder.setText(R.id.tv_moverecord_item_anim, item.getProduct_type() == 1 ? "动物" : "产品");

        if (item.getStatus() == 1) {
            holder.setText(R.id.tv_status, "待处理");
            holder.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.up));
        } else if (item.getStatus() == 2) {
            holder.setText(R.id.tv_status, "已完成");
            holder.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.colorPrimary));
        }
        String beforPickupTime = "";//获取上一条数据的日期
        // The previous row is found through indexOf, which returns the first equal bean in the
        // data. Example: days 5, 5, 6 show headers only on the first and third rows.
        if (getData().indexOf(item) - 1 >= 0) {
            beforPickupTime = DateUtil.getYYYY_MM_DD(getData().get(getData().indexOf(item) - 1).getDate());
        }
        String pickupTime = DateUtil.getYYYY_MM_DD(item.getDate());//获取当前条的日期
        if (!beforPickupTime.equals(pickupTime)) {
            holder.setText(R.id.tv_moverecord_item_date, DateUtil.getYYYY_MM_DD(item.getDate()));
            holder.getView(R.id.tv_moverecord_item_date).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_moverecord_item_date).setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The record is passed whole as the "MoveRecordBean" extra, so the bean type must be one
        // putExtra accepts.
        MoveRecordBean bean = (MoveRecordBean) adapter.getData().get(position);
        Intent intent = new Intent(context, MoveRecordMainActivity.class);
        intent.putExtra("MoveRecordBean", bean);
        context.startActivity(intent);
    }
}
