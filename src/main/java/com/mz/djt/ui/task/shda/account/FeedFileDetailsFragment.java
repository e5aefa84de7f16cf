/*
 * Shows one feeding record of a farm, with initial stock, current stock and deaths for seven
 * animal groups, and lets the user either view it or create a new one. initView reads the host
 * activity's intent and picks the mode. If the intent carries a record, it is shown read-only.
 * Otherwise a new bean is prefilled from the farm extra, the initial stock is loaded
 * asynchronously from the model, and editing is enabled. The shared mBean is the single state that
 * the load callback, the date picker and the editors all write into. On submit, the editors are
 * copied into mBean, which is then saved locally in offline mode or passed to createData
 * otherwise.
 */
package com.mz.djt.ui.task.shda.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.RetailBreedFileBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.model.RetailBreedFileModel;
import com.mz.djt.model.RetailBreedFileModelImp;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 饲养档案详情
 */
public class FeedFileDetailsFragment extends BaseFragment {

    /**
     * Intent extra key. Its value is read with getParcelableExtra as a whole RetailBreedFileBean,
     * not as an id.
     */
    public static final String FEED_FILE = "feedFileId";
    //门牌号
    @BindView(R.id.number)
    TextColLayout number;
    //所属村
    @BindView(R.id.village)
    TextColLayout village;
    //养殖户主
    @BindView(R.id.owner)
    TextColLayout owner;
    //联系方式
    @BindView(R.id.phone)
    TextColLayout mobile;
    //养殖日期
    @BindView(R.id.date)
    TextColForSelectLayout date;

    //初始存栏 - 猪
    @BindView(R.id.origin_stock_pig)
    AppCompatEditText originStockPig;
    //实存存栏
    @BindView(R.id.current_stock_pig)
    AppCompatEditText currentStockPig;
    //死亡数量
    @BindView(R.id.death_quantity_pig)
    AppCompatEditText deathQuantityPig;
    //初始存栏 - 牛
    @BindView(R.id.origin_stock_cow)
    AppCompatEditText originStockCow;
    /**
     * The cow, sheep, chicken, duck, goose and other rows repeat the pig pattern: initial, current
     * and death editors. setComponentStatus enables them together, and setComponentValueToBean
     * reads them all back.
     */
    @BindView(R.id.current_stock_cow)
    AppCompatEditText currentStockCow;
    @BindView(R.id.death_quantity_cow)
    AppCompatEditText deathQuantityCow;

    //初始存栏 - 羊
    @BindView(R.id.origin_stock_sheep)
    AppCompatEditText originStockSheep;
    @BindView(R.id.current_stock_sheep)
    AppCompatEditText currentStockSheep;
    @BindView(R.id.death_quantity_sheep)
    AppCompatEditText deathQuantitySheep;

    //初始存栏 - 鸡
    @BindView(R.id.origin_stock_chicken)
    AppCompatEditText originStockChicken;
    @BindView(R.id.current_stock_chicken)
    AppCompatEditText currentStockChicken;
    @BindView(R.id.death_quantity_chicken)
    AppCompatEditText deathQuantityChicken;

    //初始存栏 - 鸭
    @BindView(R.id.origin_stock_duck)
    AppCompatEditText originStockDuck;
    @BindView(R.id.current_stock_duck)
    AppCompatEditText currentStockDuck;
    @BindView(R.id.death_quantity_duck)
    AppCompatEditText deathQuantityDuck;

    //初始存栏 - 鹅
    @BindView(R.id.origin_stock_goose)
    AppCompatEditText originStockGoose;
    @BindView(R.id.current_stock_goose)
    AppCompatEditText currentStockGoose;
    @BindView(R.id.death_quantity_goose)
    AppCompatEditText deathQuantityGoose;

    //初始存栏 - 其他
    @BindView(R.id.origin_stock_other)
    AppCompatEditText originStockOther;
    @BindView(R.id.current_stock_other)
    AppCompatEditText currentStockOther;
    @BindView(R.id.death_quantity_other)
    AppCompatEditText deathQuantityOther;

