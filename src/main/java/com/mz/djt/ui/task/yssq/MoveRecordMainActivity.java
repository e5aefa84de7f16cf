/*
 * Runs one screen for a transfer record in three modes, chosen in initView from the caller's
 * extra, the record status and the user role: a new declaration form, a confirmation form where
 * logistics details are entered, or a read-only view. All modes edit or display one
 * MoveRecordBean: text watchers and picker results write into it, and the OK handler validates it
 * and sends it as JSON through MoveRecordModel. Choices come back from AreaChooseActivity, the ear
 * tag activities and CameraActivity through onActivityResult, keyed by the request codes held in
 * the fields. The stock figure is fetched again through setStock whenever the company or breed
 * types change, and declaration submission checks it. Location updates from AMapLocationClient
 * feed the photo watermark and are stopped in onDestroy.
 */
package com.mz.djt.ui.task.yssq;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.CollectManagerBean;
import com.mz.djt.bean.MoveRecordBean;
import com.mz.djt.bean.PointsBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.MoveRecordModel;
import com.mz.djt.model.MoveRecordModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.cdjy.choose.EarTagsSelectActivity;
import com.mz.djt.ui.task.cdjy.choose.EarTagsShowActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 移送申报/申报详情/确认/物流
 */
public class MoveRecordMainActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Extra key under which an OptionItem list is passed to AreaChooseActivity; the chosen item
     * comes back under "Q".
     */
    private final String SELECT_TAG = "BreedArea";
    /**
     * Request codes that onActivityResult switches on; they must stay distinct from 1 (ear tag
     * viewer) and 666 (camera), which are also used as request codes here.
     */
    private final int LOGCODE = 10, DATECODE = 11, PRODUCTCODE = 12,
            SECONDCODE = 13, THIRDCODE = 14, TREATREASONCODE = 15, EARNUMBERS = 16;

    //基础
    private TextColLayout number, areaName, litigant, companyName, companyAddress, quantity, stock, unit;

    /**
     * Selector rows; each list below holds the options for the row of the same name and is shown
     * through AreaChooseActivity.
     */
    private TextColForSelectLayout date, logisticsCompaniesName, productType, breedSecondType, breedThirdType;
    /**
     * breedSecondTypeList is only filled in the collection-point branch of initAdd, and
     * breedThirdTypeList is rebuilt whenever product type or second type changes.
     */
    private List<OptionItem> breedSecondTypeList, breedThirdTypeList, logisticsList, productTypeList;
    /**
     * Captured once when the activity is created, so every date picker opens on that day rather
     * than on the last picked value.
     */
    private Calendar calendar = Calendar.getInstance();

    //死害
    private TextColForSelectLayout treatReason, earNumbers;
    /**
     * Options for the treatment reason, filled in initAdd with the first entry as default.
     */
    private List<OptionItem> treatReasonList;
    /**
     * Selected ear tags; in a new declaration this is the same list object stored in the bean
     * until a selection result replaces it.
     */
    private List<String> earNumbersList;

    //物流
    private LinearLayout logisticsInfo;
    /**
     * Logistics fields, only bound by initLogWidget, so they are null in the new-declaration mode.
     */
    private TextColLayout deliverAddress,transportNumber, transportSource, curbWeight, ladenWeight, cargoWeight, driver,
            superviseName, supervisor, receiveCompaniesName, receiver;
    /**
     * Date rows for the delivery and receipt times; both open a picker through onClick.
     */
    private TextColForSelectLayout deliverAt, receiveAt;

    //重用
    private RecyclerView mPhotosView;
    /**
     * In the new-declaration mode the adapter holds captured photos (type 1) followed by one add
     * tile (type 2); in view mode it holds photos only.
     */
    private ImageAdapter mPhotosAdapter;
    /**
     * Shared by both submit flows; its label and whether it is visible depend on the mode.
     */
    private Button okBtn;
    /**
     * Single-submit guard: onClick clears it before validating and every failed check or failed
     * request sets it back, so a double tap cannot send two requests.
     */
    private boolean okClick;
    /**
     * The record shown or edited; every watcher and result handler writes into it and submission
     * serialises it.
     */
    private MoveRecordBean moveRecordBean;
    /**
     * Needed by setStock, so it must be assigned before any call to initMoveInfo or setStock.
     */
    private MoveRecordModel moveRecordModel;
    //定位
    private AMapLocationClient mClient;
    /**
     * Last successful fix from the location listener; stay 0.0 until the first fix arrives and are
     * stamped into the photo watermark.
     */
    private double longitude, latitude;
    /**
     * Role code read from preferences; decides between the farm and collection-point defaults and,
     * with the record status, which mode opens.
     */
    private int role;

    @Override
    public void initView() {
        // Header setup; the back button finishes the activity.
        setChildTitle("移送记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        // Parsed from the stored "approleCode" string so it can be compared with RoleEnum codes.
        role =
                Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        Intent intent = getIntent();
        // A passed record means view or confirm an existing declaration; without one a new
        // declaration is started.
        if (intent.hasExtra("MoveRecordBean")) {//不管是否申报过
            moveRecordBean = (MoveRecordBean) intent.getSerializableExtra("MoveRecordBean");
            // Created before any mode method runs because initMoveInfo calls setStock, which uses
            // the model.
            moveRecordModel = new MoveRecordModelImp();
            if (moveRecordBean != null) {
                // Mode by case: status 2 opens showAllInfo for any role; a logistics-center user
                // with status 1, or any user with a status other than 1 and 2, gets the editable
                // logistics form; any other role with status 1 gets the read-only declaration.
                if (role == RoleEnum.LOGISTICS_CENTER.getRoleCode() || moveRecordBean.getStatus() != 1) {
                    if (moveRecordBean.getStatus() == 2) {
                        showAllInfo();
                    } else {
                        initLogInfo();
                    }
                }else{
                    showMoveInfo();
                }
            }
            // Stock is only relevant while declaring, so it is hidden for existing records; every
            // branch above binds it through initMoveWidget first.
            stock.setVisibility(View.GONE);
        } else {
            initAdd();//新增申报
        }
    }

    /**
     * Binds the declaration widgets; it must run before initMoveInfo or initAdd touch any of them.
     */
    private void initMoveWidget() {
        number = findViewById(R.id.number);
        areaName = findViewById(R.id.areaName);
        litigant = findViewById(R.id.litigant);
        companyName = findViewById(R.id.companyName);
        companyAddress = findViewById(R.id.companyAddress);
        date = findViewById(R.id.date);
        logisticsCompaniesName = findViewById(R.id.logisticsCompaniesName);
        productType = findViewById(R.id.productType);
        breedSecondType = findViewById(R.id.breedSecondType);
        breedThirdType = findViewById(R.id.breedThirdType);
        unit = findViewById(R.id.unit);
        stock = findViewById(R.id.stock);
        quantity = findViewById(R.id.quantity);

        treatReason = findViewById(R.id.treatReason);
        earNumbers = findViewById(R.id.earNumbers);

        mPhotosView = findViewById(R.id.rv_photos);

        okBtn = findViewById(R.id.okBtn);
    }

    /**
     * Binds the logistics block and makes it visible; only the confirmation and full-view modes
     * call this.
     */
    private void initLogWidget() {

        logisticsInfo = findViewById(R.id.logisticsInfo);


        logisticsInfo.setVisibility(View.VISIBLE);
        deliverAddress = findViewById(R.id.deliverAddress);
        deliverAt = findViewById(R.id.deliverAt);
        receiveAt = findViewById(R.id.receiveAt);
        transportNumber = findViewById(R.id.transportNumber);
        transportSource = findViewById(R.id.transportSource);
        curbWeight = findViewById(R.id.curbWeight);
        ladenWeight = findViewById(R.id.ladenWeight);
        cargoWeight = findViewById(R.id.cargoWeight);
        driver = findViewById(R.id.driver);
        superviseName = findViewById(R.id.superviseName);
        supervisor = findViewById(R.id.supervisor);
        receiveCompaniesName = findViewById(R.id.receiveCompaniesName);
        receiver = findViewById(R.id.receiver);
    }

    /**
     * Fills the declaration part from the existing record and locks the fields; also starts a
     * stock request for the record's company and types.
     */
    private void initMoveInfo(){
        setStock();
        //当前移送录信息
        number.setValue(moveRecordBean.getNumber());
        areaName.setValue(moveRecordBean.getArea_name());
        litigant.setValue(moveRecordBean.getLitigant());
        litigant.setEnable(false);
        companyName.setValue(moveRecordBean.getCompany_name());

        companyAddress.setValue(moveRecordBean.getCompany_address());
        date.setValue(DateUtil.getYYYY_MM_DD(moveRecordBean.getDate()));
        date.setEnable(false);
        logisticsCompaniesName.setValue(moveRecordBean.getLogistics_companies_name());
        logisticsCompaniesName.setEnable(false);
        // Codes are turned into labels through MapConstants lookups; an unknown code yields
        // whatever the lookup returns.
        productType.setValue(MapConstants.getCollectTypeMap().get(moveRecordBean.getProduct_type()));
        productType.setEnable(false);
        breedSecondType.setValue(MapConstants.getAnimalSecondType(moveRecordBean.getBreed_second_type()));
        breedSecondType.setEnable(false);
        String third;
        // Product type 1 reads the third type as an animal breed code; any other type reads it as
        // a collected product code.
        if (moveRecordBean.getProduct_type() == 1) {
            third = MapConstants.getAnimalThreedType(moveRecordBean.getBreed_third_type());
        } else {
            third = MapConstants.getCollectProductionMap().get(moveRecordBean.getBreed_third_type());
        }
        breedThirdType.setValue(third);
        breedThirdType.setEnable(false);
        unit.setValue(MapConstants.getUnitValue(moveRecordBean.getUnit()));
        // Product type 1 counts whole animals, so the value is cast to int: a stored 3.0 shows as
        // "3", while other types show "3.0".
        quantity.setValue(String.valueOf(moveRecordBean.getProduct_type() == 1 ?
                (int) moveRecordBean.getQuantity() : moveRecordBean.getQuantity()));
        quantity.setEnable(false);
        treatReason.setValue(MapConstants.getHarmlessDeath(moveRecordBean.getTreat_reason()));//处理原因
        treatReason.setEnable(false);
        earNumbersList = moveRecordBean.getEar_number();//查看耳标
        // Label carries the tag count, with 0 when the record has no list.
        earNumbers.setValue("查看耳标(" + (earNumbersList == null ? "0" : earNumbersList.size()) + ")");
        earNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer only opens when there is at least one tag; result code 1 is not
                // handled in onActivityResult.
                if (earNumbersList != null && earNumbersList.size() > 0) {
                    Intent intent = new Intent(MoveRecordMainActivity.this, EarTagsShowActivity.class);
                    intent.putExtra("earMarks", (Serializable) earNumbersList);
                    startActivityForResult(intent, 1);
                }
            }
        });

        // Photos are shown only when the record has any; every item is type 1, so no add tile
        // appears in this mode.
        List<String> recordPhotos = moveRecordBean.getRecord_photos();
        if (recordPhotos != null && !recordPhotos.isEmpty()){
            List<PhotoItem> photoItemList = new ArrayList<>();
            for (String url : recordPhotos) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setItemType(1);
                photoItem.setUrl(url);
                photoItemList.add(photoItem);
            }
            mPhotosView.setLayoutManager(new GridLayoutManager(this, 4));
            mPhotosView.setHasFixedSize(true);
            mPhotosAdapter = new ImageAdapter(MoveRecordMainActivity.this, photoItemList);
            mPhotosView.setAdapter(mPhotosAdapter);
            mPhotosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the viewer at the tapped position over the record's own URL list,
                    // which matches the adapter order one to one.
                    new PhotosShowDialog(
                            MoveRecordMainActivity.this, recordPhotos, position).show();
                }
            });
        }


    }

    /**
     * Read-only declaration: fields filled and locked, and the OK button hidden.
     */
    private void showMoveInfo(){
        initMoveWidget();
        initMoveInfo();
        okBtn.setVisibility(View.GONE);
    }
    /**
     * Read-only view of a record in status 2: the declaration plus all logistics fields, each
     * locked, with no button.
     */
    private void showAllInfo(){
        initMoveWidget();
        initMoveInfo();
        initLogWidget();

        okBtn.setVisibility(View.GONE);
        //物流信息
        deliverAddress.setValue(moveRecordBean.getDeliver_address());
        deliverAddress.setEnable(false);
        deliverAt.setValue(DateUtil.getYYYY_MM_DD(moveRecordBean.getDeliver_at()));
        deliverAt.setEnable(false);
        receiveAt.setValue(DateUtil.getYYYY_MM_DD(moveRecordBean.getReceive_at()));
        receiveAt.setEnable(false);
        transportNumber.setValue(moveRecordBean.getTransport_number());
        transportNumber.setEnable(false);
        transportSource.setValue(moveRecordBean.getTransport_source());
        transportSource.setEnable(false);
        curbWeight.setValue(String.valueOf(moveRecordBean.getCurb_weight()));
        curbWeight.setEnable(false);
        ladenWeight.setValue(String.valueOf(moveRecordBean.getLaden_weight()));
        ladenWeight.setEnable(false);
        cargoWeight.setValue(String.valueOf(moveRecordBean.getCargo_weight()));
        cargoWeight.setEnable(false);
        driver.setValue(moveRecordBean.getDriver());
        driver.setEnable(false);
        superviseName.setValue(moveRecordBean.getSupervise_name());
        superviseName.setEnable(false);
        supervisor.setValue(moveRecordBean.getSupervisor());
        supervisor.setEnable(false);
        receiveCompaniesName.setValue(moveRecordBean.getReceive_companies_name());
        receiveCompaniesName.setEnable(false);
        receiver.setValue(moveRecordBean.getReceiver());
        receiver.setEnable(false);
    }

    /**
     * Editable confirmation form: the declaration stays read-only while the logistics fields get
     * defaults and watchers that copy each edit into the bean, which the confirm branch of onClick
     * then validates.
     */
    private void initLogInfo(){
        initMoveWidget();
        initMoveInfo();
        initLogWidget();
        moveRecordModel = new MoveRecordModelImp();
        //物流信息
        deliverAddress.setValue(moveRecordBean.getCompany_address());
        moveRecordBean.setDeliver_address(moveRecordBean.getCompany_address());
        deliverAddress.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input is stored as "", which the confirm checks treat as missing.
                String address = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
                moveRecordBean.setDeliver_address(address);
            }
        });
        // Both dates default to now in the widget and the bean; the pickers overwrite them later.
        deliverAt.setValue(DateUtil.getYYYY_MM_DD(new Date().getTime()));
        moveRecordBean.setDeliver_at(new Date().getTime());
        deliverAt.setOnClickListener(MoveRecordMainActivity.this);

        receiveAt.setValue(DateUtil.getYYYY_MM_DD(new Date().getTime()));
        moveRecordBean.setReceive_at(new Date().getTime());
        receiveAt.setOnClickListener(MoveRecordMainActivity.this);

        transportNumber.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trans = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
                moveRecordBean.setTransport_number(trans);
            }
        });

        // Prefilled with the logistics company name; onClick copies the field value into the bean
        // again before the update.
        transportSource.setValue(moveRecordBean.getLogistics_companies_name());
        transportSource.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trans = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
                moveRecordBean.setTransport_source(trans);
            }
        });


        curbWeight.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or a lone "." maps to 0 so that parsing does not throw mid-typing:
                // typing ".5" passes "." as 0 and then ".5" as 0.5. A 0 left at submit is rejected
                // by the weight checks.
                String weight = TextUtils.isEmpty(s.toString()) || ".".equals(s.toString()) ? "0" : s.toString();
                moveRecordBean.setCurb_weight(Float.parseFloat(weight));
            }
        });

        ladenWeight.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String weight = TextUtils.isEmpty(s.toString()) || ".".equals(s.toString()) ? "0" : s.toString();
                moveRecordBean.setLaden_weight(Float.parseFloat(weight));
            }
        });

        cargoWeight.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String weight = TextUtils.isEmpty(s.toString()) || ".".equals(s.toString()) ? "0" : s.toString();
                moveRecordBean.setCargo_weight(Float.parseFloat(weight));
            }
        });

        driver.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same empty-to-"" rule as the other text fields; the confirm branch rejects an
                // empty driver.
                String driver = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
                moveRecordBean.setDriver(driver);
            }
        });

        superviseName.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
                moveRecordBean.setSupervise_name(name);
            }
        });

        supervisor.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
                moveRecordBean.setSupervisor(name);
            }
        });

        receiveCompaniesName.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
                moveRecordBean.setReceive_companies_name(name);
            }
        });

        receiver.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
                moveRecordBean.setReceiver(name);
            }
        });


        // In this mode the record extra is present, so the OK button always reaches the confirm
        // branch of onClick.
        okBtn.setText("确认");
        okClick = true;
        okBtn.setOnClickListener(this);
    }

    /**
     * New declaration: asks for location, creates an empty bean, fetches logistics companies,
     * fills area, company and breed defaults from the logged-in farm or collection point, then
     * wires watchers, pickers and the photo grid.
     */
    private void initAdd() {
        requestLocationPermission();

        moveRecordBean = new MoveRecordBean();
        moveRecordModel = new MoveRecordModelImp();
        initMoveWidget();
        // Without login info the method stops here, so no defaults, watchers or button listener
        // are set up.
        if (ImApplication.loginInfoBean == null) {
            return;
        }
        // Asynchronous fetch of logistics points; each becomes an OptionItem with the id as type
        // and the first one becomes the default.
        moveRecordModel.getLogistics(ImApplication.loginInfoBean.getUserId(), response -> {
            List<PointsBean> points = GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(response), PointsBean.class);
            logisticsList = new ArrayList<>();
            for (PointsBean point : points) {
                OptionItem item = new OptionItem();
                item.setType(String.valueOf(point.getId()));
                item.setName(point.getName());
                logisticsList.add(item);
            }
            // The selector only becomes clickable when at least one company came back, so onClick
            // never sees an empty logisticsList.
            if (logisticsList.size() > 0) {
                moveRecordBean.setLogistics_companies_id(Long.parseLong(logisticsList.get(0).getType()));
                moveRecordBean.setLogistics_companies_name(logisticsList.get(0).getName());
                logisticsCompaniesName.setValue(logisticsList.get(0).getName());
                logisticsCompaniesName.setOnClickListener(MoveRecordMainActivity.this);
            }
        }, error -> {
            // An id of 0 marks the company as missing; the submit check rejects it.
            moveRecordBean.setLogistics_companies_id(0L);
            showToast("物流公司获取失败" + error);
        });

        productTypeList = MapConstants.getCollectTypeList();
        // Defaults to the first collection type; changing it through PRODUCTCODE rebuilds the
        // third-type list and unit.
        moveRecordBean.setProduct_type(Integer.valueOf(productTypeList.get(0).getType()));
        productType.setValue(productTypeList.get(0).getName());
        productType.setOnClickListener(this);

        // Farm roles take area, company and breed from the farm profile, and the second type stays
        // fixed because no click listener is attached to it.
        if (role == RoleEnum.FARM_STAFF.getRoleCode() || role == RoleEnum.FARM_MANAGER.getRoleCode()) {
            if (ImApplication.breedManagerBean != null){//从此处再判断是否登陆
                BreedManagerBean breedManagerBean = ImApplication.breedManagerBean;
                if (breedManagerBean != null) {
                    // Area code is the town id, and the name joins province, city, county and town
                    // without separators; the same text is also used as area and company address.
                    String code = String.valueOf(breedManagerBean.getTownId()),
                            name = breedManagerBean.getProvince() + breedManagerBean.getCity() + breedManagerBean.getCounty() + breedManagerBean.getTown();

                    moveRecordBean.setArea_code(code);
                    moveRecordBean.setArea_name(name);

                    moveRecordBean.setCompany_id(breedManagerBean.getFarmsId());
                    moveRecordBean.setCompany_name(breedManagerBean.getFarmsName());

                    moveRecordBean.setCompany_address(name);

                    areaName.setValue(name);
                    companyName.setValue(breedManagerBean.getFarmsName());
                    companyAddress.setValue(name);

                    moveRecordBean.setBreed_type(breedManagerBean.getAnimalOneType());
                    moveRecordBean.setBreed_second_type(breedManagerBean.getAnimalTwoType());

                    breedSecondType.setValue(breedManagerBean.getAnimalTwoName());

                    // Breed choices depend on the farm's second type; the first is the default.
                    breedThirdTypeList = MapConstants.getProductTypeGroup(breedManagerBean.getAnimalTwoType());
                    moveRecordBean.setBreed_third_type(Integer.valueOf(breedThirdTypeList.get(0).getType()));
                    breedThirdType.setValue(breedThirdTypeList.get(0).getName());

                    // Called only after company id and both breed types are set, because the stock
                    // query is keyed by those three values.
                    setStock();
                    // Unit is derived from the second type, and the quantity watcher reads it to
                    // decide between whole and decimal counts.
                    moveRecordBean.setUnit(MapConstants.getAnimalToUnit(moveRecordBean.getBreed_second_type()));
                    unit.setValue(MapConstants.getUnitValue(moveRecordBean.getUnit()));

                    breedThirdType.setOnClickListener(this);
                }
            }
        } else {
            // Any other role is treated as a collection point, and its data comes from
            // collectManagerBean.
            if (ImApplication.collectManagerBean != null){//从此处再判断是否登陆
                CollectManagerBean collectManagerBean = ImApplication.collectManagerBean;

                    String name = collectManagerBean.getProvince() + collectManagerBean.getCity() + collectManagerBean.getCounty() + collectManagerBean.getTown();

                    moveRecordBean.setArea_code(String.valueOf(collectManagerBean.getTownId()));
                    moveRecordBean.setArea_name(name);

                    moveRecordBean.setCompany_id(collectManagerBean.getCollectId());
                    moveRecordBean.setCompany_name(collectManagerBean.getCollectName());

                    moveRecordBean.setCompany_address(name);

                    areaName.setValue(name);
                    companyName.setValue(collectManagerBean.getCollectName());
                    companyAddress.setValue(name);

                    //默认畜种
                    moveRecordBean.setBreed_type(1);
                    breedSecondTypeList = MapConstants.getProductSecondTypeList();
                    moveRecordBean.setBreed_second_type(101);
                    breedSecondType.setValue(MapConstants.getAnimalSecondType(101));

                    breedThirdTypeList = MapConstants.getProductTypeGroup(moveRecordBean.getBreed_second_type());
                    breedSecondType.setEnable(true);
                    breedSecondType.setOnClickListener(this);

                    moveRecordBean.setBreed_third_type(Integer.valueOf(breedThirdTypeList.get(0).getType()));
                    breedThirdType.setValue(breedThirdTypeList.get(0).getName());

                    // Same ordering as the farm branch: stock is requested once company and breed
                    // types are in the bean.
                    setStock();
                    moveRecordBean.setUnit(MapConstants.getAnimalToUnit(moveRecordBean.getBreed_second_type()));
                    unit.setValue(MapConstants.getUnitValue(moveRecordBean.getUnit()));

                    breedThirdType.setOnClickListener(this);
            }
        }


        //申报
        litigant.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input is stored as "", which the submit check rejects.
                String litigant = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
                moveRecordBean.setLitigant(litigant);
            }
        });
        // Declaration date defaults to now; the picker can only move it to today or earlier.
        moveRecordBean.setDate(new Date().getTime());

        date.setValue(DateUtil.getYYYY_MM_DD(new Date().getTime()));
        date.setOnClickListener(MoveRecordMainActivity.this);

        quantity.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String quan = s.toString();
                // Setting the field from code fires this watcher again; returning when the text
                // equals the stored value breaks that loop, for example a stored 0.0 against text
                // "0.0".
                if (String.valueOf(moveRecordBean.getQuantity()).equals(quan)) return;
                // Input beyond six characters is cut and written back, which fires the watcher
                // again with the shortened text: "1234567" becomes "123456", and that second call
                // stores it.
                if (quan.length() > 6) {
                    quantity.setValue(quan.substring(0, 6));
                    return;
                }
                // Unit code 7 takes decimal quantities, with empty or "." read as 0; other units
                // parse an int, with empty read as 0.
                if (moveRecordBean.getUnit() == 7) {
                    float quanNum = TextUtils.isEmpty(s.toString()) || ".".equals(s.toString()) ? 0f : Float.parseFloat(s.toString());
                    moveRecordBean.setQuantity(quanNum);
                } else {
                    int quanNum = TextUtils.isEmpty(s.toString()) ? 0 : Integer.parseInt(s.toString());
                    moveRecordBean.setQuantity(quanNum);
                }
            }
        });

        treatReasonList = MapConstants.getHarmlessDeathList();
        // Defaults to the first reason; a TREATREASONCODE result replaces it.
        moveRecordBean.setTreat_reason(Integer.parseInt(treatReasonList.get(0).getType()));
        treatReason.setValue(treatReasonList.get(0).getName());//处理原因
        treatReason.setOnClickListener(this);

        // Starts empty and is the same list object the bean holds; the label shows the count.
        earNumbersList = new ArrayList<>();
        moveRecordBean.setEar_number(earNumbersList);
        earNumbers.setValue("选择耳标(" + earNumbersList.size() + ")");
        earNumbers.setOnClickListener(this);


        //拍照相关
        List<PhotoItem> photoItemList = new ArrayList<>();
        PhotoItem photoItem = new PhotoItem();
        photoItem.setItemType(2);
        photoItemList.add(photoItem);

        mPhotosView.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotosView.setHasFixedSize(true);
        mPhotosAdapter = new ImageAdapter(MoveRecordMainActivity.this,
                photoItemList);
        mPhotosAdapter.setMaxItems(9);
        mPhotosView.setAdapter(mPhotosAdapter);
        mPhotosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 2 is the add tile: it opens the camera with watermark lines of
                // photographer, collection point, time and coordinates, without album access,
                // under request code 666.
                if (adapter.getItemViewType(position) == 2) {
                    Intent intent = new Intent(MoveRecordMainActivity.this, CameraActivity.class);
                    ArrayList<String> markString = new ArrayList<>();
                    markString.add("拍摄人：" + ImApplication.getLoginInfo().getRealName());
                    markString.add("收集点：" + moveRecordBean.getCompany_name());

                    markString.add("拍摄时间：" + DateUtil.getYYYY_MM_DD_HH_MM_SS(new Date().getTime()));
                    markString.add("经纬度：" + longitude + "," + latitude);
                    markString.add("©copyright Example Corp, 555-0100");
                    intent.putStringArrayListExtra("markString", markString);
                    intent.putExtra("showMark", true);
                    intent.putExtra("showAlbum", false);
                    intent.putExtra("Intent", 0);
                    startActivityForResult(intent, 666);
                } else if (adapter.getItemViewType(position) == 1) {
                    // Type 1 opens the viewer over photo URLs only; since the add tile stays last,
                    // a photo's adapter position equals its index in that list.
                    List<PhotoItem> photoItems = adapter.getData();
                    List<String> photosUrl = new ArrayList<>();
                    for (PhotoItem item : photoItems) {
                        if (item.getItemType() == 1) {
                            photosUrl.add(item.getUrl());
                        }
                    }
                    new PhotosShowDialog(MoveRecordMainActivity.this, photosUrl,  position).show();
                }
            }
        });

        mPhotosAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only photos can be deleted, after a Snackbar confirmation; returning false for
                // the add tile leaves the long press unconsumed.
                if (adapter.getItemViewType(position) == 1) {
                    Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                            .setAction("确定", v -> adapter.remove(position)).show();
                    return true;
                } else {
                    return false;
                }
            }
        });

        okBtn.setText("提交");
        okClick = true;
        okBtn.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermission() {
        // Location starts only once coarse location is granted; otherwise the result comes back in
        // onRequestPermissionsResult with request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            setOnLocationListener();
        }
    }

    private void setOnLocationListener() {
        // A new client is created on each call; onDestroy stops and releases the current one.
        mClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Only LOCATION_SUCCESS is a successful fix. Failures are logged and the previous coordinates are
        // kept.
        mClient.setLocationListener(location -> {
            if (location != null) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                } else {
                    Log.e("Location", "Location error: (" + location.getErrorCode() + ")" + location.getErrorInfo());
                }
            }
        });
        // High-accuracy mode with a fix every 2000 ms keeps the watermark coordinates current
        // while the screen is open.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(2000);
        mClient.setLocationOption(option);
        mClient.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // On grant the permission check is run again, which now passes and starts location; on
            // denial only a toast is shown, and coordinates stay 0.0.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission();
            } else {
                showToast("请允许程序使用定位权限");
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Override
    public void onClick(View view) {
        // Built up front for the option selectors; cases that open other activities build their
        // own intents.
        Intent intent = new Intent(MoveRecordMainActivity.this, AreaChooseActivity.class);
        switch (view.getId()) {
            case R.id.logisticsCompaniesName:
                // Opens the selector only when companies were loaded; the chosen item returns as
                // LOGCODE.
                if (logisticsList.size() > 0) {
                    intent.putExtra(SELECT_TAG, (Serializable) logisticsList);
                    intent.putExtra("title", "物流公司");
                    startActivityForResult(intent, LOGCODE);
                }
                break;
            case R.id.date:
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The picker month m is zero-based, so the label shows m + 1, while the Date
                // constructor takes the year minus 1900 and the zero-based month, giving local
                // midnight of the picked day.
                DatePickerDialog picker = new DatePickerDialog(MoveRecordMainActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        date.setValue(y + "-" + (m + 1) + "-" + d);
                        moveRecordBean.setDate(new Date(y - 1900, m, d, 0, 0, 0).getTime());
                    }
                }, year, month, day);
                // Future dates cannot be picked.
                picker.getDatePicker().setMaxDate(new Date().getTime());//设置日期最大值为当前日期
                picker.show();
                break;
            case R.id.productType:
                if (productTypeList.size() > 0) {
                    intent.putExtra(SELECT_TAG, (Serializable) productTypeList);
                    intent.putExtra("title", "收集类型");
                    startActivityForResult(intent, PRODUCTCODE);
                }
                break;

            case R.id.breedSecondType:
                // Only reachable in the collection-point branch, the only place this listener and
                // list are set.
                if (breedSecondTypeList.size() > 0) {
                    intent.putExtra(SELECT_TAG, (Serializable) breedSecondTypeList);
                    intent.putExtra("title", "畜种");
                    startActivityForResult(intent, SECONDCODE);
                }
                break;
            case R.id.breedThirdType:
                if (breedThirdTypeList.size() > 0) {
                    intent.putExtra(SELECT_TAG, (Serializable) breedThirdTypeList);
                    intent.putExtra("title", "品种");
                    startActivityForResult(intent, THIRDCODE);
                }
                break;
            case R.id.treatReason:
                if (treatReasonList.size() > 0) {
                    intent.putExtra(SELECT_TAG, (Serializable) treatReasonList);
                    intent.putExtra("title", "处理原因");
                    startActivityForResult(intent, TREATREASONCODE);
                }
                break;
            case R.id.earNumbers:
                // With an existing record the tags are only shown; for a new one the selector gets
                // the current tags, second type and quantity, and returns the new selection as
                // EARNUMBERS.
                if (getIntent().hasExtra("MoveRecordBean")){
                    if (earNumbersList != null && earNumbersList.size() > 0) {
                        Intent intent1 = new Intent(MoveRecordMainActivity.this, EarTagsShowActivity.class);
                        intent1.putExtra("earMarks", (Serializable) earNumbersList);
                        startActivityForResult(intent1, 1);
                    }
                } else {
                    Intent intent1 = new Intent(MoveRecordMainActivity.this, EarTagsSelectActivity.class);
                    intent1.putExtra("fromTransportation", true);
                    intent1.putExtra("selectedMarks", (Serializable) moveRecordBean.getEar_number());
                    intent1.putExtra("markType", moveRecordBean.getBreed_second_type());
                    intent1.putExtra("quantity", moveRecordBean.getQuantity());
                    startActivityForResult(intent1, EARNUMBERS);
                }
                break;
            case R.id.deliverAt:
                // Same picker pattern as the declaration date, writing the delivery time into the
                // bean.
                int year1 = calendar.get(Calendar.YEAR);
                int month1 = calendar.get(Calendar.MONTH);
                int day1 = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog picker1 = new DatePickerDialog(MoveRecordMainActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        deliverAt.setValue(y + "-" + (m + 1) + "-" + d);
                        moveRecordBean.setDeliver_at(new Date(y - 1900, m, d, 0, 0, 0).getTime());
                    }
                }, year1, month1, day1);
                picker1.getDatePicker().setMaxDate(new Date().getTime());//设置日期最大值为当前日期
                picker1.show();
                break;
            case R.id.receiveAt:
                // Same picker pattern, writing the receipt time into the bean.
                int year2 = calendar.get(Calendar.YEAR);
                int month2 = calendar.get(Calendar.MONTH);
                int day2 = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog picker2 = new DatePickerDialog(MoveRecordMainActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        receiveAt.setValue(y + "-" + (m + 1) + "-" + d);
                        moveRecordBean.setReceive_at(new Date(y - 1900, m, d, 0, 0, 0).getTime());
                    }
                }, year2, month2, day2);
                picker2.getDatePicker().setMaxDate(new Date().getTime());//设置日期最大值为当前日期
                picker2.show();
                break;
            case R.id.okBtn:
                // First tap clears the guard; later taps return until a failure path or request
                // error sets it again.
                if(okClick){
                    okClick = false;
                }else{
                    return;
                }
                // Roles other than the logistics center file a new declaration here. Otherwise
                // transport is confirmed on the existing record.
                if (role != RoleEnum.LOGISTICS_CENTER.getRoleCode() && !getIntent().hasExtra("MoveRecordBean")) {
                    // Only type 1 items count; the add tile is skipped, so an empty grid fails the
                    // photo check.
                    List<PhotoItem> data = mPhotosAdapter.getData();
                    List<String> photoUrl = new ArrayList<>();
                    for (PhotoItem item : data) {
                        if (item.getItemType() == 1) {
                            photoUrl.add(item.getUrl());
                        }
                    }
                    if (photoUrl.isEmpty()) {
                        showToast("请拍照");
                        okClick = true;
                        return;
                    }
                    moveRecordBean.setRecord_photos(photoUrl);

                    // Stock holds either the fetched quantity or the failure marker written by
                    // setStock; both the marker and an empty value block submission.
                    if (stock.getValue().equals("获取失败") || TextUtils.isEmpty(stock.getValue())) {
                        showToast("库存获取失败");
                        okClick = true;
                        return;
                    } else if (Float.parseFloat(stock.getValue()) == 0
                            || Float.parseFloat(stock.getValue()) < moveRecordBean.getQuantity()) {

                        showToast("申报数不能超过库存");
                        okClick = true;
                        return;
                    }
                    if (TextUtils.isEmpty(moveRecordBean.getLitigant())) {
                        showToast("请填写当事人");
                        okClick = true;
                        return;
                    }
                    // 0 is the value written when loading companies failed, so this catches a
                    // declaration with no logistics point.
                    if (moveRecordBean.getLogistics_companies_id() == 0 || TextUtils.isEmpty(String.valueOf(moveRecordBean.getLogistics_companies_id()))) {
                        showToast("物流点未获取");
                        okClick = true;
                        return;
                    }
                    // Animals (product type 1) also need a quantity above zero and no higher than
                    // the stock read as an integer.
                    if (moveRecordBean.getProduct_type() == 1
                            && (moveRecordBean.getQuantity() <= 0 || moveRecordBean.getQuantity() > Integer.valueOf(stock.getValue()))) {
                        showToast("数量未录入或超出存栏");
                        okClick = true;
                        return;
                    }

                    // Product type 2 is sent with an empty ear tag list, dropping any selected
                    // tags.
                    if (moveRecordBean.getProduct_type() == 2) {
                        moveRecordBean.setEar_number(new ArrayList<String>());
                    }

                    // New declarations are sent with status 0.
                    moveRecordBean.setStatus(0);

                    String json = GsonUtil.obj2Json(moveRecordBean);
                    // The create payload leaves out created_at, delete_flag and updated_at; the
                    // update at the confirm step sends the full JSON.
                    json = GsonUtil.removeProperty(json, "created_at", "delete_flag", "updated_at");
                    moveRecordModel.createOrUpdateTransferRecord(json, "app.djtHarmlessDeportationRecords.createOne",
                            response -> {
                                showToast("提交成功");
                                // Result code 1 tells the caller a record was created before this
                                // screen closes.
                                setResult(1);
                                finishActivity();
                            }, error -> {
                                okClick = true;
                                showToast("提交失败：" + error);
                            });
                } else {
                    // Confirm checks run in this order and stop at the first failure, resetting
                    // the guard each time.
                    if (TextUtils.isEmpty(moveRecordBean.getDeliver_address())) {
                        showToast("请输入起运地点");
                        okClick = true;
                        return;
                    }

                    if (TextUtils.isEmpty(moveRecordBean.getTransport_number())) {
                        showToast("请输入运载车号");
                        okClick = true;
                        return;
                    }
                    // Written as a negated comparison, so any value not above zero fails, NaN
                    // included.
                    if (!(moveRecordBean.getCurb_weight() > 0)) {
                        showToast("空车重输入有误");
                        okClick = true;
                        return;
                    }
                    if (!(moveRecordBean.getLaden_weight() > 0)) {
                        showToast("装载重输入有误");
                        okClick = true;
                        return;
                    }
                    if (!(moveRecordBean.getCargo_weight() > 0)) {
                        showToast("货物净重输入有误");
                        okClick = true;
                        return;
                    }
                    // The weights are summed as decimals, so the sum must match exactly. Curb 10
                    // plus cargo 5 passes a laden weight of 15, but a laden weight of 15.5 is
                    // rejected. Each weight has already been checked to be above zero.
                    if (decimalOf(moveRecordBean.getCurb_weight()).add(decimalOf(moveRecordBean.getCargo_weight()))
                            .compareTo(decimalOf(moveRecordBean.getLaden_weight())) != 0) {
                        // Shown when curb plus cargo weight differs from laden weight.
                        showToast("空车重加净重应为装载重");
                        okClick = true;
                        return;
                    }
                    // Remaining checks require every person and unit field to be non-empty.
                    if (TextUtils.isEmpty(moveRecordBean.getDriver())) {
                        showToast("请输入运输人");
                        okClick = true;
                        return;
                    }
                    if (TextUtils.isEmpty(moveRecordBean.getSupervise_name())) {
                        showToast("请输入监督单位");
                        okClick = true;
                        return;
                    }
                    if (TextUtils.isEmpty(moveRecordBean.getSupervisor())) {
                        showToast("请输入监督人");
                        okClick = true;
                        return;
                    }
                    if (TextUtils.isEmpty(moveRecordBean.getReceive_companies_name())) {
                        showToast("请输入接收单位");
                        okClick = true;
                        return;
                    }
                    if (TextUtils.isEmpty(moveRecordBean.getReceiver())) {
                        showToast("请输入接收人");
                        okClick = true;
                        return;
                    }

                    // Confirmation moves the record to status 2, the status that initView later
                    // opens read-only.
                    moveRecordBean.setStatus(2);
                    moveRecordBean.setTransport_source(transportSource.getValue());
                    moveRecordModel.createOrUpdateTransferRecord(GsonUtil.obj2Json(moveRecordBean),
                            "app.djtHarmlessDeportationRecords.updateOne",
                            new SuccessListener() {
                                @Override
                                public void onSuccess(String response) {
                                    showToast("确认成功");
                                    // Subscribers to RefreshMoveListEvent can reload their lists;
                                    // the result code 1 also tells the caller.
                                    EventBus.getDefault().post(new RefreshMoveListEvent());
                                    setResult(1);
                                    finishActivity();

                                }
                            }, new FailureListener() {
                        @Override
                        public void onError(String error) {
                            okClick = true;
                            showToast("确认失败：" + error);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, including request 1 from the ear tag viewer,
        // which has no case here.
        if(resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case LOGCODE:
                // Each selector case reads the chosen OptionItem from "Q" and does nothing when
                // the extra is absent.
                if (data.hasExtra("Q")) {
                    OptionItem log = (OptionItem) data.getSerializableExtra("Q");
                    moveRecordBean.setLogistics_companies_id(Integer.valueOf(log.getType()));
                    moveRecordBean.setLogistics_companies_name(log.getName());
                    logisticsCompaniesName.setValue(log.getName());
                }
                break;
            case PRODUCTCODE:
                if (data.hasExtra("Q")) {
                    OptionItem productT = (OptionItem) data.getSerializableExtra("Q");
                    int type = Integer.valueOf(productT.getType());

                    moveRecordBean.setProduct_type(type);
                    productType.setValue(productT.getName());
                    // Type 1 rebuilds breed choices and unit from the second type; any other type
                    // switches to the product list and unit 7. The first choice becomes the
                    // default and stock is requested again.
                    if (type == 1) {
                        breedThirdTypeList = MapConstants.getProductTypeGroup(moveRecordBean.getBreed_second_type());
                        moveRecordBean.setUnit(MapConstants.getAnimalToUnit(moveRecordBean.getBreed_second_type()));
                    } else {
                        breedThirdTypeList = MapConstants.getProductionThirdList();
                        moveRecordBean.setUnit(7);
                    }

                    moveRecordBean.setBreed_third_type(Integer.valueOf(breedThirdTypeList.get(0).getType()));
                    setStock();
                    breedThirdType.setValue(breedThirdTypeList.get(0).getName());
                    unit.setValue(MapConstants.getUnitValue(moveRecordBean.getUnit()));

                }
                break;
            case SECONDCODE:
                if (data.hasExtra("Q")) {
                    OptionItem secondType = (OptionItem) data.getSerializableExtra("Q");
                    moveRecordBean.setBreed_second_type(Integer.valueOf(secondType.getType()));

                    breedSecondType.setValue(secondType.getName());
                    // Breed type is the first digit of the second-type code: "101" gives 1.
                    moveRecordBean.setBreed_type(Integer.valueOf(secondType.getType().substring(0, 1)));
                    // For non-animal products the third-type list stays as it is, and only the
                    // default choice and stock are refreshed.
                    if (moveRecordBean.getProduct_type() == 1) {
                        breedThirdTypeList = MapConstants.getProductTypeGroup(moveRecordBean.getBreed_second_type());
                        moveRecordBean.setUnit(MapConstants.getAnimalToUnit(moveRecordBean.getBreed_second_type()));

                    }

                    moveRecordBean.setBreed_third_type(Integer.valueOf(breedThirdTypeList.get(0).getType()));
                    setStock();
                    breedThirdType.setValue(breedThirdTypeList.get(0).getName());
                    unit.setValue(MapConstants.getUnitValue(moveRecordBean.getUnit()));

                }
                break;
            case THIRDCODE:
                if (data.hasExtra("Q")) {
                    OptionItem thirdType = (OptionItem) data.getSerializableExtra("Q");

                    // A new third type changes the stock key, so stock is requested again.
                    moveRecordBean.setBreed_third_type(Integer.valueOf(thirdType.getType()));
                    setStock();

                    breedThirdType.setValue(thirdType.getName());
                }
                break;
            case TREATREASONCODE:

                if (data.hasExtra("Q")) {
                    OptionItem type = (OptionItem) data.getSerializableExtra("Q");
                    moveRecordBean.setTreat_reason(Integer.parseInt(type.getType()));

                    treatReason.setValue(type.getName());
                }
                break;
            case EARNUMBERS:
                // The returned selection replaces the list held in the bean, and the label then
                // shows only the bare count, not the "选择耳标(n)" text set in initAdd.
                earNumbersList.clear();
                earNumbersList = data.getStringArrayListExtra("selectedMarks");
                moveRecordBean.setEar_number(earNumbersList);
                earNumbers.setValue(earNumbersList.size()+"");
                break;

            case 666:
                // The camera reports success and the image path; a new photo is inserted before
                // the last item so the add tile stays at the end: [photo, add] becomes [photo,
                // new, add].
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    mPhotosAdapter.addData(mPhotosAdapter.getData().size() - 1, photoItem);
                }
                break;
        }
    }

    /**
     * Stock request keyed by the bean's company id, second type and third type; the reply's
     * "quantity" node becomes the stock text, and a failure writes the marker that submit checks.
     */
    private void setStock() {
        moveRecordModel.getTransferRecordDeathStock(moveRecordBean.getCompany_id(), moveRecordBean.getBreed_second_type(),
                moveRecordBean.getBreed_third_type(), response -> {
                    String quantity = GsonUtil.parseJsonGetNode(response, "quantity").toString();
                    stock.setValue(quantity);
                }, error -> {
                    stock.setValue("获取失败");
                    showToast("库存获取失败" + error);
                });
    }

    /**
     * Goes through Float.toString so the decimal is the short typed form, such as "10.1", and not
     * the float's full binary expansion; summing these values as decimals lets 10.1 + 5.2 equal
     * 15.3 exactly, where adding the floats directly could miss by a rounding step.
     */
    private static BigDecimal decimalOf(double weight) {
        return new BigDecimal(Float.toString((float) weight));
    }

    @Override
    protected void onDestroy() {
        // The client exists only if location was started in the new-declaration mode; it is
        // stopped and released before the superclass teardown.
        if (mClient != null) {
            mClient.stopLocation();
            mClient.onDestroy();
            mClient = null;
        }
        super.onDestroy();
    }

    @Override
    public int getChildLayoutId() {

        // Layout for all three modes; sections the current mode does not use are hidden or left
        // unbound.
        return R.layout.activity_move_record_main;
    }

}
