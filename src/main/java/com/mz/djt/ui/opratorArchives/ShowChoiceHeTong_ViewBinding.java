/*
 * Binds ShowChoiceHeTong's recyclerView and refreshControl fields to their views by id and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view,
 * and findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.mz.djt.ui.opratorArchives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShowChoiceHeTong_ViewBinding implements Unbinder {
  private ShowChoiceHeTong target;

  @UiThread
  public ShowChoiceHeTong_ViewBinding(ShowChoiceHeTong target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowChoiceHeTong_ViewBinding(ShowChoiceHeTong target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'refreshControl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowChoiceHeTong target = this.target;
    // Nulling target makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshControl = null;
  }
}