    //动物类型 - 猪、牛、羊、鸡、鸭、鹅、other
    @BindView(R.id.animal_type_pig)
    TextView animalTypePig;
    @BindView(R.id.animal_type_cow)
    TextView animalTypeCow;
    @BindView(R.id.animal_type_sheep)
    TextView animalTypeSheep;
    @BindView(R.id.animal_type_chicken)
    TextView animalTypeChicken;
    @BindView(R.id.animal_type_duck)
    TextView animalTypeDuck;
    @BindView(R.id.animal_type_goose)
    TextView animalTypeGoose;
    @BindView(R.id.animal_type_other)
    TextView animalTypeOther;

    //提交按钮
    @BindView(R.id.submit)
    Button submit;

    /**
     * The record being shown or built. initView sets it, the stock callback fills it, the date
     * picker updates it, and submit persists it.
     */
    private RetailBreedFileBean mBean;
    /**
     * Created only in initData, so it stays null when an existing record is being viewed.
     */
    private RetailBreedFileModel mModel;
    /**
     * True when creating a new record and false when viewing one. It decides which editors are
     * enabled and whether the submit button is shown.
     */
    private boolean enable = false;
    private Unbinder mUnbinder;
    /**
     * Holds the binding created in initView so onDestroyView can release the views.
     */
    Unbinder unbinder;
    private Calendar calendar = Calendar.getInstance();

    /**
     * The layout whose view ids the generated binding looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_retail_feed_details;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Binding has to happen first, because every later step in this method writes to the bound
        // view fields.
        unbinder = ButterKnife.bind(this, rootView);
        // Mode and data come from the host activity's intent, not from fragment arguments.
        Intent intent = getBaseActivity().getIntent();
        //既然有intent，说明当前处于的是详情界面，否则，当前处于的是创建饲料档案的界面;
        if (intent.hasExtra(FEED_FILE)) {  //表示处于详情界面
            // Detail mode: the bean is shown as passed in and is not reloaded.
            mBean = intent.getParcelableExtra(FEED_FILE);
            enable = false;
            setValueToComponent();
        } else {
            // Create mode: a blank bean is built. initData may start an asynchronous load whose
            // callback refreshes the views later.
            mBean = new RetailBreedFileBean();
            initData();
            enable = true;
        }
        // Runs in both branches, after enable has its final value.
        setComponentStatus();
    }

    /**
     * Copies mBean into the views. Each count is turned into text by concatenating with an empty
     * string, so 12 shows as "12" and an unset 0 shows as "0".
     */
    private void setValueToComponent() {
        number.setValue(mBean.getNumber());
        village.setValue(mBean.getVillage());
        owner.setValue(mBean.getLinkman());
        mobile.setValue(mBean.getPhone());

        originStockPig.setText(mBean.getPigScaleOld() + "");
        currentStockPig.setText(mBean.getPigScale() + "");
        deathQuantityPig.setText(mBean.getPigScaleDie() + "");
        originStockCow.setText(mBean.getOxScaleOld() + "");
        currentStockCow.setText(mBean.getOxScale() + "");
        deathQuantityCow.setText(mBean.getOxScaleDie() + "");
        originStockSheep.setText(mBean.getSheepScaleOld() + "");
        currentStockSheep.setText(mBean.getSheepScale() + "");
        deathQuantitySheep.setText(mBean.getSheepScaleDie() + "");
        originStockChicken.setText(mBean.getChickenScaleOld() + "");
        currentStockChicken.setText(mBean.getChickenScale() + "");
        deathQuantityChicken.setText(mBean.getChickenScaleDie() + "");
        originStockDuck.setText(mBean.getDuckScaleOld() + "");
        currentStockDuck.setText(mBean.getDuckScale() + "");
        deathQuantityDuck.setText(mBean.getDuckScaleDie() + "");
        originStockGoose.setText(mBean.getGooseScaleOld() + "");
        currentStockGoose.setText(mBean.getGooseScale() + "");
        deathQuantityGoose.setText(mBean.getGooseScaleDie() + "");
        originStockOther.setText(mBean.getOtherScaleOld() + "");
        currentStockOther.setText(mBean.getOtherScale() + "");
        deathQuantityOther.setText(mBean.getOtherScaleDie() + "");
        // applyAt holds epoch milliseconds, and DateUtil formats it as a year-month-day string.
        date.setValue(DateUtil.getYYYY_MM_DD(mBean.getApplyAt()));
    }

