package com.mz.djt.ui.task.yzda.AntiepidemicCenter.add;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.DataVacc;
import com.mz.djt.bean.ThirdAnimalBean;
import com.mz.djt.bean.ImmuneRecordBean;
import com.mz.djt.bean.ImmuneRecordBean.VaccinesBean;
import com.mz.djt.bean.ImmuneRecordDetailCreateDto;
import com.mz.djt.bean.ImmuneRecordDetailQueryDto;
import com.mz.djt.bean.ImmuneRecordDetailUpdateDto;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.StableBean;
import com.mz.djt.bean.PhotoItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.constants.RoleEnum;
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
import com.mz.djt.utils.PreferencesUtil;
import com.mz.djt.utils.TvUtil;
import com.mz.djt.utils.ui.dialog.PhotosShowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 文 件 名：AddImmuneActivity
 * 功    能： 免疫记录
 */

public class AddImmuneActivity extends BaseActivity implements View.OnClickListener, UploadImg {
    /**
     * Each action sets this false on entry and returns at once if it is already false; every
     * failed check, every error callback and a successful temporary save set it back to true,
     * while a successful commit or an offline save closes the screen instead.
     */
    private boolean canClick = true;

    private TextColLayout tclCreateTime;
    private RelativeLayout rl_addImmune_number;
    /**
     * tv_immune_cls holds the stock: the farm's summed stock for a new record or the record's
     * stored value; its text is what createImmune sends as the stock field.
     */
    private TextView tv_immune_number, tv_immune_farmname, tv_immune_username, tv_immune_xz, tv_immune_cls;
    /**
     * Acreage input, sent as the acreage field; setText disables it when a server record is only
     * being viewed.
     */
    private EditText et_immune_jsmj;
    private RecyclerView rv_immune_mycs;
    /**
     * tv_immune_pbkb shows how many ear tags earNumberList holds, and its row rl_immune_pbkb opens
     * the ear-tag picker or viewer.
     */
    private TextView tv_immune_pbkb;
    private RelativeLayout rl_immune_pbkb;
    /**
     * tv_immune_commit sends with status "1", tv_immune_storage saves temporarily with status "",
     * and tv_immune_gxeb sends only the ear-tag lists through updateEarNumber.
     */
    private TextView tv_immune_commit, tv_immune_storage, tv_immune_gxeb;
    private ImmuneAdapter immuneAdapter;

    /**
     * The three option lists are passed to AreaChooseActivity as choices, and the first entry of
     * each becomes the default of a blank round.
     */
    private List<OptionItem> breedAreaList = MapConstants.getBreedAreaList();
    /**
     * Empty unless initView finds a current farm and loads the diseases for its animal type; while
     * empty, a blank round falls back to disease type 999.
     */
    private List<OptionItem> illnessList = new ArrayList<>();
    private List<OptionItem> useMethodList = MapConstants.getUseMethodList();

    /**
     * Farm-wide stock, added up in initAddData from the stock of every third-level animal; it caps
     * the first round's quantity when the farm has no stables.
     */
    private int stock;
    /**
     * Ear tags chosen for this record; replaced by the picker result and sent with a commit, while
     * a temporary save sends an empty list instead.
     */
    private List<String> earNumberList = new ArrayList<>();
    /**
     * Ear tags as they were before the last selection; update requests send them as
     * original_ear_list next to the new list.
     */
    private List<String> originalEarNumberList = new ArrayList<>();

    /**
     * Hold a request while its photos upload; toNext reads them back. pendingSub is the round
     * whose photos upload, and a null pendingDto means an update.
     */
    private ImmuneRecordDetailCreateDto pendingDto;
    private ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub pendingSub;
    private String pendingToStatus;
    private String pendingApiMethod;


    private AntiepidemicCenterModel antiepidemicCenterModel;
    /**
     * Id of the local rows to delete after a successful online submit. It is non-zero only for a
     * record from the local store that createImmune sends to the server.
     */
    private long removeId;
    /**
     * True for a record from the local store (opened with the offline extra), which the server
     * does not hold yet.
     */
    private boolean isLocalDraft;
    /**
     * Zero for a record not yet on the server; it is taken from a loaded record, or from the
     * receiptId of a successful temporary save, after which onClick routes the next press to
     * updateImmune.
     */
    private long id = 0;
    /**
     * Round id returned by a create; when non-zero, updateImmune sends it as the round id instead
     * of the row's own id.
     */
    private long subId = 0;
    private long user_id;
    private int status;
    private long farm_id;
    /**
     * Its first decimal digit being 1 turns on the ear-tag count checks in createImmune and
     * updateImmune.
     */
    private int breed_second_type;
    private int breed_unit;
    private String number;
    /**
     * Stock of the chosen stable, set by the stable picker or looked up by stable number before
     * the checks; it caps the quantity of a first round when the farm has stables.
     */
    private int stable_stock;
    /**
     * Role code read from preferences; farm managers and farm staff get the editing buttons, the
     * ear-tag picker and the photo add tile.
     */
    private int role;
    /**
     * True when the farm's stable list is non-empty; the stable number is then chosen through
     * StableChooseActivity and required on commit, otherwise it is typed freely and not required.
     */
    private boolean isHaveStable;
    private ProductionCenterModel productionCenterModel;
    /**
     * Stays null until getStableData succeeds; the stable-stock lookup in createImmune and
     * updateImmune is skipped while it is null.
     */
    private List<StableBean> stableBeans;

    /**
     * Every row's image adapters start from copies of these two lists.
     */
    private List<PhotoItem> ws_cs = new ArrayList<>();
    private List<PhotoItem> ws_ph = new ArrayList<>();

