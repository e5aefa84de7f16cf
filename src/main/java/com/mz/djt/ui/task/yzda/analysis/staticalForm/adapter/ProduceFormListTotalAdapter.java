/*
 * Binds produce total records into five-column rows. Animal type and unit are shown exactly as the
 * bean holds them, followed by the quantity and the qualified and unqualified counts.
 */
package com.mz.djt.ui.task.yzda.analysis.staticalForm.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.ProduceTotalBean;

public class ProduceFormListTotalAdapter extends BaseQuickAdapter<ProduceTotalBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

  private Context context;

  public ProduceFormListTotalAdapter(Context context, @LayoutRes int layoutResId) {
    super(layoutResId);
    this.context = context;
    setOnItemClickListener(this);
  }

  @Override
  protected void convert(BaseViewHolder helper, ProduceTotalBean item) {
    // Animal type and unit get no MapConstants lookup here, so whatever string the bean carries is
    // displayed as is.
    helper.setText(R.id.tv_produce_form_animal, item.getAnimal_type());
    helper.setText(R.id.tv_produce_form_unit, item.getUnit());
    // Counts are passed through String.valueOf so setText treats them as text and not as resource
    // ids.
    helper.setText(R.id.tv_produce_form_num, String.valueOf(item.getQuantity()));
    helper.setText(R.id.tv_produce_form_quality, String.valueOf(item.getQualified_quantity()));
    helper.setText(R.id.tv_produce_form_notQuality, String.valueOf(item.getUnqualified_quantity()));
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
  }
}
