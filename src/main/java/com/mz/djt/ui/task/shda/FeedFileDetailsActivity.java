/*
 * Shows a farm's breeding record, either read-only or as a new entry. The record holds original,
 * current and death counts for seven animal groups plus an apply date. The FEED_FILE intent extra
 * selects the mode. With it, the bean comes from the intent and every editor is disabled. Without
 * it, a bean is built from the retailFarmId extra and its original and current counts are fetched
 * from the server. On submit, the editor values are copied into mBean, which is then saved locally
 * in offline mode or sent through RetailBreedFileModel. mBean is the state shared by the display,
 * fetch and submit paths.
 */
package com.mz.djt.ui.task.shda;

import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MessageEvent;
import com.mz.djt.constants.EventTag;
import com.mz.djt.bean.RetailBreedFileBean;
import com.mz.djt.bean.RetailsFarmListItemBean;
import com.mz.djt.model.RetailBreedFileModel;
import com.mz.djt.model.RetailBreedFileModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.EventBusUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FeedFileDetailsActivity extends BaseActivity {
    /**
     * Intent extra key. Its presence selects read-only mode, and its value is read as a parcelable
     * RetailBreedFileBean.
     */
    public static final String FEED_FILE = "feedFileId";

    @BindView(R.id.number)
    TextColLayout number;
    @BindView(R.id.village)
    TextColLayout village;
    @BindView(R.id.owner)
    TextColLayout owner;
    @BindView(R.id.phone)
    TextColLayout mobile;
    @BindView(R.id.origin_stock_pig)
    AppCompatEditText originStockPig;
    @BindView(R.id.current_stock_pig)
    AppCompatEditText currentStockPig;
    @BindView(R.id.death_quantity_pig)
    AppCompatEditText deathQuantityPig;
    @BindView(R.id.origin_stock_cow)
    AppCompatEditText originStockCow;
    @BindView(R.id.current_stock_cow)
    AppCompatEditText currentStockCow;
    @BindView(R.id.death_quantity_cow)
    AppCompatEditText deathQuantityCow;
    @BindView(R.id.origin_stock_sheep)
    AppCompatEditText originStockSheep;
    @BindView(R.id.current_stock_sheep)
    AppCompatEditText currentStockSheep;
    @BindView(R.id.death_quantity_sheep)
    AppCompatEditText deathQuantitySheep;
    @BindView(R.id.origin_stock_chicken)
    AppCompatEditText originStockChicken;
    @BindView(R.id.current_stock_chicken)
    AppCompatEditText currentStockChicken;
    @BindView(R.id.death_quantity_chicken)
    AppCompatEditText deathQuantityChicken;
    @BindView(R.id.origin_stock_duck)
    AppCompatEditText originStockDuck;
    @BindView(R.id.current_stock_duck)
    AppCompatEditText currentStockDuck;
    @BindView(R.id.death_quantity_duck)
    AppCompatEditText deathQuantityDuck;
    @BindView(R.id.origin_stock_goose)
    AppCompatEditText originStockGoose;
    @BindView(R.id.current_stock_goose)
    AppCompatEditText currentStockGoose;
    @BindView(R.id.death_quantity_goose)
    AppCompatEditText deathQuantityGoose;
    @BindView(R.id.origin_stock_other)
    AppCompatEditText originStockOther;
    @BindView(R.id.current_stock_other)
    AppCompatEditText currentStockOther;
    @BindView(R.id.death_quantity_other)
    AppCompatEditText deathQuantityOther;
    @BindView(R.id.date)
    TextColForSelectLayout date;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Set to null in onDestroy. The asynchronous stock callback checks it to tell whether the
     * views still exist.
     */
    private Unbinder mUnbinder;

    private Calendar calendar = Calendar.getInstance();

    private RetailBreedFileBean mBean;

    /**
     * Decided in initView and applied once by setComponentStatus.
     */
    private boolean enable;//是否可编辑
    /**
     * Created only in create mode by initData. Read-only mode hides the submit button, so
     * createData is not reached there.
     */
    private RetailBreedFileModel mModel;

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        enable = false;
        setChildTitle("养殖档案");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> {
            finishActivity();
        });
        Intent intent = getIntent();
        if (intent.hasExtra(FEED_FILE)) {//为查看信息
            // Read-only mode fills the editors straight from the passed bean, with no network
            // call.
            mBean = intent.getParcelableExtra(FEED_FILE);
            enable = false;
            setValueToComponent();
        } else {//为新增
            mBean = new RetailBreedFileBean();
            // If initData finds no farm extra, it calls finishActivity and returns early. initView
            // still continues and enables the editors.
            initData();
            enable = true;
        }
        // Runs in both modes, after the mode flag is final.
        setComponentStatus();

    }

    private void setValueToComponent() {
        number.setValue(mBean.getNumber());
        village.setValue(mBean.getVillage());
        owner.setValue(mBean.getLinkman());
        mobile.setValue(mBean.getPhone());
        // String concatenation turns each count into editor text; a count of 0 shows "0".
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
        // applyAt holds milliseconds, which DateUtil formats as a year-month-day string.
        date.setValue(DateUtil.getYYYY_MM_DD(mBean.getApplyAt()));
    }

    /**
     * One flag drives all 21 count editors (7 groups × 3) and the date picker. The submit button
     * is shown only when editing is allowed.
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
        if (enable) {
            submit.setVisibility(View.VISIBLE);
        } else {
            submit.setVisibility(View.GONE);
        }
    }

    private void initData() {
        mModel = new RetailBreedFileModelImp();
        // Two separate failures are handled the same way: the extra is absent, or it is present
        // but null. Both close the screen with a toast before any farm data is used.
        if (!getIntent().hasExtra("retailFarmId")) {
            finishActivity();
            showToast("散户信息获取失败");
            return;
        }
        RetailsFarmListItemBean retailFarm = getIntent().getParcelableExtra("retailFarmId");

        if (retailFarm == null) {
            finishActivity();
            showToast("散户信息获取失败");
            return;
        }
        // The record takes the farm's id, name and contact details from the list item passed in.
        mBean.setFarmsId(retailFarm.getFarmsId());
        mBean.setFarmsName(retailFarm.getFarmsName());
        mBean.setLinkman(retailFarm.getLinkman());
        mBean.setPhone(retailFarm.getPhone());
        //当前时间
        mBean.setApplyAt(new Date().getTime());

        // The fetch is asynchronous, so the editors stay empty until its success callback runs
        // setValueToComponent.
        getOriginStock();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_retail_feed_details;
    }

    private void createData() {
        // The progress dialog is hidden in both callbacks, so either outcome leaves the screen
        // interactive.
        showWaitProgress("提交...");
        // On success, event REFRESH_STOCK is posted before the screen closes. On failure the screen stays
        // open with the entered values.
        mModel.createBreedFile(mBean, data -> {
            hideWaitProgress();
            showToast("提交成功");
            EventBusUtil.post(new MessageEvent(EventTag.REFRESH_STOCK));
            finishActivity();
        }, errorString -> {
            hideWaitProgress();
            showToast("提交失败,error:"+errorString);
        });

    }

    private void getOriginStock() {
        mModel.getOriginStock(mBean.getFarmsId(), data -> {
            // Gson maps JSON numbers in an untyped HashMap to Double, which is why getIntFromMap
            // casts to Double.
            Map agencyFarmsCage = GsonUtil.json2Obj(data, HashMap.class);
            int pigScale = getIntFromMap("pigScale", agencyFarmsCage);
            // Original and current counts both start at the fetched value. For example, a server
            // value of 40 puts 40 in both editors until the user edits them. Death counts are not
            // set here.
            mBean.setPigScaleOld(pigScale);
            mBean.setPigScale(pigScale);

            int oxScale = getIntFromMap("oxScale", agencyFarmsCage);
            mBean.setOxScaleOld(oxScale);
            mBean.setOxScale(oxScale);

            int sheepScale = getIntFromMap("sheepScale", agencyFarmsCage);
            mBean.setSheepScaleOld(sheepScale);
            mBean.setSheepScale(sheepScale);

            int chickenScale = getIntFromMap("chickenScale", agencyFarmsCage);
            mBean.setChickenScaleOld(chickenScale);
            mBean.setChickenScale(chickenScale);

            int duckScale = getIntFromMap("duckScale", agencyFarmsCage);
            mBean.setDuckScaleOld(duckScale);
            mBean.setDuckScale(duckScale);

            int gooseScale = getIntFromMap("gooseScale", agencyFarmsCage);
            mBean.setGooseScaleOld(gooseScale);
            mBean.setGooseScale(gooseScale);

            int otherScale = getIntFromMap("otherScale", agencyFarmsCage);
            mBean.setOtherScaleOld(otherScale);
            mBean.setOtherScale(otherScale);

            // Refreshes the editors, which are otherwise empty in create mode, unless onDestroy
            // has already unbound them.
            if (mUnbinder != null) setValueToComponent();
        }, message -> {
            // On failure only a toast is shown, and the bean keeps its counts unset.
            showToast(message);
        });
    }

    private int getIntFromMap(String key, Map map) {
        // A fractional value is truncated, so 12.7 becomes 12. A missing key returns null, and
        // unboxing it throws NullPointerException.
        return ((Double) map.get(key)).intValue();
    }

    /**
     * Copies every count editor back into mBean. The date is not read here because the picker
     * callback already stores it in mBean.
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

    private int getIntFromEditor(AppCompatEditText editText) {
        String value = editText.getText().toString();
        // Blank text counts as 0 and "35" gives 35. Any other non-numeric text makes
        // Integer.valueOf throw NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Integer.valueOf(value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after unbinding prevents a second unbind and signals the pending stock
        // callback not to touch the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @OnClick({R.id.date, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date:
                // The callback parameter named date hides the field of the same name, so the field
                // is reached through FeedFileDetailsActivity.this.
                DateUtil.showCalendar(this, date -> {
                    mBean.setApplyAt(date.getTime());
                    FeedFileDetailsActivity.this.date.setValue(DateUtil.getYYYY_MM_DD(mBean.getApplyAt()));
                });
                break;
            case R.id.submit:
                // Runs before either branch, so the local save and the server submission both see
                // the edited values.
                setComponentValueToBean();
                // Offline mode saves the bean locally and closes without posting event REFRESH_STOCK.
                if (ImApplication.offlineMode) {
                    // In offline mode the record is saved locally and the screen closes without
                    // posting REFRESH_STOCK.
                    mBean.save();
                    showToast("提交成功");
                    finishActivity();
                } else {
                    createData();
                }
                break;
        }

    }
}
