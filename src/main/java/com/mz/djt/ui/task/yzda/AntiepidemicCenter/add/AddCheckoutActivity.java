/*
 * Drives a form screen for a farm's inspection and testing record, in one of three modes chosen by
 * intent extras. "RecordBean_Look" shows a record read-only. "RecordBean_Look_Storage" restores a
 * stashed draft. With neither extra, a new record starts from defaults. Choices made in picker
 * screens come back through onActivityResult and are stored as numeric type codes in fields.
 * createCheckout validates those fields, builds a CheckoutBean and either saves it to the local
 * LitePal store (offline) or sends it to the server. When local photos must be uploaded first, it
 * parks the bean in the pending fields and toNext finishes the send. The canClick flag stops a
 * second save from starting while one is in flight.
 */
package com.mz.djt.ui.task.yzda.AntiepidemicCenter.add;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.mz.djt.bean.CheckoutBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.StableBean;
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
 * desc    : 新增检验检测
 */
public class AddCheckoutActivity extends BaseActivity implements View.OnClickListener, UploadImg {
    /**
     * Shown only in view mode, where initLookData makes it visible and setText fills it from the
     * record's created_at time.
     */
    private TextColLayout tclCreateTime;
    private TextView tv_addcheckout_farmname, tv_checkout_number;
    /**
     * Hidden by default; setText shows it only when the record carries a non-empty server number.
     */
    private RelativeLayout rl_addCheckout_number;

    private RelativeLayout rl_checkout_lsh, rl_checkout_yzqy, rl_checkout_cyrq,
            rl_checkout_jcxm, rl_checkout_qtjcxm, rl_checkout_jcdw, rl_checkout_jg;

    private TextView tv_checkout_yzqy, tv_checkout_cyrq, tv_checkout_jcxm, et_checkout_jcdw, tv_checkout_jg, tv_addcheckout_commit, tv_addcheckout_storage;
    private EditText et_checkout_lsh, et_checkout_cysl, et_checkout_qtjcxm, et_checkout_bz;
    /**
     * Arrow icons on the selectable rows. Each is hidden when its row is locked, and iv7 on the
     * stable-number row is shown only when the farm has several stables to pick from.
     */
    private ImageView iv1, iv2, iv4, iv5, iv6, iv7;
    private RecyclerView rv_checkPhoto;
    private ImageAdapter imageAdapter;
    /**
     * Handles record create and update; productionCenterModel below is used only to load the
     * farm's stables.
     */
    private AntiepidemicCenterModel antiepidemicCenterModel;
    private ProductionCenterModel productionCenterModel;

    /**
     * Zero for a record not yet saved anywhere. It is set from a restored draft or from the
     * server's receiptId after a stash, and together with number it decides createOne versus
     * updateByIdOrNumber in onClick.
     */
    private long id;
    /**
     * 农场ID
     */
    private long Farm_id;
    /**
     * 农场名称
     */
    private String Farm_name;
    /**
     * 畜舍ID
     */
    private int Stable_id;
    /**
     * 动物类别
     */
    private int Breed_second_type;
    /**
     * 采样日期
     */
    private long cy_date;
    /**
     * 畜舍存栏数
     */
    private int cls;
    /**
     * 养殖区域 Type
     */
    private int Area;
    /**
     * 检验项目 Type
     */
    private int type;
    /**
     * 检验单位 Type
     */
    private int detectionOrganization;
    /**
     * 样本类别 Type
     */
    private int sampleType;
    /**
     * 结果 Type
     */
    private int result;
    /**
     * 数量
     */
    private int quantity;
    /**
     * Unit code, taken from MapConstants.getAnimalToUnit for the animal type of a new record, or
     * copied from a restored draft.
     */
    private int Unit;
    /**
     * Server-assigned record number; an empty value on a restored draft marks it as held only in
     * the local store.
     */
    private String number;

    /**
     * Option lists handed to AreaChooseActivity. yzqu, yblb and jcdw are built here, while jcxm
     * and pz are filled in initView only when breedManagerBean is present, and initAddData reads
     * jcxm, so it relies on that.
     */
    private List<OptionItem> yzqu = MapConstants.getBreedAreaList();//养殖区域
    private List<OptionItem> jcxm;//检验项目
    private List<OptionItem> pz;//牲畜种类
    private List<OptionItem> yblb = MapConstants.getSampleTypeList();//样本类别
    private List<OptionItem> jcdw = MapConstants.getDetectionOrganizationList();//监测单位

