/*
 * Binds GoverBean items into rows of three text views: the run status mapped through
 * MapConstants.getRunStates, then the dry and liquid used quantities. A null run-state mapping
 * shows an empty string. The adapter registers itself as its own item-click listener, and its
 * click handler does nothing.
 */
package com.mz.djt.ui.task.yzda.analysis.staticalForm;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.GoverBean;
import com.mz.djt.constants.MapConstants;

public class ScreenPlaceAdapter extends BaseQuickAdapter<GoverBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
 
    private Context context;
 
    public ScreenPlaceAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
 
        this.setOnItemClickListener(this);
    }
 
    @Override
    protected void convert(BaseViewHolder helper, GoverBean item) {
 
        helper.setText(R.id.tv_other_item_mc, MapConstants.getRunStates(item.getRun_status())!=null?MapConstants.getRunStates(item.getRun_status()):"");
        // String.valueOf returns a non-null string, so the quantity's text form is always what
        // gets shown.
        helper.setText(R.id.tv_other_item_sl,String.valueOf(item.getDry_used_quantity())
                != null?String.valueOf(item.getDry_used_quantity()):"");
        helper.setText(R.id.tv_other_item_gmrq,String.valueOf(item.getLiquid_used_quantity())
                != null?String.valueOf(item.getLiquid_used_quantity()):"");
    }
 
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
