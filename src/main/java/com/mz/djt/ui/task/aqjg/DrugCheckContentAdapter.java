/*
 * Shows each supervision check item as a titled row with a switch. When the adapter is built with
 * enable true, it writes the switch state back into the item's is_ok as 1 (on) or 0 (off). Row
 * taps reach onItemClick, which does nothing, so the switch is the only input.
 */
package com.mz.djt.ui.task.aqjg;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.SupervisionCheckContentBean;

public class DrugCheckContentAdapter extends BaseQuickAdapter<SupervisionCheckContentBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{

    private Context mContext;
    private boolean mEnable;

    DrugCheckContentAdapter(Context context, boolean enable) {
        super(R.layout.item_drug_check_content);
        this.mContext = context;
        this.setOnItemClickListener(this);
        mEnable = enable;
    }

    @Override
    protected void convert(BaseViewHolder helper, SupervisionCheckContentBean item) {
        helper.setText(R.id.text_col_title, item.getName());
        // When the adapter is disabled, no listener is attached and items keep their loaded is_ok
        // values.
        helper.getView(R.id.content_switch).setEnabled(mEnable);
        if(mEnable){
            ((Switch) helper.getView(R.id.content_switch)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked) {
                    item.setIs_ok(1);
                } else {
                    item.setIs_ok(0);
                }
            });
        }
        // Any is_ok other than 1, such as 0, shows the switch as off.
        if (item.getIs_ok() == 1) {
            helper.setChecked(R.id.content_switch, true);
        } else {
            helper.setChecked(R.id.content_switch, false);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
