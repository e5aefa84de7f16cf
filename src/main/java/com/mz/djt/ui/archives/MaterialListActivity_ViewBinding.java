/*
 * Connects each annotated view field of MaterialListActivity to its view in the layout, and later
 * releases those references. The one-argument constructor searches from the window's decor view,
 * so the activity's layout must already be set for the lookups to succeed; the two-argument form
 * accepts any root view. unbind nulls every field and refuses to run a second time, so each
 * binding can be cleared exactly once.
 */
package com.mz.djt.ui.archives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as cleared.
     */
    private MaterialListActivity target;

    @UiThread
    public MaterialListActivity_ViewBinding(MaterialListActivity target) {
        // Uses the whole window as the search root, which covers the layout set by the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialListActivity_ViewBinding(MaterialListActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type. If the id is missing
        // or the view has another type, it throws, and the quoted text names the field in that
        // error, so a layout change fails here rather than at first use.
        target.farmList = Utils.findRequiredViewAsType(source, R.id.farm_list, "field 'farmList'", RecyclerView.class);
        target.areaContent = Utils.findRequiredViewAsType(source, R.id.area_content, "field 'areaContent'", GridLayout.class);
        target.areaContainer = Utils.findRequiredViewAsType(source, R.id.area_container, "field 'areaContainer'", CardView.class);
        target.cbFKZHB = Utils.findRequiredViewAsType(source, R.id.cb_fkzhb, "field 'cbFKZHB'", CheckBox.class);
        target.supervisionFactory = Utils.findRequiredViewAsType(source, R.id.supervision_factory, "field 'supervisionFactory'", CheckBox.class);
        target.harmlessFactory = Utils.findRequiredViewAsType(source, R.id.harmless_factory, "field 'harmlessFactory'", CheckBox.class);
        target.butcherFactory = Utils.findRequiredViewAsType(source, R.id.butcher_factory, "field 'butcherFactory'", CheckBox.class);
        target.drugOperator = Utils.findRequiredViewAsType(source, R.id.drug_operator, "field 'drugOperator'", CheckBox.class);
        target.zhu = Utils.findRequiredViewAsType(source, R.id.zhu, "field 'zhu'", CheckBox.class);
        target.niu = Utils.findRequiredViewAsType(source, R.id.niu, "field 'niu'", CheckBox.class);
        target.yang = Utils.findRequiredViewAsType(source, R.id.yang, "field 'yang'", CheckBox.class);
        target.ji = Utils.findRequiredViewAsType(source, R.id.ji, "field 'ji'", CheckBox.class);
        target.ya = Utils.findRequiredViewAsType(source, R.id.ya, "field 'ya'", CheckBox.class);
        target.e = Utils.findRequiredViewAsType(source, R.id.e, "field 'e'", CheckBox.class);
        target.typeContainer = Utils.findRequiredViewAsType(source, R.id.type_container, "field 'typeContainer'", GridLayout.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", EditText.class);
        target.filterButton = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filterButton'", AppCompatButton.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
        target.refreshControl = Utils.findRequiredViewAsType(source, R.id.refresh_control, "field 'refreshControl'", SmartRefreshLayout.class);
        target.dugProduce = Utils.findRequiredViewAsType(source, R.id.dug_produce, "field 'dugProduce'", CheckBox.class);
        target.feedOperator = Utils.findRequiredViewAsType(source, R.id.feed_operator, "field 'feedOperator'", CheckBox.class);
        target.feedProduce = Utils.findRequiredViewAsType(source, R.id.feed_produce, "field 'feedProduce'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialListActivity target = this.target;
        // A second call fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer keeps the activity reachable.
        this.target = null;

        // Nulling the fields lets the views be collected after the activity is destroyed; using
        // any of them after unbind gives a NullPointerException.
        target.farmList = null;
        target.areaContent = null;
        target.areaContainer = null;
        target.cbFKZHB = null;
        target.supervisionFactory = null;
        target.harmlessFactory = null;
        target.butcherFactory = null;
        target.drugOperator = null;
        target.zhu = null;
        target.niu = null;
        target.yang = null;
        target.ji = null;
        target.ya = null;
        target.e = null;
        target.typeContainer = null;
        target.filter = null;
        target.filterButton = null;
        target.drawer = null;
        target.refreshControl = null;
        target.dugProduce = null;
        target.feedOperator = null;
        target.feedProduce = null;
    }
}
