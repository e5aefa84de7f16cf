/*
 * Connects EarMarkDownDetailsActivity to its layout. Construction finds the view with id vet under
 * the given root and stores it in mVetCol; unbind nulls that field and the target, so the activity
 * no longer holds the view.
 */
package com.mz.djt.ui.material.earMark.down;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;

/**
 * Description:   耳标下发-耳标下发记录详情
 **/

public class EarMarkDownDetailsActivity_ViewBinding implements Unbinder {
    private EarMarkDownDetailsActivity target;

    @UiThread
    public EarMarkDownDetailsActivity_ViewBinding(EarMarkDownDetailsActivity target) {
        // Searches from the window's decor view, so the whole activity layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EarMarkDownDetailsActivity_ViewBinding(EarMarkDownDetailsActivity target, View source) {
        this.target = target;

        target.mVetCol = Utils.findRequiredViewAsType(source, R.id.vet, "field 'mVetCol'", TextColForSelectLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EarMarkDownDetailsActivity target = this.target;
        // The target is cleared before the field, so a second unbind call finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVetCol = null;

    }
}
