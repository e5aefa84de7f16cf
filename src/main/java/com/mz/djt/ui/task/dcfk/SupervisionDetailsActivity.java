/*
 * Shows, creates and edits one supervision inspection record. If the launching intent carries a
 * supervision id, the record is loaded from the server; otherwise a blank record is started. Both
 * paths fill mBean and mRecordBean, then setValuesToComponent pushes the record into the views and
 * parseCheckContentValues groups the checklist items for the adapter. The record's status and the
 * fromGov flag set mEnable, which decides whether fields can be edited and which submit, save or
 * acknowledge buttons appear. Location, farm, signature and photo pickers return through
 * onActivityResult and write into mRecordBean. fillDataFromComponent copies the suggestion text
 * and photos back just before createSupervision or updateSupervision sends mBean to the server.
 */
package com.mz.djt.ui.task.dcfk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.bean.SuperviseRecordBean;
import com.mz.djt.bean.SupervisionCheckContentBean;
import com.mz.djt.bean.SupervisionDetailsBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.SupervisionStatusEnum;
import com.mz.djt.model.SuperviseRecordModel;
import com.mz.djt.model.SuperviseRecordModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.archives.FarmListActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.task.cdjy.choose.LocationMapActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SupervisionDetailsActivity extends BaseActivity {
    /**
     * Intent extra key for the record id; whether it is present, not its value, decides between
     * loading an existing record and starting a new one.
     */
    private static final String SUPERVISION_ID = "supervisionId";

    /**
     * Intent extra key for the fromGov flag; when the extra is absent the flag stays false.
     */
    private static final String FROM_GOV = "fromGov";

    private SuperviseRecordModel mModel;

    private TextColLayout mNumberView;

    private TextColLayout mStatusView;

    private TextColLayout mUserNameView;

    private TextColLayout mDateView;

    private TextColForSelectLayout mLocationView;

    private TextColForSelectLayout mFarmView;

    private TextColLayout mFarmOwneView;

    private TextColLayout mFarmOwnerMobileView;

    private TextColLayout mAnimalTypeView;

    private TextColLayout mStockView;

    private TextInputEditText mSuggestion;

    private RecyclerView mCheckItemView;

    private RecyclerView mPhotosView;

    private ImageAdapter mPhotosAdapter;

    private Button mSubmitButton;

    private Button mSaveButton;

    /**
     * Whether location, farm and suggestion accept input; it must be set before
     * setValuesToComponent runs, because that method reads it to enable views and attach the
     * picker listeners.
     */
    private boolean mEnable;

    /**
     * For a loaded record it selects the behaviour: with true an uncommitted draft can be edited,
     * with false a waiting record can be acknowledged.
     */
    private boolean mFromGov;

    /**
     * The editable part of the record; pickers and fillDataFromComponent write here, and check()
     * validates it.
     */
    private SuperviseRecordBean mRecordBean;

    /**
     * The whole payload serialized by createSupervision and updateSupervision.
     */
    private SupervisionDetailsBean mBean;

    /**
     * Checklist items; for a new record each item starts with is_ok 1 and empty content.
     */
    private List<SupervisionCheckContentBean> mMapList;

    /**
     * Built in setDefaultValues or setComponentStatusByStatus before any data callback calls
     * setNewData on it.
     */
    private SupervisionCheckContentAdapter mAdapter;

    /**
     * Request codes LOCATION (0), FARM (1), 0x7F (signature) and CameraActivity.CAMERA must all
     * differ, because onActivityResult dispatches on them.
     */
    private final int LOCATION = 0;

    private final int FARM = 1;

    //电子签名控件
    private ImageView iv_supervision_signature;
    /**
     * Last URL returned by the signature screen; it is also copied into mRecordBean, which is
     * where check() looks for it.
     */
    private String signatureUrl = "";

    /**
     * Blocks a second createSupervision request while one is pending; it is re-armed after a draft
     * save succeeds and after any error.
     */
    private Boolean canPress = true;

    /**
     * Opens an existing record; which buttons appear depends on the status the loaded record turns
     * out to have.
     */
    public static void actionStart(Context context, int supervisionId, boolean fromGov) {
        Intent intent = new Intent(context, SupervisionDetailsActivity.class);
        intent.putExtra(SUPERVISION_ID, supervisionId);
        intent.putExtra(FROM_GOV, fromGov);
        context.startActivity(intent);
    }

    /**
     * Opens a blank new record, because no supervision id extra is added.
     */
    public static void actionStart(Context context, boolean fromGov) {
        Intent intent = new Intent(context, SupervisionDetailsActivity.class);
        intent.putExtra(FROM_GOV, fromGov);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setChildTitle("监督检查记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        initViews();
        initValues();
    }

    private void initViews() {
        mNumberView = findViewById(R.id.number);
        mStatusView = findViewById(R.id.status);
        mUserNameView = findViewById(R.id.user_name);
        mDateView = findViewById(R.id.date);
        mLocationView = findViewById(R.id.location);
        mFarmView = findViewById(R.id.farm_name);
        mFarmOwneView = findViewById(R.id.farm_owner);
        mFarmOwnerMobileView = findViewById(R.id.farm_mobile);
        mAnimalTypeView = findViewById(R.id.animal_type);
        mStockView = findViewById(R.id.farm_stock);
        mSuggestion = findViewById(R.id.suggestion);
        mCheckItemView = findViewById(R.id.check_item);
        mPhotosView = findViewById(R.id.photos);
        //电子签名控件
        iv_supervision_signature = findViewById(R.id.iv_supervision_signature);
        // Starts empty; setValuesToComponent and camera results append PhotoItems to it.
        mPhotosAdapter = new ImageAdapter(this, new ArrayList<>());
        // Photos are laid out four per row.
        mPhotosView.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotosView.setAdapter(mPhotosAdapter);
        mSubmitButton = findViewById(R.id.submit);
        mSaveButton = findViewById(R.id.save);
        mCheckItemView.setLayoutManager(new LinearLayoutManager(this));
        mCheckItemView.setHasFixedSize(true);
    }

    /**
     * Reads both extras and picks the load path; each path later fills the views from its own
     * callback.
     */
    private void initValues() {
        mModel = new SuperviseRecordModelImp();
        Intent intent = getIntent();
        if (intent.hasExtra(FROM_GOV)) {
            mFromGov = intent.getBooleanExtra(FROM_GOV, false);
        }
        if (intent.hasExtra(SUPERVISION_ID)) {
            // The default 0 is never used, since hasExtra was checked first.
            getDataById(intent.getIntExtra(SUPERVISION_ID, 0));
        } else {
            setDefaultValues();
        }
    }

    /**
     * 主动查看设置默认值
     */
    private void setDefaultValues() {
        mEnable = true;
        // The adapter must exist before the callback of getCheckContent calls setNewData on it.
        mAdapter = new SupervisionCheckContentAdapter(this, true);
        mCheckItemView.setAdapter(mAdapter);
        mBean = new SupervisionDetailsBean();
        mRecordBean = new SuperviseRecordBean();
        LoginInfoBean loginInfo = ImApplication.getLoginInfo();
        // A missing login ends the screen before any buttons are wired, so a record without an
        // author cannot be submitted.
        if (loginInfo == null) {
            showToast("用户信息获取失败");
            finishActivity();
            return;
        }
        mRecordBean.setUser_id(loginInfo.getUserId());
        mRecordBean.setUser_name(loginInfo.getRealName());
        // Creation time in epoch milliseconds, shown as a date by setValuesToComponent.
        mRecordBean.setCreated_at(new Date().getTime());
        mBean.setSupervisionRecords(mRecordBean);
        //获取检查项目
        getCheckContent();
        //电子签名
        iv_supervision_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupervisionDetailsActivity.this, SignatureActivity.class);
                // Request code 0x7F sends the returned signature URL to the matching branch of
                // onActivityResult.
                startActivityForResult(intent, 0X7F);
            }
        });
        //提交
        mSubmitButton.setVisibility(View.VISIBLE);
        mSubmitButton.setText("提交");
        mSubmitButton.setOnClickListener(view -> {
            fillDataFromComponent();
            // Submitting needs a farm, a location and a signature, and sends the record with
            // status STAY_APPROVE.
            if(!check()) return;
            createSupervision(SupervisionStatusEnum.STAY_APPROVE.getValue());
        });
        //暂存
        mSaveButton.setVisibility(View.VISIBLE);
        mSaveButton.setText("暂存");
        mSaveButton.setOnClickListener(view -> {
            fillDataFromComponent();
            // Saving a draft needs only a farm.
            if (mRecordBean.getFarm_id() == 0) {
                showToast("请选择养殖场");
                return;
            }
            createSupervision(SupervisionStatusEnum.UNCOMMITTED.getValue());
        });
    }

    /**
     * Checks farm, then location, then signature, and stops at the first gap with a toast. A
     * location counts as set once a latitude string exists, and only the LOCATION result writes
     * one.
     */
    private Boolean check() {
        if (mRecordBean.getFarm_id() == 0) {
            showToast("请选择养殖场");
            return false;
        }
        if (TextUtils.isEmpty(mRecordBean.getLocal_latitude())) {
            showToast("请定位");
            return false;
        }

        if (TextUtils.isEmpty(mRecordBean.getSignUrl())) {
            showToast("请签名");
            return false;
        }
        return true;
    }

    /**
     * Loads the checklist template for a new record and marks each item as OK with empty content.
     * It stores the list in mBean and then fills the views.
     */
    private void getCheckContent() {
        showWaitProgress("数据加载...");
        mModel.getCheckContent(response -> {
            hideWaitProgress();
            mMapList = GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(response), SupervisionCheckContentBean.class);
            // If parsing gives null or an empty list, no item is changed; a null list later yields
            // no checklist groups.
            if (mMapList != null && mMapList.size() > 0) {
                for (SupervisionCheckContentBean bean : mMapList) {
                    bean.setIs_ok(1);
                    bean.setContent("");
                }
            }
            mBean.setMapList(mMapList);
            setValuesToComponent();
            List<SupervisionCheckContentAdapter.ContentWithList> list = parseCheckContentValues();
            mAdapter.setNewData(list);
        }, error -> {
            hideWaitProgress();
            showToast("获取数据失败，error：" + error);
        });
    }

    /**
     * Replaces mBean, mRecordBean and mMapList with the server's copy of the record.
     */
    private void getDataById(int supervisionId) {
        showWaitProgress("数据加载...");
        mModel.FindSupervision(supervisionId, response -> {
            hideWaitProgress();
            mBean = GsonUtil.json2Obj(response, SupervisionDetailsBean.class);
            mRecordBean = mBean.getSupervisionRecords();
            mMapList = mBean.getMapList();
            // Creates mAdapter and sets mEnable, and the setValuesToComponent call below depends
            // on both, so these two calls must keep this order.
            setComponentStatusByStatus();
            setValuesToComponent();
        }, error -> {
            hideWaitProgress();
            showToast("获取数据失败，error：" + error);
        });
    }

    /**
     * 根据状态设置不同的状态
     */
    private void setComponentStatusByStatus() {
        // Only an UNCOMMITTED record gets an editable checklist adapter. A status other than the
        // three handled here leaves mEnable at its default false.
        int status = mRecordBean.getStatus();
        mAdapter = new SupervisionCheckContentAdapter(this, status == SupervisionStatusEnum.UNCOMMITTED.getValue());
        mCheckItemView.setAdapter(mAdapter);
        if (status == SupervisionStatusEnum.UNCOMMITTED.getValue()) {
            setComponentStatusForUncommitted();
        } else if (status == SupervisionStatusEnum.STAY_APPROVE.getValue()) {
            setComponentStatusForWaiting();
        } else if (status == SupervisionStatusEnum.CONFIRMED.getValue()) {
            mEnable = false;
        }
    }

    /**
     * A draft can be edited only when fromGov is set; otherwise the screen reports a data error
     * and closes. Here submit and save call updateSupervision rather than create.
     */
    private void setComponentStatusForUncommitted() {
        if (mFromGov) {
            mEnable = true;
            //电子签名
            iv_supervision_signature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SupervisionDetailsActivity.this, SignatureActivity.class);
                    startActivityForResult(intent, 0X7F);
                }
            });
            //提交
            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setText("提交");
            mSubmitButton.setOnClickListener(view -> {
                fillDataFromComponent();
                if(!check()) return;
                updateSupervision(SupervisionStatusEnum.STAY_APPROVE.getValue());
            });
            //暂存
            mSaveButton.setVisibility(View.VISIBLE);
            mSaveButton.setText("暂存");
            mSaveButton.setOnClickListener(view -> {
                fillDataFromComponent();
                // Unlike saving a new record, saving this draft checks nothing first.
                updateSupervision(SupervisionStatusEnum.UNCOMMITTED.getValue());
            });
        } else {
            mEnable = false;
            showToast("数据异常");
            finishActivity();
        }
    }

    /**
     * Copies the two inputs that no picker writes: the suggestion text and the photo URLs. Only
     * items of type 1 are kept, so the camera button (type 2) is dropped; for example [photoA,
     * photoB, button] gives [urlA, urlB]. Each call replaces the whole list.
     */
    private void fillDataFromComponent() {
        //校正依据赋值
        String suggestion = mSuggestion.getText().toString();
        mRecordBean.setCorrect_suggestion(suggestion);
        //添加照片信息
        List<PhotoItem> data = mPhotosAdapter.getData();
        List<String> list = new ArrayList<>();
        for (PhotoItem photoItem : data) {
            if (photoItem.getItemType() == 1) {
                list.add(photoItem.getUrl());
            }
        }
        mRecordBean.setPhoto_supervision_list(list);
    }

    /**
     * A waiting record is read-only in both cases; only a viewer without fromGov gets an
     * acknowledge button, which moves the record to CONFIRMED.
     */
    private void setComponentStatusForWaiting() {
        if (mFromGov) {
            mEnable = false;
        } else {
            mEnable = false;
            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setText("已知悉");
            mSubmitButton.setOnClickListener(view -> updateSupervision(SupervisionStatusEnum.CONFIRMED.getValue()));
        }
    }

    /**
     * 给组件赋值
     */
    private void setValuesToComponent() {
        // Reads mEnable and uses mAdapter, so callers must set both first.
        mNumberView.setValue(mRecordBean.getNumber());
        mStatusView.setValue(MapConstants.getSuperviseStatus(mRecordBean.getStatus()));
        mUserNameView.setValue(mRecordBean.getUser_name());
        mDateView.setValue(DateUtil.getYYYY_MM_DD(mRecordBean.getCreated_at()));
        mLocationView.setValue(mRecordBean.getLocal_address());
        mLocationView.setEnable(mEnable);
        mFarmView.setValue(mRecordBean.getFarm_name());
        mFarmView.setEnable(mEnable);
        mFarmOwneView.setValue(mRecordBean.getOwner_name());
        mFarmOwnerMobileView.setValue(mRecordBean.getOwner_mobile());
        mAnimalTypeView.setValue(MapConstants.getAnimalSecondType(mRecordBean.getFarm_type()));
        // Concatenating with an empty string turns the stock number into text, e.g. 120 becomes
        // "120".
        mStockView.setValue(mRecordBean.getStock_quantity() + "");
        mSuggestion.setText(TextUtils.isEmpty(mRecordBean.getCorrect_suggestion()) ? "" : mRecordBean.getCorrect_suggestion());
        mSuggestion.setEnabled(mEnable);
        //电子签名
        Picasso.with(this).load(mRecordBean.getSignUrl()).fit().into(iv_supervision_signature);

        //获取重新进入界面时的照片信息
        List<String> photo_supervision_list = mRecordBean.getPhoto_supervision_list();
        List<PhotoItem> list = new ArrayList<>();
        // Rebuilds photo items from the stored URLs so that a reopened draft shows its earlier
        // photos; a null list adds none.
        if(photo_supervision_list!=null && photo_supervision_list.size()>0){
            for(String photoUrl : photo_supervision_list){
                PhotoItem photoItem = new PhotoItem();
                photoItem.setItemType(1);
                photoItem.setUrl(photoUrl);
                list.add(photoItem);
            }
        }
        //添加拍照按钮
        if(mRecordBean.getStatus()==SupervisionStatusEnum.UNCOMMITTED.getValue()){
            PhotoItem photoItem = new PhotoItem();
            photoItem.setItemType(2);
            list.add(photoItem);
        }
        // addData appends to whatever the adapter already holds.
        mPhotosAdapter.addData(list);
        mPhotosAdapter.setOnItemClickListener((adapter, view, position) -> {
            PhotoItem item = (PhotoItem) adapter.getItem(position);
            // Only the camera button opens the camera; tapping a photo does nothing.
            if (item.getItemType() == 2 && 2 == adapter.getItemViewType(position)) {
                Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                intent.putExtra("Intent", 0);
                startActivityForResult(intent, CameraActivity.CAMERA);
            }
        });

        List<SupervisionCheckContentAdapter.ContentWithList> list1 = parseCheckContentValues();
        mAdapter.setNewData(list1);
        // The picker listeners are attached only when the record is editable, so location and farm
        // cannot change on a read-only record.
        if (mEnable) {
            mLocationView.setOnClickListener(view -> {
                Intent intent = new Intent(this, LocationMapActivity.class);
                intent.putExtra("title", "监督检查");
                startActivityForResult(intent, LOCATION);
            });

            mFarmView.setOnClickListener(view -> {
                Intent intent = new Intent(this, FarmListActivity.class);
                intent.putExtra("forChoose", true);
                startActivityForResult(intent, FARM);
            });
        }
        // A read-only record shows no placeholder hint in the empty suggestion field.
        if (!mEnable) {
            mSuggestion.setHint("");
        }

    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker changes nothing. The signature
     * check is a separate if, so a 0x7F result then runs through the chain below into the else
     * block, where the FARM test fails and nothing more happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                //电子签名回调接口
                if(requestCode == 0x7F && data!=null){
                    signatureUrl = data.getStringExtra("result");
                    mRecordBean.setSignUrl(signatureUrl);
                    Picasso.with(this).load(signatureUrl).fit().into(iv_supervision_signature);
                }

                //照片上传接口返回信息
                if (requestCode == CameraActivity.CAMERA) {
                    if (data.getBooleanExtra("isSuccess", false)) {
                        PhotoItem photoItem = new PhotoItem();
                        photoItem.setUrl(data.getStringExtra("result"));
                        photoItem.setItemType(1);
                        // Inserts the uploaded photo at size - 1, just before the camera button;
                        // with two photos and the button (size 3), the new photo goes to index 2
                        // and the button moves to index 3.
                        mPhotosAdapter.addData(mPhotosAdapter.getData().size() - 1, photoItem);
                        mPhotosView.scrollToPosition(mPhotosAdapter.getData().size() - 1);
                    }

                } else if (requestCode == LOCATION) {
                    // Each extra is applied only when present, so a partial result keeps the
                    // earlier values.
                    if (data.hasExtra("address")) {
                        mRecordBean.setLocal_address(data.getStringExtra("address"));
                        mLocationView.setValue(mRecordBean.getLocal_address());
                    }
                    if (data.hasExtra("longitude")) {
                        // The double is stored as text, e.g. 113.25 becomes "113.25"; check() only
                        // tests that the latitude text is non-empty.
                        mRecordBean.setLocal_longitude(data.getDoubleExtra("longitude", 0) + "");
                    }
                    if (data.hasExtra("latitude")) {
                        mRecordBean.setLocal_latitude(data.getDoubleExtra("latitude", 0) + "");
                    }
                } else {
                    // An exception while reading the farm parcel is shown as a toast and does not
                    // close the screen.
                    try {
                        if (requestCode == FARM) {
                            if (data.hasExtra("farm")) {
                                BreedManagerBean bean = data.getParcelableExtra("farm");
                                // Copies the farm's id, name, owner, contact, stock and animal
                                // type into the record, then refreshes the same views that
                                // setValuesToComponent fills.
                                mRecordBean.setFarm_id(bean.getFarmsId());
                                mRecordBean.setFarm_name(bean.getFarmsName());
                                long userId = bean.getUserId();
                                mRecordBean.setOwner_id(userId);
                                mRecordBean.setOwner_name(bean.getLinkman());
                                mRecordBean.setOwner_mobile(bean.getPhone());
                                mRecordBean.setStock_quantity(bean.getStockScale());
                                mRecordBean.setFarm_type(bean.getAnimalTwoType());
                                mFarmView.setValue(mRecordBean.getFarm_name());
                                mFarmOwneView.setValue(mRecordBean.getOwner_name());
                                mFarmOwnerMobileView.setValue(mRecordBean.getOwner_mobile());
                                mStockView.setValue(mRecordBean.getStock_quantity() + "");
                                mAnimalTypeView.setValue(MapConstants.getAnimalSecondType(mRecordBean.getFarm_type()));
                            }
                        }
                    } catch (Exception e) {
                        showToast(e.toString());
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Groups mMapList by type in the order of MapConstants.getCheckCoddes(), keeping the list
     * order of items inside each group. Codes with no items are skipped, and items whose type is
     * not in that list are left out. For codes [1,2,3] and item types [2,1,2], the result is group
     * 1 holding the second item, then group 2 holding the first and third.
     */
    private List<SupervisionCheckContentAdapter.ContentWithList> parseCheckContentValues() {
        List<SupervisionCheckContentAdapter.ContentWithList> list = new ArrayList<>();
        if (mMapList == null) {
            return list;
        }
        List<Integer> checkCoddes = MapConstants.getCheckCoddes();
        List<Integer> exitCodes = new ArrayList<>();
        for (SupervisionCheckContentBean bean : mMapList) {
            exitCodes.add(bean.getType());
        }
        for (int code : checkCoddes) {
            if (!exitCodes.contains(code)) {
                continue;
            }
            SupervisionCheckContentAdapter.ContentWithList content = new SupervisionCheckContentAdapter.ContentWithList();
            content.setCode(code);
            List<SupervisionCheckContentBean> beans = new ArrayList<>();
            for (SupervisionCheckContentBean bean : mMapList) {
                if (bean.getType() == code) {
                    beans.add(bean);
                }
            }
            content.setContentBeans(beans);
            list.add(content);
        }
        return list;
    }

    /**
     * 新建监督检查
     */
    private void createSupervision(int status) {
        // Ignores a repeated tap while a create request is still pending.
        if(!canPress){
            return;
        }
        canPress = false;
        showWaitProgress("提交...");
        // The status goes to the server as a string together with the serialized mBean.
        mModel.CreateSupervision(GsonUtil.obj2Json(mBean), status + "", response -> {
            hideWaitProgress();
            // A submit closes the screen with RESULT_OK, so canPress is left false.
            if (status == SupervisionStatusEnum.STAY_APPROVE.getValue() || status == SupervisionStatusEnum.CONFIRMED.getValue()) {
                showToast("提交成功");
                this.setResult(Activity.RESULT_OK);
                finishActivity();
            } else if (status == SupervisionStatusEnum.UNCOMMITTED.getValue()) {
                showToast("暂存成功");
                canPress = true;
                // A draft save keeps the screen open, stores the id the server returns under "id"
                // in mRecordBean, and re-enables the buttons.
                if (response != null) {
                    JsonElement idElement = GsonUtil.parseJsonGetNode(response, "id");
                    if (idElement != null) {
                        int id = idElement.getAsInt();
                        mRecordBean.setId(id);
                    }
                }
            }
        }, error -> {
            canPress = true;
            hideWaitProgress();
            showToast("提交失败,error:" + error);
        });
    }

    /**
     * STAY_APPROVE and CONFIRMED both close the screen with RESULT_OK. Any other status counts as
     * a draft save: it also sets RESULT_OK, but the screen stays open and a returned id is stored
     * in mRecordBean.
     */
    private void updateSupervision(int status) {
        showWaitProgress("请稍后...");
        mModel.UpdateSupervision(GsonUtil.obj2Json(mBean), status + "", response -> {
            hideWaitProgress();
            if (status == SupervisionStatusEnum.STAY_APPROVE.getValue()) {
                showToast("提交成功");
                this.setResult(Activity.RESULT_OK);
                finishActivity();
            } else if (status == SupervisionStatusEnum.CONFIRMED.getValue()) {
                showToast("提交成功");
                this.setResult(Activity.RESULT_OK);
                finishActivity();
            } else {
                this.setResult(Activity.RESULT_OK);
                showToast("暂存成功");
                if (response != null) {
                    JsonElement idElement = GsonUtil.parseJsonGetNode(response, "id");
                    if (idElement != null) {
                        int id = idElement.getAsInt();
                        mRecordBean.setId(id);
                    }
                }
            }
        }, error -> {
            hideWaitProgress();
            showToast("提交失败,error:" + error);
        });
    }

    /**
     * Supplies the layout resource that holds every view looked up in initViews.
     */
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_supervision_details;
    }
}
