/*
 * Edits an existing retail-farm immunization record by showing one count per vaccine in editable
 * fields and saving the changed counts. initView binds the views and takes the record from the
 * intent. In offline mode it swaps in a locally stored LitePal copy and fills the fields at once;
 * otherwise it asks the server for the farm's latest record and fills the fields when the reply
 * arrives. On submit the fields are read back into the same bean and checked against the stock
 * counts of the breed file from the intent. The record is then either written locally or sent to
 * the server, and a refresh event is posted. Ear-mark picker results arrive through
 * onActivityResult and replace the matching mark list on the bean.
 */
package com.mz.djt.ui.task.shda;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.LastRetailImmuneBean;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailBreedFileBean;
import com.mz.djt.bean.RetailImmuneBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.model.CRetailImmuneModel;
import com.mz.djt.model.RetailBreedFileModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.material.earMark.EarMarkConstants;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 修改免疫记录
 */
public class CImmuneDetailsActivity extends BaseActivity {

    /**
     * The extra stored under this key is read as a Parcelable RetailImmuneBean, not as a bare id,
     * and its farmsId drives both the local lookup and the server request.
     */
    public static final String IMMUNE_FILE_ID = "farmsId";

    /**
     * Non-null only between ButterKnife.bind in initView and onDestroy; asynchronous callbacks
     * test it so they never write to views that have already been unbound.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    //猪免疫item
    @BindView(R.id.tv_swine_fever_quantity)
    EditText tvSwineFeverQuantity;
    @BindView(R.id.tv_mouth_illness_quantity)
    EditText tvMouthIllnessQuantity;
    @BindView(R.id.tv_ear_illness_quantity)
    EditText tvEarIllnessQuantity;
    @BindView(R.id.ll_swine_fever)
    LinearLayout llSwineFever;
    @BindView(R.id.ll_mouth_illness)
    LinearLayout llMouthIllness;
    @BindView(R.id.ll_ear_illness)
    LinearLayout llEarIllness;
    //猪标识item
    @BindView(R.id.tv_pig_mark_quantity)
    TextView tvPigMarkQuantity;
    @BindView(R.id.ll_pig_mark)
    LinearLayout llPigMark;
    @BindView(R.id.pig_arrow)
    ImageView pigArrow;
    //牛标识
    @BindView(R.id.tv_cow_mark_quantity)
    TextView tvCowMarkQuantity;
    @BindView(R.id.ll_cow_mark)
    LinearLayout llCowMark;
    @BindView(R.id.cow_arrow)
    ImageView cowArrow;
    //牛免疫item
    @BindView(R.id.tv_cow_mouth_quantity)
    EditText tvCowMouthQuantity;
    @BindView(R.id.ll_cow_mouth)
    LinearLayout llCowMouth;
    //羊免疫item
    @BindView(R.id.tv_sheep_mouth_quantity)
    EditText tvSheepMouthQuantity;
    @BindView(R.id.ll_sheep_mouth)
    LinearLayout llSheepMouth;
    @BindView(R.id.tv_sheep_ruminant_quantity)
    EditText tvSheepRuminantQuantity;
    @BindView(R.id.ll_sheep_ruminant)
    LinearLayout llSheepRuminant;
    //羊标识
    @BindView(R.id.tv_sheep_mark_quantity)
    TextView tvSheepMarkQuantity;
    @BindView(R.id.ll_sheep_mark)
    LinearLayout llSheepMark;
    @BindView(R.id.sheep_arrow)
    ImageView sheepArrow;
    //家禽
    @BindView(R.id.tv_chicken_flu_quantity)
    EditText tvChickenFluQuantity;
    @BindView(R.id.ll_chicken_flu)
    LinearLayout llChickenFlu;
    @BindView(R.id.tv_newcastle_disease_quantity)
    EditText tvNewcastleDiseaseQuantity;
    @BindView(R.id.ll_newcastle_disease)
    LinearLayout llNewcastleDisease;
    @BindView(R.id.tv_duck_flu_quantity)
    EditText tvDuckFluQuantity;
    @BindView(R.id.ll_duck_flu)
    LinearLayout llDuckFlu;
    @BindView(R.id.tv_goose_flu_quantity)
    EditText tvGooseFluQuantity;
    @BindView(R.id.ll_goose_flu)
    LinearLayout llGooseFlu;

    @BindView(R.id.tv_other_quantity)
    EditText tvOtherQuantity;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.tv_title_illness)
    TextView tvTitleIllness;
    @BindView(R.id.tnow_quantity)
    TextView tnowQuantity;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    //猪存栏
    private int pigStock;
    //牛存栏
    private int oxScale;
    //羊存栏
    private int sheepStock;
    //鸡存栏
    private int chickenStock;
    //鸭存栏
    private int duckStock;
    //鹅存栏
    private int gooseStock;
    //其他存栏
    private int otherStock;

    /**
     * The record being edited, shared by every step: it is replaced whole by the offline lookup or
     * the server reply, filled from the fields by collectDataFromComponent, and then saved or
     * sent.
     */
    private RetailImmuneBean immuneBean;

