/*
 * Builds and submits a livestock production record for the current farm: birth, transfer-in,
 * transfer-out, death and cull counts, their net change, the pen, breeding area, breed and date.
 * initView picks one of three modes from the intent extras: a read-only view of "RecordBean_Look",
 * editing a stored draft from "RecordBean_Look_Storage", or a fresh record seeded from
 * ImApplication.breedManagerBean. The form state lives in plain fields that the text watchers,
 * chooser results and server callbacks all write, and postBean copies them into a
 * ProductionRecordBean. A submit is validated and checked against current stock before postBean
 * runs; a temporary save is not. postBean either stores the record locally in offline mode or
 * sends it to the server.
 */
package com.mz.djt.ui.task.yzda.ProductionCenter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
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
import com.mz.djt.bean.ProductionRecordBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.bean.StableBean;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.ProductionCenterModel;
import com.mz.djt.model.ProductionCentreModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddHandleActivity;
import com.mz.djt.ui.task.yzda.AntiepidemicCenter.add.AddHandleFocusActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.StableChooseActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.TvUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AddProductionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv2, iv4, iv1, iv3;
    private RelativeLayout rl_addproduction_lscl, rl_addproduction_yzqy, rl_addproduction_pz, rl_addProduction_number
            , rl_addproduction_rq;
    private TextColLayout tclCreateTime;
    private TextView tv_addproduction_farmname, tv_addproduction_num;
    /**
     * Farm_id and Farm_name are set by initAddData or from a stored draft, and postBean reads them
     * only when it builds a new bean.
     */
    private long Farm_id;
    private String Farm_name;
    private RelativeLayout rl_addproduction_lsh;
    private EditText et_addproduction_lsh;
    private TextView tv_addproduction_yzqy, tv_addproduction_date, tv_addproduction_pz,tv_addproduction_pzcl,tv_addproduction_xz, tv_addproduction_dw,
            tv_addproduction_bds,tv_addproduction_commit, tv_addproduction_storage;
    private EditText et_addproduction_cs, et_addproduction_dr, et_addproduction_dc, et_addproduction_st, et_addproduction_eliminate;
    /**
     * Record date in epoch milliseconds: now for a new record, the picked date after the date
     * dialog, and for a draft the stored date only when the draft is offline-only.
     */
    private long recordDate;
    /**
     * Record id, where 0 means not yet created; this selects createOne over updateByIdOrNumber on
     * click and the wider field stripping in postBean. After the first online temporary save it
     * holds the returned receiptId.
     */
    private long id;
    private ProductionCenterModel productionCenterModel;//接口类

    /**
     * Number of a stored record; an empty number together with id 0 marks a brand-new record in
     * onClick.
     */
    private String number;
    /**
     * Zero means no pen chosen; createProduction combines it with the "请选择" placeholder to block a
     * submit on farms that have pens.
     */
    private int Stable_id;//栏舍Id
    private String Stable_number;//栏舍辨识号
    private int Breed_type;//大类编号
    private int Breed_second_type;
    private int Breed_third_type;//品种编号
    private int Area;//养殖区域
    private int Birth_quantity;//出生数
    private int In_quantity;//调入数
    private int Out_quantity;//调出数
    private int Death_quantity;//死亡数
    private int Eliminate_quantity;//淘汰数
    /**
     * Net change, Birth + In - Out - Death - Eliminate, recomputed by every count watcher and
     * again in createProduction before sending.
     */
    private int Change_quantity;//变动数
    /**
     * Current stock of the chosen pen, or of the breed on a farm without pens; a submit is refused
     * when the net change would take it below zero.
     */
    private int Quantity;
    private int Unit;
    /**
     * Copied from a draft; 1 marks a record saved only locally, which on submit still goes through
     * createOne.
     */
    private int offLineState;
    /**
     * True when the farm has at least one pen; then a pen must be chosen to submit, and changing
     * the breed does not reload stock.
     */
    private boolean isHaveStable;
    /**
     * Keeps createProduction from running twice while a request is pending; it is first set true
     * in the two editable modes and set back to true on each failure or rejected check.
     */
    private boolean canClick;

    private Calendar calendar = Calendar.getInstance();

    /**
     * Breeding area options; the first entry is the default area for a new record.
     */
    private List<OptionItem> yzqu = MapConstants.getBreedAreaList();//养殖区域集合
    /**
     * Breed options for the farm's animal type; stays null when breedManagerBean is null, because
     * initView returns before assigning it.
     */
    private List<OptionItem> pz;
    private String remark = "";

    @Override
    public int getChildLayoutId() {
        return R.layout.addproduction;
    }

    @Override
    public void initView() {
        Log.i("offline", "state = " + ImApplication.offlineMode);
        setChildTitle("生产记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        productionCenterModel = new ProductionCentreModelImp();
        initViews();//初始化布局
        // Without a breed manager only viewing works: the other modes need the farm id and animal
        // type from that bean, so initView returns early and canClick stays false.
        if (ImApplication.breedManagerBean == null || ImApplication.breedManagerBean == null) {
            if (getIntent().hasExtra("RecordBean_Look")) {
                initLookData();
            }
            return;
        }
        pz = MapConstants.getProductTypeGroup(ImApplication.breedManagerBean.getAnimalTwoType());
        if (getIntent().hasExtra("RecordBean_Look")) {
            initLookData();
        } else if (getIntent().hasExtra("RecordBean_Look_Storage")) {
            canClick = true;
            getStableData();
        } else {
            canClick = true;
            initAddData();
            getStableData();
        }
    }

    private void initViews() {
        iv2 = findViewById(R.id.iv2);
        iv4 = findViewById(R.id.iv4);
        iv1 = findViewById(R.id.iv1);
        iv3 = findViewById(R.id.iv3);
        rl_addproduction_lscl = findViewById(R.id.rl_addproduction_lscl);
        rl_addproduction_rq = findViewById(R.id.rl_addproduction_rq);
        rl_addproduction_yzqy = findViewById(R.id.rl_addproduction_yzqy);
        rl_addproduction_pz = findViewById(R.id.rl_addproduction_pz);
        tv_addproduction_farmname = findViewById(R.id.tv_addproduction_farmname);
        rl_addproduction_lsh = findViewById(R.id.rl_addproduction_lsh);
        rl_addProduction_number = findViewById(R.id.rl_addProduction_number);
        tv_addproduction_num = findViewById(R.id.tv_addproduction_num);
        et_addproduction_lsh = findViewById(R.id.et_addproduction_lsh);
        tv_addproduction_yzqy = findViewById(R.id.tv_addproduction_yzqy);
        tv_addproduction_date = findViewById(R.id.tv_addproduction_date);
        tv_addproduction_xz = findViewById(R.id.tv_addproduction_xz);
        tv_addproduction_pz = findViewById(R.id.tv_addproduction_pz);
        tv_addproduction_pzcl = findViewById(R.id.tv_addproduction_pzcl);
        tv_addproduction_dw = findViewById(R.id.tv_addproduction_dw);
        tv_addproduction_bds = findViewById(R.id.tv_addproduction_bds);
        et_addproduction_cs = findViewById(R.id.et_addproduction_cs);
        et_addproduction_dr = findViewById(R.id.et_addproduction_dr);
        et_addproduction_dc = findViewById(R.id.et_addproduction_dc);
        et_addproduction_st = findViewById(R.id.et_addproduction_st);
        et_addproduction_eliminate = findViewById(R.id.et_addproduction_eliminate);
        tv_addproduction_commit = findViewById(R.id.tv_addproduction_commit);
        tv_addproduction_storage = findViewById(R.id.tv_addproduction_storage);
        tclCreateTime = findViewById(R.id.tcl_create_time);
        rl_addproduction_yzqy.setOnClickListener(this);
        rl_addproduction_pz.setOnClickListener(this);
        rl_addproduction_rq.setOnClickListener(this);
        rl_addproduction_lsh.setOnClickListener(this);
        tv_addproduction_commit.setOnClickListener(this);
        tv_addproduction_storage.setOnClickListener(this);

        // All five count fields use the same watcher: drop a leading zero, turn an empty field
        // back into "0", store the parsed value in its field and refresh the shown net change.
        et_addproduction_cs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                int length = s.toString().length();
                // Changing the Editable inside afterTextChanged fires this watcher again with the
                // shorter text; for example "05" becomes "5" and the nested call stores 5. The
                // outer call then parses the field's current text, so both calls store the same
                // value.
                if (length > 1 && str.startsWith("0")) {
                    s.replace(0, 1, "");
                }
                // An emptied field is set back to "0", which fires the watcher again with length
                // 1; the count is held at 0 so the sum never reads a blank entry.
                if (length == 0) {
                    et_addproduction_cs.setText("0");
                    Birth_quantity = 0;
                } else {
                    // Reads the field rather than s, so the stored value matches the text after
                    // any leading zero was removed.
                    Birth_quantity = Integer.parseInt(et_addproduction_cs.getText().toString().trim());
                }
                // Example: births 5, in 3, out 2, deaths 1 and culls 0 give 5 + 3 - 2 - 1 - 0 = 5
                // as the shown net change.
                Change_quantity = Birth_quantity + In_quantity - Out_quantity - Death_quantity - Eliminate_quantity;
                tv_addproduction_bds.setText(String.valueOf(Change_quantity));
            }
        });

        et_addproduction_dr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                int length = s.toString().length();
                if (length > 1 && str.startsWith("0")) {
                    s.replace(0, 1, "");
                }
                if (length == 0) {
                    et_addproduction_dr.setText("0");
                    In_quantity = 0;
                } else {
                    In_quantity = Integer.parseInt(et_addproduction_dr.getText().toString().trim());
                }
                Change_quantity = Birth_quantity + In_quantity - Out_quantity - Death_quantity - Eliminate_quantity;
                tv_addproduction_bds.setText(String.valueOf(Change_quantity));
            }
        });

        et_addproduction_dc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                int length = s.toString().length();
                if (length > 1 && str.startsWith("0")) {
                    s.replace(0, 1, "");
                }
                if (length == 0) {
                    et_addproduction_dc.setText("0");
                    Out_quantity = 0;
                } else {
                    Out_quantity = Integer.parseInt(et_addproduction_dc.getText().toString().trim());
                }
                Change_quantity = Birth_quantity + In_quantity - Out_quantity - Death_quantity - Eliminate_quantity;
                tv_addproduction_bds.setText(String.valueOf(Change_quantity));
            }
        });

        et_addproduction_st.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                int length = s.toString().length();
                if (length > 1 && str.startsWith("0")) {
                    s.replace(0, 1, "");
                }
                if (length == 0) {
                    et_addproduction_st.setText("0");
                    Death_quantity = 0;
                } else {
                    Death_quantity = Integer.parseInt(et_addproduction_st.getText().toString().trim());
                }
                Change_quantity = Birth_quantity + In_quantity - Out_quantity - Death_quantity - Eliminate_quantity;
                tv_addproduction_bds.setText(String.valueOf(Change_quantity));
            }
        });

        et_addproduction_eliminate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                int length = s.toString().length();
                if (length > 1 && str.startsWith("0")) {
                    s.replace(0, 1, "");
                }
                if (length == 0) {
                    et_addproduction_eliminate.setText("0");
                    Eliminate_quantity = 0;
                } else {
                    Eliminate_quantity = Integer.parseInt(et_addproduction_eliminate.getText().toString().trim());
                }
                Change_quantity = Birth_quantity + In_quantity - Out_quantity - Death_quantity - Eliminate_quantity;
                tv_addproduction_bds.setText(String.valueOf(Change_quantity));
            }
        });
    }

    //是否具有栏舍
    void getStableData() {
        // Loads the farm's pens from the "list" node of the reply. A non-empty list turns on pen
        // selection, while an empty list or a failed request switches to a hand-typed pen number
        // and loads breed stock instead.
        showWaitProgress("");
        productionCenterModel.getStablesByFarmId(ImApplication.breedManagerBean.getFarmsId(), new SuccessListener() {
            @Override
            public void onSuccess(String jsonArray) {
                hideWaitProgress();
                JsonElement element = GsonUtil.parseJsonGetNode(jsonArray, "list");
                List<StableBean> list = GsonUtil.parseList(element.getAsJsonArray().toString(), StableBean.class);
                if (list.size() > 0) {
                    isHaveStable(true, list);
                } else {
                    isHaveStable(false, list);
                    // In draft mode initAddData did not run, so the breed used for the stock
                    // lookup is read from the stored record.
                    if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                        Breed_third_type = ((ProductionRecordBean) getIntent().getSerializableExtra(
                                "RecordBean_Look_Storage")).getBreed_third_type();
                    }
                    getNoStableData(Breed_third_type);
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String e) {
                hideWaitProgress();
                if (!ImApplication.offlineMode) {
                    showToast("请求失败: " + e);
                }
                // A failed request, including in offline mode where no toast is shown, is handled
                // like a farm without pens; null is accepted because isHaveStable reads the list
                // only in its pen branch and initLookStorageData checks for null.
                isHaveStable(false, null);
                if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                    Breed_third_type = ((ProductionRecordBean) getIntent().getSerializableExtra(
                            "RecordBean_Look_Storage")).getBreed_third_type();
                }
                getNoStableData(Breed_third_type);
            }
        });
    }

    //获取无栏舍存栏数
    private void getNoStableData(int breedThirdType) {
        // Loads the stock of one breed on a farm without pens. A reply of the literal text "null"
        // means no stock; otherwise the "stock" node is read. A failure only closes the progress
        // dialog and leaves the shown stock as it was.
        showWaitProgress("");
        productionCenterModel.getNoStateQuantity(ImApplication.breedManagerBean.getFarmsId(), breedThirdType,
                new SuccessListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        hideWaitProgress();
                        if (jsonStr.equals("null")) {
                            Quantity = 0;
                        } else {
                            JsonElement element = GsonUtil.parseJsonGetNode(jsonStr, "stock");
                            Quantity = element.getAsInt();
                        }
                        tv_addproduction_pzcl.setText("" + Quantity);
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String e) {
                        hideWaitProgress();
                    }
                });
    }

    /**
     * With exactly one pen, its type, breed, unit, stock, area and number fill the form and the
     * area, breed and pen rows are locked. With several pens the pen field shows the "请选择"
     * placeholder that createProduction checks for, and the pen row opens the chooser. With none
     * the pen number is typed by hand.
     */
    private void isHaveStable(boolean isHaveStable, List<StableBean> stableBeans) {
        if (isHaveStable) {
            if (stableBeans.size() == 1) {
                tv_addproduction_xz.setText(
                        stableBeans.get(0).getAnimal_TwoName() != null ? stableBeans.get(0).getAnimal_TwoName()
                                : "");
                tv_addproduction_pz.setText(
                        stableBeans.get(0).getAnimal_ThreeName() != null ? stableBeans.get(0).getAnimal_ThreeName()
                                : "");
                tv_addproduction_dw.setText(
                        MapConstants.getUnitValue(
                                MapConstants.getAnimalToUnit(stableBeans.get(0).getAnimal_TwoType())));
                tv_addproduction_pzcl.setText("" + stableBeans.get(0).getQuantity());
                tv_addproduction_yzqy.setText(MapConstants.getBreedArea(stableBeans.get(0).getBreed_area()));
                Stable_id = stableBeans.get(0).getId();
                Stable_number = stableBeans.get(0).getStable_number();
                Area = Integer.parseInt(stableBeans.get(0).getBreed_area());
                Breed_type = stableBeans.get(0).getAnimal_OneType();
                Breed_second_type = stableBeans.get(0).getAnimal_TwoType();
                Breed_third_type = stableBeans.get(0).getAnimal_ThreeType();
                Quantity = stableBeans.get(0).getQuantity();
                rl_addproduction_yzqy.setClickable(false);
                rl_addproduction_pz.setClickable(false);
                iv2.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                et_addproduction_lsh.setText(Stable_number);
                et_addproduction_lsh.setEnabled(false);
                iv1.setVisibility(View.GONE);
                rl_addproduction_lsh.setClickable(false);
            } else {
                et_addproduction_lsh.setText("请选择");
                et_addproduction_lsh.setEnabled(false);
                iv1.setVisibility(View.VISIBLE);
                rl_addproduction_lsh.setClickable(true);
            }
            this.isHaveStable = true;
        } else {
            TvUtil.setEditText(et_addproduction_lsh, "请输入", true);
            iv1.setVisibility(View.GONE);
            rl_addproduction_lsh.setClickable(false);
            this.isHaveStable = false;
        }

        // Draft values are applied last, so they override the single-pen values set above; the pen
        // list is passed on to find the stored pen's stock.
        if (getIntent().hasExtra("RecordBean_Look_Storage")) {
            initLookStorageData(stableBeans);
        }
    }

    //新增数据初始化
    private void initAddData() {
        // Seeds a new record: today's date, farm name, animal type and unit from breedManagerBean,
        // the first breed and first area as defaults, and zero stock and change until a lookup
        // replaces them.
        tv_addproduction_date.setText(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(), "yyyy-MM-dd"));
        tv_addproduction_farmname.setText(ImApplication.breedManagerBean.getFarmsName());
        tv_addproduction_xz.setText(ImApplication.breedManagerBean.getAnimalTwoName());
        tv_addproduction_dw.setText(
                MapConstants.getUnitValue(
                        MapConstants.getAnimalToUnit(
                                ImApplication.breedManagerBean.getAnimalTwoType())));

        if (pz.size() > 0) {
            tv_addproduction_pz.setText(pz.get(0).getName());
        } else {
            tv_addproduction_pz.setText("");
        }
        if (yzqu.size() > 0) {
            tv_addproduction_yzqy.setText(yzqu.get(0).getName());
        } else {
            tv_addproduction_yzqy.setText("");
        }
        tv_addproduction_pzcl.setText("0");
        tv_addproduction_bds.setText("0");
        recordDate = System.currentTimeMillis();
        Breed_type = ImApplication.breedManagerBean.getAnimalOneType();
        Breed_second_type = ImApplication.breedManagerBean.getAnimalTwoType();
        // Takes the first breed of the group when the group has at least one entry.
        if (pz.size() > 0) {
            Breed_third_type = Integer.parseInt(
                    MapConstants.getProductTypeGroup(
                            ImApplication.breedManagerBean.getAnimalTwoType()).get(0).getType());
        }
        Farm_id = ImApplication.breedManagerBean.getFarmsId();
        Farm_name = ImApplication.breedManagerBean.getFarmsName();
        Unit = MapConstants.getAnimalToUnit(ImApplication.breedManagerBean.getAnimalTwoType());
        // Falls back to area 1 when the area list is empty.
        Area = yzqu.size() > 0 ? Integer.parseInt(yzqu.get(0).getType()) : 1;
    }

    /**
     * Restores a stored draft into both the form and the fields that postBean sends, so submitting
     * without edits posts the same counts.
     */
    private void initLookStorageData(List<StableBean> stableBeans) {
        ProductionRecordBean recordBean = (ProductionRecordBean) getIntent().getSerializableExtra(
                "RecordBean_Look_Storage");
        if (recordBean != null) {
            tv_addproduction_farmname.setText(TvUtil.getText(recordBean.getFarm_name()));
            if (recordBean.getNumber() != null && !TextUtils.isEmpty(recordBean.getNumber())) {
                rl_addProduction_number.setVisibility(View.VISIBLE);
                tv_addproduction_num.setText(TvUtil.getText(recordBean.getNumber()));
            }
            et_addproduction_lsh.setText(TvUtil.getText(recordBean.getStable_number()));
            tv_addproduction_yzqy.setText(MapConstants.getBreedArea(String.valueOf(recordBean.getArea())));
            tv_addproduction_date.setText(DateUtil.getYYYY_MM_DD(recordBean.getDate(), "yyyy-MM-dd"));
            tv_addproduction_xz.setText(MapConstants.getAnimalSecondType(recordBean.getBreed_second_type()));
            tv_addproduction_pz.setText(MapConstants.getAnimalThreedType(recordBean.getBreed_third_type()));
            tv_addproduction_dw.setText(MapConstants.getUnitValue(recordBean.getUnit()));
            tv_addproduction_bds.setText("" + recordBean.getChange_quantity());
            Change_quantity = recordBean.getChange_quantity();
            // Setting a count text fires its watcher, which also stores the value and recomputes
            // the change; the direct assignments set the same values.
            et_addproduction_cs.setText("" + recordBean.getBirth_quantity());
            Birth_quantity = recordBean.getBirth_quantity();
            et_addproduction_dr.setText("" + recordBean.getIn_quantity());
            In_quantity = recordBean.getIn_quantity();
            et_addproduction_dc.setText("" + recordBean.getOut_quantity());
            Out_quantity = recordBean.getOut_quantity();
            et_addproduction_st.setText("" + recordBean.getDeath_quantity());
            Death_quantity = recordBean.getDeath_quantity();
            et_addproduction_eliminate.setText("" + recordBean.getEliminate_quantity());
            Eliminate_quantity = recordBean.getEliminate_quantity();

            if (stableBeans != null && stableBeans.size() > 0) {
                for (int i = 0; i < stableBeans.size(); i++) {
                    // Only a pen whose number matches the draft's supplies the current stock and
                    // locks the area and breed rows; with no match the shown stock stays as it
                    // was.
                    if (stableBeans.get(i).getStable_number().equals(recordBean.getStable_number())) {
                        tv_addproduction_pzcl.setText("" + stableBeans.get(i).getQuantity());
                        Quantity = stableBeans.get(i).getQuantity();
                        rl_addproduction_yzqy.setClickable(false);
                        rl_addproduction_pz.setClickable(false);
                        iv2.setVisibility(View.GONE);
                        iv4.setVisibility(View.GONE);
                    }
                }
            }

            number = recordBean.getNumber();
            // An offline-only draft keeps its stored date; any other draft is stamped with the
            // current time.
            if (recordBean.getOffLineState() == 1) {
                recordDate = recordBean.getDate();
            } else {
                recordDate = System.currentTimeMillis();
            }
            Stable_id = recordBean.getStable_id();
            Stable_number = recordBean.getStable_number();
            Breed_type = recordBean.getBreed_type();
            Breed_second_type = recordBean.getBreed_second_type();
            Breed_third_type = recordBean.getBreed_third_type();
            Farm_id = recordBean.getFarm_id();
            Farm_name = recordBean.getFarm_name();
            Unit = recordBean.getUnit();
            Area = recordBean.getArea();
            id = recordBean.getId();
            offLineState = recordBean.getOffLineState();
        }
    }

    /**
     * Read-only mode: every row, button and count field is disabled or hidden, the stock row is
     * hidden and the creation time is shown. The action buttons are gone and canClick stays false,
     * so nothing can be submitted from here.
     */
    private void initLookData() {
        rl_addproduction_yzqy.setClickable(false);
        rl_addproduction_pz.setClickable(false);
        rl_addproduction_lsh.setClickable(false);
        rl_addproduction_rq.setClickable(false);
        tv_addproduction_commit.setClickable(false);
        tv_addproduction_storage.setClickable(false);
        rl_addproduction_lscl.setVisibility(View.GONE);
        tv_addproduction_commit.setVisibility(View.GONE);
        tv_addproduction_storage.setVisibility(View.GONE);
        tclCreateTime.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        et_addproduction_cs.setEnabled(false);
        et_addproduction_dr.setEnabled(false);
        et_addproduction_dc.setEnabled(false);
        et_addproduction_st.setEnabled(false);
        et_addproduction_eliminate.setEnabled(false);
        TvUtil.setEditText(et_addproduction_lsh, "", false);
        ProductionRecordBean recordBean = (ProductionRecordBean) getIntent().getSerializableExtra("RecordBean_Look");
        if (recordBean != null) {
            tv_addproduction_farmname.setText(TvUtil.getText(recordBean.getFarm_name()));
            if (recordBean.getNumber() != null && !TextUtils.isEmpty(recordBean.getNumber())) {
                rl_addProduction_number.setVisibility(View.VISIBLE);
                tv_addproduction_num.setText(TvUtil.getText(recordBean.getNumber()));
            }
            et_addproduction_lsh.setText(TvUtil.getText(recordBean.getStable_number()));
            et_addproduction_lsh.setHint("");
            tv_addproduction_yzqy.setText(MapConstants.getBreedArea(String.valueOf(recordBean.getArea())));
            tv_addproduction_date.setText(DateUtil.getYYYY_MM_DD(recordBean.getDate(), "yyyy-MM-dd"));
            tv_addproduction_xz.setText(MapConstants.getAnimalSecondType(recordBean.getBreed_second_type()));
            tv_addproduction_pz.setText(MapConstants.getAnimalThreedType(recordBean.getBreed_third_type()));
            tv_addproduction_dw.setText(MapConstants.getUnitValue(recordBean.getUnit()));
            tv_addproduction_bds.setText("" + recordBean.getChange_quantity());
            et_addproduction_cs.setText("" + recordBean.getBirth_quantity());
            et_addproduction_dr.setText("" + recordBean.getIn_quantity());
            tclCreateTime.setValue(DateUtil.getYYYY_MM_DD_HH_MM(recordBean.getCreated_at()));
            et_addproduction_dc.setText("" + recordBean.getOut_quantity());
            et_addproduction_st.setText("" + recordBean.getDeath_quantity());
            et_addproduction_eliminate.setText("" + recordBean.getEliminate_quantity());
        }
    }

    /**
     * Results from the three choosers arrive by request code: 777 is the breed and 888 the area,
     * both as an OptionItem under "Q" from AreaChooseActivity, and 999 is a StableBean from
     * StableChooseActivity. A cancelled chooser changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 777://品种
                OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
                tv_addproduction_pz.setText(optionItem.getName());
                Breed_third_type = Integer.valueOf(optionItem.getType());
                // Without pens, stock is tracked per breed, so a new breed needs its stock
                // reloaded; with pens, the stock follows the chosen pen.
                if (!isHaveStable) {
                    getNoStableData(Breed_third_type);
                }
                break;
            case 888://养殖区域
                OptionItem optionItem1 = (OptionItem) data.getSerializableExtra("Q");
                tv_addproduction_yzqy.setText(optionItem1.getName());
                Area = Integer.valueOf(optionItem1.getType());
                break;
            case 999://栏舍号
                // Choosing a pen replaces type, breed, unit, area and stock with the pen's values
                // and locks the area and breed rows, as in the single-pen case.
                StableBean stableBean = (StableBean) data.getSerializableExtra("StableBean");
                if (stableBean != null) {
                    et_addproduction_lsh.setText(stableBean.getStable_number() != null ?
                            stableBean.getStable_number() : "");
                    tv_addproduction_xz.setText(stableBean.getAnimal_TwoName() != null ?
                            stableBean.getAnimal_TwoName() : "");
                    tv_addproduction_pz.setText(stableBean.getAnimal_ThreeName() != null ?
                            stableBean.getAnimal_ThreeName() : "");
                    tv_addproduction_dw.setText(
                            MapConstants.getUnitValue(
                                    MapConstants.getAnimalToUnit(stableBean.getAnimal_TwoType())));
                    tv_addproduction_pzcl.setText("" + stableBean.getQuantity());
                    tv_addproduction_yzqy.setText(MapConstants.getBreedArea(stableBean.getBreed_area()));
                    Stable_id = stableBean.getId();
                    Stable_number = stableBean.getStable_number();
                    Area = Integer.parseInt(stableBean.getBreed_area());
                    Breed_type = stableBean.getAnimal_OneType();
                    Breed_second_type = stableBean.getAnimal_TwoType();
                    Breed_third_type = stableBean.getAnimal_ThreeType();
                    Quantity = stableBean.getQuantity();
                    rl_addproduction_yzqy.setClickable(false);
                    rl_addproduction_pz.setClickable(false);
                    iv2.setVisibility(View.GONE);
                    iv4.setVisibility(View.GONE);
                }
                break;
        }
    }

    /*请求编辑或添加记录
     */
    private void createProduction(String toCommitStatus, String methodName) {
        // toCommitStatus "1" means submit and "" means temporary save; only a submit is validated
        // and checked against stock. canClick is cleared first, so further taps are ignored until
        // some path sets it back.
        if (!canClick) {
            return;
        }
        canClick = false;
        // The change is recomputed and the pen number is read from the text field here, so a
        // hand-typed number on a farm without pens is the one that gets sent.
        Change_quantity = Birth_quantity + In_quantity - Out_quantity - Death_quantity - Eliminate_quantity;
        Stable_number = et_addproduction_lsh.getText().toString().trim();
        if (toCommitStatus.equals("1")) {
            // The placeholder or an unset pen id blocks a submit only when the farm has pens;
            // without pens Stable_id stays 0 and is accepted.
            if (Stable_number.equals("请选择") || Stable_id == 0) {
                if (isHaveStable) {
                    showToast("请选择栏舍号");
                    canClick = true;
                    return;
                }
            }
            // A record whose five counts are all zero is rejected.
            if (Birth_quantity == 0 && In_quantity == 0 && Out_quantity == 0 && Death_quantity == 0
                    && Eliminate_quantity == 0) {
                showToast("请输入数量");
                canClick = true;
                return;
            }
            // Stock is fetched again just before sending, so the check uses the server's current
            // value rather than the one shown on screen.
            productionCenterModel.getStablesByFarmId(ImApplication.breedManagerBean.getFarmsId(),
                    jsonArray -> {
                        JsonElement element = GsonUtil.parseJsonGetNode(jsonArray, "list");
                        List<StableBean> list = GsonUtil.parseList(element.getAsJsonArray().toString(), StableBean.class);
                        if (list.size() > 0) {
                            for (StableBean stableBean : list) {
                                // The matching pen's stock replaces Quantity; if no pen matches,
                                // the earlier Quantity is used for the check.
                                if (stableBean.getId() == Stable_id) {
                                    Quantity = stableBean.getQuantity();
                                    tv_addproduction_pzcl.setText("" + Quantity);
                                    break;
                                }
                            }
                            // Example: stock 3 and change -4 give 3 + (-4) = -1, so the submit
                            // stops; stock 4 gives 0 and passes.
                            if (Change_quantity + Quantity < 0) {
                                hideWaitProgress();
                                showToast("总存栏不足变动");
                                canClick = true;
                                return;
                            }
                            postBean(toCommitStatus, methodName);
                        } else {
                            //没有栏舍
                            productionCenterModel.getNoStateQuantity(ImApplication.breedManagerBean.getFarmsId(),
                                    Breed_third_type, jsonStr -> {
                                        hideWaitProgress();
                                        if (jsonStr.equals("null")) {
                                            Quantity = 0;
                                        } else {
                                            JsonElement element2 = GsonUtil.parseJsonGetNode(jsonStr, "stock");
                                            Quantity = element2.getAsInt();
                                        }
                                        tv_addproduction_pzcl.setText("" + Quantity);
                                        if (Change_quantity + Quantity < 0) {
                                            showToast("总存栏不足变动");
                                            hideWaitProgress();
                                            canClick = true;
                                            return;
                                        }
                                        postBean(toCommitStatus, methodName);
                                    }, error -> {
                                        hideWaitProgress();
                                        canClick = true;
                                        if (!ImApplication.offlineMode) {
                                            showToast("获取当前存栏失败");
                                        }
                                    });
                        }
                    },
                    e -> {
                        hideWaitProgress();
                        canClick = true;
                        if (!ImApplication.offlineMode) {
                            showToast("获取当前存栏失败");
                        }
                    });
        } else {
            // A temporary save skips validation and the stock check.
            postBean(toCommitStatus, methodName);
        }
    }

    /**
     * Builds the bean to send. A draft reuses its stored bean so its other fields carry over,
     * while a new record gets id, farm, number, type and unit from the fields. The pen, area,
     * date, breed and counts are then written over both, and status is set to 0.
     */
    private void postBean(String toCommitStatus, String methodName) {
        ProductionRecordBean bean;
        if (getIntent().hasExtra("RecordBean_Look_Storage")) {
            bean = (ProductionRecordBean) getIntent().getSerializableExtra(
                    "RecordBean_Look_Storage");
        } else {
            bean = new ProductionRecordBean();
            bean.setId(id);
            bean.setFarm_id(Farm_id);
            bean.setNumber(number);
            bean.setFarm_name(Farm_name);
            bean.setBreed_type(Breed_type);
            bean.setBreed_second_type(Breed_second_type);
            bean.setUnit(Unit);
        }
        bean.setStable_id(Stable_id);
        bean.setStable_number(Stable_number);
        bean.setArea(Area);
        bean.setDate(recordDate);
        bean.setBreed_third_type(Breed_third_type);
        bean.setChange_quantity(Change_quantity);
        bean.setBirth_quantity(Birth_quantity);
        bean.setIn_quantity(In_quantity);
        bean.setOut_quantity(Out_quantity);
        bean.setDeath_quantity(Death_quantity);
        bean.setEliminate_quantity(Eliminate_quantity);
        bean.setStatus(0);
        GsonUtil.obj2Json(bean);
// 移除字段
        String jsonData = GsonUtil.removeProperty(GsonUtil.obj2Json(bean), "offLineState", "toCommitStatus", "baseObjId");
        if (bean.getId() == 0) {
            jsonData = GsonUtil.removeProperty(GsonUtil.obj2Json(bean), "offLineState", "toCommitStatus", "baseObjId",
                    "city_id", "created_at", "delete_flag", "province_id", "region_id", "street_id", "updated_at",
                    "village_id", "videoList");
        }

        // In offline mode nothing is sent: the bean is written to the local LitePal store and the
        // screen closes. A submit is marked toCommitStatus 1; anything else, including the " "
        // passed by the offline storage button, becomes 0.
        if (ImApplication.offlineMode) {
            if (toCommitStatus.equals("1")) {
                bean.setToCommitStatus(1);
            } else {
                bean.setToCommitStatus(0);
                // LitePal's update leaves fields holding a default value untouched, so a zero is
                // flagged with setToDefault to be written; the zero counts below are flagged the
                // same way.
                bean.setToDefault("toCommitStatus");
            }
            // A bean with an id updates its existing row; a new one is saved with offLineState 1,
            // so a later online submit of it uses createOne.
            if (bean.getId() != 0) {
                if (Birth_quantity == 0) bean.setToDefault("birth_quantity");
                if (In_quantity == 0) bean.setToDefault("in_quantity");
                if (Out_quantity == 0) bean.setToDefault("out_quantity");
                if (Death_quantity == 0) bean.setToDefault("death_quantity");
                if (Eliminate_quantity == 0) bean.setToDefault("eliminate_quantity");
                if (Change_quantity == 0) bean.setToDefault("change_quantity");
                bean.update(bean.getId());
            } else {
                bean.setOffLineState(1);
                bean.save();
            }
            showToast("离线模式下单据将暂存在本地");
            finishActivity();
            return;
        }
        showWaitProgress("");
        productionCenterModel.createOrUpdateProductionRecord(jsonData, toCommitStatus,
                methodName, new SuccessListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        hideWaitProgress();
                        // The "RefreshProductRecord" broadcast is sent on every successful reply,
                        // for both actions, before the action-specific handling.
                        BroadcastManager.getInstance(AddProductionActivity.this).sendBroadcast("RefreshProductRecord");
                        // An empty toCommitStatus marks a temporary save: the screen stays open
                        // and canClick is set back to true.
                        if (TextUtils.isEmpty(toCommitStatus)) {
                            // For a first temporary save the new id is read from "receiptId";
                            // storing it makes the next click of either button use
                            // updateByIdOrNumber. A missing receiptId sets canClick back to true
                            // and stops before the success toast.
                            if (jsonStr != null && id == 0) {
                                JsonElement element = GsonUtil.parseJsonGetNode(jsonStr, "receiptId");
                                if (element == null) {
                                    showToast("逗比服务端异常了...");
                                    canClick = true;
                                    return;
                                }
                                id = Long.parseLong(element.toString());
                            }
                            if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                                ProductionRecordBean recordBean = (ProductionRecordBean) getIntent().getSerializableExtra(
                                        "RecordBean_Look_Storage");
                                // A stored draft with created_at 0 has its local row deleted once
                                // the server accepts the record.
                                if (recordBean.getCreated_at() == 0) {
                                    DataSupport.delete(ProductionRecordBean.class, recordBean.getId());
                                }
                            }
                            showToast("暂存成功");
                            canClick = true;
                        } else {
                            if (getIntent().hasExtra("RecordBean_Look_Storage")) {
                                ProductionRecordBean recordBean = (ProductionRecordBean) getIntent().getSerializableExtra(
                                        "RecordBean_Look_Storage");
                                if (recordBean.getCreated_at() == 0) {
                                    DataSupport.delete(ProductionRecordBean.class, recordBean.getId());
                                }
                            }
                            showToast("提交成功");
                            // A commit response may carry harmlessId. When present, the handling
                            // screen opens for it, and a "harmlessWay" setting of 1 picks the
                            // focused variant. The setting is unboxed, so it must hold an
                            // Integer.
                            JsonElement element = GsonUtil.parseJsonGetNode(jsonStr, "harmlessId");
                            if (element != null && element.toString() != null) {
                                Intent addHandleIntent;
                                if (MapConstants.getConfigurationMap().get("harmlessWay") == 1) {
                                    addHandleIntent = new Intent(AddProductionActivity.this,
                                            AddHandleFocusActivity.class);
                                } else {
                                    addHandleIntent = new Intent(AddProductionActivity.this, AddHandleActivity.class);
                                }
                                addHandleIntent.putExtra("harmlessId", Long.parseLong(element.toString()));
                                startActivity(addHandleIntent);
                            }
                            finishActivity();
                        }
                    }
                }, new FailureListener() {
                    @Override
                    public void onError(String e) {
                        hideWaitProgress();
                        if (TextUtils.isEmpty(toCommitStatus)) {
                            showToast("暂存失败：" + e);
                            canClick = true;
                        } else {
                            showToast("提交失败：" + e);
                            canClick = true;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addproduction_yzqy://养殖区域
                Intent intent = new Intent(this, AreaChooseActivity.class);
                intent.putExtra("BreedArea", (Serializable) yzqu);
                startActivityForResult(intent,
                        888);
                break;
            case R.id.rl_addproduction_rq://日期
                // The date picker writes the formatted date into the text view; the callback keeps
                // recordDate in milliseconds in step with it.
                DateUtil.datePickerShow(this, 1, tv_addproduction_date, new DateUtil.OnDateSelectListener() {
                    @Override
                    public void onDateSelectListener(long dateLong) {
                        recordDate = dateLong;
                    }
                });
                break;
            case R.id.rl_addproduction_pz://品种
                Intent intent1 = new Intent(this, AreaChooseActivity.class);
                intent1.putExtra("BreedArea", (Serializable) pz);
                startActivityForResult(intent1,
                        777);
                break;
            case R.id.rl_addproduction_lsh://栏舍号
                startActivityForResult(new Intent(this, StableChooseActivity.class),
                        999);
                break;
            case R.id.tv_addproduction_commit://提交
                // An offline submit goes straight to postBean without validation or the stock
                // check; the method name is not used on that path.
                if (ImApplication.offlineMode) {
                    postBean("1", " ");
                } else {
                    // A record with no number and id 0 is created, and so is a stored offline-only
                    // record (offLineState 1); any other record is updated by id or number.
                    if (TextUtils.isEmpty(number) && id == 0) {
                        createProduction("1", "app.farmrecords.farmrecordsproduction.createOne");
                    } else {
                        if (offLineState == 1) {
                            createProduction("1", "app.farmrecords.farmrecordsproduction.createOne");
                        } else {
                            createProduction("1", "app.farmrecords.farmrecordsproduction.updateByIdOrNumber");
                        }
                    }
                }
                break;
            case R.id.tv_addproduction_storage://暂存
                if (ImApplication.offlineMode) {
                    postBean(" ", " ");
                } else {
                    // A temporary save uses the same number and id test to choose between create
                    // and update, but without the offLineState case.
                    if (TextUtils.isEmpty(number) && id == 0) {
                        createProduction("", "app.farmrecords.farmrecordsproduction.createOne");
                    } else {
                        createProduction("", "app.farmrecords.farmrecordsproduction.updateByIdOrNumber");
                    }
                }
                break;
        }
    }
}
