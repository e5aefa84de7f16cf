/*
 * Shows one harmless-treatment record fetched by id. It decides from the user's role and the
 * record's status whether the user may fill it in, confirm it, or only view it, and then sends the
 * result back. startAction passes the id, and initView reads the treatment configuration and the
 * id. initComponent binds the views and the role, and getHarmlessDetails loads the bean. The load
 * callback then runs setDefaultValuesByStatus, setDateForComponent and setStatusForComponent in
 * that order, and when editing it starts one loader that fills originMarks. Child screens report
 * back through onActivityResult. Submitting runs fillDataToBean, then checkData, then
 * submitHarmless or farmSubmit; on success it broadcasts "harmless" and closes.
 */
package com.mz.djt.ui.task.cdjy.harmless;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.AdmissionInspectionBean;
import com.mz.djt.bean.ButcherBean;
import com.mz.djt.bean.EarMarkBean;
import com.mz.djt.bean.HarmlessBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.QuarantineMainBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.constants.RoleModule;
import com.mz.djt.model.AdmissionInspectionModelIpl;
import com.mz.djt.model.ButcherModelImp;
import com.mz.djt.model.HarmlessCenterModel;
import com.mz.djt.model.HarmlessCenterModelImp;
import com.mz.djt.model.QuarantineCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.SelectVideoActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.EarTagsShowActivity;
import com.mz.djt.ui.task.cdjy.choose.SelectMarkForHarmlessActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.VideoAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 无害化详情页面
 */
public class HarmlessDetailsActivity extends BaseActivity {
    /**
     * Intent extra key shared by startAction and initView; the id travels as a long.
     */
    private static final String HARMLESS_ID = "harmlessId";
    /**
     * Request codes for startActivityForResult; onActivityResult tells the results apart by these
     * values, so each must stay distinct.
     */
    private static final int CAMERA = 110;
    private static final int VIDEO = 120;
    private static final int TREATMENT = 130;
    private static final int MARKS = 140;

    /**
     * Only the id is passed, so every other value shown comes from the server load in
     * getHarmlessDetails.
     */
    public static void startAction(Context context, long harmlessID) {
        Intent intent = new Intent(context, HarmlessDetailsActivity.class);
        intent.putExtra(HARMLESS_ID, harmlessID);
        context.startActivity(intent);
    }

    private TextColLayout mNumber;//本地编号
    private TextColLayout mReportType;//证明方式
    private TextColLayout mReportNumber;//证明编号
    private TextColLayout mStatus; //状态
    private TextColLayout mDate;//填报日期


    private TextColLayout mProductType;//生产资料类型
    private TextColLayout mUnit;//单位
    private TextColLayout mQuantity;//数量

    private TextColLayout mVetName;
    private TextColLayout mFarmName;    //牧场名称
    private TextColLayout mApplyReport; //申报站

    private TextColLayout mButcherView; //屠宰场
    private TextColLayout mOwner;//货主

    private TextColForSelectLayout mTreatment;//无害化处理方式

    private TextColForSelectLayout mEarMarks;

    private TextInputEditText mRemark; //备注

    private RecyclerView mPhotos;//照片上传

    private RecyclerView mVideos;//视频录像地址

    private Button mSubmitButton; //提交按钮
    private Button mSaveButton; //保存按钮

    /**
     * Parsed from preferences in initComponent; checked by RoleModule.checkRoleForHarmless in
     * setDefaultValuesByStatus and compared with RoleEnum codes in setStatusForComponent.
     */
    private int roleCode;

    private LinearLayout mSurveyContainer;
    private ImageAdapter mSurveyPhotoAdapter;
    private VideoAdapter mVideoAdapter;

    private HarmlessCenterModel mHarmlessModel;

    /**
     * Null until the load callback runs, which is why the setup methods guard on it. Result
     * handlers and fillDataToBean change it, and submitHarmless sends it whole as JSON.
     */
    private HarmlessBean mHarmlessBean;

    //是否允许编辑,默认不允许
    private boolean canEdit = false;
    //是否允许修改状态,默认没有权限
    private boolean canUpdateStatus = false;
    //是否需要验证图片上传
    private boolean checkPhotos;

    /**
     * Pool of tags from the linked source document. One of the three loaders fills it
     * asynchronously, and the tag selection screen receives it. It is still empty if the picker
     * opens before that load returns.
     */
    private ArrayList<EarMarkBean> originMarks = new ArrayList<>();

