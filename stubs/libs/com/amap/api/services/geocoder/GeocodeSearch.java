// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch), AMap's online geocoder, an outside service: keeps its
// listener and the last query; the service cannot be reached from here, so no answer comes back.
package com.amap.api.services.geocoder;

import android.content.Context;

public class GeocodeSearch {

    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;
    private RegeocodeQuery lastQuery;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        lastQuery = query;
    }
}
