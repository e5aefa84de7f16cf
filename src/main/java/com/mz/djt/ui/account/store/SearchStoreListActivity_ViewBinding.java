/*
 * Binds SearchStoreListActivity's layout views to its fields and sends clicks on payStatus and
 * tvAddhandleCommit to its onViewClicked method. The constructor finds each view by id under a
 * root view and keeps the two clickable views so that unbind can remove their listeners. unbind
 * undoes all of this and may run only once per binding.
 */
package com.mz.djt.ui.account.store;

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

public class SearchStoreListActivity_ViewBinding implements Unbinder {
  private SearchStoreListActivity target;

  private View view2131297218;

  private View view2131297890;

  @UiThread
  public SearchStoreListActivity_ViewBinding(SearchStoreListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStoreListActivity_ViewBinding(final SearchStoreListActivity target, View source) {
    this.target = target;

    View view;
    target.producerName = Utils.findRequiredViewAsType(source, R.id.producer_name, "field 'producerName'", TextColLayout.class);
    // A required lookup throws when the id is missing from the layout, so a missing view fails at
    // bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.payStatus, "field 'payStatus' and method 'onViewClicked'");
    target.payStatus = Utils.castView(view, R.id.payStatus, "field 'payStatus'", TextColForSelectLayout.class);
    view2131297218 = view;
    // The debouncing listener drops a click that follows another too quickly. Both clickable views
    // share onViewClicked, so that method must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit' and method 'onViewClicked'");
    target.tvAddhandleCommit = Utils.castView(view, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit'", TextView.class);
    view2131297890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tclDrugName = Utils.findRequiredViewAsType(source, R.id.tcl_drug_name, "field 'tclDrugName'", TextColLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStoreListActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.producerName = null;
    target.payStatus = null;
    target.tvAddhandleCommit = null;
    target.tclDrugName = null;

    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    view2131297890.setOnClickListener(null);
    view2131297890 = null;
  }
}
