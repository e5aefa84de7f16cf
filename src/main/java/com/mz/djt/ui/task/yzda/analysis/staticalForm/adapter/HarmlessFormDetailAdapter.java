/*
 * Binds harmless form detail records to list rows and opens a detail screen for the tapped record.
 * convert fills each row from one HarmlessFormDetailBean, shortening long report numbers and
 * showing the admission, before-slaughter and sync harmless numbers only when their ids are set.
 * onItemClick sends the record's id to HarmlessFormDetailActivity under the extra key "id".
 */
package com.mz.djt.ui.task.yzda.analysis.staticalForm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mz.djt.R;
import com.mz.djt.bean.HarmlessFormDetailBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.task.yzda.analysis.staticalForm.HarmlessFormDetailActivity;

public class HarmlessFormDetailAdapter extends BaseQuickAdapter<HarmlessFormDetailBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

  /**
   * Context used both to build the detail Intent and to start it.
   */
  private Context context;

  public HarmlessFormDetailAdapter(Context context, @LayoutRes int layoutResId) {
    super(layoutResId);
    this.context = context;
    setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The tapped row's bean is fetched by position, and only its id travels to the detail screen.
    Intent intent = new Intent(context, HarmlessFormDetailActivity.class);
    intent.putExtra("id",  ((HarmlessFormDetailBean) adapter.getItem(position)).getId());
    context.startActivity(intent);
  }

  @Override
  protected void convert(BaseViewHolder helper, HarmlessFormDetailBean item) {
    // The animal type code goes through MapConstants' lookup, so the row shows its display text
    // rather than the raw value.
    helper.setText(R.id.tv_total_form_1, MapConstants.getAnimalSecondType(item.getAnimal_type()));
    // Report numbers longer than 7 characters are cut to the first character plus the last 7. For
    // example, "A123456789" (10 characters) becomes "A" + substring(3, 10), giving "A3456789".
    // Numbers of 7 characters or fewer show in full.
    if(item.getReport_number().length() > 7){
      helper.setText(R.id.tv_total_form_2, item.getReport_number().substring(0, 1) + item.getReport_number().substring(item.getReport_number().length() - 7, item.getReport_number().length()));
    } else {
      helper.setText(R.id.tv_total_form_2, item.getReport_number());
    }
    // Each harmless number is shown only when its id is nonzero. The GONE branch is needed because
    // row views are recycled and would otherwise keep a previous row's visibility and text.
    if(item.getAdmission_harmless_id() != 0) {
      helper.getView(R.id.tv_total_form_31).setVisibility(View.VISIBLE);
      helper.setText(R.id.tv_total_form_31, item.getAdmission_harmless_number());
    } else {
      helper.getView(R.id.tv_total_form_31).setVisibility(View.GONE);
    }
    if(item.getBefore_slaughter_harmless_id() != 0) {
      helper.getView(R.id.tv_total_form_32).setVisibility(View.VISIBLE);
      helper.setText(R.id.tv_total_form_32, item.getBefore_slaughter_harmless_number());
    } else {
      helper.getView(R.id.tv_total_form_32).setVisibility(View.GONE);
    }
    if(item.getSync_slaughter_harmless_id() != 0) {
      helper.getView(R.id.tv_total_form_33).setVisibility(View.VISIBLE);
      helper.setText(R.id.tv_total_form_33, item.getSync_slaughter_harmless_number());
    } else {
      helper.getView(R.id.tv_total_form_33).setVisibility(View.GONE);
    }
    // Quantities are passed through String.valueOf so setText uses its text overload and not the
    // one that takes a string resource id.
    helper.setText(R.id.tv_total_form_4, String.valueOf(item.getUnqualified_quantity()));
    helper.setText(R.id.tv_total_form_5, String.valueOf(item.getBefore_slaughter_unqualified_quantity()));
    helper.setText(R.id.tv_total_form_6, String.valueOf(item.getSync_unqualified_quantity()));
  }
}
