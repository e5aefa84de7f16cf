/*
 * Binds twelve view fields of DrugRecordDetailActivity to the views with matching ids, and routes
 * clicks on the auth end date and submit views to onViewClicked. The one-argument constructor
 * searches the activity's decor view. Each lookup throws if the id is missing or the view has the
 * wrong type. unbind reverses all of this by clearing the fields and both click listeners.
 */
package com.mz.djt.ui.opratorArchives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class DrugRecordDetailActivity_ViewBinding implements Unbinder {
  private DrugRecordDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can detach the listeners attached here.
   */
  private View view2131296344;

  private View view2131297890;

  @UiThread
  public DrugRecordDetailActivity_ViewBinding(DrugRecordDetailActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugRecordDetailActivity_ViewBinding(final DrugRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recordNumber = Utils.findRequiredViewAsType(source, R.id.record_number, "field 'recordNumber'", TextColLayout.class);
    target.enterpriseFullName = Utils.findRequiredViewAsType(source, R.id.enterprise_full_name, "field 'enterpriseFullName'", TextColLayout.class);
    target.contactInformation = Utils.findRequiredViewAsType(source, R.id.contactInformation, "field 'contactInformation'", TextColLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextColLayout.class);
    target.drugInfo = Utils.findRequiredViewAsType(source, R.id.drug_info, "field 'drugInfo'", TextColLayout.class);
    target.salesScope = Utils.findRequiredViewAsType(source, R.id.sales_scope, "field 'salesScope'", TextColLayout.class);
    view = Utils.findRequiredView(source, R.id.auth_end_date, "field 'authEndDate' and method 'onViewClicked'");
    target.authEndDate = Utils.castView(view, R.id.auth_end_date, "field 'authEndDate'", TextColForSelectLayout.class);
    view2131296344 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvPhotoXsht = Utils.findRequiredViewAsType(source, R.id.rv_photo_xsht, "field 'rvPhotoXsht'", RecyclerView.class);
    target.rvPhotoSqs = Utils.findRequiredViewAsType(source, R.id.rv_photo_sqs, "field 'rvPhotoSqs'", RecyclerView.class);
    target.rvPhotoCns = Utils.findRequiredViewAsType(source, R.id.rv_photo_cns, "field 'rvPhotoCns'", RecyclerView.class);
    target.rvPhotoPzwh = Utils.findRequiredViewAsType(source, R.id.rv_photo_pzwh, "field 'rvPhotoPzwh'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit' and method 'onViewClicked'");
    target.tvAddhandleCommit = Utils.castView(view, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit'", TextView.class);
    view2131297890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugRecordDetailActivity target = this.target;
    // target is set to null right after this check, so a second call to unbind throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordNumber = null;
    target.enterpriseFullName = null;
    target.contactInformation = null;
    target.address = null;
    target.drugInfo = null;
    target.salesScope = null;
    target.authEndDate = null;
    target.rvPhotoXsht = null;
    target.rvPhotoSqs = null;
    target.rvPhotoCns = null;
    target.rvPhotoPzwh = null;
    target.tvAddhandleCommit = null;

    // Removing these listeners drops the last references from the views back to this binding and
    // its target.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131297890.setOnClickListener(null);
    view2131297890 = null;
  }
}
