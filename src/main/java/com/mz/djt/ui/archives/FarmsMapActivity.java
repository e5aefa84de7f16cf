/*
 * Shows every farm from the farm query as an icon marker on a 2D map, and lets a marker's info
 * window start route navigation in an external map app. onCreate sets up the map, starts the farm
 * request and asks for the coarse location permission. getFarmList parses the coordinates of each
 * farm and builds its marker through getMarkOptions, and CustomInfoWindow renders the title and
 * snippet each marker carries. The device position reaches the info window only through the static
 * mLatitude and mLongitude, which the location listener writes and Callout reads; both stay 0
 * until a fix arrives, and Callout treats 0 as no location.
 */
package com.mz.djt.ui.archives;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.google.gson.JsonArray;
import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.mz.djt.R;
import com.mz.djt.bean.BreedManagerBean;
import com.mz.djt.model.FarmModelIml;
import com.mz.djt.ui.BaseActivity;
import com.mz.djt.utils.GsonUtil;

import java.util.List;

public class FarmsMapActivity extends BaseActivity {
    private Button mButton;
    private MapView mMapView;
    private AMap mAMap;
    /**
     * Last known device position, written only by the listener from setOnLocationListener and read
     * by Callout through the static getters; 0 until the first fix, and being static the values
     * outlive a single activity instance.
     */
    private static double mLatitude, mLongitude;
    

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = findViewById(R.id.map_view);
        mButton = findViewById(R.id.map_button);
        mAMap = mMapView.getMap();
        // The adapter is set before any marker exists, so every marker added later uses the custom
        // window.
        mAMap.setInfoWindowAdapter(new CustomInfoWindow(this));
        // MapView needs the activity lifecycle forwarded to it; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward theirs the same way.
        mMapView.onCreate(savedInstanceState);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(2);
        myLocationStyle.showMyLocation(true);
        // Requests a position update every 5000 milliseconds.
        myLocationStyle.interval(5000);
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationStyle(myLocationStyle);
        // The farm request does not wait for the permission, so markers load even if location is
        // denied; only navigation depends on the position.
        getFarmList();
        requestLocationPermission();
    }

    static double getLatitude() {
        return  mLatitude;
    }
    static double getLongitude() {
        return mLongitude;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermission() {
        int locationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 must match the check in onRequestPermissionsResult; the location
            // listener is installed only once the permission is granted, either here or there.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            setOnLocationListener();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because exactly one permission was requested; a denial
        // leaves the position at whatever values it already held.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setOnLocationListener();
        }
    }

    private void setOnLocationListener() {
        // Each location change overwrites both coordinates; nothing else updates them.
        mAMap.setOnMyLocationChangeListener(location -> {
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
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
    public int getChildLayoutId() {
        return R.layout.activity_farms_map;
    }

    @Override
    public void initView() {
        setChildTitle("养殖地图");
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(v -> finishActivity());
        findViewById(R.id.farm_list_button).setOnClickListener(v -> startActivity(FarmListActivity.class, null));
    }

    /**
     * 获取场列表
     */
    private void getFarmList() {
        FarmModelIml farmModelIml = new FarmModelIml();
        farmModelIml.getFarmsByLikeName(1, 111111, "", new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                // Expects a "list" array node in the response; each element maps to one
                // BreedManagerBean.
                JsonArray jsonArray = GsonUtil.parseJsonGetNode(response, "list").getAsJsonArray();
                List<BreedManagerBean> breedList = GsonUtil.parseJsonArrayList(jsonArray, BreedManagerBean.class);
                if (null != breedList && breedList.size() > 0) {
                    // Handler() binds to the current thread's looper, so with a delay of 0 the
                    // marker loop runs as a separate message after onSuccess returns, and the
                    // button count below is set first.
                    new Handler().postDelayed(() -> {
                        for (BreedManagerBean bean: breedList) {
                            try {
                                // An empty coordinate becomes 0, while a non-numeric one throws
                                // and the catch below skips only that farm, so one bad record does
                                // not stop the loop; an empty latitude with longitude 113.6 places
                                // the marker at (0, 113.6).
                                double latitude = TextUtils.isEmpty(bean.getLatitude()) ? 0d : Double.valueOf(bean.getLatitude());
                                double longitude = TextUtils.isEmpty(bean.getLongitude()) ? 0d : Double.valueOf(bean.getLongitude());
                                // The title holds farm name and address and the snippet holds town
                                // and stock count, each on two lines; CustomInfoWindow shows both
                                // and Callout uses the title as the destination name.
                                mAMap.addMarker(getMarkOptions(latitude, longitude, bean.getAnimalTwoType(), bean.getFarmsName() + '\n' + bean.getAddress(),
                                        bean.getTown() + '\n' + "现有存栏数" + bean.getStockScale()));
                            } catch (Exception ignored) {
                            }
                        }
                    },  0);

                    // Shows the number of parsed farms, so 12 farms give 养殖地图(12); farms skipped
                    // for bad coordinates are still counted, and an empty or null list leaves the
                    // text unchanged.
                    mButton.setText("养殖地图(" + breedList.size() + ")");
                }
            }
        }, new FailureListener() {
            @Override
            public void onError(String error) {
                // On failure only a toast appears; no markers are added.
                showToast("请求失败，error:" + error);
            }
        });
    }

    @NonNull
    private MarkerOptions getMarkOptions(double latitude, double longitude, int type, String title, String snippet) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude)).title(title).snippet(snippet);
        int drawId;
        // Picks the marker icon by type code: 102 gives cow, 103 sheep, 201 fowl, and 101 or any
        // unlisted code such as 999 gives pig.
        switch (type) {
            case 101:
                drawId = R.drawable.pig;
                break;
            case 102:
                drawId = R.drawable.cow;
                break;
            case 103:
                drawId = R.drawable.sheep;
                break;
            case 201:
                drawId = R.drawable.fowl;
                break;

             default:
                 drawId = R.drawable.pig;
        }

        // A new bitmap is decoded from the drawable for every marker.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                drawId)));

        return markerOptions;
    }


    /**
     * Inner class holding mContext, the activity passed in onCreate, which it uses to inflate
     * windows and start navigation.
     */
    class CustomInfoWindow implements AMap.InfoWindowAdapter {
        private Context mContext;

        CustomInfoWindow(Context context) {
            mContext = context;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // A fresh view is inflated on every call, so the navigation button's listener always
            // refers to the marker passed in.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.info_window_farms_map, null);
            TextView title = inflate.findViewById(R.id.Title);
            title.setText(marker.getTitle());
            TextView desc = inflate.findViewById(R.id.Desc);

            desc.setText(marker.getSnippet());
            inflate.findViewById(R.id.Navigation).setOnClickListener(v -> Callout(mContext, marker));
            return inflate;
        }

        private void Callout(Context context, Marker marker) {
            // Navigation needs the app whose package isMapInstall checks; without it only a toast
            // is shown.
            boolean mapInstall = isMapInstall(context);
            if (!mapInstall) {
                Toast.makeText(context, "请下载安装高德地图", Toast.LENGTH_SHORT).show();
                return;
            }

            double latitude = getLatitude();
            double longitude = getLongitude();

            // 0 means no fix has been received, since both coordinates start at 0; a real
            // coordinate of exactly 0 is rejected the same way.
            if (latitude != 0 && longitude != 0) {
                // Route URI with the current position as start and the marker position as
                // destination; the title is URI-encoded because it contains the newline and
                // address added in getFarmList.
                String uriString = "androidamap://route?sourceApplication=" + context.getPackageName() + "&slat=" + latitude + "&slon="
                        + longitude + "&sname=我的位置&dlat="
                        + marker.getPosition().latitude + "&dlon=" + marker.getPosition().longitude + "&dname="
                        + Uri.encode(marker.getTitle()) + "&dev=0&t=2";
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(uriString));
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "定位失败", Toast.LENGTH_SHORT).show();
            }
        }

        private boolean isMapInstall(Context context) {
            try {
                // getApplicationInfo throws when the package is not installed, and the catch turns
                // that into false.
                ApplicationInfo applicationInfo =
                        context.getPackageManager().getApplicationInfo("com.autonavi.minimap", 0);
                return applicationInfo != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }
}
