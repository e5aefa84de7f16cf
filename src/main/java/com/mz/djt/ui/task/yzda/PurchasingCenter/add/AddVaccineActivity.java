/*
 * Records one vaccine purchase for a farm. The form opens in one of three modes: a new entry
 * filled from ImApplication.breedManagerBean, a read-only view of a passed PurchasingBean, or a
 * stored draft that can still be edited. Two text watchers keep price, quantity and total_price in
 * step with the fields. A barcode from the live scanner (request 125) or from a picked image
 * (request 126) must start with 24 digits; those digits go to ScanCodeModel, and the reply fills
 * the product fields. The commit and draft buttons both run createVaccine, which checks fields
 * only on commit and builds a PurchasingBean. In offline mode it saves that bean locally with
 * LitePal; otherwise it posts it through submit, and the canClick flag blocks a second send while
 * one is in progress.
 */
package com.mz.djt.ui.task.yzda.PurchasingCenter.add;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.PurchasingBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.ScanCodeResultBean;
import com.mz.djt.bean.PhotoItem;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;

/**
 * Serves as its own click listener for the date row, the vaccine-type row and the two buttons. As
 * an UploadImg, its toNext callback submits pendingBean.
 */
public class AddVaccineActivity extends BaseActivity implements View.OnClickListener, UploadImg {

    /**
     * tclCreateTime is shown only in view mode; tv_addVaccine_name is the vaccine name field, read
     * back with getValue in createVaccine.
     */
    private TextColLayout tclCreateTime, tv_addVaccine_name;
    private TextView tv_addvaccine_num, tv_addvaccine_status, tv_addvaccine_farmname, tv_addvaccine_grrq, tv_addvaccine_mc, tv_addvaccine_zj, tv_addvaccine_commit, tv_addvaccine_storage;
    private EditText et_addvaccine_gmr, et_addvaccine_qtmc, et_addvaccine_gg, et_addvaccine_pzwh, et_addvaccine_dj, et_addvaccine_quantity, et_addvaccine_jxs, et_addvaccine_sccj, et_addvaccine_ph;
    private RelativeLayout rl_addvaccine_qtmc, rl_addvaccine_grrq, rl_addvaccine_mc, rl_addVaccine_number;
    private ImageView iv1, iv2;

    /**
     * Vaccine options for the manager's animal second type; the first entry is the default type
     * for a new record, and the whole list is handed to the chooser screen.
     */
    private List<OptionItem> vaccineTypes;

    /**
     * Zero means the record has no id yet; together with num it decides between the createOne and
     * updateByIdOrNumber calls, and a successful first draft save replaces it with the server's
     * receiptId.
     */
    private long id = 0;
    /**
     * gr_date is the purchase date in epoch millis; removeId is the local LitePal row to delete
     * after the server accepts the record, or 0 when there is none.
     */
    private long gr_date, Farm_id, removeId;
    private String Farm_name;
    /**
     * product_name is the numeric vaccine type code, where 999 opens the free-text other-name
     * field; offLineState 1 marks a record that was first saved on the device.
     */
    private int status, product_name, Breed_second_type, offLineState;
    /**
     * Cached numeric values of the price and quantity fields, kept current by the text watchers;
     * total_price is their product after TvUtil.getDoubleValue.
     */
    private double price, quantity, total_price;

    /**
     * Server record number; empty for a record that has never been sent.
     */
    private String num;

    /**
     * Double-submit guard: createVaccine runs only while this is true. It is set true only in add
     * and draft modes, so in view mode the buttons do nothing.
     */
    private boolean canClick;
    /**
     * The status string, API method and bean that toNext sends.
     */
    private String pendingToStatus;
    private String pendingApiMethod;
    private PurchasingBean pendingBean;
    private ScanCodeModel scanCodeModel;

    @Override
    public int getChildLayoutId() {
        return R.layout.view_addvaccine;
    }

