/*
 * Binds the search screen's views into a SearchBuyListActivity and later releases them. The
 * constructors look up each required view by id, store it in the activity's field, and attach a
 * debounced click listener to the start date, end date, pay status and commit views. Each of these
 * listeners calls the activity's onViewClicked with the clicked view. unbind may run at most once;
 * afterwards the activity's view fields are null and the four listeners are detached.
 */
package com.mz.djt.ui.account.purchase;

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

public class SearchBuyListActivity_ViewBinding implements Unbinder {
  private SearchBuyListActivity target;

  /**
   * Kept so unbind can still detach the listener after the activity's own field has been nulled.
   */
  private View startDateClickView;

  private View endDateClickView;

  private View payStatusClickView;

  private View commitClickView;

  @UiThread
  public SearchBuyListActivity_ViewBinding(SearchBuyListActivity target) {
    // The window's decor view is the lookup root, so any view in the activity's content hierarchy
    // can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBuyListActivity_ViewBinding(final SearchBuyListActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is absent or the view is not a TextColLayout,
    // so a layout mismatch fails at bind time.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextColLayout.class);
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onViewClicked'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextColForSelectLayout.class);
    startDateClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onViewClicked'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextColForSelectLayout.class);
    endDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payStatus, "field 'payStatus' and method 'onViewClicked'");
    target.payStatus = Utils.castView(view, R.id.payStatus, "field 'payStatus'", TextColForSelectLayout.class);
    payStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit' and method 'onViewClicked'");
    target.tvAddhandleCommit = Utils.castView(view, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBuyListActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.startDate = null;
    target.endDate = null;
    target.payStatus = null;
    target.tvAddhandleCommit = null;

    startDateClickView.setOnClickListener(null);
    startDateClickView = null;
    endDateClickView.setOnClickListener(null);
    endDateClickView = null;
    payStatusClickView.setOnClickListener(null);
    payStatusClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