    /**
     * Source of the stock limits used by checkData; it stays null unless the intent carries the
     * "retailBreedFileBean" extra.
     */
    private RetailBreedFileBean retailBreedFileBean = null;

    private boolean enable;

    @Override
    public void initView() {
        // Binding has to come before anything else because the offline branch below calls
        // setValueToComponent synchronously, which writes to the bound EditTexts.
        mUnbinder = ButterKnife.bind(this);

        setChildTitle("修改免疫记录");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        Intent intent = getIntent();
        // Without this extra immuneBean stays null and the fields keep their layout defaults,
        // because nothing else loads a record.
        if (intent.hasExtra(IMMUNE_FILE_ID)) {
            immuneBean = intent.getParcelableExtra(IMMUNE_FILE_ID);
            enable = false;
            if (ImApplication.offlineMode) {
                //离线时优先取本地 offLine = 2 的记录，其次取 offLine = 1 的记录
                List<RetailImmuneBean> offineList = DataSupport.where("farmsId = ? and offLine = ?", String.valueOf(immuneBean.getFarmsId()), "2").find(RetailImmuneBean.class);
                // When no offLine = 2 row exists for the farm, the query falls back to offLine =
                // 1. If neither query finds a row, the bean from the intent is kept and shown as
                // is.
                if (offineList != null && offineList.size() > 0) {
                    immuneBean = offineList.get(0);
                } else {
                    offineList = DataSupport.where("farmsId = ? and offLine = ?", String.valueOf(immuneBean.getFarmsId()), "1").find(RetailImmuneBean.class);
                    if (offineList != null && offineList.size() > 0) {
                        immuneBean = offineList.get(0);
                    }
                }
                // In offline mode the fields are filled here, synchronously. In online mode they
                // are filled later, inside the callback of getOriginStockLast.
                setValueToComponent();
            } else {
                getOriginStockLast();
            }
        }

        // This extra is read after the record branch, but it is only needed at submit time by
        // checkData.
        if(intent.hasExtra("retailBreedFileBean")){
            retailBreedFileBean = intent.getParcelableExtra("retailBreedFileBean");
        }
    }


    private void setLastValueToComponent(LastRetailImmuneBean immuneBean) {
        tvSwineFeverQuantity.setText("" + immuneBean.getVacType2());
        tvMouthIllnessQuantity.setText("" + immuneBean.getVacType1());
        tvEarIllnessQuantity.setText("" + immuneBean.getVacType3());

        tvCowMouthQuantity.setText("" + immuneBean.getVacType4());

        tvSheepMouthQuantity.setText("" + immuneBean.getVacType5());
        tvSheepRuminantQuantity.setText("" + immuneBean.getVacType6());

        tvChickenFluQuantity.setText("" + immuneBean.getVacType7());
        tvNewcastleDiseaseQuantity.setText("" + immuneBean.getVacType10());
        tvDuckFluQuantity.setText("" + immuneBean.getVacType8());
        tvGooseFluQuantity.setText("" + immuneBean.getVacType9());
        tvOtherQuantity.setText("" + immuneBean.getVacType11());

        setComponentStatus();
    }

    /**
     * Requests the farm's latest immunization record by farmsId and parses the JSON reply into a
     * new RetailImmuneBean. The new bean replaces the current one entirely, so its id, ear-mark
     * lists and other fields now come from the server. On error only a toast is shown and the
     * fields are left unchanged.
     */
    private void getOriginStockLast() {
        RetailBreedFileModelImp imp = new RetailBreedFileModelImp();
        imp.getOriginStockLast(immuneBean.getFarmsId(), response -> {
            Log.i("demouser10", "result = " + response);
            // The raw response is logged before parsing, so the reply can be compared with what
            // the fields end up showing.
            immuneBean = GsonUtil.json2Obj(response, RetailImmuneBean.class);
            // Views are unbound once onDestroy has run.
            if (mUnbinder == null) return;
            setValueToComponent();
        }, error -> showToast(error));
    }

