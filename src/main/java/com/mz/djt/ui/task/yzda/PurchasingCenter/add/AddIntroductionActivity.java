/*
 * Provides a screen to add, view or continue editing a record that holds a price, a quantity, two
 * dates, text fields and photos. Intent extras choose the mode. "RecordBean_Look" opens a
 * read-only view. "RecordBean_Look_Storage" loads a stored record for editing. With neither extra,
 * a blank record is filled from ImApplication.breedManagerBean. Both save buttons go through
 * createIntroduction, which validates only when committing and then builds an
 * IntroductionRecordBean. In offline mode it saves that bean locally with LitePal. Online, it
 * either sends the bean as JSON through PurchasingCenterModel or first uploads local photos and
 * resumes in toNext. The canClick flag lets only one save run at a time, and two text watchers
 * keep price, quantity and total_price in step.
 */
package com.mz.djt.ui.task.yzda.PurchasingCenter.add;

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
import com.mz.djt.bean.IntroductionRecordBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.BroadcastKey;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.contract.UploadImg;
import com.mz.djt.model.PurchasingCenterModel;
import com.mz.djt.model.PurchasingCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.TvUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 引种记录添加界面
 */
public class AddIntroductionActivity extends BaseActivity implements View.OnClickListener, UploadImg {

    private TextColLayout tclCreateTime;
    private RelativeLayout rl_addIntroduction_number;
    private TextView tv_addintroduction_num, tv_addintroduction_status, tv_addintroduction_framname, tv_addintroduction_zj, tv_addintroduction_jcrq, tv_addintroduction_glrq;
    private TextView tv_addintroduct_commit, tv_addintroduct_storage;
    private EditText et_addintroduction_pz, et_addintroduction_dj, et_addintroduction_quantity, et_addintroduction_zxcmc, et_addintroduction_jkzt, et_addintroduction_jydzbh, et_addintroduction_gljyjg;
    private RecyclerView rv_addmaterial_cppz;
    private List<PhotoItem> ws_cpzp = new ArrayList<>();
    private ImageAdapter cpzp_imgAdapter;
    private ImageView iv1, iv2;
    private RelativeLayout rl_addintroduction_jcrq, rl_addintroduction_glrq;
    private String num;
    /**
     * id is the record id, and 0 means the record has not been saved yet. removeId is the local
     * LitePal row to delete once the server accepts the record, and 0 means there is nothing to
     * delete.
     */
    private long id = 0,removeId;
    private PurchasingCenterModel purchasingCenterModel;
    /**
     * These hold the numbers parsed by the text watchers. createIntroduction reads them instead of
     * parsing the fields again.
     */
    private double price, total_price;
    /**
     * offLineState is 1 for a record saved locally in offline mode (set before save in
     * createIntroduction, or copied from a stored bean). It tells createIntroduction to move the
     * record to the server.
     */
    private int status, quantity, offLineState;
    /**
     * jc_date and gl_date are epoch milliseconds. They start at the current time and are then set
     * by the date pickers or by a stored bean.
     */
    private long jc_date, gl_date, Farm_id;
    private String Farm_name;
    private int Breed_second_type;
    /**
     * Only the add mode and the stored-record mode set canClick to true. In view mode it stays
     * false, so createIntroduction returns at once. During a save it is false until a failure, a
     * draft success or a validation error sets it back.
     */
    private boolean canClick;
    private Calendar calendar=Calendar.getInstance();
    /**
     * These hold the built bean and its target between the uploadFile calls and the later toNext
     * callback, which submits them.
     */
    private IntroductionRecordBean pendingBean;
    private String pendingToStatus,pendingApiMethod;

    @Override
    public int getChildLayoutId() {
        return R.layout.view_addintroduct;
    }

    @Override
    public void initView() {
        setChildTitle("引种记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {

            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });

        purchasingCenterModel = new PurchasingCenterModelImp();

        initViews();

