/*
 * Connects EarMarkChooseActivity's rvMarks and btnAdd fields to views from its layout. It routes
 * btn_add clicks to onViewClicked through a debouncing listener. unbind reverses this by clearing
 * both fields and the click listener.
 */
package com.mz.djt.ui.task.yssq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;

public class EarMarkChooseActivity_ViewBinding implements Unbinder {
    private EarMarkChooseActivity target;

    private View view2131296383;

    @UiThread
    public EarMarkChooseActivity_ViewBinding(EarMarkChooseActivity target) {
        // With only the activity given, views are looked up from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EarMarkChooseActivity_ViewBinding(EarMarkChooseActivity target, View source) {
        this.target = target;

        target.rvMarks = Utils.findRequiredViewAsType(source, R.id.rv_marks, "field 'rvMarks'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", FloatingActionButton.class);
        // The button is kept here so unbind can remove its listener later.
        view2131296383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EarMarkChooseActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMarks = null;
        target.btnAdd = null;

        view2131296383.setOnClickListener(null);
        view2131296383 = null;
    }
}
