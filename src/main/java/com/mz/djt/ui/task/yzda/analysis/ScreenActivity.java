/*
 * Lets the user pick filter criteria and returns them to the caller with setResult: a start date,
 * an end date, and one place or type picked according to the "type" extra. Type 1 picks a
 * declaration point, 2 and 3 a butcher point, 5 an animal type, and 4 a farm through
 * FarmListActivity. For types 1, 2, 3 and 5 the options are fetched from the server and turned
 * into OptionItem lists. They are then shown in AreaChooseActivity, and its pick comes back to
 * onActivityResult under request code 110, 111 or 112. The confirm button writes all values into
 * the launching intent and finishes the activity. placeLoading lets only one option fetch run at a
 * time.
 */
package com.mz.djt.ui.task.yzda.analysis;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.model.AnimalTypeModel;
import com.mz.djt.model.AnimalTypeModellmp;
import com.mz.djt.model.OrganizationModel;
import com.mz.djt.model.OrganizationModelImp;
import com.mz.djt.model.UserInfoModel;
import com.mz.djt.model.UserInfoModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.archives.FarmListActivity;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;
import com.mz.djt.utils.MyTextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScreenActivity extends BaseActivity implements View.OnClickListener
{
    private LinearLayout ll_start_time;
    private LinearLayout ll_end_time;
    private LinearLayout ll_select_place;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_select_place;
    private TextView tv_screen_place;
    /**
     * Set to the current time when the activity is created, and never changed by a pick. It seeds
     * both default dates, and the pickers always open on that day.
     */
    Calendar calendar = Calendar.getInstance();
    private int type;
    private String title;
    private static final int FARM_REQUEST = 107;
    private long farmId;

    @Override
    public int getChildLayoutId()
    {
        return R.layout.activity_screen;
    }

    @Override
    public void initView()
    {
        // The result goes back in the launching intent, so the caller's original extras return
        // along with the new ones.
        final Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // When "type" is absent getInt gives 0. That value matches no branch here or in onClick,
        // so the place row then does nothing.
        type = b.getInt("type");
        title = b.getString("title", "筛选");

        // These lists are created here because the confirm button always sends them. If no place
        // is picked, they go out empty.
        applyIds = new ArrayList<>();
        butchIds = new ArrayList<>();
        animals = new ArrayList<>();

        setRightTextViewContent("确定");
        setRightButtonVisibility(View.VISIBLE);
        setChildTitle(title);
        setRightButton(new BaseRightClickListener()
        {
            @Override
            public void RightButtonClick(View v)
            {
                // breedId is 0 unless a type 5 pick was made, and farmId is 0 unless a farm was
                // picked.
                Bundle bundle = new Bundle();
                bundle.putLong("fromDate", start);
                bundle.putLong("toDate", end);
                bundle.putLong("farmId", farmId);
                bundle.putInt("breedId", breedId);
                bundle.putIntegerArrayList("declareStationIds", applyIds);
                bundle.putIntegerArrayList("butcherFactoryIds", butchIds);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });

        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener()
        {
            @Override
            public void LeftButtonClick(View v)
            {
                finishActivity();
            }
        });

        organizationModel = new OrganizationModelImp();
        userInfoModel = new UserInfoModelImp();
        animalTypeModel = new AnimalTypeModellmp();

        ll_start_time = (LinearLayout) findViewById(R.id.ll_start_time);
        ll_start_time.setOnClickListener(this);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_start_time.setText(DateUtil.getYYYY_MM_DD(calendar.getTimeInMillis()));
        // The default is the current instant, not midnight. Example: opened at 10:30 with no dates
        // picked, fromDate and toDate are both 10:30 of that day.
        start = calendar.getTimeInMillis();

        ll_end_time = (LinearLayout) findViewById(R.id.ll_end_time);
        ll_end_time.setOnClickListener(this);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_end_time.setText(DateUtil.getYYYY_MM_DD(calendar.getTimeInMillis()));
        end = calendar.getTimeInMillis();

        ll_select_place = (LinearLayout) findViewById(R.id.ll_select_place);
        ll_select_place.setOnClickListener(this);
        tv_select_place = (TextView) findViewById(R.id.tv_select_place);
        tv_screen_place = (TextView) findViewById(R.id.tv_screen_place);

        // Only the label of the place row depends on type here. onClick uses the same type values
        // to choose which picker to open.
        if (type == 1)
        {
            tv_screen_place.setText("请选择申报点");
        }
        else if (type == 2 || type == 3)
        {
            tv_screen_place.setText("请选择屠宰点");
        }
        else if (type == 5)
        {
            tv_screen_place.setText("养殖品种");
        }
        else if (type == 4)
        {
            tv_screen_place.setText("请选择养殖场");
        }
    }


    private long start;
    private long end;
    private int applyId;
    private int butchId;
    private int breedId;
    private ArrayList<Integer> applyIds;
    private ArrayList<Integer> butchIds;
    private List<Integer> animals;
    private List<OptionItem> butchList = new ArrayList<>();

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_start_time:
                // The second argument picks the field to set: 1 means start and 2 means end.
                setDate(tv_start_time, 1);
                break;
            case R.id.ll_end_time:
                setDate(tv_end_time, 2);
                break;
            case R.id.ll_select_place:
                {
                    if (type == 1)
                    {
                        getApplyPlace();
                    }
                    else if (type == 2 || type == 3)
                    {
                        getButhchPlace();
                    }
                    else if (type == 5)
                    {
                        getAnimalType();
                    }
                    else if (type == 4)
                    {
                        Intent intent = new Intent(ScreenActivity.this, FarmListActivity.class);
                        intent.putExtra("forChoose", true);
                        startActivityForResult(intent, FARM_REQUEST);
                    }
                    break;
                }
        }
    }

    /**
     * Inside this method the parameter type hides the field of the same name. A value of 1 sets
     * start, and any other value sets end.
     */
    public void setDate(final TextView text, final int type)
    {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dp = new DatePickerDialog(ScreenActivity.this,
                new DatePickerDialog.OnDateSetListener()
                {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth)
                    {
                        // Only the month is zero-padded. Month index 2 shows as "03", while day 5
                        // shows as "5".
                        text.setText(year + "-" + ((monthOfYear + 1) > 9 ? "" : "0") + (monthOfYear + 1) + "-" + dayOfMonth);

                        if (type == 1)
                        {
                            // The deprecated Date constructor takes the year minus 1900 and local
                            // time, so start is the chosen day at local midnight.
                            start = new Date(year - 1900, monthOfYear, dayOfMonth, 0, 0, 0).getTime();
                        }
                        else
                        {
                            // Date is lenient, so hour 24 rolls over to 00:00 of the next day. end
                            // therefore marks the close of the chosen day.
                            end = new Date(year - 1900, monthOfYear, dayOfMonth, 24, 0, 0).getTime();
                        }
                    }
                }, year, month, day);
        // Days after today cannot be picked.
        dp.getDatePicker().setMaxDate(new Date().getTime());
        dp.show();

    }

    private List<OptionItem> applyList = new ArrayList<>();
    private OrganizationModel organizationModel;
    private UserInfoModel userInfoModel;
    private AnimalTypeModel animalTypeModel;
    /**
     * Extra key under which each option list is passed to AreaChooseActivity.
     */
    private final String SELECT_TAG = "BreedArea";
    private List<OptionItem> animalList = new ArrayList<>();
    /**
     * Shared by all three fetchers, so while one request is pending, taps on the place row are
     * ignored. Both callbacks clear it.
     */
    private boolean placeLoading;

    public void getButhchPlace()
    {
        // A tap while a request is pending is ignored. Cleared before each request so repeated
        // taps do not duplicate entries. Without a logged-in user nothing is requested.
        if (placeLoading)
        {
            return;
        }
        butchList.clear();
        if (ImApplication.loginInfoBean == null)
        {
            return;
        }
        placeLoading = true;
        // The butcher points are requested by the logged-in user's id.
        organizationModel.getButcherListByUserId(ImApplication.loginInfoBean.getUserId(), resp ->
                {
                    placeLoading = false;
                    hideWaitProgress();
                    if (resp == null)
                    {
                        return;
                    }
                    JsonArray jsonArray = GsonUtil.getJsonArray(resp);
                    if (jsonArray == null)
                    {
                        return;
                    }
                    for (JsonElement jsonElement : jsonArray)
                    {
                        // Each element is serialised again and then parsed for its "id" and "name"
                        // strings, which become an OptionItem.
                        String id = GsonUtil.parseJsonGetNode(jsonElement.toString(), "id").getAsString();
                        String name = GsonUtil.parseJsonGetNode(jsonElement.toString(), "name").getAsString();
                        OptionItem optionItem = new OptionItem(id, name);
                        butchList.add(optionItem);
                    }
                    // When the list is empty, nothing is opened and no message is shown.
                    if (butchList.size() > 0)
                    {
                        Intent intent = new Intent(ScreenActivity.this, AreaChooseActivity.class);
                        intent.putExtra(SELECT_TAG, (Serializable) butchList);
                        intent.putExtra("title", "屠宰点");
                        // The pick returns to onActivityResult as request 111 and sets butchIds.
                        startActivityForResult(intent, 111);
                    }
                },

                error ->
                {
                    placeLoading = false;
                    hideWaitProgress();
                    showToast("获取数据异常，error：" + error);
                });
    }

    /**
     * Unlike the two place fetchers, this one needs no logged-in user.
     */
    public void getAnimalType()
    {
        // As for the butcher points, a tap while a request is pending is ignored.
        if (placeLoading)
        {
            return;
        }
        animalList.clear();
        placeLoading = true;
        animalTypeModel.getAnimalType(resp ->
                {
                    placeLoading = false;
                    hideWaitProgress();
                    if (resp == null)
                    {
                        return;
                    }
                    JsonArray jsonArray = GsonUtil.getJsonArray(resp);
                    if (jsonArray == null)
                    {
                        return;
                    }
                    for (JsonElement jsonElement : jsonArray)
                    {
                        // "animalCode" becomes the option id. onActivityResult later parses it as
                        // an int into breedId.
                        String id = GsonUtil.parseJsonGetNode(jsonElement.toString(), "animalCode").getAsString();
                        String name = GsonUtil.parseJsonGetNode(jsonElement.toString(), "animalName").getAsString();
                        OptionItem optionItem = new OptionItem(id, name);
                        animalList.add(optionItem);
                    }
                    if (animalList.size() > 0)
                    {
                        Intent intent = new Intent(ScreenActivity.this, AreaChooseActivity.class);
                        intent.putExtra(SELECT_TAG, (Serializable) animalList);
                        intent.putExtra("title", "养殖种类");
                        // The pick returns to onActivityResult as request 112.
                        startActivityForResult(intent, 112);
                    }
                },

                error ->
                {
                    placeLoading = false;
                    hideWaitProgress();
                    showToast("获取数据异常，error：" + error);
                });
    }

    public void getApplyPlace()
    {
        // As for the butcher points, a tap while a request is pending is ignored.
        if (placeLoading)
        {
            return;
        }
        applyList.clear();
        if (ImApplication.loginInfoBean == null)
        {
            return;
        }
        placeLoading = true;
        // The declaration points are requested by the logged-in user's id. Each point's
        // "pointName" is used as its display name.
        organizationModel.getDeclarationPointsList(ImApplication.loginInfoBean.getUserId(), resp ->
                {
                    placeLoading = false;
                    hideWaitProgress();
                    if (resp == null)
                    {
                        return;
                    }
                    JsonArray jsonArray = GsonUtil.getJsonArray(resp);
                    if (jsonArray == null)
                    {
                        return;
                    }
                    for (JsonElement jsonElement : jsonArray)
                    {
                        String id = GsonUtil.parseJsonGetNode(jsonElement.toString(), "id").getAsString();
                        String name = GsonUtil.parseJsonGetNode(jsonElement.toString(), "pointName").getAsString();
                        OptionItem optionItem = new OptionItem(id, name);
                        applyList.add(optionItem);
                    }
                    if (applyList.size() > 0)
                    {
                        Intent intent = new Intent(ScreenActivity.this, AreaChooseActivity.class);
                        intent.putExtra(SELECT_TAG, (Serializable) applyList);
                        intent.putExtra("title", "申报点");
                        // The pick returns to onActivityResult as request 110. Unlike the other
                        // two fetchers, an empty list shows a toast.
                        startActivityForResult(intent, 110);
                    }
                    else
                    {
                        showToast("暂无申报点数据");
                    }
                },

                error ->
                {
                    placeLoading = false;
                    hideWaitProgress();
                    showToast("获取数据异常，error：" + error);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves all earlier selections as they were.
        if (resultCode != RESULT_OK)
        {
            return;
        }
        if (requestCode == FARM_REQUEST && data.hasExtra("farm"))
        {
            // The farm's id and name come from the parcelable "farm" extra that FarmListActivity
            // returns.
            BreedManagerBean farm = data.getParcelableExtra("farm");
            if (farm != null)
            {
                farmId = farm.getFarmsId();
                tv_select_place.setText(farm.getFarmsName());
            }
        }

        // Without a "Q" extra an empty OptionItem is used, which gives id 0. A farm result also
        // reaches this code, but 107 matches none of the branches below.
        OptionItem optionItem = new OptionItem();
        if (data.hasExtra("Q"))
        {
            optionItem = (OptionItem) data.getSerializableExtra("Q");
        }
        // The value from getType() is parsed as an int, and an empty or null value becomes 0.
        // Example: "12" gives 12.
        int id = Integer.valueOf(TextUtils.isEmpty(optionItem.getType()) ? "0" : optionItem.getType());
        String name = MyTextUtil.checkText(optionItem.getName());

        if (requestCode == 110)
        {
            applyId = id;
            // The selection is single: the list is cleared and then holds one id, so confirm sends
            // a one-element list.
            applyIds.clear();
            applyIds.add(applyId);
            tv_select_place.setText(name);
        }
        else if (requestCode == 111)
        {
            butchId = id;
            butchIds.clear();
            butchIds.add(butchId);
            tv_select_place.setText(name);
        }
        else if (requestCode == 112)
        {
            // The animal type fills only breedId. No list is kept for it.
            breedId = id;
            tv_select_place.setText(name);
        }

    }
}
