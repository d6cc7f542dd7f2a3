/*
 * Carries a location fix to EventBus subscribers as a point plus a list of nearby POIs, filled
 * from a location SDK fix or from a reverse-geocode result. Each setter overwrites point, but
 * setBdLocation replaces pois with the fix's own list while setReverseGeoCodeResult appends to
 * whatever pois already holds.
 */
package evvarix.travdict.event;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import evvarix.travdict.bean.Point;

public class GpsEvent extends BaseEvent {
    public List<Poi> pois = new ArrayList<Poi>();
    public Point point;
    BDLocation bdLocation;
    ReverseGeoCodeResult reverseGeoCodeResult;

    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
        pois = bdLocation.getPoiList();
        point = new Point(bdLocation.getLongitude(), bdLocation.getLatitude());

    }

    public void setReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        this.reverseGeoCodeResult = reverseGeoCodeResult;
        point = new Point(reverseGeoCodeResult.getLocation().longitude, reverseGeoCodeResult.getLocation().latitude);
        // Running counter passed as each Poi's third argument, with the name filling both first
        // arguments: POIs A and B become Poi(A, A, 0) and Poi(B, B, 1).
        double index=0;
        if (reverseGeoCodeResult.getPoiList() != null) {
            for (PoiInfo poiInf : reverseGeoCodeResult.getPoiList()) {
                pois.add(new Poi(poiInf.name, poiInf.name, index++));
            }
        }
    }

    public GpsEvent(String msg) {
        super(msg);
    }

}
