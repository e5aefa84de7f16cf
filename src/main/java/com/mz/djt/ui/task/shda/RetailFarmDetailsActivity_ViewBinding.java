/*
 * Connects each @BindView field of RetailFarmDetailsActivity to its view by resource id and clears
 * them on unbind. The one-argument constructor searches the window's decor view. Each lookup is
 * required, so a missing id or a view of the wrong type fails at bind time, and the quoted field
 * name appears in the error message. An instance can be unbound once; a second call throws
 * IllegalStateException.
 */
package com.mz.djt.ui.task.shda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class RetailFarmDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the binding as already released.
     */
    private RetailFarmDetailsActivity target;

    @UiThread
    public RetailFarmDetailsActivity_ViewBinding(RetailFarmDetailsActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RetailFarmDetailsActivity_ViewBinding(RetailFarmDetailsActivity target, View source) {
        this.target = target;

        target.farmName = Utils.findRequiredViewAsType(source, R.id.farm_name, "field 'farmName'", TextColLayout.class);
        target.farmArea = Utils.findRequiredViewAsType(source, R.id.farm_area, "field 'farmArea'", TextColLayout.class);
        target.village = Utils.findRequiredViewAsType(source, R.id.village, "field 'village'", TextColForSelectLayout.class);
        target.farmAddressDetails = Utils.findRequiredViewAsType(source, R.id.farm_address_details, "field 'farmAddressDetails'", TextColLayout.class);
        target.farmOwner = Utils.findRequiredViewAsType(source, R.id.farm_owner, "field 'farmOwner'", TextColLayout.class);
        target.farmOwnerMobile = Utils.findRequiredViewAsType(source, R.id.farm_owner_mobile, "field 'farmOwnerMobile'", TextColLayout.class);
        target.farmOwnerId = Utils.findRequiredViewAsType(source, R.id.owner_id_card, "field 'farmOwnerId'", TextColLayout.class);
        target.immiName = Utils.findRequiredViewAsType(source, R.id.immi_name, "field 'immiName'", TextColLayout.class);
        target.pig = Utils.findRequiredViewAsType(source, R.id.pig, "field 'pig'", TextColLayout.class);
        target.cow = Utils.findRequiredViewAsType(source, R.id.cow, "field 'cow'", TextColLayout.class);
        target.sheep = Utils.findRequiredViewAsType(source, R.id.sheep, "field 'sheep'", TextColLayout.class);
        target.chicken = Utils.findRequiredViewAsType(source, R.id.chicken, "field 'chicken'", TextColLayout.class);
        target.duck = Utils.findRequiredViewAsType(source, R.id.duck, "field 'duck'", TextColLayout.class);
        target.goose = Utils.findRequiredViewAsType(source, R.id.goose, "field 'goose'", TextColLayout.class);
        target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextColLayout.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetailFarmDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a repeated unbind call hits
        // the guard above.
        this.target = null;

        // Nulling each field leaves the activity holding no references to its views after
        // onDestroy calls unbind.
        target.farmName = null;
        target.farmArea = null;
        target.village = null;
        target.farmAddressDetails = null;
        target.farmOwner = null;
        target.farmOwnerMobile = null;
        target.farmOwnerId = null;
        target.immiName = null;
        target.pig = null;
        target.cow = null;
        target.sheep = null;
        target.chicken = null;
        target.duck = null;
        target.goose = null;
        target.other = null;
        target.submit = null;
    }
}
