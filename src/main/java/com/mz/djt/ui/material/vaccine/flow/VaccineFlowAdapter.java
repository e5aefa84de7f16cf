/*
 * Renders one row per RetailVaccineFlowBean and opens a details screen on tap, both steered by the
 * list status given at construction. convert fills the number column according to the user role
 * read from preferences, then fills in the name, the quantity with its unit label and the
 * formatted date. It shows a coloured signing state only for status 4. onItemClick picks the
 * target activity from the same status, so the constructor value and the click routing must agree.
 */
package com.mz.djt.ui.material.vaccine.flow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.RetailVaccineFlowBean;
import com.mz.djt.constants.RetailVaccineConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.ui.material.vaccine.details.CollarDetailsActivity;
import com.mz.djt.ui.material.vaccine.details.RetailVaccineDetailsActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.PreferencesUtil;

public class VaccineFlowAdapter extends BaseQuickAdapter<RetailVaccineFlowBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Fixed for the adapter's life; it selects both the status cell logic in convert and the
     * activity opened in onItemClick.
     */
    private int status ;

    VaccineFlowAdapter(int status) {
        super(R.layout.item_retail_vaccine_flow_list);
        // The adapter registers itself as its own click listener, so every row tap goes to
        // onItemClick below.
        setOnItemClickListener(this);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, RetailVaccineFlowBean item) {

        // The role is read from preferences on every bind, and Integer.valueOf throws
        // NumberFormatException if the stored text is not an integer. Town watchers see the
        // vaccine user name and city watchers the local-in name; other roles leave the number view
        // as it is.
        int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        if (role == RoleEnum.TOWN_WATCHER.getRoleCode()) {
            helper.setText(R.id.number, item.getVacUserName());
        } else if (role == RoleEnum.CITY_WATCHER.getRoleCode()) {
            helper.setText(R.id.number, item.getLocalInName());
        }

        helper.setText(R.id.vaccine_type, item.getItemName());
        // Quantity and unit label are joined as text, so a quantity of 20 with unit label "X"
        // shows as "20X".
        helper.setText(R.id.quantity, item.getQuantity()+RetailVaccineConstants.getVaccineUnitValue(item.getUnit()));
        helper.setText(R.id.date, "发放日期："+ DateUtil.getYYYY_MM_DD(item.getTransDate()));

        // Only status 4 sets the status cell: item status 1 gets the received text in
        // colorPrimary, and any other value gets the pending text in red.
        switch (status) {
            case 4:
                if (item.getStatus() == 1) {
                    helper.setText(R.id.status, "已签收");
                    ((TextView)helper.getView(R.id.status)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    helper.setText(R.id.status, "待签收");
                    ((TextView)helper.getView(R.id.status)).setTextColor(Color.RED);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        Intent intent = null;
        // Status 4 passes both the status and the tapped bean, and status 5 passes only the
        // status. Status 3 opens the collar screen with no extras, and any other status ignores
        // the tap.
        if (status == 4) {
            intent = new Intent(mContext, RetailVaccineDetailsActivity.class);
            intent.putExtra("status", status);
            intent.putExtra("vaccineFlowBean", (Parcelable) adapter.getItem(position));
            mContext.startActivity(intent);
        } else if (status == 3) {
            intent = new Intent(mContext, CollarDetailsActivity.class);
            mContext.startActivity(intent);
        } else if (status == 5) {
            intent = new Intent(mContext, RetailVaccineDetailsActivity.class);
            intent.putExtra("status", status);
            mContext.startActivity(intent);
        }
    }
}
