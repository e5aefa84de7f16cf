/*
 * Connects a SupervisionFeedActivity to the views in its layout. The constructor looks up each
 * required view by id, casts it to the type of the matching activity field and assigns it. It also
 * wires six of those views to the activity's single onViewClicked(View) handler through debouncing
 * click listeners. unbind reverses all of this: it nulls every field it set, removes the six
 * listeners and drops its own references to those views. Each binding may be unbound only once.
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

public class SupervisionFeedActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected and rejected.
   */
  private SupervisionFeedActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can still reach it and clear its
   * listener after the activity's field for it has been nulled.
   */
  private View view2131297043;

  private View view2131296414;

  private View view2131296944;

  private View view2131297692;

  private View view2131297566;

  private View view2131297240;

  @UiThread
  public SupervisionFeedActivity_ViewBinding(SupervisionFeedActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupervisionFeedActivity_ViewBinding(final SupervisionFeedActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The untyped view is both kept in a field
    // for unbinding and cast separately for the activity field.
    View view;
    // findRequiredViewAsType fails with the quoted description when the id is not found in the
    // source view or the view is of the wrong type, so a layout change surfaces here rather than
    // as a later null.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextColLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextColLayout.class);
    target.depart = Utils.findRequiredViewAsType(source, R.id.depart, "field 'depart'", TextColLayout.class);
    target.departMobile = Utils.findRequiredViewAsType(source, R.id.depart_mobile, "field 'departMobile'", TextColLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextColLayout.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", TextColForSelectLayout.class);
    view2131297043 = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run once after this click. A double tap therefore does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the one activity handler can tell the six sources apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_name, "field 'businessName' and method 'onViewClicked'");
    target.businessName = Utils.castView(view, R.id.business_name, "field 'businessName'", TextColForSelectLayout.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.businessOwner = Utils.findRequiredViewAsType(source, R.id.business_owner, "field 'businessOwner'", TextColLayout.class);
    target.businessMobile = Utils.findRequiredViewAsType(source, R.id.business_mobile, "field 'businessMobile'", TextColLayout.class);
    target.businessRange = Utils.findRequiredViewAsType(source, R.id.business_range, "field 'businessRange'", TextColLayout.class);
    target.businessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'businessAddress'", TextColLayout.class);
    target.businessPhoto = Utils.findRequiredViewAsType(source, R.id.business_photo, "field 'businessPhoto'", TextColLayout.class);
    // checkItem and photos are only looked up here; nothing in this binding sets their adapters or
    // layout managers.
    target.checkItem = Utils.findRequiredViewAsType(source, R.id.check_item, "field 'checkItem'", RecyclerView.class);
    target.suggestion = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'suggestion'", TextInputEditText.class);
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_supervision_signature, "field 'ivSupervisionSignature' and method 'onViewClicked'");
    target.ivSupervisionSignature = Utils.castView(view, R.id.iv_supervision_signature, "field 'ivSupervisionSignature'", ImageView.class);
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131297692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_details, "field 'productDetails' and method 'onViewClicked'");
    target.productDetails = Utils.castView(view, R.id.product_details, "field 'productDetails'", TextColForSelectLayout.class);
    view2131297240 = view;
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
    SupervisionFeedActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference views that were already
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding onto views after unbinding.
    target.number = null;
    target.status = null;
    target.userName = null;
    target.depart = null;
    target.departMobile = null;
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
    target.productDetails = null;

    // Each listener refers to the activity, so removing it lets the activity be released even
    // while the view is still referenced elsewhere.
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
  }
}
