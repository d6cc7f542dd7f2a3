package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's initializer: it keeps one Android Geocoder on the application
 * context, which the location and search stand-ins share to ask for the places at a point.
 */
public class SDKInitializer {
    static Geocoder geocoder;

    public static void initialize(Context context) {
        geocoder = new Geocoder(context.getApplicationContext());
    }

    public static Geocoder getGeocoder() {
        return geocoder;
    }

    /**
     * Names of the places at a point: each Address's feature name, else its first address line.
     * No geocoder answer gives an empty list.
     */
    public static List<String> placesAt(double latitude, double longitude) {
        List<String> names = new ArrayList<>();
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 10);
            if (addresses != null) {
                for (Address address : addresses) {
                    names.add(address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0));
                }
            }
        } catch (IOException e) {
            return names;
        }
        return names;
    }
}
