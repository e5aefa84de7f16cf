/*
 * Lets the user pick a date range and a station, then hands them back to the caller as an activity
 * result. The FROM_COLLECT extra chooses which station row is shown and which model loads the
 * station list. Until that asynchronous load succeeds, the station chooser has nothing to offer.
 * The picked dates and the station id stay in fields until the confirm button packs them into one
 * serializable map under "backMap" with RESULT_OK. The station id comes from the area chooser,
 * which is opened with request code 666.
 */
package com.mz.djt.ui.task.sjjl;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.CollectManagerBean;
import com.mz.djt.bean.OptionItem;
import com.mz.djt.model.CollectionModelImp;
import com.mz.djt.model.MoveRecordModelImp;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.task.yzda.ProductionCenter.choose.AreaChooseActivity;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectFilterActivity extends BaseActivity {
    /**
     * Boolean extra key. True selects the collection-point row and list; a missing or false value
     * falls back to the logistics row and list.
     */
    public static final String FROM_COLLECT="fromCollect";
    private TextColForSelectLayout stationCol;
    private List<CollectManagerBean> collectManagerBeans=new ArrayList<>();
    /**
     * Station choices handed to the area chooser. The list is empty until a load succeeds, after
     * which the all-entry with id "-1" sits ahead of the server entries.
     */
    private List<OptionItem> optionItems=new ArrayList<>();
    /**
     * Both dates start as the current moment, time of day included, and become midnight values
     * only once a day is picked.
     */
    private Date fromDate=new Date();
    private Date toDate=new Date();
    /**
     * Stays 0 until a station is chosen in the area chooser. Choosing the all-entry sets it to -1.
     */
    private int selectedCollectStationId;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_collect_filter;
    }

    @Override
    public void initView() {
        setChildTitle("条件选择");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        setRightTextViewContent("确定");
        setRightButtonVisibility(View.VISIBLE);
        setRightButton(v->rightButtonClicked());
        TextColForSelectLayout fromDateCol=findViewById(R.id.from_date);
        TextColForSelectLayout toDateCol=findViewById(R.id.to_date);
        // Only the row chosen here is made visible below; the other station row is left as the
        // layout defines it.
        if(getIntent().hasExtra(FROM_COLLECT)&&getIntent().getBooleanExtra(FROM_COLLECT,false)){
            stationCol=findViewById(R.id.collect_station);
        }else {
            stationCol=findViewById(R.id.log_station);
        }
        stationCol.setVisibility(View.VISIBLE);
        // Read once here, so every date dialog opens on the day the screen was created, not on the
        // day picked earlier.
        Calendar calendar=Calendar.getInstance();
        fromDateCol.setValue(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(),"yyyy-MM-dd"));
        toDateCol.setValue(DateUtil.getYYYY_MM_DD(System.currentTimeMillis(),"yyyy-MM-dd"));
        stationCol.setValue("全部");
        fromDateCol.setOnClickListener(v -> {
            int c_year = calendar.get(Calendar.YEAR);
            int c_month = calendar.get(Calendar.MONTH);
            int c_day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The picker's month is zero-based, so month index 2 is shown as 3. This label
                    // is not zero-padded, unlike the initial yyyy-MM-dd value.
                    fromDateCol.setValue(year+"-"+(month+1)+"-"+dayOfMonth);
                    // This Date constructor counts years from 1900 and takes the zero-based month
                    // as is, which gives local midnight of the picked day.
                    fromDate=new Date(year-1900,month,dayOfMonth,0,0,0);

                }
            },c_year, c_month, c_day);
            // Caps the selectable range at the current moment, so no future day can be picked.
            dialog.getDatePicker().setMaxDate(new Date().getTime());
            dialog.show();
        });
        toDateCol.setOnClickListener(v -> {
            int c_year = calendar.get(Calendar.YEAR);
            int c_month = calendar.get(Calendar.MONTH);
            int c_day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    toDateCol.setValue(year+"-"+(month+1)+"-"+dayOfMonth);
                    // Same midnight conversion as the start date, applied to the end of the range.
                    toDate=new Date(year-1900,month,dayOfMonth,0,0,0);
                }
            },c_year, c_month, c_day);
            dialog.getDatePicker().setMaxDate(new Date().getTime());
            dialog.show();
        });
        stationCol.setOnClickListener(v -> {
            Intent intent = new Intent(this, AreaChooseActivity.class);
            intent.putExtra("title", "收集点");
            // The list is passed as it stands at click time. Opening the chooser before the load
            // finishes therefore gives it an empty list.
            intent.putExtra("BreedArea",(Serializable)optionItems );
            // Request code 666 is matched in onActivityResult below.
            startActivityForResult(intent, 666);
        });
        if(getIntent().hasExtra(FROM_COLLECT)&&getIntent().getBooleanExtra(FROM_COLLECT,false)){
            getCollectStations();
        }else {
            getMoveStations();
        }
    }

    private void rightButtonClicked() {

        Map<String,Object> map=new HashMap<>();
        // The two Date objects and the boxed int go into one HashMap, so the whole set travels as
        // a single serializable extra. The list screen reads the same three keys.
        map.put("fromDate",fromDate);
        map.put("toDate",toDate);
        map.put("collectStationId",selectedCollectStationId);
        Intent backIntent=new Intent();
        backIntent.putExtra("backMap",(Serializable) map);
        setResult(Activity.RESULT_OK,backIntent);
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode){
            case 666:
                // The chooser returns the picked item under the "Q" extra.
                OptionItem item=(OptionItem)data.getSerializableExtra("Q");
                // Parsing the item's type text through Double accepts both integer text and
                // decimal text such as "12.0" before truncating; the all-entry's "-1" becomes -1.
                selectedCollectStationId=Double.valueOf(item.getType()).intValue();
                stationCol.setValue(item.getName());
                break;
        }
    }
    /**
     * 获取物流点
     */
    private void getMoveStations() {
        showWaitProgress("获取物流点...");
        // Without login info no request is made, the progress is hidden and the station list stays
        // empty.
        if(ImApplication.loginInfoBean==null){
            hideWaitProgress();
            return;
        }
        new MoveRecordModelImp().getLogistics(ImApplication.loginInfoBean.getUserId(), s -> {
            hideWaitProgress();
            // This option lets the user clear the station filter; its id "-1" becomes station id
            // -1 on return.
            optionItems.add(new OptionItem("-1", "全部"));
            List<Map> mapList=GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(s),Map.class);
            for (Map m : mapList) {
                // String.valueOf turns a missing key into the text "null" instead of failing.
                String id = String.valueOf(m.get("id"));
                String name = String.valueOf(m.get("name"));
                optionItems.add(new OptionItem(id, name));
            }
        }, error -> {
            hideWaitProgress();
            showToast("获取数据失败,error:" + error);
        });
    }
    /**
     * 获取收集点
     */
    private void getCollectStations() {
        showWaitProgress("获取收集点...");
        // Same flow as getMoveStations; only the model call that fetches the stations differs.
        if(ImApplication.loginInfoBean==null){
            hideWaitProgress();
            return;
        }
        new CollectionModelImp().getCollectionPoint(ImApplication.loginInfoBean.getUserId(), s -> {
            hideWaitProgress();
            optionItems.add(new OptionItem("-1", "全部"));
            List<Map> mapList=GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(s),Map.class);
            for (Map m : mapList) {
                String id = String.valueOf(m.get("id"));
                String name = String.valueOf(m.get("name"));
                optionItems.add(new OptionItem(id, name));
            }

        }, error -> {
            hideWaitProgress();
            showToast("获取数据失败,error:" + error);
        });
    }
}