    /**
     * Stays 0 unless a restored draft's result_map carries a non-empty qualifiedNo; it is sent
     * back inside result_map.
     */
    private int qualifiedNo;//合格数量
    /**
     * Recomputed by the sampling-count text watcher.
     */
    private double qualifiedRate;//合格率
    /**
     * Set by isHaveStable() from whether the farm's stable list is non-empty; it gates the stable
     * and stock-count checks in createCheckout.
     */
    private boolean isHaveStable;//是否需要选择畜舍
    private Calendar calendar;
    /**
     * Backing list of imageAdapter. Items of type 1 are photos with a url, and the single type 2
     * item is the add-photo tile, kept last in edit modes.
     */
    private List<PhotoItem> checkPhoto = new ArrayList<>();
    /**
     * Bean, status string and API method that createCheckout leaves for toNext while photos
     * upload.
     */
    private CheckoutBean pendingBean;
    private String pendingToStatus;
    private String pendingApiMethod;
    /**
     * Starts false and is set true only in the edit modes, so saves in view mode are ignored.
     * createCheckout clears it, and it is set true again on a validation failure, a server error
     * or a successful stash.
     */
    private boolean canClick;
    /**
     * The local store row to delete once the server has created the draft. 0 means none.
     */
    private long removeId;
    /**
     * True for a draft restored from the local store (it has no number), which the server does
     * not hold yet.
     */
    private boolean isLocalDraft;
    /**
     * Copied into each saved bean; 0 for a new record, otherwise the restored draft's value.
     */
    private int status;

    public AddCheckoutActivity() {
        // Zero id means a new record until a draft or server reply supplies one.
        id = 0;
        calendar = Calendar.getInstance();
    }

