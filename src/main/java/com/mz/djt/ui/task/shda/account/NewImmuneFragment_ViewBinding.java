/*
 * Wires a NewImmuneFragment to its inflated layout. The constructor looks up each required view
 * under the source root, casts it to the field's declared type and stores it on the fragment. It
 * also hooks five clickable views, two buttons and three LinearLayout rows, to the fragment's
 * shared onViewClicked handler. unbind reverses this by nulling every fragment field and detaching
 * the five listeners. The constructor must run before the fragment touches any bound field, and
 * unbind may run only once per binding, because a second call throws.
 */
package com.mz.djt.ui.task.shda.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColLayout;

/**
 * Implements Unbinder so the fragment can keep one handle and release every binding through a
 * single unbind call.
 */
public class NewImmuneFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; once it is null the binding counts as cleared, which is what makes a
     * second unbind throw.
     */
    private NewImmuneFragment target;

    /**
     * These five View fields hold the clickable views so unbind can detach their listeners after
     * the fragment's own fields have been nulled.
     */
    private View btnUpdateSubmitView;
    private View btnSubmitView;
    private View llPigMarkView;
    private View llCowMarkView;
    private View llSheepMarkView;

    /**
     * Annotated for the main thread because it reads views and sets listeners. If any id is
     * missing from source, or a view has the wrong class, ButterKnife throws IllegalStateException
     * with the quoted description in the message. A layout change that drops or retypes one of
     * these ids therefore fails here at bind time.
     */
    @UiThread
    public NewImmuneFragment_ViewBinding(final NewImmuneFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, which needs both the raw View for its
        // listener and the cast field.
        View view;
        // Lookup comes first and the cast second. findRequiredView returns the raw View that the
        // listener and btnUpdateSubmitView need, then castView checks that it is a Button before
        // assigning the field.
        view = Utils.findRequiredView(source, R.id.btn_update_submit, "field 'btnUpdateSubmit' and method 'onViewClicked'");
        target.btnUpdateSubmit = Utils.castView(view, R.id.btn_update_submit, "field 'btnUpdateSubmit'", Button.class);
        // Saved here because unbind removes the listener through this reference after
        // target.btnUpdateSubmit has already been set to null.
        btnUpdateSubmitView = view;
        // DebouncingOnClickListener drops further clicks until the main thread posts its
        // re-enable, so a fast double tap calls onViewClicked once. The anonymous class captures
        // target, which is why unbind must clear these listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share this handler and pass the clicked view, so the
                // fragment can branch on its id.
                target.onViewClicked(p0);
            }
        });
        // Same lookup, cast, save and listen sequence as the update button; both submit buttons
        // end in the same onViewClicked, told apart only by the view passed in.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These plain fields are fetched and cast in one call, and since they get no listener no
        // View is saved for them. For each disease the Stock view is a TextView, while Quantity is
        // an EditText.
        target.tvSwineFeverStock = Utils.findRequiredViewAsType(source, R.id.tv_swine_fever_stock, "field 'tvSwineFeverStock'", TextView.class);
        target.tvSwineFeverQuantity = Utils.findRequiredViewAsType(source, R.id.tv_swine_fever_quantity, "field 'tvSwineFeverQuantity'", EditText.class);
        target.tvMouthIllnessStock = Utils.findRequiredViewAsType(source, R.id.tv_mouth_illness_stock, "field 'tvMouthIllnessStock'", TextView.class);
        target.tvMouthIllnessQuantity = Utils.findRequiredViewAsType(source, R.id.tv_mouth_illness_quantity, "field 'tvMouthIllnessQuantity'", EditText.class);
        target.tvEarIllnessStock = Utils.findRequiredViewAsType(source, R.id.tv_ear_illness_stock, "field 'tvEarIllnessStock'", TextView.class);
        target.tvEarIllnessQuantity = Utils.findRequiredViewAsType(source, R.id.tv_ear_illness_quantity, "field 'tvEarIllnessQuantity'", EditText.class);
        // Mark quantities are bound as TextViews, not EditTexts, and each species' mark row has an
        // ImageView arrow bound next to it.
        target.tvPigMarkQuantity = Utils.findRequiredViewAsType(source, R.id.tv_pig_mark_quantity, "field 'tvPigMarkQuantity'", TextView.class);
        target.pigArrow = Utils.findRequiredViewAsType(source, R.id.pig_arrow, "field 'pigArrow'", ImageView.class);
        target.tvCowMouthStock = Utils.findRequiredViewAsType(source, R.id.tv_cow_mouth_stock, "field 'tvCowMouthStock'", TextView.class);
        target.tvCowMouthQuantity = Utils.findRequiredViewAsType(source, R.id.tv_cow_mouth_quantity, "field 'tvCowMouthQuantity'", EditText.class);
        target.tvCowMarkQuantity = Utils.findRequiredViewAsType(source, R.id.tv_cow_mark_quantity, "field 'tvCowMarkQuantity'", TextView.class);
        target.cowArrow = Utils.findRequiredViewAsType(source, R.id.cow_arrow, "field 'cowArrow'", ImageView.class);
        target.tvSheepMouthStock = Utils.findRequiredViewAsType(source, R.id.tv_sheep_mouth_stock, "field 'tvSheepMouthStock'", TextView.class);
        target.tvSheepMouthQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sheep_mouth_quantity, "field 'tvSheepMouthQuantity'", EditText.class);
        target.tvSheepRuminantStock = Utils.findRequiredViewAsType(source, R.id.tv_sheep_ruminant_stock, "field 'tvSheepRuminantStock'", TextView.class);
        target.tvSheepRuminantQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sheep_ruminant_quantity, "field 'tvSheepRuminantQuantity'", EditText.class);
        target.tvSheepMarkQuantity = Utils.findRequiredViewAsType(source, R.id.tv_sheep_mark_quantity, "field 'tvSheepMarkQuantity'", TextView.class);
        target.sheepArrow = Utils.findRequiredViewAsType(source, R.id.sheep_arrow, "field 'sheepArrow'", ImageView.class);
        target.tvChickenFluStock = Utils.findRequiredViewAsType(source, R.id.tv_chicken_flu_stock, "field 'tvChickenFluStock'", TextView.class);
        target.tvChickenFluQuantity = Utils.findRequiredViewAsType(source, R.id.tv_chicken_flu_quantity, "field 'tvChickenFluQuantity'", EditText.class);
        target.tvNewcastleDiseaseStock = Utils.findRequiredViewAsType(source, R.id.tv_newcastle_disease_stock, "field 'tvNewcastleDiseaseStock'", TextView.class);
        target.tvNewcastleDiseaseQuantity = Utils.findRequiredViewAsType(source, R.id.tv_newcastle_disease_quantity, "field 'tvNewcastleDiseaseQuantity'", EditText.class);
        target.tvDuckFluStock = Utils.findRequiredViewAsType(source, R.id.tv_duck_flu_stock, "field 'tvDuckFluStock'", TextView.class);
        // tnowQuantity is bound as a TextView, unlike the EditText quantity fields around it, so
        // casting it to EditText elsewhere would fail at runtime.
        target.tnowQuantity = Utils.findRequiredViewAsType(source, R.id.tnow_quantity, "field 'tnowQuantity'", TextView.class);
        target.tvDuckFluQuantity = Utils.findRequiredViewAsType(source, R.id.tv_duck_flu_quantity, "field 'tvDuckFluQuantity'", EditText.class);
        target.tvGooseFluStock = Utils.findRequiredViewAsType(source, R.id.tv_goose_flu_stock, "field 'tvGooseFluStock'", TextView.class);
        target.tvGooseFluQuantity = Utils.findRequiredViewAsType(source, R.id.tv_goose_flu_quantity, "field 'tvGooseFluQuantity'", EditText.class);
        target.tvOtherStock = Utils.findRequiredViewAsType(source, R.id.tv_other_stock, "field 'tvOtherStock'", TextView.class);
        target.tvOtherQuantity = Utils.findRequiredViewAsType(source, R.id.tv_other_quantity, "field 'tvOtherQuantity'", EditText.class);
        // Each of the three mark rows is itself clickable and is routed through the same debounced
        // onViewClicked as the two buttons.
        view = Utils.findRequiredView(source, R.id.ll_pig_mark, "field 'llPigMark' and method 'onViewClicked'");
        target.llPigMark = Utils.castView(view, R.id.ll_pig_mark, "field 'llPigMark'", LinearLayout.class);
        llPigMarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cow_mark, "field 'llCowMark' and method 'onViewClicked'");
        target.llCowMark = Utils.castView(view, R.id.ll_cow_mark, "field 'llCowMark'", LinearLayout.class);
        llCowMarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last clickable view bound; every view bound after this point gets no listener and needs
        // no entry in unbind's listener cleanup.
        view = Utils.findRequiredView(source, R.id.ll_sheep_mark, "field 'llSheepMark' and method 'onViewClicked'");
        target.llSheepMark = Utils.castView(view, R.id.ll_sheep_mark, "field 'llSheepMark'", LinearLayout.class);
        llSheepMarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The QuantityLast and Add fields below are also EditTexts, giving each disease row more
        // editable columns beside Quantity. tvCowMarkStock is the one TextView among them.
        target.tvTitleStock = Utils.findRequiredViewAsType(source, R.id.tv_title_stock, "field 'tvTitleStock'", TextView.class);
        target.tvSwineFeverQuantityLast = Utils.findRequiredViewAsType(source, R.id.tv_swine_fever_quantity_last, "field 'tvSwineFeverQuantityLast'", EditText.class);
        target.tvMouthIllnessQuantityLast = Utils.findRequiredViewAsType(source, R.id.tv_mouth_illness_quantity_last, "field 'tvMouthIllnessQuantityLast'", EditText.class);
        target.tvEarIllnessQuantityLast = Utils.findRequiredViewAsType(source, R.id.tv_ear_illness_quantity_last, "field 'tvEarIllnessQuantityLast'", EditText.class);
        target.tvCowMouthQuantityLast = Utils.findRequiredViewAsType(source, R.id.tv_cow_mouth_quantity_last, "field 'tvCowMouthQuantityLast'", EditText.class);
        target.tvCowMarkStock = Utils.findRequiredViewAsType(source, R.id.tv_cow_mark_stock, "field 'tvCowMarkStock'", TextView.class);
        target.tvSheepMouthQuantityLast = Utils.findRequiredViewAsType(source, R.id.tv_sheep_mouth_quantity_last, "field 'tvSheepMouthQuantityLast'", EditText.class);
        target.tvSheepRuminantQuantityLast = Utils.findRequiredViewAsType(source, R.id.tv_sheep_ruminant_quantity_last, "field 'tvSheepRuminantQuantityLast'", EditText.class);
        target.tvChickenFluQuantityLast = Utils.findRequiredViewAsType(source, R.id.tv_chicken_flu_quantity_last, "field 'tvChickenFluQuantityLast'", EditText.class);
        target.tvNewcastleDiseaseQuantityLast = Utils.findRequiredViewAsType(source, R.id.tv_newcastle_disease_quantity_last, "field 'tvNewcastleDiseaseQuantityLast'", EditText.class);
        target.tvDuckFluQuantityLast = Utils.findRequiredViewAsType(source, R.id.tv_duck_flu_quantity_last, "field 'tvDuckFluQuantityLast'", EditText.class);
        target.tvGooseFluQuantityLast = Utils.findRequiredViewAsType(source, R.id.tv_goose_flu_quantity_last, "field 'tvGooseFluQuantityLast'", EditText.class);
        target.tvOtherQuantityLast = Utils.findRequiredViewAsType(source, R.id.tv_other_quantity_last, "field 'tvOtherQuantityLast'", EditText.class);
        target.tvSwineFeverAdd = Utils.findRequiredViewAsType(source, R.id.tv_swine_fever_add, "field 'tvSwineFeverAdd'", EditText.class);
        target.tvMouthIllnessAdd = Utils.findRequiredViewAsType(source, R.id.tv_mouth_illness_add, "field 'tvMouthIllnessAdd'", EditText.class);
        target.tvEarIllnessAdd = Utils.findRequiredViewAsType(source, R.id.tv_ear_illness_add, "field 'tvEarIllnessAdd'", EditText.class);
        target.tvCowMouthAdd = Utils.findRequiredViewAsType(source, R.id.tv_cow_mouth_add, "field 'tvCowMouthAdd'", EditText.class);
        target.tvSheepRuminantAdd = Utils.findRequiredViewAsType(source, R.id.tv_sheep_ruminant_add, "field 'tvSheepRuminantAdd'", EditText.class);
        target.tvChickenFluAdd = Utils.findRequiredViewAsType(source, R.id.tv_chicken_flu_add, "field 'tvChickenFluAdd'", EditText.class);
        target.tvDuckFluAdd = Utils.findRequiredViewAsType(source, R.id.tv_duck_flu_add, "field 'tvDuckFluAdd'", EditText.class);
        target.tvGooseFluAdd = Utils.findRequiredViewAsType(source, R.id.tv_goose_flu_add, "field 'tvGooseFluAdd'", EditText.class);
        target.tvOtherAdd = Utils.findRequiredViewAsType(source, R.id.tv_other_add, "field 'tvOtherAdd'", EditText.class);
        target.tvSheepMouthAdd = Utils.findRequiredViewAsType(source, R.id.tv_sheep_mouth_add, "field 'tvSheepMouthAdd'", EditText.class);
        target.tvNewcastleDiseaseAdd = Utils.findRequiredViewAsType(source, R.id.tv_newcastle_disease_add, "field 'tvNewcastleDiseaseAdd'", EditText.class);
        // remake must be a TextColLayout, so a layout that swaps it for another view class fails
        // the type check here.
        target.remake = Utils.findRequiredViewAsType(source, R.id.remake, "field 'remake'", TextColLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewImmuneFragment target = this.target;
        // Guards against a double unbind: the first call sets target to null on the next line, so
        // any later call throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so the binding drops its own reference to the
        // fragment first.
        this.target = null;

        // Every field the constructor set is nulled here so the views can be collected when the
        // fragment outlives its view. Any field added to the constructor needs a matching line
        // here.
        target.btnUpdateSubmit = null;
        target.btnSubmit = null;
        target.tvSwineFeverStock = null;
        target.tvSwineFeverQuantity = null;
        target.tvMouthIllnessStock = null;
        target.tvMouthIllnessQuantity = null;
        target.tvEarIllnessStock = null;
        target.tvEarIllnessQuantity = null;
        target.tvPigMarkQuantity = null;
        target.pigArrow = null;
        target.tvCowMouthStock = null;
        target.tvCowMouthQuantity = null;
        target.tvCowMarkQuantity = null;
        target.cowArrow = null;
        target.tvSheepMouthStock = null;
        target.tvSheepMouthQuantity = null;
        target.tvSheepRuminantStock = null;
        target.tvSheepRuminantQuantity = null;
        target.tvSheepMarkQuantity = null;
        target.sheepArrow = null;
        target.tvChickenFluStock = null;
        target.tvChickenFluQuantity = null;
        target.tvNewcastleDiseaseStock = null;
        target.tvNewcastleDiseaseQuantity = null;
        target.tvDuckFluStock = null;
        target.tnowQuantity = null;
        target.tvDuckFluQuantity = null;
        target.tvGooseFluStock = null;
        target.tvGooseFluQuantity = null;
        target.tvOtherStock = null;
        target.tvOtherQuantity = null;
        target.llPigMark = null;
        target.llCowMark = null;
        target.llSheepMark = null;
        target.tvTitleStock = null;
        target.tvSwineFeverQuantityLast = null;
        target.tvMouthIllnessQuantityLast = null;
        target.tvEarIllnessQuantityLast = null;
        target.tvCowMouthQuantityLast = null;
        target.tvCowMarkStock = null;
        target.tvSheepMouthQuantityLast = null;
        target.tvSheepRuminantQuantityLast = null;
        target.tvChickenFluQuantityLast = null;
        target.tvNewcastleDiseaseQuantityLast = null;
        target.tvDuckFluQuantityLast = null;
        target.tvGooseFluQuantityLast = null;
        target.tvOtherQuantityLast = null;
        target.tvSwineFeverAdd = null;
        target.tvMouthIllnessAdd = null;
        target.tvEarIllnessAdd = null;
        target.tvCowMouthAdd = null;
        target.tvSheepRuminantAdd = null;
        target.tvChickenFluAdd = null;
        target.tvDuckFluAdd = null;
        target.tvGooseFluAdd = null;
        target.tvOtherAdd = null;
        target.tvSheepMouthAdd = null;
        target.tvNewcastleDiseaseAdd = null;
        target.remake = null;

        // Removing each listener drops the anonymous DebouncingOnClickListener that captured the
        // fragment, so the detached views no longer reach it. These saved Views are the only
        // handles left, since the fragment fields were nulled above.
        btnUpdateSubmitView.setOnClickListener(null);
        btnUpdateSubmitView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        llPigMarkView.setOnClickListener(null);
        llPigMarkView = null;
        llCowMarkView.setOnClickListener(null);
        llCowMarkView = null;
        llSheepMarkView.setOnClickListener(null);
        llSheepMarkView = null;
    }
}
