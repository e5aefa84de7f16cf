/*
 * ButterKnife binding for InputDetailsActivity. ButterKnife.bind(this) in initView creates it and
 * fills each @BindView field, and the activity keeps it as mUnbinder so onDestroy can release the
 * views.
 */
package com.mz.djt.ui.task.shda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class InputDetailsActivity_ViewBinding implements Unbinder {
  private InputDetailsActivity target;

  @UiThread
  public InputDetailsActivity_ViewBinding(InputDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDetailsActivity_ViewBinding(InputDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another class; the quoted
    // field name appears in that error.
    target.mNumberCol = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberCol'", TextColLayout.class);
    target.mOwnerCol = Utils.findRequiredViewAsType(source, R.id.owner, "field 'mOwnerCol'", TextColLayout.class);
    target.mMobileCol = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mMobileCol'", TextColLayout.class);
    target.mDateCol = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateCol'", TextColForSelectLayout.class);
    target.mFeedAddImage = Utils.findRequiredViewAsType(source, R.id.feed_add, "field 'mFeedAddImage'", ImageView.class);
    target.mFeedListView = Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'mFeedListView'", RecyclerView.class);
    target.mDrugAddImage = Utils.findRequiredViewAsType(source, R.id.drug_add, "field 'mDrugAddImage'", ImageView.class);
    target.mDrugListView = Utils.findRequiredViewAsType(source, R.id.drug_list, "field 'mDrugListView'", RecyclerView.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'mSubmitButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: it is cleared before the fields, so a second unbind throws
    // IllegalStateException instead of running again.
    InputDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after destroy.
    target.mNumberCol = null;
    target.mOwnerCol = null;
    target.mMobileCol = null;
    target.mDateCol = null;
    target.mFeedAddImage = null;
    target.mFeedListView = null;
    target.mDrugAddImage = null;
    target.mDrugListView = null;
    target.mSubmitButton = null;
  }
}
