/*
 * Lists produce area records and opens ProduceAreaFormDetailActivity for the tapped one, passing
 * the record's id in the "id" extra. convert maps the animal type code to display text through
 * MapConstants. It then shows the owner, the total quantity and the qualified and unqualified
 * counts.
 */
package com.mz.djt.ui.task.yzda.analysis.staticalForm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.ProduceAreaBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.task.yzda.analysis.staticalForm.ProduceAreaFormDetailActivity;

public class ProduceFormListDetailAdapter extends BaseQuickAdapter<ProduceAreaBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private Context context;

    public ProduceFormListDetailAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        // Self-registration sends every row tap to onItemClick; the adapter keeps no other click
        // state.
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, ProduceAreaFormDetailActivity.class);
        // getItem returns the bean at the tapped position, and its id is the only data passed to
        // the detail screen.
        intent.putExtra("id",  ((ProduceAreaBean) adapter.getItem(position)).getId());
        context.startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProduceAreaBean item) {
        // The animal type is mapped through MapConstants, whereas the produce totals adapter shows
        // the stored value directly.
        helper.setText(R.id.tv_form_animal_kind, MapConstants.getAnimalSecondType(item.getAnimal_type()));
        helper.setText(R.id.tv_form_owner, item.getOwner());
        helper.setText(R.id.tv_form_checkNum, String.valueOf(item.getQuantity()));
        helper.setText(R.id.tv_form_quality, String.valueOf(item.getQualified_quantity()));
        helper.setText(R.id.tv_form_not_quality, String.valueOf(item.getUnqualified_quantity()));
    }
}
