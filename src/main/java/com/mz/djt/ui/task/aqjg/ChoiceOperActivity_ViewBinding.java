/*
 * Finds the activity's recyclerView and refreshControl in a view tree and assigns them to its
 * fields, and unbind clears them again. The one-argument constructor searches the window's decor
 * view. Because the first unbind clears the target reference, a second unbind throws
 * IllegalStateException.
 */
package com.mz.djt.ui.task.aqjg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoiceOperActivity_ViewBinding implements Unbinder {
    private ChoiceOperActivity target;

    @UiThread
    public ChoiceOperActivity_ViewBinding(ChoiceOperActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceOperActivity_ViewBinding(ChoiceOperActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the tree or the view is of
        // another type, so the layout must contain both views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'refreshControl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceOperActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.refreshControl = null;
    }
}
