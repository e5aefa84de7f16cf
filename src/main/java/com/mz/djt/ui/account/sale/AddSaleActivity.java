/*
 * Runs one screen that creates, shows or amends a drug sale record, choosing its mode in init from
 * the launching intent's extras. The four modes are an overdue item, a new sale, an existing sale
 * object, or a stock entry that only carries a sale number. Drug rows are held by YpInfoAdapter
 * and reach it from scan results (parseYpInfo, then getZsm, then queryOnePrice), from the search
 * screen, or from the server when a saved sale is loaded. The adapter calls back into refushPrice,
 * and a watcher on the payment field keeps total, payment and remaining consistent. druStoreSale
 * and druStoreSaleBean are the shared state that the pickers, the signature result, checkData and
 * commitData fill before the bean is posted as JSON.
 */
package com.mz.djt.ui.account.sale;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.mz.djt.bean.ChoiceListBean;
import com.mz.djt.bean.DruGroup;
import com.mz.djt.bean.DruStoreSale;
import com.mz.djt.bean.DruStoreSaleBean;
import com.mz.djt.bean.DruStoreSaleDetails;
import com.mz.djt.bean.DrugStockDetailBean;
import com.mz.djt.bean.OverdueBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.ZsmBean;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.contract.IRefushPrice;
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
 * Implements IRefushPrice so the row adapter can ask for a recount of the total whenever a row
 * changes.
 */
public class AddSaleActivity extends BaseActivity implements IRefushPrice {

    @BindView(R.id.tv_addhandle_commit)
    TextView tvAddhandleCommit;

    /**
     * Released in onDestroy; it is set by the bind call that must run before any bound view is
     * touched.
     */
    private Unbinder unbinder;

    private SaleModel saleModel;

    private AreaSelectModelImp areaSelectModelImp;

    private DruStoreSale druStoreSale;
    private DruStoreSaleBean druStoreSaleBean;
    private DruStoreSaleDetails druStoreSaleDetails;
    private DrugStockDetailBean drugStockDetailBean;
    private OverdueBean overdueBean;

    /**
     * Stays null until queryDruSaleGroup succeeds; the sale type click refuses to open the chooser
     * while it is null.
     */
    private List<DruGroup> druGroups;

    @BindView(R.id.mobile_phone)
    TextColLayout mobilePhone;
    @BindView(R.id.people_name)
    TextColLayout peopleName;
    @BindView(R.id.pay_price)
    TextColLayout payPrice;
    @BindView(R.id.sale_date)
    TextColForSelectLayout saleDate;
    @BindView(R.id.surplus_price)
    TextColLayout surplusPrice;
    @BindView(R.id.tcl_all_price)
    TextColLayout tclAllPrice;
    @BindView(R.id.sale_type)
    TextColForSelectLayout saleType;

    @BindView(R.id.iv_supervision_signature)
    ImageView ivSupervisionSignature;
    @BindView(R.id.division_text)
    TextView divisionText;

    @BindView(R.id.rv_sale_drug)
    RecyclerView rvSaleDrug;

