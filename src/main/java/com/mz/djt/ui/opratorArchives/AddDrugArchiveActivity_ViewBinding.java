/*
 * Connects AddDrugArchiveActivity to its layout. The constructor looks up each required view by
 * id, casts it to the declared widget type and stores it in the activity's field. It also hooks
 * the use-object row and the commit button to the activity's onViewClicked. The instance keeps the
 * activity and the two clickable views, so unbind can later null every field and detach both
 * listeners; unbind may run only once per instance.
 */
package com.mz.djt.ui.opratorArchives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class AddDrugArchiveActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private AddDrugArchiveActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove this view's listener after
   * that field is nulled.
   */
  private View useObjButton;
  private View commitButton;

  @UiThread
  public AddDrugArchiveActivity_ViewBinding(AddDrugArchiveActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDrugArchiveActivity_ViewBinding(final AddDrugArchiveActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type, so a layout change fails here rather than later through a null field.
    target.textColTitle = Utils.findRequiredViewAsType(source, R.id.text_col_title, "field 'textColTitle'", TextView.class);
    target.scean = Utils.findRequiredViewAsType(source, R.id.scean, "field 'scean'", ImageView.class);
    target.ypName = Utils.findRequiredViewAsType(source, R.id.yp_name, "field 'ypName'", TextColLayout.class);
    target.yptyName = Utils.findRequiredViewAsType(source, R.id.ypty_name, "field 'yptyName'", TextColLayout.class);
    target.scCompany = Utils.findRequiredViewAsType(source, R.id.sc_company, "field 'scCompany'", TextColLayout.class);
    target.ypType = Utils.findRequiredViewAsType(source, R.id.yp_type, "field 'ypType'", TextColLayout.class);
    target.jxName = Utils.findRequiredViewAsType(source, R.id.jx_name, "field 'jxName'", TextColLayout.class);
    target.pzwh = Utils.findRequiredViewAsType(source, R.id.pzwh, "field 'pzwh'", TextColLayout.class);
    target.cpgg = Utils.findRequiredViewAsType(source, R.id.cpgg, "field 'cpgg'", TextColLayout.class);
    target.zxtmdw = Utils.findRequiredViewAsType(source, R.id.zxtmdw, "field 'zxtmdw'", TextColLayout.class);
    target.zxbzdw = Utils.findRequiredViewAsType(source, R.id.zxbzdw, "field 'zxbzdw'", TextColLayout.class);
    target.tmbzbl = Utils.findRequiredViewAsType(source, R.id.tmbzbl, "field 'tmbzbl'", TextColLayout.class);
    target.tmjb = Utils.findRequiredViewAsType(source, R.id.tmjb, "field 'tmjb'", TextColLayout.class);
    // Fetched as a plain View first because the same reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.use_obj, "field 'useObj' and method 'onViewClicked'");
    target.useObj = Utils.castView(view, R.id.use_obj, "field 'useObj'", TextColForSelectLayout.class);
    useObjButton = view;
    // The debouncing listener filters out quick repeated taps; both clickable views call the same
    // onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buyPrice = Utils.findRequiredViewAsType(source, R.id.buy_price, "field 'buyPrice'", TextColLayout.class);
    target.sellPrice = Utils.findRequiredViewAsType(source, R.id.sell_price, "field 'sellPrice'", TextColLayout.class);
    target.startStock = Utils.findRequiredViewAsType(source, R.id.start_stock, "field 'startStock'", TextColLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit' and method 'onViewClicked'");
    target.tvAddhandleCommit = Utils.castView(view, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit'", TextView.class);
    commitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ypPhoto = Utils.findRequiredViewAsType(source, R.id.yp_photo, "field 'ypPhoto'", RecyclerView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDrugArchiveActivity target = this.target;
    // Stops a second unbind from nulling the fields of an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call fails at the guard above.
    this.target = null;

    target.textColTitle = null;
    target.scean = null;
    target.ypName = null;
    target.yptyName = null;
    target.scCompany = null;
    target.ypType = null;
    target.jxName = null;
    target.pzwh = null;
    target.cpgg = null;
    target.zxtmdw = null;
    target.zxbzdw = null;
    target.tmbzbl = null;
    target.tmjb = null;
    target.useObj = null;
    target.buyPrice = null;
    target.sellPrice = null;
    target.startStock = null;
    target.tvAddhandleCommit = null;
    target.ypPhoto = null;
    target.number = null;

    // The listeners capture the activity, so detaching them drops the views' references to it.
    useObjButton.setOnClickListener(null);
    useObjButton = null;
    commitButton.setOnClickListener(null);
    commitButton = null;
  }
}
