/*
 * Shows and edits one origin quarantine report through its whole status cycle: the farm's draft
 * and submission, the officer's acceptance, the on-site survey and the certificate. The launch
 * extras decide whether an existing report is loaded by id or a new draft is built from the
 * logged-in farm and user. Either way, the single QuarantineBean field holds every value. The
 * status-specific setDataFor handlers set the enable flags, buttons and listeners, and
 * setDataToView then copies the bean into the form. Pickers return their choices through
 * onActivityResult into the bean, text fields are copied in just before saving, and every save
 * goes through createQuarantineReport or updateQuarantineReport with a target status.
 */
package com.mz.djt.ui.task.cdjy.quarantine;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.AreaBean;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.OrganizationBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.bean.PointsBean;
import com.mz.djt.bean.QuarantineBean;
import com.mz.djt.bean.StableAndQuantityBean;
import com.mz.djt.bean.StableBean;
import com.mz.djt.constants.BreedReportsStatus;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.FarmModelIml;
import com.mz.djt.model.LoginModel;
import com.mz.djt.model.LoginModelImp;
import com.mz.djt.model.OrganizationModel;
import com.mz.djt.model.OrganizationModelImp;
import com.mz.djt.model.ProductionCenterModel;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.model.QuarantineCenterModel;
import com.mz.djt.model.QuarantineCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.archives.CowRecordCenter.CowRecordCenterActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.task.cdjy.choose.EarTagsSelectActivity;
import com.mz.djt.ui.task.cdjy.choose.EarTagsShowActivity;
import com.mz.djt.ui.task.cdjy.choose.LocationMapActivity;
import com.mz.djt.ui.task.cdjy.choose.PrefectureChooseActivity;
import com.mz.djt.ui.task.cdjy.choose.RetailFarmChooseActivity;
import com.mz.djt.ui.task.cdjy.choose.StableAndQuantitySelectActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessDetailsActivity;
import com.mz.djt.ui.task.yzda.ArchiveGovActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.IdentityCardCheck;
import com.mz.djt.utils.LogUtil;
import com.mz.djt.utils.MyTextUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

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

/**
 * The status handlers, the click dispatcher and onActivityResult share this class's request codes,
 * section enable flags and loaded flags. onClick switches on the COL_*_ID constants and
 * onActivityResult switches on the request codes, so each id or code must match exactly one case
 * in its switch.
 */
