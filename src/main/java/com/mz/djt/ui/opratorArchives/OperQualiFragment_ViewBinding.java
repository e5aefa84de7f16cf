/*
 * Connects OperQualiFragment's annotated fields to views in its layout and routes clicks on the
 * location and commit views to onViewClicked. The constructor looks up each view by id and checks
 * that it exists and has the expected type. unbind reverses every step. OperQualiFragment calls
 * unbind from onDestroyView, which is why its callbacks find null views afterwards.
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
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class OperQualiFragment_ViewBinding implements Unbinder {
  private OperQualiFragment target;

  /**
   * Kept so unbind can detach the location click listener; view2131297890 does the same for the
   * commit view.
   */
  private View view2131297043;

  private View view2131297890;

  @UiThread
  public OperQualiFragment_ViewBinding(final OperQualiFragment target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, throws IllegalStateException; the description string
    // names the field in that message.
    target.cpName = Utils.findRequiredViewAsType(source, R.id.cp_name, "field 'cpName'", TextColLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextColLayout.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", TextColForSelectLayout.class);
    view2131297043 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lon = Utils.findRequiredViewAsType(source, R.id.lon, "field 'lon'", TextColLayout.class);
    target.lat = Utils.findRequiredViewAsType(source, R.id.lat, "field 'lat'", TextColLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextColLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextColLayout.class);
    target.fanwei = Utils.findRequiredViewAsType(source, R.id.fanwei, "field 'fanwei'", TextColLayout.class);
    target.yyzzPhoto = Utils.findRequiredViewAsType(source, R.id.yyzz_photo, "field 'yyzzPhoto'", RecyclerView.class);
    target.zigePhoto = Utils.findRequiredViewAsType(source, R.id.zige_photo, "field 'zigePhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit' and method 'onViewClicked'");
    target.tvAddhandleCommit = Utils.castView(view, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit'", TextView.class);
    view2131297890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xukeNumber = Utils.findRequiredViewAsType(source, R.id.xuke_number, "field 'xukeNumber'", TextColLayout.class);
    target.fadingName = Utils.findRequiredViewAsType(source, R.id.fading_name, "field 'fadingName'", TextColLayout.class);
    target.fadingPhone = Utils.findRequiredViewAsType(source, R.id.fading_phone, "field 'fadingPhone'", TextColLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperQualiFragment target = this.target;
    // A second unbind call fails instead of clearing twice; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets OperQualiFragment's query callback see cpName as null and
    // skip setData.
    target.cpName = null;
    target.address = null;
    target.location = null;
    target.lon = null;
    target.lat = null;
    target.userName = null;
    target.phone = null;
    target.fanwei = null;
    target.yyzzPhoto = null;
    target.zigePhoto = null;
    target.tvAddhandleCommit = null;
    target.xukeNumber = null;
    target.fadingName = null;
    target.fadingPhone = null;

    // Removing the listeners stops clicks from reaching the fragment after its fields are gone.
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297890.setOnClickListener(null);
    view2131297890 = null;
  }
}