    @Override
    public void initView() {
        setChildTitle("免疫记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        antiepidemicCenterModel = new AntiepidemicCenterModelImp();
        productionCenterModel = new ProductionCentreModelImp();
        PreferencesUtil preferencesUtil = new PreferencesUtil(ImApplication.mAppContext);
        // The stored role must be a number, or Integer.valueOf throws NumberFormatException.
        role = Integer.valueOf(preferencesUtil.get("approleCode"));
        // Views are looked up before any loading, since both the load callbacks and initAddData
        // write into them.
        initViews();
        // With a current farm, both view modes fill the form only after the stable answer arrives;
        // a new record sets its defaults and adds its blank round at once, and the stable answer
        // then only attaches the list. Without a farm, only a viewed record is shown, with no
        // stable data, so isHaveStable stays false.
        if (ImApplication.breedManagerBean != null) {
            illnessList = MapConstants.getAnimalIllnessList(ImApplication.breedManagerBean.getAnimalTwoType());
            if (getIntent().hasExtra("RecordBean_Look") || getIntent().hasExtra("RecordBean_Look_Storage")) {
                getStableData();
            } else {
                initAddData();
                getStableData();
            }
        } else if (getIntent().hasExtra("RecordBean_Look")) {
            initLookData();
        }

    }

    private void initViews() {
        tclCreateTime = findViewById(R.id.tcl_create_time);
        rl_addImmune_number = findViewById(R.id.rl_addImmune_number);
        tv_immune_number = findViewById(R.id.tv_immune_number);
        tv_immune_farmname = findViewById(R.id.tv_immune_farmname);
        tv_immune_username = findViewById(R.id.tv_immune_username);
        tv_immune_xz = findViewById(R.id.tv_immune_xz);
        tv_immune_cls = findViewById(R.id.tv_immune_cls);
        et_immune_jsmj = findViewById(R.id.et_immune_jsmj);
        rv_immune_mycs = findViewById(R.id.rv_immune_mycs);
        tv_immune_pbkb = findViewById(R.id.tv_immune_pbkb);
        rl_immune_pbkb = findViewById(R.id.rl_immune_pbkb);
        tv_immune_commit = findViewById(R.id.tv_immune_commit);
        if (ImApplication.offlineMode) {
            tv_immune_commit.setVisibility(View.GONE);
        }
        tv_immune_storage = findViewById(R.id.tv_immune_storage);
        tv_immune_gxeb = findViewById(R.id.tv_immune_gxeb);
        tv_immune_gxeb.setOnClickListener(this);
        tv_immune_commit.setOnClickListener(this);
        tv_immune_storage.setOnClickListener(this);
        rl_immune_pbkb.setOnClickListener(this);
        // The adapter always exists, but it is attached here only for a viewed record; in the
        // other modes isHaveStable attaches it once the stable answer is known.
        immuneAdapter = new ImmuneAdapter(this, R.layout.view_addimmune_item);
        rv_immune_mycs.setLayoutManager(new LinearLayoutManager(this));
        if (getIntent().hasExtra("RecordBean_Look")) {
            rv_immune_mycs.setAdapter(immuneAdapter);
        }
    }

    private void getStableData() {
        showWaitProgress("");
        // Success and failure both go on to isHaveStable, so an edited or viewed record stays
        // empty until this answer arrives.
        productionCenterModel.getStablesByFarmId(ImApplication.breedManagerBean.getFarmsId(), new SuccessListener() {
            @Override
            public void onSuccess(String success) {
                hideWaitProgress();
                String jsonArray = GsonUtil.parseJsonGetNode(success, "list").getAsJsonArray().toString();
                stableBeans = GsonUtil.parseList(jsonArray, StableBean.class);
                // An empty stable list is handled like a failed request: stables are treated as
                // absent.
                if (stableBeans.size() > 0) {
                    isHaveStable(true);
                } else {
                    isHaveStable(false);
                }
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
     * Records the stable answer before attaching the list, so every row bound afterwards reads the
     * final isHaveStable in convert. Then it loads the record; a stored record wins if both extras
     * are present.
     */
    private void isHaveStable(boolean haveStable) {
        if (haveStable) {
            isHaveStable = true;
        } else {
            isHaveStable = false;
        }
        rv_immune_mycs.setAdapter(immuneAdapter);
        if (getIntent().hasExtra("RecordBean_Look_Storage")) {
            initLookStorageData();
        } else if (getIntent().hasExtra("RecordBean_Look")) {
            initLookData();
        }
    }

    private void initAddData() {
        tv_immune_storage.setVisibility(View.VISIBLE);
        tv_immune_gxeb.setVisibility(View.GONE);
        tv_immune_commit.setVisibility(View.VISIBLE);
        tv_immune_farmname.setText(TvUtil.getText(ImApplication.breedManagerBean.getFarmsName()));
        tv_immune_username.setText(TvUtil.getText(ImApplication.breedManagerBean.getLinkman()));
        tv_immune_xz.setText(TvUtil.getText(ImApplication.breedManagerBean.getAnimalTwoName()));
        tv_immune_pbkb.setText("0");
        // Stock loads asynchronously; until it answers, tv_immune_cls is empty and stock stays 0.
        productionCenterModel.getThirdAnimalByFarmId(ImApplication.breedManagerBean.getFarmsId(), new SuccessListener() {
            @Override
            public void onSuccess(String success) {
                List<ThirdAnimalBean> animals = GsonUtil.parseList(success, ThirdAnimalBean.class);
                for (int i = 0; i < animals.size(); i++) {
                    // Adds onto the current value of stock, which starts at 0; animals with stock
                    // 30 and 20 give 50.
                    stock = stock + animals.get(i).getStock();
                }
                tv_immune_cls.setText(String.valueOf(stock));
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                tv_immune_cls.setText("0");
                showToast(error+"存栏获取失败");
            }
        });
        // First round of a new record: expanded, numbered "1", and marked null so convert fills it
        // with defaults and leaves it editable.
        VaccinesBean irb = new VaccinesBean();
        irb.setExpand(true);
        irb.setNull(true);
        irb.setTimes("1");
        immuneAdapter.addData(irb);
        user_id = ImApplication.breedManagerBean.getUserId();
        // The identifiers of a new record come from the current farm; number stays null and id 0,
        // so onClick creates it.
        status = 0;
        farm_id = ImApplication.breedManagerBean.getFarmsId();
        breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        breed_unit = MapConstants.getAnimalToUnit(ImApplication.breedManagerBean.getAnimalTwoType());
    }

    /**
     * Loads a server record for viewing; its id and number make onClick send commits and temporary
     * saves as updates.
     */
    private void initLookData() {
        ImmuneRecordBean trb = (ImmuneRecordBean) getIntent().getSerializableExtra("RecordBean_Look");
        id = trb.getId();
        number = trb.getNumber();
        farm_id = trb.getFarm_id();
        breed_second_type = trb.getBreed_second_type();
        user_id = trb.getUser_id();
        breed_unit = trb.getBreed_unit();
        status = 1;
        tclCreateTime.setVisibility(View.VISIBLE);
        if (trb != null) {
            setText(trb);
        }

    }

    /**
     * Loads a stored record for editing. The offline extra marks one from the local store, whose
     * id is a local row id: createImmune then sends it as new and deletes those rows after
     * success.
     */
    private void initLookStorageData() {
        ImmuneRecordBean trb = (ImmuneRecordBean) getIntent().getSerializableExtra("RecordBean_Look_Storage");
        if (trb != null) {
            id = trb.getId();
            isLocalDraft = getIntent().hasExtra("offline");
            number = trb.getNumber();
            user_id = trb.getUser_id();
            status = trb.getStatus();
            farm_id = trb.getFarm_id();
            breed_second_type = trb.getBreed_second_type();
            breed_unit = trb.getBreed_unit();
            setText(trb);
        }
    }

    /**
     * Fills the header and the rounds from a loaded record and sets the buttons for the mode.
     */
    private void setText(ImmuneRecordBean trb) {
        if (getIntent().hasExtra("RecordBean_Look_Storage")) {
            tv_immune_storage.setVisibility(View.VISIBLE);
            tv_immune_gxeb.setVisibility(View.GONE);
            tv_immune_commit.setVisibility(View.VISIBLE);
        } else {
            // When a server record is viewed, only farm managers and staff get the ear-tag update
            // and commit buttons; acreage is locked and temporary save is hidden for every role.
            if (role == RoleEnum.FARM_MANAGER.getRoleCode() || role == RoleEnum.FARM_STAFF.getRoleCode()) {
                tv_immune_gxeb.setVisibility(View.VISIBLE);
                tv_immune_commit.setVisibility(View.VISIBLE);
            } else {
                tv_immune_gxeb.setVisibility(View.GONE);
                tv_immune_commit.setVisibility(View.GONE);
            }
            et_immune_jsmj.setEnabled(false);
            et_immune_jsmj.setHint("");
            tv_immune_storage.setVisibility(View.GONE);
        }

        // earNumberList is replaced only by a non-null list, so it keeps its empty list otherwise,
        // while originalEarNumberList takes the record's value even when that is null.
        if (trb.getEar_number_list() != null) {
            earNumberList = trb.getEar_number_list();
        }
        originalEarNumberList = trb.getEar_number_list();
        if (trb.getNumber() != null && !TextUtils.isEmpty(trb.getNumber())) {
            rl_addImmune_number.setVisibility(View.VISIBLE);
            tv_immune_number.setText(TvUtil.getText(trb.getNumber()));
        }
        tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(trb.getCreated_at()));
        tv_immune_farmname.setText(TvUtil.getText(trb.getFarm_name()));
        tv_immune_username.setText(TvUtil.getText(trb.getUser_name()));
        tv_immune_xz.setText(MapConstants.getAnimalSecondType(trb.getBreed_second_type()));
        tv_immune_cls.setText(TvUtil.getText(trb.getStock()));
        et_immune_jsmj.setText(TvUtil.getText(trb.getAcreage()));
        tv_immune_pbkb.setText(trb.getEar_number_list() != null ? "" + trb.getEar_number_list().size() : "0");
        // Round flags are set on a worker thread and every adapter change is posted to the UI
        // thread. For a stored record only the last round opens expanded; every loaded round has
        // isNull false, so convert shows its saved values.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (trb.getVaccines() != null && trb.getVaccines().size() > 0) {
                    for (int i = 0; i < trb.getVaccines().size(); i++) {
                        if (getIntent().hasExtra("RecordBean_Look_Storage") && i == trb.getVaccines().size() - 1) {
                            trb.getVaccines().get(i).setExpand(true);
                            trb.getVaccines().get(i).setNull(false);
                        } else {
                            trb.getVaccines().get(i).setExpand(false);
                            trb.getVaccines().get(i).setNull(false);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            immuneAdapter.setNewData(trb.getVaccines());
                        }
                    });
                }
                // Farm roles viewing a server record get a new blank round numbered after the
                // loaded ones: two loaded rounds give times "3". Both posts go to the UI thread in
                // order, so this round lands after the loaded ones.
                if (getIntent().hasExtra("RecordBean_Look")) {
                    if (role == RoleEnum.FARM_MANAGER.getRoleCode() || role == RoleEnum.FARM_STAFF.getRoleCode()) {
                        VaccinesBean irb = new VaccinesBean();
                        irb.setExpand(true);
                        irb.setNull(true);
                        irb.setTimes(trb.getVaccines() != null ? String.valueOf(trb.getVaccines().size() + 1) : "1");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                immuneAdapter.addData(irb);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Builds a create request from the header and the last round, the only one being edited.
     * Status "1" commits and runs every check; "" saves temporarily with no checks, status 0 and
     * an empty ear-tag list. Offline the record goes to the local store; online it is sent at
     * once, or after its local photos upload.
     */
    private void createImmune(String status, String url) {
        if (canClick) {
            canClick = false;
        } else {
            return;
        }
        String farmName = tv_immune_farmname.getText().toString().trim();
        String jsmj = et_immune_jsmj.getText().toString().trim();
        String cls = tv_immune_cls.getText().toString().trim();
        String userName = tv_immune_username.getText().toString().trim();
        ImmuneRecordDetailCreateDto dto = new ImmuneRecordDetailCreateDto();
        ImmuneRecordDetailCreateDto.FarmRecordsImmunization master = new ImmuneRecordDetailCreateDto.FarmRecordsImmunization();
        // getVaccinesList first copies the typed text of the editable rows into their beans, so vb
        // holds what is on screen.
        VaccinesBean vb = immuneAdapter.getVaccinesList().get(immuneAdapter.getVaccinesList().size() - 1);
        if (status.equals("1")) {
            // The checks run in a fixed order and the first failure shows its message, re-enables
            // the buttons and stops.
            if (isHaveStable && TextUtils.isEmpty(vb.getStable_number())) {
                showToast("请选择或输入栏舍号");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(vb.getQuantity()) || Integer.valueOf(vb.getQuantity()) <= 0) {
                showToast("免疫数录入错误");
                canClick = true;
                return;
            }

            // For a loaded record the stable picker may not have run, so the stock of the stable
            // named in the row is looked up by number; for a new record stable_stock comes only
            // from the picker.
            if (stableBeans != null && (getIntent().hasExtra("RecordBean_Look") || getIntent().hasExtra("RecordBean_Look_Storage"))) {
                for (StableBean stableBean : stableBeans) {
                    if (vb.getStable_number().equals(stableBean.getStable_number())) {
                        stable_stock = stableBean.getQuantity();
                        break;
                    }
                }
            }

            // Quantity caps: a first round may not exceed its stable's stock, or with no stables
            // the farm stock; a later round may not exceed the round before it, so 50 after 40 is
            // refused and 40 after 50 is allowed.
            if (immuneAdapter.getVaccinesList().size() == 1 && isHaveStable && Integer.valueOf(vb.getQuantity()) > stable_stock) {
                showToast("免疫数超出栏舍存栏("+stable_stock+")");
                canClick = true;
                return;
            }
            if (immuneAdapter.getVaccinesList().size() == 1 && !isHaveStable && Integer.valueOf(vb.getQuantity()) > stock) {
                showToast("免疫数超出存栏");
                canClick = true;
                return;
            }
            if (immuneAdapter.getVaccinesList().size() > 1 && Integer.valueOf(vb.getQuantity()) > Integer.valueOf(immuneAdapter.getVaccinesList()
                    .get(immuneAdapter.getVaccinesList().size() - 2).getQuantity())) {
                showToast("本次免疫数超出上次免疫数");
                canClick = true;
                return;
            }
            // Disease type 999 shows the extra disease field, and then its text is required.
            if (vb.getType() == 999 && TextUtils.isEmpty(vb.getOther_type())) {
                showToast("请输入其它病种");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(vb.getDays()) || Integer.valueOf(vb.getDays()) <= 0) {
                showToast("日龄输入有误");
                canClick = true;
                return;
            }
            // The negated test also turns away a dose that parses to NaN, since NaN > 0 is false.
            if (TextUtils.isEmpty(vb.getDrug_quantity()) || !(Double.valueOf(vb.getDrug_quantity()) > 0)) {
                showToast("剂量输入有误");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(vb.getOperator_name())) {
                showToast("请填写免疫人员");
                canClick = true;
                return;
            }
            // With the immuneWearEar setting 1 and an animal type whose first digit is 1, the tag
            // count must equal the quantity; with any other setting it may not exceed it. A
            // quantity of 10 with 8 tags fails the first rule and passes the second.
            if ((int) MapConstants.getConfigurationMap().get("immuneWearEar") == 1 && String.valueOf(this.breed_second_type).substring(0, 1).equals("1")) {
                if (earNumberList == null || earNumberList.size() != Integer.valueOf(vb.getQuantity())) {
                    showToast("未佩标或耳标数不等于免疫数");
                    canClick = true;
                    return;
                }
            }
            if ((int) MapConstants.getConfigurationMap().get("immuneWearEar") != 1 && String.valueOf(this.breed_second_type).substring(0, 1).equals("1")) {
                if (earNumberList != null && earNumberList.size() > Integer.valueOf(vb.getQuantity())) {
                    showToast("耳标数量不应超过免疫数");
                    canClick = true;
                    return;
                }
            }
            // At least one manufacturer photo and one batch photo are required for a commit.
            if (vb.getManufacturerList() == null || vb.getManufacturerList().size() <= 0) {
                showToast("请上传厂商照片");
                canClick = true;
                return;
            }
            if (vb.getBatchList() == null|| vb.getBatchList().size() <= 0) {
                showToast("请上传批号照片");
                canClick = true;
                return;
            }
            master.setEar_number_list(earNumberList);
            master.setStatus(1);
        } else {
            // A temporary save sends no ear tags and shows 0, though earNumberList itself is kept.
            master.setStatus(0);
            master.setEar_number_list(new ArrayList<>());
            tv_immune_pbkb.setText("0");

        }
        // A record from the local store is created on the server without its local id, and its
        // local rows (removeId) are deleted once the server has it.
        if (isLocalDraft)
            removeId = id;
        master.setId(isLocalDraft ? 0 : id);
        master.setNumber(number);
        master.setFarm_id(farm_id);
        master.setFarm_name(farmName);
        master.setUser_id(user_id);
        master.setUser_name(userName);
        master.setBreed_second_type(breed_second_type);
        master.setBreed_unit(breed_unit);
        master.setStock(cls);
        master.setAcreage(jsmj);
        // The master is turned into JSON, its baseObjId property removed, and parsed back, so that
        // property is not sent.
        String masterJson = GsonUtil.removeProperty(GsonUtil.obj2Json(master), "baseObjId");
        dto.setMaster(GsonUtil.json2Obj(masterJson, ImmuneRecordDetailCreateDto.FarmRecordsImmunization.class));
        // The round is copied field by field into the request's sub; vb.getId() is the round's own
        // id, 0 for a blank round.
        ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub sub = new ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub();
        sub.setId(vb.getId());
        sub.setVaccine_id(vb.getVaccine_id());
        sub.setStable_id(vb.getStable_id());
        sub.setStable_number(vb.getStable_number());
        sub.setArea(vb.getArea());
        sub.setDate(vb.getDate());
        sub.setType(vb.getType());
        sub.setOther_type(vb.getOther_type());
        sub.setDays(vb.getDays());
        sub.setTimes(vb.getTimes());
        sub.setQuantity(vb.getQuantity());
        sub.setDrug_quantity(vb.getDrug_quantity());
        sub.setOperator_name(vb.getOperator_name());
        sub.setMethod(vb.getMethod());
        sub.setDrug_unit(vb.getDrug_unit());
        sub.setManufacturerList(vb.getManufacturerList());
        sub.setBatchList(vb.getBatchList());
        dto.setFirstSub(sub);
        // Offline, the record and its round are kept as two local rows; an existing id updates
        // both rows with that id, otherwise new rows are saved, marked by toCommitStatus as commit
        // (1) or temporary save (0). The record itself is always stored with status 0.
        if (ImApplication.offlineMode) {
            ImmuneRecordBean record = new ImmuneRecordBean();
            record.setNumber(number);
            record.setStatus(0);
            record.setFarm_id(farm_id);
            record.setFarm_name(farmName);
            record.setUser_id(user_id);
            record.setUser_name(userName);
            record.setBreed_second_type(breed_second_type);
            record.setBreed_unit(breed_unit);
            record.setStock(cls);
            record.setAcreage(jsmj);
            record.setEar_number_list(earNumberList);
            DataVacc dataVacc = new DataVacc();
            dataVacc.setVaccine_id(vb.getVaccine_id());
            dataVacc.setStable_id(vb.getStable_id());
            dataVacc.setStable_number(vb.getStable_number());
            dataVacc.setArea(vb.getArea());
            dataVacc.setDate(vb.getDate());
            dataVacc.setType(vb.getType());
            dataVacc.setOther_type(vb.getOther_type());
            dataVacc.setVaccine_code(vb.getVaccine_code());
            dataVacc.setVaccine_name(vb.getVaccine_name());
            dataVacc.setDays(vb.getDays());
            dataVacc.setTimes(vb.getTimes());
            dataVacc.setQuantity(vb.getQuantity());
            dataVacc.setDrug_quantity(vb.getDrug_quantity());
            dataVacc.setOperator_name(vb.getOperator_name());
            dataVacc.setMethod(vb.getMethod());
            dataVacc.setDrug_unit(vb.getDrug_unit());
            dataVacc.setManufacturerList(vb.getManufacturerList());
            dataVacc.setBatchList(vb.getBatchList());
            if (id != 0) {
                record.update(id);
                dataVacc.update(id);
            } else {
                if (status.equals("1")) {
                    record.setToCommitStatus(1);
                } else {
                    record.setToCommitStatus(0);
                }
                record.save();
                dataVacc.save();
            }
            // Closing with RESULT_OK after an offline save leaves the buttons disabled, since the
            // screen goes away.
            showToast("离线模式下单据将暂存在本地");
            setResult(RESULT_OK);
            finishActivity();
        } else {
            // A null manufacturer list is swapped for an empty one so it can be copied; imgs is a
            // new list, so dropping entries from it leaves the round's own lists intact.
            if (vb.getManufacturerList() == null) {
                vb.setManufacturerList(new ArrayList<>());
            }
            List<String> imgs = new ArrayList<>(vb.getManufacturerList());
            List<String> imgs1 = vb.getBatchList() == null ? new ArrayList<>() : vb.getBatchList();
            imgs.addAll(imgs1);
            // Only local files are uploaded; server URLs are kept as they are.
            for (int i = imgs.size() - 1; i >= 0; i--) {
                if (!isLocalPath(imgs.get(i))) imgs.remove(i);
            }
            // 本地图片需先上传，上传完成后在 toNext 中提交
            if (imgs.size() > 0) {
                // Each upload is given the count of local files, and the submission resumes in
                // toNext.
                uploadImgNum = 0;
                for (int i = 0; i < imgs.size(); i++) {
                    String img = imgs.get(i);
                    uploadFile(img, imgs.size(), this);
                }
                // The request is parked in pendingDto, pendingToStatus and pendingApiMethod so
                // toNext can finish it. No wait progress is shown on this path.
                pendingDto = dto;
                pendingSub = sub;
                pendingToStatus = status;
                pendingApiMethod = url;
            } else {
                // With no local photos the request goes out at once, under a wait dialog.
                showWaitProgress("");
                submit(dto, status, url);
            }
        }
    }

    private List<String> getImages(ImageAdapter imageAdapter) {
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            PhotoItem item = imageAdapter.getData().get(i);
            if (item.getItemType() == 1) {
                imgs.add(item.getUrl());
            }
        }
        return imgs;
    }

    /**
     * Sends a create request and handles its answer. On a temporary save, a new record or one from
     * the local store takes id and subId from the response, its local rows are deleted and
     * isLocalDraft is cleared, so the next press updates it. On a commit, local rows are deleted
     * and the screen closes.
     */
    private void submit(ImmuneRecordDetailCreateDto dto, String status, String url) {
        String dtoJson = GsonUtil.removeProperty(GsonUtil.obj2Json(dto), "baseObjId");
        antiepidemicCenterModel.createOrUpdateImmune(dtoJson, url, new SuccessListener() {
            @Override
            public void onSuccess(String success) {
                hideWaitProgress();
                // An empty status marks a temporary save; any other value is a commit.
                if (TextUtils.isEmpty(status)) {
                    if (success != null && (id == 0 || removeId != 0)) {
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(success, "receiptId").toString());
                        subId = Long.parseLong(GsonUtil.parseJsonGetNode(success, "subId").toString());
                    }
                    if (removeId != 0) {
                        DataSupport.delete(ImmuneRecordBean.class, removeId);
                        DataSupport.delete(DataVacc.class, removeId);
                        removeId = 0;
                        isLocalDraft = false;
                    }
                    showToast("暂存成功");
                    canClick = true;
                } else {
                    if (removeId != 0) {
                        DataSupport.delete(ImmuneRecordBean.class, removeId);
                        DataSupport.delete(DataVacc.class, removeId);
                    }
                    showToast("提交成功");
                    finishActivity();
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                if (TextUtils.isEmpty(status)) {
                    showToast("暂存失败：" + error);
                    canClick = true;
                } else {
                    showToast("提交失败：" + error);
                    canClick = true;
                }
            }
        });
    }

    /**
     * Rows are VaccinesBean rounds. A row with isNull true is a new round that gets defaults and
     * stays editable; other rows show saved values and are locked while a server record is viewed.
     * index is the row last clicked, and onActivityResult writes picker results into that row.
     */
    class ImmuneAdapter extends BaseQuickAdapter<VaccinesBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemChildClickListener {
        private Context context;

        /**
         * -1 until a row is clicked; every child click and every tap on a photo add tile sets it
         * to that row's position.
         */
        private int index = -1;

        public int getIndex() {
            return index;
        }
        public ImmuneAdapter(Context context, @LayoutRes int layoutResId) {
            super(layoutResId);
            this.context = context;
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, VaccinesBean item) {
            // Title is the round number and "免", so times "2" shows "2免".
            helper.setText(R.id.tv_immune_item_title, item.getTimes() + "免");
            if (item.isExpand()) {
                helper.setBackgroundRes(R.id.iv_immune_item_icon, R.drawable.top_jt);
                helper.getView(R.id.ll_immune_item_content).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ll_immune_item_content).setVisibility(View.GONE);
                helper.setBackgroundRes(R.id.iv_immune_item_icon, R.drawable.bottom_jt);
            }
            // The expand arrow is shown only for saved rounds of a viewed server record, since
            // only those can be folded.
            if (item.isNull() || !getIntent().hasExtra("RecordBean_Look")) {
                helper.getView(R.id.iv_immune_item_icon).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_immune_item_icon).setVisibility(View.VISIBLE);
            }
            RecyclerView rv_immune_item_cs = helper.getView(R.id.rv_immune_item_cs);
            RecyclerView rv_immune_item_ph = helper.getView(R.id.rv_immune_item_ph);
            // Both adapters start from copies of the activity's shared lists. Loaded rows replace
            // that data with their own photos through setNewData.
            ImageAdapter imageAdapter_cs = new ImageAdapter(this.context, new ArrayList<>(AddImmuneActivity.this.ws_cs));
            ImageAdapter imageAdapter_ph = new ImageAdapter(this.context, new ArrayList<>(AddImmuneActivity.this.ws_ph));
            // Only the last row's photos can be removed by long press.
            boolean isLast = (helper.getAdapterPosition() == getItemCount() - 1);
            // Request codes 1000 for manufacturer photos and 999 for batch photos tell
            // onActivityResult which grid and list get the new photo.
            initImgAdapter(rv_immune_item_cs, imageAdapter_cs, 1000, helper.getAdapterPosition(), isLast);
            initImgAdapter(rv_immune_item_ph, imageAdapter_ph, 999, helper.getAdapterPosition(), isLast);
            helper.addOnClickListener(R.id.ll_immune_item_title);
            helper.addOnClickListener(R.id.rl_immune_item_yzqu);
            helper.addOnClickListener(R.id.rl_immune_item_bz);
            helper.addOnClickListener(R.id.rl_immune_item_rq);
            helper.addOnClickListener(R.id.rl_immune_item_ff);

            helper.addOnClickListener(R.id.rl_immune_item_dw);
            // With stables, the stable number is chosen by tapping the row and its text is not
            // editable; without stables it is typed and the row does not react to taps.
            if (isHaveStable) {
                helper.addOnClickListener(R.id.rl_immune_item_lsh);
                TvUtil.setEditText((EditText) helper.getView(R.id.et_immune_item_lsh), "请选择", false);
                helper.getView(R.id.iv2).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_immune_item_lsh).setClickable(true);
            } else {
                TvUtil.setEditText((EditText) helper.getView(R.id.et_immune_item_lsh), "请输入", true);
                helper.getView(R.id.iv2).setVisibility(View.GONE);
                helper.getView(R.id.rl_immune_item_lsh).setClickable(false);
            }
            boolean isCanImmune = true;
            // Saved rounds of a viewed server record are locked: arrows hidden, text inputs
            // disabled and picker rows not clickable.
            if (!item.isNull() && getIntent().hasExtra("RecordBean_Look")) {
                isCanImmune = false;
                helper.getView(R.id.iv1).setVisibility(View.GONE);
                helper.getView(R.id.iv2).setVisibility(View.GONE);
                helper.getView(R.id.iv3).setVisibility(View.GONE);
                helper.getView(R.id.iv5).setVisibility(View.GONE);
                helper.getView(R.id.iv6).setVisibility(View.GONE);
                helper.getView(R.id.iv7).setVisibility(View.GONE);
                helper.getView(R.id.et_immune_item_qtbz).setEnabled(false);
                helper.getView(R.id.rl_immune_item_lsh).setClickable(false);
                helper.getView(R.id.et_immune_item_lsh).setEnabled(false);
                ((EditText) helper.getView(R.id.et_immune_item_lsh)).setHint("");
                helper.getView(R.id.rl_immune_item_yzqu).setClickable(false);
                helper.getView(R.id.rl_immune_item_bz).setClickable(false);
                helper.getView(R.id.rl_immune_item_rq).setClickable(false);
                helper.getView(R.id.rl_immune_item_ff).setClickable(false);
                helper.getView(R.id.rl_immune_item_dw).setClickable(false);
                helper.getView(R.id.et_immune_item_rl).setEnabled(false);
                helper.getView(R.id.et_immune_item_dwsl).setEnabled(false);
                helper.getView(R.id.et_immune_item_jl).setEnabled(false);
                helper.getView(R.id.et_immune_item_myry).setEnabled(false);
            }

            // Saved rounds show their stored codes turned into names through MapConstants.
            if (!item.isNull()) {
                helper.setText(R.id.tv_immune_item_yzqu, MapConstants.getBreedArea(String.valueOf(item.getArea())));
                helper.setText(R.id.et_immune_item_lsh, TvUtil.getText(item.getStable_number()));
                helper.setText(R.id.tv_immune_item_bz, MapConstants.getImmuneType(item.getType()));
                if (item.getType() == 999) {
                    helper.getView(R.id.rl_immune_item_qtbz).setVisibility(View.VISIBLE);
                    TvUtil.setEditText((EditText) helper.getView(R.id.et_immune_item_qtbz), item.getOther_type(), isCanImmune);
                } else {
                    helper.getView(R.id.rl_immune_item_qtbz).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_immune_item_rq, DateUtil.getYYYY_MM_DD(item.getDate(), "yyyy-MM-dd"));
                helper.setText(R.id.et_immune_item_rl, TvUtil.getText(item.getDays()));
                helper.setText(R.id.et_immune_item_dwsl, TvUtil.getText(item.getQuantity()));
                helper.setText(R.id.tv_immune_item_ff, MapConstants.getUseMethod(item.getMethod()));
                helper.setText(R.id.et_immune_item_jl, TvUtil.getText(item.getDrug_quantity()));
                helper.setText(R.id.tv_immune_item_dw, MapConstants.getUnitValue(item.getDrug_unit()));
                helper.setText(R.id.et_immune_item_myry, TvUtil.getText(item.getOperator_name()));
            } else {
                // A blank round gets its pickers enabled, then takes stable and area from the
                // round above it; the first round takes the first breed area, or area 1 when there
                // is none.
                helper.getView(R.id.rl_immune_item_yzqu).setClickable(true);
                helper.getView(R.id.rl_immune_item_bz).setClickable(true);
                helper.getView(R.id.rl_immune_item_rq).setClickable(true);
                helper.getView(R.id.rl_immune_item_ff).setClickable(true);
                helper.getView(R.id.rl_immune_item_dw).setClickable(true);
                helper.getView(R.id.rl_immune_item_qtbz).setVisibility(View.GONE);
                helper.setText(R.id.tv_immune_item_yzqu, MapConstants.getBreedArea(String.valueOf(item.getArea())));
                int i = helper.getAdapterPosition() - 1;
                if (i >= 0) {
                    VaccinesBean previousItem = getData().get(i);
                    helper.setText(R.id.et_immune_item_lsh, TvUtil.getText(previousItem.getStable_number()));
                    helper.setText(R.id.tv_immune_item_yzqu, TvUtil.getText(MapConstants.getBreedArea(String.valueOf(previousItem.getArea()))));
                    item.setArea(previousItem.getArea());
                    item.setStable_id(previousItem.getStable_id());
                    item.setStable_number(previousItem.getStable_number());
                } else {
                    helper.setText(R.id.et_immune_item_lsh, TvUtil.getText(item.getStable_number()));
                    helper.setText(R.id.tv_immune_item_yzqu, breedAreaList.size() > 0 ? breedAreaList.get(0).getName() : "");
                    item.setArea(breedAreaList.size() > 0 ? Integer.parseInt(breedAreaList.get(0).getType()) : 1);
                }
                // Defaults are written both to the row and into the bean: first disease (else
                // 999), today's date, first method (else 6), unit 5 shown as 毫升, and the farm name
                // as operator, so a round sent unchanged carries them.
                helper.setText(R.id.tv_immune_item_bz, illnessList.size() > 0 ? illnessList.get(0).getName() : "");
                helper.setText(R.id.tv_immune_item_rq, DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy-MM-dd"));
                helper.setText(R.id.tv_immune_item_ff, useMethodList.size() > 0 ? useMethodList.get(0).getName() : "");
                helper.setText(R.id.tv_immune_item_dw, "毫升");
                helper.setText(R.id.et_immune_item_myry, TvUtil.getText(ImApplication.breedManagerBean != null ? ImApplication.breedManagerBean.getFarmsName() : ""));

                item.setType(illnessList.size() > 0 ? Integer.parseInt(illnessList.get(0).getType()) : 999);
                item.setDate(System.currentTimeMillis());
                item.setMethod(useMethodList.size() > 0 ? Integer.valueOf(useMethodList.get(0).getType()) : 6);
                item.setDrug_unit(5);
            }
            // Every row shows its own photos, a blank row too when it is bound again.
            if (item.getManufacturerList() != null && item.getManufacturerList().size() > 0) {
                List<PhotoItem> imgList_cs = new ArrayList<>();

                for (String imgUrl : item.getManufacturerList()) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(imgUrl);
                    photoItem.setItemType(1);
                    imgList_cs.add(photoItem);
                }
                imageAdapter_cs.setNewData(imgList_cs);
            }
            if (item.getBatchList() != null && item.getBatchList().size() > 0) {
                List<PhotoItem> imgList_ph = new ArrayList<>();

                for (String imgUrl : item.getBatchList()) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(imgUrl);
                    photoItem.setItemType(1);
                    imgList_ph.add(photoItem);
                }
                imageAdapter_ph.setNewData(imgList_ph);
            }

            // The last row gets one add tile (item type 2) in each photo grid, for farm roles
            // only; tapping it opens the camera.
            if (helper.getAdapterPosition() == getItemCount() - 1 && (role == RoleEnum.FARM_STAFF.getRoleCode()
                    || role == RoleEnum.FARM_MANAGER.getRoleCode())) {
                PhotoItem photoItem_cs = new PhotoItem();
                photoItem_cs.setItemType(2);
                imageAdapter_cs.addData(photoItem_cs);
                imageAdapter_ph.addData(photoItem_cs);
            }
        }

        /**
         * Sets up one four-column photo grid. Tapping a photo opens the viewer at that position,
         * which matches the index in imgs because photos sit before the add tile; tapping the add
         * tile records the row and opens CameraActivity with requestCode.
         */
        private void initImgAdapter(RecyclerView recyclerView, ImageAdapter adapter, int requestCode, int adapterPosition, boolean isLast) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (adapter.getItemViewType(position)) {
                        case 1:
                            List<PhotoItem> imgList = adapter.getData();
                            List<String> imgs = new ArrayList<>();
                            for (PhotoItem photoItem : imgList) {
                                if (photoItem.getItemType() == 1) {
                                    imgs.add(photoItem.getUrl());
                                }
                            }
                            PhotosShowDialog photosShowDialog = new PhotosShowDialog(AddImmuneActivity.this, imgs, position);
                            photosShowDialog.show();
                            break;
                        case 2:
                            index = adapterPosition;
                            Intent intent = new Intent(context, CameraActivity.class);
                            startActivityForResult(intent, requestCode);
                            break;

                    }

                }
            });
            // 长按删除
            adapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
                // Returning false in other rows leaves their long presses unhandled, and the add
                // tile is not offered for deletion.
                if (!isLast) return false;
                if (baseQuickAdapter.getItemViewType(position) == 1) {
                    Snackbar.make(view, "确认删除？", Snackbar.LENGTH_LONG).setAction("确定", v -> {
                        baseQuickAdapter.remove(position);
                        // The photo is removed from the grid and from the same position of the
                        // last round's list: manufacturer for code 1000, batch otherwise.
                        VaccinesBean vb = immuneAdapter.getVaccinesList().get(immuneAdapter.getVaccinesList().size() - 1);
                        if (1000 == requestCode) {
                            vb.getManufacturerList().remove(position);
                        } else {
                            vb.getBatchList().remove(position);
                        }
                    }).show();
                }
                return true;
            });
        }

        /**
         * Every child click first records the row in index, which the picker results later use to
         * find the row to update.
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            final VaccinesBean item = (VaccinesBean) adapter.getData().get(position);
            index = position;
            switch (view.getId()) {
                case R.id.ll_immune_item_title:
                    // Blank rounds and the rounds of a stored record cannot be folded.
                    if (item.isNull() || getIntent().hasExtra("RecordBean_Look_Storage")) {
                        break;
                    }
                    if (item.isExpand()) {
                        item.setExpand(false);
                        adapter.notifyItemChanged(position);
                    } else {
                        item.setExpand(true);
                        adapter.notifyItemChanged(position);
                    }
                    break;
                // Request codes: 888 area, 777 disease, 9999 stable, 666 method, 555 unit; each
                // result arrives in onActivityResult.
                case R.id.rl_immune_item_yzqu:
                    Intent intent1 = new Intent(context, AreaChooseActivity.class);
                    intent1.putExtra("BreedArea", (Serializable) breedAreaList);
                    startActivityForResult(intent1, 888);
                    break;
                case R.id.rl_immune_item_bz:
                    Intent intent2 = new Intent(context, AreaChooseActivity.class);
                    intent2.putExtra("BreedArea", (Serializable) illnessList);
                    startActivityForResult(intent2, 777);
                    break;
                case R.id.rl_immune_item_lsh:
                    startActivityForResult(new Intent(context, StableChooseActivity.class), 9999);
                    break;
                case R.id.rl_immune_item_rq:
                    // The date picker writes its text straight into the row and its time into the
                    // bean, with no activity result.
                    DateUtil.datePickerShow(context, 1, (TextView) view.findViewById(R.id.tv_immune_item_rq), new DateUtil.OnDateSelectListener() {
                        @Override
                        public void onDateSelectListener(long time) {
                            item.setDate(time);
                        }
                    });
                    break;
                case R.id.rl_immune_item_ff:
                    Intent intent3 = new Intent(context, AreaChooseActivity.class);
                    intent3.putExtra("BreedArea", (Serializable) useMethodList);
                    startActivityForResult(intent3, 666);
                    break;
                case R.id.rl_immune_item_dw:
                    // Only two units are offered: code 5 毫升 and code 6 头份.
                    List<OptionItem> dw = new ArrayList<>();
                    OptionItem os = new OptionItem("5", "毫升");
                    OptionItem os1 = new OptionItem("6", "头份");
                    dw.add(os);
                    dw.add(os1);
                    Intent intent4 = new Intent(context, AreaChooseActivity.class);
                    intent4.putExtra("BreedArea", (Serializable) dw);
                    startActivityForResult(intent4, 555);
                    break;
            }

        }

        /**
         * Returns the adapter's own list after copying the typed text of editable rows, blank
         * rounds or every round of a stored record, into their beans. It is called before every
         * check, so each check sees what is currently typed.
         */
        public List<VaccinesBean> getVaccinesList() {
            List<VaccinesBean> lists = getData();
            for (int i = 0; i < lists.size(); i++) {
                VaccinesBean bean = lists.get(i);
                if (bean.isNull() || getIntent().hasExtra("RecordBean_Look_Storage")) {
                    View view = rv_immune_mycs.getLayoutManager().findViewByPosition(i);
                    String lsh = ((EditText) view.findViewById(R.id.et_immune_item_lsh)).getText().toString().trim();
                    String qtbz = ((EditText) view.findViewById(R.id.et_immune_item_qtbz)).getText().toString().trim();
                    String rl = ((EditText) view.findViewById(R.id.et_immune_item_rl)).getText().toString().trim();
                    String jl = ((EditText) view.findViewById(R.id.et_immune_item_jl)).getText().toString().trim();
                    String dwsl = ((EditText) view.findViewById(R.id.et_immune_item_dwsl)).getText().toString().trim();
                    String myry = ((EditText) view.findViewById(R.id.et_immune_item_myry)).getText().toString().trim();
                    bean.setStable_number(lsh);
                    bean.setOther_type(qtbz);
                    bean.setDays(rl);
                    bean.setQuantity(dwsl);
                    bean.setDrug_quantity(jl);
                    bean.setOperator_name(myry);
                }
            }
            return lists;
        }
    }

    /**
     * Commit sends status "1" and temporary save sends "". A record with neither number nor id, or
     * one from the local store that the server does not hold yet, is created. Any other record is
     * updated by id or number.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only shown to farm roles viewing a server record.
            case R.id.tv_immune_gxeb:
                updateEarNumber();
                break;
            case R.id.tv_immune_commit:
                // New records and records from the local store are created; records already on the
                // server are updated.
                if (TextUtils.isEmpty(number) && id == 0
                ) {
                    createImmune("1", "app.farmrecords.farmrecordsimmunization.createOne");
                } else if (isLocalDraft) {
                    createImmune("1", "app.farmrecords.farmrecordsimmunization.createOne");
                } else {
                    updateImmune("1", "app.farmrecords.farmrecordsimmunization.updateByIdOrNumber");
                }
                break;
            case R.id.tv_immune_storage:
                if (TextUtils.isEmpty(number) && id == 0
                ) {
                    createImmune("", "app.farmrecords.farmrecordsimmunization.createOne");
                } else if (isLocalDraft) {
                    createImmune("", "app.farmrecords.farmrecordsimmunization.createOne");
                } else {
                    updateImmune("", "app.farmrecords.farmrecordsimmunization.updateByIdOrNumber");
                }
                break;
            // Farm roles pick tags starting from the current list; other roles only view the tags,
            // and nothing opens when there are none.
            case R.id.rl_immune_pbkb:
                if (role == RoleEnum.FARM_MANAGER.getRoleCode() || role == RoleEnum.FARM_STAFF.getRoleCode()) {
                    Intent intent = new Intent(this, EarTagsSelectActivity.class);
                    intent.putExtra("selectedMarks", (Serializable) earNumberList);
                    intent.putExtra("status", "[1]");
                    // The current list becomes the original; the picker's result (code 444) is
                    // then assigned as a new earNumberList, leaving this one unchanged.
                    originalEarNumberList = earNumberList;
                    startActivityForResult(intent, 444);
                } else {
                    if (earNumberList == null || earNumberList.size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(this, EarTagsShowActivity.class);
                    intent.putExtra("earMarks", (Serializable) earNumberList);
                    startActivityForResult(intent, 1);
                }
                break;
        }

    }

    /**
     * Update counterpart of createImmune for a record already on the server. Its checks match
     * createImmune, except that there is no farm-wide stock cap when there are no stables. Local
     * photos are uploaded first, and baseObjId is not stripped.
     */
    private void updateImmune(String status, String url) {
        if (canClick) {
            canClick = false;
        } else {
            return;
        }
        ImmuneRecordDetailUpdateDto dto = new ImmuneRecordDetailUpdateDto();

        // The request carries the record id, and the round goes in lastSub.
        dto.setId(id);
        // Reading through getVaccinesList copies the typed values into the beans before the
        // checks.
        VaccinesBean vb = immuneAdapter.getVaccinesList().get(immuneAdapter.getVaccinesList().size() - 1);
        if (status.equals("1")) {
            if (isHaveStable&&TextUtils.isEmpty(vb.getStable_number())) {
                showToast("请选择或输入栏舍号");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(vb.getQuantity()) || Integer.valueOf(vb.getQuantity()) <= 0) {
                showToast("免疫数录入错误");
                canClick = true;
                return;
            }

            // As in createImmune, a loaded record may not have run the stable picker, so the
            // stable stock is looked up by stable number.
            if (stableBeans != null && (getIntent().hasExtra("RecordBean_Look") || getIntent().hasExtra("RecordBean_Look_Storage"))) {
                for (StableBean stableBean : stableBeans) {
                    if (vb.getStable_number().equals(stableBean.getStable_number())) {
                        stable_stock = stableBean.getQuantity();
                        break;
                    }
                }
            }

            if (immuneAdapter.getVaccinesList().size() == 1&&isHaveStable && Integer.valueOf(vb.getQuantity()) > stable_stock) {
                showToast("免疫数超出栏舍存栏("+stable_stock+")");
                canClick = true;
                return;
            }
            // A later round may not exceed the round before it; 50 after 40 is refused.
            if (immuneAdapter.getVaccinesList().size() > 1 && Integer.valueOf(vb.getQuantity()) > Integer.valueOf(immuneAdapter.getVaccinesList()
                    .get(immuneAdapter.getVaccinesList().size() - 2).getQuantity())) {
                showToast("本次免疫数超出上次免疫数");
                canClick = true;
                return;
            }
            if (vb.getType() == 999 && TextUtils.isEmpty(vb.getOther_type())) {
                showToast("请输入其它病种");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(vb.getDays()) || Integer.valueOf(vb.getDays()) <= 0) {
                showToast("日龄输入有误");
                canClick = true;
                return;
            }
            // Float parsing here versus Double in createImmune; the negated test also turns away
            // NaN.
            if (TextUtils.isEmpty(vb.getDrug_quantity()) || !(Float.valueOf(vb.getDrug_quantity()) > 0)) {
                showToast("剂量输入有误");
                canClick = true;
                return;
            }
            if (TextUtils.isEmpty(vb.getOperator_name())) {
                showToast("请填写免疫人员");
                canClick = true;
                return;
            }
            // Same ear-tag rules as createImmune: exact count when immuneWearEar is 1, at most the
            // quantity otherwise, both only for animal types starting with digit 1.
            if ((int) MapConstants.getConfigurationMap().get("immuneWearEar") == 1 && String.valueOf(this.breed_second_type).substring(0, 1).equals("1")) {
                if (earNumberList == null || earNumberList.size() != Integer.valueOf(vb.getQuantity())) {
                    showToast("未佩标或耳标数不等于免疫数");
                    canClick = true;
                    return;
                }
            }
            if ((int) MapConstants.getConfigurationMap().get("immuneWearEar") != 1 && String.valueOf(this.breed_second_type).substring(0, 1).equals("1")) {
                if (earNumberList != null && earNumberList.size() > Integer.valueOf(vb.getQuantity())) {
                    showToast("耳标数量不应超过免疫数");
                    canClick = true;
                    return;
                }
            }
            if (vb.getManufacturerList() == null|| vb.getManufacturerList().size() <= 0) {
                showToast("请上传厂商照片");
                canClick = true;
                return;
            }
            if (vb.getBatchList() == null || vb.getBatchList().size() <= 0) {
                showToast("请上传批号照片");
                canClick = true;
                return;
            }
            dto.setEar_number_list(earNumberList);
            dto.setStatus(1);
        } else {
            dto.setStatus(0);
            dto.setEar_number_list(new ArrayList<>());
            tv_immune_pbkb.setText("0");

        }
        ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub sub = new ImmuneRecordDetailQueryDto.FarmRecordsImmunizationSub();
        // A round created earlier on this screen is addressed by the subId from that response;
        // otherwise the row's own id is used.
        if (subId != 0) {
            sub.setId(subId);
        } else {
            sub.setId(vb.getId());
        }
        sub.setVaccine_id(vb.getVaccine_id());
        sub.setStable_id(vb.getStable_id());
        sub.setStable_number(vb.getStable_number());
        sub.setArea(vb.getArea());
        sub.setDate(vb.getDate());
        sub.setType(vb.getType());
        sub.setOther_type(vb.getOther_type());
        sub.setDays(vb.getDays());
        sub.setTimes(vb.getTimes());
        sub.setQuantity(vb.getQuantity());
        sub.setDrug_quantity(vb.getDrug_quantity());
        sub.setOperator_name(vb.getOperator_name());
        sub.setMethod(vb.getMethod());
        sub.setDrug_unit(vb.getDrug_unit());
        sub.setManufacturerList(vb.getManufacturerList());
        sub.setBatchList(vb.getBatchList());
        dto.setLastSub(sub);
        // The original tag list is sent next to the new one.
        dto.setOriginal_ear_list(originalEarNumberList);
        // Photos taken while offline are local files: they are uploaded first, and toNext runs
        // this update again with their addresses.
        List<String> imgs = new ArrayList<>();
        // Null photo lists are skipped rather than replaced, and imgs is a new list, so removing
        // server URLs from it leaves the round's lists intact.
        if (vb.getManufacturerList() != null) imgs.addAll(vb.getManufacturerList());
        if (vb.getBatchList() != null) imgs.addAll(vb.getBatchList());
        for (int i = imgs.size() - 1; i >= 0; i--) {
            if (!isLocalPath(imgs.get(i))) imgs.remove(i);
        }
        if (imgs.size() > 0) {
            uploadImgNum = 0;
            for (String img : imgs) uploadFile(img, imgs.size(), this);
            // A null pendingDto tells toNext this is an update, so it calls updateImmune again
            // once the photos are uploaded; the method returns here with canClick still false.
            pendingDto = null;
            pendingSub = sub;
            pendingToStatus = status;
            pendingApiMethod = url;
            return;
        }
        // Reached when every photo is already a server address, on the first pass or on the second
        // pass that toNext starts.
        showWaitProgress("");
        String json = GsonUtil.obj2Json(dto);
        antiepidemicCenterModel.createOrUpdateImmune(json, url, new SuccessListener() {
            @Override
            public void onSuccess(String success) {
                hideWaitProgress();
                // An empty status means a temporary save, which keeps the screen open; a commit
                // closes it.
                if (TextUtils.isEmpty(status)) {
                    if (success != null && id == 0) {
                        id = Long.parseLong(GsonUtil.parseJsonGetNode(success, "receiptId").toString());
                    }
                    showToast("暂存成功");
                    canClick = true;
                } else {
                    showToast("提交成功");
                    finishActivity();
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                if (TextUtils.isEmpty(status)) {
                    showToast("暂存失败：" + error);
                    canClick = true;
                } else {
                    showToast("提交失败：" + error);
                    canClick = true;
                }
            }
        });
    }

    /**
     * Sends only the ear-tag lists of the viewed server record, with status 1. The tag count may
     * not exceed the quantity of the record's second-to-last round: with rounds of 40 and 35, 36
     * tags are refused and 35 accepted.
     */
    private void updateEarNumber() {
        if (canClick) {
            canClick = false;
        } else {
            return;
        }
        ImmuneRecordBean trb = (ImmuneRecordBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (earNumberList.size() > Integer.valueOf(trb.getVaccines().get(trb.getVaccines().size() - 2).getQuantity())) {
            showToast("耳标数大于免疫数");
            canClick = true;
            return;
        }
        showWaitProgress("");
        ImmuneRecordDetailUpdateDto dto = new ImmuneRecordDetailUpdateDto();
        dto.setId(trb.getId());
        dto.setStatus(1);
        dto.setEar_number_list(earNumberList);
        dto.setOriginal_ear_list(originalEarNumberList);
        String json = GsonUtil.obj2Json(dto);
        antiepidemicCenterModel.createOrUpdateEarNumber(json, new SuccessListener() {
            @Override
            public void onSuccess(String success) {
                hideWaitProgress();
                showToast("更新成功");
                canClick = true;
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("更新失败：" + error);
                canClick = true;
            }
        });
    }

    /**
     * Canceled results are ignored. Each picker result is written into the row at immuneAdapter's
     * index, as text in its view and as a code in its bean.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A chosen disease of type "999" shows the extra disease field; any other choice hides
            // it.
            case 777:
                OptionItem illness = (OptionItem) data.getSerializableExtra("Q");
                VaccinesBean vb0 = ((ImmuneAdapter) rv_immune_mycs.getAdapter()).getData().get(immuneAdapter.getIndex());
                View view0 = rv_immune_mycs.getLayoutManager().findViewByPosition(immuneAdapter.getIndex());
                ((TextView) view0.findViewById(R.id.tv_immune_item_bz)).setText(illness.getName());
                vb0.setType(Integer.valueOf(illness.getType()));
                if (illness.getType().equals("999")) {
                    view0.findViewById(R.id.rl_immune_item_qtbz).setVisibility(View.VISIBLE);
                } else {
                    view0.findViewById(R.id.rl_immune_item_qtbz).setVisibility(View.GONE);
                }
                break;
            case 888:
                OptionItem breedArea = (OptionItem) data.getSerializableExtra("Q");
                VaccinesBean vb1 = ((ImmuneAdapter) rv_immune_mycs.getAdapter()).getData().get(immuneAdapter.getIndex());
                ((TextView) rv_immune_mycs.getLayoutManager().findViewByPosition(immuneAdapter.getIndex()).findViewById(R.id.tv_immune_item_yzqu)).setText(breedArea.getName());
                vb1.setArea(Integer.valueOf(breedArea.getType()));
                break;
            case 666:
                OptionItem method = (OptionItem) data.getSerializableExtra("Q");
                VaccinesBean vb2 = ((ImmuneAdapter) rv_immune_mycs.getAdapter()).getData().get(immuneAdapter.getIndex());
                ((TextView) rv_immune_mycs.getLayoutManager().findViewByPosition(immuneAdapter.getIndex()).findViewById(R.id.tv_immune_item_ff)).setText(method.getName());
                vb2.setMethod(Integer.valueOf(method.getType()));
                break;
            case 555:
                OptionItem dw = (OptionItem) data.getSerializableExtra("Q");
                VaccinesBean vb3 = ((ImmuneAdapter) rv_immune_mycs.getAdapter()).getData().get(immuneAdapter.getIndex());
                ((TextView) rv_immune_mycs.getLayoutManager().findViewByPosition(immuneAdapter.getIndex()).findViewById(R.id.tv_immune_item_dw)).setText(dw.getName());
                vb3.setDrug_unit(Integer.valueOf(dw.getType()));
                break;
            // Picker result: the new tag list replaces earNumberList and its size is shown.
            case 444:
                earNumberList = data.getStringArrayListExtra("selectedMarks");
                tv_immune_pbkb.setText("" + earNumberList.size());
                break;
            // A new batch photo is inserted before the add tile, at size minus one, and appended
            // to the round's batch list, which is created when null.
            case 999:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    RecyclerView rv = rv_immune_mycs.getLayoutManager()
                            .findViewByPosition(immuneAdapter.getIndex())
                            .findViewById(R.id.rv_immune_item_ph);
                    ((ImageAdapter) rv.getAdapter()).addData(((ImageAdapter) rv.getAdapter()).getData().size() - 1, photoItem);
                    VaccinesBean vb4 = ((ImmuneAdapter) rv_immune_mycs.getAdapter()).getData().get(immuneAdapter.getIndex());
                    if (vb4.getBatchList() != null) {
                        vb4.getBatchList().add(data.getStringExtra("result"));
                    } else {
                        List<String> strs = new ArrayList<>();
                        strs.add(data.getStringExtra("result"));
                        vb4.setBatchList(strs);
                    }
                }
                break;
            // Same as batch photos, for the manufacturer grid and list.
            case 1000:
                if (data.getBooleanExtra("isSuccess", false)) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(data.getStringExtra("result"));
                    photoItem.setItemType(1);
                    RecyclerView rv = rv_immune_mycs.getLayoutManager()
                            .findViewByPosition(immuneAdapter.getIndex())
                            .findViewById(R.id.rv_immune_item_cs);
                    ((ImageAdapter) rv.getAdapter()).addData(((ImageAdapter) rv.getAdapter()).getData().size() - 1, photoItem);
                    VaccinesBean vb5 = ((ImmuneAdapter) rv_immune_mycs.getAdapter()).getData().get(immuneAdapter.getIndex());
                    if (vb5.getManufacturerList() != null) {
                        vb5.getManufacturerList().add(data.getStringExtra("result"));
                    } else {
                        List<String> strs = new ArrayList<>();
                        strs.add(data.getStringExtra("result"));
                        vb5.setManufacturerList(strs);
                    }
                }
                break;
            // A chosen stable fills the stable number and area, sets stable_stock for the
            // first-round cap, and locks the area picker since the area now comes from the stable.
            case 9999:
                StableBean sb = (StableBean) data.getSerializableExtra("StableBean");
                if (sb != null) {
                    View view = rv_immune_mycs.getLayoutManager().findViewByPosition(immuneAdapter.getIndex());
                    ((TextView) view.findViewById(R.id.et_immune_item_lsh)).setText(sb.getStable_number() != null ? sb.getStable_number() : "");
                    ((TextView) view.findViewById(R.id.tv_immune_item_yzqu)).setText(MapConstants.getBreedArea(sb.getBreed_area()));
                    VaccinesBean vb6 = ((ImmuneAdapter) rv_immune_mycs.getAdapter()).getData().get(immuneAdapter.getIndex());
                    vb6.setStable_id(sb.getId());
                    vb6.setStable_number(sb.getStable_number());
                    vb6.setArea(Integer.parseInt(sb.getBreed_area()));
                    stable_stock = sb.getQuantity();
                    view.findViewById(R.id.rl_immune_item_yzqu).setClickable(false);
                    view.findViewById(R.id.iv1).setVisibility(View.GONE);
                }

                break;
        }
    }


    /**
     * Resumes a request that createImmune or updateImmune parked while its photos upload. Every
     * local manufacturer and batch entry is rewritten as AliyunUploadFile.baseUrl + "/" + the
     * object key derived from that entry; for example, base B and key K give "B/K". Server URLs
     * stay as they are.
     */
    @Override
    public void toNext() {
        // The lists are the round's own, so a later save sends the addresses and does not upload
        // the files again. A list the round does not have stays null.
        List<String> targetImageKeys_cs = pendingSub.getManufacturerList();
        // A list of a server URL and a local path keeps the URL and rewrites only the path.
        for (int i = 0; targetImageKeys_cs != null && i < targetImageKeys_cs.size(); i++) {
            if (isLocalPath(targetImageKeys_cs.get(i)))
                targetImageKeys_cs.set(i, AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(targetImageKeys_cs.get(i)));
        }
        List<String> targetImageKeys_ph = pendingSub.getBatchList();
        for (int i = 0; targetImageKeys_ph != null && i < targetImageKeys_ph.size(); i++) {
            if (isLocalPath(targetImageKeys_ph.get(i)))
                targetImageKeys_ph.set(i, AliyunUploadFile.baseUrl + "/" + AliyunUploadFile.getObjectKey(targetImageKeys_ph.get(i)));
        }
        // An update runs again, now with the addresses.
        if (pendingDto == null) {
            // updateImmune returns at once while canClick is false, and it stayed false during the
            // upload, so it is reset before the second pass.
            canClick = true;
            updateImmune(pendingToStatus, pendingApiMethod);
            return;
        }

        // removeId is the one createImmune chose: the local rows of a record from the local store.
        // The create endpoint is always used here, whatever URL was parked in pendingApiMethod.
        pendingApiMethod = "app.farmrecords.farmrecordsimmunization.createOne";
        // submit hides the wait dialog and handles success and failure as for a create sent
        // without photos.
        submit(pendingDto, pendingToStatus, pendingApiMethod);
    }


    @Override
    public int getChildLayoutId() {
        return R.layout.view_addimmune;
    }
}
