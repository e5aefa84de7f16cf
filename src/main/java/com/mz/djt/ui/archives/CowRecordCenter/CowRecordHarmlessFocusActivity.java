/*
 * Shows, prefills and edits one harmless-treatment record held in a HandleBean, and keeps each
 * chosen value twice: as display text in the layout rows and as a numeric code in the int and long
 * fields. initView reads the role from preferences and picks a mode from the intent extras. The
 * bean comes from an extra, from an async lookup by id through AntiepidemicCenterModel, or is
 * replaced by defaults taken from the logged-in breed manager and the MapConstants option lists.
 * getHean renders the bean through setText and then copies its codes into the fields. Two
 * four-column grids list photo and video URLs as type-1 items and end with a type-2 tile that
 * starts the camera or video picker.
 */
package com.mz.djt.ui.archives.CowRecordCenter;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.HandleBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.StableBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
import com.mz.djt.model.AntiepidemicCenterModel;
import com.mz.djt.model.AntiepidemicCenterModelImp;
import com.mz.djt.model.ProductionCenterModel;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.SelectVideoActivity;
import com.mz.djt.ui.components.DivisionColLayout;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.ImageAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.adapter.VideoAdapter;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.TvUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Screen for one record, built on BaseActivity's title bar and child layout; it is its own click
 * listener for the selector rows and both buttons.
 */
public class CowRecordHarmlessFocusActivity extends BaseActivity implements View.OnClickListener  {



    /**
     * Label/value rows that show or take text; view-only mode disables some of them with
     * setEnable(false).
     */
    private TextColLayout tv_cowAddHarmless_place,tv_cowAddHarmless_ear, tv_cowAddHarmless_livestockNum,tv_cowAddHarmless_worker,tv_cowAddHarmless_num, tv_cowAddHarmless_remark,tv_cowAddHarmless_count, tv_cowAddHarmless_dealWay,tv_cowAddHarmless_cowNum, tv_cowAddHarmless_seed, tv_cowAddHarmless_unit;
    /**
     * Rows that open a chooser or date picker when clicked, once onClick is registered on them.
     */
    private TextColForSelectLayout tv_cowAddHarmless_area, tv_cowAddHarmless_date, tv_cowAddHarmless_type, tv_cowAddHarmless_breed, tv_cowAddHarmless_die;
    private RecyclerView rv_cowAddHarmless_photo,rv_cowAddHarmless_video;
    private ImageAdapter whhzp_imgAdapter;
    /**
     * Backing lists handed to the photo and video adapters at construction; setText appends one
     * type-1 PhotoItem per URL before rebinding.
     */
    private List<PhotoItem> ws_whhzp = new ArrayList<>(), ws_sp = new ArrayList<>();
    private VideoAdapter sp_videoAdapter;

    private int role;
    /**
     * areaList, dieList and dealList are filled when the activity is constructed; collectTypeList,
     * breedSecondList and breedThirdList are filled only by initAddData or initLookStorageData.
     */
    private List<OptionItem> areaList = MapConstants.getBreedAreaList(), collectTypeList, dieList = MapConstants.getHarmlessDeathList(), dealList = MapConstants.getHarmlessesTypeList(), breedList, breedSecondList, breedThirdList;
    /**
     * Numeric codes that mirror what the rows display, copied from the bean by getHean or set to
     * defaults by initAddData.
     */
    private int Area, ProductType, Breed_type, Breed_second_type, Breed_third_type, death_reason,Unit, status,treatment;
    /**
     * cl_date holds epoch milliseconds; id keeps 0 until a record's id is known.
     */
    private long cl_date, Farm_id, id = 0L;
    private String Farm_name, number;
    private Calendar calendar = Calendar.getInstance();
    private ProductionCenterModel productionCenterModel;
    private AntiepidemicCenterModel antiepidemicCenterModel;
    private HandleBean hb;
    /**
     * canClick is set true in every mode except plain viewing.
     */
    private boolean canClick, isHaveStable;
    private Button btn_cowAddHarmless_save, btn_cowAddHarmless_submit;

