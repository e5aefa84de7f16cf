/*
 * Shows an AMap map that follows the device and lets the user confirm the current spot as the
 * activity result. onCreate sets up the map and continuous location, then checks the coarse
 * location permission, and only once it is held is a location listener attached. Each fix stores
 * latitude and longitude and starts an asynchronous reverse-geocode query. Its answer arrives in
 * onRegeocodeSearched and updates the address text. The confirm button returns the last stored
 * address and coordinates to the caller.
 */
package com.mz.djt.ui.task.cdjy.choose;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.mz.djt.R;
import com.mz.djt.ui.BaseActivity;

public class LocationMapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "LocationMapActivity";

    /**
     * Intent extra keys: TITLE is read from the starting intent, and the other three name the
     * values put in the result intent.
     */
    public static final String TITLE = "title";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String ADDRESS = "address";

    private MapView mMapView;
    private AMap mAMap;
    private TextView mAddressView;
    private MyLocationStyle myLocationStyle;
    private GeocodeSearch geocodeSearch;
    /**
     * These hold null and 0.0 until the first fix and geocode reply arrive, and the confirm button
     * returns whatever they hold at that moment.
     */
    private String mAddress;
    private double mLongitude;
    private double mLatitude;

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_location_map;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMapView = findViewById(R.id.map_view);
        mAddressView = findViewById(R.id.address);

        // The map view gets the activity's onCreate before its AMap is fetched. The onResume,
        // onPause, onSaveInstanceState and onDestroy forwards below keep it in step with the
        // activity lifecycle.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        myLocationStyle = new MyLocationStyle();
        // 连续定位，蓝点跟随设备移动
        myLocationStyle.myLocationType(2);
        myLocationStyle.showMyLocation(true);
        // 每5秒回调一次onMyLocationChange
        myLocationStyle.interval(5000);
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);

        //检查权限
        requestLocationPermission();

        // The lambda in setOnLocationListener reads this field when a fix arrives, not when it is
        // registered.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        //不用实现
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A null result or address leaves both mAddress and the text unchanged; the result code i
        // is not checked.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        // mAddress takes the formatted address even when it is empty, but the text view only
        // changes for non-empty text, so the returned address can differ from what is shown.
        mAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        if (!TextUtils.isEmpty(mAddress)) {
            mAddressView.setText(mAddress);
        }
    }

    private void setOnLocationListener() {
        // Runs for every fix, about every 5 seconds per the style interval, overwriting the
        // coordinates and sending a fresh reverse-geocode request each time.
        mAMap.setOnMyLocationChangeListener(location -> {
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            Log.d(TAG, "onCreate: mLatitude = " + mLatitude + "\t mLongitude = " + mLongitude);
            LatLonPoint latLonPoint = new LatLonPoint(mLatitude, mLongitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, "autonavi");
            geocodeSearch.getFromLocationAsyn(query);
        });
    }

    /**
     * Asks for coarse location with request code 1 or, if it is already granted, attaches the
     * location listener. A granted result calls back here, so the check passes and the listener is
     * attached.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermission() {
        if (ActivityCompat.checkSelfPermission(LocationMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            setOnLocationListener();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches requestLocationPermission. On denial the listener is never
        // attached, so confirm returns a null address and 0.0 coordinates.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission();
            } else {
                showToast("请允许程序使用定位权限");
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
    public void initView() {
        setChildTitle("定位");

        // The default title is replaced when the starting intent carries a TITLE extra.
        if (getIntent().hasExtra(TITLE)) {
            setChildTitle(getIntent().getStringExtra(TITLE));
        }
        setLeftButtonBackground(R.drawable.back);
        setLeftButtonVisibility(View.VISIBLE);
        setLeftButton(new BaseLeftClickListener() {

            @Override
            public void LeftButtonClick(View v) {
                finishActivity();
            }
        });
        setRightButtonVisibility(View.VISIBLE);
        setRightTextViewContent("确定");
        // Coordinates are stored at once but the address only after its geocode reply, so the
        // returned address may belong to an earlier fix.
        setRightButton(view -> {
            Intent intent = new Intent();
            intent.putExtra(ADDRESS, mAddress);
            intent.putExtra(LATITUDE, mLatitude);
            intent.putExtra(LONGITUDE, mLongitude);
            setResult(RESULT_OK, intent);
            finishActivity();
        });
    }
}
