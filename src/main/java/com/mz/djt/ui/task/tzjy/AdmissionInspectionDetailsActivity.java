/*
 * Shows, creates and edits one admission inspection record. The form is bound to a single shared
 * AdmissionInspectionBean, mBean. On start the screen either loads a record by id or builds a
 * default bean. It then sets two edit flags from the record's status and certLocal, writes the
 * bean into the views, and attaches listeners. Pickers, dialogs and text watchers write the user's
 * changes back into mBean. Save or submit copies the free-text fields into the bean, checks them
 * on submit only, and sends the bean to the model as a create or an update. The bean must exist
 * before setValueToComponent and addClickListener run, so on the load path both are called from
 * the success callback.
 */
package com.mz.djt.ui.task.tzjy;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.AdmissionInspectionBean;
import com.mz.djt.bean.AreaBean;
import com.mz.djt.bean.ButcherFactoryBean;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.AdmissionInspectionModel;
import com.mz.djt.model.AdmissionInspectionModelIpl;
import com.mz.djt.model.OrganizationModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.task.cdjy.choose.EarTagsShowActivity;
import com.mz.djt.ui.task.cdjy.choose.PrefectureChooseActivity;
import com.mz.djt.ui.task.cdjy.choose.SelectMarkForHarmlessActivity;
import com.mz.djt.ui.task.cdjy.harmless.HarmlessDetailsActivity;
import com.mz.djt.ui.task.tzjy.choose.SelectEarTagsForAdmissionActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.mz.module_common.components.RadioDialog;
import com.mz.module_common.entry.DialogItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Every view reads from mBean and every edit writes into it, so the bean is the only state that
 * save and submit send.
 */
public class AdmissionInspectionDetailsActivity extends BaseActivity {

    /**
     * Request codes for onActivityResult. The camera uses CameraActivity.CAMERA, which is kept
     * apart from these.
     */
    private final static int PRODUCT_TYPE_CODE = 0x0001;
    private final static int BUTCHER_CODE = 0x0002;
    private final static int EAR_TAGS_CODE = 0x0003;
    private final static int EXAMINATION_CDE = 0x0004;
    private final static int HAS_ID_CODE = 0x0005;
    /**
     * Results from the area picker arrive under this code, and onActivityResult reads three
     * AreaBean extras for it.
     */
    private final static int AREA_SELECT_CODE = 0x0000;

    /**
     * Intent extra key written by actionStart. initView checks only whether the key is present:
     * present loads a record, absent starts a new one.
     */
    private static final String ADMISSION_ID = "admissionId";

    private TextColLayout mNumberView;
    private TextColLayout mOwnerView;
    private TextColLayout mStreetView;
    private TextColLayout mUnitView;
    private TextColLayout mQuantityView;//入场数量
    private TextColForSelectLayout mAreaSelectView;//入场产地
    private TextColForSelectLayout mDateSelectView;//入场日期
    private TextColForSelectLayout mAnimalType; //品类
    private TextColForSelectLayout mProductTypeSelectView;//种类
    private TextColForSelectLayout mButcherSelectView;//屠宰场
    private TextColForSelectLayout mEarTagsSelectView;//耳标
    private TextColForSelectLayout mExaminationSelectView;//临床检查
    private TextColForSelectLayout mHasIdSelectView;//标识是否符合规定
    private TextColLayout mCertNumberView;//检疫证号
    private RecyclerView mPhotosListView;//检疫证图片
    private TextColLayout mQualifiedQuantityView;//合格数量
    private TextColLayout mUnqualifiedQuantityView;//不合格数量
    private TextColLayout mClenView;//瘦肉精检测
    private TextColLayout mClenpView;//盐酸克伦特罗
    private TextColLayout mRactpView;//莱克多巴胺
    private TextColLayout mSalbpView;//沙丁胺醇


    /**
     * The calendar is captured once when the activity is created, and onDateSet never writes to
     * it, so the date picker always opens on that day whatever date was picked before.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * When true, the screen allows editing of origin, street, date, both type levels, quantity,
     * butcher, examination, identification, certificate number and photo, and long-press deletion
     * of photos.
     */
    private boolean mSomeEnable;//可编辑部分
    /**
     * When true, the qualified, unqualified and four test-count fields are editable. If either
     * flag is set, the submit and save buttons are wired.
     */
    private boolean mAllEnable;//可编辑全部
    /**
     * Stays null until the detail load succeeds or setDefaultValue runs. Every listener
     * dereferences it, which is why listeners are attached only after it is set.
     */
    private AdmissionInspectionBean mBean;
    /**
     * Filled by getButchers. The butcher dialog uses it to copy the chosen butcher's province,
     * city, county and town into the bean.
     */
    private List<ButcherFactoryBean> mButcheries;
    private AdmissionInspectionModel mModel;
    /**
     * Holds photo items: type 1 items carry a URL, and type 2 is the add tile. fillData takes the
     * certificate image from this adapter, not from the bean.
     */
    private ImageAdapter mPhotoAdapter;
    //保留初始耳标信息
    private List<EarMarkBean> originMarks = new ArrayList<>();


    private Button mSubmitButton;
    private Button mSaveButton;