@Deprecated
public class QuarantineDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * init reads these extra keys. A present QUARANTINE_ID loads that report from the server, and
     * FROM_FARM sets isFarmer, which picks between the farm branch and the officer branch of every
     * status handler.
     */
    public static final String QUARANTINE_ID = "quarantineId";//数据编号
    public static final String FROM_FARM = "fromFarm";//编辑者
    private final int VIEW_VISIBLE = View.VISIBLE;
    private final int VIEW_GONE = View.GONE;

    /**
     * Every AreaChooseActivity call passes its option list under SELECT_TAG, and onActivityResult
     * reads the chosen OptionItem back from the extra named by RESULT_KEY.
     */
    private final String SELECT_TAG = "BreedArea";
    private final String RESULT_KEY = "Q";

    /**
     * Request codes for startActivityForResult. They must stay distinct from each other and from
     * the camera's CameraActivity.CAMERA.
     */
    private final int FARM_SOURCE = 23;
    private final int APPLY_STATION = 1;
    private final int CERT_STATION = 2;
    private final int THIRD_TYPE = 3;
    private final int BUTCHER = 4;
    private final int IS_LOCAL = 5;
    private final int AREA = 6;
    private final int USE_WAY = 7;
    private final int TRANSPORT = 8;
    private final int ANIMAL_SOURCE = 9;
    private final int EAR_TAGS = 10;
    private final int QUANTITY = 11;
    private final int LOCATION = 12;
    private final int IS_EFFECTIVE = 13;
    private final int IS_ARCHIVE = 14;
    private final int HAS_ID = 15;
    private final int IS_EPIDEMIC = 16;
    private final int IS_IN_EPIDEMIC = 17;
    private final int EXAMINATION = 18;
    private final int LABORATORY_TEST = 19;
    private final int TEST_RESULT = 20;
    private final int GENERAL_TREATMENT = 21;
    private final int HARMLESS_TREATMENT = 22;
    /**
     * 一般字段启用禁用
     */
    private boolean farmPartEnable = false;
    /**
     * Each flag unlocks one section. accessPartEnable covers the handling opinion,
     * surveyPartEnable the survey location and survey photo deletion, checkPartEnable the
     * inspection choices and treatment quantities, and certPartEnable the certificate number and
     * certificate photo deletion. Each starts false and is set only by a status handler or
     * initAddData, which must run before setDataToView because that method passes the flags to
     * setEnable.
     */
    private boolean accessPartEnable = false;
    private boolean surveyPartEnable = false;
    private boolean checkPartEnable = false;
    private boolean certPartEnable = false;

    /**
     * getStableData sets this to true once it finds stables for the farm. The flag keeps quantity
     * on the stable-selection row and makes the ear-tag picker use the bean's quantity instead of
     * the typed one.
     */
    private boolean hasFromStables = false;//是否有无关联出栏
    /**
     * These three are static, so every instance in the process shares them. init overwrites
     * isFarmer from FROM_FARM, or forces it to true for a new report. initView only ever sets
     * isRetail to true. toFarm chooses which default opinion an empty acceptance sends.
     */
    private static boolean isFarmer = true;//是否为养殖场在修改
    private static boolean isRetail = false;//是否为屠宰零售
    private static boolean toFarm = false;//调运方式 true：到养殖场     false：到屠宰场
    /**
     * The one record the whole screen edits. It stays null until initAddData creates it or the
     * getQuarantineDetails callback parses it, so click handlers that read it depend on that
     * having happened.
     */
    private QuarantineBean quarantineBean;
    /**
     * setDataToView creates mSaveMode and idCards only while the farm part is editable.
     * saveIdCards returns early while either is null, so ID cards are remembered only from
     * editable drafts.
     */
    private LoginModel mSaveMode;
    private Set<String> idCards;
    /**
     * Whole sections that the status handlers hide in one step instead of field by field.
     */
    private LinearLayout surveyContainer;//现场调查最外层容器
    private LinearLayout spotSurveyContainer;//实地调查最外层容器
    private LinearLayout certContainer;//合格证发证最外层容器
    /**
     * 养殖场申报调运
     */
    private TextColLayout colNumber;//报检编号
    private TextColLayout colUserName;//养殖场人员姓名
    private TextColLayout colUserMobile;//养殖场人员电话
    private TextColForSelectLayout colSourceName;//来源养殖场
    private TextColLayout colFarmAddress;//来源养殖场地址
    private TextColLayout colOwnerName;//货主姓名
    private TextColLayout colOwnerMobile;//货主联系电话
    private TextColLayout colOwnerIdCard;//货主身份证号
    private TextColForSelectLayout colDate;//申报日期
    private TextColForSelectLayout colApplyStation;//申报点
    private TextColForSelectLayout colCertStation;//发证点
    private TextColForSelectLayout colFirstType;//一级产品类型
    private TextColForSelectLayout colSecondType;//二级产品类型
    private TextColForSelectLayout colThirdType;//三级产品类型（品种）
    private TextColLayout colUnit;//单位
    /**
     * Only one of these two quantity rows stays visible. The input row is used when the farm has
     * no stables, and the select row when the quantity comes from chosen stables.
     * fillQuarantineBeanForFarm reads the input row only while it is visible.
     */
    private TextColLayout colQuantityInput;//数量输入栏
    private TextColForSelectLayout colQuantitySelect;//引用出栏的数量跳转栏
    private TextColForSelectLayout colDeliverDate;//启运时间
    private TextColLayout colDeliverAddress;//启运地点
    private TextColForSelectLayout colButchery;//屠宰场
    private TextColLayout colAreaDetails;//详细地点输入栏
    /**
     * colIsLocal switches the destination between colButchery for code 1 and colArea plus
     * colAreaDetails for any other code. onActivityResult does this switch under IS_LOCAL.
     */
    private TextColForSelectLayout colIsLocal;//外地/本地选择
    private TextColForSelectLayout colArea;//地点选择
    private TextColForSelectLayout colReceiveDate;//接收日期
    private TextColLayout colCarryDays;//运输天数
    private TextColLayout colCarrierMan;//承运人姓名
    private TextColLayout colCarrierPhone;//承运人联系电话
    private TextColForSelectLayout colUseWay;//饲养用途
    private TextColForSelectLayout colTransportWay;//运输方式
    private TextColForSelectLayout colAnimalSource;//动物来源
    private TextColForSelectLayout colEarNumber;//耳标数量（跳转显示所有耳标）
    private TextColLayout colTransportNumber;//运载工具牌号
    private TextColLayout colDisinfection;//消毒方式
    private TextColLayout colWildFeedNumber;//野生动物养殖许可证
    private TextColLayout colCaptureNumber;//捕获动物许可证

    /**
     * 现场检疫接收
     */
    private TextColLayout colSurveyOpinion;//处理意见
    private TextColLayout colSurveyUserName;//调查人员姓名
    private TextColLayout colSurveyUserMobile;//调查人员联系电话
    private TextColForSelectLayout colSurveyAddress;//调查定位
    private RecyclerView colSurveyPhotos;//调查照片
    private TextColForSelectLayout colLaboratoryTest;//是否检测
    private TextColForSelectLayout colTestResult;//检测结果
    private TextColForSelectLayout colIsEffective;//免疫证是否有效
    private TextColForSelectLayout colIsArchive;//养殖档案是否符合规定
    private TextColForSelectLayout colHasEarTags;//畜禽标识是否符合规定
    private TextColForSelectLayout colIsEpidemic;//养殖场疫情（六个月内）
    private TextColForSelectLayout colIsInEpidemic;//是否疫区
    private TextColForSelectLayout colExamination;//临床检查
    /**
     * No picker sets these two counts. The treatment quantity watchers recompute them and write
     * them here and into the bean.
     */
    private TextColForSelectLayout colQualifiedQuantity;//合格数量
    private TextColForSelectLayout colUnqualifiedQuantity;//不合格数量
    private TextColForSelectLayout colGeneralTreatment;//一般处理方式
    private TextColForSelectLayout colHarmlessTreatment;//无害化处理方式
    private TextColForSelectLayout colHarmlessNumber;//无害化处理批次号
    private TextColLayout colGeneralQuantity;//一般处理数量
    private TextColLayout colHarmlessQuantity;//无害化处理数量

    /**
     * 合格证发证
     */
    private TextColLayout colCertNumber;//合格证号
    private RecyclerView colCertPhotos;//检查证明照片
    private TextColForSelectLayout colVetName;//发证兽医

    private Button mSubmitButton;//提交
    private Button mSaveButton;//暂存
    private Button mRefuseButton;//驳回

    /**
     * Drop-down of stored ID card numbers shown under the owner ID field. showPickWindow replaces
     * it on each call and dismisses the old one first.
     */
    private PopupWindow mSelectWindow;

    /**
     * The load callbacks fill these lists from server results, one OptionItem per entry with the
     * id as its type string. onClick opens the matching picker only when the list has entries.
     */
    private List<OptionItem> mButcheries;//屠宰场列表
    private List<OptionItem> mApplyStations;//申报点列表
    private List<OptionItem> mCertStations;//发证点列表

    private OrganizationModel organizationModel;//申报点模块
    private QuarantineCenterModel quarantineCenterModel;//检疫模块

    /**
     * The view ids are copied into final fields so they can serve as case labels in onClick's
     * switch.
     */
    private final int SUBMIT_BUTTON_ID = R.id.quarantine_submit;
    private final int SAVE_BUTTON_ID = R.id.quarantine_save;
    private final int COL_DATE_ID = R.id.quarantine_date;
    private final int COL_APPLY_STATION_ID = R.id.quarantine_report_station;
    private final int COL_CERT_STATION_ID = R.id.quarantine_certificate_station;
    private final int COL_FIRST_TYPE_ID = R.id.quarantine_first_type;
    private final int COL_SECOND_TYPE_ID = R.id.quarantine_second_type;
    private final int COL_THIRD_TYPE_ID = R.id.quarantine_third_type;
    private final int COL_QUANTITY_SELECT_ID = R.id.quarantine_quantity_select;
    private final int COL_DELIVER_DATE_ID = R.id.quarantine_deliver_date;
    private final int COL_BUTCHERY_ID = R.id.quarantine_butchery;
    private final int COL_IS_LOCAL_ID = R.id.quarantine_is_local;
    private final int COL_AREA_ID = R.id.quarantine_area;
    private final int COL_RECEIVE_DATE_ID = R.id.quarantine_receive_date;
    private final int COL_USE_WAY_ID = R.id.quarantine_use_way;
    private final int COL_TRANSPORT_WAY_ID = R.id.quarantine_transport_way;
    private final int COL_SOURCE_ID = R.id.quarantine_animal_source;
    private final int COL_EARS_ID = R.id.quarantine_ear_tags;
    private final int COL_SURVEY_ADDRESS_ID = R.id.quarantine_survey_adress;
    private final int COL_IS_EFFECTIVE_ID = R.id.quarantine_is_effective;
    private final int COL_IS_ARCHIVE_ID = R.id.quarantine_is_archive;
    private final int COL_HAS_ID_ID = R.id.quarantine_has_id;
    private final int COL_IS_EPIDEMIC_ID = R.id.quarantine_is_epidemic;
    private final int COL_IS_IN_EPIDEMIC_ID = R.id.quarantine_is_in_epidemic;
    private final int COL_EXAMINATION_ID = R.id.quarantine_examination;
    private final int COL_LABORATORY_TEST_ID = R.id.quarantine_laboratory_test;
    private final int COL_TEST_RESULT_ID = R.id.quarantine_test_result;
    private final int COL_GENERAL_TREATMENT_ID = R.id.quarantine_general_treatment;
    private final int COL_HARMLESS_TREATMENT_ID = R.id.quarantine_harmless_treatment;

    /**
     * Each of the four requests started by loadStations sets its flag, on success and on failure.
     * hideProgress closes the wait dialog only when all four are true, so an error in one request
     * still lets the dialog close.
     */
    private boolean butcheriesLoaded = false;
    private boolean applyStationsLoaded = false;
    private boolean certStationsLoaded = false;
    private boolean stablesLoaded = false;

    /**
     * 照片组件
     */
    private ImageAdapter mSurveyPhotoAdapter;//检查图片
    private List<PhotoItem> mSurveyPhotoList = new ArrayList<>();
    private ImageAdapter mCertAdapter;//合格证照片
    private List<PhotoItem> mCertPhotoList = new ArrayList<>();

    /**
     * getStableData fills this list. Only its size is used, to choose the quantity row.
     */
    private List<StableBean> stableBeans;

    /**
     * Captured once when the activity is created, so each date picker opens on that day and not on
     * the value already in the field.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * getStockInfo loads this value from the farm record. checkSubmitDataForFarm rejects any
     * quantity above it, and it stays 0 until that response arrives.
     */
    private int realStock = 0;//真实库存

    /**
     * Opens the screen for an existing report. Because the id extra is always present here, init
     * always fetches the report, even for id 0.
     */
    public static void actionStart(Context context, int quarantineId, boolean fromFarm) {
        Intent intent = new Intent(context, QuarantineDetailsActivity.class);
        intent.putExtra(QUARANTINE_ID, quarantineId);
        intent.putExtra(FROM_FARM, fromFarm);
        context.startActivity(intent);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_quarantine_details;
    }

    @Override
    public void initView() {
        // Sets the title bar and back button, then reads the role code from preferences. Retail
        // mode must be known before init lays out the farm rows.
        setChildTitle("产地检疫申报");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(VIEW_VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        if (Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode")) == RoleEnum.RETAIL.getRoleCode()) {
            isRetail = true;
        }
        init();
    }

    private void init() {
        //获取容器View
        surveyContainer = findViewById(R.id.quarantine_survey_container);
        spotSurveyContainer = findViewById(R.id.quarantine_spot_survey_container);
        certContainer = findViewById(R.id.quarantine_cert_container);
        // FROM_FARM must be read before initViews, because initViews chooses the source-farm click
        // handler from isFarmer.
        if (getIntent().hasExtra(FROM_FARM)) {
            isFarmer = getIntent().getBooleanExtra(FROM_FARM, false);
        }
        initViews();
        // This runs after initViews so the fields exist. Retail users may pick the source farm and
        // do not get the farm contact rows.
        if (isRetail) {
            colSourceName.setEnable(true);
            colUserName.setVisibility(VIEW_GONE);//屠宰零售没有该栏目了
            colUserMobile.setVisibility(VIEW_GONE);
        }
        // With an id, the report is fetched, and the status handler and view binding run later in
        // the response callback. Without one, a draft is built here and shown at once, and the
        // farm stock is fetched so submit can check the quantity.
        if (getIntent().hasExtra(QUARANTINE_ID)) {
            getQuarantineDetails(getIntent().getIntExtra(QUARANTINE_ID, 0));
        } else {
            isFarmer = true;
            initAddData();
            setDataToView();
            getStockInfo();
        }
    }

    private void initViews() {
        //初始化组件
        colCarryDays = findViewById(R.id.carry_days);
        colCarrierMan = findViewById(R.id.carrier_man);
        colCarrierPhone = findViewById(R.id.carrier_phone);
        colNumber = findViewById(R.id.quarantine_number);
        colUserName = findViewById(R.id.quarantine_user_name);
        colUserMobile = findViewById(R.id.quarantine_user_mobile);
        colSourceName = findViewById(R.id.quarantine_source_name);
        colFarmAddress = findViewById(R.id.quarantine_farm_address);
        colOwnerName = findViewById(R.id.quarantine_owner);
        colOwnerMobile = findViewById(R.id.quarantine_owner_mobile);
        colOwnerIdCard = findViewById(R.id.quarantine_owner_id_card);
        colUnit = findViewById(R.id.quarantine_unit);
        colQuantityInput = findViewById(R.id.quarantine_quantity_input);
        colDeliverAddress = findViewById(R.id.quarantine_deliver_address);
        colAreaDetails = findViewById(R.id.quarantine_area_details);
        colTransportNumber = findViewById(R.id.quarantine_transport_id);
        colDisinfection = findViewById(R.id.quarantine_disinfection);
        colWildFeedNumber = findViewById(R.id.quarantine_wild_feed_number);
        colCaptureNumber = findViewById(R.id.quarantine_wild_capture_number);
        colDate = findViewById(R.id.quarantine_date);
        colApplyStation = findViewById(R.id.quarantine_report_station);
        colCertStation = findViewById(R.id.quarantine_certificate_station);
        colFirstType = findViewById(R.id.quarantine_first_type);
        colSecondType = findViewById(R.id.quarantine_second_type);
        colThirdType = findViewById(R.id.quarantine_third_type);
        colQuantitySelect = findViewById(R.id.quarantine_quantity_select);
        colDeliverDate = findViewById(R.id.quarantine_deliver_date);
        colButchery = findViewById(R.id.quarantine_butchery);
        colIsLocal = findViewById(R.id.quarantine_is_local);
        colArea = findViewById(R.id.quarantine_area);
        colReceiveDate = findViewById(R.id.quarantine_receive_date);
        colUseWay = findViewById(R.id.quarantine_use_way);
        colTransportWay = findViewById(R.id.quarantine_transport_way);
        colAnimalSource = findViewById(R.id.quarantine_animal_source);
        colEarNumber = findViewById(R.id.quarantine_ear_tags);
        colSurveyOpinion = findViewById(R.id.quarantine_survey_opinion);
        colSurveyUserName = findViewById(R.id.quarantine_survey_user);
        colSurveyUserMobile = findViewById(R.id.quarantine_survey_mobile);
        colSurveyAddress = findViewById(R.id.quarantine_survey_adress);
        colSurveyPhotos = findViewById(R.id.quarantine_survey_photos);
        colIsEffective = findViewById(R.id.quarantine_is_effective);
        colIsArchive = findViewById(R.id.quarantine_is_archive);
        colHasEarTags = findViewById(R.id.quarantine_has_id);
        colIsEpidemic = findViewById(R.id.quarantine_is_epidemic);
        colIsInEpidemic = findViewById(R.id.quarantine_is_in_epidemic);
        colExamination = findViewById(R.id.quarantine_examination);
        colLaboratoryTest = findViewById(R.id.quarantine_laboratory_test);
        colTestResult = findViewById(R.id.quarantine_test_result);
        colQualifiedQuantity = findViewById(R.id.quarantine_qualified_quantity);
        colUnqualifiedQuantity = findViewById(R.id.quarantine_unqualified_quantity);
        colGeneralTreatment = findViewById(R.id.quarantine_general_treatment);
        colHarmlessTreatment = findViewById(R.id.quarantine_harmless_treatment);
        colHarmlessNumber = findViewById(R.id.quarantine_harmless_number);
        colGeneralQuantity = findViewById(R.id.quarantine_general_quantity);
        colHarmlessQuantity = findViewById(R.id.quarantine_harmless_quantity);
        colCertNumber = findViewById(R.id.quarantine_cert_number);
        colCertPhotos = findViewById(R.id.quarantine_cert_photos);
        colVetName = findViewById(R.id.quarantine_cert_user);
        mSubmitButton = findViewById(R.id.quarantine_submit);
        mSaveButton = findViewById(R.id.quarantine_save);
        mRefuseButton = findViewById(R.id.quarantine_refuse);
        //监听部分控件点击
        colQuantitySelect.setOnClickListener(this);
        colEarNumber.setOnClickListener(this);
        //设置照片墙，类型2为拍照按钮，类型1为已有照片
        colSurveyPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        mSurveyPhotoAdapter = new ImageAdapter(this, mSurveyPhotoList);
        colSurveyPhotos.setAdapter(mSurveyPhotoAdapter);
        mSurveyPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The camera tile is type 2. It opens CameraActivity with request code CAMERA,
                // which onActivityResult handles.
                if (2 == adapter.getItemViewType(position)) {
                    Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                    intent.putExtra("Intent", 0);
                    startActivityForResult(intent, CameraActivity.CAMERA);
                } else {
                    // The viewer gets only the URLs of real photos but the raw adapter position.
                    // When the camera tile is the last item, every photo before it has the same
                    // index in both lists.
                    List<PhotoItem> list = adapter.getData();
                    List<String> urlList = new ArrayList<>();
                    for (PhotoItem item : list) {
                        if (item.getItemType() == 1) {
                            urlList.add(item.getUrl());
                        }
                    }
                    new PhotosShowDialog(QuarantineDetailsActivity.this, urlList, position).show();
                }
            }
        });
        // Deleting a survey photo needs surveyPartEnable. Returning false leaves the long press
        // unconsumed. A long press on the camera tile is consumed without any action. The photo is
        // removed only when the Snackbar's confirm action is tapped.
        mSurveyPhotoAdapter.setOnItemLongClickListener((adapter, view, i) -> {
            if (!surveyPartEnable) {
                return false;
            }
            if (1 == adapter.getItemViewType(i)) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", view1 -> adapter.remove(i)).show();
            }
            return true;
        });
        // The certificate wall works like the survey wall, but deletion follows certPartEnable.
        // Both walls start the camera with the same request code, so onActivityResult picks the
        // wall by report status.
        mCertAdapter = new ImageAdapter(this, mCertPhotoList);
        colCertPhotos.setLayoutManager(new GridLayoutManager(QuarantineDetailsActivity.this, 4));
        colCertPhotos.setAdapter(mCertAdapter);
        mCertAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (2 == adapter.getItemViewType(i)) {
                Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                intent.putExtra("Intent", 0);
                startActivityForResult(intent, CameraActivity.CAMERA);
            } else {
                List<PhotoItem> list = adapter.getData();
                List<String> urlList = new ArrayList<>();
                for (PhotoItem item : list) {
                    if (item.getItemType() == 1) {
                        urlList.add(item.getUrl());
                    }
                }
                new PhotosShowDialog(QuarantineDetailsActivity.this, urlList, i).show();
            }
        });
        mCertAdapter.setOnItemLongClickListener((adapter, view, i) -> {
            if (!certPartEnable) {
                return false;
            }
            if (1 == adapter.getItemViewType(i)) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", view1 -> adapter.remove(i)).show();
            }
            return true;
        });
        // Officer-side view of the source farm. The bean is read at click time, after
        // getQuarantineDetails has filled it. For is_scale 1, second type 102 opens
        // CowRecordCenterActivity and any other type opens ArchiveGovActivity, both with the farm
        // id. Other reports open the retail farm chooser, which is editable only when
        // farmPartEnable is set.
        if(!isFarmer){
            colSourceName.setOnClickListener(v -> {
                if(quarantineBean.getIs_scale() == 1){
                    if(quarantineBean.getAnimal_second_type() == 102){
                    Intent intent = new Intent(this, CowRecordCenterActivity.class);
                    intent.putExtra("farmId", quarantineBean.getFarm_id());
                    startActivity(intent);}else{
                        Intent intent = new Intent(this, ArchiveGovActivity.class);
                        intent.putExtra("farmId", quarantineBean.getFarm_id());
                        startActivity(intent);
                    }
                }else{
                    RetailFarmChooseActivity.actionStart(this, quarantineBean.getSources(), farmPartEnable, FARM_SOURCE);
                }
            });
        }else {
            if (isRetail) {
                colSourceName.setOnClickListener(v -> RetailFarmChooseActivity.actionStart(this, quarantineBean.getSources(), farmPartEnable, FARM_SOURCE));
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initData() {
        // Dispatches on the loaded status to its setDataFor handler, which sets flags, buttons and
        // listeners. getQuarantineDetails calls setDataToView right after, so the flags are final
        // when the rows are filled. REJECT and UNCOMMITTED also load stock, because those are the
        // statuses where the farm edits and submits again. A status not listed here sets no flags
        // and wires no buttons.
        int status = quarantineBean.getStatus();
        if (BreedReportsStatus.NO_LICENSE.getValue() == status) {//不发证
            setDataForNoLicense();
        } else if (BreedReportsStatus.REJECT.getValue() == status) {//已驳回
            setDataForReject();
            getStockInfo();
        } else if (BreedReportsStatus.DISAPPROVE.getValue() == status) {//不受理
            setDataForDisapprove();
        } else if (BreedReportsStatus.UNCOMMITTED.getValue() == status) {//未提交
            setDataForUncommitted();
            getStockInfo();
        } else if (BreedReportsStatus.STAY_APPROVE.getValue() == status) {//待受理
            setDataForStayApprove();
        } else if (BreedReportsStatus.SURVEYED.getValue() == status) {//已检疫
            setDataForSurveyed();
        } else if (BreedReportsStatus.STAY_LICENSE.getValue() == status) {//待发证
            setDataForStayLicense();
        } else if (BreedReportsStatus.HAS_VERIFY.getValue() == status) {//已核验
            setDataForHasVerify();
        } else if (BreedReportsStatus.HAS_LICENSE.getValue() == status) {//已发证
            setDataForHasLicense();
        }
    }

    /**
     * 设置不发证状态下的页面
     */
    private void setDataForNoLicense() {

    }

    /**
     * 设置开始核验后的页面
     */
    private void setDataForHasVerify() {

    }

    /**
     * 设置已发证状态下的页面
     */
    private void setDataForHasLicense() {

    }

    /**
     * 设置驳回状态下页面
     */
    private void setDataForReject() {
        // The farm gets the same editable form as a draft, with stations reloaded and the survey
        // section hidden. An officer who opens a rejected report is sent back by finish.
        if (isFarmer) {
            //养殖场部分
            loadStations();
            farmPartEnable = true;
            surveyContainer.setVisibility(View.GONE);
            mSubmitButton.setVisibility(VIEW_VISIBLE);
            mSaveButton.setVisibility(VIEW_VISIBLE);
            //绑定监听器
            setFarmPartClickListener();
        } else {
            finish();
        }
    }

    /**
     * 设置不受理状态下的页面
     */
    private void setDataForDisapprove() {
        // Only the spot survey block is hidden. No enable flag is set, so every row stays
        // read-only.
        spotSurveyContainer.setVisibility(View.GONE);
    }

    /**
     * 设置未提交状态下的页面
     */
    private void setDataForUncommitted() {
        if (isFarmer) {
            //养殖场部分
            loadStations();
            farmPartEnable = true;
            surveyContainer.setVisibility(View.GONE);
            mSubmitButton.setVisibility(VIEW_VISIBLE);
            mSaveButton.setVisibility(VIEW_VISIBLE);
            setFarmPartClickListener();
            // Replaces the submit listener that setFarmPartClickListener just set. Here the farm
            // checks run only for a report that already has an id, and a report with id 0 goes
            // straight to createQuarantineReport with STAY_APPROVE.
            mSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (quarantineBean == null) {
                        return;
                    }
                    fillQuarantineBeanForFarm();
                    if (quarantineBean.getId() != 0) {
                        if (!checkSubmitDataForFarm())
                            return;
                        updateQuarantineReport(BreedReportsStatus.STAY_APPROVE.getValue());
                    } else {
                        createQuarantineReport(BreedReportsStatus.STAY_APPROVE.getValue());
                    }
                }
            });
            // The draft save also replaces the earlier listener, with the same logic: update when
            // an id exists, otherwise create, targeting UNCOMMITTED.
            mSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (quarantineBean == null) {
                        return;
                    }
                    fillQuarantineBeanForFarm();
                    if (quarantineBean.getId() != 0) {
                        updateQuarantineReport(BreedReportsStatus.UNCOMMITTED.getValue());
                    } else {
                        createQuarantineReport(BreedReportsStatus.UNCOMMITTED.getValue());
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 设置待受理状态下的页面
     */
    private void setDataForStayApprove() {
        // The farm can only withdraw. The update to UNCOMMITTED keeps the ear tags, because
        // updateQuarantineReport clears them only when the loaded status is also UNCOMMITTED. The
        // success handler sees the loaded STAY_APPROVE status, shows the withdraw message and
        // closes.
        if (isFarmer) {
            surveyContainer.setVisibility(View.GONE);
            mSubmitButton.setVisibility(VIEW_VISIBLE);
            mSubmitButton.setText("撤回提交");
            mSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateQuarantineReport(BreedReportsStatus.UNCOMMITTED.getValue());
                }
            });
        } else {
            //受理部分
            accessPartEnable = true;
            spotSurveyContainer.setVisibility(View.GONE);
            LoginInfoBean loginInfoBean = ImApplication.loginInfoBean;
            if (loginInfoBean != null) {
                quarantineBean.setHandle_opinion("");
                quarantineBean.setSurvey_user_id(loginInfoBean.getUserId());
                quarantineBean.setSurvey_user_name(loginInfoBean.getRealName());
                quarantineBean.setSurvey_user_mobile(loginInfoBean.getMobile());
            } else {
                canNotGetInfo();
            }
            mSubmitButton.setVisibility(VIEW_VISIBLE);
            mSubmitButton.setText("受理");
            if(quarantineBean == null){return;}
            // Accepting moves the report to SURVEYED. A typed opinion is sent as entered. An empty
            // one is replaced by one of two fixed messages, chosen by toFarm.
            mSubmitButton.setOnClickListener(v ->{if ( TextUtils.isEmpty(colSurveyOpinion.getValue()) ) {
                    if(toFarm){
                        quarantineBean.setHandle_opinion("请等待官方兽医到场检疫");
                    }else {
                        quarantineBean.setHandle_opinion("请到动物检疫申报点接受检疫");
                    }
            }else{quarantineBean.setHandle_opinion(colSurveyOpinion.getValue());}updateQuarantineReport(BreedReportsStatus.SURVEYED.getValue());});


            mSaveButton.setVisibility(VIEW_VISIBLE);
            mSaveButton.setText("不受理");
            // Declining (DISAPPROVE) and rejecting (REJECT) both need a typed opinion and stop
            // with a toast without one. Only REJECT sends the report back to the farm's editable
            // form, through setDataForReject.
            mSaveButton.setOnClickListener(v -> {
                String handle_opinion = colSurveyOpinion.getValue();
                if (TextUtils.isEmpty(handle_opinion)) {
                    showToast("请输入处理意见");
                    return;
                }
                quarantineBean.setHandle_opinion(handle_opinion);
                updateQuarantineReport(BreedReportsStatus.DISAPPROVE.getValue());
            });
            mRefuseButton.setVisibility(VIEW_VISIBLE);
            mRefuseButton.setText("驳回");
            mRefuseButton.setOnClickListener(view -> {
                String handle_opinion = colSurveyOpinion.getValue();
                if (TextUtils.isEmpty(handle_opinion)) {
                    showToast("请输入处理意见");
                    return;
                }
                quarantineBean.setHandle_opinion(handle_opinion);
                updateQuarantineReport(BreedReportsStatus.REJECT.getValue());
            });
        }
    }

    /**
     * 设置已检疫状态下的页面
     */
    private void setDataForSurveyed() {
        // The farm sees the result without the spot survey block. The officer gets the survey and
        // inspection parts, and the certificate block stays hidden until STAY_LICENSE.
        if (isFarmer) {
            spotSurveyContainer.setVisibility(View.GONE);
        } else {
            //生成现场检疫输入
            surveyPartEnable = true;
            checkPartEnable = true;
            certContainer.setVisibility(View.GONE);
            mSubmitButton.setVisibility(VIEW_VISIBLE);
            mSubmitButton.setText("已检疫");
            mSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Photo URLs must be copied into the bean before checkSurveyData, because that
                    // method reads the bean and not the adapter. Passing the checks moves the
                    // report to STAY_LICENSE.
                    fillSurveyedData();
                    if (!checkSurveyData()) {
                        return;
                    }
                    updateQuarantineReport(BreedReportsStatus.STAY_LICENSE.getValue());
                }
            });
            colSurveyAddress.setOnClickListener(this);
            // The camera tile is added here, before setDataToView appends any stored photos, so
            // this tile comes first in the survey wall.
            PhotoItem photo = new PhotoItem();
            photo.setItemType(2);
            mSurveyPhotoAdapter.addData(photo);
            addSurveyComponentClickListeners();
            // The defaults go into the bean before setDataToView, which turns each code into its
            // label through the MapConstants maps.
            setDefaultValuesForSurveyed();
        }
    }

    private void fillSurveyedData() {
        // Rebuilds the bean's survey photo list from the current adapter items and drops the
        // camera tile, so photos deleted on the wall are left out.
        List<PhotoItem> list = mSurveyPhotoAdapter.getData();
        List<String> urlList = new ArrayList<>();
        for (PhotoItem item : list) {
            if (item.getItemType() == 1) {
                urlList.add(item.getUrl());
            }
        }
        quarantineBean.setSite_survey_photo_list(urlList);
    }

    private boolean checkSurveyData() {
        List<String> photos = quarantineBean.getSite_survey_photo_list();
        // The checks stop at the first failure, each with its own toast, in this order: location,
        // at least one photo, non-negative treatment counts, unqualified not above the total, then
        // a harmless treatment choice whenever the harmless count is positive. Example: quantity
        // 10 with 8 general and 4 harmless gives unqualified 12 and fails the total check.
        if (TextUtils.isEmpty(quarantineBean.getSurvey_address())) {
            showToast("请定位");
            return false;
        } else {
            if (photos == null || photos.size() == 0) {
                showToast("请上传图片");
                return false;
            }
            if (quarantineBean.getGeneral_treatment_quantity() < 0) {
                showToast("一般处理数量错误");
                return false;
            }
            if (quarantineBean.getHarmless_treatment_quantity() < 0) {
                showToast("无害化处理数量错误");
                return false;
            }
            if (quarantineBean.getUnqualified_quantity() > quarantineBean.getQuantity()) {
                showToast("不合格数大于总数");
                return false;
            }
            // setDefaultValuesForSurveyed sets harmless_treatment to 0, so any positive harmless
            // count makes the inspector pick a treatment before submitting.
            if (quarantineBean.getHarmless_treatment_quantity() > 0) {
                if (quarantineBean.getHarmless_treatment() == 0) {
                    showToast("请选择无害化处理方式");
                    return false;
                }
            }
        }
        return true;
    }

    private void addSurveyComponentClickListeners() {
        // Registers the inspection choice rows with onClick and keeps the derived counts in step
        // with the two treatment quantity fields.
        colIsEffective.setOnClickListener(this);
        colIsArchive.setOnClickListener(this);
        colHasEarTags.setOnClickListener(this);
        colIsEpidemic.setOnClickListener(this);
        colIsInEpidemic.setOnClickListener(this);
        colExamination.setOnClickListener(this);
        colLaboratoryTest.setOnClickListener(this);
        colTestResult.setOnClickListener(this);
        colGeneralTreatment.setOnClickListener(this);
        colHarmlessTreatment.setOnClickListener(this);
        colGeneralQuantity.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0. Both watchers recompute from the bean, so each uses the
                // other's last stored value. Example: quantity 50, general 3 and harmless 2 give
                // unqualified 5 and qualified 45. A treatment sum above the quantity yields a
                // negative qualified count.
                int quantity = 0;
                if (!TextUtils.isEmpty(s.toString())) {
                    quantity = Integer.valueOf(s.toString());
                }
                quarantineBean.setGeneral_treatment_quantity(quantity);
                int unqualifiedQuantity = quarantineBean.getGeneral_treatment_quantity() + quarantineBean.getHarmless_treatment_quantity();
                quarantineBean.setQualified_quantity(quarantineBean.getQuantity() - unqualifiedQuantity);
                quarantineBean.setUnqualified_quantity(unqualifiedQuantity);
                colQualifiedQuantity.setValue(quarantineBean.getQualified_quantity() + "");
                colUnqualifiedQuantity.setValue(quarantineBean.getUnqualified_quantity() + "");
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
                // Same arithmetic as the general quantity watcher, started from the harmless side.
                // The two must stay identical, or the shown counts would depend on which field was
                // edited last.
                String quantityStr = s.toString();
                int quantity = 0;
                if (!TextUtils.isEmpty(quantityStr)) {
                    quantity = Integer.valueOf(quantityStr);
                }
                quarantineBean.setHarmless_treatment_quantity(quantity);
                int unqualifiedQuantity = quarantineBean.getGeneral_treatment_quantity() + quarantineBean.getHarmless_treatment_quantity();
                quarantineBean.setQualified_quantity(quarantineBean.getQuantity() - unqualifiedQuantity);
                quarantineBean.setUnqualified_quantity(unqualifiedQuantity);
                colQualifiedQuantity.setValue(quarantineBean.getQualified_quantity() + "");
                colUnqualifiedQuantity.setValue(quarantineBean.getUnqualified_quantity() + "");
            }
        });
    }

    private void setDefaultValuesForSurveyed() {
        // Seeds every inspection choice and both treatment types with fixed codes, so each row
        // shows a preselected label. All of the quantity starts as qualified until a treatment
        // field changes it.
        quarantineBean.setIs_effective(1);
        quarantineBean.setIs_breeding_archive(1);
        quarantineBean.setHas_animal_identify(3);
        quarantineBean.setIs_epidemic(-4);
        quarantineBean.setIs_in_epidemic(-1);
        quarantineBean.setExamination(5);
        quarantineBean.setLaboratory_test(-2);
        quarantineBean.setTest_result(5);

        quarantineBean.setGeneral_treatment(3);
        quarantineBean.setHarmless_treatment(0);

        quarantineBean.setQualified_quantity(quarantineBean.getQuantity());
    }

    private void setDataForStayLicense() {
        // Only the officer side is editable here. The issuing vet's fields come from the login. If
        // login info is missing, a toast is shown and the method returns before any issue buttons
        // or camera tile are set up.
        if (isFarmer) {
            certContainer.setVisibility(View.GONE);
        } else {
            //合格证显示可操作
            certPartEnable = true;
            LoginInfoBean loginInfoBean = ImApplication.getLoginInfo();
            if (loginInfoBean == null) {
                showToast("用户信息获取失败");
                return;
            }
            long loginInfoUserId = loginInfoBean.getUserId();
            String realName = loginInfoBean.getRealName();
            String mobile = loginInfoBean.getMobile();
            //发证兽医信息
            quarantineBean.setVet_user_id(loginInfoUserId);
            quarantineBean.setVet_user_name(realName);
            quarantineBean.setVet_user_mobile(mobile);
            mSubmitButton.setVisibility(VIEW_VISIBLE);
            mSubmitButton.setText("发证");
            // Issuing needs a filled certificate and targets HAS_LICENSE. Refusing targets
            // NO_LICENSE and sends the bean as it stands, with no checks. After either succeeds,
            // updateQuarantineReport may open a harmless-treatment record named in the response.
            mSubmitButton.setOnClickListener(view -> {
                fillStayLicenseData();
                if(!checkStayLicenseData()){return;}
                updateQuarantineReport(BreedReportsStatus.HAS_LICENSE.getValue());
            });
            mSaveButton.setVisibility(VIEW_VISIBLE);
            mSaveButton.setText("不发证");
            mSaveButton.setOnClickListener(view -> updateQuarantineReport(BreedReportsStatus.NO_LICENSE.getValue()));

            // The certificate wall gets its camera tile only in this status, so certificate photos
            // can only be taken here.
            PhotoItem photo = new PhotoItem();
            photo.setItemType(2);
            mCertAdapter.addData(photo);
        }
    }

    private boolean checkStayLicenseData() {
        String certNumber = quarantineBean.getQuarantine_cert_number();
        // The certificate number must be exactly 10 characters, of any kind. For example, a
        // 9-character entry shows the number error. At least one certificate photo is also
        // required.
        if (TextUtils.isEmpty(certNumber) || certNumber.length() != 10) {
            showToast("合格证编号错误");
            return false;
        }
        List<String> certPhotos = quarantineBean.getQuarantine_cert_photo_list();
        if (certPhotos == null || certPhotos.size() == 0) {
            showToast("请给检疫证拍照");
            return false;
        }
        return true;
    }

    private void fillStayLicenseData() {
        // Copies the typed certificate number and the real photo URLs into the bean. This must run
        // before checkStayLicenseData, which only reads the bean.
        String quarantineCertNumber = colCertNumber.getValue();
        quarantineBean.setQuarantine_cert_number(quarantineCertNumber);
        List<PhotoItem> list = mCertAdapter.getData();
        List<String> urlList = new ArrayList<>();
        for (PhotoItem item : list) {
            if (item.getItemType() == 1) {
                urlList.add(item.getUrl());
            }
        }
        quarantineBean.setQuarantine_cert_photo_list(urlList);
    }

    private void setDataToView() {
        // Copies the bean into every row and applies the enable flags, so the status handler must
        // have run first. With a null bean the rows are skipped, but the ID card suggestions below
        // are still set up.
        if (quarantineBean != null) {
            // The number row is made visible for any non-null number. Reports without a number
            // keep the row's layout visibility.
            if (quarantineBean.getNumber() != null || !TextUtils.isEmpty(quarantineBean.getNumber())) {
                colNumber.setVisibility(VIEW_VISIBLE);
                setTextColValue(colNumber, quarantineBean.getNumber());
            }
            setTextColValue(colUserName, quarantineBean.getUser_name());
            setTextColValue(colUserMobile, quarantineBean.getUser_mobile());
            setTextColSelectValue(colSourceName, quarantineBean.getFarm_name());
            setTextColValue(colFarmAddress, quarantineBean.getFarm_address());
            setTextColValue(colOwnerName, quarantineBean.getOwner(), farmPartEnable);
            setTextColValue(colOwnerMobile, quarantineBean.getOwner_mobile(), farmPartEnable);
            setTextColValue(colOwnerIdCard, quarantineBean.getIdentity_card(), farmPartEnable);
            // Carry days always shows a number, so a new draft displays 0.
            setTextColValue(colCarryDays, quarantineBean.getCarry_days() + "", farmPartEnable);
            setTextColValue(colCarrierMan, quarantineBean.getCarrier(), farmPartEnable);
            setTextColValue(colCarrierPhone, quarantineBean.getCarrier_phone(), farmPartEnable);
            setTextColValue(colUnit, MapConstants.getUnitValue(quarantineBean.getUnit()));
            //合并数量显示
            setTextColValue(colQuantityInput, quarantineBean.getQuantity() + "", farmPartEnable);
            setTextColSelectValue(colQuantitySelect, quarantineBean.getQuantity() + "", true);
            if ((farmPartEnable && hasFromStables) || (quarantineBean.getFrom_stables() != null && quarantineBean.getFrom_stables().size() != 0)) {
                //有关联出栏
                colQuantityInput.setVisibility(VIEW_GONE);
            } else {
                colQuantitySelect.setVisibility(VIEW_GONE);
            }
            setTextColValue(colDeliverAddress, quarantineBean.getDeliver_address(), farmPartEnable);
            // The detail address is stored under the "butcher" key of the receive address map.
            // Read-only pages hide its row and append it to the area text instead. Editable pages
            // show the row for non-local destinations.
            if (!farmPartEnable) {
                colAreaDetails.setVisibility(VIEW_GONE);
            } else {
                if (quarantineBean.getIs_to_local() != 1) {//非本地的
                    colAreaDetails.setVisibility(VIEW_VISIBLE);
                }
                setTextColValue(colAreaDetails, quarantineBean.getReceive_address_map() == null ? "" : quarantineBean.getReceive_address_map().get("butcher"), farmPartEnable);
            }
            setTextColValue(colTransportNumber, quarantineBean.getTransport_number(), farmPartEnable);
            setTextColValue(colDisinfection, quarantineBean.getDisinfection(), farmPartEnable);
            setTextColValue(colWildFeedNumber, quarantineBean.getWild_animal_breed_licence(), farmPartEnable);
            setTextColValue(colCaptureNumber, quarantineBean.getWild_animal_capture_licence(), farmPartEnable);
            setTextColValue(colSurveyOpinion, quarantineBean.getHandle_opinion(), accessPartEnable);
            setTextColValue(colSurveyUserName, quarantineBean.getSurvey_user_name());
            setTextColValue(colSurveyUserMobile, quarantineBean.getSurvey_user_mobile());
            //检疫信息
            setTextColValue(colGeneralQuantity, quarantineBean.getGeneral_treatment_quantity() + "", checkPartEnable);
            //合格证信息
            setTextColValue(colCertNumber, quarantineBean.getQuarantine_cert_number(), certPartEnable);
            setTextColValue(colHarmlessQuantity, quarantineBean.getHarmless_treatment_quantity() + "", checkPartEnable);

            //养殖场申报调运
            setTextColSelectValue(colDate, DateUtil.getYYYY_MM_DD(quarantineBean.getDate()), farmPartEnable);
            setTextColSelectValue(colApplyStation, TextUtils.isEmpty(quarantineBean.getApply_station_name()) ? "请选择" : quarantineBean.getApply_station_name(), farmPartEnable);
            setTextColSelectValue(colCertStation, TextUtils.isEmpty(quarantineBean.getCertificate_station_name()) ? "请选择" : quarantineBean.getCertificate_station_name(), farmPartEnable);
            setTextColSelectValue(colFirstType, quarantineBean.getAnimal_type_name());
            setTextColSelectValue(colSecondType, quarantineBean.getAnimal_second_type_name());
            setTextColSelectValue(colThirdType, quarantineBean.getAnimal_third_type_name(), farmPartEnable);
            setTextColSelectValue(colDeliverDate, DateUtil.getYYYY_MM_DD(quarantineBean.getDeliver_at()), farmPartEnable);
            setTextColSelectValue(colButchery, quarantineBean.getButcher_farm_name(), farmPartEnable);
            setTextColSelectValue(colIsLocal, MapConstants.getIsToLocalMap().get(quarantineBean.getIs_to_local()), farmPartEnable);
            // The area text joins province, city and region and leaves out any missing part. For
            // example, a map holding only a province and a region shows those two names run
            // together. Without a map, the row stays visible only while editing, so the farm can
            // still pick a destination.
            String area = "请选择";
            if (quarantineBean.getReceive_address_map() != null) {
                String province = quarantineBean.getReceive_address_map().get("province");
                String city = quarantineBean.getReceive_address_map().get("city");
                String region = quarantineBean.getReceive_address_map().get("region");
                area = "" + (province == null ? "" : province) + (city == null ? "" : city) + (region == null ? "" : region);
                if (!farmPartEnable) {
                    String butcher = quarantineBean.getReceive_address_map().get("butcher");
                    area += butcher == null ? "" : butcher;
                }
                colArea.setVisibility(VIEW_VISIBLE);
            } else if (!farmPartEnable) {
                colArea.setVisibility(VIEW_GONE);
            }
            // On read-only pages a butcher id of 0 means no slaughterhouse was chosen, so that row
            // is hidden.
            if (!farmPartEnable) {
                if (quarantineBean.getButcher_farm_id() == 0) {
                    colButchery.setVisibility(VIEW_GONE);
                }
            }
            setTextColSelectValue(colArea, area, farmPartEnable);
            setTextColSelectValue(colReceiveDate, DateUtil.getYYYY_MM_DD(quarantineBean.getReceive_at()), farmPartEnable);
            setTextColSelectValue(colUseWay, MapConstants.getPurposeTypeMap().get(quarantineBean.getPurpose_type()), farmPartEnable);
            setTextColSelectValue(colTransportWay, MapConstants.getTransportMap().get(quarantineBean.getTransportation()), farmPartEnable);
            setTextColSelectValue(colAnimalSource, MapConstants.getAnimalSourceMap().get(quarantineBean.getAnimal_source()), farmPartEnable);
            // The ear tag row shows how many tags there are, not the tags. It is always enabled so
            // the tag list can still be opened.
            setTextColSelectValue(colEarNumber, quarantineBean.getEar_tag_numbers() != null ? quarantineBean.getEar_tag_numbers().size() + "" : "0", true);

            setTextColSelectValue(colSurveyAddress, quarantineBean.getSurvey_address(), surveyPartEnable);
            setTextColSelectValue(colIsEffective, MapConstants.getYesOrNo().get(quarantineBean.getIs_effective()), checkPartEnable);
            setTextColSelectValue(colIsArchive, MapConstants.getYesOrNo().get(quarantineBean.getIs_breeding_archive()), checkPartEnable);
            setTextColSelectValue(colHasEarTags, MapConstants.getMatchOrNot().get(quarantineBean.getHas_animal_identify()), checkPartEnable);
            setTextColSelectValue(colIsEpidemic, MapConstants.getHasOrNot().get(quarantineBean.getIs_epidemic()), checkPartEnable);
            setTextColSelectValue(colIsInEpidemic, MapConstants.getYesOrNo().get(quarantineBean.getIs_in_epidemic()), checkPartEnable);
            setTextColSelectValue(colExamination, MapConstants.getQualifiedOrNot().get(quarantineBean.getExamination()), checkPartEnable);
            setTextColSelectValue(colLaboratoryTest, MapConstants.getNeedOrNot().get(quarantineBean.getLaboratory_test()), checkPartEnable);
            setTextColSelectValue(colTestResult, MapConstants.getQualifiedOrNot().get(quarantineBean.getTest_result()), checkPartEnable);
            setTextColSelectValue(colQualifiedQuantity, quarantineBean.getQualified_quantity() + "");
            setTextColSelectValue(colUnqualifiedQuantity, quarantineBean.getUnqualified_quantity() + "");
            setTextColSelectValue(colGeneralTreatment, MapConstants.getGeneralTreatmentMap().get(quarantineBean.getGeneral_treatment()), checkPartEnable);
            setTextColSelectValue(colHarmlessTreatment, MapConstants.getHarmlessTreatmentType().get(quarantineBean.getHarmless_treatment()), checkPartEnable);
            setTextColSelectValue(colHarmlessNumber, quarantineBean.getHarmless_number());
            setTextColSelectValue(colVetName, quarantineBean.getVet_user_name());

            // Stored photos become type 1 items, appended after whatever the status handler
            // already put in the adapter, such as the camera tile.
            List<String> surveyPhotos = quarantineBean.getSite_survey_photo_list();
            if (surveyPhotos != null && surveyPhotos.size() > 0) {
                List<PhotoItem> list = new ArrayList<>();
                for (String url : surveyPhotos) {
                    PhotoItem photo = new PhotoItem();
                    photo.setUrl(url);
                    photo.setItemType(1);
                    list.add(photo);
                }
                mSurveyPhotoAdapter.addData(list);
            }
            List<String> certPhotos = quarantineBean.getQuarantine_cert_photo_list();
            if (certPhotos != null && certPhotos.size() > 0) {
                List<PhotoItem> list = new ArrayList<>();
                for (String url : certPhotos) {
                    PhotoItem item = new PhotoItem();
                    item.setUrl(url);
                    item.setItemType(1);
                    list.add(item);
                }
                mCertAdapter.addData(list);
            }

        }
        // ID card suggestions are offered only while the farm part is editable. The stored set
        // comes from the "idCards" preference as JSON. When nothing is stored, no watcher is
        // registered and idCards stays an empty set, so saveIdCards can still start one.
        if (farmPartEnable) {
            mSaveMode = new LoginModelImp();
            idCards = new HashSet<>();
            String idCardStr = new PreferencesUtil(ImApplication.mAppContext).get("idCards");
            if (!TextUtils.isEmpty(idCardStr)) {
                idCards = GsonUtil.json2Obj(idCardStr, HashSet.class);
                colOwnerIdCard.setOnTextChangeListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // A stored number matches if it contains the typed text, so empty text
                        // matches all of them. At least one match opens the popup, and no match
                        // closes any open one.
                        String str = s.toString();
                        List<String> list = new ArrayList<>();
                        for (String item : idCards) {
                            if (item.contains(str)) {
                                list.add(item);
                            }
                        }
                        if (list.size() > 0) {
                            showPickWindow(list);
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
     * These helpers clear the row to an empty string for a null or empty value. The three-argument
     * forms also set whether the row can be edited.
     */
    private void setTextColValue(TextColLayout col, String value) {
        if (!TextUtils.isEmpty(value)) {
            col.setValue(value);
        } else {
            col.setValue("");
        }
    }

    private void setTextColValue(TextColLayout col, String value, boolean enable) {
        if (!TextUtils.isEmpty(value)) {
            col.setValue(value);
        } else {
            col.setValue("");
        }
        col.setEnable(enable);
    }

    private void setTextColSelectValue(TextColForSelectLayout col, String value) {
        if (!TextUtils.isEmpty(value)) {
            col.setValue(value);
        } else {
            col.setValue("");
        }
    }

    private void setTextColSelectValue(TextColForSelectLayout col, String value, boolean enable) {
        if (!TextUtils.isEmpty(value)) {
            col.setValue(value);
        } else {
            col.setValue("");
        }
        col.setEnable(enable);
    }

    private void initAddData() {
        // Builds a new draft from the logged-in farm and user. loadStations runs after the bean
        // exists because its callbacks write default stations into the bean.
        quarantineBean = new QuarantineBean();
        loadStations();
        farmPartEnable = true;
        mSaveButton.setVisibility(VIEW_VISIBLE);
        mSubmitButton.setVisibility(VIEW_VISIBLE);
        surveyContainer.setVisibility(VIEW_GONE);
        BreedManagerBean farm = ImApplication.breedManagerBean;
        LoginInfoBean user = ImApplication.getLoginInfo();
        // Without a farm or a user, canNotGetInfo closes the screen. The default values and the
        // farm click listeners are set only when both exist.
        if (farm != null && user != null) {
            quarantineBean.setFarm_id(farm.getFarmsId());
            quarantineBean.setFarm_name(farm.getFarmsName());
            quarantineBean.setIs_scale(1);
            quarantineBean.setFarm_address(farm.getAddress());
            quarantineBean.setFarm_town("" + farm.getTownId());
            quarantineBean.setDate(new Date().getTime());
            quarantineBean.setUser_id(user.getUserId());
            quarantineBean.setUser_name(user.getRealName());
            quarantineBean.setUser_mobile(user.getMobile());
            quarantineBean.setAnimal_type(farm.getAnimalOneType());//一级产品类型
            quarantineBean.setAnimal_type_name(farm.getAnimalOneName());
            quarantineBean.setAnimal_second_type(farm.getAnimalTwoType());//二级产品类型
            quarantineBean.setAnimal_second_type_name(farm.getAnimalTwoName());
            //设置三级产品类型
            if (!TextUtils.isEmpty(farm.getAnimalTwoName())) {
                List<OptionItem> list = MapConstants.getProductTypeGroup(farm.getAnimalTwoType());
                if (list != null) {
                    int typeId = Integer.parseInt(list.get(0).getType());
                    String typeName = MapConstants.getAnimalThirdMap().get(typeId);
                    quarantineBean.setAnimal_third_type(typeId);
                    quarantineBean.setAnimal_third_type_name(typeName);
                }
            }
            quarantineBean.setUnit(MapConstants.getAnimalToUnit(farm.getAnimalTwoType()));
            quarantineBean.setDeliver_at(new Date().getTime());
            quarantineBean.setDeliver_address(farm.getAddress());
            // The butcher name holds the prompt text so the row shows it until a slaughterhouse is
            // picked. The butcher id is not set here.
            quarantineBean.setButcher_farm_name("请选择");
            // Code 1 is the local mode, the same code onActivityResult uses to show the
            // slaughterhouse row instead of the area rows.
            quarantineBean.setIs_to_local(1);//默认本地
            quarantineBean.setTransportation(1);
            quarantineBean.setReceive_at(new Date().getTime());
            quarantineBean.setAnimal_source(10);
            quarantineBean.setPurpose_type(20);
            setFarmPartClickListener();
        } else {
            canNotGetInfo();
        }
    }

    private void canNotGetInfo() {
        // Shared exit for missing farm, user or type data. It closes the screen, so no caller
        // continues in a useful way after it.
        showToast("Can not get farm or user info!");
        finishActivity();
    }

    private void setFarmPartClickListener() {
        // Wires every farm-editable row to onClick and the two buttons to submit and draft save.
        // Callers that need different button behaviour, such as setDataForUncommitted, set their
        // own listeners after this call.
        colDate.setOnClickListener(this);
        colApplyStation.setOnClickListener(this);
        colCertStation.setOnClickListener(this);
        colThirdType.setOnClickListener(this);
        colQuantitySelect.setOnClickListener(this);
        colDeliverDate.setOnClickListener(this);
        colReceiveDate.setOnClickListener(this);
        colButchery.setOnClickListener(this);
        colIsLocal.setOnClickListener(this);
        colArea.setOnClickListener(this);
        colUseWay.setOnClickListener(this);
        colTransportWay.setOnClickListener(this);
        colAnimalSource.setOnClickListener(this);
        colEarNumber.setOnClickListener(this);
        colSourceName.setOnClickListener(this);
        // Submit runs every farm check first. It then updates a report that has an id, or creates
        // one that does not, targeting STAY_APPROVE.
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quarantineBean == null) {
                    return;
                }
                fillQuarantineBeanForFarm();
                if (!checkSubmitDataForFarm()) {
                    return;
                }
                if (quarantineBean.getId() != 0) {
                    updateQuarantineReport(BreedReportsStatus.STAY_APPROVE.getValue());
                } else {
                    createQuarantineReport(BreedReportsStatus.STAY_APPROVE.getValue());
                }
            }
        });
        // The draft save skips all checks. After the first create, createQuarantineReport stores
        // the returned id, so later saves take the update path instead of creating a second
        // report.
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quarantineBean == null) {
                    return;
                }
                fillQuarantineBeanForFarm();
                if (quarantineBean.getId() != 0) {
                    updateQuarantineReport(BreedReportsStatus.UNCOMMITTED.getValue());
                } else {
                    createQuarantineReport(BreedReportsStatus.UNCOMMITTED.getValue());
                }
            }
        });
    }

    private void fillQuarantineBeanForFarm() {
        // Copies the free-text fields into the bean before a save or a check. Choice fields are
        // already in the bean from onActivityResult.
        String ownerName = colOwnerName.getValue();
        String ownerMobile = colOwnerMobile.getValue();
        String ownerIdCard = colOwnerIdCard.getValue();
        String transNumber = colTransportNumber.getValue();
        String deliverAddress = colDeliverAddress.getValue();
        String disinfection = colDisinfection.getValue();
        String wildFeed = colWildFeedNumber.getValue();
        String wildCapture = colCaptureNumber.getValue();
        String areaAddress = colAreaDetails.getValue();
        String carryDays = colCarryDays.getValue();
        String carrierMan = colCarrierMan.getValue();
        String carrierPhone = colCarrierPhone.getValue();
        // Empty carry days becomes 0, which checkSubmitDataForFarm rejects.
        quarantineBean.setCarry_days(TextUtils.isEmpty(carryDays) ? 0 : Integer.valueOf(carryDays));
        quarantineBean.setCarrier(carrierMan);
        quarantineBean.setCarrier_phone(carrierPhone);
        quarantineBean.setOwner(ownerName);
        quarantineBean.setOwner_mobile(ownerMobile);
        quarantineBean.setIdentity_card(ownerIdCard);
        quarantineBean.setTransport_number(transNumber);
        quarantineBean.setDisinfection(disinfection);
        quarantineBean.setWild_animal_breed_licence(wildFeed);
        quarantineBean.setWild_animal_capture_licence(wildCapture);
        quarantineBean.setDeliver_address(deliverAddress);
        // Quantity is read from the input only while that row is visible. While the stable row
        // shows, the value set by the QUANTITY result is kept.
        if (colQuantityInput.getVisibility() == VIEW_VISIBLE) {
            String quantityStr = colQuantityInput.getValue();
            quarantineBean.setQuantity(TextUtils.isEmpty(quantityStr) ? 0 : Integer.valueOf(quantityStr));
        }
        // The detail address is written into the map under "butcher". With empty text, the key is
        // cleared only if a map exists, so a local destination with no map stays without one.
        if (!TextUtils.isEmpty(areaAddress)) {
            if (quarantineBean.getReceive_address_map() == null)
                quarantineBean.setReceive_address_map(new HashMap<>());
            quarantineBean.getReceive_address_map().put("butcher", areaAddress);
        } else {
            if (quarantineBean.getReceive_address_map() != null)
                quarantineBean.getReceive_address_map().put("butcher", "");
        }
    }

    @Override
    public void onClick(View v) {
        // One AreaChooseActivity intent serves every generic picker. Each case adds SELECT_TAG, a
        // title and its own request code, so onActivityResult can tell the answers apart. Cases
        // that use their own screens build separate intents.
        Intent intent = new Intent(this, AreaChooseActivity.class);
        switch (v.getId()) {
            case COL_APPLY_STATION_ID://申报站
                // The station and slaughterhouse pickers open only when their lists, filled by the
                // load callbacks, have entries. Otherwise the click does nothing.
                if (mApplyStations.size() > 0) {
                    intent.putExtra(SELECT_TAG, (Serializable) mApplyStations);
                    intent.putExtra("title", "申报点选择");
                    startActivityForResult(intent, APPLY_STATION);
                }
                break;
            case COL_CERT_STATION_ID://发证点
                if (mCertStations.size() > 0) {
                    intent.putExtra(SELECT_TAG, (Serializable) mCertStations);
                    intent.putExtra("title", "发证点选择");
                    startActivityForResult(intent, CERT_STATION);
                }
                break;
            case COL_THIRD_TYPE_ID://品种
                int secondType = quarantineBean.getAnimal_second_type();
                // Without a second type there is no variety group to choose from, so the screen
                // closes.
                if (secondType != 0) {
                    List<OptionItem> listThird = MapConstants.getProductTypeGroup(secondType);
                    if (listThird.size() > 0) {
                        intent.putExtra(SELECT_TAG, (Serializable) listThird);
                        intent.putExtra("title", "品种选择");
                        startActivityForResult(intent, THIRD_TYPE);
                    }
                } else {
                    canNotGetInfo();
                }
                break;
            case COL_DATE_ID:
                // The picker's month m is 0-based. It is shown as m + 1 and passed unchanged to
                // the Date constructor, whose year counts from 1900, which gives local midnight of
                // the chosen day. Days after today cannot be chosen.
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        setTextColSelectValue(colDate, y + "-" + (m + 1) + "-" + d);
                        quarantineBean.setDate(new Date(y - 1900, m, d, 0, 0, 0).getTime());
                    }
                }, year, month, day);
                dialog.getDatePicker().setMaxDate(new Date().getTime());//最大时间为今天
                dialog.show();
                break;
            case COL_DELIVER_DATE_ID:
                // Same handling as the declaration date, applied to the departure time.
                int deliverYear = calendar.get(Calendar.YEAR);
                int deliverMonth = calendar.get(Calendar.MONTH);
                int deliverDay = calendar.get(Calendar.DATE);
                DatePickerDialog deliverDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        setTextColSelectValue(colDeliverDate, y + "-" + (m + 1) + "-" + d);
                        quarantineBean.setDeliver_at(new Date(y - 1900, m, d, 0, 0, 0).getTime());
                    }
                }, deliverYear, deliverMonth, deliverDay);
                deliverDialog.getDatePicker().setMaxDate(new Date().getTime());//最大时间为今天
                deliverDialog.show();
                break;
            case COL_BUTCHERY_ID:
                if (mButcheries.size() > 0) {
                    intent.putExtra(SELECT_TAG, (Serializable) mButcheries);
                    intent.putExtra("title", "屠宰场选择");
                    startActivityForResult(intent, BUTCHER);
                }
                break;
            case COL_QUANTITY_SELECT_ID://引用出栏
                // The stable picker gets the current stables and farmPartEnable, so read-only
                // statuses open it for viewing only.
                Intent quantityIntent = new Intent(this, StableAndQuantitySelectActivity.class);
                List<StableAndQuantityBean> fromStables = quarantineBean.getFrom_stables();
                if (fromStables != null) {
                    quantityIntent.putExtra("initStables", (Serializable) fromStables);
                }
                quantityIntent.putExtra("enable", farmPartEnable);
                startActivityForResult(quantityIntent, QUANTITY);
                break;
            case COL_IS_LOCAL_ID://本地/外地
                intent.putExtra(SELECT_TAG, (Serializable) MapConstants.getIsToLocalList());
                intent.putExtra("title", "本省/外省");
                startActivityForResult(intent, IS_LOCAL);
                break;
            case COL_AREA_ID://地区（本地/外地）
                // The region picker is told whether the destination is local, and its answer is
                // handled under AREA.
                Intent areaIntent = new Intent(this, PrefectureChooseActivity.class);
                areaIntent.putExtra("isToLocal", quarantineBean.getIs_to_local());
                startActivityForResult(areaIntent, AREA);
                break;
            case COL_RECEIVE_DATE_ID://接收日期
                // Same date handling as the declaration date, applied to the receive date.
                int receiveYear = calendar.get(Calendar.YEAR);
                int receiveMonth = calendar.get(Calendar.MONTH);
                int receiveDay = calendar.get(Calendar.DATE);
                DatePickerDialog receiveDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        setTextColSelectValue(colReceiveDate, y + "-" + (m + 1) + "-" + d);
                        quarantineBean.setReceive_at(new Date(y - 1900, m, d, 0, 0, 0).getTime());
                    }
                }, receiveYear, receiveMonth, receiveDay);
                receiveDialog.getDatePicker().setMaxDate(new Date().getTime());//最大时间为今天
                receiveDialog.show();
                break;
            case COL_USE_WAY_ID://用途选择
                List<OptionItem> purposeList = MapConstants.getPurposeTypeList();
                intent.putExtra("title", "用途选择");
                intent.putExtra(SELECT_TAG, (Serializable) purposeList);
                startActivityForResult(intent, USE_WAY);
                break;
            case COL_TRANSPORT_WAY_ID://运输方式选择
                intent.putExtra(SELECT_TAG, (Serializable) MapConstants.getTransportList());
                intent.putExtra("title", "运输方式选择");
                startActivityForResult(intent, TRANSPORT);
                break;
            case COL_SOURCE_ID://动物来源选择
                List<OptionItem> souceList = MapConstants.getAnimalSourceList();
                intent.putExtra("title", "来源选择");
                intent.putExtra(SELECT_TAG, (Serializable) souceList);
                startActivityForResult(intent, ANIMAL_SOURCE);
                break;
            case COL_EARS_ID://耳标数量
                // Ear tags apply only to second types 101, 102 and 103. Outside REJECT and
                // UNCOMMITTED the tags are only shown. In those two statuses the picker gets the
                // current tags and the quantity its selection should match.
                int secondTypeId = quarantineBean.getAnimal_second_type();
                if (secondTypeId == 101
                        || secondTypeId == 102
                        || secondTypeId == 103) {
                    int status = quarantineBean.getStatus();
                    List<String> earNumbers = quarantineBean.getEar_tag_numbers();
                    if (BreedReportsStatus.REJECT.getValue() != status
                            && BreedReportsStatus.UNCOMMITTED.getValue() != status) {
                        Intent earIntent = new Intent(this, EarTagsShowActivity.class);
                        earIntent.putExtra("earMarks", (Serializable) earNumbers);
                        startActivity(earIntent);
                    } else {
                        Intent intent1 = new Intent(this, EarTagsSelectActivity.class);
                        if (earNumbers != null && earNumbers.size() > 0) {
                            intent1.putExtra("selectedMarks", (Serializable) earNumbers);
                        }
                        int quantity = quarantineBean.getQuantity();
                        if (!hasFromStables) {//如果有引用出栏则不管有没有数量都根据出栏数量来
                            // Without stables, the quantity typed so far is sent even if it has
                            // not been saved. Text that fails to parse leaves the bean's quantity
                            // in place.
                            String quantityStr = colQuantityInput.getValue();
                            if (!TextUtils.isEmpty(quantityStr)) {
                                try {
                                    quantity = Integer.valueOf(quantityStr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        intent1.putExtra("quantity", quantity);
                        startActivityForResult(intent1, EAR_TAGS);
                    }
                }
                break;
            case COL_SURVEY_ADDRESS_ID://定位
                // The location result fills the survey address and coordinates. checkSurveyData
                // requires the address.
                Intent locationIntent = new Intent(this, LocationMapActivity.class);
                startActivityForResult(locationIntent, LOCATION);
                break;
            case COL_IS_EFFECTIVE_ID:
                // The inspection pickers reuse the shared MapConstants option lists.
                // onActivityResult stores each answer as its parsed type code.
                List<OptionItem> listEffective = MapConstants.getYesOrNoList();
                intent.putExtra("title", "经强制免疫并在有效期内");
                intent.putExtra(SELECT_TAG, (Serializable) listEffective);
                startActivityForResult(intent, IS_EFFECTIVE);
                break;
            case COL_IS_ARCHIVE_ID:
                List<OptionItem> listArchive = MapConstants.getYesOrNoList();
                intent.putExtra("title", "养殖档案是否符合规定");
                intent.putExtra(SELECT_TAG, (Serializable) listArchive);
                startActivityForResult(intent, IS_ARCHIVE);
                break;
            case COL_HAS_ID_ID:
                List<OptionItem> listIds = MapConstants.getMatchOrNotList();
                intent.putExtra("title", "畜禽标识是否符合规定");
                intent.putExtra(SELECT_TAG, (Serializable) listIds);
                startActivityForResult(intent, HAS_ID);
                break;
            case COL_IS_IN_EPIDEMIC_ID:
                List<OptionItem> listInEpidemic = MapConstants.getYesOrNoList();
                intent.putExtra("title", "是否疫区");
                intent.putExtra(SELECT_TAG, (Serializable) listInEpidemic);
                startActivityForResult(intent, IS_IN_EPIDEMIC);
                break;
            case COL_IS_EPIDEMIC_ID:
                List<OptionItem> listEpidemic = MapConstants.getHasOrNotList();
                intent.putExtra("title", "养殖场疫情（六个月内）");
                intent.putExtra(SELECT_TAG, (Serializable) listEpidemic);
                startActivityForResult(intent, IS_EPIDEMIC);
                break;
            case COL_EXAMINATION_ID:
                List<OptionItem> listExamination = MapConstants.getQualifiedOrNotList();
                intent.putExtra("title", "临床检查");
                intent.putExtra(SELECT_TAG, (Serializable) listExamination);
                startActivityForResult(intent, EXAMINATION);
                break;
            case COL_LABORATORY_TEST_ID:
                List<OptionItem> listLabTest = MapConstants.getNeedOrNotList();
                intent.putExtra("title", "临床检查");
                intent.putExtra(SELECT_TAG, (Serializable) listLabTest);
                startActivityForResult(intent, LABORATORY_TEST);
                break;
            case COL_TEST_RESULT_ID:
                List<OptionItem> listTestResult = MapConstants.getQualifiedOrNotList();
                intent.putExtra("title", "临床检查");
                intent.putExtra(SELECT_TAG, (Serializable) listTestResult);
                startActivityForResult(intent, TEST_RESULT);
                break;
            case COL_GENERAL_TREATMENT_ID:
                List<OptionItem> listGeneralTreatment = MapConstants.getGeneralTreatmentList();
                intent.putExtra("title", "一般处理");
                intent.putExtra(SELECT_TAG, (Serializable) listGeneralTreatment);
                startActivityForResult(intent, GENERAL_TREATMENT);
                break;
            case COL_HARMLESS_TREATMENT_ID:
                List<OptionItem> listHarmless = MapConstants.getHarmlessesTypeList();
                intent.putExtra("title", "无害化处理");
                intent.putExtra(SELECT_TAG, (Serializable) listHarmless);
                startActivityForResult(intent, HARMLESS_TREATMENT);
                break;
            case R.id.quarantine_source_name://来源养殖场
                // This case is reached after setFarmPartClickListener has made this activity the
                // source row's listener.
                RetailFarmChooseActivity.actionStart(this, quarantineBean.getSources(), farmPartEnable, FARM_SOURCE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing. Each generic answer is an OptionItem: its type string
        // is parsed into the bean's code and its name is shown. A missing item ends the handling.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case APPLY_STATION:
                OptionItem applyItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (applyItem == null) {
                    return;
                }
                quarantineBean.setApply_station_id(Integer.parseInt(applyItem.getType()));
                quarantineBean.setApply_station_name(applyItem.getName());
                setTextColSelectValue(colApplyStation, quarantineBean.getApply_station_name());
                break;
            case CERT_STATION:
                OptionItem certItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (certItem == null) {
                    return;
                }
                quarantineBean.setCertificate_station_id(Integer.parseInt(certItem.getType()));
                quarantineBean.setCertificate_station_name(certItem.getName());
                setTextColSelectValue(colCertStation, quarantineBean.getCertificate_station_name());
                break;
            case THIRD_TYPE:
                OptionItem thirdItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (thirdItem == null) {
                    return;
                }
                quarantineBean.setAnimal_third_type(Integer.parseInt(thirdItem.getType()));
                quarantineBean.setAnimal_third_type_name(thirdItem.getName());
                setTextColSelectValue(colThirdType, quarantineBean.getAnimal_third_type_name());
                break;
            case BUTCHER:
                OptionItem butcherOption = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (butcherOption == null) {
                    return;
                }
                quarantineBean.setButcher_farm_id(Long.valueOf(butcherOption.getType()));
                quarantineBean.setButcher_farm_name(butcherOption.getName());
                setTextColSelectValue(colButchery, quarantineBean.getButcher_farm_name());
                break;
            case IS_LOCAL:
                OptionItem localItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (localItem == null) {
                    return;
                }
                quarantineBean.setIs_to_local(Integer.valueOf(localItem.getType()));
                setTextColSelectValue(colIsLocal, localItem.getName());
                // Switching between local and non-local clears every destination value, both the
                // slaughterhouse choice and the area map, so nothing chosen in the other mode
                // remains. Code 1 shows the slaughterhouse row; any other code shows the area
                // rows.
                quarantineBean.setReceive_address_map(null);
                quarantineBean.setButcher_farm_id(0);
                quarantineBean.setButcher_farm_name("");
                setTextColSelectValue(colArea, "");
                setTextColValue(colAreaDetails, "");
                setTextColSelectValue(colButchery, "请选择");
                if (Integer.valueOf(localItem.getType()) == 1) {
                    colArea.setVisibility(VIEW_GONE);
                    colAreaDetails.setVisibility(VIEW_GONE);
                    colButchery.setVisibility(View.VISIBLE);
                } else {
                    colArea.setVisibility(VIEW_VISIBLE);
                    colAreaDetails.setVisibility(VIEW_VISIBLE);
                    colButchery.setVisibility(VIEW_GONE);
                }
                break;
            case AREA:
                // The area picker returns three AreaBeans, and the region's value becomes
                // receive_code. The new map holds only names, so fillQuarantineBeanForFarm writes
                // the detail address back from its row at save time.
                AreaBean province = (AreaBean) data.getSerializableExtra("province");
                AreaBean city = (AreaBean) data.getSerializableExtra("city");
                AreaBean region = (AreaBean) data.getSerializableExtra("region");
                String provinceName = province.getLabel();
                String cityName = city.getLabel();
                String regionCode = String.valueOf(region.getValue());
                String regionName = region.getLabel();
                quarantineBean.setReceive_code(regionCode);
                Map<String, String> map = new HashMap<>();
                map.put("province", provinceName);
                map.put("city", cityName);
                map.put("region", regionName);
                quarantineBean.setReceive_address_map(map);
                setTextColSelectValue(colArea, provinceName + cityName + regionName);
                break;
            case USE_WAY:
                OptionItem purposeItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (purposeItem == null) {
                    return;
                }
                quarantineBean.setPurpose_type(Integer.valueOf(purposeItem.getType()));
                setTextColSelectValue(colUseWay, purposeItem.getName());
                break;
            case TRANSPORT:
                OptionItem transportItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (transportItem == null) return;
                quarantineBean.setTransportation(Integer.valueOf(transportItem.getType()));
                setTextColSelectValue(colTransportWay, transportItem.getName());
                break;
            case ANIMAL_SOURCE:
                OptionItem sourceItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (sourceItem == null) {
                    return;
                }
                // checkSubmitDataForFarm requires the licence that matches the source code set
                // here.
                quarantineBean.setAnimal_source(Integer.valueOf(sourceItem.getType()));
                setTextColSelectValue(colAnimalSource, sourceItem.getName());
                //来源为20时显示养殖许可证，为30时显示捕捉许可证
                if (Integer.valueOf(sourceItem.getType()) == 20) {
                    colWildFeedNumber.setVisibility(VIEW_VISIBLE);
                    colCaptureNumber.setVisibility(VIEW_GONE);
                } else if (Integer.valueOf(sourceItem.getType()) == 30) {
                    colWildFeedNumber.setVisibility(VIEW_GONE);
                    colCaptureNumber.setVisibility(VIEW_VISIBLE);
                } else {
                    colWildFeedNumber.setVisibility(VIEW_GONE);
                    colCaptureNumber.setVisibility(VIEW_GONE);
                }
                break;
            case EAR_TAGS:
                // The selected tag list replaces the old one. The row shows its size, which submit
                // compares with the quantity.
                List<String> earNumbers = (ArrayList<String>) data.getSerializableExtra("selectedMarks");
                quarantineBean.setEar_tag_numbers(earNumbers);
                setTextColSelectValue(colEarNumber, quarantineBean.getEar_tag_numbers().size() + "");
                break;
            case QUANTITY:
                // The stable picker returns both the chosen stables and their total. The total
                // becomes the report quantity.
                int quantity = data.getIntExtra("quantity", 0);
                List<StableAndQuantityBean> stables = (ArrayList<StableAndQuantityBean>) data.getSerializableExtra("stables");
                quarantineBean.setFrom_stables(stables);
                quarantineBean.setQuantity(quantity);
                setTextColSelectValue(colQuantitySelect, String.valueOf(quantity));
                break;
            case LOCATION:
                // Each extra is applied only if present. The coordinates are stored as strings
                // built from the doubles.
                if(data.hasExtra("address")) {
                    quarantineBean.setSurvey_address(data.getStringExtra("address"));
                    colSurveyAddress.setValue(quarantineBean.getSurvey_address());
                }
                if(data.hasExtra("longitude")) {
                    quarantineBean.setSurvey_longitude("" + data.getDoubleExtra("longitude", 0));
                }
                if(data.hasExtra("latitude")) {
                    quarantineBean.setSurvey_latitude("" + data.getDoubleExtra("latitude", 0));
                }
                break;
            case IS_EFFECTIVE:
                OptionItem effectiveItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (effectiveItem == null) {
                    return;
                }
                quarantineBean.setIs_effective(Integer.valueOf(effectiveItem.getType()));
                setTextColSelectValue(colIsEffective, effectiveItem.getName());
                break;
            case IS_ARCHIVE:
                OptionItem archiveItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (archiveItem == null) {
                    return;
                }
                quarantineBean.setIs_breeding_archive(Integer.valueOf(archiveItem.getType()));
                setTextColSelectValue(colIsArchive, archiveItem.getName());
                break;
            case HAS_ID:
                OptionItem hasEarItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (hasEarItem == null) {
                    return;
                }
                quarantineBean.setHas_animal_identify(Integer.valueOf(hasEarItem.getType()));
                setTextColSelectValue(colHasEarTags, hasEarItem.getName());
                break;
            case IS_EPIDEMIC:
                OptionItem epidemicItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (epidemicItem == null) {
                    return;
                }
                quarantineBean.setIs_epidemic(Integer.valueOf(epidemicItem.getType()));
                setTextColSelectValue(colIsEpidemic, epidemicItem.getName());
                break;
            case IS_IN_EPIDEMIC:
                OptionItem inEpidemicItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (inEpidemicItem == null) {
                    return;
                }
                quarantineBean.setIs_in_epidemic(Integer.valueOf(inEpidemicItem.getType()));
                setTextColSelectValue(colIsInEpidemic, inEpidemicItem.getName());
                break;
            case EXAMINATION:
                OptionItem examinationItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (examinationItem == null) {
                    return;
                }
                quarantineBean.setExamination(Integer.valueOf(examinationItem.getType()));
                setTextColSelectValue(colExamination, examinationItem.getName());
                break;
            case LABORATORY_TEST:
                OptionItem labTestItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (labTestItem == null) {
                    return;
                }
                quarantineBean.setLaboratory_test(Integer.valueOf(labTestItem.getType()));
                setTextColSelectValue(colLaboratoryTest, labTestItem.getName());
                break;
            case TEST_RESULT:
                OptionItem testResultItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (testResultItem == null) {
                    return;
                }
                quarantineBean.setTest_result(Integer.valueOf(testResultItem.getType()));
                setTextColSelectValue(colTestResult, testResultItem.getName());
                break;
            case GENERAL_TREATMENT:
                OptionItem generalItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (generalItem == null) {
                    return;
                }
                quarantineBean.setGeneral_treatment(Integer.valueOf(generalItem.getType()));
                setTextColSelectValue(colGeneralTreatment, generalItem.getName());
                break;
            case HARMLESS_TREATMENT:
                OptionItem harmlessItem = (OptionItem) data.getSerializableExtra(RESULT_KEY);
                if (harmlessItem == null) {
                    return;
                }
                quarantineBean.setHarmless_treatment(Integer.valueOf(harmlessItem.getType()));
                setTextColSelectValue(colHarmlessTreatment, harmlessItem.getName());
                break;
            case CameraActivity.CAMERA:
                // Both photo walls start the camera with request code CAMERA. The report status
                // decides which wall gets the picture: SURVEYED feeds the survey wall and
                // STAY_LICENSE feeds the certificate wall. Any other status drops the result.
                if (quarantineBean.getStatus() == BreedReportsStatus.SURVEYED.getValue()) {//已检疫照相
                    if (data.getBooleanExtra("isSuccess", false)) {
                        PhotoItem item = new PhotoItem();
                        item.setUrl(data.getStringExtra("result"));
                        item.setItemType(1);
                        mSurveyPhotoAdapter.addData(mSurveyPhotoAdapter.getData().size() - 1, item);
                        colSurveyPhotos.scrollToPosition(mSurveyPhotoAdapter.getData().size() - 1);
                    }
                } else if (quarantineBean.getStatus() == BreedReportsStatus.STAY_LICENSE.getValue()) {//发证照相
                    if (data.getBooleanExtra("isSuccess", false)) {
                        PhotoItem certPhoto = new PhotoItem();
                        certPhoto.setUrl(data.getStringExtra("result"));
                        certPhoto.setItemType(1);
                        mCertAdapter.addData(mCertAdapter.getData().size() - 1, certPhoto);
                        colCertPhotos.scrollToPosition(mCertAdapter.getData().size() - 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    private String parseAreaCode(long areaCode) {
        // Values above 10 are returned as digits, and anything else gets a leading 0. For example,
        // 7 becomes "07" and 12 stays "12".
        if (areaCode > 10) {
            return "" + areaCode;
        } else {
            return "0" + areaCode;
        }
    }

    private void loadStations() {
        // Starts four independent requests behind one wait dialog. Each callback sets its flag and
        // calls hideProgress, so the dialog closes after the last one, whatever order they finish
        // in.
        showWaitProgress("信息加载中...");
        loadButcheries();
        loadApplyStations();
        loadCartStations();
        getStableData();
    }

    private void hideProgress() {
        // Does nothing until all four loads have reported. It can therefore be called from every
        // callback and from onDestroy.
        if (butcheriesLoaded && applyStationsLoaded && certStationsLoaded && stablesLoaded) {
            hideWaitProgress();
        }
    }

    private void getQuarantineDetails(int id) {
        showWaitProgress("详情加载中...");
        // The response is parsed into the bean. initData then runs before setDataToView, so flags,
        // defaults and listeners are ready when the rows are filled. A failure shows the error and
        // closes the screen.
        new QuarantineCenterModelImp().FindQuarantineByID(id, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                quarantineBean = GsonUtil.json2Obj(result, QuarantineBean.class);
                hideWaitProgress();
                initData();
                setDataToView();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("详情加载错误，error：" + error);
                finishActivity();
            }
        });
    }

    private void loadButcheries() {
        if (organizationModel == null) {
            organizationModel = new OrganizationModelImp();
        }
        BreedManagerBean farm = ImApplication.breedManagerBean;
        if (farm != null) {
            // Slaughterhouses for the farm's user become OptionItems keyed by their id strings.
            // With none, or on failure, the row is hidden. The flag is set on both paths so the
            // wait dialog can close.
            organizationModel.getButcherListByUserId(farm.getUserId(),
                    response -> {
                        List<PointsBean> listButcheries = GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(response), PointsBean.class);
                        if (listButcheries.size() > 0) {
                            mButcheries = new ArrayList<>();
                            for (PointsBean item : listButcheries) {
                                OptionItem option = new OptionItem();
                                option.setType(item.getId() + "");
                                option.setName(item.getName());
                                mButcheries.add(option);
                            }
                        } else {
                            colButchery.setVisibility(VIEW_GONE);
                        }
                        butcheriesLoaded = true;
                        hideProgress();
                    },
                    error -> {
                        colButchery.setVisibility(VIEW_GONE);
                        showToast("获取屠宰场信息失败");
                        butcheriesLoaded = true;
                        hideProgress();
                    });
        } else {
            canNotGetInfo();
        }
    }

    private void loadApplyStations() {
        if (organizationModel == null) {
            organizationModel = new OrganizationModelImp();
        }
        BreedManagerBean farm = ImApplication.breedManagerBean;
        if (farm != null) {
            organizationModel.getDeclarationPointsList(farm.getUserId(), new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.Log("QUARANTINE:", "APPLY RESULT:" + result);
                    List<OrganizationBean> list = GsonUtil.parseList(result, OrganizationBean.class);
                    if (list.size() > 0) {
                        mApplyStations = new ArrayList<>();
                        for (OrganizationBean organizationBean : list) {
                            OptionItem item = new OptionItem();
                            item.setType(organizationBean.getId() + "");
                            item.setName(organizationBean.getPointName());
                            mApplyStations.add(item);
                            // Each apply station whose town matches the farm's town is written
                            // into the bean and shown, so the last match wins. With no match the
                            // bean keeps its previous station.
                            if (farm.getTownId() == organizationBean.getTownId()) {
                                quarantineBean.setApply_station_id(organizationBean.getId());
                                quarantineBean.setApply_station_name(organizationBean.getPointName());
                                colApplyStation.setValue(quarantineBean.getApply_station_name());
                            }
                        }
                    } else {
                        colApplyStation.setVisibility(VIEW_GONE);
                    }
                    applyStationsLoaded = true;
                    hideProgress();
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    LogUtil.Log("QUARANTINE", "APPLY ERROR:" + error);
                    colApplyStation.setVisibility(VIEW_GONE);
                    showToast("获取申报点信息失败");
                    applyStationsLoaded = true;
                    hideProgress();
                }
            });
        } else {
            canNotGetInfo();
        }
    }

    private void loadCartStations() {
        if (organizationModel == null) {
            organizationModel = new OrganizationModelImp();
        }
        BreedManagerBean farm = ImApplication.breedManagerBean;
        if (farm != null) {
            organizationModel.getCertificationPointsList(farm.getUserId(), new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.Log("QUARANTINE", "CERT RESULT:" + result);
                    List<OrganizationBean> list = GsonUtil.parseList(result, OrganizationBean.class);
                    if (list.size() > 0) {
                        mCertStations = new ArrayList<>();
                        for (OrganizationBean organizationBean : list) {
                            OptionItem item = new OptionItem();
                            item.setType(organizationBean.getId() + "");
                            item.setName(organizationBean.getPointName());
                            mCertStations.add(item);
                            if (farm.getTownId() == organizationBean.getTownId()) {
                                quarantineBean.setCertificate_station_id(organizationBean.getId());
                                quarantineBean.setCertificate_station_name(organizationBean.getPointName());
                                colCertStation.setValue(quarantineBean.getCertificate_station_name());
                            }
                        }
                        // Certificate stations use the same town matching. If none matched and the
                        // bean still has no station, the first station in the list becomes the
                        // default.
                        if (quarantineBean != null && quarantineBean.getCertificate_station_id() == 0) {//设置默认第一个
                            quarantineBean.setCertificate_station_id(Integer.valueOf(mCertStations.get(0).getType()));
                            quarantineBean.setCertificate_station_name(mCertStations.get(0).getName());
                            colCertStation.setValue(quarantineBean.getCertificate_station_name());
                        }
                    } else {
                        colCertStation.setVisibility(VIEW_GONE);
                    }
                    certStationsLoaded = true;
                    hideProgress();
                }
            }, new FailureListener() {
                @Override
                public void onError(String error) {
                    LogUtil.Log("QUARANTINE", "CERT ERROR:" + error);
                    colCertStation.setVisibility(VIEW_GONE);
                    showToast("获取发证点信息失败");
                    certStationsLoaded = true;
                    hideProgress();
                }
            });
        } else {
            canNotGetInfo();
        }
    }

    /**
     * 获取养殖场所有的栏舍信息
     */
    private void getStableData() {
        // Reads the "list" node of the response. Any stable switches quantity entry to the stable
        // picker and sets hasFromStables; no stables switches back to typed quantity.
        ProductionCenterModel stableModel = new ProductionCentreModelImp();
        if (ImApplication.breedManagerBean != null) {
            stableModel.getStablesByFarmId(ImApplication.breedManagerBean.getFarmsId(),
                    response ->{
                        hideProgress();
                        JsonArray childArray = GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray();
                        stableBeans = GsonUtil.parseList(childArray.toString(), StableBean.class);
                        if (stableBeans.size() > 0) {
                            colQuantityInput.setVisibility(VIEW_GONE);
                            colQuantitySelect.setVisibility(VIEW_VISIBLE);
                            hasFromStables = true;
                        } else {
                            colQuantityInput.setVisibility(VIEW_VISIBLE);
                            colQuantitySelect.setVisibility(VIEW_GONE);
                            hasFromStables = false;
                        }
                        stablesLoaded = true;
                        hideProgress();
                    }, error ->{
                        stablesLoaded = true;
                        hideProgress();
                        showToast("请求失败: "+error);
                        return;
                    });
        } else {
            canNotGetInfo();
        }
    }

    /**
     * 创建检疫报告表单
     *
     * @param status 申报状态
     */
    private void createQuarantineReport(int status) {
        // When the target status is UNCOMMITTED, the ear tag list is sent empty.
        if (status == BreedReportsStatus.UNCOMMITTED.getValue()) {
            quarantineBean.setEar_tag_numbers(new ArrayList<String>());
        }
        showWaitProgress("数据提交中...");
        if (quarantineCenterModel == null) {
            quarantineCenterModel = new QuarantineCenterModelImp();
        }
        // The bean is sent as JSON together with the target status.
        String quarantineStr = GsonUtil.obj2Json(quarantineBean);
        quarantineCenterModel.CreateQuarantine(quarantineStr, status,
                response ->{
                    hideWaitProgress();
                    // A submit stores the owner's ID card and closes with RESULT_OK. A draft stays
                    // open and takes the id node from the response, so the next save updates this
                    // report instead of creating another one.
                    if (status == BreedReportsStatus.STAY_APPROVE.getValue()) {
                        showToast("提交成功");
                        saveIdCards();
                        setResult(RESULT_OK);
                        finishActivity();
                    } else {//暂存成功后填上返回的ID
                        quarantineBean.setId(Integer.valueOf(GsonUtil.parseJsonGetNode(response, "id").toString()));
                        showToast("暂存成功");
                    }
                },
                error ->{
                    hideWaitProgress();
                    if (status == BreedReportsStatus.STAY_APPROVE.getValue()) {
                        showToast("提交失败，error:" + error);
                    } else {
                        showToast("暂存失败，error" + error);
                    }
                });
    }

    /**
     * 更新检疫报告表单
     *
     * @param status 申报状态
     */
    private void updateQuarantineReport(int status) {
        // Ear tags are cleared only when both the target status and the loaded status are
        // UNCOMMITTED.
        if (status == BreedReportsStatus.UNCOMMITTED.getValue() && quarantineBean.getStatus() == BreedReportsStatus.UNCOMMITTED.getValue()) {
            quarantineBean.setEar_tag_numbers(new ArrayList<String>());
        }
        showWaitProgress("数据提交中...");
        if (quarantineCenterModel == null) {
            quarantineCenterModel = new QuarantineCenterModelImp();
        }
        quarantineCenterModel.UpdateQuarantine(GsonUtil.obj2Json(quarantineBean), status,
                response ->{
                    hideWaitProgress();
                    // The result depends on the target status. For UNCOMMITTED, the farm's loaded
                    // STAY_APPROVE means a withdraw that closes, and otherwise it is a draft save
                    // that stays open. REJECT and every other status close with RESULT_OK, and
                    // STAY_APPROVE also stores the owner's ID card.
                    if (status == BreedReportsStatus.UNCOMMITTED.getValue()) {
                        if (isFarmer) {
                            if (quarantineBean.getStatus() == BreedReportsStatus.STAY_APPROVE.getValue()) {
                                showToast("撤回成功");
                                setResult(RESULT_OK);
                                finishActivity();
                            } else {
                                showToast("暂存成功");
                            }
                        } else {
                            showToast("暂存成功");
                        }
                    } else if (status == BreedReportsStatus.REJECT.getValue()) {
                        showToast("驳回成功");
                        setResult(RESULT_OK);
                        finishActivity();
                    } else {
                        showToast("提交成功");
                        if (status == BreedReportsStatus.STAY_APPROVE.getValue()) {//提交申报后，保存身份证
                            saveIdCards();
                        }
                        setResult(RESULT_OK);
                        finishActivity();
                    }
                    // After a certificate is issued or refused, a "harmlessId" node in the
                    // response opens that harmless-treatment record. The number comes from the
                    // JSON element's text, and a parse failure only shows a toast.
                    if (status == BreedReportsStatus.HAS_LICENSE.getValue() || status == BreedReportsStatus.NO_LICENSE.getValue()) {
                        if (response != null) {
                            try {
                                JsonElement element = GsonUtil.parseJsonGetNode(response, "harmlessId");
                                if (element == null) {
                                    return;
                                }
                                HarmlessDetailsActivity.startAction(QuarantineDetailsActivity.this, Integer.valueOf(element.toString()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("数据异常，请至无害化进行提交");
                            }
                        }
                    }
                },
                error ->{
                    // The error messages follow the same split by target status. The screen stays
                    // open after any failure.
                    hideWaitProgress();
                    if (status == BreedReportsStatus.UNCOMMITTED.getValue()) {
                        if (isFarmer) {
                            showToast("撤回失败,error:" + error);
                        } else {
                            showToast("暂存失败，error:" + error);
                        }
                    } else if (status == BreedReportsStatus.REJECT.getValue()) {
                        showToast("驳回失败，error:" + error);
                    } else {
                        showToast("提交失败，error:" + error);
                    }
                });
    }

    /**
     * 养殖场提交时校验所有单据信息
     *
     * @return 校验是否通过
     */
    private boolean checkSubmitDataForFarm() {
        // The presence checks come first and stop at the first gap, each with its own toast. The
        // format checks on names, ID card and licences run only after all of them pass.
        if (TextUtils.isEmpty(quarantineBean.getOwner())) {
            showToast("请输入货主");
            return false;
        } else if (TextUtils.isEmpty(quarantineBean.getOwner_mobile())) {
            showToast("请输入货主联系电话");
            return false;
        } else if (TextUtils.isEmpty(quarantineBean.getIdentity_card())) {
            showToast("请输入身份证号");
            return false;
        } else if (quarantineBean.getApply_station_id() == 0) {
            showToast("未获取到申报点");
            return false;
        } else if (quarantineBean.getCertificate_station_id() == 0) {
            showToast("未获取到发证点");
            return false;
        } else if (quarantineBean.getCarry_days() <= 0) {
            showToast("请输入正确运输耗时/日");
            return false;
        } else if (TextUtils.isEmpty(quarantineBean.getCarrier())) {
            showToast("请输入承运人");
            return false;
        } else if (TextUtils.isEmpty(quarantineBean.getCarrier_phone())) {
            showToast("请输入承运人电话");
            return false;
        } else if (quarantineBean.getQuantity() <= 0 || quarantineBean.getQuantity() > realStock) {
            showToast("请输入正确数量");
            return false;
        } else if (quarantineBean.getButcher_farm_id() == 0 && TextUtils.isEmpty(quarantineBean.getReceive_code())) {
            showToast("请选择到达地址");
            return false;
        } else if (quarantineBean.getButcher_farm_id() == 0 && quarantineBean.getReceive_address_map() != null && TextUtils.isEmpty(quarantineBean.getReceive_address_map().get("butcher"))) {
            showToast("请输入详细地址");
            return false;
        } else if (TextUtils.isEmpty(quarantineBean.getDeliver_address())) {
            showToast("请输入启运地点");
            return false;
        } else if (TextUtils.isEmpty(quarantineBean.getTransport_number())) {
            showToast("请输入运载工具牌号");
            return false;
        } else if (TextUtils.isEmpty(quarantineBean.getDisinfection())) {
            showToast("请输入消毒方式");
            return false;
        } else {
            // For second types 101, 102 and 103, the number of chosen ear tags must equal the
            // quantity exactly. For example, quantity 5 with 4 tags fails.
            int animalType = quarantineBean.getAnimal_second_type();
            List<String> earNumbers = quarantineBean.getEar_tag_numbers();
            if (animalType == 101
                    || animalType == 102
                    || animalType == 103) {
                if (earNumbers == null || earNumbers.size() != quarantineBean.getQuantity()) {
                    showToast("请选择正确数量耳标号");
                    return false;
                }
            }
        }
        //验证输入信息是否正确
        if (!quarantineBean.getOwner().matches("[\\u4e00-\\u9fa5]{2,4}")) {
            showToast("货主名不正确");
            return false;
        }
        try {
            // The ID card check can throw ParseException. That case is reported as a failed check
            // with its own toast.
            if (!IdentityCardCheck.IDCardValidate(quarantineBean.getIdentity_card())) {
                showToast("身份证号不正确");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showToast("身份证解析失败");
            return false;
        }
        if (!quarantineBean.getCarrier().matches("[\\u4e00-\\u9fa5]{2,4}")) {
            showToast("承运人名不正确");
            return false;
        }
        // Source code 20 needs the breed licence and 30 the capture licence. Any other source
        // needs neither.
        if (quarantineBean.getAnimal_source() == 20
                && TextUtils.isEmpty(quarantineBean.getWild_animal_breed_licence())) {
            showToast("请输入养殖许可证号");
            return false;
        } else if (quarantineBean.getAnimal_source() == 30
                && TextUtils.isEmpty(quarantineBean.getWild_animal_capture_licence())) {
            showToast("请输入捕捉许可证号");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the wait dialog alone unless all four loads have already reported.
        hideProgress();
    }

    private void saveIdCards() {
        // Adds the submitted ID card to the set and stores the whole set as JSON under "idCards",
        // the key setDataToView reads back. A duplicate number does not grow the set.
        if (quarantineBean == null || idCards == null || mSaveMode == null) {
            return;
        }
        String newId = quarantineBean.getIdentity_card();
        idCards.add(newId);
        mSaveMode.save("idCards", GsonUtil.obj2Json(idCards));
    }

    private void showPickWindow(List<String> list) {
        // Any open popup is dismissed first, so only one is shown. The popup matches the ID
        // field's measured width and closes on an outside touch. It is made non-focusable so the
        // field keeps input while the list is shown.
        if (mSelectWindow != null) {
            mSelectWindow.dismiss();
        }
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View inputLayout = layoutInflater.inflate(R.layout.login_account_list, null);
        RelativeLayout windowLayout = inputLayout.findViewById(R.id.input_select_list_layout);
        RecyclerView recyclerView = inputLayout.findViewById(R.id.input_select_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        IdCardAdapter adapter = new IdCardAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        //定义PopupWindow
        mSelectWindow = new PopupWindow(windowLayout, colOwnerIdCard.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSelectWindow.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        mSelectWindow.setBackgroundDrawable(dw);
        mSelectWindow.setFocusable(false);
        mSelectWindow.showAsDropDown(colOwnerIdCard, 0, 0);
    }

    /**
     * Lists the matching stored ID cards. Tapping a row puts that number into the owner ID field
     * and closes the popup.
     */
    class IdCardAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        IdCardAdapter() {
            super(R.layout.login_account_list_item);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.account, MyTextUtil.checkText(item));
            // Delete removes the row and the number from the in-memory set. The stored preference
            // changes only when saveIdCards next writes the set.
            helper.getView(R.id.delete_button).setOnClickListener(v -> {
                remove(helper.getAdapterPosition());
                idCards.remove(item);
                mSelectWindow.dismiss();
            });
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            String item = (String) adapter.getItem(position);
            colOwnerIdCard.setValue(item);
            mSelectWindow.dismiss();
        }
    }

    private void getStockInfo() {
        // Loads the farm record and keeps its stock scale in realStock for the submit quantity
        // check. A failure shows a toast and keeps the previous value.
        new FarmModelIml().getFarmById(ImApplication.breedManagerBean.getFarmsId(),
                response -> realStock = GsonUtil.json2Obj(response, BreedManagerBean.class).getStockScale(),
                error -> {showToast("获取养殖场信息异常,error:"+error);});
    }
}