    /**
     * Set once in initView; when true and the record is editable, setStatusForComponent locks the
     * treatment to code 1.
     */
    private boolean centralHarmless = false;//是否固定集中处理

    @Override
    public void initView() {
        setChildTitle("无害化处理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseActivity.BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        // Option code 1 fixes treatment to centralized processing; any other code lets editors
        // pick a method.
        int optionCode = (int) MapConstants.getConfigurationMap().get("harmlessWay");
        if (optionCode == 1)
            centralHarmless = true;
        else centralHarmless = false;

        Intent intent = getIntent();
        // Without an id there is nothing to load, so the screen closes before any view is bound.
        if (!intent.hasExtra(HARMLESS_ID)) {
            showToast("单据id未获取到");
            finishActivity();
            return;
        }
        // The default 0 cannot be used here because hasExtra was already checked.
        long harmlessId = intent.getLongExtra(HARMLESS_ID, 0);
        // Views must be bound before the load starts so its callback can write into them.
        initComponent();
        getHarmlessDetails(harmlessId);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_harmless_details;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen leaves the bean and both adapters unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == CAMERA) {
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                String fileUrl = data.getStringExtra("result");
                PhotoItem item = new PhotoItem();
                item.setUrl(fileUrl);
                item.setItemType(1);
                // The last adapter slot is the add tile, so inserting at size - 1 keeps it last.
                // Example: two photos plus the tile give size 3, the new photo goes to index 2,
                // and the tile moves to 3.
                mSurveyPhotoAdapter.addData(mSurveyPhotoAdapter.getData().size() - 1, item);
            }
        } else if (requestCode == VIDEO) {
            // The video picker sends no success flag; its URL under "result" is inserted before
            // the add tile in the same way.
            String fileUrl = data.getStringExtra("result");
            PhotoItem item = new PhotoItem();
            item.setUrl(fileUrl);
            item.setItemType(1);
            mVideoAdapter.addData(mVideoAdapter.getData().size() - 1, item);
        } else if (requestCode == TREATMENT) {
            // The chooser returns an OptionItem under "Q" whose type string is the numeric
            // treatment code; it must be numeric, since parseInt throws otherwise.
            OptionItem item = (OptionItem) data.getSerializableExtra("Q");
            if (item == null) return;
            mHarmlessBean.setTreatment(Integer.parseInt(item.getType()));
            mTreatment.setValue(item.getName());
        } else if (requestCode == MARKS) {
            // Replaces the bean's tag list with the returned selection; the row shows only its
            // count.
            if (data.hasExtra("selectedMarks")) {
                List<String> marks = data.getStringArrayListExtra("selectedMarks");
                if (marks != null) {
                    mEarMarks.setValue(String.valueOf(marks.size()));
                    mHarmlessBean.setEarMarkNumbers(marks);
                }
            }
        }
    }

    private void initComponent() {
        // Binds every view, sets both media grids to four columns and reads the role code, closing
        // the screen when it is empty.
        mNumber = findViewById(R.id.number);
        mReportType = findViewById(R.id.report_type);
        mReportNumber = findViewById(R.id.report_number);
        mStatus = findViewById(R.id.status);
        mDate = findViewById(R.id.date);
        mProductType = findViewById(R.id.product_type);
        mUnit = findViewById(R.id.unit);
        mQuantity = findViewById(R.id.quantity);
        mVetName = findViewById(R.id.vet_name);
        mFarmName = findViewById(R.id.farm_name);
        mApplyReport = findViewById(R.id.apply_report_name);

        mButcherView = findViewById(R.id.butcher);
        mOwner = findViewById(R.id.owner);
        mTreatment = findViewById(R.id.treatment);

        mEarMarks = findViewById(R.id.ear_tag);
        mRemark = findViewById(R.id.remark);
        mPhotos = findViewById(R.id.photos);
        mVideos = findViewById(R.id.videos);
        mSubmitButton = findViewById(R.id.submit);
        mSaveButton = findViewById(R.id.save);
        mSurveyContainer = findViewById(R.id.survey_container);

        // Both adapters start empty; setStatusForComponent replaces their data once the record
        // arrives.
        mSurveyPhotoAdapter = new ImageAdapter(this, new ArrayList<>());
        mPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotos.setHasFixedSize(true);
        mPhotos.setAdapter(mSurveyPhotoAdapter);

        mVideoAdapter = new VideoAdapter(this, new ArrayList<>());
        mVideos.setLayoutManager(new GridLayoutManager(this, 4));
        mVideos.setHasFixedSize(true);
        mVideos.setAdapter(mVideoAdapter);
        // The role is stored as text under "approleCode"; Integer.valueOf throws on non-numeric
        // text.
        String roleCodeText = new PreferencesUtil(this).get("approleCode");
        if (TextUtils.isEmpty(roleCodeText)) {
            showToast("用户角色信息错误");
            finishActivity();
            return;
        }
        roleCode = Integer.valueOf(roleCodeText);
    }

    /*设置界面数据*/
    private void setDateForComponent() {
        // Copies display values from the bean into the views. Code lookups that find no text fall
        // back to an empty string.
        if (mHarmlessBean != null) {
            mNumber.setValue(mHarmlessBean.getNumber());
            mReportType.setValue(MapConstants.getHarmlessType().get(mHarmlessBean.getReportType()) == null ? "" :
                    MapConstants.getHarmlessType().get(mHarmlessBean.getReportType()));
            mReportNumber.setValue(mHarmlessBean.getReportNumber() == null ? "" : mHarmlessBean.getReportNumber());
            mStatus.setValue(MapConstants.getHarmlessStatus().get(mHarmlessBean.getStatus()) == null ? "" :
                    MapConstants.getHarmlessStatus().get(mHarmlessBean.getStatus()));
            mDate.setValue(DateUtil.getYYYY_MM_DD(mHarmlessBean.getCreatedAt()));

            // Report type 6 shows a free-text product type; every other type shows the animal type
            // name.
            if (mHarmlessBean.getReportType() != 6)
                mProductType.setValue(mHarmlessBean.getAnimalTypeName());
            else mProductType.setValue(mHarmlessBean.getProductType());
            mUnit.setValue(MapConstants.getUnitValue(mHarmlessBean.getUnit()));

            // For types other than 6, the int cast drops any fractional part so a whole count is
            // shown. Type 6 keeps the value's own text form.
            String quantity = (mHarmlessBean.getReportType() == 6) ?
                    mHarmlessBean.getQuantity() + "" : ((int) mHarmlessBean.getQuantity()) + "";
            mQuantity.setValue(quantity);

            mVetName.setValue(mHarmlessBean.getQuarantineUserName() == null ? "" :
                    mHarmlessBean.getQuarantineUserName());

            // The farm, station and slaughterhouse rows are hidden when their name is empty, so a
            // record shows only the parties it has.
            if (TextUtils.isEmpty(mHarmlessBean.getFarmsName()))
                mFarmName.setVisibility(View.GONE);
            else mFarmName.setValue(mHarmlessBean.getFarmsName());

            if (TextUtils.isEmpty(mHarmlessBean.getApplyStationName()))
                mApplyReport.setVisibility(View.GONE);
            else mApplyReport.setValue(mHarmlessBean.getApplyStationName());

            if (TextUtils.isEmpty(mHarmlessBean.getButcherFarmsName()))
                mButcherView.setVisibility(View.GONE);
            else mButcherView.setValue(mHarmlessBean.getButcherFarmsName());

            mOwner.setValue(mHarmlessBean.getFactoryOwnerName() == null ?
                    "" : mHarmlessBean.getFactoryOwnerName());

            // Code 1 gets a fixed centralized-processing label. Other codes are looked up, and a
            // code missing from the map shows the select prompt; checkData treats 0 as not chosen.
            if (mHarmlessBean.getTreatment() == 1)
                mTreatment.setValue("集中处理");
            else
                mTreatment.setValue(MapConstants.getHarmlessTreatmentType().get(mHarmlessBean.getTreatment()) == null ?
                        "请选择" : MapConstants.getHarmlessTreatmentType().get(mHarmlessBean.getTreatment()));


            // Shows how many tags there are, not the tags themselves; tapping the row opens the
            // list.
            mEarMarks.setValue(mHarmlessBean.getEarMarkNumbers() == null ? "0" :
                    mHarmlessBean.getEarMarkNumbers().size() + "");
            mRemark.setText(mHarmlessBean.getRemark() == null ? "" : mHarmlessBean.getRemark());
        }
    }

    /*设置界面依据状态可以展示的数据*/
    private void setStatusForComponent() {
        // Reads canEdit and canUpdateStatus, so setDefaultValuesByStatus must already have run.
        // Existing URLs become type-1 items, and the add tile and delete handlers are attached
        // only in the branches that allow uploads.
        if (mHarmlessBean == null) return;
        List<String> harmlessPhotos = mHarmlessBean.getHarmlessPhotos();
        List<String> harmlessVideos = mHarmlessBean.getHarmlessVideos();
        mSurveyPhotoAdapter.setNewData(getUrls(harmlessPhotos));
        mVideoAdapter.setNewData(getUrls(harmlessVideos));
        //如果填报，可以上传照片
        if (canEdit) {
            // Editors must attach at least one photo and one video, unless the hiding rule further
            // down turns this check off again.
            checkPhotos = true;
            // For report type 1 the treatment row keeps the value shown by setDateForComponent;
            // other types either get a fixed treatment or a chooser.
            if (mHarmlessBean.getReportType() != 1) {
                if (centralHarmless) {//固定集中处理
                    mTreatment.setEnable(false);
                    // Writes code 1 into the bean so the non-zero treatment check in checkData
                    // passes and the submitted record carries centralized treatment.
                    mHarmlessBean.setTreatment(1);
                    mTreatment.setValue("集中处理");
                } else {
                    mTreatment.setEnable(true);
                    mTreatment.setEnable(true);
                    // Opens the generic option screen with the treatment list; the pick comes back
                    // under TREATMENT.
                    mTreatment.setOnClickListener(v -> {
                        Intent intent = new Intent(HarmlessDetailsActivity.this,
                                AreaChooseActivity.class);
                        intent.putExtra("BreedArea", (Serializable)
                                MapConstants.getHarmlessesTypeList());
                        intent.putExtra("title", "处理方式");
                        startActivityForResult(intent, TREATMENT);
                    });
                }
            }
            mRemark.setEnabled(true);
            // A type-2 item is the add tile that the click handlers below turn into a camera or
            // video picker. This one instance is added to both adapters.
            PhotoItem item = new PhotoItem();
            item.setItemType(2);
            mSurveyPhotoAdapter.addData(item);
            // Long press offers deletion only for type-1 media items, so the add tile cannot be
            // removed.
            mSurveyPhotoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                if (1 == adapter.getItemViewType(position))
                    Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定",
                            view1 -> adapter.remove(position)).show();
                return true;
            });
            mVideoAdapter.addData(item);
            mVideoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                if (1 == adapter.getItemViewType(position))
                    Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定",
                            view1 -> adapter.remove(position)).show();
                return true;
            });
            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setText("提交");
            //提交
            mSubmitButton.setOnClickListener(v -> {
                // Editors submit with status argument 1; slaughterhouse staff below submit with 2.
                fillDataToBean();
                if (!checkData()) return;
                submitHarmless(1);
            });
        } else if (canUpdateStatus) {

            // Users with status rights who are slaughterhouse staff or managers must also upload
            // media and submit. Every other role only acknowledges the record.
            if (roleCode == RoleEnum.BUTCHERY_STAFF.getRoleCode() ||
                    roleCode == RoleEnum.BUTCHER_MANAGER.getRoleCode()) {//屠宰场工作人员

                checkPhotos = true;
                PhotoItem item = new PhotoItem();
                item.setItemType(2);
                mSurveyPhotoAdapter.addData(item);
                mVideoAdapter.addData(item);
                mSurveyPhotoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                    if (1 == adapter.getItemViewType(position))
                        Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定",
                                view1 -> adapter.remove(position)).show();
                    return true;
                });
                mVideoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                    if (1 == adapter.getItemViewType(position))
                        Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定",
                                view1 -> adapter.remove(position)).show();
                    return true;
                });
                mSubmitButton.setVisibility(View.VISIBLE);
                mSubmitButton.setText("提交");
                //提交
                mSubmitButton.setOnClickListener(v -> {
                    fillDataToBean();
                    if (!checkData()) return;
                    submitHarmless(2);
                });
            } else {
                mSubmitButton.setVisibility(View.VISIBLE);
                mSubmitButton.setText("已知悉");
                //已知晓
                mSubmitButton.setOnClickListener(v -> {
                    // Acknowledging still runs the tag and treatment checks, although farmSubmit
                    // sends only the record id.
                    fillDataToBean();
                    if (!checkData()) return;
                    farmSubmit();
                });
            }
        }
        // The viewer gets only type-1 URLs plus the tapped position. Media items always come
        // before the add tile, so the position matches the index in that URL list.
        mSurveyPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItemViewType(position) == 1) {
                List<PhotoItem> urls = adapter.getData();
                List<String> urlList = new ArrayList<>();
                for (PhotoItem itemUrl : urls) {
                    if (itemUrl.getItemType() == 1)
                        urlList.add(itemUrl.getUrl());
                }
                new PhotosShowDialog(this, urlList, position).show();
            } else if (adapter.getItemViewType(position) == 2) {
                Intent intent = new Intent(this, CameraActivity.class);
                startActivityForResult(intent, CAMERA);
            }
        });
        mVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The add tile opens the video picker; a real video is handed to whichever app handles
            // its URI through ACTION_VIEW.
            if (adapter.getItemViewType(position) == 2) {
                Intent intent = new Intent(this, SelectVideoActivity.class);
                startActivityForResult(intent, VIDEO);
            } else if (adapter.getItemViewType(position) == 1) {
                if (adapter.getItem(position) == null) return;
                Uri uri = Uri.parse(((PhotoItem) adapter.getItem(position)).getUrl());

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        // 非申报单据在状态 0、或状态 1 且不能修改状态时隐藏现场照片和视频
        if (mHarmlessBean.getReportType() != 1) {
            if (mHarmlessBean.getStatus() == 0 ||
                    (mHarmlessBean.getStatus() == 1 && !canUpdateStatus)) {
                // Turns off the photo and video requirement set above, so media that is hidden is
                // never demanded at submit.
                checkPhotos = false;
                mSurveyContainer.setVisibility(View.GONE);
            }
        }
        // Type 6 records carry no ear tags, matching checkData, which skips the tag count for
        // them.
        if (mHarmlessBean.getReportType() == 6) {
            mEarMarks.setVisibility(View.GONE);
        }
        // Read-only users and report type 1 can only view the tags. Editors of other types pick
        // from originMarks with the current selection preselected, and the choice returns under
        // MARKS.
        mEarMarks.setOnClickListener(v -> {
            // The cast expects the bean's list to be an ArrayList, which both extras require.
            ArrayList<String> marks = (ArrayList<String>) mHarmlessBean.getEarMarkNumbers();
            if (!canEdit || mHarmlessBean.getReportType() == 1) {
                Intent intent = new Intent(HarmlessDetailsActivity.this,
                        EarTagsShowActivity.class);
                intent.putExtra("earMarks", marks);
                startActivity(intent);
            } else {
                Intent intent = new Intent(HarmlessDetailsActivity.this,
                        SelectMarkForHarmlessActivity.class);
                intent.putExtra("originMarks", originMarks);
                intent.putStringArrayListExtra("selectedMarks", marks);
                startActivityForResult(intent, MARKS);
            }
        });
    }

    /**
     * Wraps each URL as a type-1 item; null or empty input gives an empty list, never null.
     */
    private List<PhotoItem> getUrls(List<String> urls) {
        List<PhotoItem> items = new ArrayList<>();
        if (urls != null && urls.size() > 0)
            for (String url : urls) {
                PhotoItem item = new PhotoItem();
                item.setItemType(1);
                item.setUrl(url);
                items.add(item);
            }
        return items;
    }

    /**
     * Runs just before validation. It copies the remark and the media URLs into the bean and skips
     * type-2 add tiles, so only real URLs are sent. Ear tags and treatment are already in the bean
     * from onActivityResult.
     */
    private void fillDataToBean() {
        String remark = mRemark.getText().toString();
        mHarmlessBean.setRemark(remark);

        List<PhotoItem> itemPhotos = mSurveyPhotoAdapter.getData();
        List<String> photos = new ArrayList<>();
        if (itemPhotos.size() > 0) {
            for (PhotoItem item : itemPhotos) {
                if (1 == item.getItemType())
                    photos.add(item.getUrl());
            }
        }
        mHarmlessBean.setHarmlessPhotos(photos);

        List<PhotoItem> itemVideo = mVideoAdapter.getData();
        List<String> videos = new ArrayList<>();
        if (itemVideo.size() > 0) {
            for (PhotoItem item : itemVideo) {
                if (1 == item.getItemType())
                    videos.add(item.getUrl());
            }
        }
        mHarmlessBean.setHarmlessVideos(videos);
    }

    //提交时检验数据准确性
    private boolean checkData() {

        // For report types other than 6, the tag count must equal the quantity, but a mismatch
        // blocks only animal types 101, 102 and 103. Example: quantity 3 with 2 tags fails for
        // type 101 and passes for any other animal type.
        if (mHarmlessBean.getReportType() != 6 && (mHarmlessBean.getEarMarkNumbers() == null ||
                mHarmlessBean.getEarMarkNumbers().size() != mHarmlessBean.getQuantity())) {
            if (mHarmlessBean.getAnimalType() == 101 ||
                    mHarmlessBean.getAnimalType() == 102 ||
                    mHarmlessBean.getAnimalType() == 103) {
                showToast("耳标数不正确");
                return false;
            }
        }
        // A treatment of 0 means no method has been chosen.
        if (mHarmlessBean.getTreatment() == 0) {
            showToast("请选择无害化处理方式");
            return false;
        }
        // Enforced only while checkPhotos is true: at least one photo and one video URL must be
        // present.
        if (checkPhotos) {
            if (mHarmlessBean.getHarmlessPhotos() == null ||
                    mHarmlessBean.getHarmlessPhotos().size() == 0) {
                showToast("请拍照");
                return false;
            }
            if (mHarmlessBean.getHarmlessVideos() == null ||
                    mHarmlessBean.getHarmlessVideos().size() == 0) {
                showToast("请录像");
                return false;
            }
        }
        return true;
    }

    private void setDefaultValuesByStatus() {
        // Both report-type branches apply the same rule. A role allowed to fill in harmless
        // records may edit at status 0, and any other role gets status rights at status 1. Every
        // other combination leaves the screen read-only.
        if (mHarmlessBean == null) return;
        if (mHarmlessBean.getReportType() == 1) {
            if (RoleModule.checkRoleForHarmless(roleCode)) {//可以填报
                if (mHarmlessBean.getStatus() == 0) {
                    canEdit = true;
                }
            } else {
                if (mHarmlessBean.getStatus() == 1) {
                    canUpdateStatus = true;
                }
            }
        } else {
            if (RoleModule.checkRoleForHarmless(roleCode)) {//可以填报
                if (mHarmlessBean.getStatus() == 0) {
                    canEdit = true;
                }
            } else {
                if (mHarmlessBean.getStatus() == 1) {
                    canUpdateStatus = true;
                }
            }
        }
        //默认选中填报人用户
        if (mHarmlessBean.getStatus() == 0) {
            // At status 0, a missing vet id or name is filled from the logged-in user before
            // setDateForComponent shows it. Nothing changes when there is no login info.
            if (mHarmlessBean.getQuarantineUserId() == 0 ||
                    TextUtils.isEmpty(mHarmlessBean.getQuarantineUserName())) {
                if (ImApplication.getLoginInfo() != null) {
                    mHarmlessBean.setQuarantineUserId(ImApplication.getLoginInfo().getUserId());
                    mHarmlessBean.setQuarantineUserName(ImApplication.getLoginInfo().getRealName());
                }
            }
        }
    }

    /////////////////////////////////////////////////////////
    /// 数据接口处理
    //////////////////////////////////////////////////////////
    //1.获取无害化处理详情
    private void getHarmlessDetails(long harmlessId) {
        // The model is created lazily here and reused by both submit paths.
        showWaitProgress("数据加载中...");
        if (mHarmlessModel == null)
            mHarmlessModel = new HarmlessCenterModelImp();
        mHarmlessModel.FindHarmlessById(harmlessId, results -> {
            hideWaitProgress();
            mHarmlessBean = GsonUtil.json2Obj(results, HarmlessBean.class);
            // The order matters. The flags must exist before the controls are wired, and the field
            // values are set before setStatusForComponent, which may override the treatment shown.
            setDefaultValuesByStatus();
            setDateForComponent();
            setStatusForComponent();

            //2.如果允许编辑，根据单据类型及id获取单据耳标
            if (canEdit) {
                // The tag pool comes from the source document by report type: 1 from the
                // quarantine declaration, 2 from the admission inspection, 5 from the slaughter
                // record. Other types leave originMarks empty.
                if (mHarmlessBean.getReportType() == 1) {
                    getQuarantineDetailsById(mHarmlessBean.getReportId());
                } else if (mHarmlessBean.getReportType() == 2) {
                    getInspectionDetailsById(mHarmlessBean.getReportId());
                } else if (mHarmlessBean.getReportType() == 5) {
                    getButcherDetailsById(mHarmlessBean.getReportId());
                }
            }
        }, error -> {
            hideWaitProgress();
            showToast("详情获取失败,error:" + error);
        });
    }

    //2.获取耳标根据申报单据类型及id
    //2.1 获取申报单
    private void getQuarantineDetailsById(long reportId) {
        // The tags sit under the "quaAnimalForms" node; if that node is missing, the pool stays
        // empty. Each number is appended as a new EarMarkBean without clearing the earlier
        // entries.
        showWaitProgress("获取养殖信息...");
        new QuarantineCenterModelImp().FindQuarantineByID(reportId, results -> {
            hideWaitProgress();
            JsonElement earMarks = GsonUtil.parseJsonGetNode(results, "quaAnimalForms");
            if (earMarks == null) return;
            QuarantineMainBean quarantineMainBean = GsonUtil.json2Obj(earMarks.toString(), QuarantineMainBean.class);
            List<String> marks = quarantineMainBean.getEarMarkNumber();
            if (marks != null && marks.size() > 0) {
                for (String markStr : marks) {
                    EarMarkBean earMarkBean = new EarMarkBean();
                    earMarkBean.setMarkNumber(markStr);
                    originMarks.add(earMarkBean);
                }
            }
        }, error -> {
            hideWaitProgress();
            showToast("获取养殖信息失败，error:" + error);
        });
    }

    //2.2 获取入场报检
    private void getInspectionDetailsById(long reportId) {
        // Parses the whole admission inspection record and appends one EarMarkBean per tag number
        // to the pool.
        showWaitProgress("获取入场信息...");
        new AdmissionInspectionModelIpl().getAdmissionDetailsById(reportId, results -> {
            hideWaitProgress();
            AdmissionInspectionBean inspectionBean = GsonUtil.json2Obj(results, AdmissionInspectionBean.class);
            List<String> marks = inspectionBean.getEarMarkNumberList();
            if (marks != null && marks.size() > 0) {
                for (String markStr : marks) {
                    EarMarkBean earMarkBean = new EarMarkBean();
                    earMarkBean.setMarkNumber(markStr);
                    originMarks.add(earMarkBean);
                }
            }
        }, error -> {
            hideWaitProgress();
            showToast("获取入场信息失败，error:" + error);
        });
    }

    //2.3 获取屠宰信息
    private void getButcherDetailsById(long reportId) {
        // Parses the slaughter record and appends one EarMarkBean per tag number to the pool, the
        // same way.
        showWaitProgress("获取屠宰信息...");
        new ButcherModelImp().getButcherDetailsById(reportId, results -> {
            hideWaitProgress();
            ButcherBean butcherBean = GsonUtil.json2Obj(results, ButcherBean.class);
            List<String> marks = butcherBean.getEarMarkNumberList();
            if (marks != null && marks.size() > 0) {
                for (String markStr : marks) {
                    EarMarkBean earMarkBean = new EarMarkBean();
                    earMarkBean.setMarkNumber(markStr);
                    originMarks.add(earMarkBean);
                }
            }
        }, error -> {
            hideWaitProgress();
            showToast("获取屠宰信息失败，error:" + error);
        });
    }

    //3.提交数据
    private void submitHarmless(int status) {
        // Sends the whole bean as JSON with the status as a string. On success it broadcasts
        // "harmless" so listeners can refresh, then closes; on failure the screen stays open so
        // the user can retry.
        showWaitProgress("数据提交中...");
        if (mHarmlessModel == null)
            mHarmlessModel = new HarmlessCenterModelImp();
        mHarmlessModel.UpdateHarmless(GsonUtil.obj2Json(mHarmlessBean), String.valueOf(status),
                results -> {
                    hideWaitProgress();
                    showToast("提交成功");
                    BroadcastManager.getInstance(this).sendBroadcast("harmless");
                    finishActivity();
                }, error -> {
                    hideWaitProgress();
                    showToast("提交失败，error:" + error);
                });
    }

    private void farmSubmit() {
        // Sends only the record id, so the remark and media copied by fillDataToBean are not part
        // of this request. Success broadcasts "harmless" and closes, as in submitHarmless.
        mHarmlessModel.farmSubmit(mHarmlessBean.getId(), results -> {
            showToast("提交成功");
            BroadcastManager.getInstance(this).sendBroadcast("harmless");
            finishActivity();
        }, error -> {
            hideWaitProgress();
            showToast("提交失败，error:" + error);
        });
    }
}
