/*
 * Fills the activity's five view fields by looking up each id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup is required, so a layout lacking one of these ids, or holding a view of the
 * wrong type, fails at bind time instead of leaving a null field.
 */
package com.mz.djt.ui.material.vaccine.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class CollarDetailsActivity_ViewBinding implements Unbinder {
    private CollarDetailsActivity target;

    @UiThread
    public CollarDetailsActivity_ViewBinding(CollarDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollarDetailsActivity_ViewBinding(CollarDetailsActivity target, View source) {
        this.target = target;

        target.mNumberCol = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberCol'", TextColLayout.class);
        target.mDateCol = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateCol'", TextColForSelectLayout.class);
        target.mCollarManCol = Utils.findRequiredViewAsType(source, R.id.collar_man, "field 'mCollarManCol'", TextColForSelectLayout.class);
        target.mAddImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'mAddImg'", ImageView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollarDetailsActivity target = this.target;
        // A second unbind throws, because the first call clears target, so callers must unbind at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNumberCol = null;
        target.mDateCol = null;
        target.mCollarManCol = null;
        target.mAddImg = null;
        target.mList = null;
    }
}
