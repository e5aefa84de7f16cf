/*
 * Connects each view field of MVPQuarantineDetailsActivity to a view in its layout, and later
 * clears those fields. The constructor looks up each view by resource id under one root view,
 * checks its type, and writes it straight into the activity's field. The activity must therefore
 * declare every field named here with a type that the found view can be assigned to. Calls must
 * come in order: create the binding after the layout is in place, then call unbind once when the
 * views are no longer needed. A second unbind throws.
 */
package com.mz.djt.ui.task.cdjy.quarantine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mz.djt.R;
import com.mz.djt.ui.components.DivisionColLayout;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;

/**
 * Implements Butter Knife's Unbinder, so whoever creates this object keeps it and calls unbind to
 * release the activity's view references.
 */
public class MVPQuarantineDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. Null afterwards, which is how a repeated unbind is
   * detected.
   */
  private MVPQuarantineDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window. The
   * activity's content view must already be set when this runs, or every required lookup fails.
   */
  @UiThread
  public MVPQuarantineDetailsActivity_ViewBinding(MVPQuarantineDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Only views inside source can be found, so a root that
   * does not contain all these ids makes the constructor throw.
   */
  @UiThread
  public MVPQuarantineDetailsActivity_ViewBinding(MVPQuarantineDetailsActivity target, View source) {
    // The target is stored before any lookup. If a lookup throws partway through, the fields
    // assigned before it stay set on the activity and the exception leaves the constructor.
    this.target = target;

    // findRequiredViewAsType finds the view by id and throws IllegalStateException if it is absent
    // or not of the given class. The quoted description names the field in that error message.
    target.colNumber = Utils.findRequiredViewAsType(source, R.id.quarantine_number, "field 'colNumber'", TextColLayout.class);
    target.colUserName = Utils.findRequiredViewAsType(source, R.id.quarantine_user_name, "field 'colUserName'", TextColLayout.class);
    target.colUserMobile = Utils.findRequiredViewAsType(source, R.id.quarantine_user_mobile, "field 'colUserMobile'", TextColLayout.class);
    // The class argument must match the view type the layout declares for this id. Here it is
    // TextColForSelectLayout rather than TextColLayout; declaring the wrong one in the layout
    // makes the cast check throw.
    target.colSourceName = Utils.findRequiredViewAsType(source, R.id.quarantine_source_name, "field 'colSourceName'", TextColForSelectLayout.class);
    target.colFarmAddress = Utils.findRequiredViewAsType(source, R.id.quarantine_farm_address, "field 'colFarmAddress'", TextColLayout.class);
    target.colOwnerName = Utils.findRequiredViewAsType(source, R.id.quarantine_owner, "field 'colOwnerName'", TextColLayout.class);
    target.colOwnerMobile = Utils.findRequiredViewAsType(source, R.id.quarantine_owner_mobile, "field 'colOwnerMobile'", TextColLayout.class);
    target.colOwnerIdCard = Utils.findRequiredViewAsType(source, R.id.quarantine_owner_id_card, "field 'colOwnerIdCard'", TextColLayout.class);
    target.colUnit = Utils.findRequiredViewAsType(source, R.id.quarantine_unit, "field 'colUnit'", TextColLayout.class);
    target.colQuantityInput = Utils.findRequiredViewAsType(source, R.id.quarantine_quantity_input, "field 'colQuantityInput'", TextColLayout.class);
    target.colDeliverAddressType = Utils.findRequiredViewAsType(source, R.id.quarantine_deliver_address_type, "field 'colDeliverAddressType'", TextColLayout.class);
    target.colDeliverAddress = Utils.findRequiredViewAsType(source, R.id.quarantine_deliver_address, "field 'colDeliverAddress'", TextColLayout.class);
    // The id is used exactly as the layout defines it; its prefix differs from the others, so
    // renaming ids in the layout requires the same change here.
    target.colEndAddressType = Utils.findRequiredViewAsType(source, R.id.tcfsl_end_address_type, "field 'colEndAddressType'", TextColForSelectLayout.class);
    target.colAreaDetails = Utils.findRequiredViewAsType(source, R.id.quarantine_area_details, "field 'colAreaDetails'", TextColLayout.class);
    target.colTransportNumber = Utils.findRequiredViewAsType(source, R.id.quarantine_transport_id, "field 'colTransportNumber'", TextColLayout.class);
    target.colDisinfection = Utils.findRequiredViewAsType(source, R.id.quarantine_disinfection, "field 'colDisinfection'", TextColLayout.class);
    target.colWildFeedNumber = Utils.findRequiredViewAsType(source, R.id.quarantine_wild_feed_number, "field 'colWildFeedNumber'", TextColLayout.class);
    target.colCaptureNumber = Utils.findRequiredViewAsType(source, R.id.quarantine_wild_capture_number, "field 'colCaptureNumber'", TextColLayout.class);
    // These three carrier fields use ids without the shared prefix; each lookup still searches the
    // same root.
    target.colCarryDays = Utils.findRequiredViewAsType(source, R.id.carry_days, "field 'colCarryDays'", TextColLayout.class);
    target.colCarrierMan = Utils.findRequiredViewAsType(source, R.id.carrier_man, "field 'colCarrierMan'", TextColLayout.class);
    target.colCarrierPhone = Utils.findRequiredViewAsType(source, R.id.carrier_phone, "field 'colCarrierPhone'", TextColLayout.class);
    target.colDate = Utils.findRequiredViewAsType(source, R.id.quarantine_date, "field 'colDate'", TextColForSelectLayout.class);
    target.colApplyStation = Utils.findRequiredViewAsType(source, R.id.quarantine_report_station, "field 'colApplyStation'", TextColForSelectLayout.class);
    target.colCertStation = Utils.findRequiredViewAsType(source, R.id.quarantine_certificate_station, "field 'colCertStation'", TextColForSelectLayout.class);
    target.colFirstType = Utils.findRequiredViewAsType(source, R.id.quarantine_first_type, "field 'colFirstType'", TextColForSelectLayout.class);
    target.colSecondType = Utils.findRequiredViewAsType(source, R.id.quarantine_second_type, "field 'colSecondType'", TextColForSelectLayout.class);
    target.colThirdType = Utils.findRequiredViewAsType(source, R.id.quarantine_third_type, "field 'colThirdType'", TextColForSelectLayout.class);
    target.colQuantitySelect = Utils.findRequiredViewAsType(source, R.id.quarantine_quantity_select, "field 'colQuantitySelect'", TextColForSelectLayout.class);
    target.colDeliverDate = Utils.findRequiredViewAsType(source, R.id.quarantine_deliver_date, "field 'colDeliverDate'", TextColForSelectLayout.class);
    target.colButchery = Utils.findRequiredViewAsType(source, R.id.quarantine_butchery, "field 'colButchery'", TextColForSelectLayout.class);
    target.colIsLocal = Utils.findRequiredViewAsType(source, R.id.quarantine_is_local, "field 'colIsLocal'", TextColForSelectLayout.class);
    target.colArea = Utils.findRequiredViewAsType(source, R.id.quarantine_area, "field 'colArea'", TextColForSelectLayout.class);
    target.colReceiveDate = Utils.findRequiredViewAsType(source, R.id.quarantine_receive_date, "field 'colReceiveDate'", TextColForSelectLayout.class);
    target.colUseWay = Utils.findRequiredViewAsType(source, R.id.quarantine_use_way, "field 'colUseWay'", TextColForSelectLayout.class);
    target.colTransportWay = Utils.findRequiredViewAsType(source, R.id.quarantine_transport_way, "field 'colTransportWay'", TextColForSelectLayout.class);
    target.colAnimalSource = Utils.findRequiredViewAsType(source, R.id.quarantine_animal_source, "field 'colAnimalSource'", TextColForSelectLayout.class);
    target.colEarNumber = Utils.findRequiredViewAsType(source, R.id.quarantine_ear_tags, "field 'colEarNumber'", TextColForSelectLayout.class);
    target.colHasExam = Utils.findRequiredViewAsType(source, R.id.has_exam, "field 'colHasExam'", TextColForSelectLayout.class);
    target.colSurveyOpinion = Utils.findRequiredViewAsType(source, R.id.quarantine_survey_opinion, "field 'colSurveyOpinion'", TextColLayout.class);
    target.colSurveyUserName = Utils.findRequiredViewAsType(source, R.id.quarantine_survey_user, "field 'colSurveyUserName'", TextColLayout.class);
    target.colSurveyUserMobile = Utils.findRequiredViewAsType(source, R.id.quarantine_survey_mobile, "field 'colSurveyUserMobile'", TextColLayout.class);
    target.colSurveyAddress = Utils.findRequiredViewAsType(source, R.id.quarantine_survey_adress, "field 'colSurveyAddress'", TextColForSelectLayout.class);
    target.imageUpCol = Utils.findRequiredViewAsType(source, R.id.image_up_col, "field 'imageUpCol'", TextColForSelectLayout.class);
    // Binds the survey photo list as a plain RecyclerView. Nothing here gives it a layout manager
    // or adapter, so the activity must supply both before it shows items.
    target.colSurveyPhotos = Utils.findRequiredViewAsType(source, R.id.quarantine_survey_photos, "field 'colSurveyPhotos'", RecyclerView.class);
    target.colIsEffective = Utils.findRequiredViewAsType(source, R.id.quarantine_is_effective, "field 'colIsEffective'", TextColForSelectLayout.class);
    target.colIsArchive = Utils.findRequiredViewAsType(source, R.id.quarantine_is_archive, "field 'colIsArchive'", TextColForSelectLayout.class);
    target.colHasEarTags = Utils.findRequiredViewAsType(source, R.id.quarantine_has_id, "field 'colHasEarTags'", TextColForSelectLayout.class);
    target.colIsEpidemic = Utils.findRequiredViewAsType(source, R.id.quarantine_is_epidemic, "field 'colIsEpidemic'", TextColForSelectLayout.class);
    target.colIsInEpidemic = Utils.findRequiredViewAsType(source, R.id.quarantine_is_in_epidemic, "field 'colIsInEpidemic'", TextColForSelectLayout.class);
    target.colExamination = Utils.findRequiredViewAsType(source, R.id.quarantine_examination, "field 'colExamination'", TextColForSelectLayout.class);
    target.colLaboratoryNumber = Utils.findRequiredViewAsType(source, R.id.quarantine_laboratory_number, "field 'colLaboratoryNumber'", TextColLayout.class);
    target.colLaboratoryTest = Utils.findRequiredViewAsType(source, R.id.quarantine_laboratory_test, "field 'colLaboratoryTest'", TextColForSelectLayout.class);
    target.colTestResult = Utils.findRequiredViewAsType(source, R.id.quarantine_test_result, "field 'colTestResult'", TextColForSelectLayout.class);
    target.colQualifiedQuantity = Utils.findRequiredViewAsType(source, R.id.quarantine_qualified_quantity, "field 'colQualifiedQuantity'", TextColForSelectLayout.class);
    target.colUnqualifiedQuantity = Utils.findRequiredViewAsType(source, R.id.quarantine_unqualified_quantity, "field 'colUnqualifiedQuantity'", TextColForSelectLayout.class);
    target.colGeneralTreatment = Utils.findRequiredViewAsType(source, R.id.quarantine_general_treatment, "field 'colGeneralTreatment'", TextColForSelectLayout.class);
    target.colHarmlessTreatment = Utils.findRequiredViewAsType(source, R.id.quarantine_harmless_treatment, "field 'colHarmlessTreatment'", TextColForSelectLayout.class);
    target.colHarmlessMark = Utils.findRequiredViewAsType(source, R.id.quarantine_harmless_mark, "field 'colHarmlessMark'", TextColForSelectLayout.class);
    target.colHarmlessNumber = Utils.findRequiredViewAsType(source, R.id.quarantine_harmless_number, "field 'colHarmlessNumber'", TextColForSelectLayout.class);
    // Bound as a raw EditText, not a column layout, so the activity reads and writes its text
    // directly.
    target.colQuarantineTreatment = Utils.findRequiredViewAsType(source, R.id.quarantine_treatment, "field 'colQuarantineTreatment'", EditText.class);
    // These five fields keep their names as declared on the activity and bind like the other
    // select columns.
    target.qunti = Utils.findRequiredViewAsType(source, R.id.quarantine_is_qunti, "field 'qunti'", TextColForSelectLayout.class);
    target.yundong = Utils.findRequiredViewAsType(source, R.id.quarantine_is_yundong, "field 'yundong'", TextColForSelectLayout.class);
    target.pifu = Utils.findRequiredViewAsType(source, R.id.quarantine_is_pifu, "field 'pifu'", TextColForSelectLayout.class);
    target.maose = Utils.findRequiredViewAsType(source, R.id.quarantine_is_maose, "field 'maose'", TextColForSelectLayout.class);
    target.tiwen = Utils.findRequiredViewAsType(source, R.id.quarantine_is_tiwen, "field 'tiwen'", TextColForSelectLayout.class);
    // Three ImageView fields. No image or click handling is set here.
    target.imgWhole = Utils.findRequiredViewAsType(source, R.id.img_whole, "field 'imgWhole'", ImageView.class);
    target.imgSingle = Utils.findRequiredViewAsType(source, R.id.img_single, "field 'imgSingle'", ImageView.class);
    target.imgMark = Utils.findRequiredViewAsType(source, R.id.img_earmark, "field 'imgMark'", ImageView.class);
    target.colGeneralQuantity = Utils.findRequiredViewAsType(source, R.id.quarantine_general_quantity, "field 'colGeneralQuantity'", TextColLayout.class);
    target.colHarmlessQuantity = Utils.findRequiredViewAsType(source, R.id.quarantine_harmless_quantity, "field 'colHarmlessQuantity'", TextColLayout.class);
    target.colVetUser = Utils.findRequiredViewAsType(source, R.id.vet_user, "field 'colVetUser'", TextColLayout.class);
    // The only DivisionColLayout in the binding. It holds the section title that sits next to the
    // check-treatment EditText bound on the following line.
    target.colCheckTreatmentTitle = Utils.findRequiredViewAsType(source, R.id.quarantine_check_treatment_div, "field 'colCheckTreatmentTitle'", DivisionColLayout.class);
    target.colCheckTreatment = Utils.findRequiredViewAsType(source, R.id.quarantine_check_treatment, "field 'colCheckTreatment'", EditText.class);
    target.colCertNumber = Utils.findRequiredViewAsType(source, R.id.quarantine_cert_number, "field 'colCertNumber'", TextColLayout.class);
    // Second RecyclerView. As with the survey photos, any adapter comes from the activity.
    target.colCertPhotos = Utils.findRequiredViewAsType(source, R.id.quarantine_cert_photos, "field 'colCertPhotos'", RecyclerView.class);
    target.colVetName = Utils.findRequiredViewAsType(source, R.id.quarantine_cert_user, "field 'colVetName'", TextColForSelectLayout.class);
    // Buttons are only assigned here. No click listeners are attached, so the activity wires
    // submit, save and refuse itself.
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.quarantine_submit, "field 'mSubmitButton'", Button.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.quarantine_save, "field 'mSaveButton'", Button.class);
    target.mRefuseButton = Utils.findRequiredViewAsType(source, R.id.quarantine_refuse, "field 'mRefuseButton'", Button.class);
    // The four LinearLayout containers are bound last. They group sections of the form that the
    // activity can show or hide as a whole.
    target.surveyContainer = Utils.findRequiredViewAsType(source, R.id.quarantine_survey_container, "field 'surveyContainer'", LinearLayout.class);
    target.spotSurveyContainer = Utils.findRequiredViewAsType(source, R.id.quarantine_spot_survey_container, "field 'spotSurveyContainer'", LinearLayout.class);
    target.certContainer = Utils.findRequiredViewAsType(source, R.id.quarantine_cert_container, "field 'certContainer'", LinearLayout.class);
    target.checkContainer = Utils.findRequiredViewAsType(source, R.id.quarantine_check_container, "field 'checkContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local before nulling it, so the clearing below can still reach the
    // activity.
    MVPQuarantineDetailsActivity target = this.target;
    // Unbinding twice is an error, not a no-op: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared. After this point the binding no
    // longer holds the activity at all.
    this.target = null;

    // From here on every bound field on the activity becomes null. Activity code that touches any
    // of these views after unbind gets a NullPointerException, so view access must stop before
    // unbind is called.
    target.colNumber = null;
    target.colUserName = null;
    target.colUserMobile = null;
    target.colSourceName = null;
    target.colFarmAddress = null;
    target.colOwnerName = null;
    target.colOwnerMobile = null;
    target.colOwnerIdCard = null;
    target.colUnit = null;
    target.colQuantityInput = null;
    target.colDeliverAddressType = null;
    target.colDeliverAddress = null;
    target.colEndAddressType = null;
    target.colAreaDetails = null;
    target.colTransportNumber = null;
    target.colDisinfection = null;
    target.colWildFeedNumber = null;
    target.colCaptureNumber = null;
    target.colCarryDays = null;
    target.colCarrierMan = null;
    target.colCarrierPhone = null;
    target.colDate = null;
    target.colApplyStation = null;
    target.colCertStation = null;
    target.colFirstType = null;
    target.colSecondType = null;
    target.colThirdType = null;
    target.colQuantitySelect = null;
    target.colDeliverDate = null;
    target.colButchery = null;
    target.colIsLocal = null;
    target.colArea = null;
    target.colReceiveDate = null;
    target.colUseWay = null;
    target.colTransportWay = null;
    target.colAnimalSource = null;
    target.colEarNumber = null;
    target.colHasExam = null;
    target.colSurveyOpinion = null;
    target.colSurveyUserName = null;
    target.colSurveyUserMobile = null;
    target.colSurveyAddress = null;
    target.imageUpCol = null;
    target.colSurveyPhotos = null;
    target.colIsEffective = null;
    target.colIsArchive = null;
    target.colHasEarTags = null;
    target.colIsEpidemic = null;
    target.colIsInEpidemic = null;
    target.colExamination = null;
    target.colLaboratoryNumber = null;
    target.colLaboratoryTest = null;
    target.colTestResult = null;
    target.colQualifiedQuantity = null;
    target.colUnqualifiedQuantity = null;
    target.colGeneralTreatment = null;
    target.colHarmlessTreatment = null;
    target.colHarmlessMark = null;
    target.colHarmlessNumber = null;
    target.colQuarantineTreatment = null;
    target.qunti = null;
    target.yundong = null;
    target.pifu = null;
    target.maose = null;
    target.tiwen = null;
    target.imgWhole = null;
    target.imgSingle = null;
    target.imgMark = null;
    target.colGeneralQuantity = null;
    target.colHarmlessQuantity = null;
    target.colVetUser = null;
    target.colCheckTreatmentTitle = null;
    target.colCheckTreatment = null;
    target.colCertNumber = null;
    target.colCertPhotos = null;
    target.colVetName = null;
    target.mSubmitButton = null;
    target.mSaveButton = null;
    target.mRefuseButton = null;
    target.surveyContainer = null;
    target.spotSurveyContainer = null;
    target.certContainer = null;
    // Last field cleared. The set cleared here matches the set assigned in the constructor one for
    // one, so a field added to one place must be added to the other.
    target.checkContainer = null;
  }
}
