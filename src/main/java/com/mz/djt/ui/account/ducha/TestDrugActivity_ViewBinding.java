/*
 * Binds the activity's recycler view and pull-to-refresh layout to its fields from a view tree,
 * and clears those fields again when unbind is called.
 */
package com.mz.djt.ui.account.ducha;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TestDrugActivity_ViewBinding implements Unbinder {
    private TestDrugActivity target;

    @UiThread
    public TestDrugActivity_ViewBinding(TestDrugActivity target) {
        // With no source given, the lookups run against the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestDrugActivity_ViewBinding(TestDrugActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the tree or the view has a
        // different type, so a layout without these ids fails here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'refreshControl'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TestDrugActivity target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshControl = null;


    }

}
