/*
 * Builds the screen for entering, viewing or editing a treatment record, with the mode chosen by
 * which extra the starting intent carries. initView picks the mode. The new-record and
 * stored-record modes load the farm's stables first, which locks or unlocks the stable and area
 * fields, and only then fill a stored record's values. createTreatment gathers the text fields,
 * plus the hidden ids, codes and dates held in fields, into a TreatmentRecordBean. In offline mode
 * that bean is saved to the local LitePal store; otherwise it is sent to the server. Photos that
 * still have local paths are uploaded first and the send resumes in toNext, while submit handles
 * the server reply, keeping the screen open after a draft save and closing it after a commit.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter.add;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.StableBean;
import com.mz.djt.bean.TreatmentRecordBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.contract.UploadImg;
import com.mz.djt.model.AntiepidemicCenterModel;
import com.mz.djt.model.AntiepidemicCenterModelImp;
import com.mz.djt.model.ProductionCenterModel;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.EarTagsSelectActivity;
import com.mz.djt.ui.task.cdjy.choose.EarTagsShowActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.StableChooseActivity;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.TvUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements UploadImg to use its upload helpers (uploadFile, isLocalPath, uploadImgNum), and to
 * be called back in toNext so a submission can go on after the photos are uploaded.
 */
public class AddTreatmentActivity extends BaseActivity implements View.OnClickListener, UploadImg {
    private TextColLayout tclCreateTime;
    private TextView tv_treatment_farmname;
    private RelativeLayout rl_addTreatment_number;
    private TextView tv_treatment_number;
    private EditText et_treatment_lsh;
    private TextView tv_treatment_yzqy;
    private EditText et_treatment_jsh;
    private TextView tv_treatment_zlrq;
    private EditText et_treatment_by;
    private EditText et_treatment_zlts;
    private EditText et_treatment_zlry;
    private EditText et_treatment_yymc;
    private TextView tv_treatment_yyff;
    private EditText et_treatment_xyq;
    private TextView tv_treatment_ebh;
    private EditText et_treatment_bz;
    private RecyclerView rv_treatment_yypz;
    private TextView tv_treatment_commit;
    private TextView tv_treatment_storage;
    private RelativeLayout rl_treatment_lsh;
    private RelativeLayout rl_treatment_yzqy;
    private RelativeLayout rl_treatment_zlrq;
    private RelativeLayout rl_treatment_yyff;
    private RelativeLayout rl_treatment_ebh;
    private ImageView iv1, iv2, iv3, iv4, iv6;
    private ImageAdapter yypz_imgAdapter;
    /**
     * Backing list of the drug-photo grid. Type 1 items hold a URL or a local path, and one type 2
     * item, kept last, is the add cell. setText fills this list and hands it to the adapter again.
     */
    private List<PhotoItem> ws_yypz = new ArrayList<>();
    private List<PhotoItem> prescriptionPhotoList = new ArrayList<>();
    private List<OptionItem> pz;
    /**
     * Ear tag numbers chosen for the record. setText never leaves it null, and the selection
     * screen's result replaces it. On commit its size must match the head count when the animal
     * one-type is 1.
     */
    private List<String> ebh = new ArrayList<>();
    /**
     * Server number of the record, empty for new records and local drafts. Together with id it
     * decides create versus update in onClick.
     */
    private String number;
    /**
     * An id of 0 means the record has no id yet. removeId is 0 unless a draft from the local store
     * is being sent.
     */
    private long id, removeId;
    /**
     * True for a draft restored from the local store (it has no number), which the server does
     * not hold yet.
     */
    private boolean isLocalDraft;
    private AntiepidemicCenterModel antiepidemicCenterModel;
    private ProductionCenterModel productionCenterModel;
    /**
     * The farm's stables from getStableData. It stays null until that reply arrives; the commit
     * check reads it only when stables were found.
     */
    List<StableBean> sbs;
    /**
     * isHaveStable says the farm has at least one stable, which makes choosing a stable and
     * keeping within its stock mandatory on commit. canClick lets only one createTreatment run at
     * a time. It starts false, is opened only in the two edit modes, and is closed while a save
     * runs. It is reopened on a validation failure, a successful draft save or any server error.
     */
    private boolean isHaveStable, canClick;

