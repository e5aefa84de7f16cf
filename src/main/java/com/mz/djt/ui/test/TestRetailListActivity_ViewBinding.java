/*
 * Finds the two RecyclerViews of TestRetailListActivity by id and casts each one, failing if
 * either is missing or of another type. unbind nulls both fields and throws if called twice. No
 * click listeners are bound here.
 */
package com.mz.djt.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class TestRetailListActivity_ViewBinding implements Unbinder {
  private TestRetailListActivity target;

  @UiThread
  public TestRetailListActivity_ViewBinding(TestRetailListActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestRetailListActivity_ViewBinding(TestRetailListActivity target, View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestRetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
  }
}
