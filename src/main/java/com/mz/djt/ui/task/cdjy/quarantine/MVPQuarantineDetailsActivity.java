/*
 * Runs one livestock quarantine declaration screen, both for the side that files it and for the
 * government roles that process it. With no id extra, init builds a blank declaration from the
 * cached farm and login. With an id, the presenter loads the record and getDetailsSuccess hands it
 * to initData, whose status branch sets the five xxxPartEnable flags, hides sections and rebinds
 * the submit, save and refuse buttons. setDataToView then copies quarantineBean and
 * quarantineFlowBean into the bound columns, using those flags to decide what is editable. Pickers
 * and child activities write straight into the two beans, and onActivityResult routes each child
 * result back by request code.
 */
package com.mz.djt.ui.task.cdjy.quarantine;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.AreaBean;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.BreedReportSourceBean;
import com.mz.djt.bean.ButcherFactoryBean;
import com.mz.djt.bean.CertPointBean;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.QuarantineFlowBean;
import com.mz.djt.bean.QuarantineMainBean;
import com.mz.djt.bean.QuarantineOwnerBean;
import com.mz.djt.bean.StableAndQuantityBean;
import com.mz.djt.bean.StableBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.BreedReportsStatus;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.contract.IQuarantineView;
import com.mz.djt.model.OrganizationModel;
import com.mz.djt.model.OrganizationModelImp;
import com.mz.djt.model.ProductionCenterModel;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.model.QuarantineCenterModel;
import com.mz.djt.model.QuarantineCenterModelImp;
import com.mz.djt.presenter.QuarantineDetailsPresenter;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.MVPBaseActivity;
import com.mz.djt.ui.archives.CowRecordCenter.CowRecordCenterActivity;
import com.mz.djt.ui.components.DivisionColLayout;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.GovUserInfoBean;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.task.cdjy.choose.EarTagsSelectActivity;
import com.mz.djt.ui.task.cdjy.choose.EarTagsShowActivity;
import com.mz.djt.ui.task.cdjy.choose.LocationMapActivity;
import com.mz.djt.ui.task.cdjy.choose.PrefectureChooseActivity;
import com.mz.djt.ui.task.cdjy.choose.RetailFarmChooseActivity;
import com.mz.djt.ui.task.cdjy.choose.SelectMarkForHarmlessActivity;
import com.mz.djt.ui.task.cdjy.choose.StableAndQuantitySelectActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessDetailsActivity;
import com.mz.djt.ui.task.tzjy.choose.SelectEarTagsForAdmissionActivity;
import com.mz.djt.ui.task.yzda.ArchiveGovActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.IdentityCardCheck;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.mz.module_common.components.RadioDialog;
import com.mz.module_common.entry.DialogItem;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/***
 * 检疫申报详情页
 */
public class MVPQuarantineDetailsActivity extends MVPBaseActivity<IQuarantineView, QuarantineDetailsPresenter> implements IQuarantineView {

    /**
     * Intent extra keys read by init. actionStart always sets both of them; other callers may omit
     * the id to open a blank form.
     */
    public static final String FROM_FARM = "fromFarm";
    public static final String QUARANTINE_ID = "quarantineId";

    /**
     * Request codes for startActivityForResult. onActivityResult also handles literal codes: 123,
     * 456 and 789 for the three survey photo tiles, 1000 for the survey photo grid and 1024 for
     * the certificate photo.
     */
    private static final int QUANTITY = 1;
    private static final int AREA = 2;
    private static final int EAR_TAGS = 3;
    private static final int FARM_SOURCE = 4;

    private static final int LOCATION = 5;
    private static final int HARMLESS_MARKS = 6;

    /**
     * Chooses which default acceptance opinion is written when the acceptor leaves the opinion
     * blank. It starts true, and no code in this class assigns it.
     */
    private static boolean toFarm = true;
    /**
     * ButterKnife binds every annotated field in initView. The fields are null until
     * ButterKnife.bind runs and are cleared again by unbinder.unbind in onDestroy.
     */
    @BindView(R.id.quarantine_number)
    TextColLayout colNumber;
    @BindView(R.id.quarantine_user_name)
    TextColLayout colUserName;
    @BindView(R.id.quarantine_user_mobile)
    TextColLayout colUserMobile;
    @BindView(R.id.quarantine_source_name)
    TextColForSelectLayout colSourceName;
    @BindView(R.id.quarantine_farm_address)
    TextColLayout colFarmAddress;
    @BindView(R.id.quarantine_owner)
    TextColLayout colOwnerName;
    @BindView(R.id.quarantine_owner_mobile)
    TextColLayout colOwnerMobile;
    @BindView(R.id.quarantine_owner_id_card)
    TextColLayout colOwnerIdCard;
    @BindView(R.id.quarantine_report_station)
    TextColForSelectLayout colApplyStation;
    @BindView(R.id.quarantine_certificate_station)
    TextColForSelectLayout colCertStation;
    @BindView(R.id.quarantine_first_type)
    TextColForSelectLayout colFirstType;
    @BindView(R.id.quarantine_second_type)
    TextColForSelectLayout colSecondType;
    @BindView(R.id.quarantine_third_type)
    TextColForSelectLayout colThirdType;
    @BindView(R.id.quarantine_quantity_input)
    TextColLayout colQuantityInput;
    @BindView(R.id.quarantine_quantity_select)
    TextColForSelectLayout colQuantitySelect;
    @BindView(R.id.quarantine_unit)
    TextColLayout colUnit;
    @BindView(R.id.quarantine_is_local)
    TextColForSelectLayout colIsLocal;
    @BindView(R.id.quarantine_area)
    TextColForSelectLayout colArea;
    @BindView(R.id.quarantine_butchery)
    TextColForSelectLayout colButchery;
    @BindView(R.id.quarantine_transport_way)
    TextColForSelectLayout colTransportWay;
    @BindView(R.id.quarantine_use_way)
    TextColForSelectLayout colUseWay;
    @BindView(R.id.quarantine_animal_source)
    TextColForSelectLayout colAnimalSource;
    @BindView(R.id.quarantine_has_id)
    TextColForSelectLayout colHasEarTags;
    @BindView(R.id.quarantine_ear_tags)
    TextColForSelectLayout colEarNumber;
    @BindView(R.id.quarantine_cert_number)
    TextColLayout colCertNumber;

    @BindView(R.id.quarantine_submit)
    Button mSubmitButton;
    @BindView(R.id.quarantine_save)
    Button mSaveButton;
    @BindView(R.id.quarantine_refuse)
    Button mRefuseButton;
    @BindView(R.id.quarantine_treatment)
    EditText colQuarantineTreatment;
    @BindView(R.id.quarantine_survey_container)
    LinearLayout surveyContainer;
    @BindView(R.id.quarantine_spot_survey_container)
    LinearLayout spotSurveyContainer;
    @BindView(R.id.quarantine_check_container)
    LinearLayout checkContainer;
    @BindView(R.id.quarantine_cert_container)
    LinearLayout certContainer;
    @BindView(R.id.quarantine_survey_adress)
    TextColForSelectLayout colSurveyAddress;

    @BindView(R.id.quarantine_qualified_quantity)
    TextColForSelectLayout colQualifiedQuantity;
    @BindView(R.id.quarantine_unqualified_quantity)
    TextColForSelectLayout colUnqualifiedQuantity;
    @BindView(R.id.quarantine_general_quantity)
    TextColLayout colGeneralQuantity;
    @BindView(R.id.quarantine_harmless_quantity)
    TextColLayout colHarmlessQuantity;
    @BindView(R.id.has_exam)
    TextColForSelectLayout colHasExam;
    @BindView(R.id.quarantine_survey_opinion)
    TextColLayout colSurveyOpinion;
    @BindView(R.id.quarantine_survey_photos)
    RecyclerView colSurveyPhotos;
    @BindView(R.id.quarantine_survey_user)
    TextColLayout colSurveyUserName;
    @BindView(R.id.quarantine_survey_mobile)
    TextColLayout colSurveyUserMobile;

    @BindView(R.id.quarantine_is_effective)
    TextColForSelectLayout colIsEffective;
    @BindView(R.id.quarantine_is_archive)
    TextColForSelectLayout colIsArchive;
    @BindView(R.id.quarantine_is_epidemic)
    TextColForSelectLayout colIsEpidemic;
    @BindView(R.id.quarantine_is_in_epidemic)
    TextColForSelectLayout colIsInEpidemic;
    @BindView(R.id.quarantine_examination)
    TextColForSelectLayout colExamination;

    @BindView(R.id.quarantine_laboratory_test)
    TextColForSelectLayout colLaboratoryTest;
    @BindView(R.id.quarantine_test_result)
    TextColForSelectLayout colTestResult;
    @BindView(R.id.quarantine_cert_photos)
    RecyclerView colCertPhotos;
    @BindView(R.id.quarantine_area_details)
    TextColLayout colAreaDetails;
    @BindView(R.id.carry_days)
    TextColLayout colCarryDays;
    @BindView(R.id.quarantine_date)
    TextColForSelectLayout colDate;

    @BindView(R.id.quarantine_wild_feed_number)
    TextColLayout colWildFeedNumber;
    @BindView(R.id.quarantine_wild_capture_number)
    TextColLayout colCaptureNumber;
    @BindView(R.id.carrier_man)
    TextColLayout colCarrierMan;
    @BindView(R.id.carrier_phone)
    TextColLayout colCarrierPhone;
    @BindView(R.id.quarantine_receive_date)
    TextColForSelectLayout colReceiveDate;
    @BindView(R.id.quarantine_deliver_date)
    TextColForSelectLayout colDeliverDate;
    @BindView(R.id.vet_user)
    TextColLayout colVetUser;
    @BindView(R.id.quarantine_general_treatment)
    TextColForSelectLayout colGeneralTreatment;
    @BindView(R.id.quarantine_harmless_treatment)
    TextColForSelectLayout colHarmlessTreatment;
    @BindView(R.id.quarantine_harmless_number)
    TextColForSelectLayout colHarmlessNumber;
    @BindView(R.id.quarantine_cert_user)
    TextColForSelectLayout colVetName;
    @BindView(R.id.quarantine_harmless_mark)
    TextColForSelectLayout colHarmlessMark;
    @BindView(R.id.quarantine_laboratory_number)
    TextColLayout colLaboratoryNumber;

    @BindView(R.id.quarantine_deliver_address)
    TextColLayout colDeliverAddress;
    @BindView(R.id.quarantine_deliver_address_type)
    TextColLayout colDeliverAddressType;

    @BindView(R.id.tcfsl_end_address_type)
    TextColForSelectLayout colEndAddressType;
    @BindView(R.id.quarantine_disinfection)
    TextColLayout colDisinfection;
    @BindView(R.id.quarantine_transport_id)
    TextColLayout colTransportNumber;
    @BindView(R.id.image_up_col)
    TextColForSelectLayout imageUpCol;
    @BindView(R.id.quarantine_check_treatment_div)
    DivisionColLayout colCheckTreatmentTitle;
    @BindView(R.id.quarantine_check_treatment)
    EditText colCheckTreatment;
    @BindView(R.id.quarantine_is_qunti)
    TextColForSelectLayout qunti;
    @BindView(R.id.quarantine_is_yundong)
    TextColForSelectLayout yundong;
    @BindView(R.id.quarantine_is_pifu)
    TextColForSelectLayout pifu;
    @BindView(R.id.quarantine_is_maose)
    TextColForSelectLayout maose;
    @BindView(R.id.quarantine_is_tiwen)
    TextColForSelectLayout tiwen;
    @BindView(R.id.img_whole)
    ImageView imgWhole;
    @BindView(R.id.img_single)
    ImageView imgSingle;
    @BindView(R.id.img_earmark)
    ImageView imgMark;

    /**
     * Set in initView when the stored role code equals RoleEnum.RETAIL, and again when a loaded
     * record has isRetail 2. It hides the farm user columns and sends the source column to the
     * retail source picker.
     */
    private boolean isRetail;
    /**
     * True when the caller passed fromFarm true, or forced true when there is no record id. Every
     * status branch uses it to separate the filing side from the government roles.
     */
    private boolean isFarmer;
    /**
     * Each xxxPartEnable flag decides whether one section of the form can be edited when
     * setDataToView runs. They start false, and only setDefaultValue or the branch chosen in
     * initData turns one on. setDataToView therefore has to run after that setup.
     */
    private boolean farmPartEnable = false;
    private boolean accessPartEnable = false;
    private boolean surveyPartEnable = false;
    private boolean checkPartEnable = false;
    private boolean certPartEnable = false;
    /**
     * The declaration being shown. setDefaultValue creates it empty and the presenter result
     * replaces it. Pickers, text fills and child results mutate this one instance, which save and
     * submit then send.
     */
    private QuarantineMainBean quarantineBean;
    /**
     * Processing record for the government steps; it stays null for a blank form, and
     * setDataToView skips the whole flow section in that case.
     */
    private QuarantineFlowBean quarantineFlowBean;
    private List<StableBean> stableBeans;
    private List<DialogItem> mApplies;//申报点，只有一个,不可更改
    private List<DialogItem> mThirdTypes;//中分类
    private List<DialogItem> mButcheries;//屠宰场
    private List<CertPointBean> mCertSelect;//发证点
    private List<CertPointBean> mDeclareSelect;//申报点
    private List<ButcherFactoryBean> mButcherSelect;//屠宰场
    private List<DialogItem> mCerts;//发证点

    /**
     * Set by the getStableData callback. True means the quantity comes from the stable picker
     * rather than the typed input, and the ear tag picker then uses the stored quantity instead of
     * the typed one.
     */
    private boolean hasFromStables = false;
    private QuarantineCenterModel mQuarantineModel;
    private OrganizationModel mOrgModel;
    private Unbinder unbinder;
    private ImageAdapter mSurveyPhotoAdapter;
    private ImageAdapter mCertAdapter;
    /**
     * Created once with the activity and never advanced. Every date picker therefore opens on the
     * day the screen was created, not on the date already in the field.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Card numbers read from the preferences key idCards. The owner ID field suggests entries that
     * contain the typed text, and the popup's delete button removes entries from this in-memory
     * set.
     */
    private Set<String> idCards;
    /**
     * The ID suggestion popup currently shown, if any. showPickWindow dismisses it before creating
     * a new one, so at most one popup is open.
     */
    private PopupWindow mSelectWindow;
    /**
     * Location client started by setOnLocationListener, and released in onStop when finishing or
     * in onDestroy, whichever comes first.
     */
    private AMapLocationClient mClient;
    /**
     * Last successful location fix. Both values are 0 until the first fix arrives, and they are
     * stamped into the survey photo watermarks.
     */
    private double longitude;
    private double latitude;
    /**
     * Locks the arrival type picker after a slaughterhouse is chosen or after the destination
     * switches to option 3. Both of those paths force arrival type 3.
     */
    private boolean endAddressSelectable = true;
    private int realStock = 90000;

    /**
     * Opens an existing record. The id extra makes init load it through the presenter instead of
     * building a blank form.
     */
    public static void actionStart(Context context, long quarantineId, boolean fromFarm) {
        Intent intent = new Intent(context, MVPQuarantineDetailsActivity.class);
        intent.putExtra(QUARANTINE_ID, quarantineId);
        intent.putExtra(FROM_FARM, fromFarm);
        context.startActivity(intent);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_quarantine_details;
    }


    /**
     * Sets the title bar, binds the views and reads the role code stored as a string in
     * preferences, then runs init. Integer.valueOf throws if that stored code is missing or not
     * numeric, so the role must be saved before this screen opens.
     */
    @Override
    public void initView() {
        setChildTitle("产地检疫申报");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        unbinder = ButterKnife.bind(this);
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        String approleCodeStr = preferencesUtil.get("approleCode");
        int result = Integer.valueOf(approleCodeStr);
        if (result == RoleEnum.RETAIL.getRoleCode()) {
            isRetail = true;
        }
        init();
    }

    /**
     * Releases the location client only when the activity is really finishing. onDestroy repeats
     * the same guarded release, and setting mClient to null stops the second call from touching a
     * destroyed client.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isFinishing()) {
            if (mClient != null && mClient.isStarted()) {
                mClient.stopLocation();
                mClient.onDestroy();
                mClient = null;
            }
        }
    }

    /**
     * Presenter callback after a rollback to the previous status succeeds; it closes with
     * RESULT_OK so the caller can refresh its list.
     */
    @Override
    public void decreaseSuccess(String message) {
        showToast(message);
        setResult(RESULT_OK);
        finishActivity();
    }

    /**
     * Unbinding clears the ButterKnife fields, so any presenter callback that arrives after this
     * point finds null views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (mClient != null && mClient.isStarted()) {
            mClient.stopLocation();
            mClient.onDestroy();
            mClient = null;
        }
    }

    /**
     * initViews runs before the data branch, so its listeners exist before any status setup adds
     * its own on the same columns. The blank path sets isFarmer true and calls setDefaultValue
     * before setDataToView, because setDataToView reads quarantineBean fields that setDefaultValue
     * fills.
     */
    private void init() {
        if (getIntent().hasExtra(FROM_FARM)) {
            isFarmer = getIntent().getBooleanExtra(FROM_FARM, false);
        }

        //页面默认配置
        initViews();
        //数据初始化
        if (getIntent().hasExtra(QUARANTINE_ID)) {
            // The record arrives later in getDetailsSuccess. Until then quarantineBean is null, so
            // a tap on a column that reads it fails before the data loads.
            long id = getIntent().getLongExtra(QUARANTINE_ID, 0);
            mPresenter.getDetails(id);
        } else {
            isFarmer = true;
            setDefaultValue();
            setDataToView();
            getStockInfo();
        }
    }

