/*
 * Binds the four @BindView fields of InactiveFarmsActivity to their views and clears them again;
 * ButterKnife.bind(activity) creates it with the activity's decor view as the root for the
 * lookups, and unbind sets the fields back to null.
 */
package com.mz.djt.ui.archives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InactiveFarmsActivity_ViewBinding implements Unbinder {
  private InactiveFarmsActivity target;

  @UiThread
  public InactiveFarmsActivity_ViewBinding(InactiveFarmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InactiveFarmsActivity_ViewBinding(InactiveFarmsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'refreshControl'", SmartRefreshLayout.class);
    target.spinnerAreaChoose = Utils.findRequiredViewAsType(source, R.id.spinner_area_choose, "field 'spinnerAreaChoose'", AppCompatSpinner.class);
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'filterContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InactiveFarmsActivity target = this.target;
    // A second unbind throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshControl = null;
    target.spinnerAreaChoose = null;
    target.filterContainer = null;
  }
}
