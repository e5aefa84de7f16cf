/*
 * List adapter for sample-inspection rows. It writes four fixed strings into each row, and any row
 * tap opens SampleInspectionDetailActivity.
 */
package com.mz.djt.ui.task.cjjl.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.InspectionBean;
import com.mz.djt.ui.task.cjjl.SampleInspectionDetailActivity;

public class SampleInspectionAdapter extends BaseQuickAdapter<InspectionBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private Context context;

    public SampleInspectionAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        // The adapter registers itself as its own click listener, so clicks work without the
        // activity setting one.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectionBean item) {
        // The texts are constants, and the InspectionBean item is not read.
        helper.setText(R.id.medicine_name, "AS13243");
        helper.setText(R.id.medicine_no, "XX药");
        helper.setText(R.id.medicine_quantity, "合格");
        helper.setText(R.id.medicine_type, "2019-01-01");

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position is ignored: every row opens the same detail screen, with no extras in the
        // Intent.
        context.startActivity(new Intent(context, SampleInspectionDetailActivity.class));
    }
}
