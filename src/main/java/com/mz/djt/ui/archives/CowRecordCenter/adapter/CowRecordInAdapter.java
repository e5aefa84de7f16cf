/*
 * Binds each CowRecordInOutBean to a list row showing the cow number and text labels for its
 * diagnosis and immunization counts, then routes taps to other screens. The user role, read once
 * from preferences, decides what a row shows and which extras a tap sends. A row tap opens
 * CowRecordCheckActivity with the inner cow record, its id and a role-based type. For farm roles,
 * the row image opens one of two harmless-treatment screens, chosen by the "harmlessWay"
 * configuration value.
 */
package com.mz.djt.ui.archives.CowRecordCenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.CowRecordInOutBean;
import com.mz.djt.bean.HandleBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.ui.archives.CowRecordCenter.CowHarmlessActivity;
import com.mz.djt.ui.archives.CowRecordCenter.CowHarmlessFocusActivity;
import com.mz.djt.ui.archives.CowRecordCenter.CowRecordCheckActivity;
import com.mz.djt.utils.PreferencesUtil;

public class CowRecordInAdapter extends BaseQuickAdapter<CowRecordInOutBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private HandleBean bean;
    /**
     * Used both to build the intents and to start the activities.
     */
    private Context context;
    /**
     * Field initializers run before the constructor body, so the role is fixed for the adapter's
     * lifetime.
     */
    private int role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));

    public CowRecordInAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        // Registers this adapter as its own row listener, so onItemClick below handles every row
        // tap.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, CowRecordInOutBean item) {
        helper.setText(R.id.tv_cowRecordIn_item_cowNum, item.getCowRecord().getCow_number());
        // Counts 0 to 3 map to fixed labels and anything above 3 to "其他". At most one check
        // matches; for example, a count of 2 only hits the third check. A negative count matches
        // none and leaves the text a recycled row last held.
        if (item.getDiagnosisCount() == 0) {
            helper.setText(R.id.tv_cowRecordIn_item_clinic, "未诊疗");
        }
        if (item.getDiagnosisCount() == 1) {
            helper.setText(R.id.tv_cowRecordIn_item_clinic, "一诊");
        }
        if (item.getDiagnosisCount() == 2) {
            helper.setText(R.id.tv_cowRecordIn_item_clinic, "二诊");
        }
        if (item.getDiagnosisCount() == 3) {
            helper.setText(R.id.tv_cowRecordIn_item_clinic, "三诊");
        }
        if (item.getDiagnosisCount() > 3) {
            helper.setText(R.id.tv_cowRecordIn_item_clinic, "其他");
        }

        // Same mapping as the diagnosis label, applied to the immunization count.
        if (item.getImmunizationCount() == 0) {
            helper.setText(R.id.tv_cowRecordIn_item_immune, "未免疫");
        }
        if (item.getImmunizationCount() == 1) {
            helper.setText(R.id.tv_cowRecordIn_item_immune, "一免");
        }
        if (item.getImmunizationCount() == 2) {
            helper.setText(R.id.tv_cowRecordIn_item_immune, "二免");
        }
        if (item.getImmunizationCount() == 3) {
            helper.setText(R.id.tv_cowRecordIn_item_immune, "三免");
        }
        if (item.getImmunizationCount() > 3) {
            helper.setText(R.id.tv_cowRecordIn_item_immune, "其他");
        }

        // Official vets see no image, and farm staff and managers get a clickable one. Any other
        // role leaves visibility as the layout or the previous binding set it.
        if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
            helper.setVisible(R.id.iv_xiao_img, false);
        } else if (role == RoleEnum.FARM_STAFF.getRoleCode() || role == RoleEnum.FARM_MANAGER.getRoleCode() ) {
            helper.setVisible(R.id.iv_xiao_img, true);
            helper.addOnClickListener(R.id.iv_xiao_img);
            helper.setOnClickListener(R.id.iv_xiao_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // The configuration entry must hold an Integer for this cast. A value of 1
                    // opens the focus screen and any other value opens the per-cow screen.
                    if(((int)MapConstants.getConfigurationMap().get("harmlessWay"))==1){
                        intent= new Intent(context, CowHarmlessFocusActivity.class);
                    }else{
                        intent= new Intent(context, CowHarmlessActivity.class);
                    }

                    // Sends the item captured when this row was bound.
                    intent.putExtra("cowBean", item);
                    context.startActivity(intent);
                }
            });
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // A null data entry ignores the tap.
        if (getData().get(position) != null) {
            // The extra holds the inner cow record, not the wrapper bean.
            bundle.putSerializable("CowRecordInOutBean", ((CowRecordInOutBean) adapter.getItem(position)).getCowRecord());
            bundle.putInt("index", 1);
            bundle.putInt("id", getData().get(position).getCowRecord().getId());
            // Farm roles get type 1 and official vets type 2; any other role sends no type extra.
            if (role == RoleEnum.FARM_MANAGER.getRoleCode() ||role== RoleEnum.FARM_STAFF.getRoleCode() ) {
                bundle.putInt("type", 1);
            } else if (role == RoleEnum.OFFICIAL_VET.getRoleCode()) {
                bundle.putInt("type", 2);
            }
            Intent intent = new Intent(context, CowRecordCheckActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
