/*
 * Edits, stores and shows one veterinary drug record for a farm, in one of three modes picked from
 * the launching Intent. A "RecordBean_Look" extra gives a read-only view, a
 * "RecordBean_Look_Storage" extra reopens a saved draft, and no extra starts a new record from
 * ImApplication.breedManagerBean. createDrugRecord reads the form into a DrugRecordBean. In
 * offline mode it saves the bean locally; otherwise it either uploads local photos first and lets
 * toNext finish, or sends the JSON straight to submit. The canClick flag is shared by these steps
 * so that only one save or submit runs at a time, and onActivityResult feeds picker, camera and
 * scan results back into the form.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DrugRecordBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.ScanCodeResultBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.contract.UploadImg;
import com.mz.djt.model.ProductionCenterModel;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.model.ScanCodeModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.TvUtil;
import com.mz.djt.utils.ui.ScanMenuView;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;

/**
 * 兽药记录
 */

public class AddVeterinaryDrugs extends BaseActivity implements View.OnClickListener, UploadImg {
    /**
     * Hidden by initLookData, so they show only in the editable modes.
     */
    private ImageView iv2, iv4, iv5;
    private TextColLayout tclCreateTime;
    private TextView tv_addveterinarydrugs_farmname, tv_addveterinarydrugs_num, tv_addveterinarydrugs_date,
            tv_addveterinarydrugs_commit, tv_addveterinarydrugs_storage, tv_addveterinarydrugs_gyfs, tv_addveterinarydrugs_yzqy;
    private RelativeLayout rl_addVeterinary_number, rl_addveterinarydrugs_rq, rl_addveterinarydrugs_yzqy, rl_addveterinarydrugs_gyfs;
    private EditText et_addveterinarydrugs_lsh, et_addveterinarydrugs_cpmc, et_addveterinarydrugs_sccj, et_addveterinarydrugs_with;
    /**
     * Its first entry is the default area of a new record, and the whole list is passed to
     * AreaChooseActivity under request code 888.
     */
    private List<OptionItem> yzqu = MapConstants.getBreedAreaList();//养殖区域
    /**
     * Its first entry is the default administration method of a new record, and the list is picked
     * from under request code 777.
     */
    private List<OptionItem> gyfs = MapConstants.getUseMethodList();//给药方式
    private RecyclerView rv_addveterinarydrugs_slzp;
    private ImageAdapter imageAdapter;
    /**
     * Backing list of imageAdapter, with type-1 items for photos carrying a URL and one type-2
     * item for the add tile, which stays after all photos.
     */
    private List<PhotoItem> ws = new ArrayList<>();

    /**
     * Copied into every bean by createDrugRecord; set from breedManagerBean for a new record or
     * from the bean of a reopened draft.
     */
    private int Breed_second_type;
    private String number, Farm_name;
    /**
     * An id of 0 with an empty number makes onClick pick createOne; recordDate is in milliseconds
     * and the date picker replaces it.
     */
    private long id = 0, recordDate, Farm_id;

    /**
     * Integer codes parsed from OptionItem.getType, set by the defaults, a reopened draft or the
     * 777 and 888 picker results.
     */
    private int area, useMethod;

    @Override
    public void initView() {
        setChildTitle("兽药记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });

        if (!getIntent().hasExtra("RecordBean_Look")) {
            setRightButtonBackground(R.drawable.image_scan);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(new BaseRightClickListener() {
                @Override
                public void RightButtonClick(View v) {
                    ScanMenuView scanMenuView = new ScanMenuView(AddVeterinaryDrugs.this);
                    scanMenuView.setPopupMenu(v);
                }
            });
        }

        // Must exist before any submit, because both createDrugRecord and toNext reach the server
        // through this model.
        productionCenterModel = new ProductionCentreModelImp();
        // Has to run before the init*Data calls below, since they write into these views and into
        // imageAdapter.
        initViews();
        // When ImApplication.breedManagerBean is null, only view mode fills the form. The other
        // modes leave canClick false, so createDrugRecord ignores both buttons.
        if (ImApplication.breedManagerBean == null || (ImApplication.breedManagerBean == null)) {
            if (getIntent().hasExtra("RecordBean_Look"))
                initLookData();
        } else {
            // The view extra is tested first, so it wins when an Intent carries both extras.
            if (getIntent().hasExtra("RecordBean_Look"))
                initLookData();
            else if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                // Enables createDrugRecord for editable modes. The field starts false.
                canClick = true;
                initLookStorageData();
            } else {
                canClick = true;
                initAddData();
            }
        }
    }

