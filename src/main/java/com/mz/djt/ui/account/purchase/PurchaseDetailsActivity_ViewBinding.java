/*
 * Connects a purchase-details activity to its views. Each field is looked up by id in the given
 * view tree and cast to its declared type. Four of the views also get click listeners that forward
 * to the activity's onViewClicked. The binding keeps the activity and those four views so that
 * unbind can clear both the activity's fields and the listeners. The constructor must run after
 * the layout is set, and unbind may run only once.
 */
package com.mz.djt.ui.account.purchase;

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
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class PurchaseDetailsActivity_ViewBinding implements Unbinder {
    private PurchaseDetailsActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the same view; each is set in
     * the constructor and stays non-null until unbind.
     */
    private View view2131296872;
    private View view2131296869;
    private View view2131296944;
    private View view2131297890;

    @UiThread
    public PurchaseDetailsActivity_ViewBinding(PurchaseDetailsActivity target) {
        // Without an explicit root, views are searched for under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseDetailsActivity_ViewBinding(final PurchaseDetailsActivity target, View source) {
        this.target = target;

        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColLayout.class);
        target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", TextColLayout.class);
        target.gonghuo = Utils.findRequiredViewAsType(source, R.id.gonghuo, "field 'gonghuo'", TextColLayout.class);
        // findRequiredView throws if the id is missing and castView throws if the view has another
        // type, so a mismatched layout fails at bind time instead of later.
        View view = Utils.findRequiredView(source, R.id.input_type, "field 'inputType' and method 'onViewClicked'");
        target.inputType = Utils.castView(view, R.id.input_type, "field 'inputType'", TextColForSelectLayout.class);
        view2131296872 = view;
        // The debouncing listener suppresses rapid repeat clicks. All four clickable views share
        // the single onViewClicked handler, which has to tell them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_date, "field 'inputDate' and method 'onViewClicked'");
        target.inputDate = Utils.castView(view, R.id.input_date, "field 'inputDate'", TextColForSelectLayout.class);
        view2131296869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These plain fields get no listener, so the binding keeps no reference to them for
        // unbinding.
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.scene = Utils.findRequiredViewAsType(source, R.id.scene, "field 'scene'", ImageView.class);
        target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
        target.linDrugInfo = Utils.findRequiredViewAsType(source, R.id.lin_drug_info, "field 'linDrugInfo'", LinearLayout.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
        view = Utils.findRequiredView(source, R.id.iv_supervision_signature, "field 'ivSupervisionSignature' and method 'onViewClicked'");
        target.ivSupervisionSignature = Utils.castView(view, R.id.iv_supervision_signature, "field 'ivSupervisionSignature'", ImageView.class);
        view2131296944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit' and method 'onViewClicked'");
        target.tvAddhandleCommit = Utils.castView(view, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit'", TextView.class);
        view2131297890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextColLayout.class);
        target.overPrice = Utils.findRequiredViewAsType(source, R.id.over_price, "field 'overPrice'", TextColLayout.class);
        target.noPrice = Utils.findRequiredViewAsType(source, R.id.no_price, "field 'noPrice'", TextColLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PurchaseDetailsActivity target = this.target;
        // The first unbind clears target, so a second call fails here instead of touching a
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds its views after unbind.
        target.number = null;
        target.operator = null;
        target.gonghuo = null;
        target.inputType = null;
        target.inputDate = null;
        target.searchEdit = null;
        target.scene = null;
        target.searchBtn = null;
        target.searchContainer = null;
        target.linDrugInfo = null;
        target.submitBtn = null;
        target.ivSupervisionSignature = null;
        target.tvAddhandleCommit = null;
        target.allPrice = null;
        target.overPrice = null;
        target.noPrice = null;


        // Each listener captures the activity, so the listeners are removed; if they were left
        // set, the activity would stay reachable from the views.
        view2131296872.setOnClickListener(null);
        view2131296872 = null;
        view2131296869.setOnClickListener(null);
        view2131296869 = null;
        view2131296944.setOnClickListener(null);
        view2131296944 = null;
        view2131297890.setOnClickListener(null);
        view2131297890 = null;
    }
}