    /**
     * Applies the single enable flag to all 21 count editors and the date picker. The submit
     * button is visible only when editing, and GONE leaves no space in the layout.
     */
    private void setComponentStatus() {
        originStockPig.setEnabled(enable);
        currentStockPig.setEnabled(enable);
        deathQuantityPig.setEnabled(enable);
        originStockCow.setEnabled(enable);
        currentStockCow.setEnabled(enable);
        deathQuantityCow.setEnabled(enable);
        originStockSheep.setEnabled(enable);
        currentStockSheep.setEnabled(enable);
        deathQuantitySheep.setEnabled(enable);
        originStockChicken.setEnabled(enable);
        currentStockChicken.setEnabled(enable);
        deathQuantityChicken.setEnabled(enable);
        originStockDuck.setEnabled(enable);
        currentStockDuck.setEnabled(enable);
        deathQuantityDuck.setEnabled(enable);
        originStockGoose.setEnabled(enable);
        currentStockGoose.setEnabled(enable);
        deathQuantityGoose.setEnabled(enable);
        originStockOther.setEnabled(enable);
        currentStockOther.setEnabled(enable);
        deathQuantityOther.setEnabled(enable);
        date.setEnable(enable);
        if(enable) {
            submit.setVisibility(View.VISIBLE);
        } else {
            submit.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares a new record. The model is created first because getOriginStock needs it. With no
     * "retailFarmId" extra, or a null parcel, the method returns early, and the bean keeps its
     * default values with no stock loaded.
     */
    private void initData() {
        mModel = new RetailBreedFileModelImp();
        if(!getBaseActivity().getIntent().hasExtra("retailFarmId"))
            return;
        RetailsFarmListItemBean retailFarm = getBaseActivity().getIntent().getParcelableExtra("retailFarmId");
        if(retailFarm == null)
            return;
        mBean.setFarmsId(retailFarm.getFarmsId());
        mBean.setFarmsName(retailFarm.getFarmsName());
        mBean.setLinkman(retailFarm.getLinkman());
        mBean.setPhone(retailFarm.getPhone());
        // A new record defaults to the current time until the date picker changes it.
        mBean.setApplyAt(new Date().getTime());
        getOriginStock();
    }

    /**
     * Loads the farm's current stock as JSON and seeds each group's initial and current count with
     * the same value, so a new record starts with current equal to initial. Death counts are left
     * as they are. For example, {"pigScale":15.0} sets pigScaleOld = 15 and pigScale = 15.
     */
    private void getOriginStock() {
        mModel.getOriginStock(mBean.getFarmsId(), response -> {
            // Gson parses a raw HashMap with plain numbers stored as Double, which is why the map
            // is typed as String to Double.
            Map<String, Double> result = GsonUtil.json2Obj(response, HashMap.class);
            int value = getIntFromMap("pigScale", result);
            mBean.setPigScaleOld(value);
            mBean.setPigScale(value);
            value = getIntFromMap("oxScale", result);
            mBean.setOxScaleOld(value);
            mBean.setOxScale(value);
            value = getIntFromMap("sheepScale", result);
            mBean.setSheepScaleOld(value);
            mBean.setSheepScale(value);
            value = getIntFromMap("chickenScale", result);
            mBean.setChickenScaleOld(value);
            mBean.setChickenScale(value);
            value = getIntFromMap("duckScale", result);
            mBean.setDuckScaleOld(value);
            mBean.setDuckScale(value);
            value = getIntFromMap("gooseScale", result);
            mBean.setGooseScaleOld(value);
            mBean.setGooseScale(value);
            value = getIntFromMap("otherScale", result);
            mBean.setOtherScaleOld(value);
            mBean.setOtherScale(value);
            // The response may arrive after the view is destroyed. In that case only the bean is
            // updated and the views are not touched.
            if (getView() != null) {
                setValueToComponent();
            }
        }, error -> {
            // On failure the bean keeps the farm details but no stock values, and the error text
            // is shown as a toast.
            getBaseActivity().showToast(error);
        });
    }
    /**
     * Expects the key to be present in the map. intValue truncates toward zero, so 3.9 becomes 3.
     */
    private int getIntFromMap(String key, Map<String, Double> source) {
        return source.get(key).intValue();
    }

    private void createData() {
    }


    /**
     * After unbind the bound view fields are null, so no view code may run past this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reads all 21 editors back into mBean, replacing any values set by getOriginStock. The date
     * is not read here because the picker writes applyAt directly.
     */
    private void setComponentValueToBean() {
        mBean.setPigScaleOld(getIntFromEditor(originStockPig));
        mBean.setPigScale(getIntFromEditor(currentStockPig));
        mBean.setPigScaleDie(getIntFromEditor(deathQuantityPig));

        mBean.setOxScaleOld(getIntFromEditor(originStockCow));
        mBean.setOxScale(getIntFromEditor(currentStockCow));
        mBean.setOxScaleDie(getIntFromEditor(deathQuantityCow));

        mBean.setSheepScaleOld(getIntFromEditor(originStockSheep));
        mBean.setSheepScale(getIntFromEditor(currentStockSheep));
        mBean.setSheepScaleDie(getIntFromEditor(deathQuantitySheep));

        mBean.setChickenScaleOld(getIntFromEditor(originStockChicken));
        mBean.setChickenScale(getIntFromEditor(currentStockChicken));
        mBean.setChickenScaleDie(getIntFromEditor(deathQuantityChicken));

        mBean.setDuckScaleOld(getIntFromEditor(originStockDuck));
        mBean.setDuckScale(getIntFromEditor(currentStockDuck));
        mBean.setDuckScaleDie(getIntFromEditor(deathQuantityDuck));

        mBean.setGooseScaleOld(getIntFromEditor(originStockGoose));
        mBean.setGooseScale(getIntFromEditor(currentStockGoose));
        mBean.setGooseScaleDie(getIntFromEditor(deathQuantityGoose));

        mBean.setOtherScaleOld(getIntFromEditor(originStockOther));
        mBean.setOtherScale(getIntFromEditor(currentStockOther));
        mBean.setOtherScaleDie(getIntFromEditor(deathQuantityOther));
    }

    /**
     * An empty editor counts as 0. Otherwise the text is parsed as a decimal integer, so "12"
     * gives 12 and non-numeric text throws NumberFormatException.
     */
    private int getIntFromEditor(AppCompatEditText editor) {
        String value = editor.getText().toString();
        if(TextUtils.isEmpty(value))
            return 0;
        else
            return Integer.valueOf(value);
    }
    /**
     * Wired by the generated binding through debounced listeners on both views.
     */
    @OnClick({R.id.date, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date:
                // The lambda parameter date shadows the view field, which is why the field is
                // reached through FeedFileDetailsFragment.this.
                DateUtil.showCalendar(getBaseActivity(), date -> {
                    mBean.setApplyAt(date.getTime());
                    FeedFileDetailsFragment.this.date.setValue(DateUtil.getYYYY_MM_DD(mBean.getApplyAt()));
                });
                break;
            case R.id.submit:
                //收集所有的组件数据
                setComponentValueToBean();
                // A global static flag chooses between local persistence through the bean's save
                // method and createData.
                if(ImApplication.offlineMode) {  //离线
                    mBean.save();
                } else {  //在线
                    createData();
                }
                break;
        }
    }
}