    /**
     * Sets up the toolbar, views, model and a four-column photo grid before choosing a path. The
     * adapter must exist first, because both getDetailsById and setDefaultValue end in
     * setValueToComponent, which fills it.
     */
    @Override
    public void initView() {
        setChildTitle("入场监督查验");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        // Must run before any view field is used; everything after it dereferences the bound
        // views.
        initViews();
        mModel = new AdmissionInspectionModelIpl();
        mPhotoAdapter = new ImageAdapter(this, null);
        mPhotosListView.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotosListView.setAdapter(mPhotoAdapter);
        Intent intent = getIntent();
        if (intent.hasExtra(ADMISSION_ID)) {
            long admissionId = intent.getLongExtra(ADMISSION_ID, 0);
            getDetailsById(admissionId);
        } else {
            //新增
            setDefaultValue();
        }
    }

    /**
     * Binds every view field by id. Nothing here reads mBean, so it is safe to call before the
     * record exists.
     */
    private void initViews() {
        mNumberView = findViewById(R.id.number);
        mOwnerView = findViewById(R.id.owner);
        mStreetView = findViewById(R.id.street);
        mUnitView = findViewById(R.id.unit);
        mQuantityView = findViewById(R.id.quantity);
        mCertNumberView = findViewById(R.id.cert_number);
        mQualifiedQuantityView = findViewById(R.id.qualified_quantity);
        mUnqualifiedQuantityView = findViewById(R.id.unqualified_quantity);
        mClenView = findViewById(R.id.clen_quantity);
        mClenpView = findViewById(R.id.clenp_quantity);
        mRactpView = findViewById(R.id.ractp_quantity);
        mSalbpView = findViewById(R.id.salbp_quantity);
        // The counts take digits only, as the watchers and fillData parse them as integers.
        for (TextColLayout count : new TextColLayout[]{mQuantityView, mQualifiedQuantityView, mUnqualifiedQuantityView, mClenView, mClenpView, mRactpView, mSalbpView}) {
            count.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        mAreaSelectView = findViewById(R.id.area_select);
        mDateSelectView = findViewById(R.id.date);
        mAnimalType = findViewById(R.id.product_type_first);
        mProductTypeSelectView = findViewById(R.id.product_type);
        mButcherSelectView = findViewById(R.id.butcher);
        mEarTagsSelectView = findViewById(R.id.ear_tags);
        mExaminationSelectView = findViewById(R.id.examination);
        mHasIdSelectView = findViewById(R.id.has_id);
        mPhotosListView = findViewById(R.id.cert_photos);

        mSubmitButton = findViewById(R.id.submit);
        mSaveButton = findViewById(R.id.save);
    }

    /**
     * 根据ID获取详情
     *
     * @param admissionId ID
     */
    private void getDetailsById(long admissionId) {
        // On success, the callback parses the bean, rebuilds originMarks, decides the edit flags,
        // loads butchers when editing is allowed, and then binds and wires the form. On error,
        // only a toast is shown, so the form stays empty and has no listeners.
        mModel.getAdmissionDetailsById(admissionId, json -> {
            mBean = GsonUtil.json2Obj(json, AdmissionInspectionBean.class);
            List<String> earMarkNumberList = mBean.getEarMarkNumberList();
            // A null or empty ear mark list leaves originMarks empty.
            if (earMarkNumberList != null && earMarkNumberList.size() > 0) {
                for (String s : earMarkNumberList) {
                    EarMarkBean bean = new EarMarkBean();
                    bean.setChecked(true);
                    bean.setMarkNumber(s);
                    originMarks.add(bean);
                }
            }
            // Flag outcomes: status 0 with certLocal 3 gives full-only editing. Status 1 gives
            // read-only. Any other status with certLocal not 3 gives both flags. Any other status
            // with certLocal 3 matches no branch, so both flags keep their default of false and
            // the form is read-only.
            if (mBean.getStatus() == 0 && mBean.getCertLocal() == 3) {
                mAllEnable = true;
                mSomeEnable = false;
                if (ImApplication.getLoginInfo() != null) {
                    // In this branch the vet on the record is replaced by the logged-in user, so a
                    // later save or submit is sent under that user.
                    mBean.setVetUserId(ImApplication.getLoginInfo().getUserId());
                    mBean.setVetUserName(ImApplication.getLoginInfo().getRealName());
                }
                // A user id of 0 is sent when no login info is available.
                getButchers(ImApplication.getLoginInfo() == null ? 0 : ImApplication.getLoginInfo().getUserId());
            } else {
                if (mBean.getStatus() == 1) {
                    mSomeEnable = false;
                    mAllEnable = false;
                } else {
                    if (mBean.getCertLocal() != 3) {
                        mSomeEnable = true;
                        mAllEnable = true;
                        getButchers(ImApplication.getLoginInfo() == null ? 0 : ImApplication.getLoginInfo().getUserId());
                    }
                }
            }
            // The kind list is derived from the loaded first-level type, so the kind dialog offers
            // only kinds that belong to it.
            secondTypes = MapConstants.getSecondTypeListByFirstType(mBean.getAnimalType());
            // Values are written before addClickListener attaches the quantity watcher. In the
            // other order, setting the loaded quantity would reset qualified to the quantity and
            // unqualified to 0.
            setValueToComponent();
            addClickListener();
        }, error -> showToast("获取数据失败,error:" + error));
    }

    /**
     * Converts OptionItem to DialogItem, mapping type to key and name to text. A null input gives
     * an empty list, so the dialogs never receive null.
     */
    private List<DialogItem> qToItem(List<OptionItem> list) {
        if (list == null) return new ArrayList<>(0);
        List<DialogItem> dialogItems = new ArrayList<>();
        for (OptionItem optionItem : list) {
            DialogItem dialogItem = new DialogItem();
            dialogItem.setKey(optionItem.getType());
            dialogItem.setText(optionItem.getName());
            dialogItems.add(dialogItem);
        }
        return dialogItems;
    }

    /**
     * Shared by the first-level type dialog and the kind dialog. It is replaced whenever the
     * first-level type changes.
     */
    private List<DialogItem> secondTypes;

    /**
     * The ear tag listener is always attached. The origin, date, type, butcher, check and quantity
     * listeners are attached only when mSomeEnable is set, and the buttons only when either flag
     * is set.
     */
    private void addClickListener() {
        // Three modes in order: with partial editing, the admission tag picker opens; with
        // full-only editing, the harmless mark picker opens; otherwise, a read-only list of the
        // tags opens.
        mEarTagsSelectView.setOnClickListener(v -> {
            List<String> earMarkNumberList = mBean.getEarMarkNumberList();
            if (mSomeEnable) {
                // A province id of 0 means no origin has been picked yet, and the tag picker needs
                // the county code.
                if (mBean.getStartProvinceId() == 0) {
                    showToast("请选择来源");
                    return;
                }
                // Only kinds 101, 102 and 103 open the picker. Any other kind returns without a
                // message.
                if (mBean.getAnimalSecondType() != 101 && mBean.getAnimalSecondType() != 102 && mBean.getAnimalSecondType() != 103) {
                    return;
                }
                Intent intent = new Intent(this, SelectEarTagsForAdmissionActivity.class);
                // The county id is sent as a string. The quantity lets the picker know how many
                // tags the record expects.
                intent.putExtra("areaCode", mBean.getStartCountyId() + "");
                intent.putExtra("productType", mBean.getAnimalSecondType());
                intent.putExtra("quantity", mBean.getQuantity());
                intent.putExtra("selectedEars", ((Serializable) mBean.getEarMarkNumberList()));
                startActivityForResult(intent, EAR_TAGS_CODE);
            } else if (mAllEnable) {
                Intent intent = new Intent(this, SelectMarkForHarmlessActivity.class);
                intent.putStringArrayListExtra("selectedMarks", (ArrayList<String>) mBean.getEarMarkNumberList());
                intent.putExtra("originMarks", (Serializable) originMarks);
                startActivityForResult(intent, EAR_TAGS_CODE);
            } else {
                Intent intent = new Intent(this, EarTagsShowActivity.class);
                intent.putExtra("earMarks", (Serializable) earMarkNumberList);
                startActivity(intent);
            }
        });
        if (mSomeEnable) {
            mAreaSelectView.setOnClickListener(v -> startActivityForResult(new Intent(this, PrefectureChooseActivity.class), AREA_SELECT_CODE));
            mDateSelectView.setOnClickListener(v -> {
                // The picker opens on the calendar field's date, which is the creation day, not
                // the bean's entrance date.
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so a month of 2 is shown as 3. Parts
                        // are not zero-padded, so day 5 shows as 5.
                        mDateSelectView.setValue(year + "-" + (month + 1) + "-" + dayOfMonth);
                        // This Date constructor takes the year as an offset from 1900 and a
                        // zero-based month, and builds local midnight. The bean stores its epoch
                        // milliseconds.
                        mBean.setEntranceDate(new Date(year - 1900, month, dayOfMonth, 0, 0, 0).getTime());
                    }
                }, year, month, day);
                // The upper bound is the current instant, so future days cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            });
            // The first-level items are built once, when listeners are attached. Keys are the
            // map's integer keys as strings, and their order follows the map's iteration.
            Map<Integer, String> firstAnimalType = MapConstants.firstAnimalType;
            List<DialogItem> firstAnimals = new ArrayList<>();
            for (Integer integer : firstAnimalType.keySet()) {
                DialogItem first = new DialogItem();
                first.setKey(String.valueOf(integer));
                first.setText(firstAnimalType.get(integer));
                firstAnimals.add(first);
            }
            mAnimalType.setOnClickListener(v -> {
                // The current animal type is passed as the selected key, so the dialog opens with
                // it marked.
                RadioDialog radioDialog = new RadioDialog(this, "品种", firstAnimals, String.valueOf(mBean.getAnimalType()));
                radioDialog.setOnItemSelectedListener(selectItem -> {
                    secondTypes = MapConstants.getSecondTypeListByFirstType(Integer.valueOf(selectItem.getKey()));
                    mBean.setAnimalType(Integer.valueOf(selectItem.getKey()));
                    mBean.setAnimalTypeName(selectItem.getText());
                    mAnimalType.setValue(selectItem.getText());

                    // Picking a first-level type resets the kind to the first entry of the new
                    // list and recomputes the unit. This requires the list for every first-level
                    // type to be non-empty.
                    mBean.setAnimalSecondType(Integer.valueOf(secondTypes.get(0).getKey()));
                    mBean.setAnimalSecondTypeName(MapConstants.getAnimalSecondType(mBean.getAnimalSecondType()));
                    mProductTypeSelectView.setValue(mBean.getAnimalSecondTypeName());
                    mBean.setUnit(MapConstants.getAnimalToUnit(mBean.getAnimalSecondType()));
                    mUnitView.setValue(MapConstants.getUnitValue(mBean.getUnit()));
                });
                radioDialog.show();
            });
            mProductTypeSelectView.setOnClickListener(v -> {
                RadioDialog radioDialog = new RadioDialog(this, "种类", secondTypes, String.valueOf(mBean.getAnimalSecondType()));
                radioDialog.setOnItemSelectedListener(selectItem -> {
                    mBean.setAnimalSecondType(Integer.valueOf(selectItem.getKey()));
                    mBean.setAnimalSecondTypeName(selectItem.getText());
                    mProductTypeSelectView.setValue(selectItem.getText());
                    mBean.setUnit(MapConstants.getAnimalToUnit(mBean.getAnimalSecondType()));
                    mUnitView.setValue(MapConstants.getUnitValue(mBean.getUnit()));
                    // Kinds outside 101 to 103 do not use the tag picker, so any previously chosen
                    // tags are dropped from the bean.
                    if (mBean.getAnimalSecondType() != 101 && mBean.getAnimalSecondType() != 102 && mBean.getAnimalSecondType() != 103) {
                        mBean.setEarMarkNumberList(new ArrayList<>());
                    }
                });
                radioDialog.show();
            });
            mButcherSelectView.setOnClickListener(v -> {
                // mButcherSelect is filled asynchronously by getButchers. Until that call returns,
                // this dialog shows no entries.
                RadioDialog radioDialog = new RadioDialog(this, "屠宰场", mButcherSelect, String.valueOf(mBean.getFactoryButcherId()));
                radioDialog.setOnItemSelectedListener(selectItem -> {
                    ButcherFactoryBean temp = new ButcherFactoryBean();
                    temp.setButcherId(Long.valueOf(selectItem.getKey()));
                    // temp carries only the id, so indexOf finds a match only if
                    // ButcherFactoryBean equality compares that id. With no match, the choice is
                    // ignored and the view keeps its old text.
                    if (mButcheries.indexOf(temp) == -1) return;//不存在
                    mBean.setFactoryButcherId(Long.valueOf(selectItem.getKey()));
                    mBean.setFactoryButcherName(selectItem.getText());
                    mButcherSelectView.setValue(mBean.getFactoryButcherName());
                    ButcherFactoryBean butcherFactoryBean = mButcheries.get(mButcheries.indexOf(temp));
                    // The butcher's own province, city, county and town go into the bean's
                    // location fields, which are separate from the start* origin fields set by the
                    // area picker.
                    mBean.setProvinceId(butcherFactoryBean.getProvinceId());
                    mBean.setProvinceName(butcherFactoryBean.getProvince());
                    mBean.setCityId(butcherFactoryBean.getCityId());
                    mBean.setCityName(butcherFactoryBean.getCity());
                    mBean.setCountyId(butcherFactoryBean.getCountyId());
                    mBean.setCountyName(butcherFactoryBean.getCounty());
                    mBean.setTownId(butcherFactoryBean.getTownId());
                    mBean.setTownName(butcherFactoryBean.getTown());
                });
                radioDialog.show();
            });
            // Both option lists are built once here and reused by every opening of their dialogs.
            List<DialogItem> qualifiedItems = qToItem(MapConstants.getQualifiedOrNotList());
            List<DialogItem> matchItems = qToItem(MapConstants.getMatchOrNotList());
            mExaminationSelectView.setOnClickListener(v -> {
                RadioDialog radioDialog = new RadioDialog(this, "临床检查", qualifiedItems, String.valueOf(mBean.getClinicalExamination()));
                radioDialog.setOnItemSelectedListener(selectItem -> {
                    mBean.setClinicalExamination(Integer.valueOf(selectItem.getKey()));
                    mExaminationSelectView.setValue(selectItem.getText());
                });
                radioDialog.show();
            });
            mHasIdSelectView.setOnClickListener(v -> {
                RadioDialog radioDialog = new RadioDialog(this, "畜禽标识是否符合规定", matchItems, String.valueOf(mBean.getHasAnimalIdentify()));
                radioDialog.setOnItemSelectedListener(selectItem -> {
                    mBean.setHasAnimalIdentify(Integer.valueOf(selectItem.getKey()));
                    mHasIdSelectView.setValue(selectItem.getText());
                });
                radioDialog.show();
            });

            //入场数量与合格数量绑定
            mQuantityView.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field leaves the bean unchanged.
                    String temp = s.toString();
                    if (TextUtils.isEmpty(temp)) {
                        return;
                    }
                    // The number-only input keeps the text to digits. A value beyond the int range
                    // still throws NumberFormatException here.
                    int quantity = Integer.valueOf(temp);
                    mBean.setQuantity(quantity);
                    mBean.setQualifiedQuantity(quantity);
                    mBean.setUnqualifiedQuantity(0);

                    mQualifiedQuantityView.setValue(mBean.getQualifiedQuantity() + "");
                    mUnqualifiedQuantityView.setValue(mBean.getUnqualifiedQuantity() + "");
                }
            });
        }
        // When neither flag is set, the submit button keeps the visibility the layout gives it,
        // and neither button gets a listener.
        if (mSomeEnable || mAllEnable) {
            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setOnClickListener(v -> {
                fillData();
                // fillData must come first, because checkData reads only the bean and would
                // otherwise miss the text typed since the last change.
                if (!checkData()) return;
                // An id of 0 means the record has not been stored yet, so it is created. Otherwise
                // the stored record is updated. Type 1 marks a submit.
                if (mBean.getId() == 0) {
                    createAdmission(1);
                } else {
                    updateAdmission(1);
                }
            });
            mSaveButton.setOnClickListener(v -> {
                // A draft (type 0) reads the text fields and photo into the bean like submit, but
                // skips checkData, so an unfinished form can be stored.
                fillData();
                if (mBean.getId() == 0) {
                    createAdmission(0);
                } else {
                    updateAdmission(0);
                }
            });
        }
    }

    /**
     * 提交数据
     */
    private void createAdmission(int submitType) {
        showWaitProgress("数据提交...");
        mModel.createAdmission(mBean, submitType, response -> {
            hideWaitProgress();
            if (submitType == 1) {
                showToast("提交成功");
                finishActivity();
                submitSuccess(response);
            } else {
                // The new id is kept so that the next save or submit updates this record instead
                // of creating another.
                JsonElement id = GsonUtil.parseJsonGetNode(response, "id");
                // The node is read with getAsInt, so the server's id must fit an int.
                if (id != null) mBean.setId(id.getAsInt());
                showToast("暂存成功");
            }
        }, error -> {
            hideWaitProgress();
            showToast("提交失败，error：" + error);
        });
    }

    /**
     * Same flow as createAdmission, but a draft leaves the bean's id as it is, since the record
     * already has one.
     */
    private void updateAdmission(int type) {
        showWaitProgress("数据提交...");
        mModel.updateAdmission(mBean, type, response -> {
            hideWaitProgress();
            if (type == 1) {
                showToast("提交成功");
                finishActivity();
                submitSuccess(response);
            } else {
                showToast("暂存成功");
            }
        }, error -> {
            hideWaitProgress();
            showToast("提交失败，error：" + error);
        });
    }

    /**
     * Looks for a harmlessId in the response and opens its details when it is non-zero. A null
     * response or a missing node does nothing.
     */
    private void submitSuccess(String response) {
        if (response != null) {
            try {
                int harmlessId;
                JsonElement jsonElement = GsonUtil.parseJsonGetNode(response, "harmlessId");
                if (jsonElement == null) return;
                // toString of a JSON number is its digits, so 57 parses to 57. Any value that does
                // not parse, such as a quoted string whose text keeps its quotes, goes to the
                // catch block and no screen is opened.
                harmlessId = Integer.valueOf(jsonElement.toString());
                // An id of 0 means no harmless record goes with this admission.
                if (harmlessId == 0) return;
                //跳转无害化详情
                HarmlessDetailsActivity.startAction(this, harmlessId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 提交数据填补
     */
    private void fillData() {
        // The quantity, qualified and unqualified fields, like the four test counts, treat an
        // empty field as 0.
        String owner = mOwnerView.getValue();
        String street = mStreetView.getValue();
        int quantity = TextUtils.isEmpty(mQuantityView.getValue()) ? 0 : Integer.parseInt(mQuantityView.getValue());
        String certNumber = mCertNumberView.getValue();
        int qualifiedQuantity = TextUtils.isEmpty(mQualifiedQuantityView.getValue()) ? 0 : Integer.parseInt(mQualifiedQuantityView.getValue());
        int unqualifiedQuantity = TextUtils.isEmpty(mUnqualifiedQuantityView.getValue()) ? 0 : Integer.parseInt(mUnqualifiedQuantityView.getValue());

        int clenQty = TextUtils.isEmpty(mClenView.getValue()) ? 0 : Integer.parseInt(mClenView.getValue());
        int clenpQty = TextUtils.isEmpty(mClenpView.getValue()) ? 0 : Integer.parseInt(mClenpView.getValue());
        int ractpQty = TextUtils.isEmpty(mRactpView.getValue()) ? 0 : Integer.parseInt(mRactpView.getValue());
        int salbpQty = TextUtils.isEmpty(mSalbpView.getValue()) ? 0 : Integer.parseInt(mSalbpView.getValue());
        mBean.setOwner(owner);
        // An empty street keeps whatever start address the bean already has.
        if (!TextUtils.isEmpty(street)) {
            mBean.setStartAddress(street);
        }
        mBean.setQuantity(quantity);
        mBean.setCertNumber(certNumber);
        mBean.setQualifiedQuantity(qualifiedQuantity);
        mBean.setUnqualifiedQuantity(unqualifiedQuantity);

        //瘦肉精
        AdmissionInspectionBean.ExtraJsonMap extraJsonMap = new AdmissionInspectionBean.ExtraJsonMap();
        extraJsonMap.setClenQty(clenQty);
        extraJsonMap.setClenpQty(clenpQty);
        extraJsonMap.setRactpQty(ractpQty);
        extraJsonMap.setSalbpQty(salbpQty);
        mBean.setExtraJsonMap(extraJsonMap);

        //处理提交图片附件问题
        List<PhotoItem> data = mPhotoAdapter.getData();
        List<String> urls = new ArrayList<>();
        for (PhotoItem datum : data) {
            if (datum.getItemType() == 1) {
                urls.add(datum.getUrl());
            }
        }
        if (urls.size() > 0) {
            mBean.setCertImg(urls.get(0));
        }
        //剩余数量默认为合格数量
        mBean.setRemainder(mBean.getQualifiedQuantity());
    }

    /**
     * The checks run in a fixed order, and the first one that fails shows its message and returns
     * false. Kinds 101 to 103 need exactly as many tags as the quantity, so a quantity of 5 needs
     * 5 tags. The certificate number must be exactly 10 characters long.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mBean.getOwner())) {
            showToast("请输入货主");
            return false;
        }
        if (TextUtils.isEmpty(mBean.getStartProvinceName())) {
            showToast("请完善来源信息");
            return false;
        }
        if (mBean.getQuantity() <= 0) {
            showToast("请输入数量");
            return false;
        }
        if (mBean.getFactoryButcherId() == 0) {
            showToast("请选择屠宰点");
            return false;
        }
        if (mBean.getAnimalSecondType() == 101 || mBean.getAnimalSecondType() == 102 || mBean.getAnimalSecondType() == 103) {
            List<String> earMarkNumberList = mBean.getEarMarkNumberList();
            if (earMarkNumberList == null || earMarkNumberList.size() != mBean.getQuantity()) {
                showToast("请选择正确数量耳标号");
                return false;
            }
        }
        if (mBean.getCertNumber() == null || mBean.getCertNumber().length() != 10) {
            showToast("检疫证号必须10位");
            return false;
        }
        if (TextUtils.isEmpty(mBean.getCertImg())) {
            showToast("请拍检疫证照片");
            return false;
        }
        if (mBean.getQualifiedQuantity() < 0) {
            showToast("请输入正确合格数");
            return false;
        }
        if (mBean.getUnqualifiedQuantity() < 0) {
            showToast("请输入正确不合格数");
            return false;
        }
        if (mBean.getExtraJsonMap() == null) {
            showToast("请输入正确瘦肉精检测抽样数");
            return false;
        }
        if (mBean.getExtraJsonMap().getClenQty() < 0) {
            showToast("请输入正确瘦肉精检测抽样数");
            return false;
        }
        if (mBean.getExtraJsonMap().getClenpQty() < 0) {
            showToast("请输入正确盐酸克伦特罗-阳性");
            return false;
        }
        if (mBean.getExtraJsonMap().getRactpQty() < 0) {
            showToast("请输入正确莱克多巴胺-阳性");
            return false;
        }
        if (mBean.getExtraJsonMap().getSalbpQty() < 0) {
            showToast("请输入正确沙丁胺醇-阳性");
            return false;
        }
        return true;
    }

    /**
     * Any result other than RESULT_OK is ignored. Every handled case reads data without a null
     * check, so an OK result must come with an intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CameraActivity.CAMERA:
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    // The new photo is inserted at size minus 1, just before the add tile that
                    // sits last. For example, [add] becomes [photo, add], and [photo, add] becomes
                    // [photo, photo, add].
                    mPhotoAdapter.addData(mPhotoAdapter.getData().size() - 1, photoItem);
                    mPhotosListView.scrollToPosition(mPhotoAdapter.getData().size() - 1);
                }
                break;
            case PRODUCT_TYPE_CODE:
                break;
            case BUTCHER_CODE:
                // The "Q" extra holds an OptionItem whose type string is parsed into the butcher
                // id.
                if (data.hasExtra("Q")) {
                    OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
                    mBean.setFactoryButcherId(Integer.valueOf(optionItem.getType()));
                    mBean.setFactoryButcherName(optionItem.getName());
                    mButcherSelectView.setValue(optionItem.getName());
                }
                break;
            case AREA_SELECT_CODE:
                // Province, city and county each come back as an AreaBean. The value becomes the
                // id and the label becomes the name, and the view shows the three names joined
                // with no separator.
                AreaBean provinceBean = (AreaBean) data.getSerializableExtra("province");
                AreaBean cityBean = (AreaBean) data.getSerializableExtra("city");
                AreaBean countyBean = (AreaBean) data.getSerializableExtra("region");
                mBean.setStartProvinceId(provinceBean.getValue());
                mBean.setStartProvinceName(provinceBean.getLabel());
                mBean.setStartCityId(cityBean.getValue());
                mBean.setStartCityName(cityBean.getLabel());
                mBean.setStartCountyId(countyBean.getValue());
                mBean.setStartCountyName(countyBean.getLabel());
                mAreaSelectView.setValue(mBean.getStartProvinceName() + mBean.getStartCityName() + mBean.getStartCountyName());
                break;
            case EAR_TAGS_CODE:
                // The tag list is accepted under either extra key, with earMarks checked first.
                // The view shows only the count, with "0" for a null list.
                if (data.hasExtra("earMarks")) {
                    List<String> earMarks = data.getStringArrayListExtra("earMarks");
                    mBean.setEarMarkNumberList(earMarks);
                    mEarTagsSelectView.setValue(earMarks == null ? "0" : (earMarks.size() + ""));
                } else if (data.hasExtra("selectedMarks")) {
                    List<String> earMarks = data.getStringArrayListExtra("selectedMarks");
                    mBean.setEarMarkNumberList(earMarks);
                    mEarTagsSelectView.setValue(earMarks == null ? "0" : (earMarks.size() + ""));
                }
                break;
            case EXAMINATION_CDE:
                if (data.hasExtra("Q")) {
                    OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
                    mBean.setClinicalExamination(Integer.valueOf(optionItem.getType()));
                    mExaminationSelectView.setValue(optionItem.getName());
                }
                break;
            case HAS_ID_CODE:
                if (data.hasExtra("Q")) {
                    OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
                    mBean.setHasAnimalIdentify(Integer.valueOf(optionItem.getType()));
                    mHasIdSelectView.setValue(optionItem.getName());
                }
                break;
        }
    }

    /**
     * Converts a code to a string and prefixes "0" when the code is 10 or less, so 5 gives "05"
     * and 42 gives "42".
     */
    private String parseAreaCode(long areaCode) {
        return areaCode > 10 ? (areaCode + "") : ("0" + areaCode);
    }

    /**
     * Dialog items for the butcher picker, appended to by getButchers. The dialog reads whatever
     * has been added at the moment it opens.
     */
    private List<DialogItem> mButcherSelect = new ArrayList<>(0);

    /**
     * 根据登录用户信息获取屠宰场
     *
     * @param userId 用户ID
     */
    private void getButchers(long userId) {
        showWaitProgress("获取屠宰场信息...");
        new OrganizationModelImp().getButcherListByUserId(userId, json -> {
            mButcheries = GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(json), ButcherFactoryBean.class);
            if (mButcheries != null) {
                for (ButcherFactoryBean butcher : mButcheries) {
                    DialogItem dialogItem = new DialogItem();
                    dialogItem.setKey(String.valueOf(butcher.getButcherId()));
                    dialogItem.setText(butcher.getButcherName());
                    mButcherSelect.add(dialogItem);
                }
            }
            hideWaitProgress();
        }, error -> {
            hideWaitProgress();
            showToast("获取屠宰场信息失败");
        });
    }

    /**
     * Builds a new record with both flags set. Without login info the screen closes before
     * anything is bound. The defaults are clinical check 1, identification 1, certLocal 2, the
     * first first-level type, kind 101, unit 1, today's date and all four test counts at 0.
     */
    private void setDefaultValue() {
        mBean = new AdmissionInspectionBean();
        mSomeEnable = true;
        mAllEnable = true;
        LoginInfoBean loginInfo = ImApplication.loginInfoBean;
        if (loginInfo == null) {
            showToast("用户信息未获取");
            finishActivity();
            return;
        }

        long vetUserId = loginInfo.getUserId();
        String realName = loginInfo.getRealName();
        mBean.setVetUserId(vetUserId);
        mBean.setVetUserName(realName);

        mBean.setClinicalExamination(1);
        mBean.setHasAnimalIdentify(1);
        mBean.setCertLocal(2);
        // The default type is the first key in the map's iteration order, converted through a
        // string to an Integer.
        mBean.setAnimalType(Integer.valueOf(MapConstants.firstAnimalType.keySet().toArray()[0].toString()));
        mBean.setAnimalTypeName(MapConstants.firstAnimalType.get(mBean.getAnimalType()));

        secondTypes = MapConstants.getSecondTypeListByFirstType(mBean.getAnimalType());
        mBean.setAnimalSecondType(101);
        mBean.setAnimalSecondTypeName(MapConstants.getAnimalSecondType(mBean.getAnimalSecondType()));
        mBean.setUnit(1);
        mBean.setEntranceDate(new Date().getTime());

        AdmissionInspectionBean.ExtraJsonMap extraJsonMap = new AdmissionInspectionBean.ExtraJsonMap();
        extraJsonMap.setClenQty(0);
        extraJsonMap.setClenpQty(0);
        extraJsonMap.setRactpQty(0);
        extraJsonMap.setSalbpQty(0);
        mBean.setExtraJsonMap(extraJsonMap);
        //获取屠宰场
        getButchers(vetUserId);

        setValueToComponent();
        addClickListener();
    }

    /**
     * Writes every bean field into its view and sets whether the view is enabled. mSomeEnable
     * controls most fields, and mAllEnable controls the result counts. This method also installs
     * the photo handlers and, with mAllEnable, the watchers that keep qualified and unqualified
     * summing to the quantity.
     */
    private void setValueToComponent() {
        //编号
        setTextColValues(mNumberView, mBean.getNumber(), false);
        //货主
        setTextColValues(mOwnerView, mBean.getOwner(), mSomeEnable);
        if (mSomeEnable) {
            mStreetView.setVisibility(View.VISIBLE);
            mStreetView.setValue(mBean.getStartAddress());
            // An empty province gives empty text. Otherwise, any city or county that is missing is
            // skipped, so a province alone shows just its name.
            mAreaSelectView.setValue(TextUtils.isEmpty(mBean.getStartProvinceName()) ? "" : (mBean.getStartProvinceName() +
                    (TextUtils.isEmpty(mBean.getStartCityName()) ? "" : mBean.getStartCityName()) +
                    (TextUtils.isEmpty(mBean.getStartCountyName()) ? "" : mBean.getStartCountyName())));
        } else {
            // A farm id of 0 means there is no farm, so the origin area is shown. Otherwise the
            // farm name is shown in its place.
            if (mBean.getFarmsId() == 0) {
                setTextColForSelectValue(mAreaSelectView, mBean.getStartProvinceName() + mBean.getStartCityName() + mBean.getStartCountyName(), mSomeEnable);
            } else {
                setTextColForSelectValue(mAreaSelectView, mBean.getFarmsName(), mSomeEnable);
            }
            mStreetView.setVisibility(View.GONE);
        }
        //入场日期
        setTextColForSelectValue(mDateSelectView, DateUtil.getYYYY_MM_DD(mBean.getEntranceDate()), mSomeEnable);
        //品种
        setTextColForSelectValue(mAnimalType, mBean.getAnimalTypeName(), mSomeEnable);
        //种类
        setTextColForSelectValue(mProductTypeSelectView, mBean.getAnimalSecondTypeName(), mSomeEnable);
        //单位
        setTextColValues(mUnitView, MapConstants.getUnitValue(mBean.getUnit()), false);
        //数量
        setTextColValues(mQuantityView, mBean.getQuantity() + "", mSomeEnable);
        //屠宰场
        setTextColForSelectValue(mButcherSelectView, mBean.getFactoryButcherName(), mSomeEnable);
        //耳标
        setTextColForSelectValue(mEarTagsSelectView, mBean.getEarMarkNumberList() == null ? "0" : (mBean.getEarMarkNumberList().size() + ""), true);
        //临床检查
        setTextColForSelectValue(mExaminationSelectView, MapConstants.getQualifiedOrNot().get(mBean.getClinicalExamination()), mSomeEnable);
        //是否符合规定
        setTextColForSelectValue(mHasIdSelectView, MapConstants.getMatchOrNot().get(mBean.getHasAnimalIdentify()), mSomeEnable);
        //检疫证号
        setTextColValues(mCertNumberView, mBean.getCertNumber(), mSomeEnable);
        //检疫证照片
        List<PhotoItem> imageUrls = new ArrayList<>();
        String certImg = mBean.getCertImg();
        if (!TextUtils.isEmpty(certImg)) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setItemType(1);
            photoItem.setUrl(certImg);
            imageUrls.add(photoItem);
        }
        // The add tile is shown only for a status 0 record with partial editing, so the photo
        // cannot be changed otherwise.
        if (mBean.getStatus() == 0 && mSomeEnable) {
            //添加按钮
            PhotoItem photoItem = new PhotoItem();
            photoItem.setItemType(2);
            imageUrls.add(photoItem);
        }
        mPhotoAdapter.setNewData(imageUrls);
        mPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            int type = adapter.getItemViewType(position);
            // Type 2 is the add tile and opens the camera under request code CameraActivity.CAMERA.
            if (type == 2) {
                Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                intent.putExtra("Intent", 0);
                startActivityForResult(intent, CameraActivity.CAMERA);
            } else {
                List<PhotoItem> datas = adapter.getData();
                List<String> showUrls = new ArrayList<>();
                for (PhotoItem data : datas) {
                    if (data.getItemType() == 1) {
                        showUrls.add(data.getUrl());
                    }
                }
                // The add tile is always last, so a photo's adapter position equals its index in
                // showUrls, and the dialog opens on the photo that was tapped.
                new PhotosShowDialog(this, showUrls, position).show();
            }
        });
        // Without partial editing, the long press is not consumed. Only type 1 items ask for
        // confirmation, and the item is removed by the position captured when the press happened.
        mPhotoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (!mSomeEnable) {
                return false;
            }
            int type = adapter.getItemViewType(position);
            if (1 == type) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", v -> adapter.remove(position))
                        .show();
            }
            return true;
        });
        //合格数
        setTextColValues(mQualifiedQuantityView, mBean.getQualifiedQuantity() + "", mAllEnable);
        //不合格数
        setTextColValues(mUnqualifiedQuantityView, mBean.getUnqualifiedQuantity() + "", mAllEnable);

        AdmissionInspectionBean.ExtraJsonMap extraJsonMap = mBean.getExtraJsonMap();
        //瘦肉精检测
        if (extraJsonMap != null) {
            setTextColValues(mClenView, extraJsonMap.getClenQty() + "", mAllEnable);
            setTextColValues(mClenpView, extraJsonMap.getClenpQty() + "", mAllEnable);
            setTextColValues(mRactpView, extraJsonMap.getRactpQty() + "", mAllEnable);
            setTextColValues(mSalbpView, extraJsonMap.getSalbpQty() + "", mAllEnable);
        }

        // Each watcher returns early when the typed value already equals the bean's value. This
        // stops the two watchers from triggering each other forever when each writes the other's
        // view.
        if (mAllEnable) {
            //输入合格数，自动计算不合格数
            mQualifiedQuantityView.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString();
                    int qualified = 0;
                    if (!TextUtils.isEmpty(temp)) {
                        qualified = Integer.valueOf(temp);
                    }
                    if (qualified == mBean.getQualifiedQuantity()) return;
                    mBean.setQualifiedQuantity(qualified);
                    // With a quantity of 10, typing 7 gives unqualified 3. Typing 12 gives
                    // unqualified -2, which checkData then rejects on submit.
                    int unqualified = mBean.getQuantity() - qualified;
                    mBean.setUnqualifiedQuantity(unqualified);
                    mUnqualifiedQuantityView.setValue(unqualified + "");
                }
            });
            //输入不合格数，自动计算合格数
            mUnqualifiedQuantityView.setOnTextChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString();
                    int unqualified = 0;
                    if (!TextUtils.isEmpty(temp)) {
                        unqualified = Integer.valueOf(temp);
                    }
                    if (unqualified == mBean.getUnqualifiedQuantity()) return;
                    mBean.setUnqualifiedQuantity(unqualified);
                    // The same pairing in reverse: with a quantity of 10, typing unqualified 4
                    // sets qualified 6, and the qualified watcher then sees 6 equal to the bean's
                    // value and returns.
                    int qualified = mBean.getQuantity() - unqualified;
                    mBean.setQualifiedQuantity(qualified);
                    mQualifiedQuantityView.setValue(qualified + "");
                }
            });
        }

    }

    /**
     * Sets the shown text and the enabled state together for a text field.
     */
    private void setTextColValues(@NonNull TextColLayout textColLayout, String value, boolean enable) {
        textColLayout.setValue(value);
        textColLayout.setEnable(enable);
    }

    /**
     * Sets the shown text and the enabled state together for a select field.
     */
    private void setTextColForSelectValue(@NonNull TextColForSelectLayout textColLayout, String value, boolean enable) {
        textColLayout.setValue(value);
        textColLayout.setEnable(enable);
    }

    /**
     * A plain holder for label, value, children and level. As a non-static inner class, each
     * instance keeps a reference to the activity.
     */
    class ButcherBean {

        private String label;
        private int value;
        private String children;
        private String level;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

    /**
     * Layout id for this screen's content.
     */
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_admission_inspection_details;
    }

    /**
     * Always puts the id, so screens started this way load an existing record. An intent without
     * the extra starts a new one.
     */
    public static void actionStart(Context context, long admissionId) {
        Intent intent = new Intent(context, AdmissionInspectionDetailsActivity.class);
        intent.putExtra(ADMISSION_ID, admissionId);
        context.startActivity(intent);
    }
}
