/*
 * Shows sites such as farms, slaughterhouses, checkpoints and drug or feed operators as markers on
 * a map, filtered by an area and a set of numeric type codes chosen in a right-hand drawer.
 * initView binds the views, wires the listeners, seeds the type filter and, depending on the
 * user's level, loads the area radio buttons and the first batch of markers, while onCreate
 * prepares the map and device location. Checkboxes and radio buttons only change typeList,
 * selectedAreaId and areaType; nothing is queried until the filter button sends that state to
 * ArchiveMapModel, and keyword search replaces the markers from a separate result list. Every
 * marker's snippet carries "id&type", which CustomInfoWindow parses to fetch details, fill the
 * matching popup section and start route navigation. MapView lifecycle calls are forwarded from
 * the activity's own callbacks.
 */
package com.mz.djt.ui.archives;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.google.gson.JsonArray;
import com.mz.djt.ImApplication;
import com.mz.djt.R;
import com.mz.djt.bean.MaterialBean;
import com.mz.djt.model.ArchiveMapModel;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.ui.archives.data.bean.ButcherFactoryDataVo;
import com.mz.djt.ui.archives.data.bean.FarmsFactoryDataVo;
import com.mz.djt.ui.archives.data.bean.FrontierInspectionDataVo;
import com.mz.djt.ui.archives.data.bean.InnocentTreatmentDataVo;
import com.mz.djt.ui.archives.data.bean.PreventionAndControlVo;
import com.mz.djt.ui.archives.data.bean.VeterinaryDrugsDataVo;
import com.mz.djt.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Map activity whose layout comes from getChildLayoutId; every bound view below is only usable
 * once ButterKnife.bind in initView has run.
 */
