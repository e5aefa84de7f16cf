/*
 * Assigns VaccineLossFragment's two view fields from the inflated layout and clears them again on
 * unbind. The constructor fails if either id is missing or has the wrong view type. unbind may run
 * only once, since target is set to null on the first call.
 */
package com.mz.djt.ui.material.vaccine.loss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VaccineLossFragment_ViewBinding implements Unbinder {
  private VaccineLossFragment target;

  @UiThread
  public VaccineLossFragment_ViewBinding(VaccineLossFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'refreshControl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VaccineLossFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshControl = null;
  }
}
