/*
 * Connects SupervisionDiagnosisActivity to its layout: each annotated field is looked up by view
 * id in the given root view and assigned. The five clickable views (location, site name,
 * signature, submit, save) get listeners that pass the clicked view to onViewClicked. unbind
 * reverses this by clearing the fields and listeners, after which the binding cannot be used
 * again.
 */
package com.mz.djt.ui.task.dcfk.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class SupervisionDiagnosisActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    private SupervisionDiagnosisActivity target;

    /**
     * The five click-bound views are kept only so unbind can remove their listeners.
     */
    private View saveView;
    private View locationView;
    private View businessNameView;
    private View signatureView;
    private View submitView;

    @UiThread
    public SupervisionDiagnosisActivity_ViewBinding(SupervisionDiagnosisActivity target) {
        // Binds against the activity's decor view, so any id in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupervisionDiagnosisActivity_ViewBinding(final SupervisionDiagnosisActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw, naming the field, when the layout lacks the id or the view
        // has another type, so a layout mismatch shows up at bind time rather than as a later
        // null.
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColLayout.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextColLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextColLayout.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextColLayout.class);
        // For clickable views, lookup and cast are split so the same View can also receive the
        // listener; the description names both the field and the handler for error messages.
        view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
        target.location = Utils.castView(view, R.id.location, "field 'location'", TextColForSelectLayout.class);
        locationView = view;
        // The debouncing listener drops rapid repeat clicks, which helps keep a double tap on save
        // or submit from starting two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.business_name, "field 'businessName' and method 'onViewClicked'");
        target.businessName = Utils.castView(view, R.id.business_name, "field 'businessName'", TextColForSelectLayout.class);
        businessNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.businessOwner = Utils.findRequiredViewAsType(source, R.id.business_owner, "field 'businessOwner'", TextColLayout.class);
        target.businessMobile = Utils.findRequiredViewAsType(source, R.id.business_mobile, "field 'businessMobile'", TextColLayout.class);
        target.businessRange = Utils.findRequiredViewAsType(source, R.id.business_range, "field 'businessRange'", TextColLayout.class);
        target.businessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'businessAddress'", TextColLayout.class);
        target.businessPhoto = Utils.findRequiredViewAsType(source, R.id.license_img, "field 'businessPhoto'", ImageView.class);
        target.checkItem = Utils.findRequiredViewAsType(source, R.id.check_item, "field 'checkItem'", RecyclerView.class);
        target.suggestion = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'suggestion'", TextInputEditText.class);
        target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_supervision_signature, "field 'ivSupervisionSignature' and method 'onViewClicked'");
        target.ivSupervisionSignature = Utils.castView(view, R.id.iv_supervision_signature, "field 'ivSupervisionSignature'", ImageView.class);
        signatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before nulling the field lets the fields be cleared through it
        // while the binding already reads as cleared.
        SupervisionDiagnosisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any later use of these fields in the activity fails with a
        // NullPointerException instead of touching a view that is gone.
        target.number = null;
        target.status = null;
        target.userName = null;
        target.date = null;
        target.location = null;
        target.businessName = null;
        target.businessOwner = null;
        target.businessMobile = null;
        target.businessRange = null;
        target.businessAddress = null;
        target.businessPhoto = null;
        target.checkItem = null;
        target.suggestion = null;
        target.photos = null;
        target.ivSupervisionSignature = null;
        target.submit = null;
        target.save = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that point back at the activity.
        locationView.setOnClickListener(null);
        locationView = null;
        businessNameView.setOnClickListener(null);
        businessNameView = null;
        signatureView.setOnClickListener(null);
        signatureView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