public class CustomPointMapActivity extends BaseActivity {
    /**
     * Keyword source for getInfoByKeyword; its text is read only when the search button is
     * pressed.
     */
    @BindView(R.id.filter)
    EditText filter;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.filter_button)
    AppCompatButton filterButton;
    @BindView(R.id.farm_list_button)
    Button farmListButton;
    @BindView(R.id.zhu)
    CheckBox pigCheckBox;
    @BindView(R.id.niu)
    CheckBox cattleCheckBox;
    /**
     * Checkbox for type code 8, registered in setListeners like the others.
     */
    @BindView(R.id.yang)
    CheckBox yang;
    @BindView(R.id.ji)
    CheckBox chickenCheckBox;
    @BindView(R.id.ya)
    CheckBox duckCheckBox;
    @BindView(R.id.e)
    CheckBox gooseCheckBox;
    @BindView(R.id.harmless_factory)
    CheckBox harmlessFactory;
    @BindView(R.id.butcher_factory)
    CheckBox butcherFactory;
    @BindView(R.id.supervision_factory)
    CheckBox supervisionFactory;
    @BindView(R.id.drug_operator)
    CheckBox drugOperator;
    @BindView(R.id.feed_produce)
    CheckBox feedProduce;
    @BindView(R.id.feed_operator)
    CheckBox feedOperator;
    @BindView(R.id.dug_produce)
    CheckBox dugProduce;
    /**
     * Checkbox for type code 12, the only code already in typeList before any checkbox is touched.
     */
    @BindView(R.id.cb_fkzhb)
    CheckBox cbFKZHB;
    @BindView(R.id.search_button)
    ImageButton searchButton;
    @BindView(R.id.map_button)
    Button mapButton;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    /**
     * Hidden in initView for users whose level is not 2, so only level-2 users can pick an area.
     */
    @BindView(R.id.area_container)
    CardView areaContainer;
    /**
     * Receives the radio buttons built by getAllRegions; it is a GridLayout rather than a
     * RadioGroup, so createRadioBtn enforces single selection by hand.
     */
    @BindView(R.id.area_content)
    GridLayout areaContent;
    @BindView(R.id.type_container)
    GridLayout typeContainer;

    /**
     * Singleton taken from ArchiveMapModel.getInstance in initView; onDestroy calls
     * mModel.onDestroy, so it must be set by then.
     */
    private ArchiveMapModel mModel;
    private AMap mAMap;
    /**
     * Area id sent with every area query; it comes from user info in initView and is replaced when
     * a radio button becomes checked, and stays 0 when a non-level-2 user has no county id.
     */
    private long selectedAreaId = 0;
    /**
     * Sent alongside selectedAreaId; 2 goes with the city-level id and the checked-by-default city
     * button, 3 with a county id or a county button.
     */
    private int areaType = 2;
    /**
     * Type codes sent to the area queries, kept free of duplicates by setCheckBoxListener; the 10
     * is only the initial capacity, not a limit.
     */
    private List<Integer> typeList = new ArrayList<>(10);
    /**
     * Radio button currently checked; createRadioBtn unchecks it and swaps in the newly checked
     * one, so it must be assigned before any county button can be tapped.
     */
    private RadioButton selectedbtn;

    private List<Integer> farmTypes = new ArrayList<>();
    /**
     * Latest device position, written by the location listener and read by Callout through the
     * static getters; both stay 0 until the first fix arrives, which Callout treats as a failed
     * location.
     */
    private static double mLatitude, mLongitude;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound at this point, so this relies on initView (which does the
        // ButterKnife bind) having run during super.onCreate.
        mAMap = mMapView.getMap();
        mAMap.setInfoWindowAdapter(new CustomInfoWindow(this));

        // MapView needs its own onCreate with the saved state before it can draw; onResume,
        // onPause, onSaveInstanceState and onDestroy below forward the rest of the lifecycle the
        // same way.
        mMapView.onCreate(savedInstanceState);

        // Turns on the blue location layer with a 5000 ms update interval; the position updates it
        // produces are what setOnLocationListener records.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(2);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.interval(5000);
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationStyle(myLocationStyle);

        // Coordinates are only recorded after this check succeeds, either now or later in
        // onRequestPermissionsResult.
        requestLocationPermission();
    }

    static double getLatitude() {
        return mLatitude;
    }

    static double getLongitude() {
        return mLongitude;
    }

    /**
     * requestPermissions exists only from API 23; below that, location permission is granted at
     * install time, so checkSelfPermission reports it granted and only the else branch runs.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the value onRequestPermissionsResult matches before registering
            // the listener.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            setOnLocationListener();
        }
    }

    /**
     * Each location change overwrites both static coordinates, so Callout always starts from the
     * most recent fix rather than the first one.
     */
    private void setOnLocationListener() {
        mAMap.setOnMyLocationChangeListener(location -> {
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listener is registered only when the first result is granted; on denial or an empty
        // result the coordinates stay 0 and navigation later shows the location-failure toast.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setOnLocationListener();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Nulling the field after unbinding keeps a second pass through this method from unbinding
        // again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mModel.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void initView() {
        // Binding has to come first because every later step here, and mMapView use in onCreate,
        // touches the injected views.
        mUnbinder = ButterKnife.bind(this);
        setChildTitle("资源分布");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());

        setRightButtonVisibility(View.VISIBLE);
        setRightButtonBackground(R.drawable.ic_menu_black_24dp);
        // The right title button toggles the filter drawer; the filter and search actions close it
        // themselves after running.
        setRightButton(v -> {
            if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                drawer.closeDrawer(Gravity.RIGHT);
            } else {
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        mModel = ArchiveMapModel.getInstance();
        setListeners();
        // Fills farmTypes with codes 6 to 11, the same codes the livestock checkboxes use.
        farmTypes.add(6);
        farmTypes.add(7);
        farmTypes.add(8);
        farmTypes.add(9);
        farmTypes.add(10);
        farmTypes.add(11);
        // The first query therefore requests only type 12; checkbox states set in the layout are
        // not reflected, because the checked-change listeners only fire on later changes.
        typeList.add(12);

        // Without logged-in user info no query is made, so the map shows only the device location.
        if (ImApplication.govUserInfoBean == null) {
            return;
        }

        // Level-2 users start from their city (areaType 2) and get the area picker; everyone else
        // is fixed to their county (areaType 3, id 0 when the county id is null) with the picker
        // hidden.
        if (ImApplication.govUserInfoBean.getUserLevel() == 2) {
            selectedAreaId = ImApplication.govUserInfoBean.getCityId();
            areaType = 2;
            // Both requests are asynchronous and independent, so markers can appear before or
            // after the area buttons are built.
            getAllRegions();
            getInfoByAreaAndType();
        } else {
            selectedAreaId = ImApplication.govUserInfoBean.getCountyId() == null ? 0 : ImApplication.govUserInfoBean.getCountyId();
            areaType = 3;
            areaContainer.setVisibility(View.GONE);
            getInfoByAreaAndType();
        }
    }

    private void setListeners() {
        farmListButton.setOnClickListener(v -> startActivity(FarmListActivity.class, null));
        // Checkbox and radio changes only edit state; this button is what actually re-runs the
        // area and type query.
        filterButton.setOnClickListener(v -> {
            getInfoByAreaAndType();
            drawer.closeDrawer(Gravity.RIGHT);
        });

        // The tag is unboxed from Long, so a tag of any other type would throw ClassCastException
        // here.
        areaContent.setOnClickListener(v -> {
            if (v.getTag() != null) {
                selectedAreaId = (long) v.getTag();
            }
        });

        // These codes must stay in step with the switch cases in getMarkOptions and
        // getDetailsByIdAndType, which choose the icon and popup section for each code.
        setCheckBoxListener(harmlessFactory, 1);
        setCheckBoxListener(butcherFactory, 2);
        setCheckBoxListener(supervisionFactory, 3);
        setCheckBoxListener(drugOperator, 4);
        setCheckBoxListener(pigCheckBox, 6);
        setCheckBoxListener(cattleCheckBox, 7);
        setCheckBoxListener(yang, 8);
        setCheckBoxListener(chickenCheckBox, 9);
        setCheckBoxListener(duckCheckBox, 10);
        setCheckBoxListener(gooseCheckBox, 11);
        setCheckBoxListener(cbFKZHB, 12);
        setCheckBoxListener(dugProduce, 13);
        setCheckBoxListener(feedOperator, 14);
        setCheckBoxListener(feedProduce, 15);

        searchButton.setOnClickListener(v -> {
            getInfoByKeyword();
            drawer.closeDrawer(Gravity.RIGHT);
        });
    }


    /**
     * Keeps typeList as a set: checking adds the code once, unchecking removes it if present, so
     * repeated toggles never leave duplicates.
     */
    private void setCheckBoxListener(CheckBox cb, int type) {
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!typeList.contains(type)) {
                    typeList.add(type);
                }
            } else {
                if (typeList.contains(type)) {
                    // The Integer cast selects remove(Object); without it remove(int) would treat
                    // the code as an index, e.g. unchecking type 12 would try to drop element 12
                    // instead of the value 12.
                    typeList.remove((Integer)type);
                }
            }
        });
    }

    /**
     * Gson target for each entry of the region response; getAllRegions reads only countyId, county
     * and count, with count kept as a string and shown in parentheses.
     */
    class AreaInfo {
        private long countyId;
        private String county;
        private String count;
        private int innocentTreatment;
        private int butcherFactory;
        private int farmsFactory;
        private int frontierInspection;
        private int preventionAndControlCount;

        public int getFrontierInspection() {
            return frontierInspection;
        }

        public void setFrontierInspection(int frontierInspection) {
            this.frontierInspection = frontierInspection;
        }

        public int getPreventionAndControlCount() {
            return preventionAndControlCount;
        }

        public void setPreventionAndControlCount(int preventionAndControlCount) {
            this.preventionAndControlCount = preventionAndControlCount;
        }

        public long getCountyId() {
            return countyId;
        }

        public void setCountyId(long countyId) {
            this.countyId = countyId;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getInnocentTreatment() {
            return innocentTreatment;
        }

        public void setInnocentTreatment(int innocentTreatment) {
            this.innocentTreatment = innocentTreatment;
        }

        public int getButcherFactory() {
            return butcherFactory;
        }

        public void setButcherFactory(int butcherFactory) {
            this.butcherFactory = butcherFactory;
        }

        public int getFarmsFactory() {
            return farmsFactory;
        }

        public void setFarmsFactory(int farmsFactory) {
            this.farmsFactory = farmsFactory;
        }
    }

    //获取当前地区下所有区县
    private void getAllRegions() {
        // Asks the model for the counties under the current area; on code 200 it appends one city
        // button, checked by default, then one button per county labelled like "name(5)", while
        // other codes add nothing and errors only toast. Buttons are appended without clearing
        // areaContent.
        mModel.getAllRegions(selectedAreaId, areaType, typeList, data -> {
            if (GsonUtil.parseJsonGetNode(data, "code").getAsInt() == 200) {
                List<AreaInfo> areaInfos = GsonUtil.parseJsonArrayList(
                        GsonUtil.parseJsonGetNode(data, "data").getAsJsonArray(), AreaInfo.class);
                // The city button is created checked before its listener is attached, so no
                // callback fires; storing it in selectedbtn gives the first county tap a button to
                // uncheck.
                selectedbtn = createRadioBtn(ImApplication.govUserInfoBean.getCityId(), ImApplication.govUserInfoBean.getCity(), 2);
                areaContent.addView(selectedbtn);
                for (AreaInfo areaInfo : areaInfos) {
                    areaContent.addView(createRadioBtn(areaInfo.getCountyId(), areaInfo.getCounty() + "(" + areaInfo.getCount() + ")", 3));
                }
            }
        }, message -> showToast(message));
    }

    //根据所选地区和类型查询
    private void getInfoByAreaAndType() {
        // Sends the current area and type state, hides the progress on either outcome, and on code
        // 200 replaces all markers; any other code leaves the old markers in place.
        showWaitProgress("");
        mModel.getInfoByAreaAndType(selectedAreaId, areaType, typeList, data -> {
            hideWaitProgress();
            if (GsonUtil.parseJsonGetNode(data, "code").getAsInt() == 200) {
                JsonArray ja = GsonUtil.parseJsonGetNode(data, "data").getAsJsonArray();
                // Only parsing failures are caught here; the marker loop runs later from the
                // posted runnable, outside this try.
                try {
                    List<RegionInfo> areaInfo = GsonUtil.parseJsonArrayList(ja, RegionInfo.class);

                    // new Handler() takes the Looper of the thread running this callback, so that
                    // thread must have one; a 0 delay still defers the map update until the
                    // current message finishes.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        // Clearing first makes the result replace the previous markers instead of
                        // piling onto them.
                        mAMap.clear();
                        for (RegionInfo reg : areaInfo) {
                            mAMap.addMarker(getMarkOptions(reg.getLatitude(), reg.getLongitude(),
                                    reg.getType(), reg.getName(), reg.getCity(), reg.getId()));
                        }
                    }, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("解析数据异常，请联系后台管理员");
                }
            }
        }, message -> {
            hideWaitProgress();
            showToast(message);
        });
    }

    /**
     * Gson target for each marker entry; its int id is widened to long when passed to
     * getMarkOptions.
     */
    class RegionInfo {
        private double latitude;
        private int type;
        private double longitude;
        private String name;
        private int id;
        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    //根据关键字查询
    private void getInfoByKeyword() {
        // Searches by the keyword alone, ignoring selectedAreaId, areaType and typeList; 1 and
        // 10000 are passed as the model's further arguments.
        showWaitProgress("");
        String keyword = filter.getText().toString();
        mModel.getMaterialListByKeyword(keyword, 1, 10000, resp -> {
            hideWaitProgress();
            // A null response hides the progress and returns, leaving the current markers
            // untouched.
            if (resp == null) {
                return;
            }
            MaterialBean bean = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(resp, "data").toString(), MaterialBean.class);
            List<MaterialBean.RecordsBean> records = bean.getRecords();

            Handler handler = new Handler();
            // Same deferred replace-all marker update as the area query, built from the search
            // records.
            handler.postDelayed(() -> {
                mAMap.clear();
                for (MaterialBean.RecordsBean reg : records) {
                    mAMap.addMarker(getMarkOptions(reg.getLatitude(), reg.getLongitude(),
                            reg.getType(), reg.getName(), reg.getCounty(), reg.getId()));
                }
            }, 0);
        }, message -> {
            hideWaitProgress();
            showToast(message);
        });
    }

    /**
     * Builds one area option; because the buttons sit in a GridLayout, single selection is
     * enforced here. Example: the city button is checked and a county button is tapped, so the
     * county's listener sets selectedAreaId to its id, unchecks the city button (whose own
     * callback ignores isChecked false), becomes selectedbtn and sets areaType to 3. Tapping an
     * already checked radio button does not uncheck it.
     */
    private RadioButton createRadioBtn(long id, String name, int type) {
        RadioButton rbtn = new RadioButton(this);
        rbtn.setText(name);
        // Only the type-2 city button starts checked, and setChecked runs before the listener is
        // attached so it triggers no callback.
        if (type == 2) {//匹配设置默认选择
            rbtn.setChecked(true);
        }
        rbtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectedAreaId = id;
                selectedbtn.setChecked(false);
                selectedbtn = rbtn;
                areaType = type;
            }
        });
        return rbtn;
    }

    /**
     * The snippet packs id and type as "id&type", e.g. id 35 with type 7 gives "35&7", which
     * getInfoWindow splits back apart. Codes without a case, such as 5, keep the default mark_zhu
     * icon.
     */
    private MarkerOptions getMarkOptions(double lat, double lng, int type, String name, String county, long id) {
        MarkerOptions maker = new MarkerOptions();
        maker.position(new LatLng(lat, lng)).title(name).snippet(String.valueOf(id) + "&" + type);
        int resId = R.drawable.mark_zhu;
        switch (type) {
            case 1://无害化处理厂
                resId = R.drawable.vhulichang_big;
                break;
            case 2://屠宰厂
                resId = R.drawable.mark_tuzaichang_big;
                break;
            case 3://检查站
                resId = R.drawable.mark_dongwuweishng_big;
                break;
            case 4://兽药经营
            case 13://兽药生产
            case 14://饲料经营
            case 15://饲料生产
                resId = R.drawable.mark_shoyyaojingying;
                break;
            case 6://猪
                resId = R.drawable.mark_zhu;
                break;
            case 7://牛
                resId = R.drawable.mark_niu;
                break;
            case 8://羊
                resId = R.drawable.mark_yang;
                break;
            case 9://鸡
                resId = R.drawable.mark_ji;
                break;
            case 10://鸭
                resId = R.drawable.mark_ya;
                break;
            case 11://鹅
                resId = R.drawable.mark_e;
                break;
            case 12://防控指挥部
                resId = R.drawable.ic_nav_zongbu;
                break;
        }
        // The drawable is decoded into a new Bitmap for every marker built.
        maker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)));
        return maker;
    }

    /**
     * BaseActivity inflates this layout as the activity's content.
     */
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_custom_point_map;
    }

    /**
     * Supplies the popup for every marker on this map; it is installed in onCreate before any
     * marker exists.
     */
    class CustomInfoWindow implements AMap.InfoWindowAdapter {
        private Context mContext;

        CustomInfoWindow(Context context) {
            this.mContext = context;
        }

        /**
         * Because this returns a view, the map uses it as the whole popup and getInfoContents is
         * not consulted.
         */
        @Override
        public View getInfoWindow(Marker marker) {
            // A new view is inflated on every call, so each popup starts with all optional
            // sections in their layout-default visibility.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.info_window_navigation, null);
            String data = marker.getSnippet();
            // Relies on the "id&type" snippet from getMarkOptions; a snippet without "&" would
            // make dataArr[1] throw ArrayIndexOutOfBoundsException.
            String[] dataArr = data.split("&");
            long id = Long.valueOf(dataArr[0]);
            int type = Integer.valueOf(dataArr[1]);
            String sourceTitle = marker.getTitle();
            String finalTitle = sourceTitle;
            // Titles longer than 10 characters break after the 8th: a 12-character title becomes 8
            // characters, a newline and the last 4, while 9- or 10-character titles stay on one
            // line.
            if (sourceTitle.length() > 10) {
                finalTitle = sourceTitle.substring(0, 8) + "\n" + sourceTitle.substring(8);
            }
            ((TextView) contentView.findViewById(R.id.title)).setText(finalTitle);
            contentView.findViewById(R.id.title).setOnClickListener(v -> marker.hideInfoWindow());
            // The navigation view hands off to Callout, which opens an external route planner to
            // this marker.
            contentView.findViewById(R.id.navigation).setOnClickListener(v -> {
                Callout(mContext, marker);
            });
            RecyclerView recyclerView = contentView.findViewById(R.id.list);
            InfoWindowItemAdapter adapter = new InfoWindowItemAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            // The detail request is asynchronous, so the view is returned first and its fields are
            // filled when the response arrives.
            getDetailsByIdAndType(contentView, id, type, adapter);

            return contentView;
        }

        /**
         * Picks a title colour and filler by type code once details arrive; a code with no case
         * leaves the popup with only its title, and a request failure only shows a toast.
         */
        private void getDetailsByIdAndType(View contentView, long id, int type, InfoWindowItemAdapter adapter) {
            TextView titleView = contentView.findViewById(R.id.title);
            mModel.getDetailsById(id, type, data -> {
                switch (type) {
                    //防控指挥部
                    case 12:
                        titleView.setBackgroundColor(Color.parseColor("#FC5053"));
                        fillHeadOfficeCenter(contentView, data, adapter);
                        break;
                    case 1://无害化处理
                        titleView.setBackgroundColor(Color.parseColor("#FAB838"));
                        fillHarmlessPoint(contentView, data, adapter);
                        break;
                    case 2://屠宰厂
                        titleView.setBackgroundColor(Color.parseColor("#FC6520"));
                        fillButcherPoint(contentView, data, adapter);
                        break;
                    case 3://检查站
                        titleView.setBackgroundColor(Color.parseColor("#23307A"));
                        fillCheckPoint(contentView, data, adapter);
                        break;
                    case 4://兽药经营
                    case 13://兽药生产
                    case 14://饲料经营
                    case 15://饲料生产
                        titleView.setBackgroundColor(Color.parseColor("#78B0FC"));
                        fillOperatorPoint(contentView, data, adapter);
                        break;
                    case 6://猪
                        titleView.setBackgroundColor(Color.parseColor("#F5593E"));
                        fillFarm(contentView, data, adapter);
                        break;
                    case 7://牛
                        titleView.setBackgroundColor(Color.parseColor("#1891FB"));
                        fillFarm(contentView, data, adapter);
                        break;
                    case 8://羊
                        titleView.setBackgroundColor(Color.parseColor("#E5A025"));
                        fillFarm(contentView, data, adapter);
                        break;
                    case 9://鸡
                        titleView.setBackgroundColor(Color.parseColor("#F5593E"));
                        fillFarm(contentView, data, adapter);
                        break;
                    case 10://鸭
                        titleView.setBackgroundColor(Color.parseColor("#0E7566"));
                        fillFarm(contentView, data, adapter);
                        break;
                    case 11://鹅
                        titleView.setBackgroundColor(Color.parseColor("#1891FB"));
                        fillFarm(contentView, data, adapter);
                        break;
                }
            }, message -> showToast(message));
        }

        /**
         * Reveals the butcher section and fills it from the "data" node, each value prefixed with
         * its label and followed by its unit.
         */
        private void fillButcherPoint(View contentView, String data, InfoWindowItemAdapter adapter) {
            contentView.findViewById(R.id.butcher_container).setVisibility(View.VISIBLE);
            ButcherFactoryDataVo vo = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(data, "data").toString(), ButcherFactoryDataVo.class);
            ((TextView) contentView.findViewById(R.id.address)).setText("地址:" + vo.getAddress());
            ((TextView) contentView.findViewById(R.id.butcher_link_man)).setText("负责人：" + vo.getLinkman());
            ((TextView) contentView.findViewById(R.id.butcher_phone)).setText("联系电话：" + vo.getPhone());
            ((TextView) contentView.findViewById(R.id.butcher_in)).setText("今日入场数：" + vo.getEnterAmount() + "头");
            ((TextView) contentView.findViewById(R.id.butcher_out)).setText("今日出场数：" + vo.getLeaveAmount() + "公斤");
            ((TextView) contentView.findViewById(R.id.butcher_done)).setText("今日已处理数：" + vo.getHarmlessAmount() + "公斤");
            ((TextView) contentView.findViewById(R.id.butcher_cert)).setText("今日发证数：" + vo.getCertificationAmount() + "单");
            ((TextView) contentView.findViewById(R.id.butcher_unqualified)).setText("今日不合格数：" + vo.getUnqualifiedAmount() + "公斤");
        }

        /**
         * Reveals the harmless-treatment section and fills contact, stock and daily collected and
         * processed counts from the "data" node.
         */
        private void fillHarmlessPoint(View contentView, String data, InfoWindowItemAdapter adapter) {
            contentView.findViewById(R.id.harmless_container).setVisibility(View.VISIBLE);
            InnocentTreatmentDataVo vo = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(data, "data").toString(), InnocentTreatmentDataVo.class);
            ((TextView) contentView.findViewById(R.id.harmless_wait)).setText("今日待收集：" + vo.getStayCollectedAmount() + "头");
            ((TextView) contentView.findViewById(R.id.harmless_link_man)).setText("负责人：" + vo.getLinkman());
            ((TextView) contentView.findViewById(R.id.harmless_phone)).setText("联系电话：" + vo.getPhone());
            ((TextView) contentView.findViewById(R.id.harmless_stock)).setText("实时库存：" + vo.getUntreatedAmount() + "头");
            ((TextView) contentView.findViewById(R.id.harmless_has_collected)).setText("今日已收集：" + vo.getAlreadyCollectedAmount() + "头");
            ((TextView) contentView.findViewById(R.id.harmless_done)).setText("今日已处理：" + vo.getProcessedAmount() + "头");
        }

        /**
         * Reveals the checkpoint section; contact and address come from the response, but the
         * vehicle and quantity figures are generated locally on every popup.
         */
        private void fillCheckPoint(View contentView, String data, InfoWindowItemAdapter adapter) {
            contentView.findViewById(R.id.jianchazhan_container).setVisibility(View.VISIBLE);
            FrontierInspectionDataVo vo = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(data, "data").toString(), FrontierInspectionDataVo.class);
            TextView owner = contentView.findViewById(R.id.owner);
            TextView mobile = contentView.findViewById(R.id.mobile);
            TextView in_car_count = contentView.findViewById(R.id.in_car_count);
            TextView out_car_count = contentView.findViewById(R.id.out_car_count);
            TextView in_quantity = contentView.findViewById(R.id.in_quantity);
            TextView out_quantity = contentView.findViewById(R.id.out_quantity);  //随机一些数据
            // Math.random() * 10 lies in [0, 10) and intValue truncates, giving 0 to 9; e.g. 0.37
            // becomes 3 and shows as "13" once 10 is added below.
            int in_car_count_random = Double.valueOf(Math.random() * 10).intValue();
            int out_car_count_random = Double.valueOf(Math.random() * 10).intValue();
            int in_pig_random = Double.valueOf(Math.random() * 10).intValue();
            int in_cattle_random = Double.valueOf(Math.random() * 10).intValue();
            int out_pig_random = Double.valueOf(Math.random() * 10).intValue();
            int out_cattle_random = Double.valueOf(Math.random() * 10).intValue();
            owner.setText("负责人：" + vo.getLinkman());
            mobile.setText("联系电话：" + vo.getPhone());
            in_car_count.setText("今日入境车辆数：" + String.valueOf(10 + in_car_count_random));
            out_car_count.setText("今日出境车辆数：" + String.valueOf(10 + out_car_count_random));
            // Only the first quantity gets the +10, so it shows 10 to 19 while the second shows 0
            // to 9.
            in_quantity.setText("今日入境量：" + (10 + in_pig_random) + "吨(畜)" + in_cattle_random + "吨(禽)");
            out_quantity.setText("今日出境量：" + (10 + out_pig_random) + "吨(畜)" + out_cattle_random + "吨(禽)");
            ((TextView) contentView.findViewById(R.id.address)).setText("地址:" + vo.getAddress());
        }

        /**
         * Shared by codes 4, 13, 14 and 15; it fills the operator_* views and the address from the
         * "data" node without changing any container's visibility.
         */
        private void fillOperatorPoint(View contentView, String data, InfoWindowItemAdapter adapter) {
            VeterinaryDrugsDataVo vo = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(data, "data").toString(), VeterinaryDrugsDataVo.class);
            ((TextView) contentView.findViewById(R.id.address)).setText("地址:" + vo.getAddress());
            ((TextView) contentView.findViewById(R.id.operator_link_man)).setText("负责人：" + vo.getLinkman());
            ((TextView) contentView.findViewById(R.id.operator_phone)).setText("联系电话：" + vo.getPhone());
            ((TextView) contentView.findViewById(R.id.operator_in)).setText("今日采购数：" + vo.getPurchaseDrug());
            ((TextView) contentView.findViewById(R.id.operator_out)).setText("今日销售数：" + vo.getSalesDrug());
            ((TextView) contentView.findViewById(R.id.operator_drugger)).setText("注册药师数：" + vo.getRegisteredPharmacist());
            ((TextView) contentView.findViewById(R.id.operator_hetong)).setText("签约合同数：" + vo.getSignaContract());
            ((TextView) contentView.findViewById(R.id.operator_stock_batch)).setText("库存批次数：" + vo.getStockBatches());
            ((TextView) contentView.findViewById(R.id.operator_supervision)).setText("历史监督检查数：" + vo.getHistorySuperviseInspect());
        }

        /**
         * Shared by all livestock codes 6 to 11; only the title colour chosen by the caller
         * differs between them.
         */
        private void fillFarm(View contentView, String data, InfoWindowItemAdapter adapter) {
            contentView.findViewById(R.id.normal_container).setVisibility(View.VISIBLE);

            FarmsFactoryDataVo vo = GsonUtil.json2Obj(GsonUtil.parseJsonGetNode(data, "data").toString(), FarmsFactoryDataVo.class);

            String owner = vo.getLinkman();
            String phone = vo.getPhone();
            // String.valueOf turns the numeric counts into text before they are joined with their
            // labels.
            String stock = String.valueOf(vo.getRealStock());
            String out = String.valueOf(vo.getOutStock());
            String harmless = String.valueOf(vo.getHarmlessAmount());

            ((TextView) contentView.findViewById(R.id.address)).setText("地址:" + vo.getAddress());
            ((TextView) contentView.findViewById(R.id.farm_link_man)).setText("业主:" + owner);
            ((TextView) contentView.findViewById(R.id.farm_phone)).setText("联系电话：" + phone);
            ((TextView) contentView.findViewById(R.id.farm_stock)).setText("存栏：" + stock);
            ((TextView) contentView.findViewById(R.id.farm_out)).setText("出栏数：" + out);
            ((TextView) contentView.findViewById(R.id.farm_harmless)).setText("无害化处理数量：" + harmless);
        }

        /**
         * Converts dp to pixels with rounding: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0,
         * truncated to 28.
         */
        private int dp2px(float dpValue) {
            final float scale = getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }


        //防控指挥部
        private void fillHeadOfficeCenter(View contentView, String data, InfoWindowItemAdapter adapter) {
            // Reveals the list and fills it with one "linkman:phone" line per entry; the address
            // comes from the first entry, or is left blank when the list is empty.
            contentView.findViewById(R.id.list).setVisibility(View.VISIBLE);
            List<PreventionAndControlVo> vos = GsonUtil.parseList(GsonUtil.parseJsonGetNode(data, "data").toString(), PreventionAndControlVo.class);
            List<String> params = new ArrayList<>();
            for (PreventionAndControlVo vo : vos) {
                params.add(vo.getLinkman() + ":" + vo.getPhone());
            }
            adapter.setNewData(params);
            ((TextView) contentView.findViewById(R.id.address)).setText("地址:" + (vos.isEmpty() ? "" : vos.get(0).getAddress()));
        }

        /**
         * Never reached while getInfoWindow returns a view, since the map falls back to this only
         * when that returns null.
         */
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        /**
         * Stops with a toast if the external map app is missing or if either stored coordinate is
         * exactly 0, meaning no fix has arrived; otherwise it builds a route URI from the current
         * position to the marker and starts it as a VIEW intent.
         */
        private void Callout(Context context, Marker mMarker) {
            if (!isMapInstall(context)) {
                Toast.makeText(context, "请下载安装高德地图", Toast.LENGTH_SHORT).show();
                return;
            }
            double slat = getLatitude();
            double slon = getLongitude();
            if (slat == 0 || slon == 0) {
                Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
                return;
            }
            String sname = "我的位置";
            double dlat = mMarker.getPosition().latitude;
            double dlon = mMarker.getPosition().longitude;
            String dname = mMarker.getTitle();
            // Only the destination name is URI-encoded; the coordinates are inserted as Java's
            // default double text.
            String str = "androidamap://route" +
                    "?sourceApplication=" + context.getPackageName() +
                    "&slat=" + slat +
                    "&slon=" + slon +
                    "&sname=" + sname +
                    "&dlat=" + dlat +
                    "&dlon=" + dlon +
                    "&dname=" + Uri.encode(dname) +
                    "&dev=0" +
                    "&t=2";
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(str));
            // The context passed in is this activity, so the VIEW intent can start without adding
            // a new-task flag.
            context.startActivity(intent);
        }

        /**
         * getApplicationInfo throws NameNotFoundException when the package is absent; that
         * exception is caught and the method returns false, so only an installed package returns
         * true.
         */
        private boolean isMapInstall(Context context) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                        "com.autonavi.minimap", 0);
                if (applicationInfo != null) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
