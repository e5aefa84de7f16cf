/*
 * Collects government-side farming-archive filter conditions and returns them by broadcast rather
 * than as an activity result. The two date fields open date pickers capped at the current moment.
 * The farm and animal second-level type fields start chooser activities, whose results arrive in
 * onActivityResult and update both the stored value and its displayed text. The confirm button
 * serializes the four stored values into one string, sends it on the govBreedFileFilter broadcast
 * and closes the screen.
 */
package com.mz.djt.ui.task.yzda;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.archives.FarmListActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.BroadcastManager;
import com.mz.djt.utils.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>政府监管-养殖档案-筛选条件<p>
 *
 */

public class BreedFileGovFilterActivity extends BaseActivity {
    /**
     * These keys are used as the field names in the broadcast string built on confirm.
     */
    public static final String FROM_DATE = "fromDate";// 开始日期
    public static final String TO_DATE = "toDate";// 结束日期
    public static final String FARM_ID = "farmId";// 养殖户id
    public static final String ANIMAL_SECOND_TYPE = "animalSecondType";// 动物二级品类

    /**
     * The request codes let onActivityResult tell which chooser has returned.
     */
    private static final int FARM_REQUEST = 110; // 养殖户选择
    private static final int ANIMAL_TYPE_REQUEST = 120; // 动物品类选择
    private static final int ANIMAL_SECOND_TYPE_REQUEST = 130; // 动物二级品类选择

    /**
     * Both dates start at the instant the activity is created, including the time of day; only a
     * pick from a date picker resets them to local midnight.
     */
    private Date fromDate = new Date();
    private Date toDate = new Date();
    /**
     * farmId and animalSecondType stay 0 until a chooser returns a value, and 0 is what gets
     * broadcast in that case.
     */
    private long farmId;
    private int animalSecondType;
    /**
     * The calendar is captured once, so every date picker opens on the creation-day date, not on
     * the currently selected date.
     */
    private Calendar calendar = Calendar.getInstance();

    // 控件
    private TextColForSelectLayout mFromDateView; // 开始日期
    private TextColForSelectLayout mToDateView; // 结束日期
    private TextColForSelectLayout mFarmNameView; // 养殖主体
    private TextColForSelectLayout mAnimalTypeView; // 动物品类
    private TextColForSelectLayout mAnimalSecondView; // 动物二级品类

    @Override
    public void initView() {
        setChildTitle("条件选择");
        this.setLeftButtonBackground(R.drawable.back);
        this.setLeftButtonVisibility(View.VISIBLE);
        this.setLeftButton((v -> finishActivity()));

        this.setRightTextViewContent("确定");
        this.setRightButtonVisibility(View.VISIBLE);
        this.setRightButton((v -> {
            // The result is a brace-wrapped list of key:value pairs with unquoted keys and dates
            // as epoch milliseconds. Example with no farm or type picked:
            // {fromDate:<ms>,toDate:<ms>,farmId:0,animalSecondType:0}.
            String result = "{" + BreedFileGovFilterActivity.FROM_DATE + ":" + fromDate.getTime() + ","
                    + BreedFileGovFilterActivity.TO_DATE + ":" + toDate.getTime() + ","
                    + BreedFileGovFilterActivity.FARM_ID + ":" + farmId + ","
                    + BreedFileGovFilterActivity.ANIMAL_SECOND_TYPE + ":" + animalSecondType + "}";
            BroadcastManager.getInstance(this)
                    .sendBroadcast("govBreedFileFilter", result);
            finishActivity();
        }));
        initViews();
        setOnClickListener();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mFromDateView = findViewById(R.id.from_date);
        mToDateView = findViewById(R.id.to_date);
        mFarmNameView = findViewById(R.id.farm_name);
        mAnimalTypeView = findViewById(R.id.type);
        mAnimalSecondView = findViewById(R.id.second_type);

        // Both fields show the creation-day date until the user picks another.
        mFromDateView.setValue(DateUtil.getYYYY_MM_DD(fromDate.getTime()));
        mToDateView.setValue(DateUtil.getYYYY_MM_DD(toDate.getTime()));
    }

    private void setOnClickListener() {
        // 开始日期
        mFromDateView.setOnClickListener(v -> {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(BreedFileGovFilterActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // The month is zero-based, so 1 is added, and a leading zero is added for
                    // values up to 9: monthOfYear 2 shows as 03 and 10 shows as 11. The day is not
                    // padded, so day 5 shows as 5.
                    mFromDateView.setValue(year + "-" + (monthOfYear + 1 > 9 ? "" : "0") + (monthOfYear + 1) + "-" + dayOfMonth);
                    // The deprecated Date constructor takes years since 1900 and a zero-based
                    // month, which gives local midnight of the picked day.
                    fromDate = new Date(year - 1900, monthOfYear, dayOfMonth, 0, 0, 0);
                }
            }, year, month, day);
            // Capping the picker at the current moment means future dates cannot be chosen.
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();
        });
        // 结束日期
        mToDateView.setOnClickListener(v -> {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(BreedFileGovFilterActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    mToDateView.setValue(year + "-" + (monthOfYear + 1 > 9 ? "" : "0") + (monthOfYear + 1) + "-" + dayOfMonth);
                    toDate = new Date(year - 1900, monthOfYear, dayOfMonth, 0, 0, 0);
                }
            }, year, month, day);
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();
        });

        // 养殖主体
        mFarmNameView.setOnClickListener(v -> {
            Intent intent = new Intent(this, FarmListActivity.class);
            // forChoose true marks this as a selection launch, and the chosen farm is read back
            // from the farm Parcelable extra under FARM_REQUEST.
            intent.putExtra("forChoose", true);
            startActivityForResult(intent, FARM_REQUEST);
        });

        // 动物二级品类
        mAnimalSecondView.setOnClickListener(v -> {
            List<OptionItem> optionItems = MapConstants.getProductSecondTypeList();
            Intent intent = new Intent(this, AreaChooseActivity.class);
            // The second-level type options are passed to the generic chooser under the BreedArea
            // key, and the pick comes back as an OptionItem in extra Q.
            intent.putExtra("BreedArea", (Serializable) optionItems);
            intent.putExtra("title", "动物类型");
            startActivityForResult(intent, ANIMAL_SECOND_TYPE_REQUEST);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Each branch also checks for its own result extra, so a RESULT_OK without that extra
        // changes nothing.
        if (requestCode == FARM_REQUEST && data.hasExtra("farm")) {
            // 选中养殖主体后的回调
            BreedManagerBean farmBean = data.getParcelableExtra("farm");
            if (farmBean != null) {
                this.farmId = farmBean.getFarmsId();
                mFarmNameView.setValue(farmBean.getFarmsName());
            }
        } else if (requestCode == ANIMAL_SECOND_TYPE_REQUEST && data.hasExtra("Q")) {
            // 选中动物二级品类后的回调
            OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
            // The OptionItem type string is parsed into the int animalSecondType that gets
            // broadcast.
            this.animalSecondType = Integer.valueOf(optionItem.getType());
            mAnimalSecondView.setValue(optionItem.getName());
        }

    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_breed_file_gov_filter;
    }
}
