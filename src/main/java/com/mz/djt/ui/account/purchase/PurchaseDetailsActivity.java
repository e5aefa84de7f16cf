/*
 * Builds a screen for creating or viewing a drug purchase entry, with header fields (supplier,
 * number, operator, entry type, date, the three price fields and a signature) and one row per drug
 * in linDrugInfo. init picks the mode from the intent extras: a blank new entry, an existing
 * DruStorePurchase whose paid amount can be changed, or a record looked up by number from a
 * DrugStockDetailBean. In new mode, rows come from scans: onActivityResult receives the decoded
 * text, parseZsmInfo looks it up and checks it, and addViewItem inflates an editable row. The row
 * views are the only store of line data: setAllPrice and addDetails read quantity, price and the
 * other fields back out of every child. commitData then sends the header together with those
 * details.
 */
package com.mz.djt.ui.account.purchase;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DruGroup;
import com.mz.djt.bean.DruStorePurchase;
import com.mz.djt.bean.DruStorePurchaseBean;
import com.mz.djt.bean.DruStorePurchaseDetails;
import com.mz.djt.bean.DrugStockDetailBean;
import com.mz.djt.bean.DrugStoreRecordBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.ZsmBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.AreaSelectModelImp;
import com.mz.djt.model.SaleModel;
import com.mz.djt.model.SaleModelImpl;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.dcfk.SignatureActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.ScanMenuView;
import com.squareup.picasso.Picasso;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Views are bound by ButterKnife in initView, so no bound field may be touched before that call.
 */
public class PurchaseDetailsActivity extends BaseActivity {

