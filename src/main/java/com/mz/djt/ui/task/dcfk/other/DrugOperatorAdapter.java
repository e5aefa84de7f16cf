/*
 * Binds drug-business supervision records to list rows, showing the inspector, the enterprise
 * name, a status label from MapConstants and the creation date. The status also sets the text
 * color: 0 is red and 1 uses c289ED7. Tapping a row sends the whole record to
 * SupervisionDrugOperatorActivity with startActivityForResult, so the hosting BaseActivity
 * receives that screen's result under request code 200.
 */
package com.mz.djt.ui.task.dcfk.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.SupervisionAnimalDrugManageBusiness;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.DateUtil;

public class DrugOperatorAdapter extends BaseQuickAdapter<SupervisionAnimalDrugManageBusiness, BaseViewHolder> implements
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Typed as BaseActivity so that startActivityForResult can be called on it.
     */
    private BaseActivity mContext;

    DrugOperatorAdapter(Context context) {
        super(R.layout.item_supervision_gov_list);
        // Any context that is not a BaseActivity throws ClassCastException here.
        mContext = (BaseActivity) context;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupervisionAnimalDrugManageBusiness item) {
        // Null names are shown as empty strings; the inspector label is always written.
        helper.setText(R.id.user_name, "检查人：" + (item.getUserName() != null ? item.getUserName() : ""));
        helper.setText(R.id.farm_name, item.getEnterpriseName() != null ? item.getEnterpriseName() : "");

        helper.setText(R.id.item_status, MapConstants.getNewSuperviseStatus(item.getStatus()));
        helper.setText(R.id.item_date, DateUtil.getYYYY_MM_DD(item.getCreatedAt()));


        if (item.getStatus() == 0) {
            ((TextView) helper.getView(R.id.item_status)).setTextColor(Color.RED);
        } else if (item.getStatus() == 1) {
            ((TextView) helper.getView(R.id.item_status)).setTextColor(mContext.getResources().getColor(R.color.c289ED7));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

        SupervisionAnimalDrugManageBusiness item = (SupervisionAnimalDrugManageBusiness) adapter.getItem(i);
        Intent intent = new Intent(mContext, SupervisionDrugOperatorActivity.class);
        // The whole record is passed under the key drugOperDuChaBean, which requires the bean to
        // be Serializable or Parcelable.
        intent.putExtra("drugOperDuChaBean", item);
        // The result returns to the activity passed in as context, under request code 200.
        mContext.startActivityForResult(intent, 200);
    }
}
