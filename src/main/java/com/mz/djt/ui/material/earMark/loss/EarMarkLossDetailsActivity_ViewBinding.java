/*
 * Binds EarMarkLossDetailsActivity's six view fields by id and routes clicks on date, owner, mark
 * and the submit button to its onViewClicked. The four clickable views are kept in fields so that
 * unbind can detach their listeners after clearing the activity's fields.
 */
package com.mz.djt.ui.material.earMark.loss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class EarMarkLossDetailsActivity_ViewBinding implements Unbinder {
  private EarMarkLossDetailsActivity target;

  private View dateView;

  private View ownerView;

  private View markView;

  private View submitButtonView;

  @UiThread
  public EarMarkLossDetailsActivity_ViewBinding(EarMarkLossDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarMarkLossDetailsActivity_ViewBinding(final EarMarkLossDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColForSelectLayout.class);
    // The lookup fails when the view is absent; the message names both the field and the click
    // method tied to this id.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onViewClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", TextColForSelectLayout.class);
    dateView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner, "field 'owner' and method 'onViewClicked'");
    target.owner = Utils.castView(view, R.id.owner, "field 'owner'", TextColForSelectLayout.class);
    ownerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mark, "field 'mark' and method 'onViewClicked'");
    target.mark = Utils.castView(view, R.id.mark, "field 'mark'", TextColForSelectLayout.class);
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // type and number get no click listener; only their fields are set.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextColLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarMarkLossDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than touch the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.date = null;
    target.owner = null;
    target.mark = null;
    target.type = null;
    target.submitButton = null;

    // Removing each listener drops its reference to the activity, so the views no longer route
    // clicks to it.
    dateView.setOnClickListener(null);
    dateView = null;
    ownerView.setOnClickListener(null);
    ownerView = null;
    markView.setOnClickListener(null);
    markView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
