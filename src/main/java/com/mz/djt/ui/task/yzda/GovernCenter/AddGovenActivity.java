/*
 * Screen for entering a pollution-treatment record: a safety-hazard choice, a facility run-status
 * choice, dry and liquid usage fields, and two photo grids. initView picks one of three modes from
 * the intent extras: a read-only view of a record, reopening a stored draft, or a new record
 * seeded from ImApplication.breedManagerBean. createPoll gathers the fields into a GoverBean and
 * validates them only for a full submit. Offline, it then saves the bean locally through LitePal;
 * online, it sends JSON through GovernCenterModel, and submit handles the reply. A draft first
 * saved offline is sent online with createOne and its local row is deleted on success; if its
 * photos are device paths, they are uploaded first and the request resumes in toNext.
 */
package com.mz.djt.ui.task.yzda.GovernCenter;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.mz.djt.bean.GoverBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.contract.UploadImg;
import com.mz.djt.model.GovernCenterModel;
import com.mz.djt.model.GovernCenterModelImp;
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
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Listens for clicks on the date row, both picker rows and the two action buttons, and implements
 * UploadImg so that toNext can finish a request that was waiting on photo uploads.
 */
public class AddGovenActivity extends BaseActivity implements View.OnClickListener, UploadImg {
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private TextColLayout tclCreateTime;
    private RelativeLayout rl_addgoven_data;
    private TextView tv_addgovern_farmname;
    private RelativeLayout rl_addGov_number;
    private TextView tv_addgovern_num;
    private TextView tv_addgovern_status;
    private TextView tv_addgovern_date;
    private TextView tv_addgovern_aqyh;
    private TextView tv_addgovern_ssyxzt;
    private RecyclerView rv_addgovern_auyhzp;
    private RecyclerView rv_addgovern_gzzp;
    private RelativeLayout rl_addgoven_ywaqyh;
    private RelativeLayout rl_addgoven_ssyxzt;
    private TextView tv_addgoven_commit, tv_addgoven_storage;
    /**
     * Created in initView before any mode is set up; submit always sends through it.
     */
    private GovernCenterModel governCenterModel;//数据中介

    private Calendar calendar = Calendar.getInstance();
    private String Farm_name;

    /**
     * Record date in epoch milliseconds. It is set to the current time for a new record, copied
     * from a draft, or replaced by the date picker, and is written to the bean as date.
     */
    private long data;
    /**
     * Set from the chosen option's type with Integer.valueOf; a value of 1 makes at least one
     * hazard photo required on submit.
     */
    private int is_pitfall;//是否有安全隐患 0无  1有
    /**
     * Any value other than 0 makes at least one fault photo required on submit.
     */
    private int run_status;//设施运行状态  0正常  1有故障需报修
    //安全隐患PhotoItem
    private List<PhotoItem> aq_ws = new ArrayList<>();
    /**
     * Backs aq_ws. Items of type 1 are photos; one item of type 2 is the camera tile, kept last in
     * editable modes.
     */
    private ImageAdapter aq_imageAdapter;
    //设施故障照片PhotoItem
    private List<PhotoItem> yx_ws = new ArrayList<>();
    private ImageAdapter yx_imageAdapter;
    private EditText et_addgovern_gflyl;
    private EditText et_addgovern_gflyqx;
    private EditText et_addgovern_gflyr;
    private EditText et_addgovern_zylyl;
    private EditText et_addgovern_zylyqx;
    private EditText et_addgovern_zylyr;
    /**
     * Request codes for CameraActivity results; they are kept apart from the picker codes 999 and
     * 888 handled in the same switch.
     */
    public final static int CAMERA_aq = 1000;
    public final static int CAMERA_yx = 1001;
    /**
     * Both option lists are passed to AreaChooseActivity, and their first entries give the default
     * name and type for a new record.
     */
    private List<OptionItem> aq = MapConstants.getPollUtionpitfllList();
    private List<OptionItem> yx = MapConstants.getPollList();

    private long Farm_id;
    /**
     * 0 means no stored record. Together with an empty number, this selects createOne rather than
     * updateByIdOrNumber.
     */
    private long id = 0;
    /**
     * Copied unchanged into every bean sent or saved; 0 for a new record, otherwise taken from the
     * draft.
     */
    private int status;
    private String number;//数据编号
    private GoverBean pendingBean;//临时数据对象
    private String pendingStatus;//临时数据的提交状态
    private String pendingAction;//临时数据的网络请求类型
    /**
     * Local LitePal row id. submit deletes this row once the server accepts the record, and 0
     * means there is nothing to delete.
     */
    private long removeId;//提交之前需要删除的本地数据
    private int breed_second_type;
    /**
     * 防止重复提交
     */
    private boolean canClick;
    /**
     * 1 when the draft was saved in offline mode; this steers createPoll into the upload and
     * re-create path when the app is online.
     */
    private int offLineState;

