/*
 * Handles a form for adding, editing or viewing a medicine purchase record, with its price and
 * quantity fields kept in step with a running total and photo grids that end in an add tile.
 * initView reads the intent extras and picks one of three modes: read-only view, editing a record
 * passed in, or a new record seeded from ImApplication.breedManagerBean. Commit and draft taps go
 * through createMedicine, which validates a submit, builds a PurchasingBean, and then either
 * stores it locally with LitePal in offline mode or sends it as JSON through submit. A record that
 * was first stored offline is sent with createOne; if its first photo path lies under /storage the
 * photos are uploaded first and toNext finishes the send. After the server accepts such a record,
 * submit deletes its local row.
 */
package com.mz.djt.ui.task.yzda.PurchasingCenter.add;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.bean.PurchasingBean;
import com.mz.djt.bean.ScanCodeResultBean;
import com.mz.djt.constants.BroadcastKey;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.contract.UploadImg;
import com.mz.djt.model.PurchasingCenterModel;
import com.mz.djt.model.PurchasingCenterModelImp;
import com.mz.djt.model.ScanCodeModel;
import com.mz.djt.model.ScanCodeModellmp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.utils.AliyunUploadFile;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.TvUtil;
import com.mz.djt.utils.ui.ScanMenuView;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;

/**
 * Implements UploadImg, which supplies toNext, the step that sends a pending offline record once
 * its photo uploads report back.
 */
public class AddMedicineActivity extends BaseActivity implements View.OnClickListener, UploadImg {

    private TextColLayout tclCreateTime;
    private ImageView iv1;
    private TextView tv_addmaterial_commit, tv_addmaterial_storage;
    private RelativeLayout rl_addmedicine_grrq, rl_addMedicine_number;
    private TextView tv_addmedicine_num, tv_addmedicine_status, tv_addmedicine_farmname, tv_addmedicine_zj, tv_addmedicine_grrq;
    private EditText et_addmedicine_mc, et_addmedicine_jxs, et_addmedicine_sccj, et_addmedicine_dj, et_addmedicine_quantity;
    private RecyclerView rv_addmedicine_cpzp;
    private ImageAdapter cpzp_imgAdapter;//产品图片
    private ImageAdapter jxszp_imgAdapter;//经销商图片
    private ImageAdapter jkxkzzp_imgAdapter;//进口许可证图片
    private ImageAdapter sccjzp_imgAdapter;//生产厂家图片
    private ImageAdapter phzp_imgAdapter;//批号图片
    /**
     * Backing lists for the five image adapters. Each holds photo items of type 1 and, in the
     * editable modes, one add item of type 2 that must stay last.
     */
    private List<PhotoItem> ws_cpzp = new ArrayList<>();
    private List<PhotoItem> ws_jxszp = new ArrayList<>();
    private List<PhotoItem> ws_jkxkzzp = new ArrayList<>();
    private List<PhotoItem> ws_sccjzp = new ArrayList<>();
    private List<PhotoItem> ws_phzp = new ArrayList<>();
    private PurchasingCenterModel purchasingCenterModel;
    /**
     * Request saved by createMedicine while photos upload, read later by toNext; pendingBean is
     * null until that path has run.
     */
    private String pendingToStatus, pendingApiMethod;
    private PurchasingBean pendingBean;
    /**
     * LitePal row id of an offline record being sent online; non-zero means submit deletes that
     * row after the server accepts it, and 0 means there is nothing to delete.
     */
    private long removeId;
    private Calendar calendar = Calendar.getInstance();// 日历对象
    /**
     * Record status sent back unchanged; 0 for a new record, or the value from the passed-in bean
     * when editing.
     */
    private int status;
    /**
     * Record number from the passed-in bean; together with id it decides between createOne and
     * updateByIdOrNumber in onClick.
     */
    private String num;
    private int Breed_second_type;
    private String Farm_name;
    private long Farm_id;
    /**
     * Purchase date and effective date in epoch milliseconds; both start at the current time for a
     * new record.
     */
    private long gr_data, yx_data;
    /**
     * Kept in step with the price and quantity fields by their watchers, and sent as they stand
     * when saving.
     */
    private double quantity, price, total_price;
    private ScanCodeModel scanCodeModel;
    /**
     * Starts false, so commit and draft taps do nothing until initView enables it in an editable
     * mode.
     */
    private boolean canClick;
    /**
     * 1 when the record was opened from the local offline store, which sends it on a separate path
     * once the device is online.
     */
    private int offLineState;
    /**
     * 0 for a record the server has not seen; after a first successful draft save it holds the
     * server receiptId.
     */
    private long id = 0;



    @Override
    public int getChildLayoutId() {
        return R.layout.view_addmedicine;
    }