    /**
     * Codes and ids sent with the record but not typed by the user. They come from the defaults in
     * initAddData, from the chosen stable and options, or from a stored record.
     */
    private int unit, Stable_id, Area, Breed_second_type, Stable_stock, drug_used_method, status;
    /**
     * zl_data is the treatment date in milliseconds and is updated by the date picker. ty_data is
     * the withdrawal date and is set only when the screen is filled.
     */
    private long zl_data, ty_data, Farm_id;
    private String Farm_name;

    /**
     * Option lists for breed area and drug use method. The first entry is the default for a new
     * record, and each item's type string is parsed into the int code that is stored.
     */
    private List<OptionItem> yzqu = MapConstants.getBreedAreaList();
    private List<OptionItem> yzff = MapConstants.getUseMethodList();

    private Calendar calendar = Calendar.getInstance();
    /**
     * Request kept while local photos upload, so toNext can finish it with the same bean, status
     * and API method.
     */
    private TreatmentRecordBean pendingBean;
    private String pendingToStatus;
    private String pendingApiMethod;

    /**
     * The mode comes from the intent. RecordBean_Look shows a record read-only,
     * RecordBean_Look_Storage edits a stored record, and no extra starts a new one. Without a
     * logged-in breed manager only the read-only mode can open. The other modes then return with
     * the screen left empty, since they need the manager's farm id.
     */
    @Override
    public void initView() {
        setChildTitle("诊疗记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        antiepidemicCenterModel = new AntiepidemicCenterModelImp();
        productionCenterModel = new ProductionCentreModelImp();
        // Views must be bound before any mode fills them.
        initViews();
        if (ImApplication.breedManagerBean != null && null != ImApplication.breedManagerBean)
            pz = MapConstants.getProductTypeGroup(ImApplication.breedManagerBean.getAnimalTwoType());
        else if (getIntent().hasExtra("RecordBean_Look")) {
            initLookData();
            return;
        } else return;

        if (getIntent().hasExtra("RecordBean_Look")) {
            initLookData();
        } else if (getIntent().hasExtra("RecordBean_Look_Storage")) {
            canClick = true;
            getStableData();
        } else {
            canClick = true;
            // A new record gets its defaults before the stables load, so a farm with a single
            // stable then overwrites the default area with that stable's area.
            initAddData();
            getStableData();
        }
    }

    /**
     * Binds every view and sends the row and button clicks to onClick. The photo grid uses request
     * code 1000, which onActivityResult handles by inserting the camera result.
     */
    private void initViews() {
        tclCreateTime = findViewById(R.id.tcl_create_time);
        tv_treatment_farmname = findViewById(R.id.tv_treatment_farmname);
        rl_addTreatment_number = findViewById(R.id.rl_addTreatment_number);
        tv_treatment_number = findViewById(R.id.tv_treatment_number);
        et_treatment_lsh = findViewById(R.id.et_treatment_lsh);
        tv_treatment_yzqy = findViewById(R.id.tv_treatment_yzqy);
        et_treatment_jsh = findViewById(R.id.et_treatment_jsh);
        tv_treatment_zlrq = findViewById(R.id.tv_treatment_zlrq);
        et_treatment_by = findViewById(R.id.et_treatment_by);
        et_treatment_zlts = findViewById(R.id.et_treatment_zlts);
        et_treatment_zlry = findViewById(R.id.et_treatment_zlry);
        et_treatment_yymc = findViewById(R.id.et_treatment_yymc);
        tv_treatment_yyff = findViewById(R.id.tv_treatment_yyff);
        et_treatment_xyq = findViewById(R.id.et_treatment_xyq);
        tv_treatment_ebh = findViewById(R.id.tv_treatment_ebh);
        et_treatment_bz = findViewById(R.id.et_treatment_bz);
        rv_treatment_yypz = findViewById(R.id.rv_treatment_yypz);
        tv_treatment_commit = findViewById(R.id.tv_treatment_commit);
        tv_treatment_storage = findViewById(R.id.tv_treatment_storage);
        rl_treatment_lsh = findViewById(R.id.rl_treatment_lsh);
        rl_treatment_yzqy = findViewById(R.id.rl_treatment_yzqy);
        rl_treatment_zlrq = findViewById(R.id.rl_treatment_zlrq);
        rl_treatment_yyff = findViewById(R.id.rl_treatment_yyff);
        rl_treatment_ebh = findViewById(R.id.rl_treatment_ebh);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);
        iv6 = findViewById(R.id.iv6);

        tv_treatment_commit.setOnClickListener(this);
        tv_treatment_storage.setOnClickListener(this);
        rl_treatment_lsh.setOnClickListener(this);
        rl_treatment_yzqy.setOnClickListener(this);
        rl_treatment_zlrq.setOnClickListener(this);
        rl_treatment_yyff.setOnClickListener(this);
        rl_treatment_ebh.setOnClickListener(this);

        yypz_imgAdapter = new ImageAdapter(this, ws_yypz);
        initImgAdapter(rv_treatment_yypz, yypz_imgAdapter, 1000);
    }