    /**
     * The model and views are set up before the mode branches, because every mode writes into
     * them.
     */
    @Override
    public void initView() {
        setChildTitle("治污中心");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseActivity.BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        governCenterModel = new GovernCenterModelImp();
        initViews();
        // Without breedManagerBean, only the read-only view can open. canClick stays false, so the
        // action buttons send nothing.
        if (ImApplication.breedManagerBean == null || ImApplication.breedManagerBean == null) {
            if (getIntent().hasExtra("RecordBean_Look")) {//查看
                initLookData();
            }
            return;
        }
        if (getIntent().hasExtra("RecordBean_Look")) {//查看
            initLookData();
        } else if (getIntent().hasExtra("RecordBean_Look_Storage")) {//查看暂存单
            // canClick starts as true only in the two editable modes; createPoll returns at once
            // while it is false.
            canClick = true;
            initLookStorageData();
        } else {//新增
            canClick = true;
            initAddData();
        }
    }

    /**
     * Binds every view and sets up both photo grids before any data is loaded; each init*Data
     * method relies on the adapters existing.
     */
    private void initViews() {
        tclCreateTime = (TextColLayout) findViewById(R.id.tcl_create_time);
        tv_addgovern_farmname = ((TextView) findViewById(R.id.tv_addgovern_farmname));
        rl_addGov_number = findViewById(R.id.rl_addGov_number);
        tv_addgovern_num = findViewById(R.id.tv_addgovern_num);
        tv_addgovern_status = findViewById(R.id.tv_addgovern_status);
        tv_addgovern_date = findViewById(R.id.tv_addgovern_date);
        tv_addgovern_aqyh = findViewById(R.id.tv_addgovern_aqyh);
        tv_addgovern_ssyxzt = findViewById(R.id.tv_addgovern_ssyxzt);

        tv_addgoven_commit = findViewById(R.id.tv_addgoven_commit);
        tv_addgoven_storage = findViewById(R.id.tv_addgoven_storage);

        et_addgovern_gflyl = findViewById(R.id.et_addgovern_gflyl);
        et_addgovern_gflyqx = findViewById(R.id.et_addgovern_gflyqx);
        et_addgovern_gflyr = findViewById(R.id.et_addgovern_gflyr);
        et_addgovern_zylyl = findViewById(R.id.et_addgovern_zylyl);
        et_addgovern_zylyqx = findViewById(R.id.et_addgovern_zylyqx);
        et_addgovern_zylyr = findViewById(R.id.et_addgovern_zylyr);

        rv_addgovern_auyhzp = findViewById(R.id.rv_addgovern_auyhzp);
        rv_addgovern_gzzp = findViewById(R.id.rv_addgovern_gzzp);

        rl_addgoven_data = (RelativeLayout) findViewById(R.id.rl_addgoven_data);
        rl_addgoven_ywaqyh = (RelativeLayout) findViewById(R.id.rl_addgoven_ywaqyh);
        rl_addgoven_ssyxzt = (RelativeLayout) findViewById(R.id.rl_addgoven_ssyxzt);

        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);

        rl_addgoven_data.setOnClickListener(this);
        rl_addgoven_ywaqyh.setOnClickListener(this);
        rl_addgoven_ssyxzt.setOnClickListener(this);
        tv_addgoven_commit.setOnClickListener(this);
        tv_addgoven_storage.setOnClickListener(this);