    /**
     * Picks the mode from the intent extras once the views are bound. Without breedManagerBean
     * only view mode is set up, since the other modes need the farm and animal type it supplies.
     */
    @Override
    public void initView() {
        setChildTitle("检验检测");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View view) {
                finishActivity();
            }
        });
        antiepidemicCenterModel = new AntiepidemicCenterModelImp();
        productionCenterModel = new ProductionCentreModelImp();
        initViews();
        //选项数据
        if (ImApplication.breedManagerBean != null) {
            if (ImApplication.breedManagerBean != null) {
                jcxm = MapConstants.getAnimalIllnessList(ImApplication.breedManagerBean.getAnimalTwoType());
                pz = MapConstants.getProductTypeGroup(ImApplication.breedManagerBean.getAnimalTwoType());
            }
            if (getIntent().hasExtra("RecordBean_Look")) {//查看
                initLookData();
            } else if (getIntent().hasExtra("RecordBean_Look_Storage")) {//暂存
                canClick = true;
                getStableData();
            } else {//新增
                canClick = true;
                initAddData();
                getStableData();
            }
        } else {
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            }
        }
    }

    /**
     * Binds the views, registers click handlers and wires the photo grid and the sampling-count
     * watcher.
     */
    private void initViews() {
        tclCreateTime = findViewById(R.id.tcl_create_time);
        tv_addcheckout_farmname = findViewById(R.id.tv_addcheckout_farmname);
        rl_addCheckout_number = findViewById(R.id.rl_addCheckout_number);
        tv_checkout_number = findViewById(R.id.tv_checkout_number);
        et_checkout_lsh = findViewById(R.id.et_checkout_lsh);
        tv_checkout_yzqy = findViewById(R.id.tv_checkout_yzqy);
        tv_checkout_cyrq = findViewById(R.id.tv_checkout_cyrq);
        et_checkout_cysl = findViewById(R.id.et_checkout_cysl);
        tv_checkout_jcxm = findViewById(R.id.tv_checkout_jcxm);
        et_checkout_qtjcxm = findViewById(R.id.et_checkout_qtjcxm);
        et_checkout_jcdw = findViewById(R.id.et_checkout_jcdw);
        tv_checkout_jg = findViewById(R.id.tv_checkout_jg);
        et_checkout_bz = findViewById(R.id.et_checkout_bz);

        rl_checkout_lsh = findViewById(R.id.rl_checkout_lsh);
        rl_checkout_yzqy = findViewById(R.id.rl_checkout_yzqy);
        rl_checkout_cyrq = findViewById(R.id.rl_checkout_cyrq);
        rl_checkout_jcxm = findViewById(R.id.rl_checkout_jcxm);
        rl_checkout_qtjcxm = findViewById(R.id.rl_checkout_qtjcxm);
        rl_checkout_jcdw = findViewById(R.id.rl_checkout_jcdw);
        rl_checkout_jg = findViewById(R.id.rl_checkout_jg);

        tv_addcheckout_commit = findViewById(R.id.tv_addcheckout_commit);
        tv_addcheckout_storage = findViewById(R.id.tv_addcheckout_storage);

        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv4 = findViewById(R.id.iv4);
        iv5 = findViewById(R.id.iv5);
        iv6 = findViewById(R.id.iv6);
        iv7 = findViewById(R.id.iv7);

        rv_checkPhoto = findViewById(R.id.rv_addcheck_photo);
        // The other-test-item row stays hidden until test item code 999 is chosen or restored.
        rl_checkout_qtjcxm.setVisibility(View.GONE);

        rl_checkout_lsh.setOnClickListener(this);
        rl_checkout_yzqy.setOnClickListener(this);
        rl_checkout_cyrq.setOnClickListener(this);
        rl_checkout_jcxm.setOnClickListener(this);
        rl_checkout_jcdw.setOnClickListener(this);
        rl_checkout_jg.setOnClickListener(this);
        tv_addcheckout_commit.setOnClickListener(this);
        tv_addcheckout_storage.setOnClickListener(this);

        imageAdapter = new ImageAdapter(AddCheckoutActivity.this, checkPhoto);
        // Photo grid with four cells per row.
        rv_checkPhoto.setLayoutManager(new GridLayoutManager(AddCheckoutActivity.this, 4));
        rv_checkPhoto.setHasFixedSize(true);
        rv_checkPhoto.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens the photo viewer at the tapped position. Because the add tile sits
                // last, a photo's adapter position equals its index in the url list built here;
                // for example, the second photo is position 1 in both. Type 2 opens the camera.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        List<PhotoItem> data = adapter.getData();
                        List<String> list = new ArrayList<>();
                        for (PhotoItem w : data) {
                            if (w.getItemType() == 1) {
                                list.add(w.getUrl());
                            }
                        }
                        PhotosShowDialog dialog = new PhotosShowDialog(AddCheckoutActivity.this, list, position);
                        dialog.show();
                        break;
                    case 2:
                        Intent intent = new Intent(AddCheckoutActivity.this, CameraActivity.class);
                        intent.putExtra("Intent", 0);
                        startActivityForResult(intent, CameraActivity.CAMERA);
                        break;
                    default:
                        break;
                }
            }
        });
        // Long press asks to delete a photo; it is ignored in view mode and never removes the add
        // tile, which is type 2.
        imageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (getIntent().hasExtra("RecordBean_Look")) return false;
            if (adapter.getItemViewType(position) == 1) {
                Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG)
                        .setAction("确定", v -> adapter.remove(position))
                        .show();
            }
            return true;
        });

        // Keeps quantity and qualifiedRate in step with the sampling-count field.
        et_checkout_cysl.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                String cysl = editable.toString();
                // Clearing the field leaves quantity at its last value; for example, deleting "50"
                // still leaves 50.
                if (cysl.length() > 0) {
                    quantity = Integer.parseInt(cysl);//采样数量
                    if (quantity != 0) {
                        // Integer arithmetic before widening to double: qualifiedNo 45 and
                        // quantity 50 give 4500 / 50 = 90, while 1 and 3 give 33. The value "0"
                        // sets quantity to 0 and leaves the rate as it was.
                        qualifiedRate = qualifiedNo * 100 / quantity;//合格率
                    }
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int n, int n1, int n2) {
            }

            public void onTextChanged(CharSequence charSequence, int n, int n1, int n2) {
            }
        });

    }

    /**
     * 根据用户所在的农场获取畜舍信息
     */
    private void getStableData() {
        // Loads the stables of the current farm, reads the "list" node of the reply and lets
        // isHaveStable set up the stable row.
        showWaitProgress("");
        productionCenterModel.getStablesByFarmId(ImApplication.breedManagerBean.getFarmsId(), new SuccessListener() {
            @Override
            public void onSuccess(String s) {
                hideWaitProgress();
                List<StableBean> stableBeanList = GsonUtil.parseList(GsonUtil.parseJsonGetNode(s, "list").getAsJsonArray().toString(), StableBean.class);
                if (stableBeanList.size() > 0) {
                    isHaveStable(true, stableBeanList);
                } else {
                    isHaveStable(false, stableBeanList);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String s) {
                hideWaitProgress();
                showToast("请求失败: " + s);
                // A failed request is handled as a farm with no stables; the null list is safe
                // because the false branch and the draft loop never read a null list.
                isHaveStable(false, null);
            }
        });
    }

    /**
     * With one stable, its number, area, animal type and stock count are filled in and the area
     * and stable rows are locked. With several, the field shows the placeholder "请选择" and the user
     * picks through StableChooseActivity. With none, the stable number becomes free text and no
     * stable checks apply.
     */
    private void isHaveStable(boolean b, List<StableBean> stableBeanList) {
        if (b) {//需要选择畜舍
            if (stableBeanList.size() == 1) {
                tv_checkout_yzqy.setText(MapConstants.getBreedArea(stableBeanList.get(0).getBreed_area()));
                Stable_id = stableBeanList.get(0).getId();
                Area = Integer.parseInt(stableBeanList.get(0).getBreed_area());
                Breed_second_type = stableBeanList.get(0).getAnimal_TwoType();
                cls = stableBeanList.get(0).getQuantity();
                //（一个畜舍信息，无需选择）
                rl_checkout_yzqy.setClickable(false);
                iv1.setVisibility(View.GONE);
                et_checkout_lsh.setText(stableBeanList.get(0).getStable_number());
                et_checkout_lsh.setEnabled(false);
                iv7.setVisibility(View.GONE);
                et_checkout_lsh.setClickable(false);
            } else {
                et_checkout_lsh.setText("请选择");
                et_checkout_lsh.setEnabled(false);
                iv7.setVisibility(View.VISIBLE);
                et_checkout_lsh.setClickable(true);
            }
            isHaveStable = true;
        } else {//不需要选择畜舍
            TvUtil.setEditText(et_checkout_lsh, "请输入", true);
            iv7.setVisibility(View.GONE);
            et_checkout_lsh.setClickable(false);
            isHaveStable = false;
        }

        // The draft restore runs after the stable setup so its values overwrite the single-stable
        // auto-fill. The stock count is then re-read from the fetched list, because the stored
        // draft does not hold it.
        if (getIntent().hasExtra("RecordBean_Look_Storage")) {//暂存单据，回填数据
            initLookStorageData();
            if (stableBeanList != null) {
                for (StableBean sb : stableBeanList) {
                    if (sb.getId() == Stable_id) {
                        cls = sb.getQuantity();
                    }
                }
            }
        }
    }

    /**
     * Fills the defaults for a new record: today's date, the first entry of each option list, or
     * code 1 when a list is empty. Result 1 matches the "合格" text. Finally it adds the add-photo
     * tile.
     */
    private void initAddData() {
        tv_addcheckout_farmname.setText(ImApplication.breedManagerBean.getFarmsName());
        tv_checkout_cyrq.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(),"yyyy年MM月dd日"));
        tv_checkout_yzqy.setText(yzqu.size() > 0 ? yzqu.get(0).getName() : "");
        tv_checkout_jcxm.setText(jcxm.size() > 0 ? jcxm.get(0).getName() : "");
        et_checkout_jcdw.setText(jcdw.size() > 0 ? jcdw.get(0).getName() : "");
        tv_checkout_jg.setText("合格");

        cy_date = System.currentTimeMillis();
        Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        Unit = MapConstants.getAnimalToUnit(ImApplication.breedManagerBean.getAnimalTwoType());
        // Option types are stored as strings and parsed into the int codes the bean carries.
        Area = yzqu.size() > 0 ? Integer.parseInt(yzqu.get(0).getType()) : 1;
        sampleType = yblb.size() > 0 ? Integer.parseInt(yblb.get(0).getType()) : 1;
        type = jcxm.size() > 0 ? Integer.parseInt(jcxm.get(0).getType()) : 1;
        detectionOrganization = jcdw.size() > 0 ? Integer.parseInt(jcdw.get(0).getType()) : 1;
        result = 1;
        status = 0;

        PhotoItem w = new PhotoItem();
        w.setItemType(2);
        imageAdapter.addData(w);
    }

    /**
     * Locks every row and input, hides the buttons and shows the record's photos with no add tile,
     * so photos can be viewed but not added.
     */
    private void initLookData() {
        tclCreateTime.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        iv5.setVisibility(View.GONE);
        iv6.setVisibility(View.GONE);
        iv7.setVisibility(View.GONE);
        rl_checkout_lsh.setClickable(false);
        rl_checkout_yzqy.setClickable(false);
        rl_checkout_cyrq.setClickable(false);
        rl_checkout_jcxm.setClickable(false);
        rl_checkout_jcdw.setClickable(false);
        rl_checkout_jg.setClickable(false);
        tv_addcheckout_commit.setVisibility(View.GONE);
        tv_addcheckout_storage.setVisibility(View.GONE);
        et_checkout_lsh.setEnabled(false);
        et_checkout_cysl.setEnabled(false);
        et_checkout_bz.setEnabled(false);
        et_checkout_lsh.setHint("");
        et_checkout_cysl.setHint("");
        et_checkout_bz.setHint("");
        rv_checkPhoto.setNestedScrollingEnabled(false);

        CheckoutBean recordBeanLook = (CheckoutBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (recordBeanLook != null) {
            setText(recordBeanLook);
            if (recordBeanLook.getPicList() != null && recordBeanLook.getPicList().size() > 0) {
                List<PhotoItem> list = new ArrayList<>();
                for (String PicList : recordBeanLook.getPicList()) {
                    PhotoItem w = new PhotoItem();
                    w.setUrl(PicList);
                    w.setItemType(1);
                    list.add(w);
                }
                imageAdapter.setNewData(list);
            }
        }
    }

    /**
     * Fills the form from the stored draft. Its photos are followed by the add tile, and the
     * type-code fields are restored because setText only sets the visible text.
     */
    private void initLookStorageData() {
        List<PhotoItem> list = new ArrayList<>();
        CheckoutBean recordBeanLook = (CheckoutBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (recordBeanLook != null) {
            setText(recordBeanLook);
            if (recordBeanLook.getPicList() != null && recordBeanLook.getPicList().size() > 0) {
                for (String PicList : recordBeanLook.getPicList()) {
                    PhotoItem w = new PhotoItem();
                    w.setUrl(PicList);
                    w.setItemType(1);
                    list.add(w);
                }

            }
            id = recordBeanLook.getId();
            number = recordBeanLook.getNumber();
            // A draft with no server number exists only in the local store, and createCheckout
            // then creates it on the server.
            isLocalDraft = TextUtils.isEmpty(number);
            status = recordBeanLook.getStatus();
            Farm_id = recordBeanLook.getFarm_id();
            Farm_name = recordBeanLook.getFarm_name();
            Unit = recordBeanLook.getUnit();
            Stable_id = recordBeanLook.getStable_id();
            Breed_second_type = recordBeanLook.getBreed_second_type();
            cy_date = recordBeanLook.getDate();
            Area = recordBeanLook.getArea();
            sampleType = recordBeanLook.getSample_type();
            type = recordBeanLook.getType();
            detectionOrganization = recordBeanLook.getDetection_organization();
            result = recordBeanLook.getResult();
            // qualifiedNo is read only when the result map exists and holds a non-empty string;
            // otherwise it keeps its previous value.
            if (recordBeanLook.getResult_map()!=null && !TextUtils.isEmpty(recordBeanLook.getResult_map().getQualifiedNo())) {
                qualifiedNo = Integer.parseInt(recordBeanLook.getResult_map().getQualifiedNo());
            }
            quantity = recordBeanLook.getQuantity();
        }

        PhotoItem w = new PhotoItem();
        w.setItemType(2);
        list.add(w);
        imageAdapter.setNewData(list);
    }

    /**
     * Writes the visible text of a record into the form. Codes are shown through the MapConstants
     * lookups, and the type-code fields are left to the caller.
     */
    private void setText(CheckoutBean cb) {
        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(cb.getCreated_at()));
        tv_addcheckout_farmname.setText(TvUtil.getText(cb.getFarm_name()));//农场名称
        if (cb.getNumber() != null && !TextUtils.isEmpty(cb.getNumber())) {
            rl_addCheckout_number.setVisibility(View.VISIBLE);
            tv_checkout_number.setText(TvUtil.getText(cb.getNumber()));//编号
        }
        et_checkout_lsh.setText(TvUtil.getText(cb.getStable_number()));//栏舍号
        tv_checkout_yzqy.setText(MapConstants.getBreedArea(String.valueOf(cb.getArea())));//养殖区域
        tv_checkout_cyrq.setText(DateUtil.getYYYY_MM_DD(cb.getDate(),"yyyy年MM月dd日"));//采样日期
        et_checkout_cysl.setText(TvUtil.getText(String.valueOf(cb.getQuantity())));//采样数量
        tv_checkout_jcxm.setText(MapConstants.getImmuneType(cb.getType()));//检测项目
        // Code 999 is the other test item, whose free-text name is shown in its own row.
        if (cb.getType() == 999) {//其他检测项目
            rl_checkout_qtjcxm.setVisibility(View.VISIBLE);
            et_checkout_qtjcxm.setText(TvUtil.getText(cb.getOther_type()));
        } else {
            rl_checkout_qtjcxm.setVisibility(View.GONE);
        }
        et_checkout_jcdw.setText(MapConstants.getDetectionOrganizationValue(cb.getDetection_organization()));//检测单位
        cb.getResult_map();
        // Result code 1 shows "合格", and any other code shows "不合格".
        tv_checkout_jg.setText(cb.getResult() == 1 ? "合格" : "不合格");//检测结果
        et_checkout_bz.setText(TvUtil.getText(cb.getRemark()));//备注
    }

    /**
     * statusStr "1" submits after validation, and "" stashes with no checks. The canClick
     * test-and-clear at the top drops repeated taps until the save ends.
     */
    private void createCheckout(String statusStr, String url) {
        if (canClick) {
            canClick = false;
        } else {
            return;
        }
        String lsh = et_checkout_lsh.getText().toString().trim();
        String bz = et_checkout_bz.getText().toString().trim();
        String qt = et_checkout_qtjcxm.getText().toString().trim();

        if (statusStr.equals("1")) {
            // Stable_id 0 means no stable was picked. The check applies only when the farm has
            // stables; for example, a farm with two stables and none chosen is stopped here.
            if (lsh.equals("请选择") || Stable_id == 0) {
                if (isHaveStable) {
                    showToast("请选择栏舍号");
                    canClick = true;
                    return;
                }
            }

            if (isHaveStable) {
                // Sampling count may not exceed the chosen stable's stock; for example, quantity
                // 60 against cls 50 is rejected.
                if (quantity > cls) {
                    showToast("检验检测数超出栏舍存栏数");
                    canClick = true;
                    return;
                }
            }
            // Also catches a count never typed, since quantity then stays 0.
            if (quantity <= 0) {
                showToast("采样数量输入有误");
                canClick = true;
                return;
            }
            if (type == 999 && TextUtils.isEmpty(qt)) {
                showToast("请录入其它检测项目");
                canClick = true;
                return;
            }
        }

        // The bean is built from the fields and view text. When stashing, no checks run, so the
        // stable-number text is taken as it stands.
        CheckoutBean cb = new CheckoutBean();
        cb.setId(id);
        cb.setNumber(number);
        cb.setStatus(status);
        cb.setFarm_id(Farm_id);
        cb.setFarm_name(Farm_name);
        cb.setStable_id(Stable_id);
        cb.setStable_number(lsh);
        cb.setDate(cy_date);
        cb.setArea(Area);
        cb.setType(type);
        cb.setQuantity(quantity);
        cb.setDetection_organization(detectionOrganization);
        cb.setQualified_rate(String.valueOf(qualifiedRate));
        cb.setBreed_second_type(Breed_second_type);
        cb.setUnit(Unit);
        cb.setSample_type(sampleType);
        cb.setOther_type(qt);
        cb.setResult(result);
        CheckoutBean.ResultMapBean rm = new CheckoutBean.ResultMapBean();
        rm.setQualifiedNo(String.valueOf(qualifiedNo));
        cb.setResult_map(rm);
        cb.setRemark(bz);
        // Only photo items (type 1) go into the picture list; the add tile is skipped.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem w = imageAdapter.getData().get(i);
            if (w.getItemType() == 1) {
                list.add(w.getUrl());
            }
        }
        cb.setPicList(list);
        /**
         * 离线模式下单据保存到本地数据库
         */
        if (ImApplication.offlineMode) {//离线
            // toCommitStatus 1 marks a record waiting to be submitted and 0 a stash. A bean that
            // already has an id updates that local row, and one without an id is saved as a new
            // row.
            if (statusStr.equals("1")) {
                cb.setToCommitStatus(1);//待提交
            } else {
                cb.setToCommitStatus(0);//暂存
            }
            if (cb.getId() != 0) {
                cb.update(cb.getId());
            } else {
                cb.save();
            }
            showToast("离线模式下单据将暂存在本地");
            setResult(Activity.RESULT_OK);
            finishActivity();
        } else {//在线
            // A draft from the local store is created on the server, and its local row (removeId)
            // is deleted once the server has it.
            if (isLocalDraft) {
                removeId = cb.getId();
                cb.setId(0);
                // The method is forced to createOne because a restored local draft has a non-zero
                // id, so onClick would have chosen the update method.
                url = "app.farmrecords.farmrecordsinspection.createOne";
            }
            /**
             * 提交之前将图片上传到阿里云
             */
            int localCount = 0;
            // Local files are counted first so each upload call is told the total to wait for.
            for (String p : list) {
                if (isLocalPath(p)) {
                    localCount++;
                }
            }
            if (localCount > 0) {
                // The count of finished uploads starts again, so a later save with new local files
                // also reaches toNext.
                uploadImgNum = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (isLocalPath(list.get(i))) {
                        // Each local file is uploaded with the total count and this activity as
                        // the UploadImg callback.
                        uploadFile(list.get(i), localCount, this);
                    }
                }
                // Parked for toNext, which sends this same bean once the uploads finish.
                pendingBean = cb;
                pendingToStatus = statusStr;
                pendingApiMethod = url;
            } else {
                // With no local files, the bean is sent at once.
                showWaitProgress("");
                String json = GsonUtil.obj2Json(cb);
                // Local-only and server-managed fields are stripped before sending. "id" is kept,
                // so an existing record can be updated.
                submit(GsonUtil.removeProperty(json, "toCommitStatus", "baseObjId", "videoList", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id"), statusStr, url);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 9999:
                // Choosing a stable also sets the area, animal type and stock count from that
                // stable and locks the area row.
                StableBean stableBean = (StableBean) data.getSerializableExtra("StableBean");
                if (stableBean != null) {
                    et_checkout_lsh.setText(stableBean.getStable_number() != null ? stableBean.getStable_number() : "");//栏舍号
                    tv_checkout_yzqy.setText(MapConstants.getBreedArea(stableBean.getBreed_area()));
                    Stable_id = stableBean.getId();
                    Area = Integer.parseInt(stableBean.getBreed_area());
                    Breed_second_type = stableBean.getAnimal_TwoType();
                    cls = stableBean.getQuantity();
                    rl_checkout_yzqy.setClickable(false);
                    iv1.setVisibility(View.GONE);
                }
                break;
            case 444:
                // Every picker returns an OptionItem under "Q", and its string type is parsed into
                // the matching int code.
                OptionItem organizationItem = (OptionItem) data.getSerializableExtra("Q");
                et_checkout_jcdw.setText(organizationItem.getName());
                detectionOrganization = Integer.valueOf(organizationItem.getType());
                break;
            case 555:
                OptionItem testItem = (OptionItem) data.getSerializableExtra("Q");
                tv_checkout_jcxm.setText(testItem.getName());
                type = Integer.valueOf(testItem.getType());
                // The string "999" here is the same code that createCheckout checks as an int to
                // require the other-item text.
                if (testItem.getType().equals("999")) {
                    rl_checkout_qtjcxm.setVisibility(View.VISIBLE);
                } else {
                    rl_checkout_qtjcxm.setVisibility(View.GONE);
                }
                break;
            case 888:
                OptionItem areaItem = (OptionItem) data.getSerializableExtra("Q");
                tv_checkout_yzqy.setText(areaItem.getName());//养殖区域
                Area = Integer.valueOf(areaItem.getType());
                break;
            case 333:
                OptionItem resultItem = (OptionItem) data.getSerializableExtra("Q");
                tv_checkout_jg.setText(resultItem.getName());
                result = Integer.valueOf(resultItem.getType());
                break;
            case CameraActivity.CAMERA:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem w = new PhotoItem();
                    w.setUrl(data.getStringExtra("result"));
                    w.setItemType(1);
                    // The new photo goes just before the add tile. For example, with two photos
                    // and the tile (size 3), the photo goes to index 2 and the tile moves to 3.
                    imageAdapter.addData(imageAdapter.getData().size() - 1, w);
                    rv_checkPhoto.scrollToPosition(imageAdapter.getData().size() - 1);
                }
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {
        // Request codes: 9999 stable, 888 area, 444 detection unit, 555 test item, 333 result,
        // CameraActivity.CAMERA for the camera.
        switch (v.getId()) {
            case R.id.rl_checkout_lsh:
                startActivityForResult(new Intent(AddCheckoutActivity.this, StableChooseActivity.class), 9999);
                break;
            case R.id.rl_checkout_yzqy:
                Intent intent = new Intent(this, AreaChooseActivity.class);
                intent.putExtra("BreedArea", (Serializable) yzqu);
                startActivityForResult(intent, 888);
                break;
            case R.id.rl_checkout_cyrq:
                // The date picker writes the shown date into tv_checkout_cyrq, and the callback
                // keeps the chosen time in milliseconds for the bean.
                DateUtil.datePickerShow(this, 1, tv_checkout_cyrq, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long time) {
                        cy_date = time;
                    }
                });
                break;
            case R.id.rl_checkout_jcdw:
                intent = new Intent(this, AreaChooseActivity.class);
                intent.putExtra("BreedArea", (Serializable) jcdw);
                startActivityForResult(intent, 444);
                break;
            case R.id.rl_checkout_jcxm:
                intent = new Intent(this, AreaChooseActivity.class);
                intent.putExtra("BreedArea", (Serializable) jcxm);
                startActivityForResult(intent, 555);
                break;
            case R.id.rl_checkout_jg:
                // The result choices are built on each tap, with codes "1" and "2" matching the
                // result codes read in setText.
                List<OptionItem> list_c = new ArrayList<>();
                OptionItem cc1 = new OptionItem("1", "合格");
                OptionItem cc2 = new OptionItem("2", "不合格");
                list_c.add(cc1);
                list_c.add(cc2);
                intent = new Intent(this, AreaChooseActivity.class);
                intent.putExtra("BreedArea", (Serializable) list_c);
                startActivityForResult(intent, 333);
                break;
            case R.id.tv_addcheckout_commit:
                // createOne is used only when there is neither a server number nor an id. A stash
                // that got back a receiptId therefore updates on the next tap.
                if (TextUtils.isEmpty(number) && id == 0L) {
                    createCheckout("1", "app.farmrecords.farmrecordsinspection.createOne");
                } else {
                    createCheckout("1", "app.farmrecords.farmrecordsinspection.updateByIdOrNumber");
                }
                break;
            case R.id.tv_addcheckout_storage:
                if (TextUtils.isEmpty(number) && id == 0L) {
                    createCheckout("", "app.farmrecords.farmrecordsinspection.createOne");
                } else {
                    createCheckout("", "app.farmrecords.farmrecordsinspection.updateByIdOrNumber");
                }
                break;
        }
    }

    /**
     * Sends the JSON through the model. A successful stash keeps the screen open and records the
     * server id, while a successful submit removes any migrated local row and closes the screen
     * with RESULT_OK. Any failure re-enables saving.
     */
    private void submit(String jsonStr, String statusStr, String url) {
        antiepidemicCenterModel.createOrUpdateCheckout(jsonStr, statusStr, url, new SuccessListener() {
            @Override
            public void onSuccess(String s) {
                hideWaitProgress();
                if (TextUtils.isEmpty(statusStr)) {//暂存
                    if (s != null) {
                        // The server id is taken on the first stash, or when a local draft has
                        // just been created on the server, so later saves update that record.
                        if (id == 0L || removeId != 0L) {
                            id = Long.parseLong(GsonUtil.parseJsonGetNode(s, "receiptId").toString());
                        }
                    }
                    // removeId is non-zero only for a draft from the local store, which is now on
                    // the server.
                    if (removeId != 0L) {
                        // The local row is deleted only after the server accepts the draft;
                        // isLocalDraft is cleared so the next save takes the normal create or
                        // update path.
                        DataSupport.delete(CheckoutBean.class, removeId);
                        removeId = 0L;
                        isLocalDraft = false;
                    }
                    showToast("暂存成功");
                    canClick = true;
                } else {//提交
                    if (removeId != 0L) {
                        DataSupport.delete(CheckoutBean.class, removeId);
                    }
                    showToast("提交成功");
                    setResult(Activity.RESULT_OK);
                    finishActivity();
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String s) {
                hideWaitProgress();
                if (TextUtils.isEmpty(statusStr)) {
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
    public void toNext() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem w = imageAdapter.getData().get(i);
            if (w.getItemType() == 1) {
                // Each local path becomes baseUrl + "/" + its object key. The adapter item keeps
                // this remote address, which later saves read from the adapter.
                String url = isLocalPath(w.getUrl()) ? AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(w.getUrl()) : w.getUrl();
                w.setUrl(url);
                list.add(url);
            }
        }
        pendingBean.setPicList(list);
        // pendingApiMethod and the id are the ones createCheckout chose, so a record the server
        // holds is updated and a new one or a local draft is created.
        submit(GsonUtil.removeProperty(GsonUtil.obj2Json(pendingBean), "toCommitStatus", "baseObjId", "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at", "village_id"), pendingToStatus, pendingApiMethod);
    }

    @Override
    public int getChildLayoutId() {
        // Layout that the base activity inflates for this screen.
        return R.layout.view_addcheckout;
    }
}
