/*
 * Drives NewSiteActivity and SiteItemMapActivity under Robolectric against a faked device
 * position, faked place names and faked connectivity, then checks the site row that a save writes.
 * setPosition sets the GPS provider's last known location, and setPlaces sets what the map SDK's
 * geocoder answers. Each test sets both before opening the form, which shows a place as soon as it
 * starts. The map activity is started with the intent the form sent, and its result is fed back
 * through receiveResult. The last tests check the saved last position and Point's text form.
 */
package evvarix.travdict;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import evvarix.travdict.activity.NewSiteActivity;
import evvarix.travdict.activity.SiteItemMapActivity;
import evvarix.travdict.bean.Point;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.dao.SiteDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewSiteTest extends AppTestBase {

    TravBean trip;

    @Before
    public void saveTrip() {
        // An empty description is enough, because the tests look only at sites.
        trip = saveTrav("川西", "");
    }

    static void setPosition(double lat, double lon) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    static void setPlaces(String... names) {
        List<Address> addresses = new ArrayList<>();
        for (String name : names) {
            // Only the feature name is set, and it is the text the form shows for a place.
            Address address = new Address(Locale.CHINA);
            address.setFeatureName(name);
            addresses.add(address);
        }
        // The geocoder gives this list for every later lookup until setPlaces is called again. A
        // call with no names makes it give no places.
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(addresses);
    }

    NewSiteActivity openNewSite() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSiteActivity.class);
        // The trip is passed as a serializable extra under the key the form reads.
        intent.putExtra("param_trav_bean", trip);
        NewSiteActivity activity = Robolectric.buildActivity(NewSiteActivity.class, intent).setup().get();
        // Idling the main looper runs the work the activity posted while starting, before the test
        // reads its views.
        idle();
        return activity;
    }

    static String address(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.tv_wz);
    }

    static List<String> places(NewSiteActivity activity) {
        ListView list = activity.findViewById(R.id.lv_poiList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row of the places list is itself a TextView, read one by one through the
            // adapter.
            names.add(((TextView) row(list, i)).getText().toString());
        }
        return names;
    }

    void fillAndSave(NewSiteActivity activity) {
        ((EditText) activity.findViewById(R.id.site_name)).setText("新都桥");
        ((EditText) activity.findViewById(R.id.desc)).setText("摄影天堂");
        click(activity.findViewById(R.id.save));
        assertTrue(activity.isFinishing());
    }

    List<List<String>> siteRows() {
        // The cast makes trav_id read as whole-number text, which matches String.valueOf(trip.id).
        return query("select site_name, site_desc, lon, lat, addr, cast(trav_id as integer) from site");
    }

    @Test
    public void newSiteTakesPlacesNearItsFixAndSavesThePickedOne() {
        // Latitude is 30.05 and longitude is 101.5. The site row lists lon before lat, so it reads
        // "101.5", "30.05".
        setPosition(30.05, 101.5);
        setPlaces("新都桥镇", "康定市", "甘孜州");
        NewSiteActivity activity = openNewSite();
        // The first place is chosen at start and shown as the address.
        assertEquals("新都桥镇", address(activity));
        assertEquals(Arrays.asList("新都桥镇", "康定市", "甘孜州"), places(activity));

        ListView list = activity.findViewById(R.id.lv_poiList);
        // Picking the second row makes it the address, and that address is the one saved.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("康定市", address(activity));
        fillAndSave(activity);

        assertEquals(Collections.singletonList(Arrays.asList("新都桥", "摄影天堂", "101.5", "30.05", "康定市",
                String.valueOf(trip.id))), siteRows());
        // The add date is filled in by the form when it saves.
        assertFalse(query("select add_date from site").get(0).get(0).isEmpty());
        // SiteDao's cached list for the trip also holds the new site, not only the table.
        assertEquals("新都桥", SiteDao.getSiteBeanList(trip.id).get(0).siteName);
    }

    @Test
    public void withoutNetworkNoFixIsAskedAndSiteIsSavedWithoutPoint() {
        setPosition(30.05, 101.5);
        setPlaces("新都桥镇");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the form shows its no-network message and the places list gets
        // no adapter.
        shadowOf(manager).setActiveNetworkInfo(null);
        NewSiteActivity activity = openNewSite();
        assertEquals("无法连接网络，请检查网络与GPS是否打开。", address(activity));
        assertNull(((ListView) activity.findViewById(R.id.lv_poiList)).getAdapter());

        fillAndSave(activity);
        // Without a point, lon and lat are stored as 0 and addr stays null.
        assertEquals(Collections.singletonList(Arrays.asList("新都桥", "摄影天堂", "0", "0", null,
                String.valueOf(trip.id))), siteRows());
    }

    @Test
    public void relocateReplacesThePlaces() {
        setPosition(30.05, 101.5);
        setPlaces("新都桥镇");
        NewSiteActivity activity = openNewSite();

        // A new position and new places are set before relocating. The first lookup's places are
        // replaced, not added to.
        setPosition(29.99, 101.1);
        setPlaces("塔公草原", "八美镇");
        click(activity.findViewById(R.id.iv_reselect));
        assertEquals("塔公草原", address(activity));
        assertEquals(Arrays.asList("塔公草原", "八美镇"), places(activity));

        // Tapping the address text looks up again. No new position is set here, and only the
        // places change.
        setPlaces("丹巴");
        click(activity.findViewById(R.id.tv_wz));
        assertEquals(Collections.singletonList("丹巴"), places(activity));
    }

    @Test
    public void pointPickedOnTheMapGivesTheSiteItsPointAndAddress() {
        setPosition(30.05, 101.5);
        setPlaces("新都桥镇");
        NewSiteActivity activity = openNewSite();
        click(activity.findViewById(R.id.iv_map));
        // The form opens the map for a result, and its intent is used to start SiteItemMapActivity
        // by hand.
        Intent mapIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        SiteItemMapActivity mapActivity = Robolectric.buildActivity(SiteItemMapActivity.class, mapIntent).setup().get();
        BaiduMap map = ((MapView) mapActivity.findViewById(R.id.bmapView)).getMap();
        // The map starts centred on the form's point, with one marker there.
        assertEquals(30.05, map.getCenter().latitude, 0);
        assertEquals(101.5, map.getCenter().longitude, 0);
        assertEquals(1, map.getOverlays().size());
        assertEquals(30.05, ((MarkerOptions) map.getOverlays().get(0)).getPosition().latitude, 0);

        // A map tap adds a marker at the tapped point. Two overlays follow, with the newest at
        // index 0.
        map.getOnMapClickListener().onMapClick(new LatLng(30.2, 101.8));
        assertEquals(2, map.getOverlays().size());
        assertEquals(30.2, ((MarkerOptions) map.getOverlays().get(0)).getPosition().latitude, 0);
        click(mapActivity.findViewById(R.id.save));
        // Saving on the map returns RESULT_OK, with the picked point in the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(mapActivity).getResultCode());

        // New places are set before the result arrives, so the address is looked up again for the
        // picked point.
        setPlaces("折多山");
        shadowOf(activity).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(mapActivity).getResultIntent());
        assertEquals("折多山", address(activity));
        fillAndSave(activity);
        // Columns 2 to 4 are lon, lat and addr: the tapped point and the place found there.
        assertEquals(Arrays.asList("101.8", "30.2", "折多山"), siteRows().get(0).subList(2, 5));
    }

    @Test
    public void reverseGeocodeWithNoPlacesLeavesPointAndAddress() {
        setPosition(30.05, 101.5);
        setPlaces("新都桥镇");
        NewSiteActivity activity = openNewSite();
        // With no names, the geocoder gives an empty list for the point that comes back.
        setPlaces();
        click(activity.findViewById(R.id.iv_map));
        Intent mapIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result is built by hand, with a Point under "param_point". Point takes lon first, so
        // this is lon 101.8, lat 30.2.
        Intent picked = new Intent().putExtra("param_point", new Point(101.8, 30.2));
        shadowOf(activity).receiveResult(mapIntent, Activity.RESULT_OK, picked);
        // With no place at the new point, the form keeps its earlier address and point, and the
        // site is saved with them.
        assertEquals("新都桥镇", address(activity));
        fillAndSave(activity);
        assertEquals(Arrays.asList("101.5", "30.05", "新都桥镇"), siteRows().get(0).subList(2, 5));
    }

    @Test
    public void mapOfSiteWithoutPointCentresOnLastPosition() {
        // When the intent carries no point, the map uses AppApplication.lastPoint, whose text
        // lists lon then lat.
        AppApplication.lastPoint = new Point(104.06, 30.66);
        SiteItemMapActivity mapActivity = Robolectric.buildActivity(SiteItemMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SiteItemMapActivity.class)).setup().get();
        BaiduMap map = ((MapView) mapActivity.findViewById(R.id.bmapView)).getMap();
        assertEquals(30.66, map.getCenter().latitude, 0);
        assertEquals(104.06, map.getCenter().longitude, 0);
        // The map opens at zoom level 17.
        assertEquals(17.0f, map.getZoom(), 0);

        // saved without a tap, the start point is the pick
        click(mapActivity.findViewById(R.id.save));
        // The picked point reads back as lon,lat text.
        Point picked = (Point) shadowOf(mapActivity).getResultIntent().getSerializableExtra("param_point");
        assertEquals("104.06,30.66", String.valueOf(picked));
    }

    @Test
    public void lastFixIsSavedAndRestoredAtNextStartWithoutLocating() {
        setPosition(30.66, 104.06);
        // One location request stores the fix as lon,lat text under "center" in the "System"
        // preferences.
        AppApplication.gpsClient.requestLocation();
        assertEquals("104.06,30.66", RuntimeEnvironment.getApplication()
                .getSharedPreferences("System", 0).getString("center", null));

        // lastPoint is cleared and initGPS run again. This shows that the saved text is read back
        // at start and that a saved point leaves the location client stopped.
        AppApplication.lastPoint = null;
        ((AppApplication) RuntimeEnvironment.getApplication()).initGPS();
        assertEquals("104.06,30.66", AppApplication.lastPoint.toString());
        assertFalse(AppApplication.gpsClient.isStarted());
    }

    @Test
    public void pointTextNeedsBothCoordinates() {
        assertEquals("104.06,30.66", Point.fromString("104.06,30.66").toString());
        // A zero in either coordinate means no point, so toString gives null.
        assertNull(new Point(0, 30.66).toString());
        assertNull(new Point(104.06, 0).toString());
        // Empty text and null both parse to null.
        assertNull(Point.fromString(""));
        assertNull(Point.fromString(null));
    }
}
