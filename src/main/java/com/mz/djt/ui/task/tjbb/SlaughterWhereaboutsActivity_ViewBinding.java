/*
 * Links SlaughterWhereaboutsActivity's web view and progress bar to views of the current layout,
 * found by id, and sets those fields back to null in unbind. A view missing from the layout makes
 * construction throw.
 */
package com.mz.djt.ui.task.tjbb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class SlaughterWhereaboutsActivity_ViewBinding implements Unbinder {
  private SlaughterWhereaboutsActivity target;

  @UiThread
  public SlaughterWhereaboutsActivity_ViewBinding(SlaughterWhereaboutsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlaughterWhereaboutsActivity_ViewBinding(SlaughterWhereaboutsActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlaughterWhereaboutsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this assignment the binding is spent, and a later unbind throws instead of clearing
    // the fields again.
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
