/*
 * Connects the activity's annotated fields to the views with matching ids in a root view, checking
 * that each view has the expected type. It attaches a debouncing click listener to the location,
 * business name, signature, submit and save views, and each listener calls onViewClicked. Those
 * five views are also kept in fields so that unbind can detach their listeners; unbind then nulls
 * every bound field and fails if it is called a second time.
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

public class SupervisionDrugOperatorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private SupervisionDrugOperatorActivity target;

  /**
   * Holds the location view so that unbind can remove its click listener.
   */
  private View view2131297043;

  /**
   * Holds the business name view for listener removal in unbind.
   */
  private View view2131296414;

  /**
   * Holds the signature image view for listener removal in unbind.
   */
  private View view2131296944;

  /**
   * Holds the submit button for listener removal in unbind.
   */
  private View view2131297692;

  /**
   * Holds the save button for listener removal in unbind.
   */
  private View view2131297566;

  @UiThread
  public SupervisionDrugOperatorActivity_ViewBinding(SupervisionDrugOperatorActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupervisionDrugOperatorActivity_ViewBinding(final SupervisionDrugOperatorActivity target,
      View source) {
    this.target = target;

    View view;
    // Looks up the view by id and checks its type. The description string names the field in the
    // error raised when the view is missing or has the wrong type.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextColLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextColLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextColLayout.class);
    // Views with click handlers are found first as plain views, then cast, so the same reference
    // can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", TextColForSelectLayout.class);
    view2131297043 = view;
    // The debouncing listener passes the clicked view to onViewClicked, which dispatches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.businessSale = Utils.findRequiredViewAsType(source, R.id.business_sale, "field 'businessSale'", TextColLayout.class);
    target.businessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'businessAddress'", TextColLayout.class);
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
    target.businessPhoto = Utils.findRequiredViewAsType(source, R.id.business_photo, "field 'businessPhoto'", TextColLayout.class);
    target.businessPhotos = Utils.findRequiredViewAsType(source, R.id.business_photos, "field 'businessPhotos'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisionDrugOperatorActivity target = this.target;
    // A second unbind call throws here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.number = null;
    target.status = null;
    target.userName = null;
    target.date = null;
    target.location = null;
    target.businessName = null;
    target.businessOwner = null;
    target.businessMobile = null;
    target.businessRange = null;
    target.businessSale = null;
    target.businessAddress = null;
    target.checkItem = null;
    target.suggestion = null;
    target.photos = null;
    target.ivSupervisionSignature = null;
    target.submit = null;
    target.save = null;
    target.businessPhoto = null;
    target.businessPhotos = null;

    // Each kept view has its listener removed, so it no longer points back to the activity through
    // the listener.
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
  }
}
