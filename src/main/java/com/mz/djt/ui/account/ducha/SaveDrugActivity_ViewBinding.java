/*
 * Binds SaveDrugActivity's recyclerView and refreshControl fields to views looked up by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's whole decor
 * view. Because unbind forgets the target on its first call, it can succeed only once.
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

public class SaveDrugActivity_ViewBinding implements Unbinder 
{
    private SaveDrugActivity target;

    @UiThread
    public SaveDrugActivity_ViewBinding(SaveDrugActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveDrugActivity_ViewBinding(SaveDrugActivity target, View source)
    {
        this.target = target;

        // Lookup fails if the id is absent or the view has another type. The quoted field name
        // identifies the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'refreshControl'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() 
    {
        SaveDrugActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshControl = null;
    }
}
