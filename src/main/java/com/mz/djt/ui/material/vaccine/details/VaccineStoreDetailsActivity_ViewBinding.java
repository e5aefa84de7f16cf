/*
 * Binds the four views that VaccineStoreDetailsActivity marks with @BindView. The constructor
 * finds each one by id under a root view, checks its type and stores it in the activity field. No
 * click listeners are attached here, because the activity sets its own in initView. unbind nulls
 * the four fields and throws if it is called a second time.
 */
package com.mz.djt.ui.material.vaccine.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VaccineStoreDetailsActivity_ViewBinding implements Unbinder {
  private VaccineStoreDetailsActivity target;

  @UiThread
  public VaccineStoreDetailsActivity_ViewBinding(VaccineStoreDetailsActivity target) {
    // The decor view root requires the activity's content view to be set first, otherwise the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaccineStoreDetailsActivity_ViewBinding(VaccineStoreDetailsActivity target, View source) {
    this.target = target;

    target.mRecordListView = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'mRecordListView'", RecyclerView.class);
    target.mRefreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'mRefreshControl'", SmartRefreshLayout.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'mSearchButton'", Button.class);
    target.storeText = Utils.findRequiredViewAsType(source, R.id.store, "field 'storeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VaccineStoreDetailsActivity target = this.target;
    // The target is set to null before the fields are cleared, so any later unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordListView = null;
    target.mRefreshControl = null;
    target.mSearchButton = null;
    target.storeText = null;
  }
}
