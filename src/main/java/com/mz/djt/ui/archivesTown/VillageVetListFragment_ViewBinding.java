/*
 * Connects VillageVetListFragment's five @BindView fields to their views: the constructor looks up
 * each view by id in the given root view and assigns it to the matching field. unbind sets the
 * same fields back to null and drops the fragment reference, so a second unbind throws
 * IllegalStateException. ButterKnife.bind in the fragment's initView creates this object, and the
 * Unbinder it returns is called from onDestroyView.
 */
package com.mz.djt.ui.archivesTown;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VillageVetListFragment_ViewBinding implements Unbinder {
  private VillageVetListFragment target;

  @UiThread
  public VillageVetListFragment_ViewBinding(VillageVetListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the layout has no view
    // with that id or the view has another type.
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.refreshControl2 = Utils.findRequiredViewAsType(source, R.id.refresh_control2, "field 'refreshControl2'", SmartRefreshLayout.class);
    target.itemH = Utils.findRequiredViewAsType(source, R.id.item_h, "field 'itemH'", TextView.class);
    target.itemV = Utils.findRequiredViewAsType(source, R.id.item_v, "field 'itemV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageVetListFragment target = this.target;
    // Checks and clears target before the fields are reset, so a repeated unbind is reported at
    // once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
    target.refreshControl2 = null;
    target.itemH = null;
    target.itemV = null;
  }
}