    /**
     * Binds the views and click listeners, and sets up the photo grid with its tap and long-press
     * handling.
     */
    private void initViews() {
        iv2 = findViewById(R.id.iv2);
        iv4 = findViewById(R.id.iv4);
        iv5 = findViewById(R.id.iv5);
        tclCreateTime = findViewById(R.id.tcl_create_time);
        tv_addveterinarydrugs_farmname = findViewById(R.id.tv_addveterinarydrugs_farmname);
        rl_addVeterinary_number = findViewById(R.id.rl_addVeterinary_number);
        tv_addveterinarydrugs_num = findViewById(R.id.tv_addveterinarydrugs_num);
        tv_addveterinarydrugs_yzqy = findViewById(R.id.tv_addveterinarydrugs_yzqy);
        et_addveterinarydrugs_lsh = findViewById(R.id.et_addveterinarydrugs_lsh);
        et_addveterinarydrugs_cpmc = findViewById(R.id.et_addveterinarydrugs_cpmc);
        et_addveterinarydrugs_sccj = findViewById(R.id.et_addveterinarydrugs_sccj);
        et_addveterinarydrugs_with = findViewById(R.id.et_addveterinarydrugs_with);
        tv_addveterinarydrugs_date = findViewById(R.id.tv_addveterinarydrugs_date);
        tv_addveterinarydrugs_gyfs = findViewById(R.id.tv_addveterinarydrugs_gyfs);
        tv_addveterinarydrugs_commit = findViewById(R.id.tv_addveterinarydrugs_commit);
        tv_addveterinarydrugs_storage = findViewById(R.id.tv_addveterinarydrugs_storage);
        rl_addveterinarydrugs_rq = findViewById(R.id.rl_addveterinarydrugs_rq);
        rl_addveterinarydrugs_yzqy = findViewById(R.id.rl_addveterinarydrugs_yzqy);
        rl_addveterinarydrugs_gyfs = findViewById(R.id.rl_addveterinarydrugs_gyfs);
        rv_addveterinarydrugs_slzp = findViewById(R.id.rv_addveterinarydrugs_slzp);
        tv_addveterinarydrugs_commit.setOnClickListener(this);
        tv_addveterinarydrugs_storage.setOnClickListener(this);
        rl_addveterinarydrugs_rq.setOnClickListener(this);
        rl_addveterinarydrugs_yzqy.setOnClickListener(this);
        rl_addveterinarydrugs_gyfs.setOnClickListener(this);
        imageAdapter = new ImageAdapter(this, ws);
        // Four photo tiles per row.
        rv_addveterinarydrugs_slzp.setLayoutManager(new GridLayoutManager(this, 4));
        rv_addveterinarydrugs_slzp.setHasFixedSize(true);
        rv_addveterinarydrugs_slzp.setAdapter(imageAdapter);
        //监听图片的点击事件
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on a photo opens the viewer, and a tap on the add tile opens the camera.
            switch (adapter.getItemViewType(position)) {
                case 1:
                    // Only photo URLs are gathered. Because photos always come before the add
                    // tile, the adapter position is also the index in this list: with [A, B,
                    // tile], tapping B at position 1 opens the list [A, B] at index 1.
                    List<PhotoItem> data = adapter.getData();
                    List<String> list = new ArrayList<>();
                    for (PhotoItem p :
                            data) {
                        if (p.getItemType() == 1) {
                            list.add(p.getUrl());
                        }
                    }
                    new PhotosShowDialog(AddVeterinaryDrugs.this, list, position).show();
                    break;
                case 2:
                    // The photo comes back under request code CameraActivity.CAMERA, where
                    // onActivityResult adds it to the grid.
                    Intent intent = new Intent(AddVeterinaryDrugs.this, CameraActivity.class);
                    intent.putExtra("Intent", 0);
                    startActivityForResult(intent, CameraActivity.CAMERA);
                    break;
                default:
                    break;
            }
        });
        //长按删除照片事件
        imageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Deletion is off in view mode; returning false leaves the long press unconsumed.
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            }
            if (adapter.getItemViewType(position) == 1) {
                // Only photo items can be removed, never the add tile.
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", view1 -> {
                    // Removes the item at the position captured when the long press started.
                    adapter.remove(position);
                }).show();
            }
            // Consumes the long press, also on the add tile, where nothing is offered.
            return true;
        });
    }

    // 初始化暂存和提交的界面
    private void initAddData() {
        // Called only in the branch where breedManagerBean is non-null, so its farm data can be
        // read directly.
        tv_addveterinarydrugs_farmname.setText(ImApplication.breedManagerBean.getFarmsName());
        // Shows the first area as the default, or an empty label when the list is empty.
        tv_addveterinarydrugs_yzqy.setText(yzqu.size() > 0 ? yzqu.get(0).getName() : "");

        tv_addveterinarydrugs_gyfs.setText(gyfs.size() > 0 ? gyfs.get(0).getName() : "");
        tv_addveterinarydrugs_date.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy-MM-dd"));
        // The grid of a new record starts with just the add tile.
        PhotoItem photoItem = new PhotoItem();
        photoItem.setItemType(2);
        imageAdapter.addData(photoItem);

        Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        Farm_id = ImApplication.breedManagerBean.getFarmsId();

        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        recordDate = System.currentTimeMillis();

        // The type strings must parse as integers or parseInt throws; an empty list falls back to
        // code 1.
        area = yzqu.size() > 0 ? Integer.parseInt(yzqu.get(0).getType()) : 1;
        useMethod = gyfs.size() > 0 ? Integer.parseInt(gyfs.get(0).getType()) : 1;
    }

    /**
     * 暂存界面数据的获取
     */
    private void initLookStorageData() {
        // Reopens a saved draft so that it can be edited further.
        List<PhotoItem> lists = new ArrayList<>();
        // If the extra holds no bean, the defaults stay in place (id 0, number null) and only the
        // add tile is shown.
        DrugRecordBean drugRecordBean = (DrugRecordBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (drugRecordBean != null) {
            setText(drugRecordBean);
            if (drugRecordBean.getPicList() != null && drugRecordBean.getPicList().size() > 0) {
                List<String> picList1 = drugRecordBean.getPicList();
                for (String string : picList1) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(string);
                    photoItem.setItemType(1);
                    lists.add(photoItem);
                }
            }
            id = drugRecordBean.getId();
            number = drugRecordBean.getNumber();
            // A draft without a number exists only in the local store, and this flag makes
            // createDrugRecord create it on the server.
            isLocalDraft = TextUtils.isEmpty(number);
            Breed_second_type = drugRecordBean.getBreed_second_type();
            Farm_id = drugRecordBean.getFarm_id();
            Farm_name = drugRecordBean.getFarm_name();
            recordDate = drugRecordBean.getDate();
            area = drugRecordBean.getArea();
            useMethod = drugRecordBean.getUse_method();
        }
        // The add tile is appended after the saved photos so that it stays last.
        PhotoItem photoItem = new PhotoItem();
        photoItem.setItemType(2);
        lists.add(photoItem);
        imageAdapter.setNewData(lists);
    }

    // 查看详情的界面数据的获取
    private void initLookData() {
        // Makes the form read-only: pickers stop responding, text fields are disabled, and both
        // action buttons are hidden.
        iv2.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        iv5.setVisibility(View.GONE);
        tclCreateTime.setVisibility(View.VISIBLE);
        rl_addveterinarydrugs_rq.setClickable(false);
        rl_addveterinarydrugs_yzqy.setClickable(false);
        rl_addveterinarydrugs_gyfs.setClickable(false);
        et_addveterinarydrugs_lsh.setEnabled(false);
        et_addveterinarydrugs_cpmc.setEnabled(false);
        et_addveterinarydrugs_sccj.setEnabled(false);
        et_addveterinarydrugs_with.setEnabled(false);
        tv_addveterinarydrugs_commit.setVisibility(View.GONE);
        tv_addveterinarydrugs_storage.setVisibility(View.GONE);
        et_addveterinarydrugs_lsh.setHint("");
        et_addveterinarydrugs_with.setHint("");
        DrugRecordBean drugRecordBean = (DrugRecordBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (drugRecordBean != null) {
            setText(drugRecordBean);
            // No add tile is added in this mode, so the camera cannot be opened; a record without
            // pictures leaves the grid empty.
            if (drugRecordBean.getPicList() != null && drugRecordBean.getPicList().size() > 0) {
                List<PhotoItem> lists = new ArrayList<>();
                List<String> picList1 = drugRecordBean.getPicList();
                for (String string : picList1) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(string);
                    photoItem.setItemType(1);
                    lists.add(photoItem);
                }
                imageAdapter.setNewData(lists);
            }
        }
    }

    /**
     * Copies the display values of a bean into the form. It does not touch the id, number or codes
     * that createDrugRecord sends.
     */
    void setText(DrugRecordBean drugRecordBean) {
        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(drugRecordBean.getCreated_at()));
        tv_addveterinarydrugs_farmname.setText(TvUtil.getText(drugRecordBean.getFarm_name()));
        // The number row becomes visible only for a record that has a number; otherwise it keeps
        // the layout's visibility.
        if (drugRecordBean.getNumber() != null && !TextUtils.isEmpty(drugRecordBean.getNumber())) {
            rl_addVeterinary_number.setVisibility(View.VISIBLE);
            tv_addveterinarydrugs_num.setText(TvUtil.getText(drugRecordBean.getNumber()));
        }
        // Stored integer codes are turned back into display names through MapConstants.
        tv_addveterinarydrugs_yzqy.setText(MapConstants.getBreedArea(String.valueOf(drugRecordBean.getArea())));
        et_addveterinarydrugs_lsh.setText(TvUtil.getText(drugRecordBean.getStable_number()));
        et_addveterinarydrugs_cpmc.setText(TvUtil.getText(drugRecordBean.getDrug_name()));
        et_addveterinarydrugs_sccj.setText(TvUtil.getText(drugRecordBean.getManufacturer()));
        et_addveterinarydrugs_with.setText(TvUtil.getText(drugRecordBean.getWithdrawal_period()));
        tv_addveterinarydrugs_date.setText(DateUtil.getYYYY_MM_DD(drugRecordBean.getDate(), "yyyy-MM-dd"));
        tv_addveterinarydrugs_gyfs.setText(MapConstants.getUseMethod(drugRecordBean.getUse_method()));
    }

    /**
     * A which of "1" submits and needs product name, manufacturer and withdrawal period, while ""
     * saves a draft without checks. method is the server API name that onClick chose.
     */
    private void createDrugRecord(String which, String method) {
        if (canClick) {
            // Cleared before any work so that a second tap is ignored; each validation return and
            // each submit callback sets it true again.
            canClick = false;
            String lsh = et_addveterinarydrugs_lsh.getText().toString().trim();
            String sccj = et_addveterinarydrugs_sccj.getText().toString().trim();
            String cpmc = et_addveterinarydrugs_cpmc.getText().toString().trim();
            String with = et_addveterinarydrugs_with.getText().toString().trim();
            if (which.equals("1")) {
                if (TextUtils.isEmpty(cpmc)) {
                    showToast("请输入产品名称");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(sccj)) {
                    showToast("请输入生产厂家");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(with)) {
                    showToast("请输入休药期");
                    canClick = true;
                    return;
                }
            }
            // Status is always sent as 0, and the id, number and codes come from fields rather
            // than from the form.
            DrugRecordBean drugRecordBean = new DrugRecordBean();
            drugRecordBean.setId(id);
            drugRecordBean.setFarm_id(Farm_id);
            drugRecordBean.setFarm_name(Farm_name);
            drugRecordBean.setNumber(number);
            drugRecordBean.setStatus(0);
            drugRecordBean.setDate(recordDate);
            drugRecordBean.setWithdrawal_period(with);
            drugRecordBean.setArea(area);
            drugRecordBean.setStable_number(lsh);
            drugRecordBean.setUse_method(useMethod);
            drugRecordBean.setManufacturer(sccj);
            drugRecordBean.setDrug_name(cpmc);
            drugRecordBean.setBreed_second_type(Breed_second_type);
            // Only photo items give URLs, so the add tile is never sent.
            List<String> list2 = new ArrayList<>();
            for (int i = 0; i < imageAdapter.getData().size(); i++) {
                PhotoItem photoItem = imageAdapter.getData().get(i);
                if (photoItem.getItemType() == 1) {
                    list2.add(photoItem.getUrl());
                }
            }
            drugRecordBean.setPicList(list2);

            // Offline, the record goes to the local store. In LitePal an update skips fields that
            // hold default values, so setToDefault is needed to write 0 over a stored 1 for a
            // draft.
            if (ImApplication.offlineMode) {
                if (which.equals("1"))
                    drugRecordBean.setToCommitStatus(1);
                else {
                    drugRecordBean.setToCommitStatus(0);
                    drugRecordBean.setToDefault("toCommitStatus");
                }

                // A non-zero id updates that local row, and a zero id inserts a new one.
                if (drugRecordBean.getId() != 0) {
                    drugRecordBean.update(drugRecordBean.getId());
                } else {
                    drugRecordBean.save();
                }
                showToast("离线模式下单据将暂存在本地");
                // The caller gets RESULT_OK. canClick stays false because the screen closes.
                setResult(RESULT_OK);
                finishActivity();
            } else {
                // A draft from the local store is created on the server, and its local row
                // (removeId) is deleted once the server has it.
                if (isLocalDraft) {
                    // Remembers the local row so submit can delete it, and zeroes the id so the
                    // server creates a new record.
                    removeId = drugRecordBean.getId();
                    drugRecordBean.setId(0);
                    method = "app.farmrecords.farmrecordsdrugs.createOne";
                }
                // 本地图片需先上传，上传完成后在 toNext 中提交
                int localCount = 0;
                // Counts the URLs that isLocalPath accepts, which must be uploaded before the
                // record is sent.
                for (String url : list2)
                    if (isLocalPath(url))
                        localCount++;
                if (localCount > 0) {
                    // Local photos are uploaded first, and the submission finishes in toNext. Every
                    // URL is tested: a path such as "/storage/emulated/0/a.jpg" splits on "/" into
                    // "", "storage", … so its second segment is "storage". The local count is
                    // passed with each upload. canClick stays false until submit's callback runs.
                    uploadImgNum = 0;
                    // The current object is passed as the UploadImg callback, whose toNext
                    // finishes the submission.
                    for (int i = 0; i < list2.size(); i++)
                        if (isLocalPath(list2.get(i)))
                            uploadFile(list2.get(i), localCount, this);
                    // Kept for toNext, including the method already switched to createOne for a
                    // local draft.
                    pendingBean = drugRecordBean;
                    pendingToStatus = which;
                    pendingApiMethod = method;
                    return;
                }
                // Only this direct path shows progress here; both submit callbacks hide it.
                showWaitProgress("");
                String s = GsonUtil.obj2Json(drugRecordBean);
                // Drops fields from the JSON that are not sent to the server.
                s = GsonUtil.removeProperty(s, "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag",
                        "province_id", "region_id", "street_id", "updated_at", "village_id", "videoList");
                submit(s, which, method);
            }
        }
    }


    /**
     * Stays false in view mode and when breedManagerBean is null, so createDrugRecord does nothing
     * there.
     */
    private boolean canClick = false;

    /**
     * Sends the record JSON and broadcasts "RefreshDrugsRecord" on success. A draft save keeps the
     * screen open and re-enables the buttons, while a successful commit closes it. Any failure
     * re-enables the buttons.
     */
    private void submit(String s, String which, String method) {
        productionCenterModel.createOrUpdateDrugsRecord(s, which, method, new SuccessListener() {
            @Override
            public void onSuccess(String s) {
                hideWaitProgress();
                BroadcastManager.getInstance(AddVeterinaryDrugs.this).sendBroadcast("RefreshDrugsRecord");
                if (TextUtils.isEmpty(which)) {
                    if (s != null) {
                        // Takes the server's receiptId for a new record or a local draft. Example:
                        // local draft row 5 gives removeId 5 and is sent with id 0 via createOne;
                        // a receiptId of 120 makes id 120, row 5 is deleted, and the next save
                        // uses updateByIdOrNumber.
                        if (id == 0 || removeId != 0) {
                            id = Long.parseLong(GsonUtil.parseJsonGetNode(s, "receiptId").toString());
                        }
                    }
                    // removeId is non-zero only for a draft from the local store. The local copy
                    // is deleted only on success.
                    if (removeId != 0) {
                        DataSupport.delete(DrugRecordBean.class, removeId);
                        removeId = 0;
                        isLocalDraft = false;
                    }
                    // The screen stays open after a draft save so that editing can go on.
                    showToast("暂存成功");
                    canClick = true;
                } else {
                    // A committed local draft has its local row deleted too, before the screen
                    // closes.
                    if (removeId != 0)
                        DataSupport.delete(DrugRecordBean.class, removeId);
                    showToast("提交成功");
                    finishActivity();
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String s) {
                hideWaitProgress();
                // Both failure cases make the buttons usable again, so the user can retry.
                if (TextUtils.isEmpty(which)) {
                    showToast("暂存失败：" + s);
                    canClick = true;
                } else {
                    showToast("提交失败：" + s);
                    canClick = true;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_addveterinarydrugs_rq:
                // The callback stores the chosen time in milliseconds in recordDate, which
                // createDrugRecord sends.
                DateUtil.datePickerShow(this, 1, tv_addveterinarydrugs_date, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long time) {
                        recordDate = time;
                    }
                });
                break;
            case R.id.rl_addveterinarydrugs_yzqy:
                Intent intent1 = new Intent(this, AreaChooseActivity.class);
                // Both pickers use the same activity and extra key, so only the request code (888
                // or 777) tells onActivityResult which field the choice is for.
                intent1.putExtra("BreedArea", (Serializable) yzqu);
                startActivityForResult(intent1, 888);
                break;
            case R.id.rl_addveterinarydrugs_gyfs:
                Intent intent2 = new Intent(this, AreaChooseActivity.class);
                intent2.putExtra("BreedArea", (Serializable) gyfs);
                startActivityForResult(intent2, 777);
                break;
            case R.id.tv_addveterinarydrugs_commit:
                // Example: a new record has id 0 and no number, so it uses createOne; once a draft
                // save stores the receiptId, later taps use updateByIdOrNumber.
                if (TextUtils.isEmpty(number) && id == 0)
                    createDrugRecord("1", "app.farmrecords.farmrecordsdrugs.createOne");
                else
                    createDrugRecord("1", "app.farmrecords.farmrecordsdrugs.updateByIdOrNumber");
                break;
            case R.id.tv_addveterinarydrugs_storage:
                if (TextUtils.isEmpty(number) && id == 0)
                    createDrugRecord("", "app.farmrecords.farmrecordsdrugs.createOne");
                else
                    createDrugRecord("", "app.farmrecords.farmrecordsdrugs.updateByIdOrNumber");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 126 && data != null) {
            Uri ImageUri = data.getData();
            ContentResolver cr = getContentResolver();
            try {
                // The bitmap is loaded through the content resolver and recycled after
                // analyzeBitmap is called; decoding itself works from the file path given by
                // getImagePath.
                Bitmap bmp = MediaStore.Images.Media.getBitmap(cr, ImageUri);
                CodeUtils.analyzeBitmap(getImagePath(ImageUri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        // Only a result longer than 24 characters whose first 24 are all digits is
                        // looked up. Example: a 30-character code starting with 24 digits sends
                        // those 24 digits to getScanData, and shorter results are dropped silently
                        // here.
                        if (result != null && result.length() > 24)
                            if (Pattern.compile("[0-9]*").matcher(result.substring(0, 24)).matches())
                                getScanData(result.substring(0, 24));
                            else
                                showToast("请选择相符的二维码或条码");
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        showToast("解析二维码失败");
                    }
                });
                if (bmp != null) {
                    bmp.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("解析二维码失败");
            }
        }
        if (requestCode == 125 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            // A scan that is neither a success nor a failure shows nothing.
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                if (result != null && result.length() > 24)
                    if (Pattern.compile("[0-9]*").matcher(result.substring(0, 24)).matches())
                        getScanData(result.substring(0, 24));
                    else
                        showToast("请扫描相符的二维码或条码");
                else
                    showToast("请选择相符的二维码或条码");
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                showToast("解析二维码失败");
            }
        }

        // After this check data is read without a null test, so each case below expects the
        // returning activity to have set it.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 777:
                // The "Q" extra holds the chosen OptionItem, whose type must parse as an integer
                // code.
                OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
                tv_addveterinarydrugs_gyfs.setText(optionItem.getName());
                useMethod = Integer.valueOf(optionItem.getType());
                break;
            case 888:
                OptionItem optionItem2 = (OptionItem) data.getSerializableExtra("Q");
                tv_addveterinarydrugs_yzqy.setText(optionItem2.getName());
                area = Integer.valueOf(optionItem2.getType());
                break;
            case CameraActivity.CAMERA://拍照回调的信息
                // Defaults to false when the extra is missing, so no photo is added.
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);//是否成功拍照
                if (isSuccess) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);

                    // Inserts just before the add tile: [A, tile] of size 2 becomes [A, new,
                    // tile]; the grid then scrolls to the last item, the tile.
                    imageAdapter.addData(imageAdapter.getData().size() - 1, photoItem);
                    rv_addveterinarydrugs_slzp.scrollToPosition(imageAdapter.getData().size() - 1);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        // Layout used by the base activity for this screen's content.
        return R.layout.addveterinarydrugs;
    }

    /**
     * Assigned in initView and used by submit.
     */
    ProductionCenterModel productionCenterModel;

    /**
     * 根据扫码结果查询产品信息
     */
    public void getScanData(String code) {
        // Looks up a scanned code and fills product name and manufacturer only from non-empty
        // values. A reply without a "data" node changes nothing and shows no message.
        new ScanCodeModellmp().scanCode(code, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                JsonElement data = GsonUtil.parseJsonGetNode(result, "data");
                Log.i("扫描result", result);
                if (data != null) {
                    ScanCodeResultBean scanCodeResultBean = GsonUtil.json2Obj(data.toString(), ScanCodeResultBean.class);
                    if (scanCodeResultBean != null) {
                        if (!TextUtils.isEmpty(scanCodeResultBean.getCpname()))
                            et_addveterinarydrugs_cpmc.setText(scanCodeResultBean.getCpname());
                        if (!TextUtils.isEmpty(scanCodeResultBean.getQyname()))
                            et_addveterinarydrugs_sccj.setText(scanCodeResultBean.getQyname());
                    } else {
                        showToast("请扫描相符的二维码或条码");
                    }
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String message) {
                showToast(message);
                Log.i("扫描error", message);
            }
        });
    }

    /**
     * Set by createDrugRecord just before the uploads start and read by toNext, which sends this
     * bean with these arguments.
     */
    DrugRecordBean pendingBean;
    String pendingToStatus;
    String pendingApiMethod;
    /**
     * Local row id of a draft being sent to the server, or 0 when there is none; submit deletes
     * that row after success.
     */
    private long removeId;
    /**
     * True for a draft restored from the local store (it has no number), which the server does
     * not hold yet.
     */
    private boolean isLocalDraft;

    @Override
    public void toNext() {
        List<String> list2 = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem photoItem = imageAdapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                String url = photoItem.getUrl();
                // A local path is replaced by AliyunUploadFile.baseUrl, a slash and the object key
                // that getObjectKey derives from the path; remote URLs are kept as they are.
                if (isLocalPath(url))
                    list2.add(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(url));
                else
                    list2.add(url);
            }
        }
        // Replaces the local paths set by createDrugRecord with the remote URLs.
        pendingBean.setPicList(list2);
        // pendingApiMethod and the id are the ones createDrugRecord chose, so a record the server
        // holds is updated and a new one or a local draft is created.
        String s = GsonUtil.obj2Json(pendingBean);
        // Unlike createDrugRecord, "videoList" is not removed here.
        s = GsonUtil.removeProperty(s, "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id",
                "street_id", "updated_at", "village_id");
        // Passes on the which of the original tap, so a draft keeps the screen open and a commit
        // closes it.
        submit(s, pendingToStatus, pendingApiMethod);
    }
}
