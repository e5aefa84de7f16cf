/*
 * Wires SearchSaleListActivity's layout to its fields and its click handler, and undoes that on
 * unbind. The name row is bound as a field only. The two date rows, the status row and the commit
 * button also get a click listener that forwards to onViewClicked. Those four views are kept in
 * fields so that unbind can remove their listeners.
 */
package com.mz.djt.ui.account.sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class SearchSaleListActivity_ViewBinding implements Unbinder {
  private SearchSaleListActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the three view fields below.
   */
  private View startDateView;

  private View endDateView;

  private View payStatusView;

  private View commitView;

  @UiThread
  public SearchSaleListActivity_ViewBinding(SearchSaleListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSaleListActivity_ViewBinding(final SearchSaleListActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup below.
    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextColLayout.class);
    // Finds the view as a plain View to attach the listener, then casts it for the field; the text
    // names both the field and the method in any error.
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onViewClicked'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextColForSelectLayout.class);
    startDateView = view;
    // The debouncing listener drops a repeat click that comes before the previous one is handled,
    // so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onViewClicked'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextColForSelectLayout.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payStatus, "field 'payStatus' and method 'onViewClicked'");
    target.payStatus = Utils.castView(view, R.id.payStatus, "field 'payStatus'", TextColForSelectLayout.class);
    payStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit' and method 'onViewClicked'");
    target.tvAddhandleCommit = Utils.castView(view, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSaleListActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the binding counts as cleared even if a later step throws.
    this.target = null;

    target.name = null;
    target.startDate = null;
    target.endDate = null;
    target.payStatus = null;
    target.tvAddhandleCommit = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    payStatusView.setOnClickListener(null);
    payStatusView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
