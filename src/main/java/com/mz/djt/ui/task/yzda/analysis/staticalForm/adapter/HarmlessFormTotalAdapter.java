/*
 * Binds harmless form total records into five-column rows. Animal type and unit go through
 * MapConstants' display lookups, and the unqualified, before-slaughter unqualified and sync
 * unqualified quantities appear as numbers. The adapter registers itself as its own item click
 * listener.
 */
package com.mz.djt.ui.task.yzda.analysis.staticalForm.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.HarmlessFormTotalBean;
import com.mz.djt.constants.MapConstants;

public class HarmlessFormTotalAdapter extends BaseQuickAdapter<HarmlessFormTotalBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

  private Context context;

  public HarmlessFormTotalAdapter(Context context, @LayoutRes int layoutResId) {
    super(layoutResId);
    this.context = context;
    setOnItemClickListener(this);
  }

  @Override
  protected void convert(BaseViewHolder helper, HarmlessFormTotalBean item) {
    // This adapter uses the produce-form row ids, so the three unqualified counts land in the num,
    // quality and notQuality columns, in that order.
    helper.setText(R.id.tv_produce_form_animal, MapConstants.getAnimalSecondType(item.getAnimalType()));
    helper.setText(R.id.tv_produce_form_unit, MapConstants.getUnitValue(item.getUnit()));
    helper.setText(R.id.tv_produce_form_num, String.valueOf(item.getUnqualifiedQuantity()));
    helper.setText(R.id.tv_produce_form_quality, String.valueOf(item.getBeforeSlaughterUnqualifiedQuantity()));
    helper.setText(R.id.tv_produce_form_notQuality, String.valueOf(item.getSync_unqualified_quantity()));
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
  }
}
