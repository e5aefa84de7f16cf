/*
 * Assigns ChoiceDrugActivity's recycler view and refresh layout from the view hierarchy and clears
 * both on unbind. Binding throws an exception if either id is missing or has another type. No
 * click listeners are installed, so unbind only has to null the two fields.
 */
package com.mz.djt.ui.account.sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoiceDrugActivity_ViewBinding implements Unbinder {
  private ChoiceDrugActivity target;

  @UiThread
  public ChoiceDrugActivity_ViewBinding(ChoiceDrugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceDrugActivity_ViewBinding(ChoiceDrugActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'refreshControl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceDrugActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshControl = null;
  }
}
