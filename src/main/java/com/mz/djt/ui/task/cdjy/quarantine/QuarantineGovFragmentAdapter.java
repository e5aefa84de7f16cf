/*
 * Draws the rows of the government-side quarantine list and opens the details screen on tap. Both
 * the status text and its colour come from MapConstants by status value, and an icon marks each
 * row with one of two certificate images.
 */
package com.mz.djt.ui.task.cdjy.quarantine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.QuarantineFarmListBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.QuarantineConstants;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.DateUtil;

public class QuarantineGovFragmentAdapter extends BaseQuickAdapter<QuarantineFarmListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    QuarantineGovFragmentAdapter(Context context) {
        super(R.layout.item_quarantine_gov);
        setOnItemClickListener(this);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuarantineFarmListBean item) {
        String number = item.getNumber();
        // A null number or a null owner shows as empty text.
        helper.setText(R.id.item_number, number == null ? "" : number);
        helper.setText(R.id.item_owner, item.getOwner() == null ? "" : item.getOwner());
        helper.setText(R.id.item_status, MapConstants.getQuarantineResult(item.getStatus()));
        ((TextView) helper.getView(R.id.item_status)).setTextColor(MapConstants.getQuarantineStatusTextColor(mContext, item.getStatus()));
        helper.setText(R.id.quantity, item.getApplyQuantity() + " " + MapConstants.getUnitValue(item.getUnit()));
        helper.setText(R.id.item_date, DateUtil.getYYYY_MM_DD(item.getApplyDate()));//日期
        // A certLocal of 2 or 3 selects cert_b; every other value, including 0 and 1, selects
        // cert_a.
        helper.setImageResource(R.id.icon_a_b, item.getCertLocal() == 3 || item.getCertLocal() == 2 ? R.drawable.cert_b : R.drawable.cert_a);//A证还是B证
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // mContext must be a BaseActivity because it is cast. Request code NEED_REFRESH is what
        // QuarantineCenterGovActivity handles to reload all tabs. "fromFarm" false marks the
        // government-side entry.
        Intent intent = new Intent(mContext, MVPQuarantineDetailsActivity.class);//准备跳转页面
        intent.putExtra("fromFarm", false);
        intent.putExtra("quarantineId", getItem(position).getId());
        ((BaseActivity)mContext).startActivityForResult(intent, QuarantineConstants.NEED_REFRESH);
    }

}
