/*
 * Attaches QuarantineDailyFormActivity's web view and progress bar to its fields from the inflated
 * layout, and detaches them in unbind. A missing id or a wrong view class raises an exception
 * during construction rather than leaving a null field to fail later.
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

public class QuarantineDailyFormActivity_ViewBinding implements Unbinder {
  private QuarantineDailyFormActivity target;

  @UiThread
  public QuarantineDailyFormActivity_ViewBinding(QuarantineDailyFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuarantineDailyFormActivity_ViewBinding(QuarantineDailyFormActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuarantineDailyFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a repeated unbind meets the null check and
    // throws.
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
