package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location client. It hands on to Android's LocationManager: a fix is the
 * device's last known position, with the places that Android's Geocoder gives for it, delivered to
 * every registered listener. With no known position no fix is delivered.
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        // When a position is known, listeners get the fix synchronously, before start returns;
        // Baidu's own client starts its location service and calls listeners back later.
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager.getAllProviders()) {
            if (LocationManager.GPS_PROVIDER.equals(provider) && !option.openGps) {
                continue;
            }
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last == null) {
            return;
        }
        List<Poi> pois = new ArrayList<>();
        if (option.isNeedLocationPoiList) {
            for (String name : SDKInitializer.placesAt(last.getLatitude(), last.getLongitude())) {
                pois.add(new Poi(name, name, pois.size()));
            }
        }
        BDLocation fix = new BDLocation(last.getLatitude(), last.getLongitude(), pois);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
