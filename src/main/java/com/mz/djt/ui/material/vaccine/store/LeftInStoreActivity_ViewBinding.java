/*
 * Wires LeftInStoreActivity's list and its pull-to-refresh container to the activity's fields, and
 * clears them again on unbind. The activity's content view has to be set before construction,
 * because both views are looked up by id under the given root.
 */
package com.mz.djt.ui.material.vaccine.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeftInStoreActivity_ViewBinding implements Unbinder {
  private LeftInStoreActivity target;

  @UiThread
  public LeftInStoreActivity_ViewBinding(LeftInStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeftInStoreActivity_ViewBinding(LeftInStoreActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so a layout change fails at
    // binding time rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'mRefreshControl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftInStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshControl = null;
  }
}
