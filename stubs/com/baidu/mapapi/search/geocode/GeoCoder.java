package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu geocoder. It hands on to the Android Geocoder that SDKInitializer
 * kept, and answers the listener with the point asked for and the places there.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        List<PoiInfo> pois = new ArrayList<>();
        for (String name : SDKInitializer.placesAt(option.location.latitude, option.location.longitude)) {
            PoiInfo poi = new PoiInfo();
            poi.name = name;
            pois.add(poi);
        }
        listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(option.location, pois));
    }
}
