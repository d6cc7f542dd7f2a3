package com.baidu.location;

import java.util.List;

/**
 * Stand-in for a Baidu location fix: a point and the places near it.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final List<Poi> poiList;

    public BDLocation(double latitude, double longitude, List<Poi> poiList) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiList = poiList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
