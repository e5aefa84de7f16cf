/*
 * Connects RetailFarmListFragment's seven immunization TextView fields to views found by id under
 * a given root, and clears them again. The constructor fills every field, and unbind nulls them
 * together with the stored target, so a second unbind throws.
 */
package com.mz.djt.ui.task.shda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class RetailFarmListFragment_ViewBinding implements Unbinder {
    private RetailFarmListFragment target;

    @UiThread
    public RetailFarmListFragment_ViewBinding(RetailFarmListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not a TextView; the
        // quoted field name goes into that error message.
        target.immunePig = Utils.findRequiredViewAsType(source, R.id.immune_pig, "field 'immunePig'", TextView.class);
        target.immuneCow = Utils.findRequiredViewAsType(source, R.id.immune_cow, "field 'immuneCow'", TextView.class);
        target.immuneSheep = Utils.findRequiredViewAsType(source, R.id.immune_sheep, "field 'immuneSheep'", TextView.class);
        target.immuneChicken = Utils.findRequiredViewAsType(source, R.id.immune_chicken, "field 'immuneChicken'", TextView.class);
        target.immuneDuck = Utils.findRequiredViewAsType(source, R.id.immune_duck, "field 'immuneDuck'", TextView.class);
        target.immuneGoose = Utils.findRequiredViewAsType(source, R.id.immune_goose, "field 'immuneGoose'", TextView.class);
        target.immuneOther = Utils.findRequiredViewAsType(source, R.id.immune_other, "field 'immuneOther'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetailFarmListFragment target = this.target;
        // A null target means unbind has already run, so a repeated call fails here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.immunePig = null;
        target.immuneCow = null;
        target.immuneSheep = null;
        target.immuneChicken = null;
        target.immuneDuck = null;
        target.immuneGoose = null;
        target.immuneOther = null;
    }
}