        // The stored-record and add modes need breedManagerBean. Without it only view mode can
        // open, and any other launch leaves a screen with empty data and canClick false.
        if (ImApplication.breedManagerBean != null && ImApplication.breedManagerBean != null) {
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            } else if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                canClick = true;
                initLookStorageData();
            } else {
                canClick = true;
                initAddData();
            }
        } else {
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            }
        }
    }

    private void initViews() {
        tclCreateTime = (TextColLayout) findViewById(R.id.tcl_create_time);
        rl_addIntroduction_number = (RelativeLayout) findViewById(R.id.rl_addIntroduction_number);
        tv_addintroduction_num = (TextView) findViewById(R.id.tv_addintroduction_num);
        tv_addintroduction_status = (TextView) findViewById(R.id.tv_addintroduction_status);
        tv_addintroduction_framname = (TextView) findViewById(R.id.tv_addintroduction_framname);
        et_addintroduction_pz = (EditText) findViewById(R.id.et_addintroduction_pz);
        et_addintroduction_dj = (EditText) findViewById(R.id.et_addintroduction_dj);
        et_addintroduction_quantity = (EditText) findViewById(R.id.et_addintroduction_quantity);
        tv_addintroduction_zj = (TextView) findViewById(R.id.tv_addintroduction_zj);
        tv_addintroduction_jcrq = (TextView) findViewById(R.id.tv_addintroduction_jcrq);
        et_addintroduction_zxcmc = (EditText) findViewById(R.id.et_addintroduction_zxcmc);
        et_addintroduction_jkzt = (EditText) findViewById(R.id.et_addintroduction_jkzt);
        tv_addintroduction_glrq = (TextView) findViewById(R.id.tv_addintroduction_glrq);
        et_addintroduction_jydzbh = (EditText) findViewById(R.id.et_addintroduction_jydzbh);
        et_addintroduction_gljyjg = (EditText) findViewById(R.id.et_addintroduction_gljyjg);
        rv_addmaterial_cppz = (RecyclerView) findViewById(R.id.rv_addmaterial_cppz);
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        rl_addintroduction_jcrq = (RelativeLayout) findViewById(R.id.rl_addintroduction_jcrq);
        rl_addintroduction_glrq = (RelativeLayout) findViewById(R.id.rl_addintroduction_glrq);
        tv_addintroduct_commit = (TextView) findViewById(R.id.tv_addintroduct_commit);
        tv_addintroduct_storage = (TextView) findViewById(R.id.tv_addintroduct_storage);
        rl_addintroduction_jcrq.setOnClickListener(this);
        rl_addintroduction_glrq.setOnClickListener(this);
        tv_addintroduct_commit.setOnClickListener(this);
        tv_addintroduct_storage.setOnClickListener(this);
        // Allows digits and one decimal point, so the price watcher mostly sees text that
        // parseDouble accepts.
        et_addintroduction_dj.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_addintroduction_dj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // Empty text is not parsed. If the quantity field has text, the price field is
                // reset to "0", which fires this watcher again and sets price to 0.
                if (string.length() > 0) {
                    // A lone "." would make parseDouble throw, so it counts as 0 until more digits
                    // are typed.
                    price = ".".equals(string) ? 0 : Double.parseDouble(string);
                    if (TextUtils.isEmpty(et_addintroduction_quantity.getText().toString().trim())) {
                        // Filling an empty quantity with "0" fires the quantity watcher, which
                        // sets quantity to 0 and recomputes the total before this line continues.
                        et_addintroduction_quantity.setText(String.valueOf("0"));
                    }
                    // The total is price times quantity passed through TvUtil.getDoubleValue. For
                    // example, price 2.5 and quantity 4 give 10.0 on the label.
                    total_price = TvUtil.getDoubleValue(price * quantity);
                    tv_addintroduction_zj.setText(String.valueOf(total_price));
                } else {
                    if (!TextUtils.isEmpty(et_addintroduction_quantity.getText().toString().trim())) {
                        et_addintroduction_dj.setText("0");
                    }
                }
            }
        });
        et_addintroduction_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_addintroduction_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (string.length() > 0) {
                    try {
                        // A number above Integer.MAX_VALUE throws here. For example, "2147483648"
                        // loses its last digit and becomes "214748364". That delete fires this
                        // watcher again with the shorter text, and the return skips the stale
                        // total.
                        quantity = Integer.parseInt(string);
                    } catch (NumberFormatException e) {
                        s.delete(s.length() - 1, s.length());
                        return;
                    }
                    if (TextUtils.isEmpty(et_addintroduction_dj.getText().toString().trim())) {
                        // An empty price becomes "0", which fires the price watcher so that price
                        // is 0 before the total is computed.
                        et_addintroduction_dj.setText("0");
                    }
                    total_price = TvUtil.getDoubleValue(price * quantity);
                    tv_addintroduction_zj.setText(String.valueOf(total_price));
                } else {
                    if (!TextUtils.isEmpty(et_addintroduction_dj.getText().toString().trim())) {
                        // Clearing quantity while a price exists puts back "0", and that fires
                        // this watcher again to set quantity to 0 and the total to 0.
                        et_addintroduction_quantity.setText("0");
                    }
                }
            }
        });

        // The adapter is built on ws_cpzp, which setText later fills and hands back through
        // setNewData.
        cpzp_imgAdapter = new ImageAdapter(this, ws_cpzp);
        // CAMERA_cpzp is the camera request code and must match the check in onActivityResult.
        initImgAdapter(rv_addmaterial_cppz, cpzp_imgAdapter, BroadcastKey.CAMERA_cpzp);

    }

    /**
     * Sets up a four-column photo grid. Tapping a photo opens a viewer and tapping the add tile
     * opens the camera. A long press can delete a photo, except in view mode.
     */
    private void initImgAdapter(RecyclerView rv_addmaterial_cppz, final ImageAdapter imgadapter, final int type) {
        rv_addmaterial_cppz.setLayoutManager(new GridLayoutManager(this, 4));
        rv_addmaterial_cppz.setHasFixedSize(true);
        rv_addmaterial_cppz.setAdapter(imgadapter);
        imgadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // View type 1 is a photo and 2 is the add-camera tile, following the item types
                // given to each PhotoItem. The tile is always last, so the position of a photo
                // equals its index in urls.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        List<PhotoItem> data = adapter.getData();
                        List<String> urls = new ArrayList<>();
                        for (PhotoItem photoItem : data) {
                            if (photoItem.getItemType() == 1) {
                                urls.add(photoItem.getUrl());
                            }
                        }
                        PhotosShowDialog dialog1 = new PhotosShowDialog(AddIntroductionActivity.this, urls, position);
                        dialog1.show();
                        break;
                    case 2:
                        Intent intent = new Intent(AddIntroductionActivity.this, CameraActivity.class);
                        // type comes back as requestCode in onActivityResult.
                        startActivityForResult(intent, type);
                        break;
                }
            }
        });
        imgadapter.setOnItemLongClickListener((adapter, view, position) -> {
            if(getIntent().hasExtra("RecordBean_Look")){
                // Returning false leaves the long press unhandled, so nothing can be deleted in
                // view mode.
                return false;
            }
            if (adapter.getItemViewType(position) == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", v -> adapter.remove(position)).show();
            }
            return true;
        });
    }

    /**
     * Prepares a new record: the farm values come from the logged-in breed manager, both dates
     * default to now, and status 0 is shown as not yet submitted.
     */
    private void initAddData() {
        tv_addintroduction_framname.setText(ImApplication.breedManagerBean.getFarmsName());
        tv_addintroduction_jcrq.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy年MM月dd日"));
        tv_addintroduction_glrq.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy年MM月dd日"));
        tv_addintroduction_status.setText("未提交");
        // This trailing tile (type 2) is the camera button. New photos are inserted just before
        // it.
        PhotoItem entity = new PhotoItem();
        entity.setItemType(2);
        cpzp_imgAdapter.addData(entity);
        jc_date = System.currentTimeMillis();
        gl_date = System.currentTimeMillis();
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        status = 0;
    }

    /**
     * Sets up view mode: the date rows are not clickable, the save buttons are hidden and every
     * field is disabled. No add tile is added, so the camera cannot be opened.
     */
    private void initLookData() {
        tclCreateTime.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        rl_addintroduction_jcrq.setClickable(false);
        rl_addintroduction_glrq.setClickable(false);
        tv_addintroduct_commit.setVisibility(View.GONE);
        tv_addintroduct_storage.setVisibility(View.GONE);
        et_addintroduction_pz.setHint("");
        et_addintroduction_dj.setHint("");
        et_addintroduction_quantity.setHint("");
        et_addintroduction_zxcmc.setHint("");
        et_addintroduction_jkzt.setHint("");
        et_addintroduction_jydzbh.setHint("");
        et_addintroduction_gljyjg.setHint("");
        et_addintroduction_pz.setEnabled(false);
        et_addintroduction_dj.setEnabled(false);
        et_addintroduction_quantity.setEnabled(false);
        et_addintroduction_zxcmc.setEnabled(false);
        et_addintroduction_jkzt.setEnabled(false);
        et_addintroduction_jydzbh.setEnabled(false);
        et_addintroduction_gljyjg.setEnabled(false);
        IntroductionRecordBean recordBean = (IntroductionRecordBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (recordBean != null) {
            setText(recordBean);
        }
    }

    private void initLookStorageData() {
        // Copies the stored values into the fields so that a later save sends the same id, number,
        // dates, farm and status. offLineState decides the upload path in createIntroduction.
        IntroductionRecordBean recordBean = (IntroductionRecordBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (recordBean != null) {
            setText(recordBean);
            this.id = recordBean.getId();
            this.num = recordBean.getNumber();
            this.price = recordBean.getPrice();
            this.quantity = recordBean.getQuantity();
            this.total_price = recordBean.getTotal_price();
            this.jc_date = recordBean.getDate();
            this.gl_date = recordBean.getQuarantine_date();
            this.Farm_id = recordBean.getFarm_id();
            this.Farm_name = recordBean.getFarm_name();
            this.Breed_second_type = recordBean.getBreed_second_type();
            this.status = recordBean.getStatus();
            this.offLineState=recordBean.getOffLineState();
        }
        // The add tile is appended after setText has loaded any saved photos, so it stays last.
        PhotoItem entity = new PhotoItem();
        entity.setItemType(2);
        cpzp_imgAdapter.addData(entity);
    }

    /**
     * Writes a bean into the views. Setting the price and quantity fields fires their watchers, so
     * price, quantity and total_price are recomputed from that text. The number row is shown only
     * when the number is non-empty.
     */
    private void setText(IntroductionRecordBean recordBean) {

        if (recordBean.getNumber() != null && !TextUtils.isEmpty(recordBean.getNumber())) {
            rl_addIntroduction_number.setVisibility(View.VISIBLE);
            tv_addintroduction_num.setText(TvUtil.getText(recordBean.getNumber()));
        }
        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(recordBean.getCreated_at()));
        tv_addintroduction_status.setText(MapConstants.getStatus(recordBean.getStatus()));
        tv_addintroduction_framname.setText(TvUtil.getText(recordBean.getFarm_name()));
        et_addintroduction_pz.setText(TvUtil.getText(recordBean.getProduct_name()));
        et_addintroduction_dj.setText(TvUtil.getText(String.valueOf(recordBean.getPrice())));
        et_addintroduction_quantity.setText(TvUtil.getText(String.valueOf(recordBean.getQuantity())));
        tv_addintroduction_zj.setText(TvUtil.getText(String.valueOf(recordBean.getTotal_price())));
        tv_addintroduction_jcrq.setText(DateUtil.getYYYY_MM_DD(recordBean.getDate(), "yyyy年MM月dd日"));
        et_addintroduction_zxcmc.setText(TvUtil.getText(recordBean.getManufacturer()));
        et_addintroduction_jkzt.setText(TvUtil.getText(recordBean.getHealth_status()));
        tv_addintroduction_glrq.setText(DateUtil.getYYYY_MM_DD(recordBean.getQuarantine_date(), "yyyy年MM月dd日"));
        et_addintroduction_jydzbh.setText(TvUtil.getText(recordBean.getQuarantine_cert_number()));
        et_addintroduction_gljyjg.setText(TvUtil.getText(recordBean.getQuarantine_result()));

        // Saved photo URLs are appended to ws_cpzp as type-1 items and handed back to the adapter.
        if (recordBean.getPicList() != null && recordBean.getPicList().size() > 0) {
            for (String s : recordBean.getPicList()) {
                PhotoItem entity = new PhotoItem();
                entity.setUrl(s);
                entity.setItemType(1);
                ws_cpzp.add(entity);
            }
            cpzp_imgAdapter.setNewData(ws_cpzp);
        }
    }

    /**
     * Collects the URLs of photo items only, skipping the add tile, in display order.
     */
    private List<String> getImages(ImageAdapter imgadapter) {
        List<String> img = new ArrayList<>();
        for (int i = 0; i < imgadapter.getData().size(); i++) {
            PhotoItem photoItem = imgadapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                img.add(photoItem.getUrl());
            }
        }
        return img;
    }

    /**
     * toStatus "1" commits and requires every field. "" stores a draft and checks nothing.
     * apiMethod names the server method to call.
     */
    private void createIntroduction(String toStatus, String apiMethod) {
        // Stops a second save while one is running, and stops any save in view mode.
        if(!canClick){
            return;
        }
        canClick=false;
        String product_name = et_addintroduction_pz.getText().toString().trim();
        String manufacturer = et_addintroduction_zxcmc.getText().toString().trim();
        String health_status = et_addintroduction_jkzt.getText().toString().trim();
        String quarantine_cert_number = et_addintroduction_jydzbh.getText().toString().trim();
        String quarantine_result = et_addintroduction_gljyjg.getText().toString().trim();
        if (toStatus.equals("1")) {
            // An empty field, "0" or a lone "." all leave price at 0 and are rejected.
            if (TextUtils.isEmpty(et_addintroduction_dj.getText().toString().trim()) || price == 0) {
                showToast("请输入正确单价");
                canClick=true;
                return;
            }
            // Quantity must be at least 1 to commit.
            if (TextUtils.isEmpty(et_addintroduction_quantity.getText().toString().trim()) || quantity <= 0) {
                showToast("请输入数量");
                canClick=true;
                return;
            }

            if (TextUtils.isEmpty(product_name)) {
                showToast("请输入品种名称");
                canClick=true;
                return;
            }
            if (TextUtils.isEmpty(manufacturer)) {
                showToast("请输入种畜场名称");
                canClick=true;
                return;
            }
            if (TextUtils.isEmpty(health_status)) {
                showToast("请输入健康状态");
                canClick=true;
                return;
            }
            if (TextUtils.isEmpty(quarantine_cert_number)) {
                showToast("请输入检疫单证编号");
                canClick=true;
                return;
            }
            if (TextUtils.isEmpty(quarantine_result)) {
                showToast("请输入隔离检疫结果");
                canClick=true;
                return;
            }
        }
        // The bean reuses id and num, so updateByIdOrNumber targets the same record. status is
        // sent unchanged, and toStatus goes to the server as its own argument.
        IntroductionRecordBean recordBean = new IntroductionRecordBean();
        recordBean.setId(id);
        recordBean.setNumber(num);
        recordBean.setStatus(status);
        recordBean.setFarm_id(Farm_id);
        recordBean.setFarm_name(Farm_name);
        recordBean.setBreed_second_type(Breed_second_type);
        recordBean.setDate(jc_date);
        recordBean.setProduct_name(product_name);
        recordBean.setPrice(price);
        recordBean.setQuantity(quantity);
        recordBean.setTotal_price(total_price);
        recordBean.setManufacturer(manufacturer);
        recordBean.setHealth_status(health_status);
        recordBean.setQuarantine_date(gl_date);
        recordBean.setQuarantine_cert_number(quarantine_cert_number);
        recordBean.setQuarantine_result(quarantine_result);
        recordBean.setPicList(getImages(cpzp_imgAdapter));

        if (ImApplication.offlineMode) {
            // toCommitStatus records whether the local copy was meant to be committed ("1") or
            // stored as a draft.
            if (toStatus.equals("1")) {
                recordBean.setToCommitStatus(1);
            } else {
                recordBean.setToCommitStatus(0);
            }
            // A bean with a non-zero id updates the local row with that id. A new bean is saved as
            // a new row marked offLineState 1. The screen then closes.
            if (recordBean.getId() != 0) {
                recordBean.update(recordBean.getId());
            } else {
                recordBean.setOffLineState(1);
                recordBean.save();
            }
            showToast("离线模式下单据将暂存在本地");
            BroadcastManager.getInstance(this).sendBroadcast("RefreshIntroductionRecord");
            finishActivity();
        } else {
            if(offLineState==1){
                List<String> list = new ArrayList<>();
                list.addAll(getImages(cpzp_imgAdapter));
                // The first photo path decides whether the photos are local. For example,
                // "/storage/emulated/0/a.jpg" split on "/" gives "", "storage", and so on. In that
                // case every photo is uploaded with this activity as the UploadImg callback, the
                // bean and its target are parked, and the save waits. canClick stays false until
                // submit reports back.
                if (list.size() > 0&&list.get(0).split("\\/").length >= 2 && list.get(0).split("\\/")[1].equals("storage")) {
                    for (int i = 0; i < list.size(); i++) {
                        uploadFile(list.get(i), list.size(), this);
                    }
                    this.pendingBean=recordBean;
                    this.pendingToStatus=toStatus;
                    this.pendingApiMethod=apiMethod;
                    return;
                }
                // When the photos are already remote, the local copy is deleted after success and
                // the record is sent as new. This assigns the parameter apiMethod, not
                // pendingApiMethod.
                removeId=recordBean.getId();
                apiMethod="app.farmrecords.farmrecordsintroduce.createOne";
            }
            // The progress dialog is hidden in both submit callbacks.
            showWaitProgress("");
            String json = GsonUtil.obj2Json(recordBean);
            // Local bookkeeping fields and fields the server manages itself are removed from the
            // JSON before sending.
            json = GsonUtil.removeProperty(json, "toCommitStatus","offLineState", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id","videoList");
            submit(json, toStatus, apiMethod);
        }
    }

    /*************************************
     * 拍摄后回调
     ***********************************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera result is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == BroadcastKey.CAMERA_cpzp) {
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                PhotoItem entity = new PhotoItem();
                String result = data.getStringExtra("result");
                entity.setUrl(result);
                entity.setItemType(1);
                // Inserts the photo at size minus one, just before the add tile, so the tile stays
                // last.
                cpzp_imgAdapter.addData(cpzp_imgAdapter.getData().size() - 1, entity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addintroduction_jcrq:
                // The picker writes the chosen date into the TextView, and the callback keeps the
                // same date in milliseconds for saving.
                DateUtil.datePickerShow(this, 1, tv_addintroduction_jcrq, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long date) {
                        jc_date = date;
                    }
                });
                break;
            case R.id.rl_addintroduction_glrq:
                DateUtil.datePickerShow(this, 1, tv_addintroduction_glrq, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long date) {
                        gl_date = date;
                    }
                });
                break;
            case R.id.tv_addintroduct_commit:
                // With no number and no id the record is new and is created. Otherwise the
                // existing record is updated by id or number.
                if (TextUtils.isEmpty(num) && id == 0) {
                    createIntroduction("1", "app.farmrecords.farmrecordsintroduce.createOne");
                } else {
                    createIntroduction("1", "app.farmrecords.farmrecordsintroduce.updateByIdOrNumber");
                }
                break;
            case R.id.tv_addintroduct_storage:
                if (TextUtils.isEmpty(num) && id == 0) {
                    // An empty toStatus saves a draft: nothing is validated and the screen stays
                    // open after success.
                    createIntroduction("", "app.farmrecords.farmrecordsintroduce.createOne");
                } else {
                    createIntroduction("", "app.farmrecords.farmrecordsintroduce.updateByIdOrNumber");
                }
                break;
        }
    }

    /**
     * Resumes the save parked in createIntroduction once the UploadImg callback runs. It rewrites
     * the photo URLs to their uploaded addresses and sends the record as new. It also marks the
     * local row for deletion after success.
     */
    @Override
    public void toNext() {
        pendingBean.setPicList(getNewImages(cpzp_imgAdapter));
        removeId=pendingBean.getId();
        pendingApiMethod="app.farmrecords.farmrecordsintroduce.createOne";
        String json = GsonUtil.obj2Json(pendingBean);
        json = GsonUtil.removeProperty(json, "toCommitStatus","offLineState", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id","videoList");
        submit(json, pendingToStatus, pendingApiMethod);
    }

    /**
     * Unlike getImages, this overwrites each photo item's URL. The adapter therefore shows and
     * later sends the remote addresses.
     */
    private List<String> getNewImages(ImageAdapter imgadapter) {
        List<String> img = new ArrayList<>();
        for (int i = 0; i < imgadapter.getData().size(); i++) {
            PhotoItem photoItem = imgadapter.getData().get(i);
            if (photoItem.getItemType() == 1) {
                String url = photoItem.getUrl();
                // The remote URL is built from AliyunUploadFile.baseUrl and the object key for the
                // local path. The photo keeps it, so a later save sends the uploaded address.
                photoItem.setUrl(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(url));
                img.add(photoItem.getUrl());
            }
        }
        return img;
    }

    /**
     * Sends the JSON through the model. Both callbacks hide the progress dialog and both report
     * the result to the user. A commit closes the screen on success, and a draft or a failure
     * leaves it open with canClick set back to true.
     */
    private void submit(String json, final String toStatus, String apiMethod) {
        purchasingCenterModel.createOrUpdateIntroduce(json, toStatus,apiMethod, new SuccessListener() {
            @Override
            public void onSuccess(String jsonObject) {
                hideWaitProgress();
                BroadcastManager.getInstance(AddIntroductionActivity.this).sendBroadcast("RefreshIntroductionRecord");
                // A stored draft keeps the screen open. The returned receiptId becomes id, also in
                // place of an offline record's local id, so the next save takes the update path
                // instead of creating a second record.
                if (TextUtils.isEmpty(toStatus)) {
                    if (jsonObject != null&&(id==0||removeId!=0)) {
                        // receiptId is read from the response and parsed as a long. For example, a
                        // response with receiptId 1024 sets id to 1024, so the next click chooses
                        // updateByIdOrNumber.
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(jsonObject, "receiptId").toString());
                    }
                    // The local copy is removed once the server has the record. Clearing
                    // offLineState sends later saves straight to submit.
                    if(removeId!=0){
                        DataSupport.delete(IntroductionRecordBean.class,removeId);
                        removeId=0;
                        offLineState=0;
                    }
                    showToast("暂存成功");
                    canClick=true;
                } else {
                    // After a successful commit the local copy is deleted before the screen
                    // closes.
                    if(removeId!=0){
                        DataSupport.delete(IntroductionRecordBean.class,removeId);
                    }
                    showToast("提交成功");
                    finishActivity();
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String result) {
                hideWaitProgress();
                // A failure keeps the local row and removeId, so saving again retries with the
                // same data.
                if (TextUtils.isEmpty(toStatus)) {
                    showToast("暂存失败：" + result);
                    canClick=true;
                }else{
                    showToast("提交失败：" + result);
                    canClick=true;
                }
            }
        });
    }
}
