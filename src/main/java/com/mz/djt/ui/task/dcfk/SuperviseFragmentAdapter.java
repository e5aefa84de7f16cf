/*
 * Binds each SuperviseRecordBean to one row: the supervisor name after a label, the farm name, the
 * status text from MapConstants, the update date formatted by DateUtil, and a status colour.
 * Tapping a row opens SupervisionDetailsActivity for that record. The constructor registers the
 * adapter as its own item click listener, so callers need not set one.
 */
package com.mz.djt.ui.task.dcfk;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.SuperviseRecordBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.SupervisionStatusEnum;
import com.mz.djt.utils.DateUtil;

public class SuperviseFragmentAdapter extends BaseQuickAdapter<SuperviseRecordBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    public SuperviseFragmentAdapter(Context context, @LayoutRes int layoutResId){
        super(layoutResId);
        this.context=context;
        setOnItemClickListener(this);
    }


    @Override
    protected void convert(BaseViewHolder helper, SuperviseRecordBean item) {
        // A null supervisor or farm name is shown as an empty string.
        helper.setText(R.id.tv_supervise_item_name,"监督人："+(item.getUser_name()!=null?item.getUser_name():""));
        helper.setText(R.id.tv_supervise_item_farm,item.getFarm_name()!=null?item.getFarm_name():"");
        helper.setText(R.id.tv_supervise_item_status,MapConstants.getSuperviseStatus(item.getStatus()));
        helper.setText(R.id.tv_supervise_item_data,DateUtil.getYYYY_MM_DD(item.getUpdated_at()));
        // The status is compared with three SupervisionStatusEnum values: uncommitted is drawn
        // red, and the other two take colours from resources.
        if (item.getStatus()==SupervisionStatusEnum.UNCOMMITTED.getValue()){
            ((TextView)helper.getView(R.id.tv_supervise_item_status)).setTextColor(Color.RED);
        }else if(item.getStatus()==SupervisionStatusEnum.STAY_APPROVE.getValue()){
            ((TextView)helper.getView(R.id.tv_supervise_item_status)).setTextColor(context.getResources().getColor(R.color.c289ED7));
        }else if (item.getStatus()==SupervisionStatusEnum.CONFIRMED.getValue()){
            ((TextView)helper.getView(R.id.tv_supervise_item_status)).setTextColor(context.getResources().getColor(R.color.c3AD286));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SuperviseRecordBean superviseRecordBean= (SuperviseRecordBean) adapter.getItem(position);
        // Passes the record's id and false, using the adapter's inherited mContext rather than the
        // context field.
        SupervisionDetailsActivity.actionStart(mContext,superviseRecordBean.getId(),false);

    }

}
