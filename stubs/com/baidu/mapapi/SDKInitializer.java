package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's initializer: it keeps the application context, and asks
 * Android's Geocoder for the places at a point, which the location and search stand-ins share.
 */
public class SDKInitializer {
    static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Names of the places at a point: each Address's feature name, else its first address line.
     * No geocoder answer gives an empty list.
     */
    public static List<String> placesAt(Context context, double latitude, double longitude) {
        List<String> names = new ArrayList<>();
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 10);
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
