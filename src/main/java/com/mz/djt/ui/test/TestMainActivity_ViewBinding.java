/*
 * Binds TestMainActivity's content frame and bottom navigation bar by id and clears them in
 * unbind. Both views are required, so the layout must supply a FrameLayout and a
 * BottomNavigationView under those ids before the binding is built.
 */
package com.mz.djt.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class TestMainActivity_ViewBinding implements Unbinder {
  private TestMainActivity target;

  @UiThread
  public TestMainActivity_ViewBinding(TestMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestMainActivity_ViewBinding(TestMainActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    // After unbind the activity must not touch frameLayout or navigation, because both are null.
    target.navigation = null;
  }
}
