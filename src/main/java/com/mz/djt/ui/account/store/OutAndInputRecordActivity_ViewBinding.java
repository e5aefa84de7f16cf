/*
 * Assigns the refresh layout, recycler view and stock text view of OutAndInputRecordActivity from
 * a root view, by default the window's decor view, and nulls them on unbind. After unbind the
 * activity's mRefreshControl is null, which its network callbacks test before touching any view. A
 * second unbind throws IllegalStateException because target is already cleared.
 */
package com.mz.djt.ui.account.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OutAndInputRecordActivity_ViewBinding implements Unbinder {
  private OutAndInputRecordActivity target;

  @UiThread
  public OutAndInputRecordActivity_ViewBinding(OutAndInputRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutAndInputRecordActivity_ViewBinding(OutAndInputRecordActivity target, View source) {
    this.target = target;

    // The lookup checks the view's class against SmartRefreshLayout, so the refresh_control id
    // must name that type.
    target.mRefreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'mRefreshControl'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.textKucun = Utils.findRequiredViewAsType(source, R.id.text_kucun, "field 'textKucun'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OutAndInputRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat unbind fails at the check above.
    this.target = null;

    target.mRefreshControl = null;
    target.mRecyclerView = null;
    target.textKucun = null;
  }
}