    @Override
    public void initView() {
        setChildTitle("药物购置");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        // The scan button is only added in the modes that allow editing, because scan results
        // write into the form fields.
        if (!getIntent().hasExtra("RecordBean_Look")) {
            setRightButtonBackground(R.drawable.image_scan);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(new BaseRightClickListener() {
                @Override
                public void RightButtonClick(View v) {
                    ScanMenuView scanMenuView = new ScanMenuView(AddMedicineActivity.this);
                    scanMenuView.setPopupMenu(v);
                }
            });
        }
        // The model is created before any mode setup, because submit relies on it.
        purchasingCenterModel = new PurchasingCenterModelImp();
        initViews();

        // getIntent().hasExtra() 意图是否有添加内容
        if (ImApplication.breedManagerBean != null) {
            // With a farm present, the extras choose the mode: RecordBean_Look is read-only,
            // RecordBean_Look_Storage edits a passed-in record, and no extra starts a new one.
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            } else if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                // canClick is set only in the two editable modes, so in view mode it stays false.
                canClick = true;
                initLookStorageData();
            } else {
                canClick = true;
                initAddData();
            }
        } else if (getIntent().hasExtra("RecordBean_Look")) {
            initLookData();
        }
    }


    private void initViews() {
        // Must run before any scan result comes back, since getScanData uses scanCodeModel.
        scanCodeModel = new ScanCodeModellmp();
        tclCreateTime = findViewById(R.id.tcl_create_time);
        iv1 = findViewById(R.id.iv1);
        tv_addmaterial_commit = findViewById(R.id.tv_addmaterial_commit);
        tv_addmaterial_storage = findViewById(R.id.tv_addmaterial_storage);
        rl_addmedicine_grrq = findViewById(R.id.rl_addmedicine_grrq);
        rl_addMedicine_number = findViewById(R.id.rl_addMedicine_number);
        tv_addmedicine_num = findViewById(R.id.tv_addmedicine_num);
        tv_addmedicine_status = findViewById(R.id.tv_addmedicine_status);
        tv_addmedicine_farmname = findViewById(R.id.tv_addmedicine_farmname);
        tv_addmedicine_zj = findViewById(R.id.tv_addmedicine_zj);
        tv_addmedicine_grrq = findViewById(R.id.tv_addmedicine_grrq);
        et_addmedicine_mc = findViewById(R.id.et_addmedicine_mc);
        et_addmedicine_jxs = findViewById(R.id.et_addmedicine_jxs);
        et_addmedicine_sccj = findViewById(R.id.et_addmedicine_sccj);
        et_addmedicine_dj = findViewById(R.id.et_addmedicine_dj);
        et_addmedicine_quantity = findViewById(R.id.et_addmedicine_quantity);
        rv_addmedicine_cpzp = findViewById(R.id.rv_addmedicine_cpzp);


        // Each adapter wraps its ws_ list, and setText later adds photos to those same lists
        // before calling setNewData.
        cpzp_imgAdapter = new ImageAdapter(this, ws_cpzp);
        jxszp_imgAdapter = new ImageAdapter(this, ws_jxszp);
        jkxkzzp_imgAdapter = new ImageAdapter(this, ws_jkxkzzp);
        sccjzp_imgAdapter = new ImageAdapter(this, ws_sccjzp);
        phzp_imgAdapter = new ImageAdapter(this, ws_phzp);

        // CAMERA_cpzp is the request code for product photos and must match its case in
        // onActivityResult.
        initImgAdapter(rv_addmedicine_cpzp, cpzp_imgAdapter, BroadcastKey.CAMERA_cpzp);
        //单价
        et_addmedicine_dj.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_addmedicine_dj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit recomputes the total from the current price and quantity fields, and a
                // blank price field is refilled with 0 while quantity has text.
                String s = editable.toString();
                if (s.length() > 0) {
                    // A lone "." cannot be parsed as a double, so it counts as a price of 0 until
                    // more digits arrive.
                    price = ".".equals(s) ? 0 : Double.parseDouble(s);
                    if (TextUtils.isEmpty(et_addmedicine_quantity.getText().toString().trim())) {
                        // This setText fires the quantity watcher first, which sets quantity to 0
                        // before the total below is computed.
                        et_addmedicine_quantity.setText(String.valueOf("0"));
                    }
                    // With a price of 2.5 and a quantity of 4, the product 10.0 is passed through
                    // TvUtil.getDoubleValue and then shown as the total.
                    total_price = TvUtil.getDoubleValue(price * quantity);
                    tv_addmedicine_zj.setText(String.valueOf(total_price));
                } else {
                    // When the price is cleared while quantity has text, writing 0 fires this
                    // watcher again, which sets price to 0 and shows a total of 0. With both
                    // fields empty the old price value is left in place.
                    if (!TextUtils.isEmpty(et_addmedicine_quantity.getText().toString().trim())) {
                        et_addmedicine_dj.setText("0");
                    }
                }
            }
        });
        //选择数量
        et_addmedicine_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Mirrors the price watcher: each edit parses the quantity and recomputes the total, and
        // an empty price field is set to 0 first.
        et_addmedicine_quantity.addTextChangedListener(new TextWatcher() {

            @SuppressLint("NewApi")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (s.length() > 0) {
                    // The input type lets only digits through here, so the parse sees whole
                    // numbers such as "12" turning into 12.0.
                    quantity = Double.parseDouble(s);
                    if (TextUtils.isEmpty(et_addmedicine_dj.getText().toString().trim())) {
                        et_addmedicine_dj.setText("0");
                    }
                    total_price = TvUtil.getDoubleValue(price * quantity);
                    tv_addmedicine_zj.setText(String.valueOf(total_price));
                } else {
                    if (!TextUtils.isEmpty(et_addmedicine_dj.getText().toString().trim())) {
                        // Clearing the quantity while a price is present writes 0, which fires
                        // this watcher again and brings the total to 0.
                        et_addmedicine_quantity.setText("0");
                    }
                }
            }
        });
        // The date row and both buttons are handled in onClick. In view mode the buttons are
        // hidden but still wired.
        tv_addmaterial_commit.setOnClickListener(this);
        tv_addmaterial_storage.setOnClickListener(this);
        rl_addmedicine_grrq.setOnClickListener(this);
    }

    /**
     * 初始化图片选择adapter
     *
     * @param recyclerView recyclerView
     * @param imageAdapter adapter
     * @param reqCode      拍照请求码
     */
    private void initImgAdapter(RecyclerView recyclerView, ImageAdapter imageAdapter, int reqCode) {
        // Four photos per row; reqCode is the code that onActivityResult uses to choose which
        // adapter gets the new photo.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The view type is the PhotoItem type: 1 is a stored photo and 2 is the add tile.
            switch (adapter.getItemViewType(position)) {
                case 1:
                    //预览
                    List<PhotoItem> data = adapter.getData();
                    // Only photo URLs are collected, but the clicked adapter position is passed on
                    // as is; because the add tile is last, photo positions match their index in
                    // imgUrls.
                    List<String> imgUrls = new ArrayList<>();
                    for (PhotoItem w : data) {
                        if (w.getItemType() == 1)
                            imgUrls.add(w.getUrl());
                    }
                    new PhotosShowDialog(AddMedicineActivity.this, imgUrls, position).show();
                    break;
                case 2:
                    //添加
                    Intent intent = new Intent(AddMedicineActivity.this, CameraActivity.class);
                    // The camera result comes back in onActivityResult under this same reqCode.
                    startActivityForResult(intent, reqCode);
                    break;
                default:
                    break;
            }
        });
        //item长按监听
        imageAdapter.setOnItemLongClickListener(((adapter, view, position) -> {
            // Returning false in view mode leaves the long press unhandled, so photos cannot be
            // removed there.
            if (getIntent().hasExtra("RecordBean_Look")) return false;
            if (adapter.getItemViewType(position) == 1) {
                // Removal waits for the Snackbar action, and long presses on the add tile do
                // nothing.
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", view1 -> adapter.remove(position))
                        .show();
            }
            // True consumes the long press once the delete prompt has been offered.
            return true;
        }));
    }


    /**
     * 初始化页面显示
     */
    @SuppressLint("SetTextI18n")
    private void initAddData() {
        // One add item is appended to all five adapters, and it ends each list because the lists
        // start empty here.
        PhotoItem w = new PhotoItem();
        w.setItemType(2);
        cpzp_imgAdapter.addData(w);
        jxszp_imgAdapter.addData(w);
        jkxkzzp_imgAdapter.addData(w);
        sccjzp_imgAdapter.addData(w);
        phzp_imgAdapter.addData(w);
        tv_addmedicine_status.setText("未提交");
        tv_addmedicine_farmname.setText(ImApplication.breedManagerBean.getFarmsName());
        // The purchase date is shown as text and also stored in milliseconds just below. Both are
        // updated again if the date picker in onClick is used.
        tv_addmedicine_grrq.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(),"yyyy年MM月dd日"));
        gr_data = System.currentTimeMillis();
        yx_data = System.currentTimeMillis();
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        // A new record starts at status 0, and the status label is set to not submitted above.
        status = 0;
    }

    /**
     * 初始化页面显示
     */
    private void initLookData() {
        // View mode shows the creation time, hides both save buttons and disables every input, so
        // the record can only be read.
        tclCreateTime.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.GONE);
        tv_addmaterial_commit.setVisibility(View.GONE);
        tv_addmaterial_storage.setVisibility(View.GONE);
        tv_addmedicine_grrq.setClickable(false);
        et_addmedicine_mc.setEnabled(false);
        et_addmedicine_jxs.setEnabled(false);
        et_addmedicine_sccj.setEnabled(false);
        et_addmedicine_dj.setEnabled(false);
        et_addmedicine_quantity.setEnabled(false);
        et_addmedicine_mc.setHint("");
        et_addmedicine_jxs.setHint("");
        et_addmedicine_sccj.setHint("");
        et_addmedicine_dj.setHint("");
        et_addmedicine_quantity.setHint("");
        // The record to show comes in as a Serializable extra; if it is missing, the form stays
        // blank.
        PurchasingBean bean = (PurchasingBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (bean != null) {
            setText(bean);
        }
    }

    /**
     * 初始化页面显示
     */
    private void initLookStorageData() {
        // Unlike view mode, the inputs stay enabled, and the bean also fills the state fields that
        // createMedicine sends back.
        PurchasingBean bean = (PurchasingBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (bean != null) {
            setText(bean);
            // These copies matter for saving: id and num make onClick choose updateByIdOrNumber,
            // and offLineState 1 sends the record on the offline-to-online path in createMedicine.
            gr_data = bean.getDate();
            Farm_id = bean.getFarm_id();
            Farm_name = bean.getFarm_name();
            Breed_second_type = bean.getBreed_second_type();
            status = bean.getStatus();
            id = bean.getId();
            num = bean.getNumber();
            price = bean.getPrice();
            quantity = bean.getQuantity();
            total_price = bean.getTotal_price();
            yx_data = bean.getEffective_date();
            offLineState = bean.getOffLineState();
        }
        // The add tile is appended after setText has filled the photos, so it stays last as the
        // insert at size minus one in onActivityResult expects.
        PhotoItem w = new PhotoItem();
        w.setItemType(2);
        cpzp_imgAdapter.addData(w);
        jxszp_imgAdapter.addData(w);
        jkxkzzp_imgAdapter.addData(w);
        sccjzp_imgAdapter.addData(w);
        phzp_imgAdapter.addData(w);

    }


    private void setText(PurchasingBean bean) {
        // The number row is hidden by default and only shown when the record already has a number.
        if (bean.getNumber() != null && !TextUtils.isEmpty(bean.getNumber())) {
            rl_addMedicine_number.setVisibility(View.VISIBLE);
            tv_addmedicine_num.setText(TvUtil.getText(bean.getNumber()));
        }
        // The date fields are formatted from epoch milliseconds; the purchase date uses the same
        // pattern as initAddData.
        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(bean.getCreated_at()));
        tv_addmedicine_status.setText(MapConstants.getStatus(bean.getStatus()));
        tv_addmedicine_farmname.setText(TvUtil.getText(bean.getFarm_name()));
        tv_addmedicine_grrq.setText(DateUtil.getYYYY_MM_DD(bean.getDate(),"yyyy年MM月dd日"));
        et_addmedicine_mc.setText(TvUtil.getText(bean.getOther_name()));

        // These setText calls fire the watchers: setting the price while quantity is empty writes
        // 0 there, and setting the quantity afterwards recomputes the total shown, replacing the
        // stored total written just before.
        et_addmedicine_dj.setText(TvUtil.getText(String.valueOf(bean.getPrice())));
        tv_addmedicine_zj.setText(TvUtil.getText(String.valueOf(bean.getTotal_price())));
        et_addmedicine_quantity.setText(TvUtil.getText(String.valueOf(bean.getQuantity())));
        et_addmedicine_jxs.setText(TvUtil.getText(bean.getDealer_number()));
        et_addmedicine_sccj.setText(TvUtil.getText(bean.getManufacturer_number()));

        // Each non-empty URL list from the bean becomes photo items of type 1, appended to that
        // grid's backing list and then handed back to its adapter.
        if (bean.getProduct() != null && bean.getProduct().size() > 0) {
            for (String s : bean.getProduct()) {
                PhotoItem w = new PhotoItem();
                w.setUrl(s);
                w.setItemType(1);
                ws_cpzp.add(w);
            }
            cpzp_imgAdapter.setNewData(ws_cpzp);
        }
        if (bean.getDealer() != null && bean.getDealer().size() > 0) {
            for (String s : bean.getDealer()) {
                PhotoItem w = new PhotoItem();
                w.setUrl(s);
                w.setItemType(1);
                ws_jxszp.add(w);
            }
            jxszp_imgAdapter.setNewData(ws_jxszp);
        }
        if (bean.getApproval() != null && bean.getApproval().size() > 0) {
            for (String s : bean.getApproval()) {
                PhotoItem w = new PhotoItem();
                w.setUrl(s);
                w.setItemType(1);
                ws_jkxkzzp.add(w);
            }
            jkxkzzp_imgAdapter.setNewData(ws_jkxkzzp);
        }
        if (bean.getManufacturer() != null && bean.getManufacturer().size() > 0) {
            for (String s : bean.getManufacturer()) {
                PhotoItem w = new PhotoItem();
                w.setUrl(s);
                w.setItemType(1);
                ws_sccjzp.add(w);
            }
            sccjzp_imgAdapter.setNewData(ws_sccjzp);
        }
        if (bean.getBatch() != null && bean.getBatch().size() > 0) {
            for (String s : bean.getBatch()) {
                PhotoItem w = new PhotoItem();
                w.setUrl(s);
                w.setItemType(1);
                ws_phzp.add(w);
            }
            phzp_imgAdapter.setNewData(ws_phzp);
        }
    }


    /**
     * Returns the URLs of the photo items in grid order, leaving out the add tile; an adapter with
     * only the add tile gives an empty list.
     */
    private List<String> getImages(ImageAdapter imgAdapter) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < imgAdapter.getData().size(); i++) {
            PhotoItem w = imgAdapter.getData().get(i);
            if (w.getItemType() == 1) {
                images.add(w.getUrl());
            }
        }
        return images;
    }

    /**
     * toCommitStatus is "1" for submit and "" for save as draft, and apiMethod is the remote
     * method name. canClick blocks a second tap while a save is running, and every early return
     * sets it back to true.
     */
    private void createMedicine(String toCommitStatus, String apiMethod) {
        if (canClick) {
            canClick = false;
            String productName = et_addmedicine_mc.getText().toString().trim();
            String dealerNumber = et_addmedicine_jxs.getText().toString().trim();
            String manufacturerNumber = et_addmedicine_sccj.getText().toString().trim();
            // Only a submit is validated, so a draft can be saved with any fields blank.
            if (toCommitStatus.equals("1")) {
                // A price field of "." passes the empty check but counts as a price of 0, so it is
                // rejected here as well.
                if (TextUtils.isEmpty(et_addmedicine_dj.getText().toString().trim()) || price == 0) {
                    showToast("请正确输入单价");
                    canClick = true;
                    return;
                } else if (TextUtils.isEmpty(et_addmedicine_quantity.getText().toString().trim()) || quantity <= 0) {
                    showToast("请输入数量");
                    canClick = true;
                    return;
                } else if (TextUtils.isEmpty(productName)) {
                    showToast("请输入名称");
                    canClick = true;
                    return;
                }
            }

            // Type 2 is fixed for every record built here; the same field order is used for both
            // the offline and online paths.
            PurchasingBean storage = new PurchasingBean();
            storage.setType(2);
            // Passing id and num through is what makes an update reach the existing record,
            // whether locally or on the server.
            storage.setId(id);
            storage.setNumber(num);
            storage.setStatus(status);
            storage.setFarm_id(Farm_id);
            storage.setFarm_name(Farm_name);
            storage.setBreed_second_type(Breed_second_type);
            storage.setDate(gr_data);
            storage.setEffective_date(yx_data);
            storage.setOther_name(productName);//产品名称
            storage.setPrice(price);
            storage.setQuantity(quantity);
            storage.setTotal_price(total_price);
            storage.setDealer_number(dealerNumber);
            storage.setManufacturer_number(manufacturerNumber);
            // Each photo category is stored as its own URL list, taken from the grid in display
            // order.
            storage.setDealer(getImages(jxszp_imgAdapter));
            storage.setApproval(getImages(jkxkzzp_imgAdapter));
            storage.setManufacturer(getImages(sccjzp_imgAdapter));
            storage.setBatch(getImages(phzp_imgAdapter));
            storage.setProduct(getImages(cpzp_imgAdapter));

            // In offline mode nothing goes to the server; the record is kept in the LitePal table
            // and the screen closes.
            if (ImApplication.offlineMode) {//保存离线数据 添加或修改数据
                // The local row records whether the user chose submit or draft, so it can be
                // handled that way later.
                if (toCommitStatus.equals("1")) {
                    storage.setToCommitStatus(1);
                } else {
                    storage.setToCommitStatus(0);
                }
                // A non-zero id here is the row id of the local record opened for editing, so that
                // row is overwritten.
                if (storage.getId() != 0) {//该单据是之前保存的离线数据，点击更新暂存按钮后，更新原来的数据
                    storage.update(storage.getId());
                } else {//创建全新的单据，保存起来
                    // New local rows are marked with offLineState 1, which is how they are
                    // recognised later when opened online.
                    storage.setOffLineState(1);
                    storage.save();
                }
                showToast("离线模式下单据将暂存在本地");
                // The broadcast tells listeners to reload the medicine records so the new or
                // changed row appears.
                BroadcastManager.getInstance(this).sendBroadcast("RefreshMedicineRecord");
                finishActivity();
                return;
            } else {    //在线模式下 通过offLineState判断是否 从离线数据点进来的暂存单据
                // 如果是就要去获取去所以照片路径 判断是否要上传
                if (offLineState == 1){
                    // All five categories are gathered into one list, so the check below and the
                    // upload loop see every photo.
                    List<String> otherImages = new ArrayList<>();
                    otherImages.addAll(getImages(jxszp_imgAdapter));
                    otherImages.addAll(getImages(jkxkzzp_imgAdapter));
                    otherImages.addAll(getImages(sccjzp_imgAdapter));
                    otherImages.addAll(getImages(phzp_imgAdapter));
                    otherImages.addAll(getImages(cpzp_imgAdapter));
                    //判断离线数据单据添加时是否添加的有图片 且 是否从本地添加的图片
                    if (otherImages.size() > 0 && otherImages.get(0).split("\\/").length >= 2 && otherImages.get(0).split("\\/")[1].equals("storage")) {
                        // Only the first path is tested. For example, "/storage/emulated/0/a.jpg"
                        // split on "/" gives "", "storage", "emulated", "0", "a.jpg", so item 1 is
                        // "storage" and every path is uploaded.
                        for (int i = 0; i < otherImages.size(); i++) {
                            // Each upload is started with the total count. The pending request is
                            // kept in pendingBean, pendingToStatus and pendingApiMethod below so
                            // that toNext can send it once the uploads report back.
                            uploadFile(otherImages.get(i), otherImages.size(), this);
                        }
                        // No request is sent here and canClick stays false; the submit started
                        // from toNext resets it when its callbacks run.
                        pendingBean = storage;
                        pendingToStatus = toCommitStatus;
                        pendingApiMethod = apiMethod;
                    } else {
                        //离线数据转成提交数据
                        removeId = storage.getId();
                        // The server has no copy of a record made offline, so it is always
                        // created, and the local id kept in removeId lets submit delete the local
                        // row.
                        apiMethod = "app.farmrecords.farmrecordspurchase.createOne";
                        // The progress indicator shown here is hidden in both submit callbacks.
                        showWaitProgress("");
                        submit(GsonUtil.removeProperty(GsonUtil.obj2Json(storage), "toCommitStatus","offLineState","baseObjId","city_id","created_at",
                                "delete_flag","province_id","region_id","street_id","updated_at","village_id","product_name"), toCommitStatus, apiMethod);
                    }
                }else {
                    // The usual online path: the properties named here are removed from the JSON
                    // before it is sent, using the mode and method chosen in onClick.
                    showWaitProgress("");
                    submit(GsonUtil.removeProperty(GsonUtil.obj2Json(storage), "toCommitStatus","offLineState","baseObjId",
                            "city_id","created_at","delete_flag","province_id","region_id","street_id","updated_at",
                            "village_id","product_name"), toCommitStatus, apiMethod);
                }

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scan branches below run before the resultCode check, so their results are handled
        // whatever resultCode came back.
        super.onActivityResult(requestCode, resultCode, data);
        //读取相册 二维码
        if (requestCode == 126 && data != null) {
            // The result carries an image URI; a code is decoded from that image and, if it passes
            // the check, is looked up.
            Uri uri = data.getData();
            ContentResolver cr = getContentResolver();
            try {
                // The bitmap is only loaded here and recycled afterwards; decoding works from the
                // image path. Any exception while loading is printed and ignored.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                CodeUtils.analyzeBitmap(getImagePath(uri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        // A usable code is longer than 24 characters and its first 24 are all
                        // digits; for a 30-character result that starts with 24 digits, only those
                        // 24 are looked up.
                        if (result == null || !(result.length() > 24)) {
                            showToast("请选择相符的二维码或条码");
                        } else {
                            // With matches(), the pattern accepts the 24-character prefix only
                            // when every character is a digit.
                            Pattern pattern = Pattern.compile("[0-9]*");
                            Matcher isNum = pattern.matcher(result.substring(0, 24));
                            if (!isNum.matches()) {
                                showToast("请选择相符的二维码或条码");
                            } else {
                                //前24位为数字才可查询否则提示请选择相符的二维码或条码
                                getScanData(result.substring(0, 24));
                            }
                        }
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        showToast("解析二维码失败");
                    }
                });
                if (bitmap != null) {
                    bitmap.recycle();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //扫描返回
        if (requestCode == 125 && data != null) {
            // The scanner returns its outcome in the extras; a missing bundle ends the whole
            // method, so the camera cases below are skipped too.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Success results go through the same check as image decoding: more than 24
            // characters, with a 24-digit prefix.
            if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                String res = bundle.getString("result_string");
                Log.i("扫描", res);
                // The length check comes first, because substring(0, 24) would throw on a string
                // shorter than 24 characters.
                if (res == null || !(res.length() > 24)) {
                    showToast("请扫描相符的二维码或条码");
                } else {
                    Pattern pattern = Pattern.compile("[0-9]*");
                    Matcher isNum = pattern.matcher(res.substring(0, 24));
                    if (!isNum.matches()) {
                        showToast("请扫描相符的二维码或条码");
                    } else {
                        //前24位为数字才可查询否则提示请扫描相符的二维码或条码
                        getScanData(res.substring(0, 24));
                    }
                }


            } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                showToast("解析二维码失败");
            }
        }

        if (resultCode != RESULT_OK) return; // RESULT_OK = -1
        switch (requestCode) {
            // Each camera case reads the isSuccess flag and the returned path. The new photo is
            // inserted at size minus one, so [photo, add] becomes [photo, new, add].
            case BroadcastKey.CAMERA_cpzp:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem w1 = new PhotoItem();
                    w1.setUrl(data.getStringExtra("result"));
                    w1.setItemType(1);
                    //数据集合的最后端是“添加按钮”，但是显示的时候按视觉习惯，“添加按钮”是一个添加的末端，所以插入到“添加按钮”之前
                    cpzp_imgAdapter.addData(cpzp_imgAdapter.getData().size() - 1, w1);
                }
                break;
            case BroadcastKey.CAMERA_jxszp:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem w1 = new PhotoItem();
                    w1.setUrl(data.getStringExtra("result"));
                    w1.setItemType(1);
                    //数据集合的最后端是“添加按钮”，但是显示的时候按视觉习惯，“添加按钮”是一个添加的末端，所以插入到“添加按钮”之前
                    jxszp_imgAdapter.addData(jxszp_imgAdapter.getData().size() - 1, w1);
                }
                break;
            case BroadcastKey.CAMERA_jkxkzzp:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem w1 = new PhotoItem();
                    w1.setUrl(data.getStringExtra("result"));
                    w1.setItemType(1);
                    //数据集合的最后端是“添加按钮”，但是显示的时候按视觉习惯，“添加按钮”是一个添加的末端，所以插入到“添加按钮”之前
                    jkxkzzp_imgAdapter.addData(jkxkzzp_imgAdapter.getData().size() - 1, w1);
                }
                break;
            case BroadcastKey.CAMERA_sccjzp:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem w1 = new PhotoItem();
                    w1.setUrl(data.getStringExtra("result"));
                    w1.setItemType(1);
                    //数据集合的最后端是“添加按钮”，但是显示的时候按视觉习惯，“添加按钮”是一个添加的末端，所以插入到“添加按钮”之前
                    sccjzp_imgAdapter.addData(sccjzp_imgAdapter.getData().size() - 1, w1);
                }
                break;
            case BroadcastKey.CAMERA_phzp:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem w1 = new PhotoItem();
                    w1.setUrl(data.getStringExtra("result"));
                    w1.setItemType(1);
                    //数据集合的最后端是“添加按钮”，但是显示的时候按视觉习惯，“添加按钮”是一个添加的末端，所以插入到“添加按钮”之前
                    phzp_imgAdapter.addData(phzp_imgAdapter.getData().size() - 1, w1);
                }
                break;
            default:
                break;
        }

    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addmedicine_grrq:// 购入时间
                // The picker writes the chosen date into the text view itself; the callback only
                // keeps the milliseconds for saving.
                DateUtil.datePickerShow(this, 1, tv_addmedicine_grrq, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long currentDateMillis) {
                        gr_data = currentDateMillis;
                    }
                });
                break;
            case R.id.tv_addmaterial_commit:// 提交
                // A record with neither a number nor an id is created; otherwise it is updated by
                // id or number, which is the case after a first draft save sets id.
                if (TextUtils.isEmpty(num) && id == 0) {
                    createMedicine("1", "app.farmrecords.farmrecordspurchase.createOne");
                } else {
                    createMedicine("1", "app.farmrecords.farmrecordspurchase.updateByIdOrNumber");
                }
                break;
            case R.id.tv_addmaterial_storage:// 暂存
                if (TextUtils.isEmpty(num) && id == 0) {
                    // Same choice for a draft, which sends an empty status so that submit keeps
                    // the screen open.
                    createMedicine("", "app.farmrecords.farmrecordspurchase.createOne");
                } else {
                    createMedicine("", "app.farmrecords.farmrecordspurchase.updateByIdOrNumber");
                }
                break;
        }
    }

    /**
     * 扫描二维码获取详细信息进行填充
     *
     * @param scanCode 二维码
     */
    public void getScanData(String scanCode) {
        // The server response's data node is mapped to ScanCodeResultBean, and only the product
        // name and manufacturer fields are filled, each only when the result has a value for it.
        scanCodeModel.scanCode(scanCode, response -> {
            JsonElement data = GsonUtil.parseJsonGetNode(response, "data");
            Log.i("扫描result", response);
            if (data != null) {
                ScanCodeResultBean scanCodeResultBean = GsonUtil.json2Obj(data.toString(), ScanCodeResultBean.class);
                if (!TextUtils.isEmpty(scanCodeResultBean.getCpname())) {
                    et_addmedicine_mc.setText(scanCodeResultBean.getCpname());// 产品名称
                }

                if (!TextUtils.isEmpty(scanCodeResultBean.getQyname())) {
                    et_addmedicine_sccj.setText(scanCodeResultBean.getQyname());// 生产厂商
                }
            } else {
                // A response without a data node is taken as a code that does not match, and the
                // form is left unchanged.
                showToast("请扫描相符的二维码或条码");
            }
        }, postError -> {
            //异常
            showToast("" + postError);
        });
    }

    /**
     * An empty toStatus means a draft save. The screen stays open and the server receiptId becomes
     * the id, so the next tap updates the same record instead of creating another. A submit closes
     * the screen. On any failure canClick is reset so the user can retry.
     */
    private void submit(String json, String toStatus, String apiMethod) {
        // Both callbacks hide the progress indicator that the caller showed, before anything else
        // runs.
        purchasingCenterModel.createOrUpdateMaterial(json, toStatus, apiMethod, new SuccessListener() {
            @Override
            public void onSuccess(String res) {
                hideWaitProgress();
                // The refresh broadcast is sent for drafts and submits alike, so listeners reload
                // either way.
                BroadcastManager.getInstance(AddMedicineActivity.this).sendBroadcast("RefreshMedicineRecord");
                if (TextUtils.isEmpty(toStatus)) {
                    // A null response leaves id as it was, so the next tap may create the record
                    // again.
                    if (res != null && (id == 0 || removeId != 0)) {
                        // The id is taken on the first successful draft save of a new record, and
                        // in place of the local id of a record saved offline.
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(res, "receiptId").toString());
                    }
                    // After a draft save the local copy is deleted and offLineState is cleared, so
                    // later taps use the normal online path against the server id.
                    if (removeId != 0) {    // 删除掉当前数据已提交的 离线数据
                        DataSupport.delete(PurchasingBean.class, removeId);
                        removeId = 0;
                        offLineState = 0;
                    }
                    showToast("暂存成功");
                    canClick = true;
                } else {
                    // The local copy is deleted before closing, so the record does not remain in
                    // the offline store after it has been submitted.
                    if (removeId != 0) {    // 删除掉当前数据已提交的 离线数据
                        DataSupport.delete(PurchasingBean.class, removeId);
                    }
                    showToast("提交成功");
                    finishActivity();
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                // Both failures show the error and reset canClick, and id and removeId are left as
                // they were, so a retry repeats the same request.
                hideWaitProgress();
                if (TextUtils.isEmpty(toStatus)) {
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
        // getNewImages also rewrites each photo item's URL in place, so the grids now hold the
        // uploaded addresses rather than the local paths.
        pendingBean.setDealer(getNewImages(jxszp_imgAdapter));
        pendingBean.setApproval(getNewImages(jkxkzzp_imgAdapter));
        pendingBean.setManufacturer(getNewImages(sccjzp_imgAdapter));
        pendingBean.setBatch(getNewImages(phzp_imgAdapter));
        pendingBean.setProduct(getNewImages(cpzp_imgAdapter));
        // The local row id is kept so that submit deletes it after the server accepts the record.
        removeId = pendingBean.getId();
        // Forced to createOne because the server has never seen this offline record, whatever
        // method onClick chose.
        pendingApiMethod = "app.farmrecords.farmrecordspurchase.createOne";
        // Sent with the status saved in createMedicine, so a draft or submit choice made before
        // the upload is still applied.
        submit(GsonUtil.removeProperty(GsonUtil.obj2Json(pendingBean), "toCommitStatus","offLineState","baseObjId",
                "city_id","created_at","delete_flag","province_id","region_id","street_id","updated_at",
                "village_id","effective_date"), pendingToStatus, pendingApiMethod);
    }

    /**
     * Builds each address from the upload helper's base URL and the object key it derives from the
     * local path, in grid order with the add tile left out.
     */
    private List<String> getNewImages(ImageAdapter imgAdapter) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < imgAdapter.getData().size(); i++) {
            PhotoItem w = imgAdapter.getData().get(i);
            if (w.getItemType() == 1) {
                String url = w.getUrl();
                // The photo keeps the uploaded address, so a later save sends it.
                w.setUrl(AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(url));
                images.add(w.getUrl());
            }
        }
        return images;
    }
}