    @BindView(R.id.gonghuo)
    TextColLayout gonghuo;
    @BindView(R.id.number)
    TextColLayout number;
    @BindView(R.id.operator)
    TextColLayout operator;
    @BindView(R.id.input_type)
    TextColForSelectLayout inputType;
    @BindView(R.id.input_date)
    TextColForSelectLayout inputDate;
    @BindView(R.id.all_price)
    TextColLayout allPrice;
    @BindView(R.id.over_price)
    TextColLayout overPrice;
    @BindView(R.id.no_price)
    TextColLayout noPrice;
    @BindView(R.id.iv_supervision_signature)
    ImageView ivSupervisionSignature;
    @BindView(R.id.tv_addhandle_commit)
    TextView tvAddhandleCommit;
    @BindView(R.id.lin_drug_info)
    LinearLayout linDrugInfo;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.scene)
    ImageView scene;

    /**
     * Released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * Filled only when the queryDruGroup call in init succeeds; the entry-type picker in
     * onViewClicked builds its options from this list.
     */
    private List<DruGroup> druGroups;
    /**
     * Compared against RoleEnum codes to hide price fields, the unit price column and the modify
     * button for some roles.
     */
    private int role;
    private SaleModel saleModel;
    /**
     * Header of the purchase. In new mode it starts empty and is filled by the type picker, the
     * date picker, the signature result, checkData defaults and commitData. In the two view modes
     * it comes from the intent or from the server.
     */
    private DruStorePurchase druStorePurchase;
    private List<String> zsmList;
    /**
     * Created only in the new-entry branch of init; commitData wraps the header and the row
     * details in it before sending.
     */
    private DruStorePurchaseBean druStorePurchaseBean;
    private DrugStockDetailBean drugStockDetailBean;
    private List<DrugStoreRecordBean> drugStoreRecordBeans = new ArrayList<>();

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_purchase_details;
    }

    @Override
    public void initView() {
        // Requires the approleCode preference to hold an integer string; Integer.valueOf throws
        // NumberFormatException otherwise.
        role =Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        saleModel = new SaleModelImpl();
        // Must run before init, which reads and writes the bound views.
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("采购入库");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> {
            finishActivity();
        });
        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.saoma);
        // The scan menu is the source of rows in new mode; setFalse replaces this listener with
        // null and hides the button in both view modes.
        setRightButton(view -> {
            ScanMenuView scanMenuView = new ScanMenuView(this);
            scanMenuView.setPopupMenu(view);
        });
        init();
    }

    /**
     * Sets defaults, starts the entry-type query and chooses the screen mode from the intent
     * extras. It also wires the paid-amount watcher that keeps the unpaid field in step.
     */
    private void init() {
        // These three roles do not see the total, paid or unpaid amounts in any mode.
        if (role == RoleEnum.OPERATOR_PEOPLE.getRoleCode() || role == RoleEnum.GOV_DRUG_CITY.getRoleCode()
                || role == RoleEnum.GOV_DRUG_COUNTY.getRoleCode()) {
            allPrice.setVisibility(View.GONE);
            overPrice.setVisibility(View.GONE);
            noPrice.setVisibility(View.GONE);
        }
        // Defaults for a new entry; in the view modes setMainData overwrites them with the stored
        // values.
        inputType.setValue("采购入库");
        inputDate.setValue(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()));
        if (ImApplication.getLoginInfo() != null)
            operator.setValue(ImApplication.getLoginInfo().getRealName());
        // Asynchronous; druGroups stays null until this succeeds. A failure only shows the error
        // text.
        saleModel.queryDruGroup(new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("PurchaseLog", "result = " + result);
                druGroups = GsonUtil.parseList(result, DruGroup.class);
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                Log.i("PurchaseLog", "error = " + error);
                showToast(error);
            }
        });
        // Each branch tests both extras. If both extras are present, no branch matches, so
        // druStorePurchase and druStorePurchaseBean stay null.
        if (!getIntent().hasExtra("druStorePurchase") && !getIntent().hasExtra("drugStockDetailBean")) {
            druStorePurchaseBean = new DruStorePurchaseBean();
            druStorePurchase = new DruStorePurchase();
        } else if (getIntent().hasExtra("druStorePurchase") && !getIntent().hasExtra("drugStockDetailBean")) {
            druStorePurchase = (DruStorePurchase) getIntent().getSerializableExtra("druStorePurchase");
            setRightData();
            if (role == RoleEnum.OPERATOR_PEOPLE.getRoleCode() || role == RoleEnum.GOV_DRUG_CITY.getRoleCode()
                    || role == RoleEnum.GOV_DRUG_COUNTY.getRoleCode()) {
                allPrice.setVisibility(View.GONE);
                overPrice.setVisibility(View.GONE);
                noPrice.setVisibility(View.GONE);
                tvAddhandleCommit.setVisibility(View.GONE);
            }
            tvAddhandleCommit.setText("修改");
            setChildTitle("采购详情");
            setFalse();
            searchContainer.setVisibility(View.GONE);
        } else if (!getIntent().hasExtra("druStorePurchase") && getIntent().hasExtra("drugStockDetailBean")) {
            drugStockDetailBean = (DrugStockDetailBean) getIntent().getSerializableExtra("drugStockDetailBean");
            setLeftData(drugStockDetailBean.getNumber());
            tvAddhandleCommit.setVisibility(View.GONE);
            searchContainer.setVisibility(View.GONE);
            setFalse();
        }
        // Keeps unpaid = total − paid while the paid field is edited; an empty value or a lone "."
        // counts as 0. Example: total "120.0" and paid "50" give unpaid "70.0".
        overPrice.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().trim().equals("") && !editable.toString().trim().equals(".")) {
                    noPrice.setValue(Float.valueOf(allPrice.getValue()) - Float.valueOf(editable.toString()) + "");
                } else if (editable.toString().trim().equals("") || editable.toString().trim().equals(".")) {
                    noPrice.setValue(Float.valueOf(allPrice.getValue()) - Float.valueOf("0.0") + "");
                }
            }
        });
    }

    /**
     * Loads the rows first and then the header from one queryDrugDetail response. The response
     * holds a druStorePurchaseDetailsList node and a druStorePurchase node, and setMainData fills
     * the header fields from the second.
     */
    private void setLeftData(String number) {
        saleModel.queryDrugDetail(number, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("PurchaseLog", "result = " + result);
                List<DruStorePurchaseDetails> druDetails = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "druStorePurchaseDetailsList").toString(), DruStorePurchaseDetails.class);
                for (DruStorePurchaseDetails druStorePurchaseDetails : druDetails) {
                    addShowViewItem(druStorePurchaseDetails);
                }
                druStorePurchase = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(result, "druStorePurchase").toString(), DruStorePurchase.class);
                setMainData();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * Copies every header value into its field and loads the signature URL with Picasso. The total
     * is set before the paid amount, so the paid-amount watcher computes from the new total; the
     * stored unpaid value is then written over that result.
     */
    private void setMainData() {
        number.setValue(druStorePurchase.getNumber());
        operator.setValue(druStorePurchase.getUserName());
        gonghuo.setValue(druStorePurchase.getSupplier());
        inputType.setValue(druStorePurchase.getTypeName());
        inputDate.setValue(DateUtil.getYYYY_MM_DD(druStorePurchase.getDate()));
        allPrice.setValue(druStorePurchase.getTotalPrice() + "");
        overPrice.setValue(druStorePurchase.getAccountPrice() + "");
        noPrice.setValue(druStorePurchase.getNoAccountPrice() + "");
        Picasso.with(this).load(druStorePurchase.getSign()).fit().into(ivSupervisionSignature);
    }

    /**
     * The header comes synchronously from the intent object, while the rows are fetched by number.
     * A failure here is only logged, so the screen then shows a header with no rows.
     */
    private void setRightData() {
        setMainData();
        saleModel.queryDrugDetail(druStorePurchase.getNumber(), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("PurchaseLog", "result = " + result);
                List<DruStorePurchaseDetails> druDetails = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "druStorePurchaseDetailsList").toString(), DruStorePurchaseDetails.class);
                for (DruStorePurchaseDetails druStorePurchaseDetails : druDetails) {
                    addShowViewItem(druStorePurchaseDetails);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                Log.i("PurchaseLog", "error = " + error);
            }
        });
    }

    /**
     * Adds an editable row for a scanned drug, prefilled from the lookup result and the recorded
     * buying price. Quantity and price watchers rerun setAllPrice, and a long press removes the
     * row.
     */
    private void addViewItem(ZsmBean zsmBean, float price, String zsm) {
        // With a non-null root, View.inflate attaches the item to that throwaway LinearLayout and
        // returns the wrapper. Each child of linDrugInfo is therefore a wrapper, and the id
        // lookups below still reach the item's fields.
        View view = View.inflate(this, R.layout.item_buy_drug_info, new LinearLayout(this));
        // Removes the row from the list and recomputes the totals. Returning false leaves the long
        // press unconsumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TextColLayout name = v.findViewById(R.id.medicine_name);
                for (DrugStoreRecordBean drugStoreRecordBean : drugStoreRecordBeans) {
                    if (drugStoreRecordBean.equals(name.getValue().trim())) {
                        drugStoreRecordBeans.remove(drugStoreRecordBean);
                    }
                }
                linDrugInfo.removeView(view);
                setAllPrice();
                return false;
            }
        });
        TextColLayout cpgg = view.findViewById(R.id.cpgg);
        TextColLayout name = view.findViewById(R.id.medicine_name);
        TextColLayout zxtmdw = view.findViewById(R.id.zxtmdw);
        TextColLayout access_no = view.findViewById(R.id.access_no);
        TextColLayout zsm1 = view.findViewById(R.id.zsm);
        TextColLayout scrq = view.findViewById(R.id.scrq);
        TextColLayout medicine_batch = view.findViewById(R.id.medicine_batch);
        TextColLayout produce_factory = view.findViewById(R.id.produce_factory);
        TextColLayout zxbzdw = view.findViewById(R.id.zxbzdw);
        TextColLayout bztmbl = view.findViewById(R.id.bztmbl);
        TextColLayout medicine_term = view.findViewById(R.id.medicine_term);
        TextColLayout medicine_quantity = view.findViewById(R.id.medicine_quantity);
        TextColLayout unitPrice = view.findViewById(R.id.medicine_unit_price);
        // Only this one role hides the unit price on editable rows, while addShowViewItem hides it
        // for three roles.
        if (role == RoleEnum.OPERATOR_PEOPLE.getRoleCode()) {
            unitPrice.setVisibility(View.GONE);
        }
        // Registered before the row's values are filled in below.
        medicine_quantity.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Totals are recomputed only when both quantity and price have content. A blank or
                // single-space quantity is rewritten to "0" instead, so setAllPrice never sees an
                // empty quantity from this path.
                if (TextUtils.isEmpty(unitPrice.getValue()) || s.toString().equals("") || s.toString().equals(" ")) {
                    if (s.toString().equals("") || s.toString().equals(" ")) {
                        medicine_quantity.setValue("0");
                    }
                } else {
                    setAllPrice();
                }
            }
        });
        unitPrice.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the quantity watcher; a blank or single-space price becomes "0.0".
                if (TextUtils.isEmpty(medicine_quantity.getValue()) || s.toString().equals("") || s.toString().equals(" ")) {
                    if (s.toString().equals("") || s.toString().equals(" ")) {
                        unitPrice.setValue("0.0");
                    }
                } else {
                    setAllPrice();
                }
            }
        });
        name.setValue(zsmBean.getCpname());
        access_no.setValue(zsmBean.getPzwh());
        medicine_batch.setValue(zsmBean.getPh());
        produce_factory.setValue(zsmBean.getQyname());
        zxbzdw.setValue(zsmBean.getMinpackunit());
        zxtmdw.setValue(zsmBean.getMintagunit());
        bztmbl.setValue(zsmBean.getTagratio());
        // The lookup gives dates as dash-separated strings, which parseDate turns into
        // milliseconds and DateUtil turns back into display text.
        medicine_term.setValue(DateUtil.getYYYY_MM_DD(parseDate(zsmBean.getSxrq())));
        scrq.setValue(DateUtil.getYYYY_MM_DD(parseDate(zsmBean.getScrq())));
        unitPrice.setValue(price + "");
        zsm1.setValue(zsm);
        cpgg.setValue(zsmBean.getSpecification());
        // Index 0 puts the newest scan at the top, so addDetails lists rows newest first.
        linDrugInfo.addView(view, 0);
    }

    /**
     * Adds a read-only row for a stored detail. Every field is disabled and there are no watchers
     * or long press. The row is appended, so the server's order is kept, and the zsm field is left
     * unset.
     */
    private void addShowViewItem(DruStorePurchaseDetails druStorePurchaseDetails) {
        View view = View.inflate(this, R.layout.item_buy_drug_info, new LinearLayout(this));
        TextColLayout name = view.findViewById(R.id.medicine_name);
        TextColLayout access_no = view.findViewById(R.id.access_no);
        TextColLayout zsm1 = view.findViewById(R.id.zsm);
        TextColLayout scrq = view.findViewById(R.id.scrq);
        TextColLayout medicine_batch = view.findViewById(R.id.medicine_batch);
        TextColLayout produce_factory = view.findViewById(R.id.produce_factory);
        TextColLayout zxbzdw = view.findViewById(R.id.zxbzdw);
        TextColLayout zxtmdw = view.findViewById(R.id.zxtmdw);
        TextColLayout bztmbl = view.findViewById(R.id.bztmbl);
        TextColLayout medicine_term = view.findViewById(R.id.medicine_term);
        TextColLayout medicine_quantity = view.findViewById(R.id.medicine_quantity);
        TextColLayout unitPrice = view.findViewById(R.id.medicine_unit_price);
        TextColLayout cpgg = view.findViewById(R.id.cpgg);
        if (role == RoleEnum.OPERATOR_PEOPLE.getRoleCode() || role == RoleEnum.GOV_DRUG_CITY.getRoleCode()
                || role == RoleEnum.GOV_DRUG_COUNTY.getRoleCode()) {
            unitPrice.setVisibility(View.GONE);
        }
        name.setEnable(false);
        access_no.setEnable(false);
        medicine_batch.setEnable(false);
        produce_factory.setEnable(false);
        zxbzdw.setEnable(false);
        zxtmdw.setEnable(false);
        bztmbl.setEnable(false);
        medicine_term.setEnable(false);
        scrq.setEnable(false);
        unitPrice.setEnable(false);
        medicine_quantity.setEnable(false);
        cpgg.setEnable(false);
        // The cpgg field carries the detail's unit, matching addDetails, which writes cpgg back
        // with setUnit.
        cpgg.setValue(druStorePurchaseDetails.getUnit());
        name.setValue(druStorePurchaseDetails.getDrugsName());
        access_no.setValue(druStorePurchaseDetails.getApprovalNumber());
        medicine_batch.setValue(druStorePurchaseDetails.getDrugsBatchNumber());
        produce_factory.setValue(druStorePurchaseDetails.getProducer());
        zxbzdw.setValue(druStorePurchaseDetails.getMinimumPackingUnit());
        zxtmdw.setValue(druStorePurchaseDetails.getMinimumCodeUnit());
        bztmbl.setValue(druStorePurchaseDetails.getCodePackingRatio());
        // The invalid date goes to the medicine_term field and the validity date to scrq, the same
        // pairing that addDetails reads back.
        medicine_term.setValue(DateUtil.getYYYY_MM_DD(druStorePurchaseDetails.getInvalidDate()));
        scrq.setValue(DateUtil.getYYYY_MM_DD(druStorePurchaseDetails.getValidityDate()));
        unitPrice.setValue(druStorePurchaseDetails.getPrice() + "");
        medicine_quantity.setValue(druStorePurchaseDetails.getQuantity() + "");
        linDrugInfo.addView(view);
    }

    /**
     * Sums quantity × unit price over every row in linDrugInfo, treating a lone "." as price 0. It
     * then sets unpaid = total − paid, with a blank or "." paid amount counting as 0. Example:
     * rows 2 × 3.5 and 1 × 10 give total 17.0, and with paid 5 the unpaid amount is 12.0.
     */
    private void setAllPrice() {
        List<Float> list = new ArrayList<>();
        float all = 0;
        for (int i = 0; i < linDrugInfo.getChildCount(); i++) {
            View itemAt = linDrugInfo.getChildAt(i);
            TextColLayout medicine_quantity = itemAt.findViewById(R.id.medicine_quantity);
            TextColLayout unitPrice = itemAt.findViewById(R.id.medicine_unit_price);
            // Float.parseFloat throws on an empty or non-numeric quantity or price; the row
            // watchers rewrite blank values to zero before this runs.
            float pirce = Float.parseFloat(medicine_quantity.getValue()) * (unitPrice.getValue().equals(".") ? 0 : Float.parseFloat(unitPrice.getValue()));
            all += pirce;
        }
        allPrice.setValue(String.valueOf(all));
        if (overPrice.getValue().equals("") || overPrice.getValue().equals(" ") || overPrice.getValue().equals(".")) {
            noPrice.setValue(Float.valueOf(allPrice.getValue()) - Float.valueOf("0") + "");
        } else {
            noPrice.setValue(Float.valueOf(allPrice.getValue()) - Float.valueOf(overPrice.getValue()) + "");
        }
    }

    /**
     * Unbinding after super releases the ButterKnife bindings once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Each request code is handled in its own block: 126
     * for a picked image, 125 for the camera scanner, 333 for the entry-type picker and 127 for
     * the signature screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 126) {
            if (data != null) {
                Uri mSelectedImageUri = data.getData();
                ContentResolver cr = this.getContentResolver();
                try {
                    // The MediaStore bitmap is recycled once analyzeBitmap has been called; the
                    // scan itself works from the image path.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, mSelectedImageUri);
                    CodeUtils.analyzeBitmap(getImagePath(mSelectedImageUri), new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            Log.i("getZsm", "result = " + result.split("，").length);
                            // Only decoded text longer than 25 characters is accepted;
                            // parseZsmInfo then uses its first 24 characters.
                            if (result == null || result.length() <= 25) {
                                showToast("请选择相符的二维码或条码");
                            } else {
                                parseZsmInfo(result);
                            }
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            showToast("解析二维码失败");
                        }
                    });
                    if (bitmap != null)
                        bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Request 125 carries the scanner result in its extras: on success the decoded text is in
        // result_string.
        if (requestCode == 125) {  //自带相机扫描
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    if (result == null || result.length() <= 25) {
                        showToast("请选择相符的二维码或条码");
                    } else {
                        parseZsmInfo(result);
                    }
                } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                    showToast("解析二维码失败");
                }
            }
        }
        // The options were built from DruGroup codes in onViewClicked, so the type string is
        // parsed back into the int type.
        if (requestCode == 333) {
            if (data != null) {
                if (data.hasExtra("Q")) {
                    OptionItem item = (OptionItem) data.getSerializableExtra("Q");
                    druStorePurchase.setType(Integer.valueOf(item.getType()));
                    druStorePurchase.setTypeName(item.getName());
                    inputType.setValue(item.getName());
                }
            }
        }
        // The signature screen returns a URL under result. It is stored as the sign, which
        // checkData requires, and shown with Picasso.
        if (requestCode == 127) {
            String url = data.getStringExtra("result");
            druStorePurchase.setSign(url);
            Picasso.with(this).load(url).fit().into(ivSupervisionSignature);
        }
    }

    /**
     * Keeps only the first three dash-separated parts before converting to milliseconds, so any
     * trailing part is dropped. A string with fewer than three parts throws
     * ArrayIndexOutOfBoundsException.
     */
    private long parseDate(String date) {
        String[] strings = date.split("-");
        String newDate = strings[0] + "-" + strings[1] + "-" + strings[2];
        return DateUtil.getTimeDayStamp(newDate);
    }

    /**
     * Turns scanned text into a row. The first 24 characters are looked up with getZsm, a relative
     * expiry is turned into a date, and unknown or expired drugs are rejected. queryOneDrugTrue
     * must then return a stored record, whose buying price prefills the new row.
     */
    private void parseZsmInfo(String text) {
        String temp = text.substring(0, 24);
        AreaSelectModelImp areaSelectModel = new AreaSelectModelImp();
        Log.i("PurchaseLog1", "zsm = " + temp);
        areaSelectModel.getZsm(temp, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("PurchaseLog1", "result = " + result);
                ZsmBean zsmBean = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(result, "data").toString(), ZsmBean.class);
                // An expiry written with 年 is a number of years added to the production year,
                // keeping the month and day. Example: "3年" with production year Y, month 06 and
                // day 15 gives year Y+3, month 06, day 15.
                if (zsmBean.getSxrq().contains("年")) {
                    int nian = Integer.valueOf(zsmBean.getSxrq().split("年")[0]);
                    String scrq = zsmBean.getScrq();
                    String[] strings = scrq.split("-");
                    int year = Integer.valueOf(strings[0]);
                    int nianyear = year + nian;
                    zsmBean.setSxrq(nianyear + "-" + strings[1] + "-" + strings[2]);
                } else if (zsmBean.getSxrq().contains("月")) {
                    int yue = Integer.valueOf(zsmBean.getSxrq().split("月")[0]);
                    String scrq = zsmBean.getScrq();
                    String[] strings = scrq.split("-");
                    int year = Integer.valueOf(strings[0]);
                    int month = Integer.valueOf(strings[1]);
                    int yueyear = yue / 12;
                    int yueyue = yue % 12;
                    int newyear = year + yueyear;
                    int newmonth = month + yueyue;
                    if (newmonth > 12) {
                        zsmBean.setSxrq(newyear + 1 + "-" + (newmonth - 12) + "-" + strings[2]);
                    } else {
                        zsmBean.setSxrq(newyear + "-" + newmonth + "-" + strings[2]);
                    }
                }
                if (zsmBean.getCpname() == null) {
                    showToast("无此药品");
                    return;
                }
                // The expiry date is compared with the current time in milliseconds; any date
                // already passed rejects the scan.
                if (parseDate(zsmBean.getSxrq()) < System.currentTimeMillis()) {
                    showToast("此药品已过期");
                    return;
                }
                if (zsmBean != null) {
                    // The first argument comes from getNewZsm, so it is null when pzwh has 9 or
                    // fewer characters.
                    saleModel.queryOneDrugTrue(getNewZsm(zsmBean.getPzwh(), zsmBean.getPh()),
                            zsmBean.getCpname(), ImApplication.getEnterpryInfo().getEnterpriseId(),
                            zsmBean.getQyname(), new SuccessListener() {
                                @Override
                                public void onSuccess(String result) {
                                    DrugStoreRecordBean bean = GsonUtil.json2Obj(result, DrugStoreRecordBean.class);
                                    if (bean != null) {
                                        // The supplier and row updates are posted to the UI
                                        // thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The supplier is filled from the first accepted
                                                // scan only; later scans leave a non-empty value
                                                // unchanged.
                                                if (TextUtils.isEmpty(gonghuo.getValue())) {
                                                    gonghuo.setValue(zsmBean.getQyname());
                                                }
                                                Log.i("PurchaseLog1", "date = " + zsmBean.getScrq() + zsmBean.getSxrq());
                                                // Rebuilds the current rows and rejects a scan whose
                                                // name, producer and batch all match an existing
                                                // row.
                                                List<DruStorePurchaseDetails> list = addDetails();
                                                for (DruStorePurchaseDetails details: list) {
                                                    if (details.getDrugsName().equals(zsmBean.getCpname()) &&
                                                            details.getProducer().equals(zsmBean.getQyname()) &&
                                                            details.getDrugsBatchNumber().equals(zsmBean.getPh())) {
                                                        showToast("添加药品重复");
                                                        return;
                                                    }
                                                }
                                                // The 24-character prefix is what appears in the
                                                // row's zsm field.
                                                addViewItem(zsmBean, bean.getBuyingPrice(), temp);
                                            }
                                        });
                                    } else {
                                        showToast("请先添加此药品的档案");
                                    }
                                }
                            }, new FailureListener() {
                                @Override
                                public void onError(String error) {
                                    showToast("请先添加此药品的档案");
                                }
                            });
                } else {
                    showToast("此药品未备案");
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                showToast("此药品未备案");
            }
        });
    }

    /**
     * Locks the header in both view modes: the type, date and supplier fields are disabled, their
     * click handlers and the signature handler are cleared, and the scan button is removed. The
     * paid-amount field is left editable, and updateData reads it.
     */
    private void setFalse() {
        inputType.setEnable(false);
        inputType.setOnClickListener(null);
        inputDate.setOnClickListener(null);
        inputDate.setEnable(false);
        gonghuo.setEnable(false);
        setRightButton(null);
        setRightButtonVisibility(View.GONE);
        ivSupervisionSignature.setOnClickListener(null);
    }

    /**
     * Handles the entry-type and date pickers, the signature screen and the commit button, all
     * routed by view id through ButterKnife.
     */
    @OnClick({R.id.iv_supervision_signature, R.id.tv_addhandle_commit, R.id.input_type, R.id.input_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_type:
                // Builds one option per DruGroup, using its code as the type and its name as the
                // label.
                List<OptionItem> list = new ArrayList<>();
                for (DruGroup druGroup : druGroups) {
                    OptionItem item = new OptionItem();
                    item.setType(druGroup.getCode());
                    item.setName(druGroup.getName());
                    list.add(item);
                }
                Intent intent = new Intent(this, AreaChooseActivity.class);
                intent.putExtra("BreedArea", (Serializable) list);
                intent.putExtra("title", "入库类别");
                startActivityForResult(intent, 333);
                break;
            case R.id.iv_supervision_signature:
                Intent intent2 = new Intent(this, SignatureActivity.class);
                this.startActivityForResult(intent2, 127);
                break;
            case R.id.input_date:
                initStartTimePicker();
                break;
            case R.id.tv_addhandle_commit:
                // The button text chooses the action: 修改, set only in the existing-purchase mode,
                // updates the paid amount; any other label validates and creates a new entry.
                if (tvAddhandleCommit.getText().toString().trim().equals("修改")) {
                    updateData();
                } else if (checkData()) {
                    commitData();
                }
                break;
        }
    }

    /**
     * Copies the supplier and the three amounts into the header, rebuilds the details from the
     * rows and sends the serialized bean. Float.valueOf throws on a paid field that is blank or
     * non-numeric. On success it returns RESULT_OK and closes; on failure the screen stays open
     * for a retry.
     */
    private void commitData() {
        druStorePurchase.setSupplier(gonghuo.getValue());
        druStorePurchase.setTotalPrice(Float.valueOf(allPrice.getValue()));
        druStorePurchase.setAccountPrice(Float.valueOf(overPrice.getValue()));
        druStorePurchase.setNoAccountPrice(Float.valueOf(noPrice.getValue()));
        druStorePurchaseBean.setDruStorePurchase(druStorePurchase);
        druStorePurchaseBean.setDruStorePurchaseDetails(addDetails());
        showWaitProgress("");
        saleModel.addDrugBuy(GsonUtil.obj2Json(druStorePurchaseBean),
                new SuccessListener() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("PurchaseLog", "result = " + result);
                        hideWaitProgress();
                        showToast("添加成功");
                        setResult(RESULT_OK);
                        finishActivity();
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String error) {
                        hideWaitProgress();
                        Log.i("PurchaseLog", "error = " + error);
                        showToast("添加失败，请稍后重试");
                    }
                });
    }

    /**
     * Checks in order that there is at least one row, a total other than empty or "0" and a
     * signature. Only after all three pass does it default a zero type to 1001 with the label 采购入库
     * and a zero date to now, writing both into druStorePurchase.
     */
    private boolean checkData() {
        if (addDetails().size() == 0) {
            showToast("请添加药品信息");
            return false;
        }
        if (TextUtils.isEmpty(allPrice.getValue()) || allPrice.getValue().equals("0")) {
            showToast("请完善药品信息");
            return false;
        }
        if (druStorePurchase.getSign() == null) {
            showToast("请签名");
            return false;
        }
        if (druStorePurchase.getType() == 0) {
            druStorePurchase.setType(1001);
            druStorePurchase.setTypeName("采购入库");

        }
        if (druStorePurchase.getDate() == 0) {
            druStorePurchase.setDate(System.currentTimeMillis());
        }
        return true;
    }

    /**
     * Reads every row back into a DruStorePurchaseDetails, in display order. It is called by
     * checkData, commitData and the duplicate check in parseZsmInfo. Integer.parseInt makes a
     * decimal quantity such as "1.5" throw NumberFormatException.
     */
    private List<DruStorePurchaseDetails> addDetails() {
        List<DruStorePurchaseDetails> druStorePurchaseDetailsList = new ArrayList<>();
        for (int i = 0; i < linDrugInfo.getChildCount(); i++) {
            DruStorePurchaseDetails druStorePurchaseDetails = new DruStorePurchaseDetails();
            View itemAt = linDrugInfo.getChildAt(i);
            TextColLayout medicine_quantity = itemAt.findViewById(R.id.medicine_quantity);
            TextColLayout unitPrice = itemAt.findViewById(R.id.medicine_unit_price);
            TextColLayout medicine_name = itemAt.findViewById(R.id.medicine_name);
            TextColLayout access_no = itemAt.findViewById(R.id.access_no);
            TextColLayout medicine_batch = itemAt.findViewById(R.id.medicine_batch);
            TextColLayout produce_factory = itemAt.findViewById(R.id.produce_factory);
            TextColLayout zxbzdw = itemAt.findViewById(R.id.zxbzdw);
            TextColLayout zxtmdw = itemAt.findViewById(R.id.zxtmdw);
            TextColLayout bztmbl = itemAt.findViewById(R.id.bztmbl);
            TextColLayout medicine_term = itemAt.findViewById(R.id.medicine_term);
            TextColLayout zsm = itemAt.findViewById(R.id.zsm);
            TextColLayout scrq = itemAt.findViewById(R.id.scrq);
            TextColLayout cpgg = itemAt.findViewById(R.id.cpgg);
            druStorePurchaseDetails.setQuantity(Integer.parseInt(medicine_quantity.getValue()));
            druStorePurchaseDetails.setDrugsName(medicine_name.getValue());
            // A null result only shows a toast: the row is still added with a null traceability
            // code.
            if (getNewZsm(access_no.getValue(), medicine_batch.getValue()) == null) {
                showToast("此药品不合规");
            }
            druStorePurchaseDetails.setTraceabilityCode(getNewZsm(access_no.getValue(), medicine_batch.getValue()));
            druStorePurchaseDetails.setApprovalNumber(access_no.getValue());
            druStorePurchaseDetails.setDrugsBatchNumber(medicine_batch.getValue());
            druStorePurchaseDetails.setProducer(produce_factory.getValue());
            druStorePurchaseDetails.setMinimumPackingUnit(zxbzdw.getValue());
            druStorePurchaseDetails.setMinimumCodeUnit(zxtmdw.getValue());
            druStorePurchaseDetails.setCodePackingRatio(bztmbl.getValue());
            // A lone "." in the price field counts as 0.
            druStorePurchaseDetails.setPrice(unitPrice.getValue().equals(".") ? 0 : Float.valueOf(unitPrice.getValue()));
            druStorePurchaseDetails.setUnit(cpgg.getValue());
            // The scrq field goes into the validity date and medicine_term into the invalid date,
            // the reverse of how addShowViewItem fills them.
            druStorePurchaseDetails.setValidityDate(parseDate(scrq.getValue()));
            druStorePurchaseDetails.setInvalidDate(parseDate(medicine_term.getValue()));
            druStorePurchaseDetailsList.add(druStorePurchaseDetails);
        }
        return druStorePurchaseDetailsList;
    }

    /**
     * Joins the last 9 characters of the first argument with the second; the first argument must
     * be longer than 9 characters, or the result is null. Example: "ABCDEFGHIJKL" and "P01" give
     * "DEFGHIJKLP01".
     */
    private String getNewZsm(String adress, String pici) {
        int length = adress.length();
        if (adress.length() > 9) {
            return adress.substring(length - 9) + pici;
        }
        return null;
    }

    /**
     * Sends the record number with the paid and unpaid amounts. A null, blank, single-space or "."
     * paid value does nothing and shows no message. The unpaid value comes from the field that the
     * paid-amount watcher keeps current.
     */
    private void updateData() {
        if (overPrice.getValue() == null || overPrice.getValue().equals("") || overPrice.getValue().equals(" ") || overPrice.getValue().equals(".")) {

        } else {
            showWaitProgress("");
            saleModel.updateBuy(druStorePurchase.getNumber(), Float.valueOf(overPrice.getValue()), Float.valueOf(noPrice.getValue()),
                    new SuccessListener() {
                        @Override
                        public void onSuccess(String result) {
                            hideWaitProgress();
                            Log.i("PurchaseLog3", "result = " + result);
                            showToast("修改成功");
                            setResult(RESULT_OK);
                            finishActivity();
                        }
                    }, new FailureListener() {
                        @Override
                        public void onError(String error) {
                            hideWaitProgress();
                            showToast(error);
                        }
                    });
        }
    }

    /**
     * Shows a date-only picker, with year, month and day columns enabled and hour, minute and
     * second disabled. A selection stores the millis in druStorePurchase and shows the formatted
     * date in the field.
     */
    private void initStartTimePicker() {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                druStorePurchase.setDate(date.getTime());
                inputDate.setValue(DateUtil.getYYYY_MM_DD(date.getTime()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("确定")
                .setCancelText("取消")
                .setLabel("年", "月", "日", "月", "月", "月")
                .isDialog(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width and anchored to the bottom, so the dialog-mode picker sits like a bottom
            // sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvTime.show();
    }
}
