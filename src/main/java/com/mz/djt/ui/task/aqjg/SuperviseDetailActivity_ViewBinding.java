/*
 * Binds a SuperviseDetailActivity to its layout with Butter Knife. The constructor looks up each
 * required view under a source view and stores it in the activity's fields. For six of those views
 * it also keeps a private reference and attaches a debouncing click listener that forwards to the
 * activity's onViewClicked. unbind reverses this by clearing the activity's fields and detaching
 * those listeners, and it works only once because a second call throws. Build it on the UI thread
 * after the activity's layout is set, since every lookup is required and fails if its id is
 * absent.
 */
package com.mz.djt.ui.task.aqjg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class SuperviseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how unbind detects a repeated call.
     */
    private SuperviseDetailActivity target;

    /**
     * Views that were given click listeners, kept so unbind can still detach the listeners after
     * the activity's own fields are nulled.
     */
    private View view7f08012c;
    private View view7f080141;
    private View view7f080133;
    private View view7f0800b1;
    private View view7f0801ba;
    private View view7f0801e7;

    @UiThread
    public SuperviseDetailActivity_ViewBinding(SuperviseDetailActivity target) {
        // Searches from the window's decor view, so any id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuperviseDetailActivity_ViewBinding(final SuperviseDetailActivity target, View source) {
        this.target = target;

        View view;
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColLayout.class);
        // Looked up as a plain View first so one reference can be cast into the field and also
        // given a listener; the description string only goes into the error message when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.regulatory_object, "field 'regulatoryObject' and method 'onViewClicked'");
        target.regulatoryObject = Utils.castView(view, R.id.regulatory_object, "field 'regulatoryObject'", TextColForSelectLayout.class);
        view7f08012c = view;
        // The debouncing listener ignores clicks that arrive in rapid succession, so a double tap
        // reaches onViewClicked once; all six views share that method, which must tell them apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.object_neme, "field 'objectNeme' and method 'onViewClicked'");
        target.objectNeme = Utils.castView(view, R.id.object_neme, "field 'objectNeme'", TextColForSelectLayout.class);
        view7f080141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views get no listener, so no private reference is kept for them.
        target.masterName = Utils.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", TextColLayout.class);
        target.masterPhone = Utils.findRequiredViewAsType(source, R.id.master_phone, "field 'masterPhone'", TextColLayout.class);
        target.checkItem = Utils.findRequiredViewAsType(source, R.id.check_item, "field 'checkItem'", RecyclerView.class);
        target.editExample = Utils.findRequiredViewAsType(source, R.id.edit_example, "field 'editExample'", EditText.class);
        view = Utils.findRequiredView(source, R.id.last_number, "field 'lastNumber' and method 'onViewClicked'");
        target.lastNumber = Utils.castView(view, R.id.last_number, "field 'lastNumber'", TextColForSelectLayout.class);
        view7f080133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lastExample = Utils.findRequiredViewAsType(source, R.id.last_example, "field 'lastExample'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_supervision_signature, "field 'ivSupervisionSignature' and method 'onViewClicked'");
        target.ivSupervisionSignature = Utils.castView(view, R.id.iv_supervision_signature, "field 'ivSupervisionSignature'", ImageView.class);
        view7f0800b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.opertor_signature, "field 'opertorSignature' and method 'onViewClicked'");
        target.opertorSignature = Utils.castView(view, R.id.opertor_signature, "field 'opertorSignature'", ImageView.class);
        view7f0801ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit' and method 'onViewClicked'");
        target.tvAddhandleCommit = Utils.castView(view, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit'", TextView.class);
        view7f0801e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are nulled
        // through it.
        SuperviseDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call hits the exception above.
        this.target = null;

        target.number = null;
        target.regulatoryObject = null;
        target.objectNeme = null;
        target.masterName = null;
        target.masterPhone = null;
        target.checkItem = null;
        target.editExample = null;
        target.lastNumber = null;
        target.lastExample = null;
        target.ivSupervisionSignature = null;
        target.opertorSignature = null;
        target.tvAddhandleCommit = null;

        // Removing the listeners drops the anonymous classes' hold on the captured activity, so a
        // view that outlives the activity does not keep it reachable.
        view7f08012c.setOnClickListener(null);
        view7f08012c = null;
        view7f080141.setOnClickListener(null);
        view7f080141 = null;
        view7f080133.setOnClickListener(null);
        view7f080133 = null;
        view7f0800b1.setOnClickListener(null);
        view7f0800b1 = null;
        view7f0801ba.setOnClickListener(null);
        view7f0801ba = null;
        view7f0801e7.setOnClickListener(null);
        view7f0801e7 = null;
    }
}