    /**
     * Sets up a four-column photo grid. Tapping a photo opens a viewer, tapping the add cell
     * starts CameraActivity with requestCode, and a long press on a photo offers to remove it
     * except in read-only mode.
     */
    private void initImgAdapter(RecyclerView rv, ImageAdapter imgAdapter, int requestCode) {
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setHasFixedSize(true);
        rv.setAdapter(imgAdapter);
        // item type 1 is a photo, item type 2 is the "add photo" cell
        imgAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (adapter.getItemViewType(position)) {
                case 1:
                    List<PhotoItem> data = adapter.getData();
                    // Only type 1 items go into the viewer list. Because the add cell is kept
                    // last, a photo's adapter position is also its index in this list; for
                    // example, position 2 in [a, b, c, add] shows c.
                    List<String> list = new ArrayList<>();
                    for (PhotoItem photoItem : data) {
                        if (photoItem.getItemType() == 1)
                            list.add(photoItem.getUrl());
                    }
                    new PhotosShowDialog(this, list, position).show();
                    break;
                case 2:
                    Intent intent = new Intent(this, CameraActivity.class);
                    startActivityForResult(intent, requestCode);
                    break;
            }
        });
        imgAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Returning false in read-only mode leaves the long press unhandled. Otherwise true
            // consumes it, even on the add cell.
            if (getIntent().hasExtra("RecordBean_Look")) return false;
            if (adapter.getItemViewType(position) == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", view1 -> adapter.remove(position)).show();
            }
            return true;
        });
    }

    /**
     * Loads the stables of the manager's farm and reads the array under the reply's list node. A
     * failed request is treated like a farm with no stables, so the user can still type a stable
     * number.
     */
    private void getStableData() {
        showWaitProgress("");
        productionCenterModel.getStablesByFarmId(ImApplication.breedManagerBean.getFarmsId(), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                result = GsonUtil.parseJsonGetNode(result, "list").getAsJsonArray().toString();
                sbs = GsonUtil.parseList(result, StableBean.class);
                // The count decides how the stable field behaves, in isHaveStable.
                if (sbs.size() > 0) isHaveStable(true);
                else isHaveStable(false);
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("请求失败: " + error);
                isHaveStable(false);
            }
        });
    }

    /**
     * Sets up the stable field by stable count. With one stable it fills and locks the stable
     * number and area and records the stable's id, stock, area and second type. With several it
     * shows the placeholder 请选择, which the commit check rejects until one is picked through the
     * row. With none the field becomes free text.
     */
    private void isHaveStable(boolean is) {
        if (is) {
            if (sbs.size() == 1) {
                Stable_id = sbs.get(0).getId();
                Stable_stock = sbs.get(0).getQuantity();
                et_treatment_lsh.setText(sbs.get(0).getStable_number());
                et_treatment_lsh.setEnabled(false);
                iv1.setVisibility(View.GONE);
                et_treatment_lsh.setClickable(false);
                tv_treatment_yzqy.setText(MapConstants.getBreedArea(sbs.get(0).getBreed_area()));
                // The breed area arrives as a string and is parsed into the int area code that is
                // sent.
                Area = Integer.parseInt(sbs.get(0).getBreed_area());
                Breed_second_type = sbs.get(0).getAnimal_TwoType();
                rl_treatment_yzqy.setClickable(false);
                iv2.setVisibility(View.GONE);
            } else {
                et_treatment_lsh.setText("请选择");
                // The text stays disabled, so only the row's click, which opens
                // StableChooseActivity, can set a stable.
                et_treatment_lsh.setEnabled(false);
                iv1.setVisibility(View.VISIBLE);
                et_treatment_lsh.setClickable(true);
            }
            isHaveStable = true;
        } else {
            TvUtil.setEditText(et_treatment_lsh, "请输入", true);
            iv1.setVisibility(View.GONE);
            et_treatment_lsh.setClickable(false);
            isHaveStable = false;
        }
        // Runs last, so a stored record's own values replace whatever the stable branch filled in.
        if (getIntent().hasExtra("RecordBean_Look_Storage"))
            initLookStorageData();
    }

    /**
     * Fills a new record's defaults. Both dates are today. The area and drug method take the first
     * option and its parsed code, or 1 if a list is empty. The farm, second type and unit come
     * from the logged-in manager, status is 0, and the add cell is the only photo item.
     */
    private void initAddData() {
        tv_treatment_farmname.setText(TvUtil.getText(ImApplication.breedManagerBean != null ? ImApplication.breedManagerBean.getFarmsName() : ""));
        tv_treatment_zlrq.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy年MM月dd日"));
        tv_treatment_yzqy.setText(yzqu.size() > 0 ? yzqu.get(0).getName() : "");
        tv_treatment_yyff.setText(yzff.size() > 0 ? yzff.get(0).getName() : "");
        tv_treatment_ebh.setText("0");

        PhotoItem item = new PhotoItem();
        item.setItemType(2);
        yypz_imgAdapter.addData(item);

        zl_data = System.currentTimeMillis();
        ty_data = System.currentTimeMillis();
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        unit = MapConstants.getAnimalToUnit(ImApplication.breedManagerBean.getAnimalTwoType());
        Area = yzqu.size() > 0 ? Integer.parseInt(yzqu.get(0).getType()) : 1;
        status = 0;
        drug_used_method = yzff.size() > 0 ? Integer.parseInt(yzff.get(0).getType()) : 1;
    }

    /**
     * Read-only mode shows the creation-time row and hides the arrow icons and both buttons. It
     * locks every row except the ear tag row, which stays tappable so the tags can be viewed. It
     * disables the text fields and clears their hints so empty fields show blank, then fills the
     * views from the passed bean. canClick stays false here.
     */
    private void initLookData() {
        tclCreateTime.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        iv6.setVisibility(View.GONE);
        tv_treatment_commit.setVisibility(View.GONE);
        tv_treatment_storage.setVisibility(View.GONE);
        rl_treatment_lsh.setClickable(false);
        rl_treatment_yzqy.setClickable(false);
        rl_treatment_zlrq.setClickable(false);
        rl_treatment_yyff.setClickable(false);
        et_treatment_lsh.setEnabled(false);
        et_treatment_jsh.setEnabled(false);
        et_treatment_by.setEnabled(false);
        et_treatment_zlts.setEnabled(false);
        et_treatment_zlry.setEnabled(false);
        et_treatment_yymc.setEnabled(false);
        et_treatment_xyq.setEnabled(false);
        et_treatment_bz.setEnabled(false);

        et_treatment_lsh.setHint("");
        et_treatment_jsh.setHint("");
        et_treatment_by.setHint("");
        et_treatment_zlts.setHint("");
        et_treatment_zlry.setHint("");
        et_treatment_yymc.setHint("");
        et_treatment_xyq.setHint("");
        et_treatment_bz.setHint("");

        TreatmentRecordBean bean = (TreatmentRecordBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (bean != null) setText(bean);
    }


    /**
     * Restores, besides the visible text, the hidden id, number, codes and dates, so a resend
     * updates the same record. A record without a number is flagged as a local draft.
     */
    private void initLookStorageData() {
        TreatmentRecordBean bean = (TreatmentRecordBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (bean != null) {
            setText(bean);
            number = bean.getNumber();
            isLocalDraft = TextUtils.isEmpty(number);
            id = bean.getId();
            unit = bean.getUnit();
            status = bean.getStatus();
            Farm_id = bean.getFarm_id();
            Farm_name = bean.getFarm_name();
            Stable_id = bean.getStable_id();
            Area = bean.getArea();
            Breed_second_type = bean.getBreed_second_type();
            drug_used_method = bean.getDrug_used_method();
            zl_data = bean.getDate();
            ty_data = bean.getWithdrawal_date();
        }
    }

    /**
     * Copies a bean into the views. The number row appears only for a record that has a number.
     * Stored URLs become type 1 photo items, and in stored-record mode an add cell is appended
     * after them so more photos can be taken; read-only mode gets none.
     */
    private void setText(TreatmentRecordBean bean) {
        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(bean.getCreated_at()));
        ebh = bean.getEar_tag_number() == null ? new ArrayList<>() : bean.getEar_tag_number();
        tv_treatment_farmname.setText(TvUtil.getText(bean.getFarm_name()));
        if (null != bean.getNumber() && !TextUtils.isEmpty(bean.getNumber())) {
            tv_treatment_number.setText(TvUtil.getText(bean.getNumber()));
            rl_addTreatment_number.setVisibility(View.VISIBLE);
        }
        et_treatment_lsh.setText(TvUtil.getText(bean.getStable_number()));
        tv_treatment_yzqy.setText(MapConstants.getBreedArea(String.valueOf(bean.getArea())));
        et_treatment_jsh.setText(TvUtil.getText(bean.getBarn_number()));
        tv_treatment_zlrq.setText(DateUtil.getYYYY_MM_DD(bean.getDate(), "yyyy年MM月dd日"));
        et_treatment_by.setText(TvUtil.getText(bean.getIllness_reason()));
        et_treatment_zlts.setText(TvUtil.getText(bean.getCases()));
        et_treatment_zlry.setText(TvUtil.getText(bean.getUser_name()));
        et_treatment_yymc.setText(TvUtil.getText(bean.getDrug_name()));
        tv_treatment_yyff.setText(MapConstants.getUseMethod(bean.getDrug_used_method()));
        et_treatment_xyq.setText(TvUtil.getText(bean.getWithdrawal_period()));
        // The label reads 查看耳标 followed by the tag count, 0 when the bean has no list.
        tv_treatment_ebh.setText(new StringBuilder().append("查看耳标").append(bean.getEar_tag_number() != null ? bean.getEar_tag_number().size() : 0).toString());
        et_treatment_bz.setText(bean.getRemark());
        if (null != bean.getPicList() && bean.getPicList().size() > 0) {
            for (String url : bean.getPicList()) {
                PhotoItem item = new PhotoItem();
                item.setUrl(url);
                item.setItemType(1);
                ws_yypz.add(item);
            }
        }

        if (getIntent().hasExtra("RecordBean_Look_Storage")) {
            PhotoItem item = new PhotoItem();
            item.setItemType(2);
            ws_yypz.add(item);
        }
        yypz_imgAdapter.setNewData(ws_yypz);
    }

    /**
     * Collects the URLs or local paths of the photo items, skipping the add cell. An empty result
     * fails the commit check.
     */
    private List<String> getImages(ImageAdapter imgAdapter) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imgAdapter.getData().size(); i++) {
            PhotoItem photoItem = imgAdapter.getData().get(i);
            if (photoItem.getItemType() == 1)
                list.add(photoItem.getUrl());
        }
        return list;
    }

    /**
     * Builds and sends the record. A toCommitStatus of "1" commits after checking every required
     * field, while "" saves a draft with no checks. API is the server method chosen in onClick,
     * and a local draft switches it to create.
     */
    private void createTreatment(String toCommitStatus, String API) {
        // Guards against a second tap while a save runs. Each early return below reopens the gate.
        if (canClick) canClick = false;
        else return;
        String stableNumber = et_treatment_lsh.getText().toString().trim();
        String barnNumber = et_treatment_jsh.getText().toString().trim();
        String illnessReason = et_treatment_by.getText().toString().trim();
        String cases = et_treatment_zlts.getText().toString().trim();
        String userName = et_treatment_zlry.getText().toString().trim();
        String drugName = et_treatment_yymc.getText().toString().trim();
        String withdrawalPeriod = et_treatment_xyq.getText().toString().trim();
        String remark = et_treatment_bz.getText().toString().trim();

        if (toCommitStatus.equals("1")) {
            // For example, with several stables and none picked, the field still reads 请选择 and
            // Stable_id is 0, so the commit is rejected. A farm without stables skips this check.
            if ((stableNumber.equals("请选择") || Stable_id == 0) && isHaveStable) {
                showToast("请选择栏舍号");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(illnessReason)) {
                showToast("请填写病因");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(cases)) {
                showToast("请填写诊疗头数");
                canClick = true;
                return;
            }
            if (isHaveStable) {
                // Reads the stock of the chosen stable again from the loaded list, since a stored
                // record restores Stable_id but not the stock. For example, cases 12 against a
                // stock of 10 is rejected.
                for (StableBean sb : sbs) {
                    if (Stable_id == sb.getId()) {
                        Stable_stock = sb.getQuantity();
                    }
                }
                if (Integer.valueOf(cases) > Stable_stock) {
                    showToast("诊疗头数超过栏舍存栏");
                    canClick = true;
                    return;
                }
            }
            if (TextUtils.isEmpty(userName)) {
                showToast("请填写诊疗人员");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(drugName)) {
                showToast("请填写用药名称");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(withdrawalPeriod)) {
                showToast("请填写休药期");
                canClick = true;
                return;
            }
            // When the animal one-type is 1, the number of ear tags must equal the head count, for
            // example 3 tags for cases 3. Other types skip this check.
            if (null != ebh && ImApplication.breedManagerBean.getAnimalOneType() == 1) {
                if (ebh.size() != Integer.valueOf(cases)) {
                    showToast("耳标号与诊疗数不符");
                    canClick = true;
                    return;
                }
            }
            if (getImages(yypz_imgAdapter).size() == 0) {
                showToast("请上传药品照片");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(remark)) {
                showToast("请填写诊疗结果");
                canClick = true;
                return;
            }
        }

        // The bean carries the hidden id, number and codes, so a resent saved record keeps its
        // identity.
        TreatmentRecordBean treatmentRecordBean = new TreatmentRecordBean();
        treatmentRecordBean.setId(id);
        treatmentRecordBean.setNumber(number);
        treatmentRecordBean.setStatus(status);
        treatmentRecordBean.setFarm_id(Farm_id);
        treatmentRecordBean.setFarm_name(Farm_name);
        treatmentRecordBean.setArea(Area);
        treatmentRecordBean.setStable_id(Stable_id);
        treatmentRecordBean.setStable_number(stableNumber);
        treatmentRecordBean.setBreed_second_type(Breed_second_type);
        treatmentRecordBean.setBarn_number(barnNumber);
        treatmentRecordBean.setUnit(unit);
        treatmentRecordBean.setDate(zl_data);
        treatmentRecordBean.setIllness_reason(illnessReason);
        treatmentRecordBean.setCases(cases);
        treatmentRecordBean.setUser_name(userName);
        treatmentRecordBean.setDrug_name(drugName);
        treatmentRecordBean.setPicList(getImages(yypz_imgAdapter));
        treatmentRecordBean.setDrug_used_method(drug_used_method);
        treatmentRecordBean.setResult_toObject(new TreatmentRecordBean.ResultToObjectBean());
        treatmentRecordBean.setWithdrawal_period(withdrawalPeriod);
        treatmentRecordBean.setWithdrawal_date(ty_data);
        treatmentRecordBean.setEar_tag_number(ebh);
        treatmentRecordBean.setRemark(remark);

        // Offline, the record is written to the local LitePal store, updating the row with this id
        // or inserting a new one. toCommitStatus is 1 for a commit and 0 for a draft. Nothing goes
        // to the server, and the screen closes.
        if (ImApplication.offlineMode) {
            if (toCommitStatus.equals("1")) {
                treatmentRecordBean.setToCommitStatus(1);
            } else {
                treatmentRecordBean.setToCommitStatus(0);
            }
            if (treatmentRecordBean.getId() != 0) {
                treatmentRecordBean.update(treatmentRecordBean.getId());
            } else {
                treatmentRecordBean.save();
            }
            showToast("离线模式下单据将暂存在本地");
            setResult(RESULT_OK);
            finishActivity();
        } else {
            // A draft from the local store is created on the server, and its local row (removeId)
            // is deleted once the server has it.
            if (isLocalDraft) {
                removeId = treatmentRecordBean.getId();
                treatmentRecordBean.setId(0);
                API = "app.farmrecords.farmrecordsdiagnosis.createOne";
            }
            List<String> picList = treatmentRecordBean.getPicList();
            // local photos still need uploading; submission continues in toNext()
            List<String> localPics = new ArrayList<>();
            for (String pic : picList) {
                if (isLocalPath(pic)) localPics.add(pic);
            }
            if (localPics.size() > 0) {
                // The count of finished uploads starts again, so a later save with new local files
                // also reaches toNext.
                uploadImgNum = 0;
                for (int i = 0; i < localPics.size(); i++) {
                    uploadFile(localPics.get(i), localPics.size(), this);
                }
                // The bean still holds local paths at this point; toNext swaps them for the
                // uploaded addresses before sending.
                pendingBean = treatmentRecordBean;
                pendingToStatus = toCommitStatus;
                pendingApiMethod = API;
            } else {
                showWaitProgress("");
                // No local photos, so the bean is serialized at once, with the listed properties
                // removed from the JSON, and sent.
                String json = GsonUtil.obj2Json(treatmentRecordBean);
                json = GsonUtil.removeProperty(json, "toCommitStatus", "baseObjId", "cow_number",
                        "cow_record_id", "times", "videoList", "city_id", "created_at", "delete_flag", "province_id",
                        "region_id", "street_id", "updated_at", "village_id");
                submit(json, toCommitStatus, API);
            }
        }
    }

    /**
     * Applies picker results, and a cancelled picker changes nothing. Request 444 brings the
     * selected ear tags, 9999 a stable, 777 a drug method option, 888 an area option and 1000 a
     * photo from the camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 444:
                ebh.clear();
                // The selection screen returns the full list, which replaces the old one. The
                // label shows only its count.
                ebh = data.getStringArrayListExtra("selectedMarks");
                tv_treatment_ebh.setText("" + ebh.size());
                break;
            case 9999:
                StableBean sb = (StableBean) data.getSerializableExtra("StableBean");
                if (null != sb) {
                    et_treatment_lsh.setText(sb.getStable_number() != null ? sb.getStable_number() : "");
                    tv_treatment_yzqy.setText(MapConstants.getBreedArea(sb.getBreed_area()));
                    // A picked stable sets the area to its own and locks the area row.
                    Stable_id = sb.getId();
                    Stable_stock = sb.getQuantity();
                    Area = Integer.parseInt(sb.getBreed_area());
                    Breed_second_type = sb.getAnimal_TwoType();
                    rl_treatment_yzqy.setClickable(false);
                    iv2.setVisibility(View.GONE);
                }
                break;

            case 777:
                OptionItem oi = (OptionItem) data.getSerializableExtra("Q");
                tv_treatment_yyff.setText(oi.getName());
                // The option's type string is parsed into the stored code.
                drug_used_method = Integer.valueOf(oi.getType());
                break;
            case 888:
                OptionItem oi2 = (OptionItem) data.getSerializableExtra("Q");
                tv_treatment_yzqy.setText(oi2.getName());
                Area = Integer.valueOf(oi2.getType());
                break;

            case 996:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                }
                break;
            case 1000:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    // The photo is inserted just before the add cell, so the add cell stays last;
                    // for example, [p1, add] becomes [p1, p2, add].
                    yypz_imgAdapter.addData(yypz_imgAdapter.getData().size() - 1, photoItem);
                }
                break;
        }
    }

    /**
     * Sends row taps to the pickers and the two buttons to createTreatment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_treatment_lsh:
                startActivityForResult(new Intent(this, StableChooseActivity.class), 9999);
                break;
            case R.id.rl_treatment_yzqy:
                Intent intent1 = new Intent(this, AreaChooseActivity.class);
                intent1.putExtra("BreedArea", (Serializable) yzqu);
                startActivityForResult(intent1, 888);
                break;
            case R.id.rl_treatment_zlrq:
                // The picker writes the chosen date into the label itself, and only its
                // milliseconds are kept here. The withdrawal date is not changed by it.
                DateUtil.datePickerShow(this, 1, tv_treatment_zlrq, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long timeMillis) {
                        zl_data = timeMillis;
                    }
                });
                break;
            case R.id.rl_treatment_yyff:
                Intent intent2 = new Intent(this, AreaChooseActivity.class);
                intent2.putExtra("BreedArea", (Serializable) yzff);
                startActivityForResult(intent2, 777);
                break;
            case R.id.rl_treatment_ebh:
                // Read-only mode opens a viewer only when tags exist. The other modes open the
                // selector with the current tags preselected.
                if (getIntent().hasExtra("RecordBean_Look")) {
                    if (ebh != null && ebh.size() > 0) {
                        Intent intent = new Intent(this, EarTagsShowActivity.class);
                        intent.putExtra("earMarks", (Serializable) ebh);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    Intent intent = new Intent(this, EarTagsSelectActivity.class);
                    intent.putExtra("selectedMarks", (Serializable) ebh);
                    startActivityForResult(intent, 444);
                }
                break;
            case R.id.tv_treatment_commit:
                // A record with neither a number nor an id is new and is created; any other record
                // is updated.
                if (TextUtils.isEmpty(number) && id == 0) {
                    createTreatment("1", "app.farmrecords.farmrecordsdiagnosis.createOne");
                } else {
                    createTreatment("1", "app.farmrecords.farmrecordsdiagnosis.updateByIdOrNumber");
                }
                break;
            case R.id.tv_treatment_storage:
                // An empty status means a draft save, which skips validation.
                if (TextUtils.isEmpty(number) && id == 0) {
                    createTreatment("", "app.farmrecords.farmrecordsdiagnosis.createOne");
                } else {
                    createTreatment("", "app.farmrecords.farmrecordsdiagnosis.updateByIdOrNumber");
                }
                break;
        }
    }

    /**
     * Sends the JSON and handles the reply; every path hides the progress first. A draft save
     * keeps the screen open, while a commit closes it on success.
     */
    private void submit(String json, final String toCommitStatus, final String API) {
        antiepidemicCenterModel.createOrUpdateTreatment(json, toCommitStatus, API, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                if (TextUtils.isEmpty(toCommitStatus)) {
                    if (result != null && (id == 0 || removeId != 0)) {
                        // The id from receiptId is kept for a new record or a local draft, whose
                        // id was reset to 0 before sending. For example, a first draft save turns
                        // id 0 into the returned receiptId, so onClick then picks the update
                        // method for later saves.
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(result, "receiptId").toString());
                    }
                    // removeId is set only for a draft from the local store, so a local copy is
                    // deleted only after the server has it.
                    if (removeId != 0) {
                        DataSupport.delete(TreatmentRecordBean.class, removeId);
                        removeId = 0;
                        isLocalDraft = false;
                    }
                    showToast("暂存成功");
                    canClick = true;
                } else {
                    // A committed local draft also loses its local row, then the screen closes.
                    if (removeId != 0) DataSupport.delete(TreatmentRecordBean.class, removeId);
                    showToast("提交成功");
                    finishActivity();
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                // Both failure paths reopen the gate so the user can try again, and any local row
                // is kept.
                if (TextUtils.isEmpty(toCommitStatus)) {
                    showToast("暂存失败：" + error);
                    canClick = true;
                } else {
                    showToast("提交失败：" + error);
                    canClick = true;
                }
            }
        });
    }

    @Override
    public void toNext() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < yypz_imgAdapter.getData().size(); i++) {
            PhotoItem photoItem = yypz_imgAdapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                String url = photoItem.getUrl();
                // The uploaded address replaces the local path, so a later save does not upload
                // the photo again.
                if (isLocalPath(url)) photoItem.setUrl(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(url));
                list.add(photoItem.getUrl());
            }
        }
        pendingBean.setPicList(list);
        // Removes the same properties as the direct path in createTreatment before sending.
        String json = GsonUtil.obj2Json(pendingBean);
        json = GsonUtil.removeProperty(json, "toCommitStatus", "baseObjId", "cow_number",
                "cow_record_id", "times", "videoList", "city_id", "created_at", "delete_flag", "province_id",
                "region_id", "street_id", "updated_at", "village_id");
        // pendingApiMethod and the id are the ones createTreatment chose, so a record the server
        // holds is updated and a new one or a local draft is created.
        submit(json, pendingToStatus, pendingApiMethod);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_addtreatment;
    }
}