    private int Stable_id;
    private int cls_quantity;
    private List<StableBean> sb;
    /**
     * Ear tag numbers; setText replaces this list with the bean's list only when that list is
     * non-null.
     */
    private List<String> ebh = new ArrayList<>();

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_cow_add_harmless;
    }

    @Override
    public void initView() {

        // Sets the title text and a back button that closes the screen.
        setChildTitle("无害化处理");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });

        tv_cowAddHarmless_place = (TextColLayout) findViewById(R.id.tv_cowAddHarmless_place);
        tv_cowAddHarmless_num = (TextColLayout) findViewById(R.id.tv_cowAddHarmless_num);
        tv_cowAddHarmless_livestockNum = (TextColLayout) findViewById(R.id.tv_cowAddHarmless_livestockNum);
        tv_cowAddHarmless_area = (TextColForSelectLayout) findViewById(R.id.tv_cowAddHarmless_area);
        tv_cowAddHarmless_area.setOnClickListener(this);
        tv_cowAddHarmless_date = (TextColForSelectLayout) findViewById(R.id.tv_cowAddHarmless_date);
        tv_cowAddHarmless_date.setOnClickListener(this);
        tv_cowAddHarmless_type = (TextColForSelectLayout) findViewById(R.id.tv_cowAddHarmless_type);
        tv_cowAddHarmless_type.setOnClickListener(this);
        tv_cowAddHarmless_seed = (TextColLayout) findViewById(R.id.tv_cowAddHarmless_seed);
        tv_cowAddHarmless_breed = (TextColForSelectLayout) findViewById(R.id.tv_cowAddHarmless_breed);
        tv_cowAddHarmless_breed.setOnClickListener(this);
        tv_cowAddHarmless_count = ((TextColLayout) findViewById(R.id.tv_cowAddHarmless_count));
        tv_cowAddHarmless_unit = ((TextColLayout) findViewById(R.id.tv_cowAddHarmless_unit));
        tv_cowAddHarmless_die = (TextColForSelectLayout) findViewById(R.id.tv_cowAddHarmless_die);
        tv_cowAddHarmless_die.setOnClickListener(this);

        tv_cowAddHarmless_dealWay = (TextColLayout) findViewById(R.id.tv_cowAddHarmless_dealWay);
        tv_cowAddHarmless_worker = (TextColLayout) findViewById(R.id.tv_cowAddHarmless_worker);

        tv_cowAddHarmless_ear = (TextColLayout) findViewById(R.id.tv_cowAddHarmless_ear);
        tv_cowAddHarmless_cowNum = (TextColLayout) findViewById(R.id.tv_cowAddHarmless_cowNum);

        rv_cowAddHarmless_photo = (RecyclerView) findViewById(R.id.rv_cowAddHarmless_photo);
        rv_cowAddHarmless_video = (RecyclerView) findViewById(R.id.rv_cowAddHarmless_video);
        whhzp_imgAdapter = new ImageAdapter(this, ws_whhzp);
        sp_videoAdapter = new VideoAdapter(this, ws_sp);
        // 1000 and 999 become the request codes used when the add tile of the photo grid or the
        // video grid is tapped.
        initImgAdapter(rv_cowAddHarmless_photo, whhzp_imgAdapter, 1000);
        initVideoAdapter(rv_cowAddHarmless_video, sp_videoAdapter, 999);

        tv_cowAddHarmless_remark = (TextColLayout) findViewById(R.id.tv_cowAddHarmless_remark);
        btn_cowAddHarmless_submit = (Button) findViewById(R.id.btn_cowAddHarmless_submit);
        btn_cowAddHarmless_submit.setOnClickListener(this);
        btn_cowAddHarmless_save = (Button) findViewById(R.id.btn_cowAddHarmless_save);
        btn_cowAddHarmless_save.setOnClickListener(this);

        DivisionColLayout dcl_cowAddHarmless_apply = (DivisionColLayout) findViewById(R.id.dcl_cowAddHarmless_apply);
        dcl_cowAddHarmless_apply.setText("无害化申报");


        // Default record date is now; getHean, initAddData or the date picker can overwrite it.
        cl_date = System.currentTimeMillis();

        antiepidemicCenterModel = new AntiepidemicCenterModelImp();
        productionCenterModel = new ProductionCentreModelImp();
        // Role code parsed from the stored "approleCode" preference; a non-numeric value makes
        // Integer.valueOf throw, and the result is compared with the collection-point role code.
        role = Integer.valueOf(new PreferencesUtil(ImApplication.mAppContext).get("approleCode"));
        // With a breed manager logged in, the extras decide the mode in this order:
        // RecordBean_Look (view only), RecordBean_Look_Storage, harmlessId (fetch by id),
        // otherwise a new record. Without a manager only view-only mode is possible; otherwise the
        // form stays empty.
        if (ImApplication.breedManagerBean != null) {
            if (ImApplication.breedManagerBean != null) {

                if (getIntent().hasExtra("RecordBean_Look"))
                    initLookData();//查看
                else if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                    canClick=true;
                    initLookStorageData();//查看入库
                } else if (getIntent().hasExtra("harmlessId")) {
                    canClick=true;//可操作
                    initProductionData();//查看详情
                } else {
                    canClick=true;
                    initAddData();//新增
                }

            }
        } else {
            if (getIntent().hasExtra("RecordBean_Look"))
                initLookData();//查看
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The same chooser screen serves area, breed and death reason; it receives the option
            // list under the "BreedArea" key and is told apart only by the request codes 888, 777
            // and 666.
            case R.id.tv_cowAddHarmless_area:
                Intent area_choose_intent = new Intent(this, AreaChooseActivity.class);
                area_choose_intent.putExtra("BreedArea", (Serializable) areaList);
                startActivityForResult(area_choose_intent, 888);
                break;

            case R.id.tv_cowAddHarmless_date:
                // The picker opens at the calendar captured when the activity was created, because
                // a picked date is not written back to calendar.
                int iniY2 = calendar.get(Calendar.YEAR);
                int iniM2 = calendar.get(Calendar.MONTH);
                int iniD2 = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so month index 2 is shown as 3, and no zero
                        // padding is added to month or day.
                        tv_cowAddHarmless_date.setValue(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        // The Date constructor takes years counted from 1900 and a zero-based
                        // month, so this gives local midnight of the picked day in milliseconds.
                        cl_date = new Date(year - 1900, monthOfYear, dayOfMonth, 0, 0, 0).getTime();
                    }
                }, iniY2, iniM2, iniD2);
                datePickerDialog2.show();
                break;

            case R.id.tv_cowAddHarmless_breed:
                Intent breed_choose_intent = new Intent(this, AreaChooseActivity.class);
                breed_choose_intent.putExtra("BreedArea", (Serializable) breedList);
                startActivityForResult(breed_choose_intent, 777);
                break;

            case R.id.tv_cowAddHarmless_die:
                Intent die_choose_intent = new Intent(this, AreaChooseActivity.class);
                die_choose_intent.putExtra("BreedArea", (Serializable) dieList);
                startActivityForResult(die_choose_intent, 666);
                break;

        }

    }


    /**
     * View-only mode: locks the editable rows, hides both buttons and renders the bean if the
     * extra holds one; with no bean the form stays blank.
     */
    private void initLookData() {



        tv_cowAddHarmless_livestockNum.setEnable(false);
        tv_cowAddHarmless_area.setEnable(false);
        tv_cowAddHarmless_date.setEnable(false);
        tv_cowAddHarmless_breed.setEnable(false);
        tv_cowAddHarmless_die.setEnable(false);

        btn_cowAddHarmless_submit.setVisibility(View.GONE);
        btn_cowAddHarmless_save.setVisibility(View.GONE);

        tv_cowAddHarmless_count.setEnable(false);
        tv_cowAddHarmless_worker.setEnable(false);
        tv_cowAddHarmless_remark.setEnable(false);

        hb = (HandleBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (hb != null) setText();

    }

    /**
     * Storage view; the extra must hold a non-null HandleBean because getIs_from is called on it
     * without a check.
     */
    private void initLookStorageData() {
        hb = (HandleBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        getHean();
        // For is_from 2 the product type row becomes clickable, collection points may also pick
        // the second type, and the third-type list follows the bean's second type. For other
        // sources livestock number, area, breed and count are locked, and their hints are cleared
        // so locked empty rows show nothing.
        if (hb.getIs_from() == 2) {
            if (role == RoleEnum.COLLECTION_POINT.getRoleCode()) {
                breedSecondList = MapConstants.getProductSecondTypeList();
                Breed_second_type = hb.getBreed_second_type();
                tv_cowAddHarmless_seed.setOnClickListener(this);

            }
            collectTypeList = MapConstants.getCollectTypeList();
            tv_cowAddHarmless_type.setOnClickListener(this);
            breedThirdList = MapConstants.getProductTypeGroup(hb.getBreed_second_type());
            Breed_third_type = hb.getBreed_third_type();
        } else {
            tv_cowAddHarmless_livestockNum.setEnable(false);
            tv_cowAddHarmless_area.setEnable(false);
            tv_cowAddHarmless_breed.setEnable(false);
            tv_cowAddHarmless_count.setEnabled(false);
            tv_cowAddHarmless_livestockNum.setHint("");
            tv_cowAddHarmless_count.setHint("");
        }


    }

    private void initProductionData() {
        // A missing extra reads as 0, which closes the screen instead of querying.
        id = getIntent().getLongExtra("harmlessId", 0);
        if (id == 0)
            finishActivity();
        else antiepidemicCenterModel.findHarmlessByid(id, new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                hb = GsonUtil.json2Obj(response, HandleBean.class);
                getHean();

                tv_cowAddHarmless_livestockNum.setEnable(false);
                tv_cowAddHarmless_area.setEnable(false);
                tv_cowAddHarmless_breed.setEnable(false);
                tv_cowAddHarmless_count.setEnabled(false);
                tv_cowAddHarmless_livestockNum.setHint("");
                tv_cowAddHarmless_count.setHint("");

            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                CowRecordHarmlessFocusActivity.this.showToast("打开无害化失败" + error);
                finishActivity();
            }
        });

    }

    /**
     * Renders first, then copies the bean's codes into the fields so later edits start from the
     * stored values; does nothing when hb is null.
     */
    private void getHean() {
        if (hb != null) {
            setText();
            number = hb.getNumber();
            id = hb.getId();
            status = hb.getStatus();
            Farm_id = hb.getFarm_id();
            Farm_name = hb.getFarm_name();
            Stable_id = hb.getStable_id();
            cl_date = hb.getDate();
            Area = hb.getArea();
            ProductType = hb.getProduct_type();
            Breed_type = hb.getBreed_type();
            Breed_second_type = hb.getBreed_second_type();
            Breed_third_type = hb.getBreed_third_type();
            Unit = hb.getUnit();
            death_reason = hb.getDeath_reason();
            treatment = hb.getTreatment();
        }
    }

    /**
     * Requires hb to be non-null. Each stored code is turned into a label through a MapConstants
     * lookup.
     */
    private void setText() {
        if (hb.getEar_tag_number() != null) ebh = hb.getEar_tag_number();

        tv_cowAddHarmless_place.setValue(TvUtil.getText(hb.getFarm_name()));
        tv_cowAddHarmless_num.setValue(TvUtil.getText(hb.getNumber()));
        tv_cowAddHarmless_livestockNum.setValue(TvUtil.getText(hb.getStable_number()));

        tv_cowAddHarmless_area.setValue(MapConstants.getBreedArea(String.valueOf(hb.getArea())));
        tv_cowAddHarmless_date.setValue(DateUtil.getYYYY_MM_DD(hb.getDate(), "yyyy年MM月dd日"));
        tv_cowAddHarmless_type.setValue(MapConstants.getCollectTypeMap().get(hb.getProduct_type()));
        tv_cowAddHarmless_seed.setValue(MapConstants.getAnimalSecondType(hb.getBreed_second_type()));
        tv_cowAddHarmless_breed.setValue(MapConstants.getAnimalThreedType(hb.getBreed_third_type()));
        tv_cowAddHarmless_unit.setValue(MapConstants.getUnitValue(hb.getUnit()));
        // A null quantity is shown as "0".
        tv_cowAddHarmless_count.setValue(TvUtil.getText(String.valueOf(hb.getQuantity() == null ? 0 : hb.getQuantity())));
        tv_cowAddHarmless_die.setValue(MapConstants.getHarmlessDeath(hb.getDeath_reason()));
        // Treatment code 1 always shows the fixed centralized-treatment label; other codes go
        // through the lookup.
        tv_cowAddHarmless_dealWay.setValue(hb.getTreatment() == 1 ? "集中处理" : MapConstants.getHarmlessesType(hb.getTreatment()));
        // Shows how many ear tags there are, not the tags themselves, for example 3 tags give "3".
        tv_cowAddHarmless_ear.setValue(String.valueOf(hb.getEar_tag_number() != null ? hb.getEar_tag_number().size() : 0));

        tv_cowAddHarmless_worker.setValue(TvUtil.getText(hb.getOperator()));
        tv_cowAddHarmless_remark.setValue(TvUtil.getText(hb.getRemark()));

        // Each URL becomes a type-1 item; setNewData rebinds the grid to the filled list.
        if (hb.getPicList() != null&&hb.getPicList().size()>0) {
            for (String url : hb.getPicList()) {
                PhotoItem p = new PhotoItem();
                p.setUrl(url);
                p.setItemType(1);
                ws_whhzp.add(p);
            }
            whhzp_imgAdapter.setNewData(ws_whhzp);

        }
        if (hb.getVideoList() != null&&hb.getVideoList().size()>0) {
            for (String url : hb.getVideoList()) {
                PhotoItem p = new PhotoItem();
                p.setUrl(url);
                p.setItemType(1);
                ws_sp.add(p);
            }
            sp_videoAdapter.setNewData(ws_sp);
        }

        // Outside view-only mode a type-2 add tile is appended after the media in both grids; one
        // PhotoItem instance is shared by the two adapters.
        if (!getIntent().hasExtra("RecordBean_Look")) {
            PhotoItem item = new PhotoItem();
            item.setItemType(2);
            whhzp_imgAdapter.addData(item);
            sp_videoAdapter.addData(item);
        }


    }

    private void initAddData() {

        // New record: place from the manager's farm, today's date, and the first area and
        // death-reason options, or empty text when a list is empty.
        tv_cowAddHarmless_place.setValue(ImApplication.breedManagerBean.getFarmsName());
        tv_cowAddHarmless_date.setValue(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy年MM月dd日"));
        tv_cowAddHarmless_area.setValue(areaList.size() > 0 ? areaList.get(0).getName() : "");

        tv_cowAddHarmless_die.setValue(dieList.size() > 0 ? dieList.get(0).getName() : "");
        tv_cowAddHarmless_dealWay.setValue("集中处理");
        tv_cowAddHarmless_ear.setValue("0");



        // Collection points fix the breed type at 1 and take the first second-type option, with
        // 101 when that list is empty; other roles take both types from the logged-in manager.
        if (role == RoleEnum.COLLECTION_POINT.getRoleCode()) {
            breedSecondList = MapConstants.getProductSecondTypeList();
            tv_cowAddHarmless_seed.setOnClickListener(this);
            Breed_type = 1;
            Breed_second_type = breedSecondList.size() > 0 ? Integer.parseInt(breedSecondList.get(0).getType()) : 101;
        } else {
            Breed_type = ImApplication.breedManagerBean.getAnimalOneType();
            Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();

        }
        collectTypeList = MapConstants.getCollectTypeList();
        tv_cowAddHarmless_type.setOnClickListener(this);
        // Product type defaults to the first collect type, or 1 when there is none.
        ProductType = collectTypeList.size() > 0 ? Integer.parseInt(collectTypeList.get(0).getType()) : 1;

        // The third-type options depend on the second type, so they are looked up after it is
        // settled; the first option is used, or 101001 when there is none.
        breedThirdList = MapConstants.getProductTypeGroup(Breed_second_type);
        Breed_third_type = breedThirdList.size() > 0 ? Integer.parseInt(breedThirdList.get(0).getType()) : 101001;

        // The unit is derived from the second type, not chosen by the user.
        Unit = MapConstants.getAnimalToUnit(Breed_second_type);

        tv_cowAddHarmless_type.setValue(MapConstants.getCollectTypeMap().get(ProductType));
        tv_cowAddHarmless_seed.setValue(MapConstants.getAnimalSecondType(Breed_second_type));
        tv_cowAddHarmless_unit.setValue(MapConstants.getUnitValue(Unit));
        tv_cowAddHarmless_breed.setValue(MapConstants.getAnimalThreedType(Breed_third_type));

        // The remark row is prefilled with the farm name.
        tv_cowAddHarmless_remark.setValue(TvUtil.getText(ImApplication.breedManagerBean != null ? ImApplication.breedManagerBean.getFarmsName() : ""));

        // A new record starts with only the add tile in each grid.
        PhotoItem item = new PhotoItem();
        item.setItemType(2);
        whhzp_imgAdapter.addData(item);
        sp_videoAdapter.addData(item);


        // Codes kept for the record, matching the texts shown above; status 0 is the starting
        // status.
        cl_date = System.currentTimeMillis();
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        Area = areaList.size() > 0 ? Integer.parseInt(areaList.get(0).getType()) : 1;
        death_reason = dieList.size() > 0 ? Integer.parseInt(dieList.get(0).getType()) : 1;
        treatment = dealList.size() > 0 ? Integer.parseInt(dealList.get(0).getType()) : 1;
        status = 0;

    }

    private void initImgAdapter(RecyclerView recyclerView, ImageAdapter imgAdapter, int type) {
        // Four-column grid; a fixed size lets the RecyclerView skip relayout when items change.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imgAdapter);

        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 previews the photos, type 2 is the add tile.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        //预览多选图片
                        List<PhotoItem> list = adapter.getData();
                        // Collects the URLs of type-1 items only. Because the add tile is appended
                        // after the media, a photo's adapter position equals its index in imgs,
                        // which is what the dialog uses as its start page.
                        List<String> imgs = new ArrayList<>();
                        for (PhotoItem s : list)
                            if (s.getItemType() == 1) imgs.add(s.getUrl());

                        PhotosShowDialog psd = new PhotosShowDialog(CowRecordHarmlessFocusActivity.this, imgs, position);
                        psd.show();
                        break;
                    case 2:
                        //添加多选图片
                        Intent intent = new Intent(CowRecordHarmlessFocusActivity.this, CameraActivity.class);
                        // type is the request code from initView, so the camera result arrives
                        // with 1000.
                        startActivityForResult(intent, type);
                        break;
                }
            }
        });

        // In view-only mode returning false leaves the long press unhandled. Otherwise only type-1
        // items ask for confirmation before being removed at the captured position, and the press
        // is consumed even on the add tile.
        imgAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) return false;
            if (adapter.getItemViewType(position) == 1)
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> adapter.remove(position)).show();
            return true;
        });
    }


    private void initVideoAdapter(RecyclerView recyclerView, VideoAdapter videoAdapter, int type) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        if (adapter.getItem(position) != null) {
                            // Opens the stored video URL with ACTION_VIEW, so whatever app handles
                            // that URI plays it.
                            Uri web = Uri.parse(((PhotoItem) adapter.getItem(position)).getUrl());
                            Intent intentv = new Intent(Intent.ACTION_VIEW);
                            intentv.setData(web);
                            startActivity(intentv);
                        }
                        break;
                    case 2:
                        Intent intentSp = new Intent(CowRecordHarmlessFocusActivity.this, SelectVideoActivity.class);
                        // The video picker's result arrives with request code 999.
                        startActivityForResult(intentSp, type);
                        break;
                }
            }
        });
        // Same long-press rules as the photo grid: ignored in view-only mode, and confirmation
        // before removing a type-1 item.
        videoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) return false;
            if (adapter.getItemViewType(position) == 1)
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> adapter.remove(position)).show();
            return true;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to BaseActivity; this method reads no request code.
        super.onActivityResult(requestCode, resultCode, data);

    }

}