    @BindView(R.id.add_yp)
    TextView addYp;
    @BindView(R.id.producer)
    TextColLayout producer;
    @BindView(R.id.number)
    TextColLayout number;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.scene)
    ImageView scene;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_btn)
    Button searchBtn;

    private YpInfoAdapter ypInfoAdapter;
    private List<String> zsmList;

    private float allPriceNum = 0;

    @Override
    public void initView() {
        // Binding comes first because init and every later step reads the bound views.
        unbinder = ButterKnife.bind(this);
        saleModel = new SaleModelImpl();
        areaSelectModelImp = new AreaSelectModelImp();
        setChildTitle("添加销售");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        zsmList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSaleDrug.setLayoutManager(linearLayoutManager);
        // The method reference gives the adapter a path back to refushPrice, so edits inside a row
        // update the price fields here.
        ypInfoAdapter = new YpInfoAdapter(this, this::refushPrice);
        rvSaleDrug.setAdapter(ypInfoAdapter);

        // Runs only after the views are bound and both models exist, since init uses all of them.
        init();
    }

    private void init() {
        // The stored role code is a string and must parse as an integer, or Integer.valueOf throws
        // before the screen is set up.
        int roleCode = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));

        // The field shows today, but druStoreSale's date stays 0 until the picker sets it;
        // checkData then fills in the current time.
        saleDate.setValue(DateUtil.getYYYY_MM_DD(System.currentTimeMillis()));
        producer.setValue(ImApplication.getLoginInfo().getRealName());
        // The group request is asynchronous and its result is only used when the sale type chooser
        // is opened.
        saleModel.queryDruSaleGroup(
                new SuccessListener() {
                    @Override
                    public void onSuccess(String result) { // 查询出售的分组
                        Log.i("devtag", "result = " + result);
                        druGroups = GsonUtil.parseList(result, DruGroup.class);
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }
                }
        );
        // The overdue extra is checked first, so it decides the mode whatever other extras are
        // present.
        if (getIntent().hasExtra("overdueBean")) { // 过期处理
            druStoreSale = new DruStoreSale();
            druStoreSaleBean = new DruStoreSaleBean();
            ivSupervisionSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddSaleActivity.this, SignatureActivity.class);
                    // Request code 127 comes back through onActivityResult carrying the signature
                    // path in the "result" extra.
                    startActivityForResult(intent, 127);
                }
            });

            overdueBean = (OverdueBean) getIntent().getSerializableExtra("overdueBean");
            saleType.setValue("过期出库");
            saleType.setEnable(false);
            // Clearing these listeners replaces the click binding on these views, so taps no
            // longer reach onViewClicked; the type, scan and search paths are shut in this mode.
            saleType.setOnClickListener(null);
            // The type code and type name are set as a pair here, just as the chooser result does
            // for request 333.
            druStoreSale.setType(7001);
            scene.setOnClickListener(null);
            searchBtn.setOnClickListener(null);
            druStoreSale.setTypeName("过期出库");
            peopleName.setValue("过期处理");
            // The overdue item's traceability code and the enterprise id select one stock record,
            // and success turns it into a single row.
            saleModel.queryOnePrice(overdueBean.getTraceabilityCode(), ImApplication.getEnterpryInfo().getEnterpriseId(), new SuccessListener() {
                @Override
                public void onSuccess(String result) { // 查询某种药品的基本信息
                    Log.i("devtag", "result = " + result);
                    ChoiceListBean choiceListBean = GsonUtil.json2Obj(result, ChoiceListBean.class);
                    DruStoreSaleDetails druStoreSaleDetails = new DruStoreSaleDetails();
                    druStoreSaleDetails.setDrugsName(choiceListBean.getDrugsName());
                    druStoreSaleDetails.setDrugsBatchNumber(choiceListBean.getDrugsBatchNumber());
                    druStoreSaleDetails.setMinimumPackingUnit(choiceListBean.getMinimumPackingUnit());
                    druStoreSaleDetails.setMinimumCodeUnit(choiceListBean.getMinimumCodeUnit());
                    druStoreSaleDetails.setCodePackingRatio(choiceListBean.getCodePackingRatio());
                    druStoreSaleDetails.setPrice(choiceListBean.getPrice());
                    druStoreSaleDetails.setUnit(choiceListBean.getUnit());
                    druStoreSaleDetails.setValidityDate(choiceListBean.getValidityDate());
                    druStoreSaleDetails.setInvalidDate(choiceListBean.getInvalidDate());
                    // isOverdue sits on the bean, not on the row, so whichever row was added last
                    // decides it; a negative invalidDate gives 1 and any other value gives 0.
                    if (choiceListBean.getInvalidDate() < 0) {
                        druStoreSaleBean.setIsOverdue(1);
                    } else {
                        druStoreSaleBean.setIsOverdue(0);
                    }
                    druStoreSaleDetails.setApprovalNumber(choiceListBean.getApprovalNumber());
                    druStoreSaleDetails.setProducer(choiceListBean.getProducer());
                    druStoreSaleDetails.setTraceabilityCode(choiceListBean.getTraceabilityCode());
                    ypInfoAdapter.addData(druStoreSaleDetails);
                }
            }, new FailureListener() {
                @Override
                public void onError(String errorMsg) {
                    // On failure the error is only logged and the list stays empty.
                    Log.i("devtag", "error = " + errorMsg);
                }
            });
        } else if (!getIntent().hasExtra("druStoreSale") && !getIntent().hasExtra("drugStockDetailBean")) {
            // A new sale has neither extra. Fresh objects are created so that pickers, the
            // signature and commitData have something to write into.
            druStoreSale = new DruStoreSale();
            druStoreSaleBean = new DruStoreSaleBean();
            druStoreSaleDetails = new DruStoreSaleDetails();

            druStoreSale.setTypeName("销售出库");
            druStoreSale.setType(7006);
            ivSupervisionSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddSaleActivity.this, SignatureActivity.class);
                    startActivityForResult(intent, 127);
                }
            });
        } else if (getIntent().hasExtra("druStoreSale") && !getIntent().hasExtra("drugStockDetailBean")) { // 修改
            // Edit mode takes the sale object from the intent and fills the header from it before
            // its rows are fetched.
            druStoreSale = (DruStoreSale) getIntent().getSerializableExtra("druStoreSale");
            setData();
            // For the two government drug roles the money fields and the commit button are hidden,
            // which leaves the screen read-only.
            if (roleCode == RoleEnum.GOV_DRUG_CITY.getRoleCode() || roleCode == RoleEnum.GOV_DRUG_COUNTY.getRoleCode()) {
                tclAllPrice.setVisibility(View.GONE);
                payPrice.setVisibility(View.GONE);
                surplusPrice.setVisibility(View.GONE);
                tvAddhandleCommit.setVisibility(View.GONE);
            }
            // onViewClicked compares the button text against this exact string to route the tap to
            // updateData instead of checkData and commitData.
            tvAddhandleCommit.setText("修改");
            setChildTitle("销售详情");
            // setFalse leaves the payment field editable, so in this mode only the payment and the
            // remaining amount can still change.
            setFalse();
            searchContainer.setVisibility(View.GONE);
        } else if (!getIntent().hasExtra("druStoreSale") && getIntent().hasExtra("drugStockDetailBean")) {
            // Only the sale number is known here; header and rows both come from the server
            // through setLeftData, and the commit button is hidden.
            drugStockDetailBean = (DrugStockDetailBean) getIntent().getSerializableExtra("drugStockDetailBean");
            setLeftData(drugStockDetailBean.getNumber());
            tvAddhandleCommit.setVisibility(View.GONE);
            searchContainer.setVisibility(View.GONE);

            if (roleCode == RoleEnum.GOV_DRUG_CITY.getRoleCode() || roleCode == RoleEnum.GOV_DRUG_COUNTY.getRoleCode()) {
                tclAllPrice.setVisibility(View.GONE);
                payPrice.setVisibility(View.GONE);
                surplusPrice.setVisibility(View.GONE);
            }
            setFalse();
        }

        // The watcher keeps the remaining amount equal to the shown total minus the payment on
        // every edit of the payment field.
        payPrice.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank field, or a single space, is reset to "0.0". That reset fires this
                // watcher again with a numeric value.
                // A total or payment that is not a number counts as 0. Example: total 20.0 and paid 15 give remaining 5.0.
                if (!s.toString().equals("") && !s.toString().equals(" ")) {
                    surplusPrice.setValue((parsePrice(tclAllPrice.getValue()) - parsePrice(s.toString())) + "");
                } else if (s.toString().equals("") || s.toString().equals(" ")) {
                    payPrice.setValue("0.0");
                    surplusPrice.setValue((parsePrice(tclAllPrice.getValue()) - Float.valueOf("0")) + "");
                }
            }
        });
    }

    /**
     * A single response carries both the rows node and the sale node. The rows replace the adapter
     * contents first, then druStoreSale is replaced, and only then is setRightData called, because
     * it reads druStoreSale.
     */
    private void setLeftData(String saleNumber) {
        saleModel.querySaleDetail(saleNumber, new SuccessListener() {
            @Override
            public void onSuccess(String result) { // 查询销售的单据信息
                Log.i("devtag", "result = " + result);
                // Each node is turned back into a string and parsed separately into its bean type.
                List<DruStoreSaleDetails> druStoreSaleDetails = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "druStoreSaleDetails").toString(), DruStoreSaleDetails.class);
                ypInfoAdapter.setNewData(druStoreSaleDetails);
                druStoreSale = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(result, "druStoreSale").toString(), DruStoreSale.class);

                setRightData();
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                // On failure nothing is filled and a toast shows the error.
                showToast(errorMsg);
            }
        });
    }

    /**
     * Copies every header field of druStoreSale into the views and locks the type and date fields,
     * so druStoreSale must be set before this runs.
     */
    private void setRightData() {
        // The stored signature path or URL is loaded into the image view and scaled with fit() to
        // its size.
        Picasso.with(this)
                .load(druStoreSale.getSign())
                .fit()
                .into(ivSupervisionSignature);
        number.setValue(druStoreSale.getNumber());
        mobilePhone.setValue(druStoreSale.getContactInformation());
        peopleName.setValue(druStoreSale.getCustomerName());
        saleType.setValue(druStoreSale.getTypeName());
        saleType.setEnable(false);

        // Numbers are shown through string concatenation, so a total of 12.5 appears as "12.5" and
        // a whole value as "12.0".
        tclAllPrice.setValue(druStoreSale.getTotal() + "");

        payPrice.setValue(druStoreSale.getPayment() + "");
        surplusPrice.setValue(druStoreSale.getSurplus() + "");

        producer.setValue(druStoreSale.getSinglePerson());
        // The stored date is in milliseconds and is shown in the year-month-day form that DateUtil
        // produces.
        saleDate.setValue(DateUtil.getYYYY_MM_DD(druStoreSale.getDate()));
        saleDate.setEnable(false);
    }

    /**
     * The header comes straight from the intent object, and only the rows are requested by the
     * sale number; if that request fails the list stays empty and the error is only logged.
     */
    private void setData() {
        setRightData();

        saleModel.querySaleDetail(druStoreSale.getNumber(), new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                Log.i("devtag", "result = " + result);
                List<DruStoreSaleDetails> druStoreSaleDetails = GsonUtil.parseList(GsonUtil.parseJsonGetNode(result, "druStoreSaleDetails").toString(), DruStoreSaleDetails.class);
                ypInfoAdapter.setNewData(druStoreSaleDetails);

            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                Log.i("devtag", "error = " + errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped before the request code is looked at.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 126 is an image picked from the gallery; its path is decoded for a barcode or QR code.
        if (requestCode == 126 && data != null) { // 相册图片
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                CodeUtils.analyzeBitmap(getImagePath(uri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        Log.i("getZsm", "result = " + result.split("，").length);
                        // Codes of 25 characters or fewer are rejected. parseYpInfo takes the
                        // first 24 characters, so this guard also keeps that substring in range.
                        if (result != null && result.length() > 25) {
                            parseYpInfo(result);
                        } else {
                            showToast("请选择相符的二维码或条码");
                        }
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        showToast("解析二维码失败");
                    }
                });
                if (null != bitmap) {
                    // The loaded bitmap is recycled after the decode call; any exception from
                    // loading or decoding ends in the failure toast.
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("解析二维码失败");
            }
        }
        // 125 carries a scanner result in the bundle, and result_type tells success from failure;
        // any other type value is ignored without a message.
        if (requestCode == 125 && data != null) { // 扫码结果
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString("result_string");
                Log.i("getZsm", result);
                if (result != null && result.length() > 25) {
                    parseYpInfo(result);
                } else {
                    showToast("请选择相符的二维码或条码");
                }
            } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                showToast("解析二维码失败");
            }
        }

        // 333 is the outbound type chooser. The OptionItem type string is parsed back to an int,
        // so it must hold the numeric group code set in onViewClicked.
        if (requestCode == 333 && data.hasExtra("Q")) { // 选择出库类别
            OptionItem q = (OptionItem) data.getSerializableExtra("Q");
            druStoreSale.setType(Integer.valueOf(q.getType()));
            druStoreSale.setTypeName(q.getName());
            saleType.setValue(q.getName());
        }
        // The signature path is stored on the sale, which satisfies checkData's signature check,
        // and the image preview is loaded from the same path.
        if (requestCode == 127) {
            String signaturePath = data.getStringExtra("result");
            druStoreSale.setSign(signaturePath);
            Picasso.with(this)
                    .load(signaturePath)
                    .fit()
                    .into(ivSupervisionSignature);
        }
        // 777 is the drug search. A drug whose traceability code matches any existing row is
        // refused, and the loop returns on the first match.
        if (requestCode == 777) { // 搜索的药品
            ChoiceListBean choiceListBean = (ChoiceListBean) data.getSerializableExtra("choiceListBean");
            for (DruStoreSaleDetails druStoreSaleDetails : ypInfoAdapter.getData()) {
                if (druStoreSaleDetails.getTraceabilityCode().equals(choiceListBean.getTraceabilityCode())) {
                    showToast("此药品已添加");
                    return;
                }
            }

            DruStoreSaleDetails druStoreSaleDetails = new DruStoreSaleDetails();
            druStoreSaleDetails.setDrugsName(choiceListBean.getDrugsName());
            druStoreSaleDetails.setDrugsBatchNumber(choiceListBean.getDrugsBatchNumber());
            druStoreSaleDetails.setMinimumPackingUnit(choiceListBean.getMinimumPackingUnit());
            druStoreSaleDetails.setMinimumCodeUnit(choiceListBean.getMinimumCodeUnit());
            druStoreSaleDetails.setCodePackingRatio(choiceListBean.getCodePackingRatio());
            druStoreSaleDetails.setPrice(choiceListBean.getPrice());

            druStoreSaleDetails.setUnit(choiceListBean.getUnit());
            // The same rule as in the overdue branch: the bean-level isOverdue flag follows the
            // sign of the newly added drug's invalidDate.
            if (choiceListBean.getInvalidDate() < 0) {
                druStoreSaleBean.setIsOverdue(1);
            } else {
                druStoreSaleBean.setIsOverdue(0);
            }

            druStoreSaleDetails.setValidityDate(choiceListBean.getValidityDate());
            druStoreSaleDetails.setInvalidDate(choiceListBean.getInvalidDate());

            druStoreSaleDetails.setApprovalNumber(choiceListBean.getApprovalNumber());
            druStoreSaleDetails.setProducer(choiceListBean.getProducer());
            druStoreSaleDetails.setTraceabilityCode(choiceListBean.getTraceabilityCode());
            ypInfoAdapter.addData(druStoreSaleDetails);

        }
    }

    /**
     * The first 24 characters of the scanned text are the lookup key. The filing record then
     * passes a chain of checks: it must exist, its expiry must be turned into a date, it must have
     * a product name, it must not be expired and it must not be a duplicate. Only then is the
     * stock price looked up and a row added.
     */
    private void parseYpInfo(String result) {
        String pm = result.substring(0, 24);
        areaSelectModelImp.getZsm(pm, new SuccessListener() {
            @Override
            public void onSuccess(String result) { // 返回扫码信息
                Log.i("devtag1", "result = " + result);
                // Only the "data" node is parsed; a null bean means the code has no filing record.
                ZsmBean zsmBean = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(result, "data").toString(), ZsmBean.class);
                if (zsmBean == null) {
                    showToast("此药品未备案");
                    return;
                }
                // An expiry written as a count of years is added to the production year, and the
                // month and day are kept. Example: a count of 3 with production year Y gives Y+3.
                // The production date must be three hyphen-separated parts.
                if (zsmBean.getSxrq().contains("年")) {
                    int year = Integer.valueOf(zsmBean.getSxrq().split("年")[0]);

                    String[] scrq = zsmBean.getScrq().split("-");
                    year = year + Integer.valueOf(scrq[0]);
                    zsmBean.setSxrq(year + "-" + scrq[1] + "-" + scrq[2]);
                } else if (zsmBean.getSxrq().contains("月")) {
                    int month = Integer.valueOf(zsmBean.getSxrq().split("月")[0]);

                    String[] scrq = zsmBean.getScrq().split("-");

                    int year = Integer.valueOf(scrq[0]);
                    int monthNum = Integer.valueOf(scrq[1]);
                    if (month / 12 > 0) {
                        year += month / 12;
                        month %= 12;
                    }
                    if (monthNum + month > 12) {
                        year += 1;
                        month = (monthNum + month) - 12;
                    } else {
                        month = monthNum + month;
                    }
                    // The month is written without zero padding, for example "4"; parseDate only
                    // splits on hyphens, so this form is accepted.
                    zsmBean.setSxrq(year + "-" + month + "-" + scrq[2]);
                }

                if (zsmBean.getCpname() == null) {
                    showToast("无法查询此药品信息");
                    return;
                }
                // An expiry that mentions neither unit is taken as an already formatted date and
                // passed on unchanged.
                long time = parseDate(zsmBean.getSxrq());
                // An expiry earlier than the current moment ends the flow with the expired
                // message, and nothing is added.
                if (time < System.currentTimeMillis()) {
                    showToast("此药品已过期");
                    return;
                }
                for (DruStoreSaleDetails druStoreSaleDetails : ypInfoAdapter.getData()) {
                    // The traceability code used for the duplicate check is rebuilt from the
                    // approval number and batch, the same way as the key used for the price query
                    // below.
                    if (druStoreSaleDetails.getTraceabilityCode().equals(getNewZsm(zsmBean.getPzwh(), zsmBean.getPh()))) {
                        showToast("此药品已添加");
                        return;
                    }
                }
                saleModel.queryOnePrice(getNewZsm(zsmBean.getPzwh(), zsmBean.getPh()), ImApplication.getEnterpryInfo().getEnterpriseId(), new SuccessListener() {
                    @Override
                    public void onSuccess(String result) { // 查询某种药品的基本信息
                        Log.i("devtag2", "result = " + result);
                        // A literal "null" body means no stock record matched; the scan then ends
                        // with no row and no message.
                        if (result.equals("null")) {
                            return;
                        }
                        ChoiceListBean choiceListBean = GsonUtil.json2Obj(result, ChoiceListBean.class);
                        DruStoreSaleDetails druStoreSaleDetails = new DruStoreSaleDetails();
                        druStoreSaleDetails.setDrugsName(choiceListBean.getDrugsName());
                        druStoreSaleDetails.setDrugsBatchNumber(choiceListBean.getDrugsBatchNumber());
                        druStoreSaleDetails.setMinimumPackingUnit(choiceListBean.getMinimumPackingUnit());
                        druStoreSaleDetails.setMinimumCodeUnit(choiceListBean.getMinimumCodeUnit());
                        druStoreSaleDetails.setCodePackingRatio(choiceListBean.getCodePackingRatio());
                        druStoreSaleDetails.setPrice(choiceListBean.getPrice());

                        druStoreSaleDetails.setUnit(choiceListBean.getUnit());
                        if (choiceListBean.getInvalidDate() < 0) {
                            druStoreSaleBean.setIsOverdue(1);
                        } else {
                            druStoreSaleBean.setIsOverdue(0);
                        }
                        druStoreSaleDetails.setValidityDate(choiceListBean.getValidityDate());
                        druStoreSaleDetails.setInvalidDate(choiceListBean.getInvalidDate());
                        druStoreSaleDetails.setApprovalNumber(choiceListBean.getApprovalNumber());
                        druStoreSaleDetails.setProducer(choiceListBean.getProducer());
                        druStoreSaleDetails.setTraceabilityCode(choiceListBean.getTraceabilityCode());
                        ypInfoAdapter.addData(druStoreSaleDetails);
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
            }
        }, new FailureListener() {
            // Any failure of the filing lookup is reported as an unfiled drug, whatever the
            // server's error was.
            @Override
            public void onError(String errorMsg) {
                showToast("此药品未备案");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the view references the activity holds.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_add_sale;
    }

    /**
     * Views whose listeners were cleared in init or setFalse no longer reach this method, so it
     * only sees taps that the current mode allows.
     */
    @OnClick({R.id.sale_type, R.id.tv_addhandle_commit, R.id.sale_date, R.id.scene, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sale_type:
                if (druGroups == null) {
                    showToast("出库类别加载中，请稍后重试");
                    break;
                }
                // Each group code becomes an OptionItem type string, and that string is parsed
                // back to an int when request 333 returns.
                List<OptionItem> optionItems = new ArrayList<>();
                for (DruGroup druGroup : druGroups) {
                    OptionItem q = new OptionItem();
                    q.setType(druGroup.getCode());
                    q.setName(druGroup.getName());
                    optionItems.add(q);
                }
                Intent intent = new Intent(AddSaleActivity.this, AreaChooseActivity.class);
                intent.putExtra("BreedArea", (Serializable) optionItems);
                intent.putExtra("title", "出库类别");
                startActivityForResult(intent, 333);
                break;
            case R.id.tv_addhandle_commit:
                // The button text chooses the path: "修改" updates the payment of an existing sale;
                // any other text validates and submits a new one.
                if (tvAddhandleCommit.getText().toString().trim().equals("修改")) {
                    updateData();
                } else {
                    if (checkData()) {
                        commitData();
                    }
                }
                break;
            case R.id.sale_date:
                initStartTimePicker();
                break;
            case R.id.scene:
                // The popup offers the scan options; their results come back through
                // onActivityResult.
                new ScanMenuView(this).setPopupMenu(view);
                break;
            case R.id.search_btn:
                searchData();
                break;

        }
    }

    /**
     * Builds a traceability code from the last 9 characters of pzwh followed by pm. Example: a
     * 12-character pzwh keeps characters 4 to 12. If pzwh has 9 characters or fewer, the method
     * returns null, and that null never equals a row's code.
     */
    private String getNewZsm(String pzwh, String pm) {
        if (pzwh.length() > 9) {
            String zsm = pzwh.substring(pzwh.length() - 9);
            return zsm + pm;

        }
        return null;
    }

    /**
     * A non-numeric value gives 0 instead of an exception, so "abc" and "1.2.3" both count as no
     * money.
     */
    private float parsePrice(String value) {
        try {
            return Float.valueOf(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Only the first three hyphen-separated parts are kept; a value with fewer than three parts
     * throws ArrayIndexOutOfBoundsException.
     */
    private long parseDate(String date) {
        String[] parts = date.split("-");
        String day = parts[0] + "-" + parts[1] + "-" + parts[2];
        return DateUtil.getTimeDayStamp(day);
    }


    /**
     * Locks the header fields and removes the click handlers of type, date and signature. Payment
     * is left out, so it can still be edited and sent by updateData.
     */
    private void setFalse() {
        peopleName.setEnable(false);
        mobilePhone.setEnable(false);
        saleType.setEnable(false);
        saleType.setOnClickListener(null);
        saleDate.setEnable(false);
        saleDate.setOnClickListener(null);
        tclAllPrice.setEnable(false);
        ivSupervisionSignature.setOnClickListener(null);
    }

    /**
     * A blank payment sends nothing. Both amounts must be numeric strings, or Float.valueOf
     * throws. RESULT_OK tells the caller to refresh.
     */
    private void updateData() {
        if (payPrice.getValue() != null && !payPrice.getValue().equals("") && !payPrice.getValue().equals(" ")) {
            // The wait indicator is hidden in both callbacks, so each request clears it whether it
            // succeeds or fails.
            showWaitProgress("");
            // The payment is parsed leniently and the remaining amount strictly, so a non-numeric
            // remaining value throws here.
            saleModel.updateSale(druStoreSale.getNumber(), parsePrice(payPrice.getValue()), Float.valueOf(surplusPrice.getValue()), new SuccessListener() {
                @Override
                public void onSuccess(String result) {
                    Log.i("devtag3", "result = " + result);
                    hideWaitProgress();
                    showToast("修改成功");
                    AddSaleActivity.this.setResult(RESULT_OK);
                    finishActivity();
                }
            }, new FailureListener() {
                @Override
                public void onError(String errorMsg) {
                    hideWaitProgress();
                    showToast(errorMsg);
                }
            });
        }
    }

    /**
     * Only an empty string or a single space counts as blank; the typed name goes out as
     * "drugName" and the chosen drug comes back under request 777.
     */
    private void searchData() {
        if (searchEdit.getText().toString().equals("") || searchEdit.getText().toString().equals(" ")) {
            showToast("请输入药品名称");
        } else {
            Intent intent = new Intent(AddSaleActivity.this, ChoiceDrugActivity.class);
            intent.putExtra("drugName", searchEdit.getText().toString());
            startActivityForResult(intent, 777);
        }
    }

    /**
     * The checks run in this order and the first failing one shows its toast: at least one row, a
     * total that is neither empty nor exactly "0.0", then a signature. A total shown as "0"
     * passes. A sale whose date was never picked gets the current time as a side effect.
     */
    private boolean checkData() {
        if (ypInfoAdapter.getData().size() == 0) {
            showToast("请先添加药品信息");
            return false;
        }
        if (TextUtils.isEmpty(tclAllPrice.getValue()) || tclAllPrice.getValue().equals("0.0")) {
            showToast("请完善销售药品信息");
            return false;
        }
        if (druStoreSale.getSign() == null) {
            showToast("请签名");
            return false;
        }
        if (druStoreSale.getDate() == 0L) {
            druStoreSale.setDate(System.currentTimeMillis());
        }
        return true;
    }

    private void commitData() {
        // An empty customer name is replaced with a default label before the sale is sent.
        druStoreSale.setCustomerName(!peopleName.getValue().equals("") ? peopleName.getValue() : "零售");
        druStoreSale.setContactInformation(mobilePhone.getValue());
        // Total and remaining go through Float.valueOf and must be numeric; only the payment falls
        // back to 0.
        druStoreSale.setTotal(Float.valueOf(tclAllPrice.getValue()));
        druStoreSale.setPayment(parsePrice(payPrice.getValue()));
        druStoreSale.setSurplus(Float.valueOf(surplusPrice.getValue()));
        druStoreSale.setSinglePerson(ImApplication.getLoginInfo().getRealName());
        druStoreSale.setCreateId(ImApplication.getLoginInfo().getUserId());

        druStoreSaleBean.setDruStoreSale(druStoreSale);
        // The bean carries the sale header and the adapter's current rows, and the two are
        // serialised together into one JSON body.
        druStoreSaleBean.setDruStoreSaleDetails(ypInfoAdapter.getData());
        String json = GsonUtil.obj2Json(druStoreSaleBean);
        showWaitProgress("");
        saleModel.addDrugSale(json, new SuccessListener() {
            @Override
            public void onSuccess(String result) { // 添加销售
                hideWaitProgress();
                Log.i("devtag", "result = " + result);
                showToast("添加成功");
                // RESULT_OK tells the caller that a sale was added and the list should be
                // refreshed.
                AddSaleActivity.this.setResult(RESULT_OK);
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String errorMsg) {
                hideWaitProgress();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Only year, month and day columns are shown. A selection writes both the millisecond date on
     * the sale and the displayed text, so the two stay in step.
     */
    private void initStartTimePicker() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                druStoreSale.setDate(date.getTime());
                saleDate.setValue(DateUtil.getYYYY_MM_DD(date.getTime()));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setLabel("年", "月", "日", "月", "月", "月")
                .isDialog(true)//是否显示为对话框样式
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The container is stretched to full width with no side margins and pinned to the
            // bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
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

    @Override
    public void refushPrice(float price) {
        float totalPrice = 0;
        for (DruStoreSaleDetails a : ypInfoAdapter.getData()) {
            totalPrice += a.getPrice() * a.getQuantity();
        }
        tclAllPrice.setValue(totalPrice + "");
        float numPrice = 0;
        // A blank payment, or one that is a single space, counts as 0, so the remaining amount
        // equals the total.
        if (!payPrice.getValue().equals("") && !payPrice.getValue().equals(" ")) {
            numPrice = parsePrice(payPrice.getValue());
        }
        surplusPrice.setValue((totalPrice - numPrice) + "");
    }

}
