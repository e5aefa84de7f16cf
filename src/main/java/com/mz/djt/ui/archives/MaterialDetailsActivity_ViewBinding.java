/*
 * Binds every annotated view field of MaterialDetailsActivity to the view with the matching id,
 * and clears them all on unbind. The activity constructor searches the window's decor view, so the
 * content view must already be set. Each lookup throws if its id is missing or the view has the
 * wrong type. unbind works once; a second call throws because the stored target is already null.
 */
package com.mz.djt.ui.archives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColLayout;

public class MaterialDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind knows whose fields to clear. It becomes null after unbinding, which is how a
     * repeated unbind is detected.
     */
    private MaterialDetailsActivity target;

    /**
     * Constructor for activities: uses the whole window hierarchy as the search root and delegates
     * to the two-argument constructor.
     */
    @UiThread
    public MaterialDetailsActivity_ViewBinding(MaterialDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns the fields one by one. The string argument names the field in the error raised when
     * a lookup fails, for example "field 'todayIn'" when today_in is absent.
     */
    @UiThread
    public MaterialDetailsActivity_ViewBinding(MaterialDetailsActivity target, View source) {
        this.target = target;

        // Lookups run in declaration order, so a failure at one id leaves every later field
        // unassigned.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextColLayout.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextColLayout.class);
        target.linkMan = Utils.findRequiredViewAsType(source, R.id.link_man, "field 'linkMan'", TextColLayout.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextColLayout.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextColLayout.class);
        target.todayIn = Utils.findRequiredViewAsType(source, R.id.today_in, "field 'todayIn'", TextColLayout.class);
        target.todayOut = Utils.findRequiredViewAsType(source, R.id.today_out, "field 'todayOut'", TextColLayout.class);
        target.todayCard = Utils.findRequiredViewAsType(source, R.id.today_card, "field 'todayCard'", TextColLayout.class);
        target.todayUn = Utils.findRequiredViewAsType(source, R.id.today_un, "field 'todayUn'", TextColLayout.class);
        target.todayHarmless = Utils.findRequiredViewAsType(source, R.id.today_harmless, "field 'todayHarmless'", TextColLayout.class);
        // Section containers are bound the same way as the value rows, and the activity switches
        // their visibility by record type.
        target.butcherContainer = Utils.findRequiredViewAsType(source, R.id.butcher_container, "field 'butcherContainer'", LinearLayout.class);
        target.todayWait = Utils.findRequiredViewAsType(source, R.id.today_wait, "field 'todayWait'", TextColLayout.class);
        target.todayHas = Utils.findRequiredViewAsType(source, R.id.today_has, "field 'todayHas'", TextColLayout.class);
        target.todayWaitList = Utils.findRequiredViewAsType(source, R.id.today_wait_list, "field 'todayWaitList'", TextColLayout.class);
        target.todayHasList = Utils.findRequiredViewAsType(source, R.id.today_has_list, "field 'todayHasList'", TextColLayout.class);
        target.todayCued = Utils.findRequiredViewAsType(source, R.id.today_cued, "field 'todayCued'", TextColLayout.class);
        target.todayStore = Utils.findRequiredViewAsType(source, R.id.today_store, "field 'todayStore'", TextColLayout.class);
        target.harmlessContainer = Utils.findRequiredViewAsType(source, R.id.harmless_container, "field 'harmlessContainer'", LinearLayout.class);
        target.todayInCar = Utils.findRequiredViewAsType(source, R.id.today_in_car, "field 'todayInCar'", TextColLayout.class);
        target.todayOutCar = Utils.findRequiredViewAsType(source, R.id.today_out_car, "field 'todayOutCar'", TextColLayout.class);
        target.todayIntAnim = Utils.findRequiredViewAsType(source, R.id.today_int_anim, "field 'todayIntAnim'", TextColLayout.class);
        target.todayInFlow = Utils.findRequiredViewAsType(source, R.id.today_in_flow, "field 'todayInFlow'", TextColLayout.class);
        target.todayOutAnim = Utils.findRequiredViewAsType(source, R.id.today_out_anim, "field 'todayOutAnim'", TextColLayout.class);
        target.todayOutFlow = Utils.findRequiredViewAsType(source, R.id.today_out_flow, "field 'todayOutFlow'", TextColLayout.class);
        target.todayProblemCar = Utils.findRequiredViewAsType(source, R.id.today_problem_car, "field 'todayProblemCar'", TextColLayout.class);
        target.frontierContainer = Utils.findRequiredViewAsType(source, R.id.frontier_container, "field 'frontierContainer'", LinearLayout.class);
        target.todayDoctor = Utils.findRequiredViewAsType(source, R.id.today_doctor, "field 'todayDoctor'", TextColLayout.class);
        target.todayHetong = Utils.findRequiredViewAsType(source, R.id.today_hetong, "field 'todayHetong'", TextColLayout.class);
        target.todayDrugBatch = Utils.findRequiredViewAsType(source, R.id.today_drug_batch, "field 'todayDrugBatch'", TextColLayout.class);
        target.todayInDrug = Utils.findRequiredViewAsType(source, R.id.today_in_drug, "field 'todayInDrug'", TextColLayout.class);
        target.todayOutDrug = Utils.findRequiredViewAsType(source, R.id.today_out_drug, "field 'todayOutDrug'", TextColLayout.class);
        target.todaySupervisionCount = Utils.findRequiredViewAsType(source, R.id.today_supervision_count, "field 'todaySupervisionCount'", TextColLayout.class);
        target.veterinaryContainer = Utils.findRequiredViewAsType(source, R.id.veterinary_container, "field 'veterinaryContainer'", LinearLayout.class);
        target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", TextColLayout.class);
        target.out = Utils.findRequiredViewAsType(source, R.id.out, "field 'out'", TextColLayout.class);
        target.harmless = Utils.findRequiredViewAsType(source, R.id.harmless, "field 'harmless'", TextColLayout.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", TextColLayout.class);
        target.farmContainer = Utils.findRequiredViewAsType(source, R.id.farm_container, "field 'farmContainer'", LinearLayout.class);
        // Only the RecyclerView itself is bound here; the activity sets its layout manager and
        // adapter later, in the type-12 path.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.centerContainer = Utils.findRequiredViewAsType(source, R.id.center_container, "field 'centerContainer'", LinearLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        // The field name and id differ here: baseContent is bound to the view with id
        // base_container.
        target.baseContent = Utils.findRequiredViewAsType(source, R.id.base_container, "field 'baseContent'", LinearLayout.class);
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", FloatingActionButton.class);
    }

    /**
     * Marked CallSuper, so any override must still call this version for the fields to be cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MaterialDetailsActivity target = this.target;
        // The target is copied to a local, checked, then the field is nulled before clearing. A
        // second call therefore finds null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null so the activity stops referencing its views; any use of
        // them after unbind meets null.
        target.name = null;
        target.type = null;
        target.linkMan = null;
        target.phone = null;
        target.address = null;
        target.todayIn = null;
        target.todayOut = null;
        target.todayCard = null;
        target.todayUn = null;
        target.todayHarmless = null;
        target.butcherContainer = null;
        target.todayWait = null;
        target.todayHas = null;
        target.todayWaitList = null;
        target.todayHasList = null;
        target.todayCued = null;
        target.todayStore = null;
        target.harmlessContainer = null;
        target.todayInCar = null;
        target.todayOutCar = null;
        target.todayIntAnim = null;
        target.todayInFlow = null;
        target.todayOutAnim = null;
        target.todayOutFlow = null;
        target.todayProblemCar = null;
        target.frontierContainer = null;
        target.todayDoctor = null;
        target.todayHetong = null;
        target.todayDrugBatch = null;
        target.todayInDrug = null;
        target.todayOutDrug = null;
        target.todaySupervisionCount = null;
        target.veterinaryContainer = null;
        target.store = null;
        target.out = null;
        target.harmless = null;
        target.check = null;
        target.farmContainer = null;
        target.list = null;
        target.centerContainer = null;
        target.image = null;
        target.baseContent = null;
        target.navigation = null;
    }
}