    @Override
    public void initView() {
        // The left button closes the screen; the scan button is added only when not viewing a
        // finished record.
        setChildTitle("疫苗购置");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        if(!getIntent().hasExtra("RecordBean_Look")) {
            setRightButtonBackground(R.drawable.image_scan);
            setRightButtonVisibility(View.VISIBLE);
            setRightButton(new BaseRightClickListener() {
                @Override
                public void RightButtonClick(View view) {
                    // Opens the scan menu as a popup anchored to the pressed button.
                    ScanMenuView scanMenuView = new ScanMenuView(AddVaccineActivity.this);
                    scanMenuView.setPopupMenu(view);
                }
            });
        }

        // Models must exist before any scan lookup or submit can run.
        purchasingCenterModel = new PurchasingCenterModelImp();
        scanCodeModel = new ScanCodeModellmp();
        initViews();
        // With a known breed manager the intent extras choose the mode: RecordBean_Look is
        // read-only, RecordBean_Look_Storage edits a draft, and no extra starts a new record.
        // Without a manager only the read-only view is possible, and canClick stays false.
        if (ImApplication.breedManagerBean != null && ImApplication.breedManagerBean != null) {
            vaccineTypes = MapConstants.getAnimalVaccineList(ImApplication.breedManagerBean.getAnimalTwoType());
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            } else if (getIntent().hasExtra("RecordBean_Look_Storage")){
                canClick = true;
                initLookStorageData();
            }else {
                canClick = true;
                initAddData();
            }
        } else if (getIntent().hasExtra("RecordBean_Look")) {
            initLookData();
        }
    }

    /**
     * Binds all views and wires the click rows and buttons. The other-name row starts hidden and
     * appears only for type 999.
     */
    private void initViews() {
        tclCreateTime = findViewById(R.id.tcl_create_time);
        tv_addVaccine_name = findViewById(R.id.tv_addVaccine_name);
        tv_addvaccine_num = findViewById(R.id.tv_addvaccine_num);
        tv_addvaccine_status = findViewById(R.id.tv_addvaccine_status);
        tv_addvaccine_farmname = findViewById(R.id.tv_addvaccine_farmname);
        et_addvaccine_gmr = findViewById(R.id.et_addvaccine_gmr);
        tv_addvaccine_grrq = findViewById(R.id.tv_addvaccine_grrq);
        tv_addvaccine_mc = findViewById(R.id.tv_addvaccine_mc);
        et_addvaccine_qtmc = findViewById(R.id.et_addvaccine_qtmc);
        et_addvaccine_gg = findViewById(R.id.et_addvaccine_gg);
        et_addvaccine_pzwh = findViewById(R.id.et_addvaccine_pzwh);
        et_addvaccine_dj = findViewById(R.id.et_addvaccine_dj);
        et_addvaccine_quantity = findViewById(R.id.et_addvaccine_quantity);
        tv_addvaccine_zj = findViewById(R.id.tv_addvaccine_zj);
        et_addvaccine_jxs = findViewById(R.id.et_addvaccine_jxs);
        et_addvaccine_sccj = findViewById(R.id.et_addvaccine_sccj);
        et_addvaccine_ph = findViewById(R.id.et_addvaccine_ph);
        rl_addVaccine_number = findViewById(R.id.rl_addVaccine_number);
        rl_addvaccine_qtmc = findViewById(R.id.rl_addvaccine_qtmc);
        rl_addvaccine_grrq = findViewById(R.id.rl_addvaccine_grrq);
        rl_addvaccine_mc = findViewById(R.id.rl_addvaccine_mc);
        tv_addvaccine_commit = findViewById(R.id.tv_addvaccine_commit);
        tv_addvaccine_storage = findViewById(R.id.tv_addvaccine_storage);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);

        rl_addvaccine_grrq.setOnClickListener(this);
        rl_addvaccine_mc.setOnClickListener(this);
        tv_addvaccine_commit.setOnClickListener(this);
        tv_addvaccine_storage.setOnClickListener(this);

        rl_addvaccine_qtmc.setVisibility(View.GONE);

        // The price field accepts decimals, while the quantity field below accepts whole numbers
        // only.
        et_addvaccine_dj.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_addvaccine_dj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputText = editable.toString();
                if (inputText.length() > 0) {
                    // a lone "." is not a number yet
                    try {
                        price = Double.parseDouble(inputText);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (TextUtils.isEmpty(et_addvaccine_quantity.getText().toString().trim())) {
                        et_addvaccine_quantity.setText(String.valueOf("0"));
                    }
                    // Uses the cached quantity, not the field text, so the total always reflects
                    // the last value that was parsed.
                    total_price = TvUtil.getDoubleValue(price * quantity);
                    tv_addvaccine_zj.setText(String.valueOf(total_price));
                } else {
                    // Clearing the price while quantity has text writes "0" back. That re-enters
                    // this watcher with "0", sets price to 0 and zeroes the total, so the field
                    // never stays blank once quantity exists.
                    if (!TextUtils.isEmpty(et_addvaccine_quantity.getText().toString().trim())) {
                        et_addvaccine_dj.setText("0");
                    }
                }
            }
        });

        et_addvaccine_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_addvaccine_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputText = editable.toString();
                if (inputText.length() > 0) {
                    quantity = Double.parseDouble(inputText);
                    if (TextUtils.isEmpty(et_addvaccine_dj.getText().toString().trim())) {
                        // Writing "0" here fires the price watcher, which sets price to 0 before
                        // the total is computed on the next line.
                        et_addvaccine_dj.setText("0");
                    }
                    total_price = TvUtil.getDoubleValue(price * quantity);
                    tv_addvaccine_zj.setText(String.valueOf(total_price));
                } else {
                    if (!TextUtils.isEmpty(et_addvaccine_dj.getText().toString().trim())) {
                        // An emptied quantity becomes "0" whenever a price is present, which sets
                        // quantity to 0 through this same watcher.
                        et_addvaccine_quantity.setText("0");
                    }
                }
            }
        });
    }

    /**
     * Shows images in a 4-column grid. Item type 1 is a stored image and type 2 is the add tile.
     * Tapping an image opens a viewer, tapping the add tile starts CameraActivity for the given
     * requestCode, and a long press on an image asks before removing it.
     */
    private void initImgAdapter(RecyclerView recyclerView, ImageAdapter imageAdapter, final int requestCode) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1://点击图片
                        List<String> imgUrls = new ArrayList<>();
                        // Only type-1 items are collected, so the add tile never appears in the
                        // viewer's list.
                        for (PhotoItem item : (List<PhotoItem>) adapter.getData()) {
                            if (item.getItemType() == 1) {
                                imgUrls.add(item.getUrl());
                            }
                        }
                        new PhotosShowDialog(AddVaccineActivity.this, imgUrls, position).show();
                        break;
                    case 2://点击增加
                        Intent intent = new Intent(AddVaccineActivity.this, CameraActivity.class);
                        startActivityForResult(intent, requestCode);
                        break;
                }
            }
        });
        imageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // In view mode the long press is not consumed and nothing can be removed.
                if(getIntent().hasExtra("RecordBean_Look")){
                    return false;
                }else {
                    switch (adapter.getItemViewType(position)) {
                        case 1:
                            // The remove runs only after the user confirms in the Snackbar, using
                            // the position captured at long-press time.
                            Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    adapter.remove(position);
                                }
                            }).show();
                            break;
                    }
                    return true;
                }
            }
        });
    }

    /**
     * New-record defaults: farm and purchaser come from the breed manager, the type is the first
     * vaccine option, the date is now and the status is 0. If the option list is empty, the name
     * shows blank and product_name falls back to 1.
     */
    private void initAddData() {
        tv_addvaccine_farmname.setText(ImApplication.breedManagerBean.getFarmsName());
        et_addvaccine_gmr.setText(ImApplication.breedManagerBean.getLinkman());
        tv_addvaccine_mc.setText(vaccineTypes.size() > 0 ? vaccineTypes.get(0).getName() : "");
        // The display text and gr_date both take the current time, so the shown date matches the
        // stored millis.
        tv_addvaccine_grrq.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(),"yyyy年MM月dd日"));
        tv_addvaccine_status.setText("未提交");
        gr_date = System.currentTimeMillis();
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        // Option types are numeric strings and are parsed into the int code sent with the record.
        product_name = vaccineTypes.size() > 0 ? Integer.parseInt(vaccineTypes.get(0).getType()) : 1;
        status = 0;
    }

    /**
     * Read-only mode: it hides the images and both buttons, disables every editable field and
     * clears the hints, so empty values show as blank rather than prompts. canClick is never set
     * here, which keeps createVaccine inert.
     */
    private void initLookData() {
        tclCreateTime.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        tv_addvaccine_commit.setVisibility(View.GONE);
        tv_addvaccine_storage.setVisibility(View.GONE);
        rl_addvaccine_grrq.setClickable(false);
        rl_addvaccine_mc.setClickable(false);
        tv_addvaccine_commit.setClickable(false);
        tv_addvaccine_storage.setClickable(false);
        tv_addVaccine_name.setEnable(false);
        et_addvaccine_gmr.setEnabled(false);
        et_addvaccine_qtmc.setEnabled(false);
        et_addvaccine_gg.setEnabled(false);
        et_addvaccine_pzwh.setEnabled(false);
        et_addvaccine_dj.setEnabled(false);
        et_addvaccine_quantity.setEnabled(false);
        et_addvaccine_jxs.setEnabled(false);
        et_addvaccine_sccj.setEnabled(false);
        et_addvaccine_ph.setEnabled(false);
        et_addvaccine_gmr.setHint("");
        et_addvaccine_qtmc.setHint("");
        et_addvaccine_gg.setHint("");
        et_addvaccine_pzwh.setHint("");
        et_addvaccine_dj.setHint("");
        et_addvaccine_quantity.setHint("");
        et_addvaccine_jxs.setHint("");
        et_addvaccine_sccj.setHint("");
        et_addvaccine_ph.setHint("");
        // With no bean in the extra, the form stays in its locked, empty state.
        PurchasingBean recordBean = (PurchasingBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (recordBean != null) {
            setText(recordBean);
        }
    }

    /**
     * Draft mode fills the form and then copies the bean's identity and values into the fields
     * that createVaccine reads, so the next save updates this same record.
     */
    private void initLookStorageData() {
        PurchasingBean recordBean = (PurchasingBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (recordBean != null) {
            setText(recordBean);
            gr_date = recordBean.getDate();
            Farm_id = recordBean.getFarm_id();
            Farm_name = recordBean.getFarm_name();
            Breed_second_type = recordBean.getBreed_second_type();
            product_name = recordBean.getProduct_name();
            status = recordBean.getStatus();
            id = recordBean.getId();
            num = recordBean.getNumber();
            // setText has already run the watchers on these values. Assigning them again
            // afterwards makes the cached numbers match the stored bean exactly, including its
            // saved total.
            price = recordBean.getPrice();
            quantity = recordBean.getQuantity();
            total_price = recordBean.getTotal_price();
            // Keeping offLineState lets createVaccine know to delete the local copy once the
            // server accepts the record.
            offLineState = recordBean.getOffLineState();
        }
    }

    /**
     * Copies a bean into the form. The number row appears only when a number exists, and the
     * other-name row only for type 999.
     */
    private void setText(PurchasingBean recordBean) {
        if (recordBean.getNumber() != null && !TextUtils.isEmpty(recordBean.getNumber())) {
            rl_addVaccine_number.setVisibility(View.VISIBLE);
            tv_addvaccine_num.setText(TvUtil.getText(recordBean.getNumber()));
        }
        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(recordBean.getCreated_at()));
        tv_addVaccine_name.setValue(recordBean.getVaccineName());
        tv_addvaccine_status.setText(MapConstants.getStatus(recordBean.getStatus()));
        tv_addvaccine_farmname.setText(TvUtil.getText(recordBean.getFarm_name()));
        et_addvaccine_gmr.setText(TvUtil.getText(recordBean.getOperator()));
        tv_addvaccine_grrq.setText(DateUtil.getYYYY_MM_DD(recordBean.getDate(),"yyyy年MM月dd日"));
        tv_addvaccine_mc.setText(MapConstants.getAnimalVaccineValue(recordBean.getProduct_name()));
        if (recordBean.getProduct_name() == 999) {
            rl_addvaccine_qtmc.setVisibility(View.VISIBLE);
            et_addvaccine_qtmc.setText(recordBean.getOther_name());
        } else {
            rl_addvaccine_qtmc.setVisibility(View.GONE);
        }
        et_addvaccine_gg.setText(TvUtil.getText(recordBean.getStandard()));
        et_addvaccine_pzwh.setText(TvUtil.getText(recordBean.getApproval_number()));
        // Setting the price and quantity text fires their watchers, which recompute total_price
        // and rewrite the total view. A value such as "3.0" parses without error because
        // parseDouble accepts it.
        et_addvaccine_dj.setText(TvUtil.getText(String.valueOf(recordBean.getPrice())));
        et_addvaccine_quantity.setText(TvUtil.getText(String.valueOf(recordBean.getQuantity())));
        // The stored total is written last, so it replaces whatever the watchers displayed a
        // moment earlier.
        tv_addvaccine_zj.setText(TvUtil.getText(String.valueOf(recordBean.getTotal_price())));
        et_addvaccine_jxs.setText(TvUtil.getText(recordBean.getDealer_number()));
        et_addvaccine_sccj.setText(TvUtil.getText(recordBean.getManufacturer_number()));
        et_addvaccine_ph.setText(TvUtil.getText(recordBean.getBatch_number()));
    }

    /**
     * Returns the URLs of type-1 items in adapter order, skipping the add tile.
     */
    private List<String> getImages(ImageAdapter imageAdapter) {
        List<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem item = imageAdapter.getData().get(i);
            if (item.getItemType() == 1) {
                imgUrls.add(item.getUrl());
            }
        }
        return imgUrls;
    }

    /**
     * The status parameter "1" means commit and "" means save as draft; only commit checks the
     * fields. canClick is cleared first, so repeated taps are ignored, and every failed check sets
     * it true again before returning, so the user can retry after fixing the field named in the
     * message.
     */
    private void createVaccine(String status, String url) {
        if (canClick) {
            canClick = false;
            String vaccineName = tv_addVaccine_name.getValue().toString().trim();
            String qtName = et_addvaccine_qtmc.getText().toString().trim();
            String operator = et_addvaccine_gmr.getText().toString().trim();
            String standard = et_addvaccine_gg.getText().toString().trim();
            String dealer_number = et_addvaccine_jxs.getText().toString().trim();
            String approval_number = et_addvaccine_pzwh.getText().toString().trim();
            String manufacturer_number = et_addvaccine_sccj.getText().toString().trim();
            String batch_number = et_addvaccine_ph.getText().toString().trim();
            String standard_1 = et_addvaccine_gg.getText().toString().trim();

            String dealer_text = et_addvaccine_jxs.getText().toString().trim();

            // Checks run in order, and only the first missing field is reported: price, quantity,
            // other name (type 999 only), vaccine name, purchaser, manufacturer, batch,
            // specification, approval number and dealer.
            if (status.equals("1")) {

                if (TextUtils.isEmpty(et_addvaccine_dj.getText().toString().trim())) {//单价
                    showToast("请输入单价");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(et_addvaccine_quantity.getText().toString().trim())) {//数量
                    showToast("请输入数量");
                    canClick = true;
                    return;
                } else {
                    // Uses the cached quantity, so a typed "0" passes the empty check but stops
                    // here.
                    if (quantity <= 0) {
                        showToast("请输入数量");
                        canClick = true;
                        return;
                    }
                }
                if (product_name == 999 && TextUtils.isEmpty(qtName)){//其他名称
                    showToast("请输入其他类型");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(vaccineName)){//疫苗名称
                    showToast("请扫描或输入名称");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(operator)){//购买人
                    showToast("请输入购买人");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(manufacturer_number)){//生产厂家
                    showToast("请扫描或输入厂家");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(batch_number)){//批号
                    showToast("请扫描或输入批号");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(standard_1)){//规格
                    showToast("请扫描或输入规格");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(approval_number)){//批准文号
                    showToast("请扫描或输入批准文号");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(dealer_text)){//经销商
                    showToast("请输入经销商");
                    canClick = true;
                    return;
                }
            }
            // Every record built here has type 3. Money and quantity come from the cached watcher
            // values, not from re-reading the fields.
            PurchasingBean bean = new PurchasingBean();
            bean.setType(3);
            bean.setId(id);
            bean.setNumber(num);
            // Uses the record's own status field, not the parameter; the parameter only chooses
            // between commit and draft.
            bean.setStatus(this.status);
            bean.setFarm_id(Farm_id);
            bean.setFarm_name(Farm_name);
            bean.setBreed_second_type(Breed_second_type);
            bean.setDate(gr_date);
            bean.setVaccineName(vaccineName);
            bean.setProduct_name(product_name);
            bean.setOther_name(qtName);
            bean.setPrice(price);
            bean.setQuantity(quantity);
            bean.setTotal_price(total_price);
            bean.setOperator(operator);
            bean.setStandard(standard);
            bean.setDealer_number(dealer_number);
            bean.setApproval_number(approval_number);
            bean.setManufacturer_number(manufacturer_number);
            bean.setBatch_number(batch_number);

            // Offline, the bean is stored in LitePal: toCommitStatus records whether the user
            // committed (1) or saved a draft (0). A nonzero id updates that row; otherwise the
            // bean is inserted with offLineState 1. A refresh broadcast goes out and the screen
            // closes.
            if (ImApplication.offlineMode) {
                if (status.equals("1")) {
                    bean.setToCommitStatus(1);
                } else {
                    bean.setToCommitStatus(0);
                }
                if (bean.getId()!=0) {
                    bean.update(bean.getId());
                } else {
                    bean.setOffLineState(1);
                    bean.save();
                }
                showToast("离线模式下单据将暂存在本地");
                BroadcastManager.getInstance(this).sendBroadcast("RefreshVaccineRecord");
                finishActivity();
            } else {
                // A record saved offline keeps its local id here, so that local copy is deleted
                // once the server accepts the record.
                removeId = offLineState == 1 ? bean.getId() : 0;
                showWaitProgress("");
                // Drops local-only and server-managed properties from the JSON before posting. The
                // status and url arguments decide the endpoint and the result handling in submit.
                submit(GsonUtil.removeProperty(GsonUtil.obj2Json(bean), "toCommitStatus", "offLineState", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id"), status, url);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 126){
            if (data != null) {
                Uri imageUri = data.getData();
                ContentResolver cr = getContentResolver();
                Bitmap bitmap = null;
                try {
                    // The bitmap is loaded only to be recycled: decoding reads the image from its
                    // file path. Any failure while loading or decoding is only logged.
                    bitmap = MediaStore.Images.Media.getBitmap(cr, imageUri);
                    CodeUtils.analyzeBitmap(getImagePath(imageUri), new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            // A code must be longer than 24 characters and start with 24 digits.
                            // Example: a 30-digit code sends its first 24 digits to getScanData,
                            // while a code of exactly 24 characters is rejected.
                            if (result != null && result.length() > 24) {
                                // With matches(), the pattern must cover the whole 24-character
                                // prefix, so every character must be a digit.
                                Pattern pattern = Pattern.compile("[0-9]*");
                                Matcher m = pattern.matcher(result.substring(0, 24));
                                if (m.matches()) {
                                    getScanData(result.substring(0, 24));
                                } else {
                                    showToast("请选择相符的二维码或条码");
                                }
                            }else {
                                showToast("请选择相符的二维码或条码");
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
        }

        // 125 is the live scanner. result_type RESULT_SUCCESS carries the decoded text and
        // RESULT_FAILED means decoding failed.
        if (requestCode == 125) {
            if (data == null) {
                return;
            } else {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // Same 24-digit prefix rule as for picked images.
                    if (result != null && result.length() > 24) {
                        Pattern pattern = Pattern.compile("[0-9]*");
                        Matcher m = pattern.matcher(result.substring(0, 24));
                        if (m.matches()) {
                            getScanData(result.substring(0, 24));
                        } else {
                            showToast("请扫描相符的二维码或条码");
                        }
                    }else {
                        showToast("请扫描相符的二维码或条码");
                    }

                } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                    showToast("解析二维码失败");
                }
            }
        }

        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 995:
                // The chooser returns the picked OptionItem under "Q"; its numeric type string
                // becomes product_name, and type "999" shows the other-name field.
                OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
                tv_addvaccine_mc.setText(optionItem.getName());
                product_name = Integer.valueOf(optionItem.getType());
                if(optionItem.getType().equals("999")){
                    rl_addvaccine_qtmc.setVisibility(View.VISIBLE);
                }else {
                    rl_addvaccine_qtmc.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_addvaccine_grrq:
                DateUtil.datePickerShow(this, 1, tv_addvaccine_grrq, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long time) {
                        gr_date = time;
                    }
                });
                break;
            case R.id.rl_addvaccine_mc:
                Intent intent = new Intent(this, AreaChooseActivity.class);
                intent.putExtra("BreedArea", (Serializable) vaccineTypes);
                startActivityForResult(intent, 995);
                break;
            case R.id.tv_addvaccine_commit:
                // With no number and id 0 the record is new and goes to createOne; anything else
                // updates. Example: after a first draft save sets id from receiptId, a second save
                // calls updateByIdOrNumber.
                if (TextUtils.isEmpty(num) && id == 0) {
                    createVaccine("1", "app.farmrecords.farmrecordspurchase.createOne");
                } else {
                    createVaccine("1", "app.farmrecords.farmrecordspurchase.updateByIdOrNumber");
                }
                break;
            case R.id.tv_addvaccine_storage:
                if (TextUtils.isEmpty(num) && id == 0) {
                    createVaccine("", "app.farmrecords.farmrecordspurchase.createOne");
                } else {
                    createVaccine("", "app.farmrecords.farmrecordspurchase.updateByIdOrNumber");
                }
                break;
        }
    }

    /**
     * Looks up the 24-digit code. Only non-empty fields of the reply overwrite the form, so values
     * the user typed for missing fields are kept. A reply without a "data" node changes nothing
     * and shows no message.
     */
    public void getScanData(String productNumber) {
        scanCodeModel.scanCode(productNumber, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                JsonElement element = GsonUtil.parseJsonGetNode(response, "data");
                Log.i("扫描result",response);
                if (element != null) {
                    final ScanCodeResultBean scanCodeResultBean = GsonUtil.json2Obj(element.toString(), ScanCodeResultBean.class);
                    if (scanCodeResultBean != null) {
                        if (!TextUtils.isEmpty(scanCodeResultBean.getCpname())){
                            tv_addVaccine_name.setValue(scanCodeResultBean.getCpname());
                        }
                        if (!TextUtils.isEmpty(scanCodeResultBean.getSpecification())){
                            et_addvaccine_gg.setText(scanCodeResultBean.getSpecification());
                        }
                        if (!TextUtils.isEmpty(scanCodeResultBean.getPzwh())){
                            et_addvaccine_pzwh.setText(scanCodeResultBean.getPzwh());
                        }
                        if (!TextUtils.isEmpty(scanCodeResultBean.getQyname())){
                            et_addvaccine_sccj.setText(scanCodeResultBean.getQyname());
                        }
                        if (!TextUtils.isEmpty(scanCodeResultBean.getPh())){
                            et_addvaccine_ph.setText(scanCodeResultBean.getPh());
                        }
                    }else {
                        showToast("请扫描相符的二维码或条码");
                    }
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMessage) {
                // Lookup failures show the error text and also log it.
                showToast(errorMessage);
                Log.i("扫描error",errorMessage);
            }
        });
    }

    /**
     * Rebuilds each image URL as AliyunUploadFile.baseUrl plus "/" plus the object key taken from
     * the stored URL, in adapter order.
     */
    private List<String> getNewImages(ImageAdapter imageAdapter) {
        List<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem item = imageAdapter.getData().get(i);
            if (item.getItemType() == 1) {
                String imgUrl = item.getUrl();
                String objectKey = AliyunUploadFile.getObjectKey(imgUrl);
                String url = AliyunUploadFile.baseUrl + "/" + objectKey;
                imgUrls.add(url);
            }
        }
        return imgUrls;
    }

    private PurchasingCenterModel purchasingCenterModel;

    private void submit(String param, final String status, String url) {
        // Both outcomes hide the progress indicator. On success a refresh broadcast goes out; a
        // draft then keeps the screen open and re-enables the buttons, while a commit closes it.
        // On failure the buttons are re-enabled, so the user can try again.
        purchasingCenterModel.createOrUpdateMaterial(param, status, url, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hideWaitProgress();
                BroadcastManager.getInstance(AddVaccineActivity.this).sendBroadcast("RefreshVaccineRecord");
                if (TextUtils.isEmpty(status)) {//暂存
                    if (response != null && id == 0) {
                        // Only the first successful draft of a new record takes the server's
                        // receiptId, so later draft saves update that record rather than creating
                        // another.
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(response, "receiptId").toString());
                    }
                    if (removeId != 0) {
                        // The local offline copy is deleted only after the server has accepted the
                        // record, so a failed send leaves it on the device.
                        DataSupport.delete(PurchasingBean.class, removeId);
                    }
                    showToast("暂存成功");
                    canClick = true;
                } else {
                    if (removeId != 0) {
                        DataSupport.delete(PurchasingBean.class, removeId);
                    }
                    showToast("提交成功");
                    finishActivity();
                }

            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMessage) {
                hideWaitProgress();
                if (TextUtils.isEmpty(status)) {
                    showToast("暂存失败：" + errorMessage);
                    canClick = true;
                } else {
                    showToast("提交失败：" + errorMessage);
                    canClick = true;
                }
            }
        });
    }

    /**
     * UploadImg callback. Sends pendingBean through the create call with the status in
     * pendingToStatus, and deletes the local copy with pendingBean's id on success.
     */
    @Override
    public void toNext() {
        // The local row with pendingBean's id becomes removeId, so submit deletes it on success.
        removeId = pendingBean.getId();
        pendingApiMethod ="app.farmrecords.farmrecordspurchase.createOne";
        // Strips the same properties as createVaccine except offLineState, which stays, and also
        // removes effective_date.
        submit(GsonUtil.removeProperty(GsonUtil.obj2Json(pendingBean),new String[]{"toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id","effective_date"}), pendingToStatus, pendingApiMethod);
    }
}
