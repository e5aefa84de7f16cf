/*
 * Connects CheckFLowListActivity's recyclerView and refreshControl fields to the views with ids
 * recycler_view and refresh_control under a source view, and unbind sets both fields back to null.
 * Because unbind also drops its reference to the activity, a second call throws.
 */
package com.mz.djt.ui.task.checkpoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckFLowListActivity_ViewBinding implements Unbinder {
    private CheckFLowListActivity target;

    @UiThread
    public CheckFLowListActivity_ViewBinding(CheckFLowListActivity target) {
        // Searches the window's decor view, so any view in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckFLowListActivity_ViewBinding(CheckFLowListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'refreshControl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckFLowListActivity target = this.target;
        // Target is nulled on the first unbind, so any repeat call ends here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshControl = null;
    }
}
