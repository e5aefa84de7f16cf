/*
 * Lets the user pick filter conditions for quarantine records (a date range, farm scale,
 * declaration point and certification point) and hands them back to the calling screen. initView
 * wires the title bar, binds the rows, attaches tap handlers, fills default dates and starts
 * loading the two point lists for the logged-in user. Each list row opens AreaChooseActivity with
 * an option list and a title; the picked OptionItem comes back through onActivityResult, which
 * uses the request code to decide which field and label to update. The station lists are filled
 * asynchronously and read when their row is tapped, and a row is hidden when its list fails to
 * load or comes back empty. The confirm button packs every current value into the result intent.
 */
package com.mz.djt.ui.task.cdjy.choose;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.constants.MapConstants;
import com.mz.djt.model.OrganizationModelImp;
import com.mz.djt.model.QuarantineCenterModel;
import com.mz.djt.model.QuarantineCenterModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The public constants below are the result-extra keys the caller reads: the two dates come back
 * as Date objects and every other value as an int code.
 */
public class QuarantineFilterGovActivity extends BaseActivity {
    // 条件选择

    /**
     * From what date
     */
    public static final String FROM_DATE = "fromDate";
    /**
     * To what date
     */
    public static final String TO_DATE = "toDate";

    /**
     * 动物类别
     */
    public static final String ANIMAL_TYPE = "animalType";

    /**
     * 规模化、散户类型
     */
    public static final String IS_SCALE = "isScale";

    /**
     * 区域编号（村）
     */
    public static final String VILLAGE = "village";

    /**
     * 散户编号
     */
    public static final String RETAIL_FARM_ID = "retailFarmId";

    /**
     * 申报点编号
     */
    public static final String APPLY_STATION_ID = "applyStationId";

    /**
     * 发证点编号
     */
    public static final String CERT_STATION_ID = "certStationId";


    /**
     * Extra key under which each option list is passed to AreaChooseActivity; the screen's heading
     * goes under "title".
     */
    private final String SELECT_TAG = "BreedArea";

    private TextColForSelectLayout mAnimalTypeView; // 动物类别（等同于品种）
    private TextColForSelectLayout mIsScaleView; // 规模化、散户
    private TextColForSelectLayout mVillageView; // 村
    private TextColForSelectLayout mRetailFarmView; // 散户
    private TextColForSelectLayout mApplyStation; // 申报点
    private TextColForSelectLayout mCertStation; // 发证点
    private TextColForSelectLayout mFromDateView;
    private TextColForSelectLayout mToDateView;


    // 动物类别
    private final int ANIMAL_TYPE_REQUEST = 0;
    // 规模化、散户
    private final int IS_SCALE_REQUEST = 1;
    // 村
    private final int VILLAGE_REQUEST = 2;
    // 散户
    private final int RETAIL_FARM_REQUEST = 3;
    // 申报点
    private final int APPLY_STATION_REQUEST = 4;
    // 发证点
    private final int CERT_STATION_REQUEST = 5;

    /**
     * Only getVillages uses this model; the point lists come from a separate OrganizationModelImp.
     */
    private QuarantineCenterModel mModel;

    /**
     * Codes start at 0 and are sent back even for rows that are hidden, so a hidden row's code
     * stays 0 in the result.
     */
    private int mAnimalType;
    /**
     * Starts at 2 to match the "全部" entry of the scale list, where 0 is retail and 1 is scale
     * farm.
     */
    private int mIsScale = 2;
    private int mVillage;
    private int mRetailFarmId;
    private int mApplyStationId;
    private int mCertStationId;

    /**
     * Both defaults carry the current time of day, while a date picked in a dialog is set to
     * midnight.
     */
    private Date mFromDate = new Date();
    private Date mToDate = new Date();

    /**
     * Filled by the network callbacks and passed to the chooser at tap time, so a tap before
     * loading finishes passes the list as it is then.
     */
    private List<OptionItem> villages = new ArrayList<>(); // 区域也就是自然村
    private List<OptionItem> certStations = new ArrayList<>(); // 发证点列表
    private List<OptionItem> applyStations = new ArrayList<>(); // 申报点列表

