/*
 * Collects search conditions for the retail-point records screen (a date range, a breed and a
 * village) and hands them back to the calling screen as result extras. initView wires the
 * title-bar buttons and four selectors, then starts a two-step load: first the logged-in user's
 * government profile, then, from its town id, the villages that fill the village picker. The breed
 * and village pickers both open AreaChooseActivity with an option list, and their answers come
 * back through onActivityResult, told apart by request codes 666 and 777. The confirm button sends
 * every value as it stands, including defaults for fields the user never touched.
 */
package com.mz.djt.ui.task.shda;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.AreaBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.AreaSelectModelImp;
import com.mz.djt.model.UserInfoModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.login.GovUserInfoBean;
import com.mz.djt.ui.login.LoginInfoBean;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 零售点档案 - 筛选条件
 */
public class RetailFileFilterActivity extends BaseActivity {

    /**
     * Held as fields because onActivityResult writes the chosen names into them after the pickers
     * return.
     */
    TextColForSelectLayout animalTypeView;
    TextColForSelectLayout villageView;

    private List<OptionItem> qs = new ArrayList<>();
    /**
     * Starts as the moment the screen was created and is sent unchanged if the user never picks a
     * from-date.
     */
    private Date fromDate = new Date();
    private Date toDate = new Date();
    /**
     * Stays 0 until a breed is picked.
     */
    private int animalType;
    /**
     * Filled asynchronously by getVillages; the picker receives whatever the list holds at the
     * moment it is tapped, so it is empty if the village fetch has not finished or has failed.
     */
    private List<OptionItem> villages = new ArrayList<>();
    /**
     * Stays 0 until a village is picked.
     */
    private long villageId;