    /**
     * Registers listeners that apply in every status: quantity and ear tag pickers, both photo
     * grids and the source column. setFarmPartClickListener registers handlers on the quantity and
     * ear tag columns again once the farm part becomes editable.
     */
    private void initViews() {
        //选择数量
        colQuantitySelect.setOnClickListener(view -> {
            Intent intent = new Intent(MVPQuarantineDetailsActivity.this, StableAndQuantitySelectActivity.class);
            // The stable list is null on a new form, and the picker then opens without a
            // preselection. farmPartEnable tells the picker whether the selection may change.
            List<StableAndQuantityBean> beans = quarantineBean.getFromStablesList();
            if (beans != null) {
                intent.putExtra("initStables", (Serializable) beans);
            }
            intent.putExtra("enable", farmPartEnable);
            startActivityForResult(intent, QUANTITY);
        });

        colEarNumber.setOnClickListener(view -> {
            // Ear tags apply only to animal second types 101, 102 and 103. A tap on any other type
            // returns without doing anything.
            if (quarantineBean.getAnimalSecondType() != 101 && quarantineBean.getAnimalSecondType() != 102
                    && quarantineBean.getAnimalSecondType() != 103) {
                return;
            }
            int status = quarantineBean.getStatus();
            List<String> aims = quarantineBean.getEarMarkNumber();
            // Only a rejected or uncommitted record opens a tag editor. Any other status opens the
            // read-only EarTagsShowActivity with the stored list.
            if (BreedReportsStatus.REJECT.getValue() == status
                    || BreedReportsStatus.UNCOMMITTED.getValue() == status) {
                // Retail records (isRetail 2) pick tags through the admission picker, keyed by
                // start county and second type. Other records use EarTagsSelectActivity with the
                // previous selection.
                if (quarantineBean.getIsRetail() == 2) {
                    Intent intent = new Intent(MVPQuarantineDetailsActivity.this, SelectEarTagsForAdmissionActivity.class);
                    intent.putExtra("areaCode", quarantineBean.getStartCountyId() + "");
                    intent.putExtra("productType", quarantineBean.getAnimalSecondType());
                    intent.putExtra("quantity", quarantineBean.getApplyQuantity());
                    intent.putExtra("title", "耳标录入");
                    intent.putExtra("selectedEars", (Serializable) quarantineBean.getEarMarkNumber());
                    startActivityForResult(intent, EAR_TAGS);
                } else {
                    Intent intent = new Intent(MVPQuarantineDetailsActivity.this, EarTagsSelectActivity.class);
                    if (aims != null && aims.size() > 0) {
                        intent.putExtra("selectedMarks", (Serializable) aims);
                    }
                    // When there are no stables, the typed quantity replaces the stored one so the
                    // picker's limit matches the screen. A non-numeric value keeps the stored
                    // quantity. Example: stored 0 and typed 5 sends 5; typed "5a" sends 0.
                    int quantity = quarantineBean.getApplyQuantity();
                    if (!hasFromStables) {
                        String inputStr = colQuantityInput.getValue();
                        if (!TextUtils.isEmpty(inputStr)) {
                            try {
                                quantity = Integer.valueOf(inputStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    intent.putExtra("quantity", quantity);
                    startActivityForResult(intent, EAR_TAGS);
                }
            } else {
                Intent intent = new Intent(MVPQuarantineDetailsActivity.this, EarTagsShowActivity.class);
                intent.putExtra("earMarks", (Serializable) aims);
                startActivity(intent);
            }
        });

        // Photo grids with four columns. Item type 2 is the add tile and type 1 a stored photo,
        // and the click, long press and save code relies on that split.
        colSurveyPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        mSurveyPhotoAdapter = new ImageAdapter(MVPQuarantineDetailsActivity.this, new ArrayList<>());
        colSurveyPhotos.setAdapter(mSurveyPhotoAdapter);
        mSurveyPhotoAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Tapping the add tile opens the camera with request 1000, and onActivityResult
            // inserts the returned photo. Any other item opens a viewer.
            if (2 == baseQuickAdapter.getItemViewType(i)) {
                // 跳转到 拍照界面
                Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                intent.putExtra("Intent", 0);
                startActivityForResult(intent, 1000);
            } else {
                // The viewer gets only the type-1 URLs, with the adapter position i as its
                // starting index.
                List<PhotoItem> urllist = baseQuickAdapter.getData();
                List<String> urls = new ArrayList<>();
                for (PhotoItem item : urllist) {
                    if (item.getItemType() == 1) {
                        urls.add(item.getUrl());
                    }
                }
                PhotosShowDialog dialog = new PhotosShowDialog(MVPQuarantineDetailsActivity.this, urls, i);
                dialog.show();
            }
        });
        mSurveyPhotoAdapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> {
            // While the survey part is read-only, returning false lets the long press go
            // unhandled. When editable, the press is consumed even on the add tile, but only a
            // type-1 photo offers deletion.
            if (!surveyPartEnable) {
                return false;
            }
            if (1 == baseQuickAdapter.getItemViewType(i)) {
                // The photo is removed only when the Snackbar action is confirmed; the position i
                // is captured at the moment of the long press.
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", view1 -> {
                            baseQuickAdapter.remove(i);
                        }).show();
            }
            return true;
        });

