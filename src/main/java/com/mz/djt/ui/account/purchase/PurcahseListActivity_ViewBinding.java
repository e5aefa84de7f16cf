/*
 * Fills PurcahseListActivity's mRefreshControl and mRecyclerView fields by view id and clears them
 * on unbind. The one-argument constructor searches the whole window; unbind may run only once.
 */
package com.mz.djt.ui.account.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurcahseListActivity_ViewBinding implements Unbinder {
  private PurcahseListActivity target;

  @UiThread
  public PurcahseListActivity_ViewBinding(PurcahseListActivity target) {
    // The decor view is the root of the window, so both ids are found wherever they sit in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurcahseListActivity_ViewBinding(PurcahseListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.mRefreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'mRefreshControl'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurcahseListActivity target = this.target;
    // A second unbind throws; nulling target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshControl = null;
    target.mRecyclerView = null;
  }
}
