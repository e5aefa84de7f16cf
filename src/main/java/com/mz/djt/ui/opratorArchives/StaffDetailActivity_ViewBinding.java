/*
 * Connects StaffDetailActivity's view fields to views looked up by id in a source view, and routes
 * clicks on the commit button to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the source. unbind nulls every bound field and
 * removes the click listener, and can run only once.
 */
package com.mz.djt.ui.opratorArchives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColLayout;

public class StaffDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private StaffDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View commitButtonView;

  @UiThread
  public StaffDetailActivity_ViewBinding(StaffDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffDetailActivity_ViewBinding(final StaffDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextColLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextColLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextColLayout.class);
    target.idCardNumber = Utils.findRequiredViewAsType(source, R.id.id_card_number, "field 'idCardNumber'", TextColLayout.class);
    target.zigeCardNumber = Utils.findRequiredViewAsType(source, R.id.zige_card_number, "field 'zigeCardNumber'", TextColLayout.class);
    target.benrenPhoto = Utils.findRequiredViewAsType(source, R.id.benren_photo, "field 'benrenPhoto'", RecyclerView.class);
    target.idCardPhoto = Utils.findRequiredViewAsType(source, R.id.id_card_photo, "field 'idCardPhoto'", RecyclerView.class);
    target.biyeCardPhoto = Utils.findRequiredViewAsType(source, R.id.biye_card_photo, "field 'biyeCardPhoto'", RecyclerView.class);
    target.zigeCardPhoto = Utils.findRequiredViewAsType(source, R.id.zige_card_photo, "field 'zigeCardPhoto'", RecyclerView.class);
    // The commit view is both a field and a click target, so it is found once, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit' and method 'onViewClicked'");
    target.tvAddhandleCommit = Utils.castView(view, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit'", TextView.class);
    commitButtonView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so rapid repeat taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffDetailActivity target = this.target;
    // Guards against a second call, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.address = null;
    target.idCardNumber = null;
    target.zigeCardNumber = null;
    target.benrenPhoto = null;
    target.idCardPhoto = null;
    target.biyeCardPhoto = null;
    target.zigeCardPhoto = null;
    target.tvAddhandleCommit = null;

    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
  }
}
