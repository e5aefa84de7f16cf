/*
 * Connects NetTestActivity to its layout: it finds the login button, stores it in btnLogin and
 * routes its clicks to onViewClicked through a debouncing listener. unbind undoes both and may be
 * called only once.
 */
package com.mz.djt.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class NetTestActivity_ViewBinding implements Unbinder {
  private NetTestActivity target;

  /**
   * Keeps the button so unbind can still detach its listener after the activity's field is nulled.
   */
  private View view2131296401;

  @UiThread
  public NetTestActivity_ViewBinding(NetTestActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetTestActivity_ViewBinding(final NetTestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, using the description to name both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetTestActivity target = this.target;
    // A second unbind fails at once instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;

    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