        // Limits both quantity fields to digits and a decimal point, so that createPoll can read
        // them with Float.parseFloat.
        et_addgovern_gflyl.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_addgovern_zylyl.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        et_addgovern_gflyl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and keeps the field parseable for Float.parseFloat in
                // createPoll. "05" becomes "5". The replace re-enters this watcher, so the method
                // returns at once. A zero before a decimal point is kept, so "0." and "0.5" stay
                // as typed. An emptied field is reset to "0", so the quantity is never an empty string.
                String mExpNo = s.toString();
                int l = s.toString().length();
                if (l > 1) {
                    if (mExpNo.startsWith("0") && !mExpNo.startsWith("0.")) {
                        s.replace(0, 1, "");
                        return;
                    }
                }
                if (l == 0) {
                    et_addgovern_gflyl.setText("0");
                }

            }
        });

        et_addgovern_zylyl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same normalising as the dry-quantity watcher, applied to the liquid quantity
                // that createPoll reads with the second Float.parseFloat.
                String mExpNo = s.toString();
                int l = s.toString().length();
                if (l > 1) {
                    if (mExpNo.startsWith("0") && !mExpNo.startsWith("0.")) {
                        s.replace(0, 1, "");
                        return;
                    }
                }
                if (l == 0) {
                    et_addgovern_zylyl.setText("0");
                }

            }
        });

        // 安全隐患照片
        aq_imageAdapter = new ImageAdapter(AddGovenActivity.this, aq_ws);
        // Four photo tiles per row; the same layout is used for the fault-photo grid.
        rv_addgovern_auyhzp.setLayoutManager(new GridLayoutManager(AddGovenActivity.this, 4));
        rv_addgovern_auyhzp.setHasFixedSize(true);
        rv_addgovern_auyhzp.setAdapter(aq_imageAdapter);

        aq_imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens the photo viewer and type 2, the camera tile, starts CameraActivity
                // with CAMERA_aq so that the result lands in the hazard grid.
                switch (adapter.getItemViewType(position)) {
                    case 1://图片
                        List<PhotoItem> data = adapter.getData();
                        List<String> urls = new ArrayList<>();
                        for (PhotoItem item : data) {
                            if (item.getItemType() == 1) {
                                urls.add(item.getUrl());
                            }
                        }
                        // The clicked position can index into urls because the camera tile, which
                        // urls leaves out, is always last. For example, with [p0, p1, camera],
                        // tapping p1 gives position 1, which is p1 in urls.
                        new PhotosShowDialog(AddGovenActivity.this, urls, position).show();
                        break;
                    case 2://拍照
                        Intent intent = new Intent(AddGovenActivity.this, CameraActivity.class);
                        startActivityForResult(intent, CAMERA_aq);
                        break;
                }
            }
        });
        // In view mode it returns false, so no delete is offered. Otherwise only photos get the
        // confirm Snackbar, and the camera tile can never be removed.
        aq_imageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            } else if (adapter.getItemViewType(position) == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", v -> adapter.remove(position))
                        .show();
            }

            // The long press is consumed, even on the camera tile, so no click follows it.
            return true;
        });


        //设施故障照片
        yx_imageAdapter = new ImageAdapter(AddGovenActivity.this, yx_ws);
        rv_addgovern_gzzp.setLayoutManager(new GridLayoutManager(AddGovenActivity.this, 4));
        rv_addgovern_gzzp.setHasFixedSize(true);
        rv_addgovern_gzzp.setAdapter(yx_imageAdapter);

        yx_imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1://图片
                        List<PhotoItem> data = adapter.getData();
                        List<String> urls = new ArrayList<>();
                        for (PhotoItem item : data) {
                            if (item.getItemType() == 1) {
                                urls.add(item.getUrl());
                            }
                        }
                        new PhotosShowDialog(AddGovenActivity.this, urls, position).show();
                        break;
                    case 2://拍照
                        Intent intent = new Intent(AddGovenActivity.this, CameraActivity.class);
                        // The same camera flow as the hazard grid, but with CAMERA_yx, so
                        // onActivityResult inserts the photo into the fault grid.
                        startActivityForResult(intent, CAMERA_yx);
                        break;
                }
            }
        });
        yx_imageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) {
                return false;
            } else if (adapter.getItemViewType(position) == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", v -> adapter.remove(position))
                        .show();
            }

            return true;
        });
    }

    /**
     * 初始化新增页面
     */
    private void initAddData() {
        // Defaults for a new record: the first option of each list, today's date, and the farm
        // from breedManagerBean. An empty option list leaves a blank label and a type of 0.
        tv_addgovern_status.setText("未提交");
        tv_addgovern_aqyh.setText(aq.size() > 0 ? aq.get(0).getName() : "");
        tv_addgovern_ssyxzt.setText(yx.size() > 0 ? yx.get(0).getName() : "");
        tv_addgovern_date.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy年MM月dd日"));

        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        tv_addgovern_farmname.setText(Farm_name);
        data = System.currentTimeMillis();

        // The numeric codes come from the first option's type, so the defaults sent match the
        // labels shown above.
        is_pitfall = aq.size() > 0 ? Integer.valueOf(aq.get(0).getType()) : 0;
        run_status = yx.size() > 0 ? Integer.valueOf(yx.get(0).getType()) : 0;
        status = 0;

        // The camera tile goes in first, so each photo from onActivityResult is inserted before it
        // and it stays last.
        PhotoItem photo = new PhotoItem();//拍照的item对象
        photo.setItemType(2);
        aq_imageAdapter.addData(photo);
        PhotoItem Cphoto = new PhotoItem();//拍照的item对象
        Cphoto.setItemType(2);
        yx_imageAdapter.addData(Cphoto);
    }

    /**
     * 暂存查看加载
     */
    private void initLookStorageData() {
        List<PhotoItem> aq_photoItems = new ArrayList<>();
        List<PhotoItem> yx_photoItems = new ArrayList<>();
        // The draft arrives as a serialized GoverBean. If it is missing, only the two camera tiles
        // are shown and all ids stay 0, so the page acts like a new form without farm data.
        GoverBean RecordBean_Look = (GoverBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (RecordBean_Look != null) {
            setText(RecordBean_Look);
            if (RecordBean_Look.getPitfallList() != null && RecordBean_Look.getPitfallList().size() > 0) {
                for (String aq_s : RecordBean_Look.getPitfallList()) {
                    PhotoItem item = new PhotoItem();
                    item.setUrl(aq_s);
                    item.setItemType(1);
                    aq_photoItems.add(item);
                }
            }
            if (RecordBean_Look.getAbnormalList() != null && RecordBean_Look.getAbnormalList().size() > 0) {
                for (String yx_s : RecordBean_Look.getAbnormalList()) {
                    PhotoItem item = new PhotoItem();
                    item.setUrl(yx_s);
                    item.setItemType(1);
                    yx_photoItems.add(item);
                }
            }
            // Keeping id, number and offLineState from the draft makes a later press update this
            // record, or re-create it online if it was saved offline.
            status = RecordBean_Look.getStatus();
            number = RecordBean_Look.getNumber();
            Farm_id = RecordBean_Look.getFarm_id();
            Farm_name = RecordBean_Look.getFarm_name();
            id = RecordBean_Look.getId();
            breed_second_type = RecordBean_Look.getBreed_second_type();
            data = RecordBean_Look.getDate();
            is_pitfall = RecordBean_Look.getIs_pitfall();
            run_status = RecordBean_Look.getRun_status();
            offLineState = RecordBean_Look.getOffLineState();
        }

        // Appended after the draft's photos, so more photos can be taken and the tile stays last.
        PhotoItem photo = new PhotoItem();//拍照的item对象
        photo.setItemType(2);
        aq_photoItems.add(photo);
        aq_imageAdapter.setNewData(aq_photoItems);

        PhotoItem Cphoto = new PhotoItem();//拍照的item对象
        Cphoto.setItemType(2);
        yx_photoItems.add(Cphoto);
        yx_imageAdapter.setNewData(yx_photoItems);
    }

    /**
     * Read-only mode: the pickers are not clickable, the edit fields are disabled, the buttons are
     * hidden and the hints are cleared. No camera tile is added, so no new photo can be taken.
     */
    private void initLookData() {
        tclCreateTime.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        rl_addgoven_data.setClickable(false);
        rl_addgoven_ywaqyh.setClickable(false);
        rl_addgoven_ssyxzt.setClickable(false);

        tv_addgoven_commit.setVisibility(View.GONE);
        tv_addgoven_storage.setVisibility(View.GONE);

        et_addgovern_gflyl.setEnabled(false);
        et_addgovern_gflyqx.setEnabled(false);
        et_addgovern_gflyr.setEnabled(false);
        et_addgovern_zylyl.setEnabled(false);
        et_addgovern_zylyqx.setEnabled(false);
        et_addgovern_zylyr.setEnabled(false);

        et_addgovern_gflyqx.setHint("");
        et_addgovern_gflyr.setHint("");
        et_addgovern_zylyqx.setHint("");
        et_addgovern_zylyr.setHint("");
        // Uses the "RecordBean_Look" extra that also made initView call this method.
        GoverBean RecordBean_Look = (GoverBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (RecordBean_Look != null) {
            setText(RecordBean_Look);
            if (RecordBean_Look.getPitfallList() != null && RecordBean_Look.getPitfallList().size() > 0) {
                List<PhotoItem> aq_photoItems = new ArrayList<>();
                for (String ay_s : RecordBean_Look.getPitfallList()) {
                    PhotoItem item = new PhotoItem();
                    item.setUrl(ay_s);
                    item.setItemType(1);
                    aq_photoItems.add(item);
                }
                // When a list is null or empty, that adapter keeps its empty initial list, so the
                // grid shows nothing.
                aq_imageAdapter.setNewData(aq_photoItems);
            }
            if (RecordBean_Look.getAbnormalList() != null && RecordBean_Look.getAbnormalList().size() > 0) {
                List<PhotoItem> yx_photoItems = new ArrayList<>();
                for (String pm_s : RecordBean_Look.getAbnormalList()) {
                    PhotoItem item = new PhotoItem();
                    item.setUrl(pm_s);
                    item.setItemType(1);
                    yx_photoItems.add(item);
                }
                yx_imageAdapter.setNewData(yx_photoItems);
            }
        }
    }

    /**
     * Fills the shared display fields for both draft and view mode; ids and codes are copied by
     * the callers.
     */
    void setText(GoverBean RecordBean_Look) {
        tv_addgovern_farmname.setText(TvUtil.getText(RecordBean_Look.getFarm_name()));
        // The number row becomes visible only when the record has a non-empty number, which a
        // fresh draft may not have.
        if (RecordBean_Look.getNumber() != null && !TextUtils.isEmpty(RecordBean_Look.getNumber())) {
            rl_addGov_number.setVisibility(View.VISIBLE);
            tv_addgovern_num.setText(TvUtil.getText(RecordBean_Look.getNumber()));
        }

        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(RecordBean_Look.getCreated_at()));
        tv_addgovern_status.setText(MapConstants.getStatus(RecordBean_Look.getStatus()));
        tv_addgovern_date.setText(DateUtil.getYYYY_MM_DD(RecordBean_Look.getDate(), "yyyy年MM月dd日"));
        tv_addgovern_aqyh.setText(MapConstants.getPollUtionpitfll(RecordBean_Look.getIs_pitfall()));
        tv_addgovern_ssyxzt.setText(MapConstants.getPoll(RecordBean_Look.getRun_status()));
        // String.valueOf on a float gives text such as "12.5" or "0.0". The quantity watcher keeps
        // "0.0" because it starts with "0.".
        et_addgovern_gflyl.setText(TvUtil.getText(String.valueOf(RecordBean_Look.getDry_used_quantity())));
        et_addgovern_gflyqx.setText(TvUtil.getText(RecordBean_Look.getDry_used_to()));
        et_addgovern_gflyr.setText(TvUtil.getText(RecordBean_Look.getDry_used_user()));

        et_addgovern_zylyl.setText(TvUtil.getText(String.valueOf(RecordBean_Look.getLiquid_used_quantity())));
        et_addgovern_zylyqx.setText(TvUtil.getText(RecordBean_Look.getLiquid_used_to()));
        et_addgovern_zylyr.setText(TvUtil.getText(RecordBean_Look.getLiquid_used_user()));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera leaves everything unchanged; the code below also relies on
        // data being present.
        if (resultCode != RESULT_OK) {//没成功直接return
            return;
        }
        OptionItem option;
        switch (requestCode) {
            // Request codes 999 and 888 come from the pickers opened in onClick.
            case 999://安全隐患筛选
                // The picker returns the chosen OptionItem under "Q"; both the label and the
                // numeric code are updated so they stay in step.
                option = (OptionItem) data.getSerializableExtra("Q");
                tv_addgovern_aqyh.setText(option.getName());
                is_pitfall = Integer.valueOf(option.getType());
                break;
            case CAMERA_aq://安全隐患
                boolean isSuccess_aq = data.getBooleanExtra("isSuccess", false);
                if (isSuccess_aq) {
                    String absolutePath = data.getStringExtra("result");
                    PhotoItem photo = new PhotoItem();
                    photo.setUrl(absolutePath);
                    photo.setItemType(1);
                    // Inserts just before the camera tile. With [p0, camera], size 2, the photo
                    // goes to index 1, giving [p0, new, camera], and the scroll goes to index 2,
                    // the tile.
                    aq_imageAdapter.addData(aq_imageAdapter.getData().size() - 1, photo);
                    rv_addgovern_auyhzp.scrollToPosition(aq_imageAdapter.getData().size() - 1);
                }
                break;
            case 888://设施状态筛选
                option = (OptionItem) data.getSerializableExtra("Q");
                tv_addgovern_ssyxzt.setText(option.getName());
                run_status = Integer.valueOf(option.getType());
                break;
            case CAMERA_yx://设施故障
                boolean isSuccess_yx = data.getBooleanExtra("isSuccess", false);
                if (isSuccess_yx) {
                    String absolutePath = data.getStringExtra("result");
                    PhotoItem photo = new PhotoItem();
                    photo.setUrl(absolutePath);
                    photo.setItemType(1);
                    yx_imageAdapter.addData(yx_imageAdapter.getData().size() - 1, photo);
                    rv_addgovern_gzzp.scrollToPosition(yx_imageAdapter.getData().size() - 1);
                }
                break;
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.view_addgoven;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addgoven_data:
                // The picker writes the formatted date into tv_addgovern_date itself; the callback
                // only keeps the millisecond value for the bean.
                DateUtil.datePickerShow(this, 1, tv_addgovern_date, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long times) {
                        data = times;
                    }
                });
                break;
            case R.id.rl_addgoven_ywaqyh:
                Intent ywaqyhIntent = new Intent(AddGovenActivity.this, AreaChooseActivity.class);
                ywaqyhIntent.putExtra("BreedArea", (Serializable) aq);
                startActivityForResult(ywaqyhIntent, 999);
                break;
            case R.id.rl_addgoven_ssyxzt:
                Intent runStatusIntent = new Intent(AddGovenActivity.this, AreaChooseActivity.class);
                runStatusIntent.putExtra("BreedArea", (Serializable) yx);//设施运行状态
                startActivityForResult(runStatusIntent, 888);
                break;
            case R.id.tv_addgoven_commit:
                // With no number and id 0, the record has never been stored, so it is created;
                // otherwise the existing record is updated. The "1" marks a full submit.
                if (TextUtils.isEmpty(number) && id == 0) {//新单提交
                    createPoll("1", "app.farmrecords.farmrecordspollution.createOne");
                } else {//暂存单提交
                    createPoll("1", "app.farmrecords.farmrecordspollution.updateByIdOrNumber");
                }
                break;
            case R.id.tv_addgoven_storage:
                // Same choice as submit, but with an empty status, which skips validation and
                // keeps the page open after success.
                if (TextUtils.isEmpty(number) && id == 0) {//新单暂存
                    createPoll("", "app.farmrecords.farmrecordspollution.createOne");
                } else {//暂存单暂存
                    createPoll("", "app.farmrecords.farmrecordspollution.updateByIdOrNumber");
                }
                break;
        }
    }

    /**
     * The flow runs in order: block double presses, build the bean, validate if submitting, then
     * either save locally, start the photo uploads, or send. Each early return during validation
     * sets canClick back to true.
     */
    private void createPoll(String toSubmitStatus, String type) {
        if (!canClick) {
            //防止重复点击
            return;
        }
        // Cleared before any work, so a second tap during validation or a request is ignored until
        // a failure or a storage success sets it to true again.
        canClick = false;
        //干粪利用量
        String dry_qauntity = et_addgovern_gflyl.getText().toString().trim();
        //干粪利用去向
        String dry_to = et_addgovern_gflyqx.getText().toString().trim();
        //干粪利用人
        String dry_user = et_addgovern_gflyr.getText().toString().trim();
        //沼液利用量
        String liquid_quantity = et_addgovern_zylyl.getText().toString().trim();
        //沼液利用去向
        String liquid_to = et_addgovern_zylyqx.getText().toString().trim();
        //沼液利用人
        String liquid_user = et_addgovern_zylyr.getText().toString().trim();

        GoverBean bean = new GoverBean();
        bean.setId(id);
        bean.setNumber(number);
        bean.setFarm_id(Farm_id);
        bean.setFarm_name(Farm_name);
        bean.setDate(data);
        bean.setIs_pitfall(is_pitfall);
        bean.setRun_status(run_status);
        // parseFloat relies on the watchers having turned an empty field into "0".
        bean.setDry_used_quantity(Float.parseFloat(dry_qauntity));
        bean.setDry_used_to(dry_to);
        bean.setDry_used_user(dry_user);
        bean.setLiquid_used_quantity(Float.parseFloat(liquid_quantity));
        bean.setLiquid_used_to(liquid_to);
        bean.setLiquid_used_user(liquid_user);
        bean.setStatus(status);

        //把安全隐患的图片组成列表并赋值bean
        List<String> pitfallList = new ArrayList<>();
        // Only type 1 items are collected, so the camera tile never becomes a photo URL.
        for (int j = 0; j < aq_imageAdapter.getData().size(); j++) {
            PhotoItem item = aq_imageAdapter.getData().get(j);
            if (item.getItemType() == 1) {
                pitfallList.add(item.getUrl());
            }
        }
        bean.setPitfallList(pitfallList);

        //把设施故障的图片组成列表并赋值bean
        List<String> abnormalList = new ArrayList<>();
        for (int k = 0; k < yx_imageAdapter.getData().size(); k++) {
            PhotoItem item = yx_imageAdapter.getData().get(k);
            if (item.getItemType() == 1) {
                abnormalList.add(item.getUrl());
            }
        }
        bean.setAbnormalList(abnormalList);

        // The breed type comes from breedManagerBean for a new record or from the draft.
        bean.setBreed_second_type(breed_second_type);

        //非空判断
        if (toSubmitStatus.equals("1")) {
            if (bean.getIs_pitfall() == 1) {
                if (pitfallList.size() <= 0) {
                    showToast("请上传安全隐患照片");
                    canClick = true;
                    return;
                }
            }

            // Any non-zero run status counts as a fault here, unlike the hazard check, which tests
            // for exactly 1.
            if (bean.getRun_status() != 0) {
                if (abnormalList.size() <= 0) {
                    showToast("请上传设施故障照片");
                    canClick = true;
                    return;
                }
            }

            // Dry usage above 0 requires its destination and user. Liquid usage is then checked
            // only if it is also above 0; otherwise it is reset below.
            if (bean.getDry_used_quantity() > 0) {
                if (TextUtils.isEmpty(bean.getDry_used_to())) {
                    showToast("请输入干粪利用去向");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(bean.getDry_used_user())) {
                    showToast("请输入干粪利用人");
                    canClick = true;
                    return;
                }
                if (bean.getLiquid_used_quantity() > 0) {
                    if (TextUtils.isEmpty(bean.getLiquid_used_to())) {
                        showToast("请输入沼液利用去向");
                        canClick = true;
                        return;
                    }
                    if (TextUtils.isEmpty(bean.getLiquid_used_user())) {
                        showToast("请输入沼液利用人");
                        canClick = true;
                        return;
                    }
                } else {//干粪大于0，那么沼液量=0，去向="",沼液人=""
                    bean.setLiquid_used_quantity(0);
                    bean.setLiquid_used_to("");
                    bean.setLiquid_used_user("");

                    et_addgovern_zylyl.setText("0");
                    et_addgovern_zylyqx.setText("");
                    et_addgovern_zylyr.setText("");
                }
            } else {//干粪是空的，沼液不能空
                // With dry usage 0 or less, the dry fields are zeroed in both the bean and the
                // form before the liquid checks, so the page shows what is sent even when a toast
                // follows.
                bean.setDry_used_quantity(0);
                bean.setDry_used_to("");
                bean.setDry_used_user("");

                et_addgovern_gflyl.setText("0");
                et_addgovern_gflyqx.setText("");
                et_addgovern_gflyr.setText("");

                //沼液也是空的
                if (!(bean.getLiquid_used_quantity() > 0)) {
                    showToast("干粪和沼液必录一项！");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(bean.getLiquid_used_to())) {
                    showToast("请输入沼液利用去向");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(bean.getLiquid_used_user())) {
                    showToast("请输入沼液利用人");
                    canClick = true;
                    return;
                }
            }
        }

        // In offline mode nothing goes to the server: the bean is stored through LitePal with
        // toCommitStatus recording which button was pressed.
        if (ImApplication.offlineMode) {
            //离线模式不往服务端提交,存到本地
            if (toSubmitStatus.equals("1")) {//点击了离线提交按钮
                bean.setToCommitStatus(1);
            } else {//点的是暂存
                bean.setToCommitStatus(0);
            }
            // A non-zero id means the record already has a row, so that row is updated by id; a
            // first save creates a new row marked offLineState 1.
            if (bean.getId() != 0) {//说明不是第一次暂存了
                bean.update(bean.getId());
            } else {//第一次
                bean.setOffLineState(1);
                bean.save();
            }
            showToast("离线模式下单据将暂存在本地");
            // The refresh broadcast is sent before the page closes.
            BroadcastManager.getInstance(this).sendBroadcast("RefreshPollRecord");
            finishActivity();
            return;
        } else {
            if (offLineState == 1) { // 有可能这一单是之前的离线状态，改为联网状态
                List<String> images = new ArrayList<>();
                images.addAll(getImages(aq_imageAdapter));
                images.addAll(getImages(yx_imageAdapter));
                // Only the first image decides whether uploads are needed. A device path such as
                // "/storage/x.jpg" splits into ["", "storage", "x.jpg"], so index 1 is "storage".
                // An http address gives "" at index 1.
                if (images.size() > 0 && images.get(0).split("\\/").length >= 2 && images.get(0).split("\\/")[1].equals("storage")) {
                    //安全隐患  设施运行状态
                    for (int i = 0; i < images.size(); i++) {
                        // One upload is started per image, and each is given the total count. The
                        // send is left to toNext, so this method returns without showing progress.
                        uploadFile(images.get(i), images.size(), this);
                    }
                    // The bean, status and action are kept for toNext, which sends the request
                    // after the uploads.
                    pendingBean = bean;
                    pendingStatus = toSubmitStatus;
                    pendingAction = type;
                    return;
                } else {
                    // The photos are already remote, so the local row is marked for deletion and
                    // the record is re-created on the server with createOne, whatever type was
                    // passed in.
                    removeId = bean.getId();
                    type = "app.farmrecords.farmrecordspollution.createOne";
                }
            }
        }

        // Leaves out the listed local-storage and server-managed properties from the JSON before
        // it is sent; toNext sends the same set.
        String json = GsonUtil.removeProperty(GsonUtil.obj2Json(bean), "toCommitStatus","offLineState","baseObjId","city_id","created_at","delete_flag","province_id","region_id","street_id","updated_at","village_id");
        showWaitProgress("");
        //网络提交
        submit(json, toSubmitStatus, type);
    }

    /**
     * Returns the URLs of photo items in grid order, leaving out the camera tile.
     */
    private List<String> getImages(ImageAdapter adapter) {
        List<String> images = new ArrayList<>();
        for (int j = 0; j < adapter.getData().size(); j++) {
            PhotoItem item = adapter.getData().get(j);
            if (item.getItemType() == 1) {
                images.add(item.getUrl());
            }
        }
        return images;
    }

    /**
     * Called only from toNext, after the uploads started in createPoll.
     */
    private List<String> getNewImages(ImageAdapter adapter) {
        List<String> images = new ArrayList<>();
        for (int j = 0; j < adapter.getData().size(); j++) {
            PhotoItem item = adapter.getData().get(j);
            if (item.getItemType() == 1) {
                String url = item.getUrl();
                // A local path becomes baseUrl + "/" + the object key for that file. Only photo
                // items are mapped; the camera tile is skipped. The item keeps the uploaded
                // address, so a later press does not send the device path.
                item.setUrl(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(url));
                images.add(item.getUrl());
            }
        }
        return images;
    }

    /**
     * Completes the request that createPoll left pending. The photo lists are rebuilt with
     * uploaded addresses, the local row is marked for deletion, and createOne is forced, as in the
     * path where no upload is needed.
     */
    @Override
    public void toNext() {
        pendingBean.setPitfallList(getNewImages(aq_imageAdapter));
        pendingBean.setAbnormalList(getNewImages(yx_imageAdapter));
        removeId = pendingBean.getId();
        pendingAction = "app.farmrecords.farmrecordspollution.createOne";
        String json = GsonUtil.removeProperty(GsonUtil.obj2Json(pendingBean), "toCommitStatus","offLineState","baseObjId","city_id","created_at","delete_flag","province_id","region_id","street_id","updated_at","village_id");
        submit(json, pendingStatus, pendingAction);
    }

    /**
     * Both callbacks hide the progress and restore canClick, except after a successful submit,
     * which closes the page.
     */
    private void submit(String json, final String toSubmitStatus, String type) {
        governCenterModel.createOrUpdatePollution(json, toSubmitStatus, type, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                // Storage keeps the page open for more edits. The id from receiptId is taken
                // while id is 0 or the record came from a local row, so later storage presses
                // update the same record. Submit closes the page instead.
                if (TextUtils.isEmpty(toSubmitStatus)) {// 暂存
                    if (result != null && (id == 0 || removeId != 0)) {
                        // The "receiptId" node of the reply becomes the new id; for example, a
                        // node whose text is 123 sets id to 123, so the next storage press uses
                        // updateByIdOrNumber.
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(result, "receiptId").toString());
                    }
                    if (removeId != 0) {
                        // The local offline row is deleted only after the server accepted the
                        // record. Clearing removeId and offLineState stops a later storage press
                        // from repeating the delete or the re-create.
                        DataSupport.delete(GoverBean.class, removeId);
                        removeId = 0;
                        offLineState = 0;
                    }
                    showToast("暂存成功");
                    BroadcastManager.getInstance(AddGovenActivity.this).sendBroadcast("RefreshPollRecord");
                    canClick = true;
                    hideWaitProgress();
                } else {
                    // A successful submit also deletes the local row, if any, before the list is
                    // refreshed and the page closes.
                    if (removeId != 0) {
                        DataSupport.delete(GoverBean.class, removeId);
                    }
                    showToast("提交成功");
                    BroadcastManager.getInstance(AddGovenActivity.this).sendBroadcast("RefreshPollRecord");
                    finishActivity();
                }
            }
        }, new FailureListener() {

            @Override
            public void onError(String error_message) {
                // Any failure keeps the page and its data so the user can retry; the message is
                // shown with the reason the model passed back.
                hideWaitProgress();
                if (TextUtils.isEmpty(toSubmitStatus)) {// 暂存
                    showToast("暂存失败：" + error_message);
                    canClick = true;
                    hideWaitProgress();
                } else {    // 提交
                    showToast("提交失败：" + error_message);
                    canClick = true;
                    hideWaitProgress();
                }
            }
        });
    }
}
