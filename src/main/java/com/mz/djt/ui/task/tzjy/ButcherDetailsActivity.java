/*
 * Shows and edits one slaughter quarantine declaration as it moves through a chain of statuses. It
 * acts as either the declaring slaughterhouse side or the inspecting side, depending on the
 * fromButcher extra. On start it either loads an existing record by id or builds a new one from
 * the login info and the user's slaughterhouse. It then calls a status-specific setter that turns
 * on one section's edit flag, fills defaults into the shared ButcherBean and wires the submit and
 * save buttons; setValuesToComponents copies the bean into the views afterwards, so the setter
 * must run first. Each submit reads fields back into the bean, validates them and sends the bean
 * with the next status through ButcherModel, after which the screen closes.
 */
package com.mz.djt.ui.task.tzjy;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.AdmissionInspectionBean;
import com.mz.djt.bean.ButcherBean;
import com.mz.djt.bean.ButcherManagerBean;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.ButcherStatusEnum;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.ButcherModel;
import com.mz.djt.model.ButcherModelImp;
import com.mz.djt.model.UserInfoModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.task.cdjy.choose.EarTagsShowActivity;
import com.mz.djt.ui.task.cdjy.choose.SelectMarkForHarmlessActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessDetailsActivity;
import com.mz.djt.ui.task.tzjy.choose.SelectAdmissionActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ButcherDetailsActivity extends BaseActivity {
    /**
     * Intent extra keys. BUTCHER_ID is also reused to pass the slaughterhouse id to the admission
     * picker.
     */
    private static final String BUTCHER_ID = "butcherId";
    private static final String FROM_BUTCHER = "fromButcher";

    /**
     * Request codes that onActivityResult switches on to tell the admission picker's result from
     * the ear-tag picker's.
     */
    private final int ADMISSION_RESULT = 0;
    private final int EAR_MARKS_RESULT = 1;

    //基础部分
    private TextColLayout mNumberView;
    private TextColLayout mStatusView;
    private TextColLayout mDateView;
    private TextColLayout mOwnerView;
    private TextColLayout mUserView;
    private TextColLayout mUserMobileView;
    private TextColLayout mButcherView;
    private TextColForSelectLayout mAdmissionSelectView;
    private TextColLayout mBreedCertNumberView;
    private TextColLayout mProductTypeView;
    private TextColLayout mUnitView;
    private TextColLayout mQuantityView;
    private TextColForSelectLayout mEarTagsSelectView;
    private TextColForSelectLayout mButcherCertView;
    private Button mSubmitButton;
    private Button mSaveButton;
    /**
     * Per-section edit flags. A single status setter call turns on at most one of them, and
     * setValuesToComponents passes them to the fields, so they must be set before it runs.
     */
    private boolean mBasePartEnable;
    private boolean mCertPartEnable;

    //合格证图片
    private List<PhotoItem> mPhotosList;
    private ImageAdapter mCertPhotosAdapter;

    //查验情况
    private LinearLayout mSurveyContainer;
    private TextColLayout mHandleOpinionView;
    private TextColLayout mSurveyUserView;
    private TextColLayout mSurveyUserMobileView;
    private boolean mSurveyPartEnable;

    //经宰前检查
    private LinearLayout mButcherBeforeContainer;
    private TextColLayout mButcherBeforeQualifiedQuantityView;
    private TextColLayout mButcherBeforeUnqualifiedQuantityView;
    private TextView mButcherBeforeResultView;
    private TextColLayout mButcherBeforeHarmlessNumber;
    private boolean mButcherBeforePartEnable;

    //经宰后检验
    private LinearLayout mButcherDidContainer;
    private TextColLayout mButcherAsyncUserNameView;
    private TextColLayout mButcherAsyncUserMobileView;
    private TextColLayout mTrichinaExamView;
    private TextColLayout mButcherAsyncQualifiedQuantityView;
    private TextColLayout mButcherAsyncUnqualifiedQuantityView;
    private TextColLayout mButcherAsyncHarmlessNumber;
    private TextColLayout mButcherAsyncHeadView;//头部
    private TextColLayout mButcherAsyncVisceralView;//内脏
    private TextColLayout mButcherAsyncCarcassView;//胴体
    private boolean mButcherDidPartEnable;


    /**
     * Ear-mark numbers of the admission record picked in this session, used as the pool the
     * ear-tag picker chooses from. It stays null for records loaded from the server, so those open
     * the read-only tag viewer instead.
     */
    private List<String> originMarks;
    /**
     * Remaining declarable head count of the chosen admission record. It is null until one is
     * picked, which skips the quantity cap on submit.
     */
    private Integer remainder;

    /**
     * The record being shown. Every section reads and writes this one bean, and it is what gets
     * sent on each submit.
     */
    private ButcherBean mBean;
    private ButcherModel mModel;

    /**
     * True when opened from the declaring slaughterhouse side, false for the inspecting side. It
     * stays true if the extra is absent.
     */
    private boolean mFromButcher = true;

    /**
     * Opens the screen for an existing record by id. Without the BUTCHER_ID extra, initValues
     * builds a new record instead.
     */
    public static void actionStart(Context context, long id, boolean fromButcher) {
        Intent intent = new Intent(context, ButcherDetailsActivity.class);
        intent.putExtra(BUTCHER_ID, id);
        intent.putExtra(FROM_BUTCHER, fromButcher);
        context.startActivity(intent);
    }

    /**
     * Sets the title and back button, binds the views, then loads or creates the record before
     * wiring the ear-tag row.
     */
    @Override
    public void initView() {
        setChildTitle("屠宰检疫申报");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        // Views must be bound before initValues, because loading and the status setters write to
        // them.
        initViews();
        initValues();

        // The row is editable only in the declaring stage, and only after an admission record has
        // been chosen here. Every other case opens the read-only list of the bean's current marks.
        mEarTagsSelectView.setOnClickListener(v -> {
            if (mBasePartEnable && originMarks != null) {
                // Wraps each admission mark in an EarMarkBean so the picker gets the full pool,
                // while the current selection goes as plain strings.
                ArrayList<EarMarkBean> tagList = new ArrayList<>();
                for (String s : originMarks) {
                    EarMarkBean earMarkBean = new EarMarkBean();
                    earMarkBean.setMarkNumber(s);
                    tagList.add(earMarkBean);
                }

                Intent selectTagIntent = new Intent(ButcherDetailsActivity.this, SelectMarkForHarmlessActivity.class);
                selectTagIntent.putStringArrayListExtra("selectedMarks", (ArrayList<String>) mBean.getEarMarkNumberList());
                selectTagIntent.putExtra("originMarks", tagList);
                startActivityForResult(selectTagIntent, EAR_MARKS_RESULT);
            } else {
                Intent intent = new Intent(ButcherDetailsActivity.this, EarTagsShowActivity.class);
                intent.putStringArrayListExtra("earMarks", (ArrayList<String>) mBean.getEarMarkNumberList());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers leave the bean and views unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ADMISSION_RESULT:
                // Copies the chosen admission record into the bean. Quantity starts at the
                // record's remainder and every one of its ear marks starts selected: a remainder
                // of 12 with 12 marks fills quantity 12 and shows a tag count of 12.
                if (data.hasExtra("admissionBean")) {
                    AdmissionInspectionBean admissionBean = (AdmissionInspectionBean) data.getSerializableExtra("admissionBean");
                    mBean.setAdmissionInspectionId(admissionBean.getId());
                    mBean.setAdmissionInspectionNumber(admissionBean.getNumber());
                    mBean.setCertNumber(admissionBean.getCertNumber());
                    mBean.setCertImg(admissionBean.getCertImg());
                    mBean.setAnimalType(admissionBean.getAnimalType());
                    mBean.setAnimalTypeName(admissionBean.getAnimalTypeName());
                    mBean.setAnimalSecondType(admissionBean.getAnimalSecondType());
                    mBean.setAnimalSecondTypeName(admissionBean.getAnimalSecondTypeName());
                    mBean.setUnit(admissionBean.getUnit());
                    mBean.setQuantity(admissionBean.getRemainder());
                    mBean.setEarMarkNumberList(admissionBean.getEarMarkNumberList());
                    // Kept apart from the bean so later picks can still choose from the full
                    // admission list after the selection shrinks.
                    originMarks = admissionBean.getEarMarkNumberList();
                    remainder = admissionBean.getRemainder();
                    mBean.setOwner(admissionBean.getOwner());
                    mBean.setCertLocal(admissionBean.getCertLocal());
                    // Refreshes every view, since many bean fields changed at once.
                    setValuesToComponents();
                }
                break;
            case EAR_MARKS_RESULT:
                // Only the count of selected marks is shown; a null list displays 0.
                ArrayList<String> selectedMarks = data.getStringArrayListExtra("selectedMarks");
                mBean.setEarMarkNumberList(selectedMarks);
                mEarTagsSelectView.setValue(mBean.getEarMarkNumberList() == null ? "0" : mBean.getEarMarkNumberList().size() + "");
                break;
        }
    }

    /**
     * Only binds views and sets up the certificate photo grid; values are filled later by
     * setValuesToComponents.
     */
    private void initViews() {
        mSurveyContainer = findViewById(R.id.check_container);
        mButcherBeforeContainer = findViewById(R.id.butcher_before_container);
        mButcherDidContainer = findViewById(R.id.butcher_did_container);

        //基础
        mNumberView = findViewById(R.id.number);
        mStatusView = findViewById(R.id.status);
        mDateView = findViewById(R.id.date);
        mOwnerView = findViewById(R.id.owner);
        mUserView = findViewById(R.id.use_name);
        mUserMobileView = findViewById(R.id.use_mobile);
        mButcherView = findViewById(R.id.butcher);
        mAdmissionSelectView = findViewById(R.id.admission);
        mBreedCertNumberView = findViewById(R.id.cert_number);
        RecyclerView mCertPhotosView = findViewById(R.id.cert_photos);

        mProductTypeView = findViewById(R.id.product_type);
        mUnitView = findViewById(R.id.unit);
        mQuantityView = findViewById(R.id.quantity);
        mEarTagsSelectView = findViewById(R.id.ear_tags);
        mButcherCertView = findViewById(R.id.qualified_cert);
        mSubmitButton = findViewById(R.id.submit);
        mSaveButton = findViewById(R.id.save);

        mPhotosList = new ArrayList<>();
        mCertPhotosAdapter = new ImageAdapter(this, mPhotosList);
        // Four-column grid of certificate images.
        mCertPhotosView.setLayoutManager(new GridLayoutManager(this, 4));
        mCertPhotosView.setAdapter(mCertPhotosAdapter);
        // Only items of type 1 have their URLs passed to the viewer, and the tapped adapter
        // position is the starting index.
        mCertPhotosAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String> photos = new ArrayList<>();
            for (PhotoItem item : mPhotosList) {
                if (item.getItemType() == 1) {
                    photos.add(item.getUrl());
                }
            }
            new PhotosShowDialog(this, photos, position).show();
        });

        //查验情况
        mHandleOpinionView = findViewById(R.id.handle_opinion);
        mSurveyUserView = findViewById(R.id.survey_user_name);
        mSurveyUserMobileView = findViewById(R.id.survey_user_mobile);

        //经宰前检查
        mButcherBeforeQualifiedQuantityView = findViewById(R.id.before_qualified_quantity);
        mButcherBeforeUnqualifiedQuantityView = findViewById(R.id.before_unqualified_quantity);
        mButcherBeforeResultView = findViewById(R.id.butcher_before_result);
        mButcherBeforeHarmlessNumber = findViewById(R.id.before_harmless_number);

        //经宰后检验
        //兽医检验情况
        mButcherAsyncUserNameView = findViewById(R.id.did_user_name);
        mButcherAsyncUserMobileView = findViewById(R.id.did_user_mobile);
        mTrichinaExamView = findViewById(R.id.trichina_exam_quantity);
        mButcherAsyncQualifiedQuantityView = findViewById(R.id.did_qualified_quantity);
        mButcherAsyncUnqualifiedQuantityView = findViewById(R.id.did_unqualified_quantity);
        mButcherAsyncHarmlessNumber = findViewById(R.id.did_harmless_number);

        mButcherAsyncHeadView = findViewById(R.id.did_unqualified_head);
        mButcherAsyncVisceralView = findViewById(R.id.did_unqualified_visceral);
        mButcherAsyncCarcassView = findViewById(R.id.did_unqualified_carcass);
    }

    /**
     * Creates the model, reads the side flag, then either loads the record by id or builds a new
     * draft.
     */
    private void initValues() {
        mModel = new ButcherModelImp();
        Intent intent = getIntent();
        // Read before loading, so the status setters, which branch on it, see the right side.
        if (intent.hasExtra(FROM_BUTCHER)) {
            this.mFromButcher = intent.getBooleanExtra(FROM_BUTCHER, true);
        }
        if (intent.hasExtra(BUTCHER_ID)) {
            // The default 0 is never used here, because hasExtra was checked first.
            getButcherDetailsById(intent.getLongExtra(BUTCHER_ID, 0));
        } else {
            setDefaultValue();
        }
    }

    /**
     * Loads one record and drives all setup from the success callback. On error the progress is
     * hidden and a toast shows, but the screen stays open with mBean still unset.
     */
    private void getButcherDetailsById(long id) {
        showWaitProgress("数据加载...");
        mModel.getButcherDetailsById(id,
                json -> {//success
                    hideWaitProgress();
                    mBean = GsonUtil.json2Obj(json, ButcherBean.class);
                    // Must precede setValuesToComponents, because it sets the section flags and
                    // default values that the fill step reads.
                    setStatusByStatus();
                    setValuesToComponents();

                    // The certificate count is fetched only once the record has reached issuing or
                    // issued status.
                    if(mBean.getStatus()==ButcherStatusEnum.ISSUING.getValue()||mBean.getStatus()==ButcherStatusEnum.HAS_LICENSE.getValue()) {
                        getCertCount();
                    }

                },
                error -> {//error
                    hideWaitProgress();
                    showToast("获取数据失败，error：" + error);
                });
    }

    /**
     * Maps the record's status to the setter for that stage. Most setters then decide from
     * mFromButcher whether this side only views or also edits.
     */
    private void setStatusByStatus() {
        int status = mBean.getStatus();

        if (status == ButcherStatusEnum.NOT_APPROVE.getValue()) {//不批准数据
            setStatusForNotAccess();
        } else if (status == ButcherStatusEnum.DISAPPROVE.getValue()) {//不受理数据，无需设置

        } else if (status == ButcherStatusEnum.UNCOMMITTED.getValue()) {//未提交，申报阶段
            setStatusForUncommitted();
        } else if (status == ButcherStatusEnum.STAY_APPROVE.getValue()) {//待审批
            setStatusForStayApprove();
        } else if (status == ButcherStatusEnum.BUTCHER_BEFORE.getValue()) {//待经宰前检查
            setStatusForButcherBefore();
        } else if (status == ButcherStatusEnum.BUTCHER_ASYNC.getValue()) {//待经宰后检验
            setStatusForButcherAsync();
        } else if (status == ButcherStatusEnum.ISSUING.getValue()) {//待出证
            setStatusForIssuing();
        } else if (status == ButcherStatusEnum.HAS_LICENSE.getValue()) {//已出证
            setStatusForLicense();
        } else {
            showToast("单据状态异常");
            finishActivity();
        }
    }

    private void setStatusForNotAccess() {

        // The pre-slaughter section is hidden for not-approved records.
        mButcherBeforeContainer.setVisibility(View.GONE);
    }

    //未提交状态设置
    private void setStatusForUncommitted() {
        // Only the declaring side may edit an uncommitted record. The inspecting side opening one
        // is treated as an error, and the screen closes.
        if (mFromButcher) {
            mBasePartEnable = true;
            mSurveyContainer.setVisibility(View.GONE);
            setDefaultValuesForUncommitted();
            setComponentStatusForUncommitted();
        } else {//报错
            showToast("数据异常");
            finishActivity();
        }
    }

    private void setDefaultValuesForUncommitted() {
        // The apply date is reset to the current time each time an uncommitted record is opened
        // for editing.
        mBean.setApplyDate(new Date().getTime());
    }

    private void setComponentStatusForUncommitted() {
        //提交按钮
        mSubmitButton.setVisibility(View.VISIBLE);

        mSubmitButton.setText("提交");
        mSubmitButton.setOnClickListener(v -> {
            // Quantity is read from the field at submit time rather than tracked live; empty text
            // counts as 0.
            mBean.setQuantity(stringToInt(mQuantityView.getValue()));
            //检查数据是否超出
            if (remainder != null && remainder < mBean.getQuantity()) {
                showToast("数量超出可申报数");
                return;
            }
            if (mBean.getAdmissionInspectionId() == 0) {
                showToast("请选择入场单据");
                return;
            }
            // Id 0 marks a record that was never saved, so it is created. Otherwise the saved
            // draft is moved on to awaiting approval.
            if (mBean.getId() == 0) {
                createButcher();
            } else {
                updateButcherByStatus(ButcherStatusEnum.STAY_APPROVE.getValue());
            }
        });

        //入场检疫单选择，入场许可证号以及证号图片
        mAdmissionSelectView.setOnClickListener(v -> {
            Intent intent = new Intent(ButcherDetailsActivity.this, SelectAdmissionActivity.class);
            // The picker receives the slaughterhouse id under the same extra key used elsewhere
            // for record ids.
            intent.putExtra(BUTCHER_ID, mBean.getFactoryButcherId());
            startActivityForResult(intent, ADMISSION_RESULT);
        });
    }

    //待审批状态设置
    private void setStatusForStayApprove() {
        // The declaring side just views. The inspecting side gets the editable opinion field and
        // the reviewer defaults, with the pre-slaughter section hidden.
        if (mFromButcher) {//申报端显示
            mSurveyContainer.setVisibility(View.GONE);
        } else {
            mSurveyPartEnable = true;
            mButcherBeforeContainer.setVisibility(View.GONE);
            setDefaultValueForStayApprove();
            setComponentStatusForStayApprove();
        }
    }

    /**
     * Stamps the current login as the reviewer. Without login info the screen closes before
     * anything is set.
     */
    private void setDefaultValueForStayApprove() {
        LoginInfoBean loginInfo = ImApplication.getLoginInfo();
        if (loginInfo == null) {
            showToast("获取用户信息失败...");
            finishActivity();
            return;
        }
        long userId = loginInfo.getUserId();
        String userName = loginInfo.getRealName();
        String userMobile = loginInfo.getMobile();

        mBean.setSurveyUserId(userId);
        mBean.setSurveyUserName(userName);
        mBean.setSurveyUserMobile(userMobile);
    }

    /**
     * Accept moves the record to pre-slaughter checks. Reject needs an opinion and moves it to the
     * not-accepted status.
     */
    private void setComponentStatusForStayApprove() {
        //提交按钮
        mSubmitButton.setVisibility(View.VISIBLE);
        mSubmitButton.setText("受理");
        mSubmitButton.setOnClickListener(v -> {

            getComponentValues();

            if (!checkDataForStayApprove()) {
                return;
            }

            updateButcherByStatus(ButcherStatusEnum.BUTCHER_BEFORE.getValue());
        });

        //保存按钮
        mSaveButton.setVisibility(View.VISIBLE);
        mSaveButton.setText("不受理");
        mSaveButton.setOnClickListener(v -> {

            getComponentValues();
            // Unlike accept, reject has no default opinion, so an empty one stops here.
            if (TextUtils.isEmpty(mBean.getSurveyOpinion())) {
                showToast("请输入处理意见");
                return;
            }

            updateButcherByStatus(ButcherStatusEnum.DISAPPROVE.getValue());
        });
    }

    /**
     * The opinion is the only field editable at this stage, so it is the only value read back.
     */
    private void getComponentValues() {
        //处理建议
        String mComment = mHandleOpinionView.getValue();
        mBean.setSurveyOpinion(mComment);
    }

    /**
     * Never fails: an empty opinion is filled with the default approval text, so accept always
     * proceeds.
     */
    private boolean checkDataForStayApprove() {
        if (TextUtils.isEmpty(mBean.getSurveyOpinion())) {
            mBean.setSurveyOpinion("通过");
        }
        return true;
    }

    //待经宰前检查
    private void setStatusForButcherBefore() {
        // The declaring side hides the pre-slaughter section. The inspecting side gets defaults
        // and the editing controls.
        if (mFromButcher) {
            mButcherBeforeContainer.setVisibility(View.GONE);
        } else {
            setDefaultValuesForButcherBefore();
            setComponentStatusForButcherBefore();
        }
    }

    private void setDefaultValuesForButcherBefore() {
        // Starts with every declared head qualified: quantity 10 gives qualified 10 and
        // unqualified 0. The vet fields are filled only when login info exists.
        mBean.setBeforeSlaughterQualifiedQuantity(mBean.getQuantity());
        mBean.setBeforeSlaughterUnqualifiedQuantity(0);
        LoginInfoBean loginInfo = ImApplication.getLoginInfo();
        if (loginInfo != null) {
            mBean.setBeforeVetUserId(loginInfo.getUserId());
            mBean.setBeforeVetUserName(loginInfo.getRealName());
            mBean.setBeforeVetUserMobile(loginInfo.getMobile());
        }
    }

    /**
     * Enables the pre-slaughter section and hides the post-slaughter one. Submit moves the record
     * to post-slaughter checks.
     */
    private void setComponentStatusForButcherBefore() {
        mButcherDidContainer.setVisibility(View.GONE);
        mButcherBeforePartEnable = true;

        mSubmitButton.setVisibility(View.VISIBLE);
        mSubmitButton.setText("提交");
        mSubmitButton.setOnClickListener(v -> {

            getValuesForButcherBefore();

            if (!checkDataForButcherBefore()) {
                return;
            }

            updateButcherByStatus(ButcherStatusEnum.BUTCHER_ASYNC.getValue());
        });

        // The two quantity fields are linked so they always sum to the declared quantity: with
        // quantity 10, typing 7 here sets unqualified to 3.
        mButcherBeforeQualifiedQuantityView.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int qualifiedQuantity = stringToInt(s.toString());
                int unqualifiedQuantity = mBean.getQuantity() - qualifiedQuantity;

                // Returns when the bean already holds this value. This stops the round trip if the
                // setValue calls below fire the watchers again.
                if (mBean.getBeforeSlaughterQualifiedQuantity() == qualifiedQuantity) return;

                mBean.setBeforeSlaughterQualifiedQuantity(qualifiedQuantity);
                mBean.setBeforeSlaughterUnqualifiedQuantity(unqualifiedQuantity);

                mButcherBeforeQualifiedQuantityView.setValue(mBean.getBeforeSlaughterQualifiedQuantity() + "");
                mButcherBeforeUnqualifiedQuantityView.setValue(mBean.getBeforeSlaughterUnqualifiedQuantity() + "");
            }
        });
        // Mirror of the watcher above: with quantity 10, typing 2 here sets qualified to 8.
        mButcherBeforeUnqualifiedQuantityView.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int unqualifiedQuantity = stringToInt(s.toString());
                int qualifiedQuantity = mBean.getQuantity() - unqualifiedQuantity;

                if (mBean.getBeforeSlaughterUnqualifiedQuantity() == unqualifiedQuantity) return;

                mBean.setBeforeSlaughterQualifiedQuantity(qualifiedQuantity);
                mBean.setBeforeSlaughterUnqualifiedQuantity(unqualifiedQuantity);

                mButcherBeforeQualifiedQuantityView.setValue(mBean.getBeforeSlaughterQualifiedQuantity() + "");
                mButcherBeforeUnqualifiedQuantityView.setValue(mBean.getBeforeSlaughterUnqualifiedQuantity() + "");
            }
        });
    }

    /**
     * Rereads both counts from the fields rather than relying on the watchers. It then builds the
     * result sentence from the qualified count plus the unit and animal type labels looked up in
     * MapConstants.
     */
    private void getValuesForButcherBefore() {
        int beforeSlaughterQualifiedQuantity = stringToInt(mButcherBeforeQualifiedQuantityView.getValue());
        int beforeSlaughterUnqualifiedQuantity = stringToInt(mButcherBeforeUnqualifiedQuantityView.getValue());
        mBean.setBeforeSlaughterQualifiedQuantity(beforeSlaughterQualifiedQuantity);
        mBean.setBeforeSlaughterUnqualifiedQuantity(beforeSlaughterUnqualifiedQuantity);
        mBean.setBeforeSlaughterResult("经宰前检查合格的" + beforeSlaughterQualifiedQuantity + MapConstants.getUnitValue(mBean.getUnit()) + MapConstants.getAnimalSecondType(mBean.getAnimalSecondType()) + "准予屠宰");
    }

    /**
     * Only rejects negatives, which the linked watchers produce when one count exceeds the
     * quantity: typing 12 against quantity 10 gives -2 for the other. The sum itself is not
     * checked here.
     */
    private boolean checkDataForButcherBefore() {
        if (mBean.getBeforeSlaughterQualifiedQuantity() < 0) {
            showToast("合格数量错误");
            return false;
        }
        if (mBean.getBeforeSlaughterUnqualifiedQuantity() < 0) {
            showToast("不合格数量错误");
            return false;
        }
        return true;
    }

    /**
     * Empty text counts as 0. Any other text goes to Integer.valueOf, which throws
     * NumberFormatException for input that is not a whole number.
     */
    private int stringToInt(String s) {
        return TextUtils.isEmpty(s) ? 0 : Integer.valueOf(s);
    }

    //待经宰后检验
    private void setStatusForButcherAsync() {
        // Same split as the pre-slaughter stage: the declaring side hides the section, and the
        // inspecting side gets defaults and editing.
        if (mFromButcher) {
            mButcherDidContainer.setVisibility(View.GONE);
        } else {
            setDefaultDataForButcherAsync();
            setComponentStatusForButcherAsync();
        }
    }

    /**
     * Stamps the current vet on the record, closing the screen if login info is missing.
     */
    private void setDefaultDataForButcherAsync() {
        //兽医检验情况
        LoginInfoBean loginInfo = ImApplication.getLoginInfo();
        if (loginInfo == null) {
            showToast("获取用户信息失败...");
            finishActivity();
            return;
        }
        long userId = loginInfo.getUserId();
        String userName = loginInfo.getRealName();
        String userMobile = loginInfo.getMobile();

        mBean.setVetUserId(userId);
        mBean.setVetUserName(userName);
        mBean.setVetUserMobile(userMobile);

        // Post-slaughter qualified starts at the pre-slaughter qualified count. The trichina count
        // and the three part counts start at 0, giving an unqualified total of 0.
        mBean.setSyncQualifiedQuantity(mBean.getBeforeSlaughterQualifiedQuantity());
        mBean.setSyncUnqualifiedQuantity(0);
        mBean.setTrichinaExamQuantity(0);

        // A new parts map replaces any existing one, because the watchers below write into it.
        ButcherBean.ExtraJsonMap json = new ButcherBean.ExtraJsonMap();
        json.setHead(0);
        json.setCarcass(0);
        json.setVisceral(0);

        mBean.setExtraJsonMap(json);
    }

    private void setComponentStatusForButcherAsync() {
        // The certificate row is hidden until the record reaches issuing.
        mButcherCertView.setVisibility(View.GONE);
        mButcherDidPartEnable = true;
        mSubmitButton.setText("发证");
        mSubmitButton.setVisibility(View.VISIBLE);
        mSubmitButton.setOnClickListener(v -> {

            fillDataForButcherAsync();
            if (!checkButcherAsyncData()) return;

            // Submitting here moves the record to the issuing status.
            updateButcherByStatus(ButcherStatusEnum.ISSUING.getValue());

        });

        // Each of the three part watchers stores its own field, then recomputes the unqualified
        // total from the map, so the total tracks all three: head 1.5, visceral 0.5 and carcass 0
        // show 2.0.
        mButcherAsyncHeadView.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double head = stringToDouble(s.toString());

                ButcherBean.ExtraJsonMap extraJsonMap = mBean.getExtraJsonMap();
                extraJsonMap.setHead(head);

                double unQuantity = extraJsonMap.getCarcass() + extraJsonMap.getVisceral() + extraJsonMap.getHead();
                mBean.setSyncUnqualifiedQuantity(unQuantity);
                //不合格数量变化
                mButcherAsyncUnqualifiedQuantityView.setValue(mBean.getSyncUnqualifiedQuantity() + "");
            }
        });
        mButcherAsyncCarcassView.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double carcass = stringToDouble(s.toString());

                ButcherBean.ExtraJsonMap extraJsonMap = mBean.getExtraJsonMap();
                extraJsonMap.setCarcass(carcass);

                double unQuantity = extraJsonMap.getCarcass() + extraJsonMap.getVisceral() + extraJsonMap.getHead();
                mBean.setSyncUnqualifiedQuantity(unQuantity);
                //不合格数量变化
                mButcherAsyncUnqualifiedQuantityView.setValue(mBean.getSyncUnqualifiedQuantity() + "");
            }
        });
        mButcherAsyncVisceralView.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double visceral = stringToDouble(s.toString());

                ButcherBean.ExtraJsonMap extraJsonMap = mBean.getExtraJsonMap();
                extraJsonMap.setVisceral(visceral);

                double unQuantity = extraJsonMap.getCarcass() + extraJsonMap.getVisceral() + extraJsonMap.getHead();
                mBean.setSyncUnqualifiedQuantity(unQuantity);
                //不合格数量变化
                mButcherAsyncUnqualifiedQuantityView.setValue(mBean.getSyncUnqualifiedQuantity() + "");
            }
        });
    }

    private double stringToDouble(String s) {
        // Empty input, or text that is not yet a complete number such as a lone ".", counts as 0.
        try {
            return TextUtils.isEmpty(s) ? 0 : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rereads every post-slaughter field at submit and recomputes the unqualified total, so the
     * bean does not depend on the watchers having fired.
     */
    private void fillDataForButcherAsync() {
        int trichinaExam = stringToInt(mTrichinaExamView.getValue());
        int syncQualifiedQuantity = stringToInt(mButcherAsyncQualifiedQuantityView.getValue());
        double head = stringToDouble(mButcherAsyncHeadView.getValue());
        double carcass = stringToDouble(mButcherAsyncCarcassView.getValue());
        double visceral = stringToDouble(mButcherAsyncVisceralView.getValue());
        double asyncUnQuantity = head + carcass + visceral;

        mBean.setTrichinaExamQuantity(trichinaExam);
        mBean.setSyncQualifiedQuantity(syncQualifiedQuantity);
        mBean.setSyncUnqualifiedQuantity(asyncUnQuantity);

        mBean.getExtraJsonMap().setHead(head);
        mBean.getExtraJsonMap().setVisceral(visceral);
        mBean.getExtraJsonMap().setCarcass(carcass);
    }

    /**
     * The total quantity bounds the trichina count, and the pre-slaughter qualified count bounds
     * the post-slaughter qualified count: a before-qualified count of 8 rejects 9. Part counts
     * only have to be non-negative.
     */
    private boolean checkButcherAsyncData() {
        /*
        判断
            旋毛虫镜检数量不能大于总数
            宰后合格数不能为负，也不能超过宰前合格数
            头部、内脏、胴体不合格数不能为负
         */
        if (mBean.getTrichinaExamQuantity() > mBean.getQuantity()) {
            showToast("旋毛虫镜检数量不能大于总数");
            return false;
        }
        if (mBean.getSyncQualifiedQuantity() < 0 || mBean.getSyncQualifiedQuantity() > mBean.getBeforeSlaughterQualifiedQuantity()) {
            showToast("合格数量错误");
            return false;
        }
        ButcherBean.ExtraJsonMap json = mBean.getExtraJsonMap();
        // A missing parts map is reported with the head error message.
        if (json == null) {
            showToast("头部检疫错误");
            return false;
        }
        if (json.getHead() < 0) {
            showToast("头部检疫错误");
            return false;
        }
        if (json.getVisceral() < 0) {
            showToast("内脏检疫错误");
            return false;
        }
        if (json.getCarcass() < 0) {
            showToast("胴体检疫错误");
            return false;
        }
        return true;
    }

    //待签发状态
    private void setStatusForIssuing() {
        // Enables the certificate part, and a tap on the certificate row opens the certificate
        // pages for this record id.
        mCertPartEnable = true;

        mButcherCertView.setOnClickListener(v -> {

            ButcherCertPagesActivity.actionStart(ButcherDetailsActivity.this, mBean.getId());
        });
    }

    //已签发状态
    private void setStatusForLicense() {
        // Same behaviour as the issuing stage: the certificate row opens the certificate pages for
        // this record.
        mCertPartEnable = true;
        mButcherCertView.setOnClickListener(v -> {
            ButcherCertPagesActivity.actionStart(ButcherDetailsActivity.this, mBean.getId());

        });
    }

    /**
     * Copies the whole bean into the views, using the section flags to decide which fields are
     * editable. Fields of the other sections are filled too, with their flag false.
     */
    private void setValuesToComponents() {
        setTextColValue(mNumberView, mBean.getNumber());
        setTextColValue(mStatusView, MapConstants.getButcherStatus(mBean.getStatus()));
        setTextColValue(mDateView, DateUtil.getYYYY_MM_DD(mBean.getApplyDate()));
        setTextColValue(mOwnerView, mBean.getOwner());
        setTextColValue(mUserView, mBean.getButcherUserName());
        setTextColValue(mUserMobileView, mBean.getButcherUserMobile());
        setTextColValue(mButcherView, mBean.getFactoryButcherName());
        setTextColForSelectValue(mAdmissionSelectView, mBean.getAdmissionInspectionNumber(), mBasePartEnable);
        setTextColValue(mBreedCertNumberView, mBean.getCertNumber());
        setTextColValue(mProductTypeView, mBean.getAnimalSecondTypeName());
        setTextColValue(mUnitView, MapConstants.getUnitValue(mBean.getUnit()));
        setTextColValue(mQuantityView, mBean.getQuantity() + "", mBasePartEnable);
        // The ear-tag row is always enabled, so its click listener can open either the picker or
        // the read-only list.
        setTextColForSelectValue(mEarTagsSelectView, mBean.getEarMarkNumberList() == null ? "0" : mBean.getEarMarkNumberList().size() + "", true);

        List<String> certPhotos = new ArrayList<>();
        // There is at most one certificate image. The list is only replaced when an image exists,
        // so an empty value leaves earlier items in place.
        if (!TextUtils.isEmpty(mBean.getCertImg())) {
            certPhotos.add(mBean.getCertImg());
        }

        if (certPhotos.size() > 0) {
            mPhotosList.clear();
            for (String photo : certPhotos) {
                PhotoItem item = new PhotoItem();
                item.setItemType(1);
                item.setUrl(photo);
                mPhotosList.add(item);
            }
            mCertPhotosAdapter.notifyDataSetChanged();
        }

        setTextColValue(mHandleOpinionView, mBean.getSurveyOpinion(), mSurveyPartEnable);
        setTextColValue(mSurveyUserView, mBean.getSurveyUserName());
        setTextColValue(mSurveyUserMobileView, mBean.getSurveyUserMobile());

        setTextColValue(mButcherBeforeQualifiedQuantityView, mBean.getBeforeSlaughterQualifiedQuantity() + "", mButcherBeforePartEnable);
        setTextColValue(mButcherBeforeUnqualifiedQuantityView, mBean.getBeforeSlaughterUnqualifiedQuantity() + "", mButcherBeforePartEnable);
        // A null result becomes empty text.
        mButcherBeforeResultView.setText(TextUtils.isEmpty(mBean.getBeforeSlaughterResult()) ? "" : mBean.getBeforeSlaughterResult());
        setTextColValue(mButcherBeforeHarmlessNumber, mBean.getBeforeSlaughterHarmlessNumber());

        setTextColValue(mButcherAsyncUserNameView, mBean.getVetUserName());
        setTextColValue(mButcherAsyncUserMobileView, mBean.getVetUserMobile());
        setTextColValue(mTrichinaExamView, mBean.getTrichinaExamQuantity() + "", mButcherDidPartEnable);
        setTextColValue(mButcherAsyncQualifiedQuantityView, mBean.getSyncQualifiedQuantity() + "", mButcherDidPartEnable);
        // The unqualified total gets no edit flag, because the part watchers compute it.
        setTextColValue(mButcherAsyncUnqualifiedQuantityView, mBean.getSyncUnqualifiedQuantity() + "");
        setTextColValue(mButcherAsyncHarmlessNumber, mBean.getSyncSlaughterHarmlessNumber());

        ButcherBean.ExtraJsonMap extraJsonMap = mBean.getExtraJsonMap();
        // A record without the parts map still fills the three part fields, from a new map.
        if (extraJsonMap == null)
            extraJsonMap = new ButcherBean.ExtraJsonMap();

        // Decimal input lets the part counts hold fractions, which stringToDouble parses.
        mButcherAsyncHeadView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mButcherAsyncVisceralView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mButcherAsyncCarcassView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setTextColValue(mButcherAsyncHeadView, extraJsonMap.getHead() + "", mButcherDidPartEnable);
        setTextColValue(mButcherAsyncVisceralView, extraJsonMap.getVisceral() + "", mButcherDidPartEnable);
        setTextColValue(mButcherAsyncCarcassView, extraJsonMap.getCarcass() + "", mButcherDidPartEnable);
    }

    /**
     * This three-argument form also applies the edit flag; the two-argument form below only sets
     * the text.
     */
    private void setTextColValue(TextColLayout layout, String value, boolean enable) {
        layout.setValue(value);
        layout.setEnable(enable);
    }

    private void setTextColValue(TextColLayout layout, String value) {
        layout.setValue(value);
    }

    private void setTextColForSelectValue(TextColForSelectLayout layout, String value, boolean enable) {
        layout.setValue(value);
        layout.setEnable(enable);
    }

    /**
     * Builds a new draft, which only the declaring side may create. The declarant comes from the
     * login, and the slaughterhouse comes from the cached manager bean, or from the server for a
     * government user; otherwise the screen closes.
     */
    private void setDefaultValue() {
        if (!mFromButcher) {
            showToast("程序异常，错误:不是屠宰端");
            finishActivity();
            return;
        }
        mBean = new ButcherBean();

        LoginInfoBean loginInfo = ImApplication.getLoginInfo();
        if (loginInfo == null) {
            showToast("用户信息获取失败");
            finishActivity();
            return;
        }

        long userId = loginInfo.getUserId();
        String userName = loginInfo.getRealName();
        String userMobile = loginInfo.getMobile();
        mBean.setButcherUserId(userId);
        mBean.setButcherUserName(userName);
        mBean.setButcherUserMobile(userMobile);

        if (ImApplication.butcherManagerBean != null) {
            ButcherManagerBean butcherManagerBean = ImApplication.butcherManagerBean;
            mBean.setFactoryButcherId(butcherManagerBean.getButcherId());
            mBean.setFactoryButcherName(butcherManagerBean.getButcherName());

            mBean.setProvinceId(butcherManagerBean.getProvinceId());
            mBean.setProvinceName(butcherManagerBean.getProvince());
            mBean.setCityId(butcherManagerBean.getCityId());
            mBean.setCityName(butcherManagerBean.getCity());
            mBean.setCountyId(butcherManagerBean.getCountyId());
            mBean.setCountyName(butcherManagerBean.getCounty());
            mBean.setTownId(butcherManagerBean.getTownId());
            mBean.setTownName(butcherManagerBean.getTown());

            // Placeholder shown on the admission row until an admission record is picked.
            mAdmissionSelectView.setValue("请选择");

            // Status setup runs first, then the view fill, as on the load path.
            setStatusForUncommitted();
            setValuesToComponents();
        } else if (ImApplication.govUserInfoBean != null) {
            getCurrentButcher();
        } else {
            Toast.makeText(ButcherDetailsActivity.this, "用户部门信息获取失败", Toast.LENGTH_SHORT).show();
            finishActivity();
        }
    }

    /**
     * Looks up the slaughterhouse the government user manages. The server's literal "null" reply
     * means none is bound, which closes the screen.
     */
    private void getCurrentButcher() {
        long mUserId = ImApplication.getLoginInfo().getUserId();
        new UserInfoModelImp().getAdministerButcher(mUserId, json -> {
            if ("null".equals(json)) {
                Toast.makeText(ButcherDetailsActivity.this, "没有绑定屠宰场", Toast.LENGTH_SHORT).show();
                finishActivity();
                return;
            }
            ButcherManagerBean butcherManagerBean = GsonUtil.json2Obj(json, ButcherManagerBean.class);
            mBean.setFactoryButcherId(butcherManagerBean.getButcherId());
            mBean.setFactoryButcherName(butcherManagerBean.getButcherName());
            mBean.setProvinceId(butcherManagerBean.getProvinceId());
            mBean.setProvinceName(butcherManagerBean.getProvince());
            mBean.setCityId(butcherManagerBean.getCityId());
            mBean.setCityName(butcherManagerBean.getCity());
            mBean.setCountyId(butcherManagerBean.getCountyId());
            mBean.setCountyName(butcherManagerBean.getCounty());
            mBean.setTownId(butcherManagerBean.getTownId());
            mBean.setTownName(butcherManagerBean.getTown());

            mAdmissionSelectView.setValue("请选择");

            setStatusForUncommitted();
            setValuesToComponents();
        }, error -> {
            showToast("获取管辖屠宰场信息失败，error：" + error);
            Toast.makeText(ButcherDetailsActivity.this, "没有绑定屠宰场", Toast.LENGTH_SHORT).show();
            finishActivity();
        });

    }

    /**
     * Sends the bean with the target status. On success it closes the screen, then opens the
     * harmless-treatment record if the reply carries a nonzero harmlessId, for example
     * {"harmlessId":42} opens record 42.
     */
    private void updateButcherByStatus(int status) {
        mModel.updateButcher(mBean, status,
                s -> {
                    showToast("提交成功");
                    finishActivity();
                    if(s==null||"null".equals(s)){
                        return;
                    }
                    try {
                        // A missing node, a null reply or a literal "null" reply means there is
                        // nothing to open.
                        JsonElement element = GsonUtil.parseJsonGetNode(s, "harmlessId");
                        if(element==null){
                            return;
                        }
                        // element.toString returns the JSON text, so a quoted value makes
                        // Long.valueOf throw and ends in the catch below.
                        long harmlessId = Long.valueOf(element.toString());
                        if(harmlessId!=0) {
                            HarmlessDetailsActivity.startAction(ButcherDetailsActivity.this, harmlessId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("数据异常，请至无害化进行提交");
                    }
                },
                error -> {
                    showToast("提交失败，error：" + error);
                });
    }

    /**
     * Used only for records with id 0. The whole new record is sent in one call with a progress
     * dialog.
     */
    private void createButcher() {
        showWaitProgress("提交...");
        mModel.createButcher(mBean, 1,
                s -> {
                    hideWaitProgress();
                    showToast("提交成功");
                    finishActivity();
                },
                error -> {
                    hideWaitProgress();
                    showToast("提交失败，error：" + error);
                });
    }

    /**
     * Shows the count returned by the server as text on the certificate row.
     */
    private void getCertCount(){
        showWaitProgress("获取合格证...");

        mModel.getButcherCertCount(mBean.getId(),s -> {
            hideWaitProgress();
            mButcherCertView.setValue(s);
        },
                error -> {
                    hideWaitProgress();
                    showToast("获取合格证数异常,error:"+error);
                });
    }

    /**
     * Supplies this screen's layout id to BaseActivity.
     */
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_butcher_details;
    }
}