    @Override
    public void initView() {
        setChildTitle("条件搜索");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(view -> finishActivity());
        setRightTextViewContent("确定");
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(view -> rightButtonClicked());

        TextColForSelectLayout fromDateView = findViewById(R.id.from_date);
        TextColForSelectLayout toDateView = findViewById(R.id.to_date);
        animalTypeView = findViewById(R.id.animal_type);
        villageView = findViewById(R.id.village);

        // Created once when the view is built, so both dialogs always open on that day rather than
        // on a previously picked date.
        Calendar instance = Calendar.getInstance();
        fromDateView.setOnClickListener(view -> {
            int year = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH);
            int day = instance.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                    // The month from DatePicker is zero-based, hence the +1 for display, and the
                    // text has no zero padding; for example, picking 5 March 2024 gives i1 = 2 and
                    // shows "2024-3-5".
                    fromDateView.setValue(i + "-" + (i1 + 1) + "-" + i2);
                    // The deprecated Date constructor takes the year minus 1900 and a zero-based
                    // month, so 2024 becomes 124 and the result is local midnight of the picked
                    // day.
                    fromDate = new Date(i - 1900, i1, i2, 0, 0, 0);
                }
            }, year, month, day);
            // Caps the selectable range at the current time, so future dates cannot be picked.
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();
        });

        toDateView.setOnClickListener(view -> {
            int year = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH);
            int day = instance.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                    toDateView.setValue(i + "-" + (i1 + 1) + "-" + i2);
                    // Like fromDate, toDate is midnight at the start of the chosen day.
                    toDate = new Date(i - 1900, i1, i2,0,0,0);
                }
            }, year, month, day);
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();
        });

        animalTypeView.setOnClickListener(view -> {
            List<OptionItem> productSecondTypeList = MapConstants.getProductSecondTypeList();
            Intent intent = new Intent(this, AreaChooseActivity.class);
            intent.putExtra("title", "养殖品种");
            // The cast lets putExtra take the list as Serializable; the list object itself must be
            // serializable at runtime.
            intent.putExtra("BreedArea", (Serializable) productSecondTypeList);
            // 666 marks the breed request in onActivityResult.
            startActivityForResult(intent, 666);
        });

        villageView.setOnClickListener(view -> {
            Intent intent = new Intent(this, AreaChooseActivity.class);
            intent.putExtra("title", "村");
            intent.putExtra("BreedArea", (Serializable) villages);
            // 777 marks the village request in onActivityResult.
            startActivityForResult(intent, 777);
        });

        // Starts the profile and village fetch only after every view and listener is set up.
        getLoginUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker keeps the earlier choice and its displayed text.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == 666) {
            // Both pickers return the chosen OptionItem under the key "Q".
            OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
            if (optionItem == null)
                return;

            // The option's type string is parsed as the breed code; a non-numeric type throws
            // NumberFormatException.
            animalType = Integer.valueOf(optionItem.getType());
            animalTypeView.setValue(optionItem.getName());
        } else if (requestCode == 777) {
            OptionItem optionItem = (OptionItem) data.getSerializableExtra("Q");
            if (optionItem == null)
                return;

            // The type holds the village value that getVillages stored with String.valueOf, so
            // parsing restores it; for example, a value of 3205 is stored as "3205" and read back
            // as 3205L.
            villageId = Long.valueOf(optionItem.getType());
            villageView.setValue(optionItem.getName());
        }
    }

    /**
     * First step of the village load; a missing login or a failed request stops the chain, which
     * leaves the village list empty.
     */
    private void getLoginUserInfo() {
        LoginInfoBean loginInfoBean = ImApplication.getLoginInfo();
        if (loginInfoBean == null) {
            showToast("用户信息获取失败");
            return;
        }

        long userId = loginInfoBean.getUserId();
        // A user id of 0 is treated the same as having no login info.
        if (userId == 0L) {
            showToast("用户信息获取失败");
            return;
        }

        showWaitProgress("获取用户信息...");

        UserInfoModelImp userInfoModelImp = new UserInfoModelImp();
        userInfoModelImp.getGovUserInfo(userId, s -> {
            hideWaitProgress();
            // The parsed profile goes straight to getVillages, which does nothing when the bean is
            // null.
            GovUserInfoBean bean = GsonUtil.json2Obj(s, GovUserInfoBean.class);
            getVillages(bean);
        }, e -> {
            hideWaitProgress();
            showToast("用户信息获取失败" + ",error:" + e);
        });
    }

    /**
     * Second step: fetches the villages of the user's town and turns each one into a picker
     * option.
     */
    private void getVillages(GovUserInfoBean govUserInfoBean) {
        if (govUserInfoBean != null) {
            showWaitProgress("获取村列表");
            long townId = govUserInfoBean.getTownId();
            AreaSelectModelImp areaSelectModelImp = new AreaSelectModelImp();
            areaSelectModelImp.getVillages(townId, s -> {
                hideWaitProgress();
                List<AreaBean> areaBeans = GsonUtil.parseList(s, AreaBean.class);
                if (areaBeans.size() > 0) {
                    for (AreaBean bean : areaBeans) {
                        // Each village's value becomes the option's type, which is later parsed back as
                        // villageId. The list is only filled once, from initView, so appending
                        // adds no duplicates.
                        villages.add(new OptionItem(String.valueOf(bean.getValue()), bean.getLabel()));
                    }
                }
            }, e -> {
                hideWaitProgress();
                showToast("获取村列表失败，error:" + e);
            });
        }
    }

    /**
     * Dates go in as Serializable extras and the two ids as primitives; any unpicked field carries
     * its default, which is the screen's creation time for dates and 0 for the breed and village.
     */
    private void rightButtonClicked() {
        Intent intent = new Intent();
        intent.putExtra("fromDate", fromDate);
        intent.putExtra("toDate", toDate);
        intent.putExtra("animalType", animalType);
        intent.putExtra("villageId", villageId);
        setResult(RESULT_OK, intent);
        finishActivity();
    }


    @Override
    public int getChildLayoutId() {
        return R.layout.activity_retail_file_filter;
    }
}
