/*
 * Binds ProductInputActivity's list, floating add button and container from its layout. Clicks on
 * the add button are routed through a debouncing listener to onViewClicked(), which takes no
 * argument because it is the only wired view. unbind nulls the three fields, removes that listener
 * and throws IllegalStateException if called a second time.
 */
package com.mz.djt.ui.task.dcfk.other.choose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class ProductInputActivity_ViewBinding implements Unbinder {
  private ProductInputActivity target;

  /**
   * Holds the add button so unbind can clear its listener after the activity's field is nulled.
   */
  private View view2131296304;

  @UiThread
  public ProductInputActivity_ViewBinding(ProductInputActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductInputActivity_ViewBinding(final ProductInputActivity target, View source) {
    this.target = target;

    View view;
    target.stablesList = Utils.findRequiredViewAsType(source, R.id.stables_list, "field 'stablesList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_button, "field 'addButton' and method 'onViewClicked'");
    target.addButton = Utils.castView(view, R.id.add_button, "field 'addButton'", FloatingActionButton.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stablesList = null;
    target.addButton = null;
    target.container = null;

    // Removing the listener drops its reference to the activity.
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
  }
}
