/*
 * Binds each enterprise to a row showing its name, legal person and area, and puts "未知" in place
 * of any field that is null; the caller supplies the row layout.
 */
package com.mz.djt.ui.druggovqual.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.EnterpryBensinesBean;

/**
 * 药监局选择企业
 */

public class DrugGovAdapter extends BaseQuickAdapter<EnterpryBensinesBean,BaseViewHolder> {

    private Context context;

    public DrugGovAdapter(Context context,@LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpryBensinesBean item) {
        // The view ids carry medicine_ names but receive enterprise fields: name, legal person,
        // then area.
        helper.setText(R.id.medicine_name,item.getEnterpriseName() != null ? item.getEnterpriseName() : "未知");
        helper.setText(R.id.medicine_no,item.getLegalPersion() != null ? item.getLegalPersion() : "未知");
        helper.setText(R.id.medicine_quantity,item.getAreaName() != null ? item.getAreaName() : "未知");

    }
}
