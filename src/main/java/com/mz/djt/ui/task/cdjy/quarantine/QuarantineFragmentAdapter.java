/*
 * Draws the rows of the farm-side quarantine list and opens the details screen when a row is
 * tapped. convert fills in the number, the quantity with its unit name, the application date and
 * the status text, and picks the status colour from BreedReportsStatus values. The constructor
 * registers the adapter as its own row click listener.
 */
package com.mz.djt.ui.task.cdjy.quarantine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.QuarantineFarmListBean;
import com.mz.djt.constants.BreedReportsStatus;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.QuarantineConstants;
import com.mz.djt.utils.DateUtil;

public class QuarantineFragmentAdapter extends BaseQuickAdapter<QuarantineFarmListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Used to look up colour resources and as the activity that starts the details screen.
     */
    private Context context;

    public QuarantineFragmentAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuarantineFarmListBean item) {
        // A null number shows the label with nothing after it.
        helper.setText(R.id.tv_quarantine_item_num, "编号：" + (item.getNumber() != null ? item.getNumber() : ""));
        helper.setText(R.id.tv_quarantine_item_count, "数量：" + item.getApplyQuantity() + " " + MapConstants.getUnitValue(item.getUnit()));
        helper.setText(R.id.tv_quarantine_item_date, DateUtil.getYYYY_MM_DD(item.getApplyDate()));

        helper.setText(R.id.tv_quarantine_item_Result, MapConstants.getQuarantineResult(item.getStatus()));
        // The status colour is chosen in this order: REJECT gives black, NO_LICENSE or DISAPPROVE
        // gives the cbbb colour, UNCOMMITTED gives the c08A9F9 colour, and STAY_APPROVE gives red.
        // Any other status gets the c3AD286 colour.
        if (BreedReportsStatus.REJECT.getValue() == item.getStatus()) {
            ((TextView) helper.getView(R.id.tv_quarantine_item_Result)).setTextColor(Color.BLACK);
        } else if (BreedReportsStatus.NO_LICENSE.getValue() == item.getStatus() || BreedReportsStatus.DISAPPROVE.getValue() == item.getStatus()) {
            ((TextView) helper.getView(R.id.tv_quarantine_item_Result)).setTextColor(context.getResources().getColor(R.color.cbbb));
        } else if (BreedReportsStatus.UNCOMMITTED.getValue() == item.getStatus()) {
            ((TextView) helper.getView(R.id.tv_quarantine_item_Result)).setTextColor(context.getResources().getColor(R.color.c08A9F9));
        } else if (BreedReportsStatus.STAY_APPROVE.getValue() == item.getStatus()) {
            ((TextView) helper.getView(R.id.tv_quarantine_item_Result)).setTextColor(Color.RED);
        } else {
            ((TextView) helper.getView(R.id.tv_quarantine_item_Result)).setTextColor(context.getResources().getColor(R.color.c3AD286));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // context must be a QuarantineCenterActivty because it is cast for startActivityForResult.
        // Request code NEED_REFRESH lets that activity react on return. "fromFarm" true marks the
        // farm-side entry.
        Intent intent = new Intent(context, MVPQuarantineDetailsActivity.class);//准备跳转页面
        intent.putExtra("fromFarm", true);
        getItem(position).getId();
        // The bean of the tapped row supplies the id sent under quarantineId.
        intent.putExtra("quarantineId", getItem(position).getId());
        ((QuarantineCenterActivty) context).startActivityForResult(intent, QuarantineConstants.NEED_REFRESH);
    }
}