    /**
     * Created once with the activity and never updated, so both date dialogs always open on that
     * day rather than on the last pick.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_quarantine_filter_gov;
    }

    /**
     * initViews must run before addClickListeners and setDefaultValues, because both use the view
     * fields it assigns.
     */
    @Override
    public void initView() {
        setChildTitle("条件选择");

        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        // Back closes without calling setResult, so the caller gets the platform's default
        // RESULT_CANCELED and no extras.
        setLeftButton(v -> finishActivity());

        setRightTextViewContent("确定");
        setRightButtonVisibility(View.VISIBLE);
        // Confirm sends back the current values as they stand, with no check that the start date
        // comes before the end date.
        setRightButton(v -> {
            Intent intent = new Intent();
            intent.putExtra(QuarantineFilterGovActivity.FROM_DATE, mFromDate);
            intent.putExtra(QuarantineFilterGovActivity.TO_DATE, mToDate);
            intent.putExtra(QuarantineFilterGovActivity.ANIMAL_TYPE, mAnimalType);
            intent.putExtra(QuarantineFilterGovActivity.IS_SCALE, mIsScale);
            intent.putExtra(QuarantineFilterGovActivity.VILLAGE, mVillage);
            intent.putExtra(QuarantineFilterGovActivity.RETAIL_FARM_ID, mRetailFarmId);
            intent.putExtra(QuarantineFilterGovActivity.APPLY_STATION_ID, mApplyStationId);
            intent.putExtra(QuarantineFilterGovActivity.CERT_STATION_ID, mCertStationId);
            setResult(RESULT_OK, intent);
            finishActivity();
        });
        mModel = new QuarantineCenterModelImp();
        initViews();
        addClickListeners();
        setDefaultValues();
        getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled chooser leaves every field and label unchanged.
        if (resultCode != RESULT_OK)
            return;
        // A result without a "Q" extra falls back to an empty OptionItem, which gives code 0.
        OptionItem optionItem = new OptionItem();
        if (data.hasExtra("Q")) {
            optionItem = (OptionItem) data.getSerializableExtra("Q");
        }
        // The item's type string becomes the int code, so a type of "1" sets the code to 1; a type
        // that is not numeric throws NumberFormatException.
        int code = Integer.valueOf(TextUtils.isEmpty(optionItem.getType())?"0":optionItem.getType());
        String name = MyTextUtil.checkText(optionItem.getName());
        // Only five request codes are handled; a result for RETAIL_FARM_REQUEST or any other code
        // falls to default and changes nothing.
        switch (requestCode) {
            case ANIMAL_TYPE_REQUEST:
                mAnimalType = code;
                mAnimalTypeView.setValue(name);
                break;
            case IS_SCALE_REQUEST:
                mIsScale = code;
                mIsScaleView.setValue(name);
                break;
            case VILLAGE_REQUEST:
                mVillage = code;
                mVillageView.setValue(name);
                break;
            case APPLY_STATION_REQUEST:
                mApplyStationId = code;
                mApplyStation.setValue(name);
                break;
            case CERT_STATION_REQUEST:
                mCertStationId = code;
                mCertStation.setValue(name);
                break;
            default:
                break;
        }
    }

    /**
     * The animal type, village and retail rows are hidden here, so they cannot be tapped and their
     * codes go back as 0.
     */
    private void initViews() {
        mFromDateView = (TextColForSelectLayout) findViewById(R.id.from_date);
        mToDateView = (TextColForSelectLayout) findViewById(R.id.to_date);
        mAnimalTypeView = (TextColForSelectLayout) findViewById(R.id.animal_type);
        mAnimalTypeView.setVisibility(View.GONE);
        mIsScaleView =  (TextColForSelectLayout) findViewById(R.id.is_scale);
        mVillageView = (TextColForSelectLayout) findViewById(R.id.village);
        mVillageView.setVisibility(View.GONE);
        mRetailFarmView = (TextColForSelectLayout) findViewById(R.id.retail_name);
        mRetailFarmView.setVisibility(View.GONE);
        mApplyStation = (TextColForSelectLayout) findViewById(R.id.apply_station);
        mCertStation = (TextColForSelectLayout) findViewById(R.id.cert_station);
    }

