/*
 * Draws confirmed supervision points on an AMap 2D map and joins them with a line. initView sets
 * up the MapView and its location layer, then asks the host SupervisionTrackActivity's model for
 * the records. getSupervisionList parses the JSON reply into one point per record, with a marker
 * title and a summary text. On the UI thread it then clears the map and draws the markers and the
 * polyline. lazyLoad runs the same load again. The fragment's lifecycle calls are forwarded to the
 * MapView.
 */
package com.mz.djt.ui.task.dcfk.SupervisionTrack;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolylineOptions;
import com.mz.djt.R;
import com.mz.djt.bean.SuperviseRecordBean;
import com.mz.djt.bean.SupervisionDetailsBean;
import com.mz.djt.bean.TrackPointBean;
import com.mz.djt.ui.BaseFragment;
import com.mz.djt.utils.DateUtil;
import com.mz.djt.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class MapTrackFragment extends BaseFragment {


    private MapView mMapView;
    private AMap mAMap;
    private MyLocationStyle myLocationStyle;
    private List<Integer> statuses;
    private SupervisionTrackActivity mActivity;

    private List<LatLng> latLngs = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map_track;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        mMapView = (MapView) view.findViewById(R.id.map_view);
        mAMap = mMapView.getMap();
        // MapView needs its lifecycle calls forwarded: onCreate here, and onResume, onPause and
        // onDestroy below.
        mMapView.onCreate(savedInstanceState);
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(2);
        //显示定位层并可触发定位
        myLocationStyle.showMyLocation(true);
        // The location layer refreshes every 5000 ms.
        myLocationStyle.interval(5000l);

        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);

        statuses = new ArrayList<>();
        // Status 2 is the same value the list screen's "已确认" tab filters on, so only confirmed
        // records are mapped.
        statuses.add(2);
        // The cast throws ClassCastException if this fragment is hosted by any other activity. The
        // host's model is created in its initView.
        mActivity = (SupervisionTrackActivity) getActivity();
        getSupervisionList();
    }

    private void getSupervisionList() {
        mActivity.getModel().getSupervisionListForMap(statuses, s -> {
                    List<SupervisionDetailsBean> list = GsonUtil.parseJsonArrayList(GsonUtil.getJsonArray(s), SupervisionDetailsBean.class);
                    // A null parse result leaves the previous points and drawing in place.
                    if (list != null) {
                        // Each load's points and drawing replace those of the load before.
                        latLngs.clear();
                        trackPointBeans.clear();
                        for (int i = 0; i < list.size(); i++) {
                            SupervisionDetailsBean bean = list.get(i);
                            if (bean == null) {
                                continue;
                            }
                            List<SuperviseRecordBean> arrayList = bean.getArrayList();
                            String des = "";
                            if (arrayList != null) {
                                // The description lists at most the first three records, one line
                                // each with the date and the user name, while the count uses the
                                // full size. For example, with five records it reads "近期有5条监督检查"
                                // followed by three lines.
                                for (int ii = 0; ii < arrayList.size() && ii < 3; ii++) {
                                    SuperviseRecordBean tempBean = arrayList.get(ii);
                                    des += DateUtil.getYYYY_MM_DD(tempBean.getCreated_at())
                                            + tempBean.getUser_name();
                                    des += '\n';
                                }
                            }
                            TrackPointBean trackPointBean = new TrackPointBean();
                            SuperviseRecordBean recordBean = bean.getSupervisionRecords();
                            // An exception while reading a record, such as a non-numeric
                            // coordinate string or a null record, skips only that bean.
                            try {
                                double lat, lng;
                                // A missing coordinate becomes "0", which parses to 0.0, so the
                                // point is still drawn.
                                lat = Double.valueOf(recordBean.getLocal_latitude() == null ? "0" : recordBean.getLocal_latitude());
                                lng = Double.valueOf(recordBean.getLocal_longitude() == null ? "0" : recordBean.getLocal_longitude());
                                LatLng latLng = new LatLng(lat, lng);
                                latLngs.add(latLng);
                                trackPointBean.setLatitude(lat);
                                trackPointBean.setLongitude(lng);
                                trackPointBean.setTitle(recordBean.getFarm_name());
                                trackPointBean.setDesc(recordBean.getLocal_address() + "\n近期有"
                                        + (arrayList == null ? 0 : arrayList.size()) + "条监督检查\n" + des);
                                trackPointBean.setId(recordBean.getFarm_id());
                                trackPointBeans.add(trackPointBean);
                            } catch (Exception e) {
                                continue;
                            }
                        }
                        // The map is cleared before redrawing, so repeated loads from initView and
                        // lazyLoad do not pile up markers or lines.
                        new Handler().postDelayed(() -> mActivity.runOnUiThread(() -> {
                            mAMap.clear();
                            addPoints();
                            // The line joins the points in the order the records arrived.
                            addLines();
                        }), 0);
                    }

                }, e -> mActivity.showToast("数据获取失败,error:" + e)
        );
    }

    /**
     * Points parsed by the latest load; addPoints draws from this list.
     */
    private List<TrackPointBean> trackPointBeans = new ArrayList<>();

    private void addPoints() {
        for (TrackPointBean trackPointBean : trackPointBeans) {
            MarkerOptions options = getMarkerOptions(trackPointBean.getLatitude(),
                    trackPointBean.getLongitude(), trackPointBean.getTitle(), trackPointBean.getDesc());
            mAMap.addMarker(options);
        }
    }

    private MarkerOptions getMarkerOptions(double lat, double lng, String title, String desc) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(lat, lng)).title(title).snippet(desc);
        // The pig drawable is decoded once per marker and used as its icon.
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.pig)));
        return options;
    }

    private void addLines() {
        // The line uses width 1 and the app's primary color.
        mAMap.addPolyline(new PolylineOptions().
                addAll(latLngs).width(1).color(getResources().getColor(R.color.colorPrimary)));
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Reloads when the page becomes visible, replacing the points from the earlier load.
        getSupervisionList();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
