/*
 * Receives location SDK fixes and reverse-geocode results, wraps each in a new GpsEvent and posts
 * it on the default EventBus. Only location fixes also update AppApplication's last saved point,
 * and forward geocode results produce no event.
 */
package evvarix.travdict.listener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import de.greenrobot.event.EventBus;

import evvarix.travdict.AppApplication;
import evvarix.travdict.event.GpsEvent;

public class GpsListener implements BDLocationListener, OnGetGeoCoderResultListener {
    @Override
    public void onReceiveLocation(BDLocation location) {

        GpsEvent event = new GpsEvent("定位成功");
        event.setBdLocation(location);
        EventBus.getDefault().post(event);
        // Reads event.point, which setBdLocation filled, so this call must stay after that one.
        AppApplication.saveLastPoint(event.point);

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Results without a location are dropped, because setReverseGeoCodeResult reads the
        // coordinates from it.
        if (reverseGeoCodeResult!=null&&reverseGeoCodeResult.getLocation()!=null){
            GpsEvent event = new GpsEvent("定位成功");
            event.setReverseGeoCodeResult(reverseGeoCodeResult);
            EventBus.getDefault().post(event);

        }
    }
}
