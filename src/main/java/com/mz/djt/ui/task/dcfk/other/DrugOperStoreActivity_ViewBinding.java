/*
 * Connects DrugOperStoreActivity to its views: it finds four required views by id and assigns them
 * to the activity's fields. unbind clears those fields and the stored target, and a second call to
 * unbind throws.
 */
package com.mz.djt.ui.task.dcfk.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DrugOperStoreActivity_ViewBinding implements Unbinder {
  private DrugOperStoreActivity target;

  @UiThread
  public DrugOperStoreActivity_ViewBinding(DrugOperStoreActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugOperStoreActivity_ViewBinding(DrugOperStoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is missing or
    // has the wrong type.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", EditText.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", ImageButton.class);
    target.farmList = Utils.findRequiredViewAsType(source, R.id.farm_list, "field 'farmList'", RecyclerView.class);
    target.refreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'refreshControl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugOperStoreActivity target = this.target;
    // The target is cleared after the first unbind, so this check rejects any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, which leaves the binding
    // unusable afterwards.
    this.target = null;

    target.filter = null;
    target.searchButton = null;
    target.farmList = null;
    target.refreshControl = null;
  }
}