    private void setDefaultValue(RetailsFarmListItemBean item) {
        if (ImApplication.getLoginInfo() == null) {
            finishActivity();
            showToast("用户信息获取失败");
            return;
        } else {
            Date date = new Date();
            immuneBean.setImmDate(date.getTime());
            immuneBean.setVacUserId(ImApplication.getLoginInfo().getUserId());
            immuneBean.setVacUserName(ImApplication.getLoginInfo().getRealName());
            //添加养殖场信息
            immuneBean.setFarmsId(item.getFarmsId());
            immuneBean.setFarmsName(item.getFarmsName());

            immuneBean.setLinkman(item.getLinkman());
            immuneBean.setPhone(item.getPhone());

            //根据当前月份设置免疫类型
            String month = DateUtil.getMM(System.currentTimeMillis());
            if (Integer.valueOf(month) < 6) {
                immuneBean.setImmType(1);
            } else {
                immuneBean.setImmType(2);
            }

            immuneBean.setMakerUser(ImApplication.getLoginInfo().getRealName());

            immuneBean.setEarmarkPigList(new ArrayList<String>());
            immuneBean.setEarmarkOxList(new ArrayList<String>());
            immuneBean.setEarmarkSheepList(new ArrayList<String>());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        //猪标识
        if (EarMarkConstants.REQUEST_PIG_MARKS == (requestCode)) {
            if (data.hasExtra("selectedMarks")) {
                ArrayList<String> list = data.getStringArrayListExtra("selectedMarks");
                immuneBean.setEarmarkPigList(list);
                if (immuneBean.getEarmarkPigList() != null) {
                    tvPigMarkQuantity.setText("" + immuneBean.getEarmarkPigList().size());
                } else {
                    tvPigMarkQuantity.setText("0");
                }
            }
            //牛标识
        } else if (EarMarkConstants.REQUEST_COW_MARKS == requestCode) {
            if (data.hasExtra("selectedMarks")) {
                ArrayList<String> list = data.getStringArrayListExtra("selectedMarks");
                immuneBean.setEarmarkOxList(list);
                if (immuneBean.getEarmarkOxList() != null) {
                    tvCowMarkQuantity.setText("" + immuneBean.getEarmarkOxList().size());
                } else {
                    tvCowMarkQuantity.setText("0");
                }
            }
            //羊标识
        } else if (EarMarkConstants.REQUEST_SHEEP_MARKS == requestCode) {
            if (data.hasExtra("selectedMarks")) {
                ArrayList<String> list = data.getStringArrayListExtra("selectedMarks");
                immuneBean.setEarmarkSheepList(list);
                if (immuneBean.getEarmarkSheepList() != null) {
                    tvSheepMarkQuantity.setText("" + immuneBean.getEarmarkSheepList().size());
                } else {
                    tvSheepMarkQuantity.setText("0");
                }
            }
        }
    }


    /**
     * Reads all eleven fields through getIntFromEdit, so an empty field is stored as 0. The order
     * of vacType numbers is not the order of the fields: vacType1 is the pig mouth disease field
     * and vacType2 is swine fever, and Newcastle disease is vacType10 while duck and goose are 8
     * and 9. This mapping must stay in step with setValueToComponent and checkData.
     */
    private void collectDataFromComponent() {
        int pigMouthIllness = getIntFromEdit(tvMouthIllnessQuantity);
        int pigSwineFever = getIntFromEdit(tvSwineFeverQuantity);
        int pigEarIllness = getIntFromEdit(tvEarIllnessQuantity);
        int cowMouthIllness = getIntFromEdit(tvCowMouthQuantity);
        int sheepMouthIllness = getIntFromEdit(tvSheepMouthQuantity);
        int sheepRuminantIllness = getIntFromEdit(tvSheepRuminantQuantity);
        int chickenIllness = getIntFromEdit(tvChickenFluQuantity);
        int newcastleIllness = getIntFromEdit(tvNewcastleDiseaseQuantity);
        int duckIllness = getIntFromEdit(tvDuckFluQuantity);
        int gooseIllness = getIntFromEdit(tvGooseFluQuantity);
        int otherIllness = getIntFromEdit(tvOtherQuantity);

        immuneBean.setVacType1(pigMouthIllness);
        immuneBean.setVacType2(pigSwineFever);
        immuneBean.setVacType3(pigEarIllness);
        immuneBean.setVacType4(cowMouthIllness);
        immuneBean.setVacType5(sheepMouthIllness);
        immuneBean.setVacType6(sheepRuminantIllness);
        immuneBean.setVacType7(chickenIllness);
        immuneBean.setVacType10(newcastleIllness);
        immuneBean.setVacType8(duckIllness);
        immuneBean.setVacType9(gooseIllness);
        immuneBean.setVacType11(otherIllness);
    }

    //验证免疫数不超过存栏数
    private boolean checkData() {
        // The checks run in a fixed order and the first one that fails shows its toast and returns
        // false, so only one message appears. The comparison is strict, so a count equal to the
        // stock passes. For example, with pigScale 10 and a swine fever count of 11, the vacType2
        // check fails with the pig message. The three pig vaccines are checked against pigScale,
        // both sheep vaccines against sheepScale, and chicken flu and Newcastle (vacType10)
        // against chickenScale.
        if(immuneBean.getVacType1() > retailBreedFileBean.getPigScale()){
            showToast("猪免疫数不能大于存栏数");
            return false;
        }
        if(immuneBean.getVacType2() > retailBreedFileBean.getPigScale()){
            showToast("猪免疫数不能大于存栏数");
            return false;
        }
        if(immuneBean.getVacType3() > retailBreedFileBean.getPigScale()){
            showToast("猪免疫数不能大于存栏数");
            return false;
        }
        if(immuneBean.getVacType4() > retailBreedFileBean.getOxScale()){
            showToast("牛免疫数不能大于存栏数");
            return false;
        }
        if(immuneBean.getVacType5() > retailBreedFileBean.getSheepScale()){
            showToast("羊免疫数不能大于存栏数");
            return false;
        }
        if(immuneBean.getVacType6() > retailBreedFileBean.getSheepScale()){
            showToast("羊免疫数不能大于存栏数");
            return false;
        }
        if(immuneBean.getVacType7() > retailBreedFileBean.getChickenScale()){
            showToast("鸡免疫数不能大于存栏数");
            return false;
        }
        if(immuneBean.getVacType10() > retailBreedFileBean.getChickenScale()){
            showToast("鸡免疫数不能大于存栏数");
            return false;
        }
        if(immuneBean.getVacType8() > retailBreedFileBean.getDuckScale()){
            showToast("鸭免疫数不能大于存栏数");
            return false;
        }
        if(immuneBean.getVacType9() > retailBreedFileBean.getGooseScale()){
            showToast("鹅免疫数不能大于存栏数");
            return false;
        }
        if(immuneBean.getVacType11() > retailBreedFileBean.getOtherScale()){
            showToast("其它免疫数不能大于存栏数");
            return false;
        }
        return true;
    }

    /**
     * The progress dialog stays up until one of the two callbacks runs. On success the activity
     * posts the refresh event and closes. On error it hides the dialog and stays open with the
     * entered values, so the user can press submit again.
     */
    private void submit() {
        showWaitProgress("修改");
        CRetailImmuneModel model = CRetailImmuneModel.getInstance();
        model.updateRetailImmune(immuneBean, response -> {
            hideWaitProgress();
            showToast("修改成功");
            // Event REFRESH_RETAIL_IMMUNE is also posted after an offline save, so listeners refresh the same way in
            // both modes.
            EventBusUtil.post(new MessageEvent(EventTag.REFRESH_RETAIL_IMMUNE));
            finishActivity();
        }, error -> {
            hideWaitProgress();
            showToast(error);
        });
    }

    private void getOriginStock() {
        RetailBreedFileModelImp imp = new RetailBreedFileModelImp();
        imp.getOriginStock(immuneBean.getFarmsId(), response -> {
            Map<String, Double> result = GsonUtil.json2Obj(response, HashMap.class);
            pigStock = getIntFromMap("pigScale", result);
            immuneBean.setVacType1(pigStock);
            immuneBean.setVacType2(pigStock);
            immuneBean.setVacType3(pigStock);

            oxScale = getIntFromMap("oxScale", result);
            immuneBean.setVacType4(oxScale);

            sheepStock = getIntFromMap("sheepScale", result);
            immuneBean.setVacType5(sheepStock);
            immuneBean.setVacType6(sheepStock);

            chickenStock = getIntFromMap("chickenScale", result);
            immuneBean.setVacType7(chickenStock);
            immuneBean.setVacType10(chickenStock);

            duckStock = getIntFromMap("duckScale", result);
            immuneBean.setVacType8(duckStock);

            gooseStock = getIntFromMap("gooseScale", result);
            immuneBean.setVacType9(gooseStock);

            otherStock = getIntFromMap("otherScale", result);
            immuneBean.setVacType11(otherStock);

            if (getIntent().hasExtra("updateLast")) {
                getOriginStockLast();
            } else if (mUnbinder != null) {
                setValueToComponent();
            }
        }, error -> showToast(error));
    }

    private int getIntFromMap(String key, Map<String, Double> map) {
        double d = map.get(key);
        int result = (int) d;
        return result;
    }

    /**
     * Empty text returns 0. Any other text goes through Integer.valueOf, so text that is not a
     * decimal int makes it throw NumberFormatException.
     */
    private int getIntFromEdit(EditText edit) {
        String str = edit.getText().toString();
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        return Integer.valueOf(str);
    }

    /**
     * Uses the same vacType-to-field mapping as collectDataFromComponent, so loading a record and
     * submitting it without edits writes the same numbers back. The empty-string concatenation
     * turns each int into text, for example 0 becomes "0".
     */
    private void setValueToComponent() {
        tvSwineFeverQuantity.setText("" + immuneBean.getVacType2());
        tvMouthIllnessQuantity.setText("" + immuneBean.getVacType1());
        tvEarIllnessQuantity.setText("" + immuneBean.getVacType3());

        tvCowMouthQuantity.setText("" + immuneBean.getVacType4());

        tvSheepMouthQuantity.setText("" + immuneBean.getVacType5());
        tvSheepRuminantQuantity.setText("" + immuneBean.getVacType6());

        tvChickenFluQuantity.setText("" + immuneBean.getVacType7());
        tvNewcastleDiseaseQuantity.setText("" + immuneBean.getVacType10());
        tvDuckFluQuantity.setText("" + immuneBean.getVacType8());
        tvGooseFluQuantity.setText("" + immuneBean.getVacType9());
        tvOtherQuantity.setText("" + immuneBean.getVacType11());

        setComponentStatus();
    }

    /**
     * Turns on all eleven vaccine-count EditTexts after a record is shown. The ear-mark count
     * TextViews are not changed here.
     */
    private void setComponentStatus() {
        tvSwineFeverQuantity.setEnabled(true);
        tvMouthIllnessQuantity.setEnabled(true);
        tvEarIllnessQuantity.setEnabled(true);
        tvCowMouthQuantity.setEnabled(true);
        tvSheepMouthQuantity.setEnabled(true);
        tvSheepRuminantQuantity.setEnabled(true);
        tvChickenFluQuantity.setEnabled(true);
        tvNewcastleDiseaseQuantity.setEnabled(true);
        tvDuckFluQuantity.setEnabled(true);
        tvGooseFluQuantity.setEnabled(true);
        tvOtherQuantity.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * The order of steps matters: checkData reads the counts from immuneBean, so
     * collectDataFromComponent must run first or the check would compare the previously loaded
     * values instead of what the user typed.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // 收集数据
        collectDataFromComponent();

        //检查数据
        if(!checkData()){
            return;
        }

        //保存或者提交数据
        if (ImApplication.offlineMode) {

            // A record whose offline flag is 1 is moved to 3 before saving, and a record with any
            // other flag, such as 2, keeps it. This keeps the same distinction between local
            // states that initView relies on when it prefers offLine = 2 rows.
            if (immuneBean.getOffline() == 1) {
                immuneBean.setOffline(3);
            }
            // LitePal's update(id) writes the changed bean fields to the row with this bean's id.
            // It is called on the bean loaded in initView, which in offline mode is the locally
            // found row when one exists.
            immuneBean.update(immuneBean.getId());
            showToast("当前无网络，数据将暂存在本地");

            EventBusUtil.post(new MessageEvent(EventTag.REFRESH_RETAIL_IMMUNE));
            finishActivity();
        } else {
            submit();
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_update_cimmune_details;
    }
}
