/*
 * Shows one stable-exchange record read-only when started with an exchange id, and otherwise lets
 * the user build a new one. initView sets canEdit from whether that extra is present. It then
 * either fetches the record through mModel and fills the fields, or creates a fresh
 * StableExchangeBean holding the current time and the farm from ImApplication.breedManagerBean. In
 * edit mode, clicks open a date picker or StableChooseActivity for each stable, and
 * onActivityResult copies the chosen stables into mExchange and into the two StableBean fields.
 * Submitting reads the quantity, validates it in checkDate, posts through the model and broadcasts
 * exchangeStable on success.
 */
package com.mz.djt.ui.task.jcsz.stable;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.StableBean;
import com.mz.djt.bean.StableExchangeBean;
import com.mz.djt.model.StableExchangeModel;
import com.mz.djt.model.StableExchangeModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.components.TextColLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.StableChooseActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.Calendar;
import java.util.Date;

public class ExchangeStablesDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key. Its presence, not its value, switches the screen to read-only mode.
     */
    private static final String EXCHANGE_ID = "exchangeId";

    /**
     * Request codes for the two StableChooseActivity launches; onActivityResult uses them to
     * decide which stable the returned StableBean fills.
     */
    private static final int FROM_STABLE = 0;
    private static final int TO_STABLE = 1;

    private TextColLayout mNumber;
    private TextColLayout mAnimalThirdType;
    private TextColLayout mQuantity;
    private TextColForSelectLayout mDate;
    private TextColForSelectLayout mFromStable;
    private TextColForSelectLayout mToStable;
    private Button mSubmitButton;

    private StableExchangeModel mModel;
    /**
     * Record being shown or built. In read-only mode it stays null until the getData callback
     * parses the server response.
     */
    private StableExchangeBean mExchange;
    /**
     * Full selections kept alongside the ids copied into mExchange, because checkDate needs both
     * ids and the source stable's quantity.
     */
    private StableBean mFromStableBean;
    private StableBean mToStableBean;
    /**
     * True only when no EXCHANGE_ID extra was passed; it controls field enabling, click listeners
     * and submit visibility.
     */
    private boolean canEdit;

    /**
     * Seeds the date picker on each date click; a picked date is stored in mExchange, not here, so
     * the dialog opens on the date this field was created.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Opens the read-only view of an existing record; the list screen calls this from its item
     * click with the record's id.
     */
    public static void actionStart(Context context, int exchangeId) {
        Intent intent = new Intent(context, ExchangeStablesDetailsActivity.class);
        intent.putExtra(EXCHANGE_ID, exchangeId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {
            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        mModel = new StableExchangeModelImp();

        // Views must be bound before either branch below, since both branches write into them.
        initViews();

        Intent intent = getIntent();
        // Example: actionStart(ctx, 7) puts the extra 7, so this branch fetches record 7 with
        // editing off; starting without extras builds a blank record instead.
        if (intent.hasExtra(EXCHANGE_ID)) {
            canEdit = false;
            getData(intent.getIntExtra(EXCHANGE_ID, 0));
        } else {
            canEdit = true;
            setDefaultValue();
        }
        // Runs as soon as the fetch is started, not when it returns, since the status depends only
        // on canEdit.
        setComponentStatus();
    }

    private void initViews() {
        mNumber = (TextColLayout) findViewById(R.id.number);
        mAnimalThirdType = (TextColLayout) findViewById(R.id.animal_third_type);
        mQuantity = (TextColLayout) findViewById(R.id.quantity);
        mDate = (TextColForSelectLayout) findViewById(R.id.date);
        mFromStable = (TextColForSelectLayout) findViewById(R.id.from_stable);
        mToStable = (TextColForSelectLayout) findViewById(R.id.to_stable);
        mSubmitButton = (Button) findViewById(R.id.submit);
    }

    private void setDefaultValue() {
        mExchange = new StableExchangeBean();
        // The date defaults to now in epoch milliseconds and is displayed as year-month-day.
        mExchange.setDate(new Date().getTime());
        mDate.setValue(DateUtil.getYYYY_MM_DD(mExchange.getDate()));
        // Placeholder text until a stable is picked; checkDate tests the StableBean fields, not
        // this text.
        mFromStable.setValue("请选择");
        mToStable.setValue("请选择");

        // Farm id and name come from the application-wide manager bean; when it is null the record
        // gets no farm and only a toast is shown.
        BreedManagerBean managerBean = ImApplication.breedManagerBean;
        if (managerBean != null) {
            mExchange.setFarmId(managerBean.getFarmsId());
            mExchange.setFarmName(managerBean.getFarmsName());
        } else {
            showToast("养殖场信息获取失败");
        }
    }

    private void getData(int id) {
        mModel.getExchangeById(id, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                // The response wraps the record under the farmStableRecord node, which is
                // serialized back to JSON and mapped onto StableExchangeBean.
                String json = GsonUtil.parseJsonGetNode(result, "farmStableRecord").toString();
                mExchange = GsonUtil.json2Obj(json, StableExchangeBean.class);
                setComponentValues();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                showToast("转舍信息获取失败,error:" + error);
            }
        });
    }

    private void setComponentValues() {
        if (mExchange != null) {
            // Null text values are shown as empty strings; quantity is concatenated onto an empty
            // string to produce its text.
            mNumber.setValue(mExchange.getNumber() == null ? "" : mExchange.getNumber());
            mQuantity.setValue("" + mExchange.getQuantity());
            mDate.setValue(DateUtil.getYYYY_MM_DD(mExchange.getDate()));
            mFromStable.setValue(mExchange.getFromStableName() == null ? "" : mExchange.getFromStableName());
            mToStable.setValue(mExchange.getToStableName() == null ? "" : mExchange.getToStableName());
        }
    }

    private void setComponentStatus() {
        // The animal type row appears only when creating, where onActivityResult fills it from the
        // chosen source stable.
        if (canEdit) {
            setChildTitle("添加转舍");
            mAnimalThirdType.setVisibility(View.VISIBLE);
        } else {
            setChildTitle("转舍记录");
            mAnimalThirdType.setVisibility(View.GONE);
        }

        mQuantity.setEnable(canEdit);
        mDate.setEnable(canEdit);
        mFromStable.setEnable(canEdit);
        mToStable.setEnable(canEdit);

        // Listeners are attached only in edit mode, so read-only fields never react to clicks and
        // the submit button is never made visible here.
        if (canEdit) {
            mDate.setOnClickListener(this);
            mFromStable.setOnClickListener(this);
            mToStable.setOnClickListener(this);
            mSubmitButton.setOnClickListener(this);
            mSubmitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.date:
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        // DatePicker months are zero-based, so a picked month index of 5 is
                        // displayed as 6.
                        mDate.setValue(y + "-" + (m + 1) + "-" + d);
                        // The Date constructor takes years since 1900 and a zero-based month,
                        // giving local midnight of the picked day in milliseconds.
                        mExchange.setDate(new Date(y - 1900, m, d, 0, 0, 0).getTime());
                    }
                }, year, month, day);
                // Days after today cannot be chosen.
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
                break;

            case R.id.from_stable:
                startActivityForResult(new Intent(this, StableChooseActivity.class), FROM_STABLE);
                break;

            case R.id.to_stable:
                startActivityForResult(new Intent(this, StableChooseActivity.class), TO_STABLE);
                break;

            case R.id.submit:
                createExchange();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the previous selection untouched.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case FROM_STABLE:
                if (data.hasExtra("StableBean")) {
                    mFromStableBean = (StableBean) data.getSerializableExtra("StableBean");
                    mExchange.setFromStableId(mFromStableBean.getId());
                    mExchange.setFromStableName(mFromStableBean.getStable_number());
                    // The source stable also supplies the value of the animal type row shown in
                    // edit mode.
                    mAnimalThirdType.setValue(mFromStableBean.getAnimal_ThreeName());
                    mFromStable.setValue(mExchange.getFromStableName());
                }
                break;
            case TO_STABLE:
                if (data.hasExtra("StableBean")) {
                    mToStableBean = (StableBean) data.getSerializableExtra("StableBean");
                    mExchange.setToStableId(mToStableBean.getId());
                    mExchange.setToStableName(mToStableBean.getStable_number());
                    mToStable.setValue(mExchange.getToStableName());
                }
                break;
        }
    }

    private void createExchange() {
        // Quantity is read from the text field only at submit time, so this must run before
        // validation.
        fillData();

        // Nothing is sent unless every check passes; each failed check shows its own toast.
        if (!checkDate()) return;

        showWaitProgress("数据提交...");
        mModel.createExchange(mExchange, new SuccessListener() {
            @Override
            public void onSuccess(String result) {
                hideWaitProgress();
                // Sends the exchangeStable broadcast before closing; the list screen also reloads
                // itself on resume.
                BroadcastManager.getInstance(ExchangeStablesDetailsActivity.this).sendBroadcast("exchangeStable");
                showToast("添加成功");
                finishActivity();
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                hideWaitProgress();
                showToast("添加失败，error:" + error);
            }
        });
    }

    private void fillData() {
        String q = mQuantity.getValue();
        // Empty text leaves the bean's quantity unchanged.
        if (!TextUtils.isEmpty(q)) {mExchange.setQuantity(Integer.valueOf(q));}
    }

    /**
     * Requires both stables to be chosen with different ids, and a quantity of at least 1 that is
     * no more than the source stable's quantity. Example: a source holding 20 fails with quantity
     * 25 and passes with quantity 20.
     */
    private boolean checkDate() {
        if (mFromStableBean == null) {
            showToast("请选择转出舍");
            return false;
        }
        if (mToStableBean == null) {
            showToast("请选择转入舍");
            return false;
        }
        if (mFromStableBean.getId() == mToStableBean.getId()) {
            showToast("转出与转入舍不能为同一舍");
            return false;
        }
        if (mExchange.getQuantity() <= 0) {
            showToast("转出数量必须大于0");
            return false;
        }
        if (mExchange.getQuantity() > mFromStableBean.getQuantity()) {
            showToast("转出数量大于存栏数");
            return false;
        }
        return true;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_exchange_stables_details;
    }
}
