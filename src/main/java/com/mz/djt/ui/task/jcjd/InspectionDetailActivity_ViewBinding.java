/*
 * Connects InspectionDetailActivity's annotated fields to views found by id under a root view, and
 * forwards clicks on four of them to onViewClicked. Every lookup is required, so a layout that
 * lacks any of the ids makes construction fail rather than leave a null field. The four clickable
 * views are also kept here so unbind can detach their listeners. unbind nulls every bound field on
 * the activity and may run only once.
 */
package com.mz.djt.ui.task.jcjd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.TextChoiceLayout;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

public class InspectionDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private InspectionDetailActivity target;

  /**
   * Views that carry click listeners, held only so unbind can remove those listeners.
   */
  private View operNameView;
  private View ivSupervisionSignatureView;
  private View opertorSignatureView;
  private View tvAddhandleCommitView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole window.
   */
  @UiThread
  public InspectionDetailActivity_ViewBinding(InspectionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionDetailActivity_ViewBinding(final InspectionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextColLayout.class);
    view = Utils.findRequiredView(source, R.id.oper_name, "field 'operName' and method 'onViewClicked'");
    target.operName = Utils.castView(view, R.id.oper_name, "field 'operName'", TextColForSelectLayout.class);
    operNameView = view;
    // DebouncingOnClickListener drops a tap that comes immediately after another one, before
    // clicks have been re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextColLayout.class);
    target.masterName = Utils.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", TextColLayout.class);
    target.masterPhone = Utils.findRequiredViewAsType(source, R.id.master_phone, "field 'masterPhone'", TextColLayout.class);
    target.dutyName = Utils.findRequiredViewAsType(source, R.id.duty_name, "field 'dutyName'", TextColLayout.class);
    target.dutyPhone = Utils.findRequiredViewAsType(source, R.id.duty_phone, "field 'dutyPhone'", TextColLayout.class);
    target.cardStatus = Utils.findRequiredViewAsType(source, R.id.card_status, "field 'cardStatus'", TextColLayout.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextColLayout.class);
    target.choiceWuzheng = Utils.findRequiredViewAsType(source, R.id.choice_wuzheng, "field 'choiceWuzheng'", TextChoiceLayout.class);
    target.choiceJilu = Utils.findRequiredViewAsType(source, R.id.choice_jilu, "field 'choiceJilu'", TextChoiceLayout.class);
    target.choiceWuzhengDrug = Utils.findRequiredViewAsType(source, R.id.choice_wuzheng_drug, "field 'choiceWuzhengDrug'", TextChoiceLayout.class);
    target.choiceChaisan = Utils.findRequiredViewAsType(source, R.id.choice_chaisan, "field 'choiceChaisan'", TextChoiceLayout.class);
    target.choiceRenyong = Utils.findRequiredViewAsType(source, R.id.choice_renyong, "field 'choiceRenyong'", TextChoiceLayout.class);
    target.choiceJiamao = Utils.findRequiredViewAsType(source, R.id.choice_jiamao, "field 'choiceJiamao'", TextChoiceLayout.class);
    target.choiceJinyong = Utils.findRequiredViewAsType(source, R.id.choice_jinyong, "field 'choiceJinyong'", TextChoiceLayout.class);
    target.choiceQuefa = Utils.findRequiredViewAsType(source, R.id.choice_quefa, "field 'choiceQuefa'", TextChoiceLayout.class);
    target.choiceMeiyou = Utils.findRequiredViewAsType(source, R.id.choice_meiyou, "field 'choiceMeiyou'", TextChoiceLayout.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextChoiceLayout.class);
    target.editOther = Utils.findRequiredViewAsType(source, R.id.edit_other, "field 'editOther'", EditText.class);
    target.inpectResult = Utils.findRequiredViewAsType(source, R.id.inpect_result, "field 'inpectResult'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_supervision_signature, "field 'ivSupervisionSignature' and method 'onViewClicked'");
    target.ivSupervisionSignature = Utils.castView(view, R.id.iv_supervision_signature, "field 'ivSupervisionSignature'", ImageView.class);
    ivSupervisionSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.opertor_signature, "field 'opertorSignature' and method 'onViewClicked'");
    target.opertorSignature = Utils.castView(view, R.id.opertor_signature, "field 'opertorSignature'", ImageView.class);
    opertorSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view is bound like the others; view mode only hides it, and the activity never
    // clears its listener.
    view = Utils.findRequiredView(source, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit' and method 'onViewClicked'");
    target.tvAddhandleCommit = Utils.castView(view, R.id.tv_addhandle_commit, "field 'tvAddhandleCommit'", TextView.class);
    tvAddhandleCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the binding. target is read and nulled first, so a second call throws
   * IllegalStateException. Then every bound field on the activity is nulled, and the four stored
   * views lose their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    InspectionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.operName = null;
    target.address = null;
    target.masterName = null;
    target.masterPhone = null;
    target.dutyName = null;
    target.dutyPhone = null;
    target.cardStatus = null;
    target.cardNumber = null;
    target.choiceWuzheng = null;
    target.choiceJilu = null;
    target.choiceWuzhengDrug = null;
    target.choiceChaisan = null;
    target.choiceRenyong = null;
    target.choiceJiamao = null;
    target.choiceJinyong = null;
    target.choiceQuefa = null;
    target.choiceMeiyou = null;
    target.other = null;
    target.editOther = null;
    target.inpectResult = null;
    target.ivSupervisionSignature = null;
    target.opertorSignature = null;
    target.tvAddhandleCommit = null;

    // In view mode, the activity's setFalse may already have removed these listeners; setting them
    // to null again has no further effect.
    operNameView.setOnClickListener(null);
    operNameView = null;
    ivSupervisionSignatureView.setOnClickListener(null);
    ivSupervisionSignatureView = null;
    opertorSignatureView.setOnClickListener(null);
    opertorSignatureView = null;
    tvAddhandleCommitView.setOnClickListener(null);
    tvAddhandleCommitView = null;
  }
}