    private void addClickListeners() {
        // Both date rows share this pattern; the dialog's callback updates only the label and Date
        // of its own row.
        mFromDateView.setOnClickListener(v -> {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            DatePickerDialog dialog = new DatePickerDialog(this
                    , new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    // The picker's month is 0-based, so month 2 shows as "03" and month 10 as
                    // "11"; the day is appended as the picker gives it.
                    mFromDateView.setValue(year + "-" + (month + 1 > 9 ? "" : "0") + (month + 1) + "-" + day);
                    // The Date constructor takes years since 1900 and a 0-based month, giving
                    // local midnight of the picked day.
                    mFromDate = new Date(year - 1900, month, day, 0, 0, 0);
                }
            }, year, month, day);

            // Limiting the picker to the current moment stops a future date from being chosen.
            dialog.getDatePicker().setMaxDate(new Date().getTime());

            dialog.show();
        });

        mToDateView.setOnClickListener(v -> {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            DatePickerDialog dialog = new DatePickerDialog(this
                    , new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    mToDateView.setValue(year + "-" + (month + 1 > 9 ? "" : "0") + (month + 1) + "-" + day);
                    mToDate = new Date(year - 1900, month, day, 0, 0, 0);
                }
            }, year, month, day);

            dialog.getDatePicker().setMaxDate(new Date().getTime());

            dialog.show();

        });

        // 选择动物类别
        mAnimalTypeView.setOnClickListener(v -> {
            // "全部" with type "0" is put first, so choosing it sets the animal type to 0.
            List<OptionItem> typeList = MapConstants.getProductSecondTypeList();
            typeList.add(0, new OptionItem("0", "全部"));
            Intent intent = new Intent(QuarantineFilterGovActivity.this, AreaChooseActivity.class);
            intent.putExtra(SELECT_TAG, (Serializable) typeList);
            intent.putExtra("title", "养殖品种");
            startActivityForResult(intent, ANIMAL_TYPE_REQUEST);
        });

        // 选择散户、规模化
        mIsScaleView.setOnClickListener(v -> {
            // Codes: "2" for all, "0" for retail and "1" for scale farm, matching the default of
            // mIsScale.
            List<OptionItem> scaleType = new ArrayList<>();
            OptionItem all = new OptionItem("2", "全部");
            OptionItem retailFarm = new OptionItem("0", "散户");
            OptionItem bigFarm = new OptionItem("1", "规模场");
            scaleType.add(all);
            scaleType.add(retailFarm);
            scaleType.add(bigFarm);
            Intent intent = new Intent(QuarantineFilterGovActivity.this, AreaChooseActivity.class);
            intent.putExtra(SELECT_TAG, (Serializable) scaleType);
            intent.putExtra("title", "养殖户类型");
            startActivityForResult(intent, IS_SCALE_REQUEST);
        });

        // 选择村
        mVillageView.setOnClickListener(v -> {
            Intent intent = new Intent(QuarantineFilterGovActivity.this, AreaChooseActivity.class);
            intent.putExtra(SELECT_TAG, (Serializable) villages);
            intent.putExtra("title", "村");
            startActivityForResult(intent, VILLAGE_REQUEST);
        });

        // 选择散户
        mRetailFarmView.setOnClickListener(v -> {

        });

        // 选择申报点
        mApplyStation.setOnClickListener(v -> {
            // Each station row passes its own list under the same key and returns under its own
            // request code.
            Intent intent = new Intent(QuarantineFilterGovActivity.this, AreaChooseActivity.class);
            intent.putExtra(SELECT_TAG, (Serializable) applyStations);
            intent.putExtra("title", "申报点");
            startActivityForResult(intent, APPLY_STATION_REQUEST);
        });
        // 选择发证点
        mCertStation.setOnClickListener(v -> {
            Intent intent = new Intent(QuarantineFilterGovActivity.this, AreaChooseActivity.class);
            intent.putExtra(SELECT_TAG, (Serializable) certStations);
            intent.putExtra("title", "发证点");
            startActivityForResult(intent, CERT_STATION_REQUEST);
        });
    }

    private void setDefaultValues() {
        // Both labels start from the Date objects created with the activity, formatted by
        // DateUtil.
        mFromDateView.setValue(DateUtil.getYYYY_MM_DD(mFromDate.getTime()));
        mToDateView.setValue(DateUtil.getYYYY_MM_DD(mToDate.getTime()));
    }

    /**
     * Loads villages into the villages list and hides the village row if the call fails or yields
     * none.
     */
    private void getVillages() {
        showWaitProgress("获取数据...");
        mModel.getVillages(result -> {
                    hideWaitProgress();
                    // An early return on a null result or a non-array body leaves the list empty
                    // without touching the row's visibility.
                    if (result == null)
                        return;
                    JsonArray array = GsonUtil.getJsonArray(result);
                    if (array == null) return;
                    Iterator<JsonElement> it = array.iterator();
                    while (it.hasNext()) {
                        JsonElement item = it.next();
                        // Each array element is expected to hold villageId and villageName nodes,
                        // which become the item's id and name.
                        String id = GsonUtil.parseJsonGetNode(item.toString(), "villageId").toString();
                        String name = GsonUtil.parseJsonGetNode(item.toString(), "villageName").toString();
                        OptionItem optionItem = new OptionItem(id, name);
                        villages.add(optionItem);
                    }
                    // 如果村址列表为空，则隐藏该筛选项
                    if (villages.size() == 0) {
                        runOnUiThread(() -> mVillageView.setVisibility(View.GONE));
                    }
                },
                error -> {
                    // A failed call shows the error text and hides the row.
                    hideWaitProgress();
                    showToast("获取数据异常，error：" + error);
                    runOnUiThread(() -> mVillageView.setVisibility(View.GONE));
                });
    }

    /**
     * Starts both point loads together; each callback calls hideWaitProgress on its own.
     */
    private void getUserInfo() {
        getCertStations();
        getApplyStations();
    }

    /**
     * Loads the certification points for the logged-in user into certStations and hides the row on
     * failure or an empty result.
     */
    private void getCertStations() {
        showWaitProgress("获取数据...");
        // Without login info there is no user id to send, so the row is hidden and no request is
        // made.
        if (ImApplication.loginInfoBean == null) {
            hideWaitProgress();
            showToast("获取数据失败");
            runOnUiThread(() -> mCertStation.setVisibility(View.GONE));
            return;
        }
        OrganizationModelImp organizationModel = new OrganizationModelImp();
        // Each element's id and pointName become the option's id and name.
        organizationModel.getCertificationPointsList(ImApplication.loginInfoBean.getUserId(),result -> {
            hideWaitProgress();
            if(result==null) return;
            JsonArray array = GsonUtil.getJsonArray(result);
            if(array==null) return;
            Iterator<JsonElement> it = array.iterator();
            while (it.hasNext()){
                JsonElement item = it.next();
                // getAsString() gives the plain value of the node, as in the apply-station
                // parser.
                String id = GsonUtil.parseJsonGetNode(item.toString(),"id").getAsString();
                String name = GsonUtil.parseJsonGetNode(item.toString(),"pointName").getAsString();
                OptionItem optionItem = new OptionItem(id,name);
                certStations.add(optionItem);
            }
            if(certStations.size()==0){
                // Posting with a zero delay queues the hide instead of running it inline, and
                // runOnUiThread makes the visibility change on the main thread.
                new Handler().postDelayed(() -> runOnUiThread(() -> {
                    mCertStation.setVisibility(View.GONE);
                }), 0);
            }
        }, error -> {
            // A failed call shows the error text and hides the row in the same queued way.
            hideWaitProgress();
            showToast("获取数据异常，error："+error);
            new Handler().postDelayed(() -> runOnUiThread(() -> {
                mCertStation.setVisibility(View.GONE);
            }), 0);
        });
    }
    /**
     * Loads the declaration points for the logged-in user into applyStations, parsing the same id
     * and pointName nodes as getCertStations.
     */
    private void getApplyStations() {
        // Here the login check comes before showWaitProgress, so with no login info this method
        // shows no progress of its own.
        if (ImApplication.loginInfoBean == null) {
            hideWaitProgress();
            showToast("获取数据失败");
            runOnUiThread(() -> mApplyStation.setVisibility(View.GONE));
            return;
        }
        showWaitProgress("获取数据...");
        OrganizationModelImp organizationModel = new OrganizationModelImp();
        // Same flow as getCertStations: null result or non-array body returns early with the row
        // left visible.
        organizationModel.getDeclarationPointsList(ImApplication.loginInfoBean.getUserId(),
                result -> {
                    hideWaitProgress();
                    if(result==null) return;
                    JsonArray array = GsonUtil.getJsonArray(result);
                    if(array==null) return;
                    Iterator<JsonElement> it = array.iterator();
                    while (it.hasNext()){
                        JsonElement item = it.next();
                        String id = GsonUtil.parseJsonGetNode(item.toString(),"id").getAsString();
                        String name = GsonUtil.parseJsonGetNode(item.toString(),"pointName").getAsString();
                        OptionItem optionItem = new OptionItem(id,name);
                        applyStations.add(optionItem);
                    }
                    // An empty list hides the row, so a row still visible after loading has at
                    // least one point to pick or has not loaded yet.
                    if(applyStations.size()==0){
                        new Handler().postDelayed(() -> runOnUiThread(() -> {
                            mApplyStation.setVisibility(View.GONE);
                        }), 0);
                    }
        }, error -> {
            // A failed call shows the error text and hides the row.
            hideWaitProgress();
            showToast("获取数据异常，error："+error);
            new Handler().postDelayed(() -> runOnUiThread(() -> {
                mApplyStation.setVisibility(View.GONE);
            }), 0);
        });
    }
}
