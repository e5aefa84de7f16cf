/*
 * Wires EarMarkUseDetailsActivity's annotated fields to views in its layout and routes clicks to
 * its onViewClicked. The constructor looks up each view under a root and assigns it to the
 * activity field. For the five clickable views it also keeps a reference and installs a debouncing
 * listener, and unbind reverses all of that exactly once. The activity creates this object through
 * ButterKnife.bind and releases it in onDestroy.
 */
package com.mz.djt.ui.material.earMark.use;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextColForSelectLayout;

public class EarMarkUseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null here marks the binding as already released.
     */
    private EarMarkUseDetailsActivity target;

    /**
     * Each of these five fields holds one clickable view, kept only so unbind can detach its
     * listener.
     */
    private View view2131296542;
    private View view2131296760;
    private View view2131296755;
    private View view2131297694;
    private View view2131297067;

    @UiThread
    public EarMarkUseDetailsActivity_ViewBinding(EarMarkUseDetailsActivity target) {
        // Without an explicit root, views are searched under the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EarMarkUseDetailsActivity_ViewBinding(final EarMarkUseDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw with the quoted description if the id is missing or the
        // view has the wrong type, so a layout mismatch surfaces at bind time rather than as a
        // later null field.
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColForSelectLayout.class);
        view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onViewClicked'");
        target.date = Utils.castView(view, R.id.date, "field 'date'", TextColForSelectLayout.class);
        view2131296542 = view;
        // The debouncing listener ignores a further click until the main thread has handled the
        // previous one. All five listeners forward the view to the same onViewClicked, which
        // switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.farm_type, "field 'farmType' and method 'onViewClicked'");
        target.farmType = Utils.castView(view, R.id.farm_type, "field 'farmType'", TextColForSelectLayout.class);
        view2131296760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.farm_owner, "field 'farmOwner' and method 'onViewClicked'");
        target.farmOwner = Utils.castView(view, R.id.farm_owner, "field 'farmOwner'", TextColForSelectLayout.class);
        view2131296755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // farm and number are bound without any listener, so clicks on them reach no handler here.
        target.farm = Utils.findRequiredViewAsType(source, R.id.farm, "field 'farm'", TextColForSelectLayout.class);
        view = Utils.findRequiredView(source, R.id.mark, "field 'mark' and method 'onViewClicked'");
        target.mark = Utils.castView(view, R.id.mark, "field 'mark'", TextColForSelectLayout.class);
        view2131297067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
        view2131297694 = view;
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
        EarMarkUseDetailsActivity target = this.target;
        if (target == null) {
            // A second unbind fails loudly, which is why the activity nulls its reference after
            // the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.number = null;
        target.date = null;
        target.farmType = null;
        target.farmOwner = null;
        target.farm = null;
        target.mark = null;
        target.submitBtn = null;

        // Listeners are removed because they capture target and would keep the activity reachable
        // from its views.
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        view2131296760.setOnClickListener(null);
        view2131296760 = null;
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
        view2131297067.setOnClickListener(null);
        view2131297067 = null;
        view2131297694.setOnClickListener(null);
        view2131297694 = null;
    }
}
