/*
 * Binds the sale-entry screen's views into an AddSaleActivity and releases them again. The
 * two-argument constructor finds every required view by id under the given root and assigns it to
 * the matching activity field. For the sale type, scene, search button, sale date and commit views
 * it also installs a debounced listener that passes the clicked view to the activity's single
 * onViewClicked method. unbind reverses this: it nulls the eighteen view fields, detaches the five
 * listeners and drops their references, and it may run only once per binding.
 */
package com.mz.djt.ui.account.sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class AddSaleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bound; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private AddSaleActivity target;

  /**
   * The five click views are remembered separately because unbind nulls the activity's fields
   * before it detaches the listeners.
   */
  private View saleTypeClickView;

  private View sceneClickView;

  private View searchBtnClickView;

  private View saleDateClickView;

  private View commitClickView;

  @UiThread
  public AddSaleActivity_ViewBinding(AddSaleActivity target) {
    // The decor view is the search root, so the activity's content layout must already be set;
    // otherwise the required views are not found and construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSaleActivity_ViewBinding(final AddSaleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is missing under source or
    // the view has another type. The first failure stops binding and leaves later fields
    // unassigned.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColLayout.class);
    target.peopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'peopleName'", TextColLayout.class);
    target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.mobile_phone, "field 'mobilePhone'", TextColLayout.class);
    // For views that both fill a field and take a click, the view is found once untyped and then
    // cast, so the same instance gets the listener and fills the typed field.
    view = Utils.findRequiredView(source, R.id.sale_type, "field 'saleType' and method 'onViewClicked'");
    target.saleType = Utils.castView(view, R.id.sale_type, "field 'saleType'", TextColForSelectLayout.class);
    saleTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.divisionText = Utils.findRequiredViewAsType(source, R.id.division_text, "field 'divisionText'", TextView.class);
    target.addYp = Utils.findRequiredViewAsType(source, R.id.add_yp, "field 'addYp'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    // scene is an ImageView, yet its clicks go through the same onViewClicked as the text and
    // button views.
    view = Utils.findRequiredView(source, R.id.scene, "field 'scene' and method 'onViewClicked'");
    target.scene = Utils.castView(view, R.id.scene, "field 'scene'", ImageView.class);
    sceneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", Button.class);
    searchBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.rvSaleDrug = Utils.findRequiredViewAsType(source, R.id.rv_sale_drug, "field 'rvSaleDrug'", RecyclerView.class);
    target.tclAllPrice = Utils.findRequiredViewAsType(source, R.id.tcl_all_price, "field 'tclAllPrice'", TextColLayout.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextColLayout.class);
    target.surplusPrice = Utils.findRequiredViewAsType(source, R.id.surplus_price, "field 'surplusPrice'", TextColLayout.class);
    target.producer = Utils.findRequiredViewAsType(source, R.id.producer, "field 'producer'", TextColLayout.class);
    view = Utils.findRequiredView(source, R.id.sale_date, "field 'saleDate' and method 'onViewClicked'");
    target.saleDate = Utils.castView(view, R.id.sale_date, "field 'saleDate'", TextColForSelectLayout.class);
    saleDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit' and method 'onViewClicked'");
    target.tvAddhandleCommit = Utils.castView(view, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSupervisionSignature = Utils.findRequiredViewAsType(source, R.id.iv_supervision_signature, "field 'ivSupervisionSignature'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSaleActivity target = this.target;
    // Reading target into a local before clearing this.target lets the fields below be nulled
    // after the binding is already marked cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.peopleName = null;
    target.mobilePhone = null;
    target.saleType = null;
    target.divisionText = null;
    target.addYp = null;
    target.searchEdit = null;
    target.scene = null;
    target.searchBtn = null;
    target.searchContainer = null;
    target.rvSaleDrug = null;
    target.tclAllPrice = null;
    target.payPrice = null;
    target.surplusPrice = null;
    target.producer = null;
    target.saleDate = null;
    target.tvAddhandleCommit = null;
    target.ivSupervisionSignature = null;

    // Each anonymous listener captures the activity, so a view left with its listener would keep
    // the destroyed activity reachable.
    saleTypeClickView.setOnClickListener(null);
    saleTypeClickView = null;
    sceneClickView.setOnClickListener(null);
    sceneClickView = null;
    searchBtnClickView.setOnClickListener(null);
    searchBtnClickView = null;
    saleDateClickView.setOnClickListener(null);
    saleDateClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
