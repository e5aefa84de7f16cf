/*
 * Fills the distribution detail activity's ten view fields by required lookups of their ids under
 * a source view, and sets all of them back to null on unbind. The one-argument constructor uses
 * the activity window's decor view as the source, so the content layout must already be in place
 * when it runs. The quoted field descriptions are used only in the error raised when an id is
 * missing or holds the wrong view type.
 */
package com.mz.djt.ui.material.vaccine.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColLayout;

public class RetailVaccineDetailsActivity_ViewBinding implements Unbinder {
    private RetailVaccineDetailsActivity target;

    @UiThread
    public RetailVaccineDetailsActivity_ViewBinding(RetailVaccineDetailsActivity target) {
        // Delegates to the two-argument constructor with the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RetailVaccineDetailsActivity_ViewBinding(RetailVaccineDetailsActivity target, View source) {
        this.target = target;

        target.mNumberCol = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberCol'", TextColLayout.class);
        target.mStatusCol = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusCol'", TextColLayout.class);
        target.mDateCol = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateCol'", TextColLayout.class);
        target.mTypeCol = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeCol'", TextColLayout.class);
        target.mVaccineTypeCol = Utils.findRequiredViewAsType(source, R.id.vaccine_type, "field 'mVaccineTypeCol'", TextColLayout.class);
        target.mVaccineNameCol = Utils.findRequiredViewAsType(source, R.id.vaccine_name, "field 'mVaccineNameCol'", TextColLayout.class);
        target.mProduceFactoryCol = Utils.findRequiredViewAsType(source, R.id.produce_factory, "field 'mProduceFactoryCol'", TextColLayout.class);
        target.mTermCol = Utils.findRequiredViewAsType(source, R.id.term, "field 'mTermCol'", TextColLayout.class);
        target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'mSubmitButton'", Button.class);
        // Renaming a field in the activity needs a matching change both to its assignment here and
        // to its description string.
        target.vaccineQuantity = Utils.findRequiredViewAsType(source, R.id.vaccine_quantity, "field 'vaccineQuantity'", TextColLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetailVaccineDetailsActivity target = this.target;
        // unbind works only once; the activity sets its own reference to null after calling it, so
        // onDestroy never calls it twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the activity's references to its views once the
        // bindings are released.
        target.mNumberCol = null;
        target.mStatusCol = null;
        target.mDateCol = null;
        target.mTypeCol = null;
        target.mVaccineTypeCol = null;
        target.mVaccineNameCol = null;
        target.mProduceFactoryCol = null;
        target.mTermCol = null;
        target.mSubmitButton = null;
        target.vaccineQuantity = null;
    }
}
