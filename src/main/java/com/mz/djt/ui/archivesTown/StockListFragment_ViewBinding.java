/*
 * ButterKnife view binding for StockListFragment: the constructor fills its five annotated view
 * fields from the inflated view, and unbind sets them back to null.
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

public class StockListFragment_ViewBinding implements Unbinder {
  private StockListFragment target;

  @UiThread
  public StockListFragment_ViewBinding(StockListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.refreshControl2 = Utils.findRequiredViewAsType(source, R.id.refresh_control2, "field 'refreshControl2'", SmartRefreshLayout.class);
    target.itemH = Utils.findRequiredViewAsType(source, R.id.item_h, "field 'itemH'", TextView.class);
    target.itemV = Utils.findRequiredViewAsType(source, R.id.item_v, "field 'itemV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockListFragment target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
    target.refreshControl2 = null;
    target.itemH = null;
    target.itemV = null;
  }
}