        mCertAdapter = new ImageAdapter(this, new ArrayList<>());
        colCertPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        colCertPhotos.setAdapter(mCertAdapter);
        // Same pattern as the survey grid, but the camera result comes back under 1024, where at
        // most one certificate photo is kept.
        mCertAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (2 == baseQuickAdapter.getItemViewType(i)) {
                // 跳转到 拍照界面
                Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                intent.putExtra("Intent", 0);
                startActivityForResult(intent, 1024);
            } else {
                List<PhotoItem> urllist = baseQuickAdapter.getData();
                List<String> urls = new ArrayList<>();
                for (PhotoItem item : urllist) {
                    if (item.getItemType() == 1) {
                        urls.add(item.getUrl());
                    }
                }
                PhotosShowDialog dialog = new PhotosShowDialog(MVPQuarantineDetailsActivity.this, urls, i);
                dialog.show();
            }
        });

        // This long press is gated by certPartEnable.
        mCertAdapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> {
            if (!certPartEnable) {
                return false;
            }
            // Only a type-1 photo can be removed. The add tile stays in the grid so a new
            // certificate photo can be taken.
            if (1 == baseQuickAdapter.getItemViewType(i)) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", view1 -> {
                            baseQuickAdapter.remove(i);
                        }).show();
            }
            return true;
        });


        // Government users (isFarmer false) can open the record's sources. isRetail 1 opens the
        // farm archive: second type 102 goes to CowRecordCenterActivity and other types to
        // ArchiveGovActivity. Retail records open the source list through
        // RetailFarmChooseActivity.
        if (!isFarmer) {
            colSourceName.setOnClickListener(view -> {
                if (quarantineBean.getIsRetail() == 1) {
                    if (quarantineBean.getAnimalSecondType() == 102) {
                        Intent intent = new Intent(MVPQuarantineDetailsActivity.this, CowRecordCenterActivity.class);
                        intent.putExtra("farmId", quarantineBean.getFarmsId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MVPQuarantineDetailsActivity.this, ArchiveGovActivity.class);
                        intent.putExtra("farmId", quarantineBean.getFarmsId());
                        startActivity(intent);
                    }
                } else {
                    // RetailSourceBean entries are copied field by field into
                    // BreedReportSourceBean, the type the picker works on. The edited list comes
                    // back under FARM_SOURCE.
                    List<BreedReportSourceBean> breedSources = new ArrayList<>();
                    if (quarantineBean.getRetailList() != null) {
                        for (QuarantineMainBean.RetailSourceBean bean :
                                quarantineBean.getRetailList()) {
                            BreedReportSourceBean breedSource = new BreedReportSourceBean();
                            breedSource.setName(bean.getName());
                            breedSource.setQuantity(bean.getQuantity());
                            breedSource.setVillageCode(bean.getVillageCode());
                            breedSource.setVillageName(bean.getVillageName());
                            breedSource.setStreetCode(bean.getStreetCode());
                            breedSource.setStreetName(bean.getStreetName());
                            breedSources.add(breedSource);
                        }
                    }
                    RetailFarmChooseActivity.actionStart(MVPQuarantineDetailsActivity.this, breedSources, farmPartEnable, FARM_SOURCE);
                }
            });
        } else {
            // On the filing side, only retail accounts get a source picker. A farm user's source
            // column gets no click handler here.
            if (isRetail) {
                colSourceName.setOnClickListener(view -> {
                    List<BreedReportSourceBean> breedSources = new ArrayList<>();
                    if (quarantineBean.getRetailList() != null) {
                        for (QuarantineMainBean.RetailSourceBean bean :
                                quarantineBean.getRetailList()) {
                            BreedReportSourceBean breedSource = new BreedReportSourceBean();
                            breedSource.setName(bean.getName());
                            breedSource.setQuantity(bean.getQuantity());
                            breedSource.setVillageCode(bean.getVillageCode());
                            breedSource.setVillageName(bean.getVillageName());
                            breedSource.setStreetCode(bean.getStreetCode());
                            breedSource.setStreetName(bean.getStreetName());
                            breedSources.add(breedSource);
                        }
                    }
                    RetailFarmChooseActivity.actionStart(MVPQuarantineDetailsActivity.this, breedSources, farmPartEnable, FARM_SOURCE);
                });
            }
        }
    }

    /**
     * Builds a new declaration from the logged-in user and the cached farm. The start address type
     * is 3 for retail accounts and 0 otherwise. End type -1 means unselected, and
     * checkSubmitDataForFarm rejects it. If the farm or the login is missing, it returns with only
     * those fields set, skipping loadStations and the farm listeners.
     */
    private void setDefaultValue() {
        quarantineBean = new QuarantineMainBean();
        farmPartEnable = true;
        mSaveButton.setVisibility(View.VISIBLE);
        mSubmitButton.setVisibility(View.VISIBLE);

        surveyContainer.setVisibility(View.GONE);

        if (isRetail) {
            quarantineBean.setStartAddressType(3);
        } else {
            quarantineBean.setStartAddressType(0);

        }
        quarantineBean.setEndAddressType(-1);
        BreedManagerBean farmBean = ImApplication.breedManagerBean;
        LoginInfoBean loginInfoBean = ImApplication.getLoginInfo();
        if (farmBean == null || loginInfoBean == null) {
            return;
        }
        // isRetail 2 marks a retail declaration and 1 a farm declaration. Later branches in
        // setDataToView, the pickers and onActivityResult test these values.
        quarantineBean.setFarmsId(farmBean.getFarmsId());
        quarantineBean.setFarmsName(farmBean.getFarmsName());
        if (isRetail) {
            quarantineBean.setIsRetail(2);
        } else {
            quarantineBean.setIsRetail(1);
        }


        quarantineBean.setFarmsAddress(
                farmBean.getAddress());
        quarantineBean.setStartTownId(farmBean.getTownId());
        quarantineBean.setApplyDate(new Date().getTime());
        quarantineBean.setFarmsUserId(loginInfoBean.getUserId());
        quarantineBean.setFarmsUserName(loginInfoBean.getRealName());
        quarantineBean.setFarmsUserMobile(loginInfoBean.getMobile());
        quarantineBean.setAnimalType(farmBean.getAnimalOneType());
        quarantineBean.setAnimalTypeName(farmBean.getAnimalOneName());
        quarantineBean.setCarryDays(1);
        quarantineBean.setAnimalSecondType(farmBean.getAnimalTwoType());
        quarantineBean.setAnimalSecondTypeName(farmBean.getAnimalTwoName());
        // The third type defaults to the first entry of the product group for the farm's second
        // type, and its name is looked up in the third type map. With no second type name, the
        // third type stays unset.
        if (!TextUtils.isEmpty(farmBean.getAnimalTwoName())) {
            List<OptionItem> items = MapConstants.getProductTypeGroup(farmBean.getAnimalTwoType());
            if (items != null) {
                int thirdType = Integer.parseInt(items.get(0).getType());
                String thirdTypeName = MapConstants.getAnimalThirdMap().get(thirdType);
                quarantineBean.setAnimalThirdType(thirdType);
                quarantineBean.setAnimalThirdTypeName(thirdTypeName);
            }
        }
        quarantineBean.setUnit(MapConstants.getAnimalToUnit(farmBean.getAnimalTwoType()));
        // Deliver and receive dates start as now, carry days as 1. The destination code starts at
        // 3 with a select prompt for the slaughterhouse, and transport 1, source 10 and usage 20
        // preselect the matching dialog entries.
        quarantineBean.setDeliverAt(new Date().getTime());
        quarantineBean.setStartProvinceId(farmBean.getProvinceId());
        quarantineBean.setStartProvinceName(farmBean.getProvince());
        quarantineBean.setStartCityId(farmBean.getCityId());
        quarantineBean.setStartCityName(farmBean.getCity());
        quarantineBean.setStartCountyId(farmBean.getCountyId());
        quarantineBean.setStartCountyName(farmBean.getCounty());
        quarantineBean.setStartTownId(farmBean.getTownId());
        quarantineBean.setStartTownName(farmBean.getTown());
        quarantineBean.setFactoryButcherName("请选择");
        quarantineBean.setCertLocal(3);
        quarantineBean.setTransportation(1);
        quarantineBean.setReceiveAt(new Date().getTime());
        quarantineBean.setAnimalSource(10);

        quarantineBean.setUsages(20);
        // loadStations starts asynchronous lookups whose callbacks fill the station and
        // slaughterhouse dialogs and may preselect stations in the farm's town. The listeners are
        // registered now, so a dialog opened before its lookup returns has no list.
        loadStations();
        setFarmPartClickListener();
    }

    /**
     * Copies both beans into the columns. The boolean passed with a value makes that column
     * editable. Runs on the UI thread from getDetailsSuccess after initData, and directly from
     * init for a blank form, so the part flags are final when it reads them.
     */
    private void setDataToView() {
        // Retail declarations have no single farm user, so the user and farm address columns are
        // hidden and the source column becomes a picker.
        if (isRetail) {
            colSourceName.setEnable(true);
            colUserName.setVisibility(View.GONE);
            colUserMobile.setVisibility(View.GONE);
            colFarmAddress.setVisibility(View.GONE);
        }

        if (quarantineBean != null) {

            // Carrier, transport and disinfection columns apply only when the destination code is
            // 1. The destination dialog shows or hides them again when the user changes it.
            if (quarantineBean.getCertLocal() != 1) {
                colCarrierMan.setVisibility(View.GONE);
                colCarrierPhone.setVisibility(View.GONE);
                colTransportWay.setVisibility(View.GONE);
                colDisinfection.setVisibility(View.GONE);
            }


            if (quarantineBean.getNumber() != null
                    || !TextUtils.isEmpty(quarantineBean.getNumber())) {
                colNumber.setVisibility(View.VISIBLE);
                setTextColValue(colNumber, quarantineBean.getNumber());
            }

            setTextColValue(colUserName, quarantineBean.getFarmsUserName());
            setTextColValue(colUserMobile, quarantineBean.getFarmsUserMobile());
            if (quarantineBean.getIsRetail() == 2) {
                // A retail record shows an action label instead of a farm name. Editable with
                // sources shows view/modify, editable with none shows select, and read-only shows
                // view.
                String shower = farmPartEnable ? (
                        (quarantineBean.getRetailList() != null
                                && quarantineBean.getRetailList().size() > 0)
                                ? "查看/修改" : "选择"
                ) : "查看";
                // 离户
                setTextColSelectValue(colSourceName, shower);
            } else {
                setTextColSelectValue(colSourceName, quarantineBean.getFarmsName());
            }
            setTextColValue(colFarmAddress, quarantineBean.getFarmsAddress());
            setTextColValue(colOwnerName, quarantineBean.getOwner(), farmPartEnable);
            setTextColValue(colOwnerMobile, quarantineBean.getOwnerMobile(), farmPartEnable);
            setTextColValue(colOwnerIdCard, quarantineBean.getIdcard(), farmPartEnable);
            setTextColValue(colCarryDays, quarantineBean.getCarryDays() + "", false);
            setTextColValue(colCarrierMan, quarantineBean.getCarrierMan(), farmPartEnable);
            setTextColValue(colCarrierPhone, quarantineBean.getCarrierPhone(), farmPartEnable);
            setTextColValue(colUnit, MapConstants.getUnitValue(quarantineBean.getUnit()));
            // The typed quantity is editable only for non-retail records. A retail quantity is the
            // sum of the chosen sources, written when FARM_SOURCE returns.
            setTextColValue(colQuantityInput, quarantineBean.getApplyQuantity() + "",
                    farmPartEnable && quarantineBean.getIsRetail() != 2);

            setTextColSelectValue(colQuantitySelect, quarantineBean.getApplyQuantity() + "", true);//数量查看

            // Exactly one quantity column stays visible. The stable picker is shown when stables
            // exist while editing or when the record already has stable lines; otherwise the typed
            // input is shown. The getStableData callback may switch them again when it arrives.
            if ((farmPartEnable && hasFromStables)
                    || (quarantineBean.getFromStablesList() != null
                    && quarantineBean.getFromStablesList().size() != 0)) {
                colQuantityInput.setVisibility(View.GONE);
            } else {
                colQuantitySelect.setVisibility(View.GONE);
            }

            // The departure address is the start province, city, county and town names followed by
            // the farm name, joined without separators.
            setTextColValue(colDeliverAddress, quarantineBean.getStartProvinceName()
                            + quarantineBean.getStartCityName() + quarantineBean.getStartCountyName()
                            + quarantineBean.getStartTownName() + quarantineBean.getFarmsName(),
                    farmPartEnable);

            // Both address type labels come from SparseArray lookups. A code with no entry yields
            // null, which setTextColValue and setTextColSelectValue show as empty; for example end
            // type -1 on a blank form.
            setTextColValue(colDeliverAddressType, MapConstants.getStartAddressTypeArray()
                    .get(quarantineBean.getStartAddressType()), false);
            setTextColSelectValue(colEndAddressType, MapConstants.getEndAddressTypeArray()
                    .get(quarantineBean.getEndAddressType()), farmPartEnable);

            // The detail address column is hidden when read-only, because the area label then
            // appends the detail address itself. While editing it is shown unless the destination
            // code is 3, where the slaughterhouse gives the location.
            if (!farmPartEnable) {
                colAreaDetails.setVisibility(View.GONE);
            } else {
                if (quarantineBean.getCertLocal() != 3) {
                    colAreaDetails.setVisibility(View.VISIBLE);
                }
                setTextColValue(colAreaDetails, quarantineBean.getEndAddress(), farmPartEnable);
            }
            // The transport number stays editable after verification (HAS_VERIFY), not only while
            // the farm part is editable.
            setTextColValue(colTransportNumber, quarantineBean.getTransportNumber(), farmPartEnable ||
                    quarantineBean.getStatus() == BreedReportsStatus.HAS_VERIFY.getValue());


            setTextColValue(colDisinfection, quarantineBean.getDisinfection(), farmPartEnable);
            setTextColValue(colWildFeedNumber, quarantineBean.getWildAnimalBreedLicence(), farmPartEnable);
            setTextColValue(colCaptureNumber, quarantineBean.getWildAnimalCaptureLicence(), farmPartEnable);

            // Dates are stored as epoch milliseconds and shown as year-month-day.
            setTextColSelectValue(colDate, DateUtil.getYYYY_MM_DD(quarantineBean.getApplyDate()),
                    farmPartEnable);
            setTextColSelectValue(colHasExam,
                    MapConstants.getHasOrNot().get(quarantineBean.getIsTestReport()),
                    farmPartEnable);

            setTextColSelectValue(colApplyStation, TextUtils.isEmpty(quarantineBean.getDeclarePointName()) ? "请选择"
                            : quarantineBean.getDeclarePointName()
                    , farmPartEnable);
            setTextColSelectValue(colCertStation, TextUtils.isEmpty(quarantineBean.getCertificatePointName()) ? "请选择"
                            : quarantineBean.getCertificatePointName(),
                    farmPartEnable);
            setTextColSelectValue(colSecondType, MapConstants.getAnimalSecondType(quarantineBean.getAnimalSecondType()));
            setTextColSelectValue(colThirdType, MapConstants.getAnimalThirdMap().get(quarantineBean.getAnimalThirdType()),
                    farmPartEnable);
            setTextColSelectValue(colDeliverDate, DateUtil.getYYYY_MM_DD(quarantineBean.getDeliverAt()),
                    farmPartEnable);
            setTextColSelectValue(colButchery, quarantineBean.getFactoryButcherName(), farmPartEnable);
            setTextColSelectValue(colIsLocal, MapConstants.getIsToLocalMap().get(quarantineBean.getCertLocal()),
                    farmPartEnable);

            // With an end province set, the area shows province, city and county, plus the detail
            // address when read-only. Null parts are skipped. Example: read-only with names A, B,
            // C and address D shows ABCD. With no province it shows the select prompt while
            // editing and is hidden when read-only.
            String area = "请选择";
            if (quarantineBean.getEndProvinceId() != 0) {
                String province = quarantineBean.getEndProvinceName();
                String city = quarantineBean.getEndCityName();
                String country = quarantineBean.getEndCountyName();
                area = "";
                area += province == null ? "" : province;
                area += city == null ? "" : city;
                area += country == null ? "" : country;
                if (!farmPartEnable) {
                    String address = quarantineBean.getEndAddress();
                    area += address == null ? "" : address;
                }
                colArea.setVisibility(View.VISIBLE);
            } else {
                if (!farmPartEnable) {
                    colArea.setVisibility(View.GONE);
                }
            }

            // A read-only record without a slaughterhouse id hides the slaughterhouse column
            // instead of showing an empty name.
            if (!farmPartEnable) {
                if (quarantineBean.getFactoryButcherId() == 0) {
                    colButchery.setVisibility(View.GONE);
                }
            }

            setTextColSelectValue(colArea, area, farmPartEnable);
            setTextColSelectValue(colReceiveDate, DateUtil.getYYYY_MM_DD(quarantineBean.getReceiveAt()),
                    farmPartEnable);
            setTextColSelectValue(colUseWay, MapConstants.getPurposeTypeMap().get(quarantineBean.getUsages()),
                    farmPartEnable);
            setTextColSelectValue(colTransportWay, MapConstants.getTransportMap().get(quarantineBean.getTransportation()),
                    farmPartEnable);
            setTextColSelectValue(colAnimalSource, MapConstants.getAnimalSourceMap().get(quarantineBean.getAnimalSource()),
                    farmPartEnable);
            // The ear tag column shows the number of tags and stays enabled in every status, so a
            // tap can still open the read-only tag list.
            setTextColSelectValue(colEarNumber,
                    quarantineBean.getEarMarkNumber() != null ? quarantineBean.getEarMarkNumber().size() + ""
                            : "0", true);
            setTextColValue(colCertNumber, quarantineBean.getCertNumber(), certPartEnable);


            // Everything below needs the processing record, so a blank form shows no survey, check
            // or certificate values.
            if (quarantineFlowBean != null) {

                setTextColValue(colSurveyOpinion, quarantineFlowBean.getAcceptOpinion(), accessPartEnable);

                setTextColValue(colSurveyUserName, quarantineFlowBean.getAcceptUserName());
                setTextColValue(colSurveyUserMobile, quarantineFlowBean.getAcceptUserMobile());

                setTextColValue(colGeneralQuantity, quarantineFlowBean.getGeneralTreatmentQuantity() + "",
                        checkPartEnable);

                setTextColValue(colHarmlessQuantity, quarantineFlowBean.getHarmlessTreatmentQuantity() + ""
                        , checkPartEnable);

                setTextColSelectValue(colSurveyAddress, quarantineFlowBean.getSurveyAddress(), surveyPartEnable);

                setTextColSelectValue(colIsEffective,
                        MapConstants.getYesOrNo().get(quarantineFlowBean.getIsEffective()),
                        checkPartEnable);

                setTextColSelectValue(colIsArchive,
                        MapConstants.getYesOrNo().get(quarantineFlowBean.getIsBreedingArchive()),
                        checkPartEnable);
                setTextColSelectValue(colHasEarTags,
                        MapConstants.getMatchOrNot().get(quarantineFlowBean.getHasAnimalIdentify()),
                        checkPartEnable);
                setTextColSelectValue(colIsEpidemic,
                        MapConstants.getHasOrNot().get(quarantineFlowBean.getIsEpidemic()),
                        checkPartEnable);
                setTextColSelectValue(colIsInEpidemic,
                        MapConstants.getYesOrNo().get(quarantineFlowBean.getIsInEpidemic()),
                        checkPartEnable);
                setTextColSelectValue(colExamination,
                        MapConstants.getQualifiedOrNot().get(quarantineFlowBean.getExamination()),
                        checkPartEnable);

                // Each of the five local check keys must hold a numeric string, because
                // Integer.valueOf throws on null or other text. setDefaultValuesForSurveyed stores
                // 1 for each key.
                if (quarantineFlowBean.getLocalCheckJsonMap() != null) {
                    setTextColSelectValue(qunti,
                            MapConstants.getNormalOrNot().get(Integer.valueOf(quarantineFlowBean.getLocalCheckJsonMap().get("qunti"))),
                            surveyPartEnable);

                    setTextColSelectValue(yundong,
                            MapConstants.getNormalOrNot().get(Integer.valueOf(quarantineFlowBean.getLocalCheckJsonMap().get("yundong"))),
                            surveyPartEnable);

                    setTextColSelectValue(pifu,
                            MapConstants.getNormalOrNot().get(Integer.valueOf(quarantineFlowBean.getLocalCheckJsonMap().get("pifu"))),
                            surveyPartEnable);

                    setTextColSelectValue(maose,
                            MapConstants.getNormalOrNot().get(Integer.valueOf(quarantineFlowBean.getLocalCheckJsonMap().get("maose"))),
                            surveyPartEnable);

                    setTextColSelectValue(tiwen,
                            MapConstants.getNormalOrNot().get(Integer.valueOf(quarantineFlowBean.getLocalCheckJsonMap().get("tiwen"))),
                            surveyPartEnable);
                }


                // A stored photo URL is loaded with Picasso. A missing one hides its tile only
                // when the survey is read-only, so the editable survey keeps the tap-to-shoot
                // tile.
                if (quarantineFlowBean.getLocalCheckImgMap() != null) {

                    if (!TextUtils.isEmpty(quarantineFlowBean.getLocalCheckImgMap().get("whole"))) {
                        Picasso.with(this).load(quarantineFlowBean.getLocalCheckImgMap().get("whole"))
                                .fit().into(imgWhole);
                    } else if (!surveyPartEnable) {
                        imgWhole.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(quarantineFlowBean.getLocalCheckImgMap().get("single"))) {
                        Picasso.with(this).load(quarantineFlowBean.getLocalCheckImgMap().get("single"))
                                .fit().into(imgSingle);
                    } else if (!surveyPartEnable) {
                        imgSingle.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(quarantineFlowBean.getLocalCheckImgMap().get("earmark"))) {
                        Picasso.with(this).load(quarantineFlowBean.getLocalCheckImgMap().get("earmark"))
                                .fit().into(imgMark);
                    } else if (!surveyPartEnable) {
                        imgMark.setVisibility(View.GONE);
                    }
                } else {
                    imgWhole.setVisibility(View.GONE);
                    imgSingle.setVisibility(View.GONE);
                    imgMark.setVisibility(View.GONE);
                }


                setTextColSelectValue(colLaboratoryTest,
                        MapConstants.getNeedOrNot().get(quarantineFlowBean.getLaboratoryTest())
                        , checkPartEnable);
                // Laboratory test value 1 reveals the detection number column; the check dialog
                // hides it again and clears the number when 0 is chosen.
                if (quarantineFlowBean.getLaboratoryTest() == 1) {
                    colLaboratoryNumber.setVisibility(View.VISIBLE);
                }


                setTextColValue(colLaboratoryNumber, quarantineFlowBean.getDetectionNumber(),
                        checkPartEnable);
                setTextColSelectValue(colTestResult,
                        MapConstants.getQualifiedOrNot().get(
                                quarantineFlowBean.getTestResult()),
                        checkPartEnable);
                setTextColSelectValue(colQualifiedQuantity, quarantineFlowBean.getQualifiedQuantity() + "");
                setTextColSelectValue(colUnqualifiedQuantity, quarantineFlowBean.getUnqualifiedQuantity() + "");
                setTextColSelectValue(colGeneralTreatment,
                        MapConstants.getGeneralTreatmentMap()
                                .get(quarantineFlowBean.getGeneralTreatment()),
                        checkPartEnable);
                setTextColSelectValue(colHarmlessTreatment,
                        MapConstants.getHarmlessTreatmentType()
                                .get(quarantineFlowBean.getHarmlessTreatment()),
                        checkPartEnable);
                setTextColSelectValue(colHarmlessNumber, quarantineFlowBean.getHarmlessNumber());

                // The vet remark can be edited only in the check step. The graded remark can be
                // edited only in HAS_VERIFY, and it is shown as soon as it holds text.
                colQuarantineTreatment.setText(quarantineFlowBean.getVetRemark());
                colQuarantineTreatment.setEnabled(checkPartEnable);
                colCheckTreatment.setEnabled(quarantineBean.getStatus() == BreedReportsStatus.HAS_VERIFY.getValue());
                if (!TextUtils.isEmpty(quarantineFlowBean.getGradeVetRemark())) {
                    colCheckTreatment.setText(quarantineFlowBean.getGradeVetRemark());
                    colCheckTreatment.setVisibility(View.VISIBLE);
                    colCheckTreatmentTitle.setVisibility(View.VISIBLE);
                }

                // The certificate vet name falls back to the checking vet's name when no printing
                // vet has been recorded.
                colVetUser.setValue(quarantineFlowBean.getVetUserName());
                setTextColSelectValue(colVetName,
                        TextUtils.isEmpty(quarantineFlowBean.getPrintVetUserName())
                                ? quarantineFlowBean.getVetUserName()
                                : quarantineFlowBean.getPrintVetUserName());
                // 查看现场勘验照片
                List<String> photos = quarantineFlowBean.getSiteSurveyPhotoList();
                // Stored survey photos are appended as type-1 items. For a SURVEYED record,
                // initData has already added the add tile, so these photos come after it.
                if (photos != null && photos.size() > 0) {
                    imageUpCol.setVisibility(View.VISIBLE);
                    colSurveyPhotos.setVisibility(View.VISIBLE);

                    List<PhotoItem> data = new ArrayList<>();
                    PhotoItem item;
                    for (String s : photos) {
                        item = new PhotoItem();
                        item.setUrl(s);
                        item.setItemType(1);
                        data.add(item);
                    }
                    mSurveyPhotoAdapter.addData(data);
                }

                // Only one certificate image is stored on the declaration; it is appended to the
                // grid after any add tile that setDataForStayLicense created.
                List<PhotoItem> data = new ArrayList<>();
                List<String> photosCert = new ArrayList<>();
                if (!TextUtils.isEmpty(quarantineBean.getCertImg())) {
                    photosCert.add(quarantineBean.getCertImg());
                }

                if (photosCert.size() > 0) {
                    PhotoItem item;
                    for (String s : photosCert) {
                        item = new PhotoItem();
                        item.setUrl(s);
                        item.setItemType(1);
                        data.add(item);
                    }
                    mCertAdapter.addData(data);
                }


                // When the survey is read-only, each tile opens its stored photo full screen. The
                // URL is read from the map at tap time.
                if (!surveyPartEnable) {
                    if (quarantineFlowBean.getLocalCheckImgMap() != null) {
                        imgWhole.setOnClickListener(view -> {
                            List<String> data1 = new ArrayList<>();
                            PhotoItem photoItem = new PhotoItem();
                            photoItem.setItemType(1);
                            photoItem.setUrl(quarantineFlowBean.getLocalCheckImgMap().get("whole"));
                            data1.add(photoItem.getUrl());
                            new PhotosShowDialog(this, data1).show();

                        });
                        imgSingle.setOnClickListener(view -> {
                            List<String> data1 = new ArrayList<>();
                            PhotoItem photoItem = new PhotoItem();
                            photoItem.setItemType(1);
                            photoItem.setUrl(quarantineFlowBean.getLocalCheckImgMap().get("single"));
                            data1.add(photoItem.getUrl());
                            new PhotosShowDialog(this, data1).show();

                        });
                        imgMark.setOnClickListener(view -> {
                            List<String> data1 = new ArrayList<>();
                            PhotoItem photoItem = new PhotoItem();
                            photoItem.setItemType(1);
                            photoItem.setUrl(quarantineFlowBean.getLocalCheckImgMap().get("earmark"));
                            data1.add(photoItem.getUrl());
                            new PhotosShowDialog(this, data1).show();
                        });
                    }
                }
            }
        }

        // ID suggestions work only while the farm part is editable and some card history is saved.
        // Gson parses the saved JSON into a raw HashSet of the stored strings.
        if (farmPartEnable) {
            idCards = new HashSet<>();
            PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
            String cardJson = preferencesUtil.get("idCards");
            if (!TextUtils.isEmpty(cardJson)) {
                idCards = GsonUtil.json2Obj(cardJson, HashSet.class);
                colOwnerIdCard.setOnTextChangeListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String newCard = s.toString();
                        List<String> names = new ArrayList<>();
                        // Matching is by substring. Typing 1234 suggests every saved card
                        // containing 1234, and clearing the field matches every card because any
                        // string contains the empty string.
                        for (String card : idCards) {
                            if (card.contains(newCard)) {
                                names.add(card);
                            }
                        }

                        if (names.size() > 0) {
                            showPickWindow(names);
                        } else {
                            if (mSelectWindow != null) {
                                mSelectWindow.dismiss();
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Builds a new popup on each text change. Its width is the ID column's measured width, and it
     * is not focusable, so typing stays in the field. Touching outside closes it.
     */
    private void showPickWindow(List<String> names) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.login_account_list, null);

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.input_select_list_layout);
        RecyclerView mInputList = (RecyclerView) view.findViewById(R.id.input_select_list);
        mInputList.setLayoutManager(new LinearLayoutManager(this));

        IdCardAdapter idCardAdapter = new IdCardAdapter();

        mInputList.setAdapter(idCardAdapter);
        idCardAdapter.setNewData(names);

        if (mSelectWindow != null) {
            mSelectWindow.dismiss();
        }
        mSelectWindow = new PopupWindow(layout, colOwnerIdCard.getMeasuredWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSelectWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        mSelectWindow.setBackgroundDrawable(dw);
        mSelectWindow.setFocusable(false);
        mSelectWindow.showAsDropDown(colOwnerIdCard, 0, 0);
    }

    /**
     * Writes an empty string instead of null or empty text, so the column shows nothing rather
     * than the literal "null". The overload with enable also sets whether the column is editable.
     */
    private void setTextColValue(TextColLayout col, String s) {
        if (!TextUtils.isEmpty(s)) {
            col.setValue(s);
        } else {
            col.setValue("");
        }
    }

    private void setTextColValue(TextColLayout col, String s, boolean enable) {
        if (!TextUtils.isEmpty(s)) {
            col.setValue(s);
        } else {
            col.setValue("");
        }
        col.setEnable(enable);
    }

    /**
     * The selectable-column versions apply the same null-to-empty rule. The three-argument form
     * also sets whether tapping the column is allowed.
     */
    private void setTextColSelectValue(TextColForSelectLayout col, String s) {
        if (!TextUtils.isEmpty(s)) {
            col.setValue(s);
        } else {
            col.setValue("");
        }
    }

    private void setTextColSelectValue(TextColForSelectLayout col, String s, boolean enable) {
        if (!TextUtils.isEmpty(s)) {
            col.setValue(s);
        } else {
            col.setValue("");
        }
        col.setEnable(enable);
    }

    private void loadStations() {
        // Requires a logged-in user; getLoginInfo returning null throws here. The four presenter
        // requests and the stable query run asynchronously, and their callbacks can arrive in any
        // order.
        long userId = ImApplication.getLoginInfo().getUserId();
        mPresenter.getButcher(userId, 0L);
        mPresenter.getCertStation(userId);//发证点
        mPresenter.getDeclare(userId);
        mPresenter.getStables(userId);
        // 获取圈舍数据
        getStableData();
    }

    /**
     * Turns option types into dialog keys and option names into dialog text. A null list gives an
     * empty one, so the dialog opens with no choices instead of throwing.
     */
    private List<DialogItem> qToItem(List<OptionItem> options) {
        if (options == null) {
            return new ArrayList<>(0);
        }
        List<DialogItem> items = new ArrayList<>();
        for (OptionItem option : options) {
            DialogItem item = new DialogItem();
            item.setKey(option.getType());
            item.setText(option.getName());
            items.add(item);
        }
        return items;
    }

    //农户表单可编辑
    private void setFarmPartClickListener() {
        List<OptionItem> thirdTypes = MapConstants.getProductTypeGroup(quarantineBean.getAnimalSecondType());
        List<OptionItem> isToLocals = MapConstants.getIsToLocalList();
        List<OptionItem> purposes = MapConstants.getPurposeTypeList();
        List<OptionItem> transports = MapConstants.getTransportList();
        List<OptionItem> animalSources = MapConstants.getAnimalSourceList();
        List<OptionItem> hasOrNots = MapConstants.getHasOrNotList();

        // Arrival type options come from the current type array. Its keys are turned into dialog
        // keys, so Integer.valueOf can parse a chosen key back to the code.
        SparseArray<String> endAddressTypes = MapConstants.getCurrentEndAddressTypeArray();

        List<DialogItem> endItems = new ArrayList<>();
        for (int i = 0; i < endAddressTypes.size(); i++) {
            DialogItem item = new DialogItem();
            item.setKey(String.valueOf(endAddressTypes.keyAt(i)));
            item.setText(endAddressTypes.valueAt(i));
            endItems.add(item);
        }

        mThirdTypes = qToItem(thirdTypes);
        List<DialogItem> isToLocalItems = qToItem(isToLocals);
        List<DialogItem> usageItems = qToItem(purposes);
        List<DialogItem> transportItems = qToItem(transports);
        List<DialogItem> animalSourceItems = qToItem(animalSources);
        List<DialogItem> hasOrNotsItems = qToItem(hasOrNots);

        // 农户不能修改动物小分类类型
        if (quarantineBean.getIsRetail() == 2) {
            // Only retail declarations can change the second type. A new choice also resets the
            // unit and sets the third type to the first entry of the new group, so neither keeps a
            // value from the old type.
            List<OptionItem> list = MapConstants.getProductSecondTypeList();
            List<DialogItem> items = qToItem(list);
            colSecondType.setEnable(true);
            colSecondType.setOnClickListener(view -> {
                RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                        "畜种", items, String.valueOf(quarantineBean.getAnimalSecondType()));
                dialog.setOnItemSelectedListener(item -> {
                    quarantineBean.setAnimalSecondType(Integer.valueOf(item.getKey()));
                    quarantineBean.setAnimalSecondTypeName(item.getText());
                    colSecondType.setValue(quarantineBean.getAnimalSecondTypeName());
                    quarantineBean.setUnit(
                            MapConstants.getAnimalToUnit(quarantineBean.getAnimalSecondType()));
                    colUnit.setValue(MapConstants.getUnitValue(quarantineBean.getUnit()));
                    // 中分类随之改变
                    mThirdTypes = qToItem(MapConstants.getProductTypeGroup(
                            quarantineBean.getAnimalSecondType()));
                    if (mThirdTypes != null && mThirdTypes.size() > 0) {
                        quarantineBean.setAnimalThirdType(Integer.valueOf(mThirdTypes.get(0).getKey()));
                        quarantineBean.setAnimalThirdTypeName(mThirdTypes.get(0).getText());
                        colThirdType.setValue(quarantineBean.getAnimalThirdTypeName());
                    }
                });
                dialog.show();
            });
        }

        colEndAddressType.setOnClickListener(view -> {
            // Returns while a slaughterhouse or destination option 3 has fixed the arrival type at
            // 3.
            if (!endAddressSelectable) {
                return;
            }
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this, "到达地点类型",
                    endItems, String.valueOf(quarantineBean.getEndAddressType()));

            dialog.setOnItemSelectedListener(item -> {
                colEndAddressType.setValue(item.getText());
                quarantineBean.setEndAddressType(Integer.valueOf(item.getKey()));
            });
            dialog.show();
        });

        colDate.setOnClickListener(view -> {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(MVPQuarantineDetailsActivity.this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            colDate.setValue(year + "-" + (month + 1) + "-" + day);
                            // Stores local midnight of the picked day; the deprecated Date
                            // constructor takes year minus 1900. Month is zero-based in both the
                            // picker and Date, and only the label adds 1. Example: 5 March 2021
                            // arrives as month 2 and shows 2021-3-5.
                            Date date = new Date(year - 1900, month, day, 0, 0, 0);
                            quarantineBean.setApplyDate(date.getTime());
                        }
                    }, year, month, day);
            dialog.show();
        });

        if (isRetail) {
            // Owner autocomplete for retail accounts. At least two characters are needed, and
            // owners cached in ImApplication.quarantineOwners are matched by substring. The first
            // match fills name, mobile and ID at once; when several match, a dialog lets the user
            // switch to another.
            colOwnerName.setOnTextChangeListener(new TextWatcher() {

                // One dialog per watcher; it is created on the first multi-match and refilled with
                // setNewData afterwards.
                RadioDialog mDialog;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String ownerName = MVPQuarantineDetailsActivity.this.colOwnerName.getValue();
                    if (TextUtils.isEmpty(ownerName) || ownerName.length() < 2) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        return;
                    }
                    List<QuarantineOwnerBean> owners = ImApplication.quarantineOwners;
                    if (owners == null || owners.size() <= 0) {
                        return;
                    }

                    List<QuarantineOwnerBean> selectedOwners = new ArrayList<>();
                    List<DialogItem> dialogItems = new ArrayList<>();
                    for (int i = 0; i < owners.size(); i++) {
                        QuarantineOwnerBean owner = owners.get(i);
                        String name = owner.getOwner();
                        if (name != null && name.contains(ownerName)) {
                            // 有联想词
                            selectedOwners.add(owner);
                            DialogItem item = new DialogItem();
                            // The key is the index in the full owners list, not in selectedOwners,
                            // so the selection handler reads owners.get(index) to get the chosen
                            // owner.
                            item.setKey("" + i);
                            item.setText(owner.getOwner() + "     " + owner.getOwnerMobile());
                            dialogItems.add(item);
                        }
                    }
                    if (selectedOwners.size() > 0) {
                        QuarantineOwnerBean owner = selectedOwners.get(0);
                        // When the first match is already the stored owner, the method stops, so
                        // the fields are not filled again and the dialog is left as it is.
                        if (owner.getOwner().equals(quarantineBean.getOwner())) {
                            // 就是本人
                            return;
                        }
                        quarantineBean.setOwner(owner.getOwner());
                        colOwnerName.setValue(owner.getOwner());
                        colOwnerMobile.setValue(owner.getOwnerMobile());
                        colOwnerIdCard.setValue(owner.getIdcard());
                        if (selectedOwners.size() == 1) {
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        } else {
                            if (mDialog == null) {
                                // 不存在对话框，则创建
                                mDialog = new RadioDialog(MVPQuarantineDetailsActivity.this, "货主"
                                        , dialogItems);
                                mDialog.setOnItemSelectedListener(item -> {
                                    int index = Integer.valueOf(item.getKey());
                                    QuarantineOwnerBean b = owners.get(index);
                                    quarantineBean.setOwner(b.getOwner());
                                    colOwnerName.setValue(b.getOwner());
                                    colOwnerMobile.setValue(b.getOwnerMobile());
                                    colOwnerIdCard.setValue(b.getIdcard());
                                });
                            } else {
                                // 对话框重新设置数据
                                mDialog.setNewData(dialogItems);
                            }
                            if (!mDialog.isShowing()) {
                                mDialog.show();
                            }
                        }
                    } else {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                }
            });
        }

        // Test report choice; the key is parsed back to an int and stored, and the chosen text is
        // shown.
        colHasExam.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(
                    MVPQuarantineDetailsActivity.this,
                    "检测报告", hasOrNotsItems,
                    String.valueOf(quarantineBean.getIsTestReport()));

            dialog.setOnItemSelectedListener(item -> {
                quarantineBean.setIsTestReport(Integer.valueOf(item.getKey()));
                colHasExam.setValue(item.getText());
            });
            dialog.show();
        });

        //申报选项内容可选
        colApplyStation.setOnClickListener(view -> {
            // The key is the point id. Id and name are stored first; the department phone is then
            // copied from the loaded point that indexOf finds, which depends on
            // CertPointBean.equals matching the bean built here with only the id.
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this, "申报点", mApplies,
                    String.valueOf(quarantineBean.getDeclarePointId()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineBean.setDeclarePointId(Long.valueOf(item.getKey()));
                quarantineBean.setDeclarePointName(item.getText());
                CertPointBean p = new CertPointBean();
                p.setId(Long.valueOf(item.getKey()));
                if (mDeclareSelect.indexOf(p) == -1) {
                    return;
                }
                CertPointBean bean = mDeclareSelect.get(mDeclareSelect.indexOf(p));
                quarantineBean.setDepartPhone(bean.getPhone());
                colApplyStation.setValue(quarantineBean.getDeclarePointName());
            });
            dialog.show();
        });


        colCertStation.setOnClickListener(view -> {
            // The certificate point only stores id and name; unlike the declare point, no phone is
            // copied.
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this, "发证点", mCerts,
                    String.valueOf(quarantineBean.getCertificatePointId()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineBean.setCertificatePointId(Long.valueOf(item.getKey()));
                quarantineBean.setCertificatePointName(item.getText());
                colCertStation.setValue(quarantineBean.getCertificatePointName());
            });
            dialog.show();
        });


        colThirdType.setOnClickListener(view -> {
            // Offers mThirdTypes as it is when tapped, so a second type change made earlier in the
            // dialog is reflected here.
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this, "畜种",
                    mThirdTypes, String.valueOf(quarantineBean.getAnimalThirdType()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineBean.setAnimalThirdType(Integer.valueOf(item.getKey()));
                quarantineBean.setAnimalThirdTypeName(item.getText());
                colThirdType.setValue(item.getText());
            });
            dialog.show();
        });

        //选择数量
        colQuantitySelect.setOnClickListener(view -> {
            // Same stable and quantity picker as in initViews. The result under QUANTITY replaces
            // the stable lines and the quantity.
            Intent intent = new Intent(MVPQuarantineDetailsActivity.this, StableAndQuantitySelectActivity.class);
            List<StableAndQuantityBean> beans = quarantineBean.getFromStablesList();
            if (beans != null) {
                intent.putExtra("initStables", (Serializable) beans);
            }
            intent.putExtra("enable", farmPartEnable);
            startActivityForResult(intent, QUANTITY);
        });

        //发送日期
        colDeliverDate.setOnClickListener(view -> {
            // Same date handling as the application date, writing deliverAt instead.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(
                    MVPQuarantineDetailsActivity.this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker datePicker,
                                              int year, int month, int day) {
                            colDeliverDate.setValue(year + "-" + (month + 1) + "-" + day);
                            Date date = new Date(year - 1900, month, day, 0, 0, 0);
                            quarantineBean.setDeliverAt(date.getTime());
                        }
                    }, year, month, day);
            dialog.show();
        });


        colReceiveDate.setOnClickListener(view -> {
            // Same date handling as the application date, writing receiveAt instead.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(
                    MVPQuarantineDetailsActivity.this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker datePicker,
                                              int year, int month, int day) {
                            colReceiveDate.setValue(year + "-" + (month + 1) + "-" + day);
                            Date date = new Date(year - 1900, month, day, 0, 0, 0);
                            quarantineBean.setReceiveAt(date.getTime());
                        }
                    }, year, month, day);
            dialog.show();
        });

        //屠宰场
        colButchery.setOnClickListener(view -> {
            // The key is the slaughterhouse id, matched against the loaded list with indexOf; an
            // unmatched id changes nothing. A match copies its province-to-town location as the
            // destination, forces arrival type 3 and locks the arrival type picker.
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this, "屠宰场", mButcheries,
                    String.valueOf(quarantineBean.getFactoryButcherId()));
            dialog.setOnItemSelectedListener(item -> {
                ButcherFactoryBean b = new ButcherFactoryBean();
                b.setButcherId(Long.valueOf(item.getKey()));
                if (mButcherSelect.indexOf(b) == -1) {
                    return;
                }
                quarantineBean.setFactoryButcherId(Long.valueOf(item.getKey()));
                quarantineBean.setFactoryButcherName(item.getText());
                colButchery.setValue(quarantineBean.getFactoryButcherName());
                b = mButcherSelect.get(mButcherSelect.indexOf(b));
                // 省市县信息
                quarantineBean.setEndProvinceId(b.getProvinceId());
                quarantineBean.setEndProvinceName(b.getProvince());
                quarantineBean.setEndCityId(b.getCityId());
                quarantineBean.setEndCityName(b.getCity());
                quarantineBean.setEndCountyId(b.getCountyId());
                quarantineBean.setEndCountyName(b.getCounty());
                quarantineBean.setEndTownId(b.getTownId());
                quarantineBean.setEndTownName(b.getTown());

                quarantineBean.setEndAddressType(3);
                colEndAddressType.setValue(MapConstants.getEndAddressTypeArray()
                        .get(quarantineBean.getEndAddressType()));
                endAddressSelectable = false;
            });
            dialog.show();
        });

        //目的地
        colIsLocal.setOnClickListener(view -> {
            // Picking the current value does nothing. Any change clears destination area, detail
            // address and slaughterhouse, since they depend on the destination. Option 3 goes
            // straight to slaughterhouse selection with arrival type 3 locked; other options show
            // the area columns and reset arrival type to -1 (unselected).
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this, "目的地", isToLocalItems,
                    String.valueOf(quarantineBean.getCertLocal()));
            dialog.setOnItemSelectedListener(item -> {
                if (Integer.valueOf(item.getKey()) == quarantineBean.getCertLocal()) {
                    // 未发生改变
                    return;
                }
                quarantineBean.setCertLocal(Integer.valueOf(item.getKey()));
                colIsLocal.setValue(item.getText());
                // 目的地会影响到达地点 省市县 屠宰场 到达地点类型
                quarantineBean.setEndProvinceId(0);
                quarantineBean.setEndProvinceName("");
                quarantineBean.setEndCityId(0);
                quarantineBean.setEndCityName("");
                quarantineBean.setEndCountyId(0);
                quarantineBean.setEndCountyName("");
                quarantineBean.setEndAddress("");
                quarantineBean.setEndAddressType(3);
                colEndAddressType.setValue(MapConstants.getEndAddressTypeArray()
                        .get(quarantineBean.getEndAddressType()));

                quarantineBean.setFactoryButcherId(0);
                quarantineBean.setFactoryButcherName("");
                // 清空地址选项
                setTextColSelectValue(colArea, "");
                setTextColValue(colAreaDetails, "");
                setTextColSelectValue(colButchery, "请选择");
                if (Integer.valueOf(item.getKey()) == 3) {
                    // 直接进行屠宰场选择
                    colArea.setVisibility(View.GONE);
                    colAreaDetails.setVisibility(View.GONE);
                    colButchery.setVisibility(View.VISIBLE);
                    quarantineBean.setEndAddressType(3);
                    endAddressSelectable = false;
                } else {
                    endAddressSelectable = true;
                    colArea.setVisibility(View.VISIBLE);
                    colAreaDetails.setVisibility(View.VISIBLE);
                    colButchery.setVisibility(View.GONE);
                    quarantineBean.setEndAddressType(-1);
                }
                colEndAddressType.setValue(MapConstants.getCurrentEndAddressTypeArray()
                        .get(quarantineBean.getEndAddressType()));

                // Option 1 shows the carrier, transport and disinfection columns and sets carry
                // days to 3; every other option hides them and sets 1. Example: switching from 3
                // to 1 clears the slaughterhouse, shows the area, sets type -1 and carry days 3.
                if (Integer.valueOf(item.getKey()) == 1) {
                    colCarrierMan.setVisibility(View.VISIBLE);
                    colCarrierPhone.setVisibility(View.VISIBLE);
                    colTransportWay.setVisibility(View.VISIBLE);
                    colTransportNumber.setVisibility(View.VISIBLE);
                    colDisinfection.setVisibility(View.VISIBLE);
                    // 几日内到达
                    quarantineBean.setCarryDays(3);
                    colCarryDays.setValue(String.valueOf(quarantineBean.getCarryDays()));
                } else {
                    colCarrierMan.setVisibility(View.GONE);
                    colCarrierPhone.setVisibility(View.GONE);
                    colTransportWay.setVisibility(View.GONE);
                    colDisinfection.setVisibility(View.GONE);
                    // 几日内到达
                    quarantineBean.setCarryDays(1);
                    colCarryDays.setValue(String.valueOf(quarantineBean.getCarryDays()));
                }
            });
            dialog.show();
        });

        //地点
        colArea.setOnClickListener(view -> {
            // The destination code is passed so the area picker can restrict its list; the chosen
            // province, city and county come back under AREA.
            Intent intent = new Intent(MVPQuarantineDetailsActivity.this, PrefectureChooseActivity.class);
            intent.putExtra("isToLocal", quarantineBean.getCertLocal());
            startActivityForResult(intent, AREA);
        });

        //用途
        colUseWay.setOnClickListener(view -> {
            // Usage choice; the parsed key is stored in usages and the text shown.
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this, "用途", usageItems,
                    String.valueOf(quarantineBean.getUsages()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineBean.setUsages(Integer.valueOf(item.getKey()));
                colUseWay.setValue(item.getText());
            });
            dialog.show();
        });
        //运输方式
        colTransportWay.setOnClickListener(view -> {
            // Transport choice; it only matters when the destination code is 1, where the column
            // is visible.
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this, "运输方式",
                    transportItems, String.valueOf(quarantineBean.getTransportation()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineBean.setTransportation(Integer.valueOf(item.getKey()));
                colTransportWay.setValue(item.getText());
            });
            dialog.show();
        });
        //动物来源
        colAnimalSource.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this, "动物来源",
                    animalSourceItems, String.valueOf(quarantineBean.getAnimalSource()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineBean.setAnimalSource(Integer.valueOf(item.getKey()));
                colAnimalSource.setValue(item.getText());
                // Source 20 shows the breed licence field and 30 the capture licence field.
                // checkSubmitDataForFarm requires the licence that matches the chosen source.
                if (Integer.valueOf(item.getKey()) == 20) {
                    colWildFeedNumber.setVisibility(View.VISIBLE);
                    colCaptureNumber.setVisibility(View.GONE);
                } else if (Integer.valueOf(item.getKey()) == 30) {
                    colWildFeedNumber.setVisibility(View.GONE);
                    colCaptureNumber.setVisibility(View.VISIBLE);
                } else {
                    colWildFeedNumber.setVisibility(View.GONE);
                    colCaptureNumber.setVisibility(View.GONE);
                }
            });
            dialog.show();
        });


        // Same ear tag handler as in initViews, registered again while the farm part is editable.
        colEarNumber.setOnClickListener(view -> {
            if (quarantineBean.getAnimalSecondType() != 101 && quarantineBean.getAnimalSecondType() != 102
                    && quarantineBean.getAnimalSecondType() != 103) {
                return;
            }
            int status = quarantineBean.getStatus();
            List<String> aims = quarantineBean.getEarMarkNumber();
            if (BreedReportsStatus.REJECT.getValue() == status
                    || BreedReportsStatus.UNCOMMITTED.getValue() == status) {
                if (quarantineBean.getIsRetail() == 2) {
                    Intent intent = new Intent(MVPQuarantineDetailsActivity.this, SelectEarTagsForAdmissionActivity.class);
                    intent.putExtra("title", "耳标录入");
                    intent.putExtra("areaCode", quarantineBean.getStartCountyId() + "");
                    intent.putExtra("productType", quarantineBean.getAnimalSecondType());
                    intent.putExtra("quantity", quarantineBean.getApplyQuantity());
                    intent.putExtra("selectedEars", (Serializable) quarantineBean.getEarMarkNumber());
                    startActivityForResult(intent, EAR_TAGS);
                } else {
                    Intent intent = new Intent(MVPQuarantineDetailsActivity.this, EarTagsSelectActivity.class);
                    if (aims != null && aims.size() > 0) {
                        intent.putExtra("selectedMarks", (Serializable) aims);
                    }
                    int quantity = quarantineBean.getApplyQuantity();
                    if (!hasFromStables) {
                        String inputStr = colQuantityInput.getValue();
                        if (!TextUtils.isEmpty(inputStr)) {
                            try {
                                quantity = Integer.valueOf(inputStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    intent.putExtra("quantity", quantity);
                    startActivityForResult(intent, EAR_TAGS);
                }
            } else {
                Intent intent = new Intent(MVPQuarantineDetailsActivity.this, EarTagsShowActivity.class);
                intent.putExtra("earMarks", (Serializable) aims);
                startActivity(intent);
            }
        });

        //点击提交按钮
        mSubmitButton.setOnClickListener(view -> {
            // Submit copies the typed fields into the bean first, then validates, so the checks
            // see what is on screen.
            if (quarantineBean == null) {
                return;
            }
            fillQuarantineBeanForFarm();
            if (!checkSubmitDataForFarm()) {
                return;
            }
            mPresenter.farmSubmit(quarantineBean);
        });

        // Save also copies the typed fields but skips validation, so an incomplete declaration can
        // be stored.
        mSaveButton.setOnClickListener(view -> {
            if (quarantineBean == null) {
                return;
            }
            fillQuarantineBeanForFarm();
            mPresenter.farmSave(quarantineBean);
        });

    }


    /**
     * Copies the free-text columns into the bean; picker-driven fields were written when chosen.
     * Carry days are parsed with Integer.valueOf, which throws if that column holds no number;
     * setDataToView fills it from the bean.
     */
    private void fillQuarantineBeanForFarm() {
        String owner = colOwnerName.getValue();
        String ownerMobile = colOwnerMobile.getValue();
        String ownerIdCard = colOwnerIdCard.getValue();
        String transportNumber = colTransportNumber.getValue();
        String disinfection = colDisinfection.getValue();

        String feedNumber = colWildFeedNumber.getValue();
        String captureNumber = colCaptureNumber.getValue();
        String address = colAreaDetails.getValue();
        String carryDays = colCarryDays.getValue();
        String carrierMan = colCarrierMan.getValue();
        String carrierPhone = colCarrierPhone.getValue();

        quarantineBean.setCarryDays(Integer.valueOf(carryDays));
        quarantineBean.setCarrierMan(carrierMan);
        quarantineBean.setCarrierPhone(carrierPhone);
        quarantineBean.setOwner(owner);
        quarantineBean.setOwnerMobile(ownerMobile);
        quarantineBean.setIdcard(ownerIdCard);
        quarantineBean.setTransportNumber(transportNumber);
        quarantineBean.setDisinfection(disinfection);
        quarantineBean.setWildAnimalBreedLicence(feedNumber);
        quarantineBean.setWildAnimalCaptureLicence(captureNumber);

        // Only a visible typed input overrides the quantity. When the stable picker is shown, the
        // QUANTITY result has already set it.
        if (colQuantityInput.getVisibility() == View.VISIBLE) {
            String str = colQuantityInput.getValue();
            // 未填写数量按 0 处理，由提交校验提示
            quarantineBean.setApplyQuantity(TextUtils.isEmpty(str) ? 0 : Integer.valueOf(str));
        }

        // A blank detail address is stored as empty only when a province is set; otherwise the
        // bean keeps whatever address it had.
        if (!TextUtils.isEmpty(address)) {
            quarantineBean.setEndAddress(address);
        } else {
            if (quarantineBean.getEndProvinceId() != 0) {
                quarantineBean.setEndAddress("");
            }
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown as a toast, so each tap
     * reports one problem. Declare and certificate points must be non-zero, which the station
     * callbacks or the user's choice provide.
     */
    private boolean checkSubmitDataForFarm() {
        if (TextUtils.isEmpty(quarantineBean.getOwner())) {
            showToast("请输入货主");
            return false;
        }

        if (TextUtils.isEmpty(quarantineBean.getOwnerMobile())) {
            showToast("请输入货主联系电话");
            return false;
        }
        if (TextUtils.isEmpty(quarantineBean.getIdcard())) {
            showToast("请输入身份证号");
            return false;
        }

        if (quarantineBean.getDeclarePointId() == 0) {
            showToast("未获取到申报点");
            return false;
        }

        if (quarantineBean.getCertificatePointId() == 0) {
            showToast("未获取到发证点");
            return false;
        }

        if (quarantineBean.getApplyQuantity() <= 0) {
            showToast("请输入正确数量");
            return false;
        }

        // A destination is either a slaughterhouse or a province; with a province, and no
        // slaughterhouse, a detail address is also required.
        if (quarantineBean.getFactoryButcherId() == 0
                && quarantineBean.getEndProvinceId() == 0) {
            showToast("请选择到达地址");
            return false;
        }

        if (quarantineBean.getFactoryButcherId() == 0
                && quarantineBean.getEndProvinceId() != 0 &&
                TextUtils.isEmpty(quarantineBean.getEndAddress())) {
            showToast("请输入详细地址");
            return false;
        }

        // 这些畜种的耳标数须与申报数量一致
        int secondType = quarantineBean.getAnimalSecondType();
        // For second types 101, 102 and 103 the number of tags must equal the declared quantity;
        // example: quantity 3 with two tags fails, and a null list fails too. Other types skip the
        // check.
        List<String> aims = quarantineBean.getEarMarkNumber();
        if (!(secondType == 101 || secondType == 102 || secondType == 103)) {

        } else {
            if (aims == null || aims.size() != quarantineBean.getApplyQuantity()) {
                showToast("请选择正确数量耳标号");
                return false;
            }
        }

        // getOwner was checked for emptiness above, so it is not null here.
        if (quarantineBean.getOwner().length() > 20) {
            showToast("货主名不能超过20字");
            return false;
        }
        // IDCardValidate can throw ParseException on a malformed card, which gets its own toast
        // instead of the generic message.
        try {
            if (!IdentityCardCheck.IDCardValidate(quarantineBean.getIdcard())) {
                showToast("身份证号不正确");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("身份证解析失败");
            return false;
        }

        // The licence checks match the visibility rules in the source dialog: 20 needs the breed
        // licence and 30 the capture licence.
        if (quarantineBean.getAnimalSource() == 20
                && TextUtils.isEmpty(quarantineBean.getWildAnimalBreedLicence())) {
            showToast("请输入养殖许可证号");
            return false;
        }

        if (quarantineBean.getAnimalSource() == 30
                && TextUtils.isEmpty(quarantineBean.getWildAnimalCaptureLicence())) {
            showToast("请输入捕捉许可证号");
            return false;
        }

        if (quarantineBean.getCarryDays() <= 0) {
            showToast("请输入正确几日内到达");
            return false;
        }

        // Carrier details are required only for destination code 1. The carrier name must be 2 to
        // 4 characters from the CJK range u4e00 to u9fa5, so a 5-character or Latin name fails.
        if (quarantineBean.getCertLocal() == 1) {
            if (TextUtils.isEmpty(quarantineBean.getCarrierMan())) {
                showToast("请输入承运人");
                return false;
            }
            if (TextUtils.isEmpty(quarantineBean.getCarrierPhone())) {
                showToast("请输入承运人电话");
                return false;
            }
            if (TextUtils.isEmpty(quarantineBean.getTransportNumber())) {
                showToast("请输入运载工具牌号");
                return false;
            }
            if (TextUtils.isEmpty(quarantineBean.getDisinfection())) {
                showToast("请输入消毒方式");
                return false;
            }
            if (!quarantineBean.getCarrierMan().matches("[\\u4e00-\\u9fa5]{2,4}")) {
                showToast("承运人名不正确");
                return false;
            }
        }
        // Arrival type -1 is the unselected value written by setDefaultValue and by the
        // destination dialog.
        if (quarantineBean.getEndAddressType() == -1) {
            showToast("请选择到达地点类型");
            return false;
        }
        return true;
    }

    /**
     * Results other than RESULT_OK are ignored. Each case writes the child result into the bean it
     * belongs to and refreshes the matching column. LOCATION, HARMLESS_MARKS and the photo codes
     * write into quarantineFlowBean, so they rely on the survey or check setup having created its
     * maps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        String result;
        switch (requestCode) {
            case LOCATION:
                // Each value is optional; only the extras present are copied, and the coordinates
                // are stored as strings.
                if (data.hasExtra("address")) {
                    String address = data.getStringExtra("address");
                    quarantineFlowBean.setSurveyAddress(address);
                    colSurveyAddress.setValue(quarantineFlowBean.getSurveyAddress());
                }

                if (data.hasExtra("longitude")) {
                    quarantineFlowBean.setSurveyLongitude(data.getDoubleExtra("longitude", 0) + "");
                }

                if (data.hasExtra("latitude")) {
                    quarantineFlowBean.setSurveyLatitude(data.getDoubleExtra("latitude", 0) + "");
                }
                break;

            case HARMLESS_MARKS:
                if (data.hasExtra("selectedMarks")) {
                    List<String> marks = data.getStringArrayListExtra("selectedMarks");
                    if (marks != null) {
                        // getStringArrayListExtra returns an ArrayList, so the cast matches. The
                        // column shows the count of selected harmless tags.
                        quarantineFlowBean.setHarmlessEarMarkList((ArrayList<String>) marks);
                        colHarmlessMark.setValue(quarantineFlowBean.getHarmlessEarMarkList() == null ? "0"
                                : quarantineFlowBean.getHarmlessEarMarkList().size() + "");
                    }
                }
                break;

            // Codes 123, 456 and 789 come from the whole, single and ear tag photo tiles. Each
            // stores the returned path under its key in the local check image map and loads it
            // into its tile.
            case 123:
                if (data.getBooleanExtra("isSuccess", false)) {
                    result = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(result)) {
                        quarantineFlowBean.getLocalCheckImgMap().put("whole", result);
                        Picasso.with(this).load(quarantineFlowBean.getLocalCheckImgMap().get("whole"))
                                .fit().into(imgWhole);
                    }
                }
                break;
            case 456:
                if (data.getBooleanExtra("isSuccess", false)) {
                    result = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(result)) {
                        quarantineFlowBean.getLocalCheckImgMap().put("single", result);
                        Picasso.with(this).load(quarantineFlowBean.getLocalCheckImgMap().get("single"))
                                .fit().into(imgSingle);
                    }
                }

                break;
            case 789:
                if (data.getBooleanExtra("isSuccess", false)) {
                    result = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(result)) {
                        quarantineFlowBean.getLocalCheckImgMap().put("earmark", result);
                        Picasso.with(this).load(quarantineFlowBean.getLocalCheckImgMap().get("earmark"))
                                .fit().into(imgMark);
                    }
                }
                break;
            case EAR_TAGS:
                List<String> ears;
                // The two tag pickers return their list under different keys: the admission picker
                // uses earMarks and EarTagsSelectActivity uses selectedMarks.
                if (quarantineBean.getIsRetail() == 2) {//离户
                    ears = (List<String>) data.getSerializableExtra("earMarks");
                } else {
                    ears = (List<String>) data.getSerializableExtra("selectedMarks");
                }
                quarantineBean.setEarMarkNumber((ArrayList<String>) ears);
                colEarNumber.setValue(quarantineBean.getEarMarkNumber().size() + "");
                break;
            // The quantity becomes the sum of the source quantities; sources of 3 and 4 give 7. An
            // empty or missing list leaves the quantity and label unchanged but still clears the
            // stored source list.
            case FARM_SOURCE:
                List<BreedReportSourceBean> sources
                        = (List<BreedReportSourceBean>) data.getSerializableExtra("backFarms");
                List<QuarantineMainBean.RetailSourceBean> retailSourceBeans = new ArrayList<>();
                int quantity = 0;
                if (sources != null && sources.size() > 0) {
                    colSourceName.setValue("查看/修改");
                    for (BreedReportSourceBean sourceBean :
                            sources) {
                        retailSourceBeans.add(QuarantineMainBean.RetailSourceBean
                                .cloneWithSourceBean(sourceBean));
                        quantity += sourceBean.getQuantity();
                    }
                    quarantineBean.setApplyQuantity(quantity);
                    colQuantityInput.setValue(String.valueOf(quantity));
                }

                quarantineBean.setRetailList(retailSourceBeans);
                break;

            case QUANTITY:
                // A missing quantity extra reads as 0, which submit then rejects as an invalid
                // quantity.
                int quantityValue = data.getIntExtra("quantity", 0);
                List<StableAndQuantityBean> selectedData = (ArrayList<StableAndQuantityBean>)
                        data.getSerializableExtra("stables");
                quarantineBean.setFromStablesList(selectedData);
                quarantineBean.setApplyQuantity(quantityValue);
                colQuantitySelect.setValue(String.valueOf(quantityValue));
                break;

            case AREA:
                // The picker must return all three levels; province, city and region are
                // dereferenced without null checks.
                AreaBean province = (AreaBean) data.getSerializableExtra("province");
                AreaBean city = (AreaBean) data.getSerializableExtra("city");
                AreaBean region = (AreaBean) data.getSerializableExtra("region");
                String provinceStr = province.getLabel();
                String cityStr = city.getLabel();
                String regionStr = region.getLabel();
                quarantineBean.setEndProvinceId(province.getValue());
                quarantineBean.setEndProvinceName(provinceStr);
                quarantineBean.setEndCityId(city.getValue());
                quarantineBean.setEndCityName(cityStr);
                quarantineBean.setEndCountyId(region.getValue());
                quarantineBean.setEndCountyName(regionStr);
                colArea.setValue(provinceStr + cityStr + regionStr);
                break;

            case 1000:
                // The new photo is inserted at size minus 1, just before the grid's final item,
                // and the grid scrolls to the end.
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    mSurveyPhotoAdapter.addData(mSurveyPhotoAdapter.getData().size() - 1, photoItem);
                    colSurveyPhotos.scrollToPosition(mSurveyPhotoAdapter.getData().size() - 1);
                }
                break;

            case 1024:
                if (data.getBooleanExtra("isSuccess", false)) {
                    String resultPath = data.getStringExtra("result");
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(resultPath);
                    photoItem.setItemType(1);
                    // The certificate grid keeps at most one photo beside the add tile. With only
                    // the tile, the photo goes in front. With two items, the existing photo is
                    // found by item type and replaced at its index.
                    if (mCertAdapter.getItemCount() == 1) {
                        mCertAdapter.addData(0, photoItem);
                    } else if (mCertAdapter.getItemCount() == 2) {
                        int oldIndex = mCertAdapter.getData().get(0).getItemType() == 1 ? 0 : 1;
                        mCertAdapter.remove(oldIndex);
                        mCertAdapter.addData(oldIndex, photoItem);
                    }
                }
                break;
        }
    }

    @Override
    protected QuarantineDetailsPresenter createPresenter() {
        return new QuarantineDetailsPresenter();
    }

    @Override
    public void getDataFail(String message) {
        hideWaitProgress();
        showToast(message);
    }

    /**
     * Stores both beans and marks the screen retail when the record has isRetail 2. initData sets
     * the part flags and buttons, and only then does setDataToView fill the columns on the UI
     * thread, so the flags are final when it runs.
     */
    @Override
    public void getDetailsSuccess(QuarantineMainBean quarantineMainBean,
                                  QuarantineFlowBean quarantineFlowBean) {
        quarantineBean = quarantineMainBean;
        this.quarantineFlowBean = quarantineFlowBean;

        if (quarantineBean.getIsRetail() == 2) {
            isRetail = true;
        }

        initData();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setDataToView();
            }
        });
    }

    /**
     * Dispatches on status; each branch decides editability and which buttons appear. HAS_VERIFY
     * with destination code 1 hides the certificate section on the filing side and sends the
     * A_CARD_MANAGER role to the graded review; other destination codes go to setDataForHasVerify.
     * Statuses without a branch stay read-only.
     */
    private void initData() {
        int status = quarantineBean.getStatus();
        if (BreedReportsStatus.NO_LICENSE.getValue() == status) {
            setDataForNoLicense();
        } else if (BreedReportsStatus.REJECT.getValue() == status) {
            setDataForReject();
            getStockInfo();
        } else if (BreedReportsStatus.DISAPPROVE.getValue() == status) {
            setDataForDisapprove();
        } else if (BreedReportsStatus.UNCOMMITTED.getValue() == status) {
            setDataForUncommitted();
            getStockInfo();
        } else if (BreedReportsStatus.STAY_APPROVE.getValue() == status) {
            setDataForStayApprove();
        } else if (BreedReportsStatus.SURVEYED.getValue() == status) {
            setDataForSurveyed();
        } else if (BreedReportsStatus.STAY_LICENSE.getValue() == status) {
            setDataForCheck();
        } else if (BreedReportsStatus.HAS_VERIFY.getValue() == status) {

            if (quarantineBean.getCertLocal() == 1) {
                LoginInfoBean userBean = ImApplication.getLoginInfo();
                GovUserInfoBean govUserInfoBean = ImApplication.govUserInfoBean;
                PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
                String approleCodeStr = preferencesUtil.get("approleCode");
                int result = Integer.valueOf(approleCodeStr);
                if (isFarmer) {
                    // 农户
                    certContainer.setVisibility(View.GONE);
                } else {
                    // 政府角色下
                    if (result == RoleEnum.A_CARD_MANAGER.getRoleCode()) {
                        setDataForACard();
                    } else {
                        certContainer.setVisibility(View.GONE);
                    }
                }
            } else {
                setDataForHasVerify();
            }
        } else if (BreedReportsStatus.PRINTING.getValue() == status) {
            // 打印
            setDataForStayLicense();
        } else if (BreedReportsStatus.REVIEW.getValue() == status) {
            setDataForCityCheck();
        } else if (BreedReportsStatus.HAS_LICENSE.getValue() == status) {
            setDataForHasLicense();
        }
    }


    private void getStockInfo() {
        if (isRetail) {
            return;
        }
    }

    private void setDataForNoLicense() {

    }

    /**
     * Only the filing side can edit a rejected declaration; it reloads stations and reopens the
     * farm section. Government users are sent out of the screen with finish.
     */
    private void setDataForReject() {
        if (isFarmer) {
            loadStations();
            farmPartEnable = true;
            surveyContainer.setVisibility(View.GONE);

            mSubmitButton.setVisibility(View.VISIBLE);
            mSaveButton.setVisibility(View.VISIBLE);
            setFarmPartClickListener();
        } else {
            finish();
        }
    }

    private void setDataForDisapprove() {
        spotSurveyContainer.setVisibility(View.GONE);
    }

    /**
     * Same setup as a rejected record, but submit and save are then rebound. The new handlers act
     * only when the record has a non-zero id, and save still skips validation.
     */
    private void setDataForUncommitted() {
        if (isFarmer) {
            loadStations();
            farmPartEnable = true;
            surveyContainer.setVisibility(View.GONE);
            mSubmitButton.setVisibility(View.VISIBLE);
            mSaveButton.setVisibility(View.VISIBLE);
            setFarmPartClickListener();
            //点击提交按钮
            mSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (quarantineBean == null) {
                        return;
                    }

                    fillQuarantineBeanForFarm();
                    if (quarantineBean.getId() != 0) {
                        if (!checkSubmitDataForFarm()) {
                            return;
                        }
                        mPresenter.farmSubmit(quarantineBean);
                    }
                }
            });

            mSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (quarantineBean == null) {
                        return;
                    }
                    fillQuarantineBeanForFarm();
                    if (quarantineBean.getId() != 0) {
                        mPresenter.farmSave(quarantineBean);//暂存
                    }

                }
            });
        } else {
            finish();
        }
    }

    /**
     * The filing side can only revoke a pending declaration. Government users get three actions:
     * accept, which fills a default opinion when it is blank, and throw out and reject, which both
     * require a typed opinion.
     */
    private void setDataForStayApprove() {
        if (isFarmer) {
            surveyContainer.setVisibility(View.GONE);
            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setText("撤回提交");
            mSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.farmRevoke(quarantineBean);
                }
            });
        } else {
            accessPartEnable = true;
            spotSurveyContainer.setVisibility(View.GONE);

            LoginInfoBean loginInfo = ImApplication.loginInfoBean;
            if (loginInfo != null) {
                // The acceptor fields are filled from the login before setDataToView runs, so the
                // screen shows the current user as acceptor and an empty opinion.
                quarantineFlowBean.setAcceptOpinion("");
                quarantineFlowBean.setAcceptUserId(loginInfo.getUserId());
                quarantineFlowBean.setAcceptUserName(loginInfo.getRealName());
                quarantineFlowBean.setAcceptUserMobile(loginInfo.getMobile());
            } else {
                showToast("获取用户信息失败，请重新登录");
                finishActivity();
            }
            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setText("受理");
            if (quarantineFlowBean == null) {
                return;
            }
            mSubmitButton.setOnClickListener(view -> {
                if (TextUtils.isEmpty(colSurveyOpinion.getValue())) {
                    // With toFarm true, the default tells the filer to wait for the vet on site;
                    // otherwise it points them to the declaration station.
                    if (toFarm) {
                        quarantineFlowBean.setAcceptOpinion("请等待官方兽医到场检疫");
                    } else {
                        quarantineFlowBean.setAcceptOpinion("请到动物检疫申报点接受检疫");
                    }

                } else {
                    quarantineFlowBean.setAcceptOpinion(colSurveyOpinion.getValue());
                }
                mPresenter.govAcceptSubmit(quarantineFlowBean);

            });


            mSaveButton.setVisibility(View.VISIBLE);
            mSaveButton.setText("不受理");
            mSaveButton.setOnClickListener(view -> {
                String opinion = colSurveyOpinion.getValue();
                if (TextUtils.isEmpty(opinion)) {
                    showToast("请输入处理意见");
                    return;
                }
                quarantineFlowBean.setAcceptOpinion(opinion);
                mPresenter.govThrowOutSubmit(quarantineFlowBean);
            });

            mRefuseButton.setVisibility(View.VISIBLE);
            mRefuseButton.setText("驳回");
            mRefuseButton.setOnClickListener(view -> {
                String opinion = colSurveyOpinion.getValue();
                if (TextUtils.isEmpty(opinion)) {
                    showToast("请输入处理意见");
                    return;
                }
                quarantineFlowBean.setAcceptOpinion(opinion);
                mPresenter.govRejectSubmit(quarantineFlowBean);
            });
        }
    }

    private void setDataForHasLicense() {

    }

    /**
     * Government users record the on-site survey here: the check section is hidden, submit
     * requires the survey data, and save becomes a rollback confirmed with a Snackbar. The filing
     * side only loses the spot survey block.
     */
    private void setDataForSurveyed() {
        if (isFarmer) {
            spotSurveyContainer.setVisibility(View.GONE);
        } else {
            surveyPartEnable = true;
            checkPartEnable = false;
            checkContainer.setVisibility(View.GONE);
            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setText("已勘察");
            mSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fillSurveyedData();
                    if (!checkSurveyData()) {
                        return;
                    }
                    mPresenter.govSurveySubmit(quarantineFlowBean);
                }
            });

            mSaveButton.setVisibility(View.VISIBLE);
            mSaveButton.setText("回退");
            mSaveButton.setOnClickListener(view -> {
                Snackbar.make(surveyContainer, "当前单据回退到上一状态", 3000)
                        .setAction("确定", view1 -> {
                            mPresenter.decreaseStatus(quarantineBean.getId());
                        }).show();
            });

            colSurveyAddress.setOnClickListener(view -> {
                Intent intent = new Intent(MVPQuarantineDetailsActivity.this, LocationMapActivity.class);
                startActivityForResult(intent, LOCATION);
            });

            // The add tile goes in before setDataToView appends stored photos, and
            // setDefaultValuesForSurveyed resets the local check data before the views are filled.
            PhotoItem item = new PhotoItem();
            item.setItemType(2);
            mSurveyPhotoAdapter.addData(item);
            setDefaultValuesForSurveyed();//现场勘察的默认录入值
        }
    }

    /**
     * Asks for coarse location when it is missing; otherwise it starts the client straight away.
     * On a grant, onRequestPermissionsResult calls this method again, and this time it starts
     * location.
     */
    @TargetApi(23)
    private void requestLocationPermission() {//权限申请
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            setOnLocationListener();
        }
    }

    /**
     * Each call creates a new client that polls every 2000 ms in high accuracy mode. Each
     * successful fix overwrites longitude and latitude; failures are logged and keep the last
     * values.
     */
    private void setOnLocationListener() {
        mClient = new AMapLocationClient(this);
        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mClient.setLocationListener(aMapLocation -> {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    longitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                } else {
                    //定位失败
                    Log.e("Location", "Location error: (" + aMapLocation.getErrorCode() + ")" + aMapLocation.getErrorInfo());
                }
            }
        });
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        locationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mClient.setLocationOption(locationOption);
        //处理开始定位服务
        mClient.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the location request above; any other code goes to the base class.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission();
            } else {
                showToast("请允许程序使用定位权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Overwrites the five local check results with code 1 and replaces the photo map with an empty
     * one, then asks for location and wires the check dialogs and photo tiles. Right after that
     * replacement the map holds no URLs, so the Picasso block below loads nothing.
     */
    private void setDefaultValuesForSurveyed() {
        LoginInfoBean loginInfo = ImApplication.getLoginInfo();
        quarantineFlowBean.setSurveyUserId(loginInfo.getUserId());
        Map<String, String> map = new HashMap<>();
        map.put("qunti", "1");
        map.put("yundong", "1");
        map.put("pifu", "1");
        map.put("maose", "1");
        map.put("tiwen", "1");
        quarantineFlowBean.setLocalCheckJsonMap(map);
        quarantineFlowBean.setLocalCheckImgMap(new HashMap<>());
        List<OptionItem> items = MapConstants.getNormalOrNotList();
        List<DialogItem> qItems = qToItem(items);

        requestLocationPermission();
        // Each check dialog preselects the stored code and writes the chosen key back as a string,
        // which setDataToView later parses with Integer.valueOf.
        qunti.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "群体检查", qItems,
                    String.valueOf(quarantineFlowBean.getLocalCheckJsonMap().get("qunti")));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.getLocalCheckJsonMap().put("qunti", item.getKey());
                qunti.setValue(item.getText());
            });
            dialog.show();
        });

        yundong.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "运动检查", qItems,
                    String.valueOf(quarantineFlowBean.getLocalCheckJsonMap().get("yundong")));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.getLocalCheckJsonMap().put("yundong", item.getKey());
                yundong.setValue(item.getText());
            });
            dialog.show();
        });

        pifu.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "皮肤", qItems,
                    String.valueOf(quarantineFlowBean.getLocalCheckJsonMap().get("pifu")));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.getLocalCheckJsonMap().put("pifu", item.getKey());
                pifu.setValue(item.getText());
            });
            dialog.show();
        });


        maose.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "毛色", qItems,
                    String.valueOf(quarantineFlowBean.getLocalCheckJsonMap().get("maose")));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.getLocalCheckJsonMap().put("maose", item.getKey());
                maose.setValue(item.getText());
            });
            dialog.show();
        });


        tiwen.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "体温检查", qItems,
                    String.valueOf(quarantineFlowBean.getLocalCheckJsonMap().get("tiwen")));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.getLocalCheckJsonMap().put("tiwen", item.getKey());
                tiwen.setValue(item.getText());
            });
            dialog.show();
        });

        if (quarantineFlowBean.getLocalCheckImgMap() != null) {
            String whole = quarantineFlowBean.getLocalCheckImgMap().get("whole");
            String single = quarantineFlowBean.getLocalCheckImgMap().get("single");
            String earmark = quarantineFlowBean.getLocalCheckImgMap().get("earmark");
            if (!TextUtils.isEmpty(whole)) {
                Picasso.with(this).load(whole).fit().into(imgWhole);
            }

            if (!TextUtils.isEmpty(single)) {
                Picasso.with(this).load(single).fit().into(imgSingle);
            }

            if (!TextUtils.isEmpty(earmark)) {
                Picasso.with(this).load(earmark).fit().into(imgMark);
            }
        }

        imgWhole.setOnClickListener(view -> {
            if (quarantineFlowBean.getLocalCheckImgMap() == null
                    || TextUtils.isEmpty(quarantineFlowBean.getLocalCheckImgMap().get("whole"))) {
                Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                ArrayList<String> watermark = new ArrayList<>();
                watermark.add("拍摄人：" + ImApplication.getLoginInfo().getRealName());
                watermark.add("养殖场：" + quarantineBean.getFarmsName());
                watermark.add("拍摄时间：" + DateUtil.getYYYY_MM_DD_HH_MM_SS(new Date().getTime()));
                watermark.add("经纬度：" + longitude + "," + latitude);
                watermark.add("©copyright Example Corp.，000-00000000");
                intent.putStringArrayListExtra("markString", watermark);
                intent.putExtra("showMark", true);
                intent.putExtra("showAlbum", false);
                intent.putExtra("Intent", 0);
                startActivityForResult(intent, 123);
            } else {
                List<String> data = new ArrayList<>();
                data.add(quarantineFlowBean.getLocalCheckImgMap().get("whole"));
                new PhotosShowDialog(this, data).show();
            }
        });

        // A stored photo can be deleted after Snackbar confirmation. The key is set to null and
        // the tile shows the add image again, so checkSurveyData reports the photo as missing.
        imgWhole.setOnLongClickListener(view -> {
            if (quarantineFlowBean.getLocalCheckImgMap() == null
                    || TextUtils.isEmpty(quarantineFlowBean.getLocalCheckImgMap().get("whole"))) {
                return false;
            } else {
                Snackbar.make(imgWhole, "删除？", Snackbar.LENGTH_LONG).setAction(
                        "确定", view1 -> {
                            quarantineFlowBean.getLocalCheckImgMap().put("whole", null);
                            imgWhole.setImageResource(R.drawable.add_img);
                        }
                ).show();
                return true;
            }
        });

        // Same flow as the whole photo tile, returning under 456 and storing the photo under the
        // single key.
        imgSingle.setOnClickListener(view -> {
            if (quarantineFlowBean.getLocalCheckImgMap() == null
                    || TextUtils.isEmpty(quarantineFlowBean.getLocalCheckImgMap().get("single"))) {
                Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                intent.putExtra("Intent", 0);
                ArrayList<String> watermark = new ArrayList<>();
                watermark.add("拍摄人：" + ImApplication.getLoginInfo().getRealName());
                watermark.add("养殖场：" + quarantineBean.getFarmsName());
                watermark.add("拍摄时间：" + DateUtil.getYYYY_MM_DD_HH_MM_SS(new Date().getTime()));
                watermark.add("经纬度：" + longitude + "," + latitude);
                watermark.add("©copyright Example Corp.，000-00000000");
                intent.putStringArrayListExtra("markString", watermark);
                intent.putExtra("showMark", true);
                intent.putExtra("showAlbum", false);

                startActivityForResult(intent, 456);
            } else {
                List<String> data = new ArrayList<>();
                data.add(quarantineFlowBean.getLocalCheckImgMap().get("single"));
                new PhotosShowDialog(this, data).show();
            }
        });

        imgSingle.setOnLongClickListener(view -> {
            if (quarantineFlowBean.getLocalCheckImgMap() == null
                    || TextUtils.isEmpty(quarantineFlowBean.getLocalCheckImgMap().get("single"))) {
                return false;
            } else {
                Snackbar.make(imgWhole, "删除？", Snackbar.LENGTH_LONG).setAction(
                        "确定", view1 -> {
                            quarantineFlowBean.getLocalCheckImgMap().put("single", null);
                            imgSingle.setImageResource(R.drawable.add_img);
                        }
                ).show();
                return true;
            }
        });
        // Same flow for the ear tag photo, returning under 789 and storing it under the earmark
        // key.
        imgMark.setOnClickListener(view -> {
            if (quarantineFlowBean.getLocalCheckImgMap() == null
                    || TextUtils.isEmpty(quarantineFlowBean.getLocalCheckImgMap().get("earmark"))) {
                Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                ArrayList<String> watermark = new ArrayList<>();
                watermark.add("拍摄人：" + ImApplication.getLoginInfo().getRealName());
                watermark.add("养殖场：" + quarantineBean.getFarmsName());
                watermark.add("拍摄时间：" + DateUtil.getYYYY_MM_DD_HH_MM_SS(new Date().getTime()));
                watermark.add("经纬度：" + longitude + "," + latitude);
                watermark.add("©copyright Example Corp.，000-00000000");
                intent.putStringArrayListExtra("markString", watermark);
                intent.putExtra("showMark", true);
                intent.putExtra("showAlbum", false);
                intent.putExtra("Intent", 0);

                startActivityForResult(intent, 789);
            } else {
                List<String> data = new ArrayList<>();
                data.add(quarantineFlowBean.getLocalCheckImgMap().get("earmark"));
                new PhotosShowDialog(this, data).show();
            }
        });


        imgMark.setOnLongClickListener(view -> {
            if (quarantineFlowBean.getLocalCheckImgMap() == null
                    || TextUtils.isEmpty(quarantineFlowBean.getLocalCheckImgMap().get("earmark"))) {
                return false;
            } else {
                Snackbar.make(imgWhole, "删除？", Snackbar.LENGTH_LONG).setAction(
                        "确定", view1 -> {
                            quarantineFlowBean.getLocalCheckImgMap().put("earmark", null);
                            imgMark.setImageResource(R.drawable.add_img);
                        }
                ).show();
                return true;
            }
        });
    }


    /**
     * Collects the type-1 URLs in grid order, leaving out the add tile, into the survey photo list
     * sent with the survey.
     */
    private void fillSurveyedData() {
        List<PhotoItem> data = mSurveyPhotoAdapter.getData();
        List<String> surveyPhotos = new ArrayList<>();
        for (PhotoItem item : data) {
            if (item.getItemType() == 1) {
                surveyPhotos.add(item.getUrl());
            }
        }
        quarantineFlowBean.setSiteSurveyPhotoList(surveyPhotos);
    }

    /**
     * A survey needs a located address and all three tile photos. Each photo is tested for null,
     * which is what deletion stores.
     */
    private boolean checkSurveyData() {
        if (TextUtils.isEmpty(quarantineFlowBean.getSurveyAddress())) {
            showToast("请定位");
            return false;
        }

        if (quarantineFlowBean.getLocalCheckImgMap().get("whole") == null) {
            showToast("请拍摄整栏(车)照片");
            return false;
        }

        if (quarantineFlowBean.getLocalCheckImgMap().get("single") == null) {
            showToast("请拍摄单体照片");
            return false;
        }

        if (quarantineFlowBean.getLocalCheckImgMap().get("earmark") == null) {
            showToast("请拍摄耳标照片");
            return false;
        }
        return true;
    }

    /**
     * Only an official vet on the government side gets the editable check section. The defaults
     * are written before the listeners so the dialogs preselect them, and the checking vet is
     * taken from the login.
     */
    private void setDataForCheck() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        String approleCodeStr = preferencesUtil.get("approleCode");
        int result = Integer.valueOf(approleCodeStr);
        if (isFarmer || result != RoleEnum.OFFICIAL_VET.getRoleCode()) {
            checkContainer.setVisibility(View.GONE);
        } else {
            certContainer.setVisibility(View.GONE);
            checkPartEnable = true;
            setDefaultValuesForChecked();
            addSurveyComponentClickListeners();//组件的点击事件
            quarantineFlowBean.setVetUserId(ImApplication.getLoginInfo().getUserId());
            quarantineFlowBean.setVetUserName(ImApplication.getLoginInfo().getRealName());
            quarantineFlowBean.setVetUserMobile(ImApplication.getLoginInfo().getMobile());

            mSubmitButton.setText("已检疫");
            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setOnClickListener(view -> {
                // The detection number and remark are read at submit time, and an empty remark
                // becomes the default pass text before validation runs.
                String s = colLaboratoryNumber.getValue();
                quarantineFlowBean.setDetectionNumber(s);
                String cont = colQuarantineTreatment.getText().toString();
                if (TextUtils.isEmpty(cont)) {
                    cont = "通过";
                }
                quarantineFlowBean.setVetRemark(cont);
                if (!checkCheckedData()) {
                    return;
                }

                mPresenter.govCheckSubmit(quarantineFlowBean);
            });

            mSaveButton.setVisibility(View.VISIBLE);
            mSaveButton.setText("回退");
            mSaveButton.setOnClickListener(view -> {
                Snackbar.make(surveyContainer, "当前单据回退到上一状态", 3000)
                        .setAction("确定", view1 -> {
                            mPresenter.decreaseStatus(quarantineBean.getId());
                        }).show();
            });
        }
    }

    /**
     * Example: with an applied quantity of 10, unqualified 11 fails. Harmless quantity 2 with no
     * treatment type (0) fails. Laboratory test 1 needs a detection number.
     */
    private boolean checkCheckedData() {
        if (quarantineFlowBean.getLaboratoryTest() == 1
                && TextUtils.isEmpty(quarantineFlowBean.getDetectionNumber())) {
            showToast("请输入实验检测报告");
            return false;
        }

        if (quarantineFlowBean.getGeneralTreatmentQuantity() < 0) {
            showToast("一般处理数量错误");
            return false;
        }

        if (quarantineFlowBean.getHarmlessTreatmentQuantity() < 0) {
            showToast("无害化处理数量错误");
            return false;
        }

        if (quarantineFlowBean.getUnqualifiedQuantity() > quarantineBean.getApplyQuantity()) {
            showToast("不合格数大于总数");
            return false;
        }

        if (quarantineFlowBean.getHarmlessTreatmentQuantity() > 0
                && quarantineFlowBean.getHarmlessTreatment() == 0) {
            showToast("请选择无害化处理方式");
            return false;
        }

        int secondType = quarantineBean.getAnimalSecondType();
        // For second types 101, 102 and 103, the harmless tag list must match the harmless
        // quantity exactly; 2 harmless with one tag selected fails.
        if ((secondType == 101 || secondType == 102 || secondType == 103) &&
                quarantineFlowBean.getHarmlessTreatmentQuantity() > 0) {
            List<String> harmlessEarMarkList = quarantineFlowBean.getHarmlessEarMarkList();
            if (harmlessEarMarkList == null
                    || harmlessEarMarkList.size() != quarantineFlowBean.getHarmlessTreatmentQuantity()) {
                showToast("无害化耳标数与无害化数量不符");
                return false;
            }
        }
        return true;
    }

    /**
     * Wires the check dialogs, the two quantity fields and the harmless tag picker. Each dialog
     * preselects the flow bean's current code and writes the parsed key back.
     */
    private void addSurveyComponentClickListeners() {
        List<OptionItem> yesOrNots = MapConstants.getYesOrNoList();
        List<OptionItem> matchOrNots = MapConstants.getMatchOrNotList();
        List<OptionItem> hasOrNots = MapConstants.getHasOrNotList();
        List<OptionItem> treatmentTypes = MapConstants.getQualifiedOrNotList();
        List<OptionItem> checkOrNots = MapConstants.getNeedOrNotList();
        List<OptionItem> generalTreatmentList = MapConstants.getGeneralTreatmentList();
        List<OptionItem> harmlessesTypes = MapConstants.getHarmlessesTypeList();


        List<DialogItem> yesOrNotsItems = qToItem(yesOrNots);
        List<DialogItem> matchOrNotsItems = qToItem(matchOrNots);
        List<DialogItem> hasOrNotsItems = qToItem(hasOrNots);
        // 临床检查结论
        List<DialogItem> treatmentTypeItems = qToItem(treatmentTypes);
        // 实验检测
        List<DialogItem> checkOrNotItems = qToItem(checkOrNots);
        // 一般处理
        List<DialogItem> generalTreatmentItems = qToItem(generalTreatmentList);
        // 无害化处理
        List<DialogItem> harmlessesTypesItems = qToItem(harmlessesTypes);

        colIsEffective.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "经强制免疫并在有效期内", yesOrNotsItems,
                    String.valueOf(quarantineFlowBean.getIsEffective()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.setIsEffective(Integer.valueOf(item.getKey()));
                colIsEffective.setValue(item.getText());
            });
            dialog.show();
        });

        colIsArchive.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "养殖档案是否符合规定", yesOrNotsItems,
                    String.valueOf(quarantineFlowBean.getIsBreedingArchive()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.setIsBreedingArchive(Integer.valueOf(item.getKey()));
                colIsArchive.setValue(item.getText());
            });
            dialog.show();
        });

        colHasEarTags.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "畜禽标识是否符合规定", matchOrNotsItems,
                    String.valueOf(quarantineFlowBean.getHasAnimalIdentify()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.setHasAnimalIdentify(Integer.valueOf(item.getKey()));
                colHasEarTags.setValue(item.getText());
            });
            dialog.show();
        });

        colIsEpidemic.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "养殖场疫情（六个月内）", hasOrNotsItems,
                    String.valueOf(quarantineFlowBean.getIsEpidemic()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.setIsEpidemic(Integer.valueOf(item.getKey()));
                colIsEpidemic.setValue(item.getText());
            });
            dialog.show();
        });
        // 当前疫区状态
        colIsInEpidemic.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "是否疫区", yesOrNotsItems,
                    String.valueOf(quarantineFlowBean.getIsInEpidemic()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.setIsInEpidemic(Integer.valueOf(item.getKey()));
                colIsInEpidemic.setValue(item.getText());
            });
            dialog.show();
        });

        // 临床检查结论
        colExamination.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "临床检查", treatmentTypeItems,
                    String.valueOf(quarantineFlowBean.getExamination()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.setExamination(Integer.valueOf(item.getKey()));
                colExamination.setValue(item.getText());
            });
            dialog.show();
        });

        // 实验室检测
        colLaboratoryTest.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "实验室检测", checkOrNotItems,
                    String.valueOf(quarantineFlowBean.getLaboratoryTest()));
            // Choosing 0 hides and clears the detection number so a stale value is not sent; any
            // other value shows the field.
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.setLaboratoryTest(Integer.valueOf(item.getKey()));
                colLaboratoryTest.setValue(item.getText());
                if (quarantineFlowBean.getLaboratoryTest() == 0) {
                    colLaboratoryNumber.setVisibility(View.GONE);
                    quarantineFlowBean.setDetectionNumber("");
                    colLaboratoryNumber.setValue(quarantineFlowBean.getDetectionNumber());
                } else {
                    colLaboratoryNumber.setVisibility(View.VISIBLE);
                }
            });
            dialog.show();
        });
        // 检测结果
        colTestResult.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "检测情况", treatmentTypeItems,
                    String.valueOf(quarantineFlowBean.getTestResult()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.setTestResult(Integer.valueOf(item.getKey()));
                colTestResult.setValue(item.getText());
            });
            dialog.show();
        });
        // 一般处理方式
        colGeneralTreatment.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "一般处理", generalTreatmentItems,
                    String.valueOf(quarantineFlowBean.getGeneralTreatment()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.setGeneralTreatment(Integer.valueOf(item.getKey()));
                colGeneralTreatment.setValue(item.getText());
            });
            dialog.show();
        });
        // 无害化处理方式
        colHarmlessTreatment.setOnClickListener(view -> {
            RadioDialog dialog = new RadioDialog(MVPQuarantineDetailsActivity.this,
                    "无害化处理", harmlessesTypesItems,
                    String.valueOf(quarantineFlowBean.getHarmlessTreatment()));
            dialog.setOnItemSelectedListener(item -> {
                quarantineFlowBean.setHarmlessTreatment(Integer.valueOf(item.getKey()));
                colHarmlessTreatment.setValue(item.getText());
            });
            dialog.show();
        });

        colGeneralQuantity.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both quantity watchers recompute the totals: unqualified = general + harmless
                // and qualified = applied − unqualified. Example: applied 10, general 2, harmless
                // 3 gives unqualified 5 and qualified 5. Empty text counts as 0, and non-numeric
                // text makes Integer.valueOf throw.
                int generalCount = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    generalCount = Integer.valueOf(s.toString());
                }
                quarantineFlowBean.setGeneralTreatmentQuantity(generalCount);

                int unqualified = quarantineFlowBean.getGeneralTreatmentQuantity()
                        + quarantineFlowBean.getHarmlessTreatmentQuantity();
                quarantineFlowBean.setQualifiedQuantity(quarantineBean.getApplyQuantity() - unqualified);
                quarantineFlowBean.setUnqualifiedQuantity(unqualified);


                colQualifiedQuantity.setValue(quarantineFlowBean.getQualifiedQuantity() + "");
                colUnqualifiedQuantity.setValue(quarantineFlowBean.getUnqualifiedQuantity() + "");
            }
        });

        colHarmlessQuantity.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                int harmlessCount = 0;
                if (!TextUtils.isEmpty(str)) {
                    harmlessCount = Integer.valueOf(str);
                }
                quarantineFlowBean.setHarmlessTreatmentQuantity(harmlessCount);

                int unqualified = quarantineFlowBean.getGeneralTreatmentQuantity()
                        + quarantineFlowBean.getHarmlessTreatmentQuantity();
                quarantineFlowBean.setQualifiedQuantity(quarantineBean.getApplyQuantity() - unqualified);
                quarantineFlowBean.setUnqualifiedQuantity(unqualified);


                colQualifiedQuantity.setValue(quarantineFlowBean.getQualifiedQuantity() + "");
                colUnqualifiedQuantity.setValue(quarantineFlowBean.getUnqualifiedQuantity() + "");

                // The harmless tag picker is shown only while the harmless quantity is above 0.
                if (quarantineFlowBean.getHarmlessTreatmentQuantity() > 0) {
                    // 显示无害化耳标号
                    if (colHarmlessMark.getVisibility() == View.GONE) {
                        colHarmlessMark.setVisibility(View.VISIBLE);
                    }
                } else {
                    colHarmlessMark.setVisibility(View.GONE);
                }
            }
        });

        // The declared tags are captured once, when the listeners are set up, and offered as the
        // choices for harmless treatment.
        List<String> marks = quarantineBean.getEarMarkNumber();
        List<EarMarkBean> earMarkBeans = new ArrayList<>();
        if (marks != null && marks.size() > 0) {
            for (String mark :
                    marks) {
                EarMarkBean bean = new EarMarkBean();
                bean.setMarkNumber(mark);
                earMarkBeans.add(bean);
            }
        }

        colHarmlessMark.setOnClickListener(view -> {
            Intent intent = new Intent(this, SelectMarkForHarmlessActivity.class);
            intent.putExtra("originMarks", (Serializable) earMarkBeans);
            intent.putStringArrayListExtra("selectedMarks", (ArrayList<String>) quarantineFlowBean.getHarmlessEarMarkList());
            startActivityForResult(intent, HARMLESS_MARKS);
        });
    }

    /**
     * Starting answers for a fresh check. The qualified count starts as the full applied quantity,
     * the same figure the quantity watchers produce when both treatment counts are 0.
     */
    private void setDefaultValuesForChecked() {
        quarantineFlowBean.setIsEffective(1);
        quarantineFlowBean.setIsBreedingArchive(1);
        quarantineFlowBean.setHasAnimalIdentify(1);
        quarantineFlowBean.setIsEpidemic(0);
        quarantineFlowBean.setIsInEpidemic(0);
        quarantineFlowBean.setExamination(1);
        quarantineFlowBean.setLaboratoryTest(0);
        quarantineFlowBean.setTestResult(1);
        quarantineFlowBean.setGeneralTreatment(-1);
        quarantineFlowBean.setHarmlessTreatment(0);
        quarantineFlowBean.setQualifiedQuantity(quarantineBean.getApplyQuantity());
    }

    /**
     * Handles the printing status. Only an official vet on the government side may certify; the
     * printing vet is recorded from the login, submit needs a certificate number and photo, and
     * save becomes a rollback. The certificate grid receives its add tile here.
     */
    private void setDataForStayLicense() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        String approleCodeStr = preferencesUtil.get("approleCode");
        int result = Integer.valueOf(approleCodeStr);
        if (isFarmer || result != RoleEnum.OFFICIAL_VET.getRoleCode()) {
            certContainer.setVisibility(View.GONE);
        } else {
            certPartEnable = true;
            LoginInfoBean loginInfoBean = ImApplication.getLoginInfo();
            if (loginInfoBean == null) {
                showToast("用户信息获取失败");
                return;
            }
            long userId = loginInfoBean.getUserId();
            String realName = loginInfoBean.getRealName();
            quarantineFlowBean.setPrintVetUserId(userId);
            quarantineFlowBean.setPrintVetUserName(realName);

            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setText("发证");
            mSubmitButton.setOnClickListener(view -> {
                fillStayLicenseData();
                if (!checkStayLicenseData()) {
                    return;
                }
                mPresenter.govCertSubmit(quarantineBean);
            });

            mSaveButton.setVisibility(View.VISIBLE);
            mSaveButton.setText("回退");
            mSaveButton.setOnClickListener(view -> {
                Snackbar.make(surveyContainer, "当前单据回退到上一状态", 3000)
                        .setAction("确定", view1 -> {
                            mPresenter.decreaseStatus(quarantineBean.getId());
                        }).show();
            });

            PhotoItem item = new PhotoItem();
            item.setItemType(2);
            mCertAdapter.addData(item);
        }
    }


    /**
     * Only the first type-1 photo is stored as the certificate image, and with no photo the
     * previous image is kept.
     */
    private void fillStayLicenseData() {
        String certNumber = colCertNumber.getValue();
        quarantineBean.setCertNumber(certNumber);
        List<PhotoItem> data = mCertAdapter.getData();
        List<String> certPhotos = new ArrayList<>();
        for (PhotoItem item : data) {
            if (item.getItemType() == 1) {
                certPhotos.add(item.getUrl());
            }
        }

        if (certPhotos.size() > 0) {
            quarantineBean.setCertImg(certPhotos.get(0));
        }
    }

    /**
     * The certificate number must be exactly 10 characters; for example 0123456789 passes and 123
     * fails. The image must be present.
     */
    private boolean checkStayLicenseData() {
        String certNumber = quarantineBean.getCertNumber();
        if (TextUtils.isEmpty(certNumber) || certNumber.length() != 10) {
            showToast("合格证编号错误");
            return false;
        }
        if (TextUtils.isEmpty(quarantineBean.getCertImg())) {
            showToast("请给检疫证拍照");
            return false;
        }
        return true;
    }

    /**
     * In the verified state an official vet can print, roll back or refuse the certificate. Other
     * users only lose the certificate section.
     */
    private void setDataForHasVerify() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        String approleCodeStr = preferencesUtil.get("approleCode");
        int result = Integer.valueOf(approleCodeStr);
        if (isFarmer || result != RoleEnum.OFFICIAL_VET.getRoleCode()) {
            certContainer.setVisibility(View.GONE);
        } else {
            certContainer.setVisibility(View.GONE);

            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setText("打印");
            mSubmitButton.setOnClickListener(view -> {
                mPresenter.govPrintSubmit(quarantineFlowBean);
            });

            mSaveButton.setVisibility(View.VISIBLE);
            mSaveButton.setText("回退");
            mSaveButton.setOnClickListener(view -> {
                Snackbar.make(surveyContainer, "当前单据回退到上一状态", 3000)
                        .setAction("确定", view1 -> {
                            mPresenter.decreaseStatus(quarantineBean.getId());
                        }).show();
            });

            mRefuseButton.setVisibility(View.VISIBLE);
            mRefuseButton.setText("不发证");
            mRefuseButton.setOnClickListener(view -> {
                mPresenter.govNoCertSubmit(quarantineBean);
            });

        }
    }

    /**
     * Graded review for the A_CARD_MANAGER role on a destination 1 record. The reviewer comes from
     * the login, an empty remark becomes the default pass text, and refusal uses the same
     * no-certificate call as other steps.
     */
    private void setDataForACard() {
        certContainer.setVisibility(View.GONE);
        colCheckTreatmentTitle.setVisibility(View.VISIBLE);
        colCheckTreatment.setVisibility(View.VISIBLE);
        LoginInfoBean loginInfoBean = ImApplication.getLoginInfo();
        quarantineFlowBean.setGradeVetUserId(loginInfoBean.getUserId());
        quarantineFlowBean.setGradeVetUserName(loginInfoBean.getRealName());
        quarantineFlowBean.setGradeVetUserMobile(loginInfoBean.getMobile());

        mSubmitButton.setVisibility(View.VISIBLE);
        mSubmitButton.setText("通过");
        mSubmitButton.setOnClickListener(view -> {
            String s = colCheckTreatment.getText().toString();
            if (TextUtils.isEmpty(s)) {
                s = "通过";
            }
            quarantineFlowBean.setGradeVetRemark(s);
            mPresenter.govCityCheckSubmit(quarantineFlowBean);
        });

        mSaveButton.setVisibility(View.VISIBLE);
        mSaveButton.setText("回退");
        mSaveButton.setOnClickListener(view -> {
            Snackbar.make(surveyContainer, "当前单据回退到上一状态", 3000)
                    .setAction("确定", view1 -> {
                        mPresenter.decreaseStatus(quarantineBean.getId());
                    }).show();
        });

        mRefuseButton.setVisibility(View.VISIBLE);
        mRefuseButton.setText("不通过");
        mRefuseButton.setOnClickListener(view -> {
            mPresenter.govNoCertSubmit(quarantineBean);
        });

    }

    /**
     * Review status for an official vet, with the same actions as the graded review. Other users
     * only lose the certificate section.
     */
    private void setDataForCityCheck() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        String approleCodeStr = preferencesUtil.get("approleCode");
        int result = Integer.valueOf(approleCodeStr);
        if (isFarmer || result != RoleEnum.OFFICIAL_VET.getRoleCode()) {
            certContainer.setVisibility(View.GONE);
        } else {
            certContainer.setVisibility(View.GONE);
            colCheckTreatmentTitle.setVisibility(View.VISIBLE);
            colCheckTreatment.setVisibility(View.VISIBLE);
            LoginInfoBean loginInfoBean = ImApplication.getLoginInfo();
            quarantineFlowBean.setGradeVetUserId(loginInfoBean.getUserId());
            quarantineFlowBean.setGradeVetUserName(loginInfoBean.getRealName());
            quarantineFlowBean.setGradeVetUserMobile(loginInfoBean.getMobile());

            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setText("通过");
            mSubmitButton.setOnClickListener(view -> {
                String s = colCheckTreatment.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    s = "通过";
                }
                quarantineFlowBean.setGradeVetRemark(s);
                mPresenter.govCityCheckSubmit(quarantineFlowBean);
            });

            mSaveButton.setVisibility(View.VISIBLE);
            mSaveButton.setText("回退");
            mSaveButton.setOnClickListener(view -> {
                Snackbar.make(surveyContainer, "当前单据回退到上一状态", 3000)
                        .setAction("确定", view1 -> {
                            mPresenter.decreaseStatus(quarantineBean.getId());
                        }).show();
            });

            mRefuseButton.setVisibility(View.VISIBLE);
            mRefuseButton.setText("不通过");
            mRefuseButton.setOnClickListener(view -> {
                mPresenter.govNoCertSubmit(quarantineBean);
            });

        }
    }


    /**
     * Appends every slaughterhouse to the dialog items without clearing earlier ones, and hides
     * the column when none exist. mButcherSelect keeps the beans for the location lookup in the
     * selection handler.
     */
    @Override
    public void getButcherSuccess(List<ButcherFactoryBean> butchers) {
        mButcherSelect = butchers;
        if (mButcheries == null) {
            mButcheries = new ArrayList<>();
        }
        DialogItem item;
        for (ButcherFactoryBean bean : butchers) {
            item = new DialogItem();
            item.setText(bean.getButcherName());
            item.setKey(String.valueOf(bean.getButcherId()));
            mButcheries.add(item);
        }
        if (mButcheries.size() == 0) {
            colButchery.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the declare point list. When no point is chosen yet, the first point in the farm's
     * town is selected; after that the id is non-zero, so later matches in the same town are
     * ignored. ImApplication.breedManagerBean must be non-null here.
     */
    @Override
    public void getDeclareSuccess(List<CertPointBean> beans) {
        mDeclareSelect = beans;
        if (mApplies == null) {
            mApplies = new ArrayList<>();
        }
        mApplies.clear();
        DialogItem item;
        for (CertPointBean bean : beans) {
            item = new DialogItem();
            item.setKey(String.valueOf(bean.getId()));
            item.setText(bean.getPointName());
            mApplies.add(item);

            if (quarantineBean.getDeclarePointId() == 0) {
                if (bean.getTownId() == ImApplication.breedManagerBean.getTownId()) {
                    quarantineBean.setDeclarePointId(bean.getId());
                    quarantineBean.setDeclarePointName(bean.getPointName());
                    colApplyStation.setValue(quarantineBean.getDeclarePointName());
                }
            }
        }
        if (mApplies.size() == 0) {
            colApplyStation.setVisibility(View.GONE);
        }
    }

    /**
     * Same rules as the declare point callback, applied to certificate points.
     */
    @Override
    public void getCertStationSuccess(List<CertPointBean> beans) {
        mCertSelect = beans;
        if (mCerts == null) {
            mCerts = new ArrayList<>();
        }
        mCerts.clear();
        DialogItem item;
        for (CertPointBean bean : beans) {
            item = new DialogItem();
            item.setKey(String.valueOf(bean.getId()));
            item.setText(bean.getPointName());
            mCerts.add(item);

            if (quarantineBean.getCertificatePointId() == 0 &&
                    bean.getTownId() == ImApplication.breedManagerBean.getTownId()) {
                quarantineBean.setCertificatePointId(bean.getId());
                quarantineBean.setCertificatePointName(bean.getPointName());
                colCertStation.setValue(quarantineBean.getCertificatePointName());
            }
        }
        if (mCerts.size() == 0) {
            colCertStation.setVisibility(View.GONE);
        }
    }

    @Override
    public void farmSubmitSuccess(String message) {
        showToast(message);
        setResult(RESULT_OK);
        finishActivity();
    }

    /**
     * Saving keeps the screen open; the returned id is stored, so later saves and the uncommitted
     * branch's id check see the record as existing.
     */
    @Override
    public void farmSaveSuccess(String message, long id) {
        showToast(message);
        quarantineBean.setId(id);
        setResult(RESULT_OK);
    }

    @Override
    public void farmRevokeSuccess(String message) {
        showToast(message);
        setResult(RESULT_OK);
        finishActivity();
    }

    @Override
    public void govAcceptSubmitSuccess(String message) {
        showToast(message);
        setResult(RESULT_OK);
        finishActivity();
    }

    @Override
    public void govRejectSubmitSuccess(String message) {
        showToast(message);
        setResult(RESULT_OK);
        finishActivity();
    }

    @Override
    public void govThrowOutSubmit(String message) {
        showToast(message);
        setResult(RESULT_OK);
        finishActivity();
    }

    @Override
    public void govSurveySubmit(String message) {
        showToast(message);
        setResult(RESULT_OK);
        finishActivity();
    }

    @Override
    public void govCheckSubmitSuccess(String message) {
        showToast(message);
        setResult(RESULT_OK);
        finishActivity();
    }

    @Override
    public void govNoCertSubmitSuccess(String message) {
        showToast(message);
        setResult(RESULT_OK);
        finishActivity();
    }

    /**
     * The activity closes first, then opens the harmless treatment record when the check produced
     * harmless animals and the server assigned a harmless id.
     */
    @Override
    public void govCertSubmit(String message, String id) {
        showToast(message);
        setResult(RESULT_OK);
        finishActivity();
        if (quarantineFlowBean.getHarmlessTreatmentQuantity() > 0
                && quarantineFlowBean.getHarmlessId() > 0) {
            HarmlessDetailsActivity.startAction(this, quarantineFlowBean.getHarmlessId());
        }
    }

    @Override
    public void showLoading(String message) {
        showWaitProgress(message);
    }

    @Override
    public void hideLoading() {
        hideWaitProgress();
    }

    /**
     * Models are created lazily and reused for later presenter calls.
     */
    @Override
    public OrganizationModel getOrgModel() {
        if (mOrgModel == null) {
            mOrgModel = new OrganizationModelImp();
        }
        return mOrgModel;
    }

    @Override
    public QuarantineCenterModel getQuarantineMode() {
        if (mQuarantineModel == null) {
            mQuarantineModel = new QuarantineCenterModelImp();
        }
        return mQuarantineModel;
    }

    /**
     * Queries the cached farm's stables; at least one stable switches quantity entry to the stable
     * picker. The list node of the JSON response is parsed into StableBean objects. Nothing
     * happens when no farm is cached.
     */
    private void getStableData() {
        ProductionCenterModel model = new ProductionCentreModelImp();
        if (ImApplication.breedManagerBean != null) {
            model.getStablesByFarmId(ImApplication.breedManagerBean.getFarmsId(),
                    json -> {
                        hideWaitProgress();
                        JsonArray listData = GsonUtil.parseJsonGetNode(json, "list").getAsJsonArray();
                        stableBeans = GsonUtil.parseList(listData.toString(), StableBean.class);
                        if (stableBeans.size() > 0) {
                            colQuantityInput.setVisibility(View.GONE);
                            colQuantitySelect.setVisibility(View.VISIBLE);
                            hasFromStables = true;
                        } else {
                            colQuantityInput.setVisibility(View.VISIBLE);
                            colQuantitySelect.setVisibility(View.GONE);
                            hasFromStables = false;
                        }
                        hideWaitProgress();
                    },
                    error -> {
                        hideWaitProgress();
                        showToast("请求失败: " + error);
                    });
        }
    }

    @Override
    public void getStablesSuccess(List<StableBean> beans) {

    }

    /**
     * Suggestion list for the ID popup. Tapping a row fills the ID field. The delete button
     * removes the card from the list and from the in-memory set; nothing here writes the set back
     * to preferences.
     */
    class IdCardAdapter extends BaseQuickAdapter<String, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {

        IdCardAdapter() {
            super(R.layout.login_account_list_item);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.account, MyTextUtil.checkText(item));
            helper.getView(R.id.delete_button).setOnClickListener(view -> {
                int index = helper.getAdapterPosition();
                this.remove(index);
                idCards.remove(item);
                mSelectWindow.dismiss();
            });
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            String idCard = (String) adapter.getItem(position);
            colOwnerIdCard.setValue(idCard);
            mSelectWindow.dismiss();
        }
    }
}
