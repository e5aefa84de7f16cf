/*
 * Binds CustomPointMapActivity's view fields through Butter Knife's Unbinder contract. Both
 * constructors resolve every field by id from a source view and cast it to its declared type. The
 * one-argument form uses the activity window's decor view as that source. unbind releases the
 * target and nulls each field again. It may run only once per binding object.
 */
package com.mz.djt.ui.archives;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.mz.djt.R;

public class CustomPointMapActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind clears it, and that null marks the binding as released.
   */
  private CustomPointMapActivity target;

  @UiThread
  public CustomPointMapActivity_ViewBinding(CustomPointMapActivity target) {
    // Uses the whole window's decor view, so every id below must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomPointMapActivity_ViewBinding(CustomPointMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to the given class. The
    // quoted string names the field in the error raised when the view is missing or of another
    // type.
    target.mapButton = Utils.findRequiredViewAsType(source, R.id.map_button, "field 'mapButton'", Button.class);
    target.farmListButton = Utils.findRequiredViewAsType(source, R.id.farm_list_button, "field 'farmListButton'", Button.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.areaContent = Utils.findRequiredViewAsType(source, R.id.area_content, "field 'areaContent'", GridLayout.class);
    target.typeContainer = Utils.findRequiredViewAsType(source, R.id.type_container, "field 'typeContainer'", GridLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.areaContainer = Utils.findRequiredViewAsType(source, R.id.area_container, "field 'areaContainer'", CardView.class);
    target.harmlessFactory = Utils.findRequiredViewAsType(source, R.id.harmless_factory, "field 'harmlessFactory'", CheckBox.class);
    target.butcherFactory = Utils.findRequiredViewAsType(source, R.id.butcher_factory, "field 'butcherFactory'", CheckBox.class);
    target.drugOperator = Utils.findRequiredViewAsType(source, R.id.drug_operator, "field 'drugOperator'", CheckBox.class);
    target.supervisionFactory = Utils.findRequiredViewAsType(source, R.id.supervision_factory, "field 'supervisionFactory'", CheckBox.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filterButton'", AppCompatButton.class);
    target.cbFKZHB = Utils.findRequiredViewAsType(source, R.id.cb_fkzhb, "field 'cbFKZHB'", CheckBox.class);
    // The ids for the animal check boxes are short resource names, while the field names are the
    // ones given here. Both must match the layout and the activity exactly.
    target.pigCheckBox = Utils.findRequiredViewAsType(source, R.id.zhu, "field 'pigCheckBox'", CheckBox.class);
    target.cattleCheckBox = Utils.findRequiredViewAsType(source, R.id.niu, "field 'cattleCheckBox'", CheckBox.class);
    target.yang = Utils.findRequiredViewAsType(source, R.id.yang, "field 'yang'", CheckBox.class);
    target.chickenCheckBox = Utils.findRequiredViewAsType(source, R.id.ji, "field 'chickenCheckBox'", CheckBox.class);
    target.duckCheckBox = Utils.findRequiredViewAsType(source, R.id.ya, "field 'duckCheckBox'", CheckBox.class);
    target.gooseCheckBox = Utils.findRequiredViewAsType(source, R.id.e, "field 'gooseCheckBox'", CheckBox.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", EditText.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", ImageButton.class);
    target.dugProduce = Utils.findRequiredViewAsType(source, R.id.dug_produce, "field 'dugProduce'", CheckBox.class);
    target.feedOperator = Utils.findRequiredViewAsType(source, R.id.feed_operator, "field 'feedOperator'", CheckBox.class);
    target.feedProduce = Utils.findRequiredViewAsType(source, R.id.feed_produce, "field 'feedProduce'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPointMapActivity target = this.target;
    // A second unbind throws instead of silently passing, because target was already nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.mapButton = null;
    target.farmListButton = null;
    target.mMapView = null;
    target.areaContent = null;
    target.typeContainer = null;
    target.drawer = null;
    target.areaContainer = null;
    target.harmlessFactory = null;
    target.butcherFactory = null;
    target.drugOperator = null;
    target.supervisionFactory = null;
    target.filterButton = null;
    target.cbFKZHB = null;
    target.pigCheckBox = null;
    target.cattleCheckBox = null;
    target.yang = null;
    target.chickenCheckBox = null;
    target.duckCheckBox = null;
    target.gooseCheckBox = null;
    target.filter = null;
    target.searchButton = null;
    target.dugProduce = null;
    target.feedOperator = null;
    target.feedProduce = null;
  }
}
