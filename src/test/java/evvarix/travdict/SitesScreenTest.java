/*
 * Robolectric tests of the screen that lists one trip's sites: which sites it shows, the dialogs
 * opened by a tap or a long press, the switch between the list and a Baidu map, and leaving the
 * event bus on close. Two trips are saved first: 川西, with 新都桥 (id 101, no address or position) and
 * 康定 (id 102); and 江南, with 西湖 (id 100). This lets a test check that a screen shows only its own
 * trip's sites. openSites reaches 川西's screen through the main list, while other tests build
 * SiteActivity straight from an Intent that carries the trip under param_trav_bean.
 */
package evvarix.travdict;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import de.greenrobot.event.EventBus;

import evvarix.travdict.activity.MainActivity;
import evvarix.travdict.activity.NewSiteActivity;
import evvarix.travdict.activity.SiteActivity;
import evvarix.travdict.bean.Point;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.bean.TravSiteBean;
import evvarix.travdict.dao.SiteDao;
import evvarix.travdict.event.PicBeanEvent;
import evvarix.travdict.event.SiteBeanEvent;
import evvarix.travdict.event.TravBeanEvent;
import evvarix.travdict.fragment.SiteFragment;
import evvarix.travdict.fragment.SiteMapFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SitesScreenTest extends AppTestBase {

    TravBean trip;
    TravBean other;
    TravSiteBean xihu;
    TravSiteBean unlocated;
    TravSiteBean kangding;

    @Before
    public void saveTripsWithSites() {
        trip = saveTrav("川西", "");
        other = saveTrav("江南", "");
        xihu = saveSite(other, 100, "西湖", "杭州", 120.1, 30.2);
        // No address and zero coordinates: the list shows 没有识别位置 for this site, and the map leaves
        // it out, as the map tests' overlay counts show.
        unlocated = saveSite(trip, 101, "新都桥", null, 0, 0);
        kangding = saveSite(trip, 102, "康定", "康定市", 101.9, 30.0);
    }

    SiteActivity openSites() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView trips = main.findViewById(R.id.lt_view);
        // Row 1 opens 川西, the trip whose sites tripShowsItsOwnSites finds.
        trips.performItemClick(row(trips, 1), 1, 1);
        return startNext(main, SiteActivity.class);
    }

    static ListView siteList(Activity activity) {
        return activity.findViewById(R.id.lv_sites);
    }

    static BaiduMap siteMap(Activity activity) {
        // Throws ClassCastException while the list fragment is shown, so call it only with the map
        // toggled on.
        return ((SiteMapFragment) activity.getFragmentManager()
                .findFragmentById(R.id.id_fragment_site_content)).getBaiduMap();
    }

    @Test
    public void tripShowsItsOwnSites() {
        ListView list = siteList(openSites());
        assertEquals(2, list.getCount());
        // Row 0 is 康定, although 新都桥 was saved first.
        View row = row(list, 0);
        assertEquals("2026-12-17 11:00:00", text(row, R.id.recdate));
        assertEquals("康定", text(row, R.id.tv_site_name));
        assertEquals("康定的说明", text(row, R.id.tv_site_desc));
        assertEquals("康定市", text(row, R.id.tv_site_addr));
        assertEquals("新都桥", text(row(list, 1), R.id.tv_site_name));
        // A site with no address shows this text in its place.
        assertEquals("没有识别位置", text(row(list, 1), R.id.tv_site_addr));

        // another trip's screen and its changes leave this list as it is
        Intent intent = new Intent().putExtra("param_trav_bean", other);
        ListView others = siteList(Robolectric.buildActivity(SiteActivity.class, intent).setup().get());
        assertEquals(1, others.getCount());
        // The deletion goes through the DAO, not a screen: the 江南 screen's list follows it, while
        // the 川西 list keeps its two rows.
        SiteDao.deleteSiteBean(xihu);
        assertEquals(0, others.getCount());
        assertEquals(2, list.getCount());
        assertEquals("康定", text(row(list, 0), R.id.tv_site_name));
    }

    @Test
    public void closedScreensLeaveTheBus() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent().putExtra("param_trav_bean", trip);
        // Built straight from an Intent, so that both screens are live at once.
        ActivityController<SiteActivity> sites = Robolectric.buildActivity(SiteActivity.class, intent).setup();
        // While the screens are open, something subscribes to picture events, so the check after
        // destroy is not trivially true.
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(PicBeanEvent.class));
        sites.destroy();
        main.destroy();
        // Fails if any of the three event types still has a subscriber after both screens are
        // destroyed.
        for (Class<?> event : Arrays.asList(TravBeanEvent.class, SiteBeanEvent.class, PicBeanEvent.class)) {
            assertFalse(event.getSimpleName(), EventBus.getDefault().hasSubscriberForEvent(event));
        }
    }

    @Test
    public void siteOptionsEditDeleteAndPick() {
        SiteActivity sites = openSites();
        ListView list = siteList(sites);
        // A long press on 新都桥, row 1, made by calling the listener directly.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 1);
        click(dialogButton(R.id.bt_edit));
        NewSiteActivity edit = startNext(sites, NewSiteActivity.class);
        assertEquals("新都桥", ((TextView) edit.findViewById(R.id.site_name)).getText().toString());
        assertEquals("没有识别位置", ((TextView) edit.findViewById(R.id.tv_wz)).getText().toString());
        ((EditText) edit.findViewById(R.id.site_name)).setText("新都桥镇");
        click(edit.findViewById(R.id.save));
        // Editing updates the row in place: the list still has two rows, the table still has three
        // sites, and the description is kept.
        assertEquals(2, list.getCount());
        assertEquals("新都桥镇", text(row(list, 1), R.id.tv_site_name));
        assertEquals(Arrays.asList("新都桥镇", "新都桥的说明"),
                query("select site_name, site_desc from site where id=101").get(0));
        assertEquals(3, query("select id from site").size());

        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        click(dialogButton(R.id.bt_pick));
        ShadowActivity.IntentForResult pick = shadowOf(sites).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery pick uses request code 3 from both the long press and the tap dialog; the
        // camera uses 2.
        assertEquals(3, pick.requestCode);
        // The app keeps the very bean of the site that will receive the picture, checked by
        // identity.
        assertSame(kangding, AppApplication.getAddImageSite());

        savePic(1, "a.jpg", null);
        // The picture saved here is on 康定, so the delete below shows that its pictures go too.
        assertEquals(1, query("select id from pic where site_id=102").size());
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        // Deleting 康定 removes its list row, its site row and its pic rows.
        click(dialogButton(R.id.bt_del));
        assertEquals(1, list.getCount());
        assertEquals("新都桥镇", text(row(list, 0), R.id.tv_site_name));
        assertTrue(query("select id from site where id=102").isEmpty());
        assertTrue(query("select id from pic where site_id=102").isEmpty());
    }

    @Test
    public void tapOnSiteOffersCameraOrGallery() {
        installMediaScanner();
        SiteActivity sites = openSites();
        ListView list = siteList(sites);
        // A tap on 新都桥 opens the dialog whose bt_pz button starts the camera.
        list.performItemClick(row(list, 1), 1, 1);
        click(dialogButton(R.id.bt_pz));
        ShadowActivity.IntentForResult camera = shadowOf(sites).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(2, camera.requestCode);
        assertSame(unlocated, AppApplication.getAddImageSite());

        list.performItemClick(row(list, 0), 0, 0);
        click(dialogButton(R.id.bt_bd));
        ShadowActivity.IntentForResult gallery = shadowOf(sites).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(3, gallery.requestCode);
        assertSame(kangding, AppApplication.getAddImageSite());
    }

    @Test
    public void toggleShowsMapOfLocatedSitesAndBackReturnsToList() {
        // A second located site, so the map gets two pins and a line between them.
        saveSite(trip, 103, "塔公", "塔公草原", 101.5, 30.3);
        SiteActivity sites = openSites();
        ToggleButton toggle = sites.findViewById(R.id.bt_switch);
        toggle.setChecked(true);
        idle();
        BaiduMap map = siteMap(sites);
        // Two markers and one polyline: the first marker and the map centre are 塔公 at latitude
        // 30.3, and the line joins the two located points.
        assertEquals(3, map.getOverlays().size());
        assertEquals(30.3, ((MarkerOptions) map.getOverlays().get(0)).getPosition().latitude, 0);
        assertEquals(2, ((PolylineOptions) map.getOverlays().get(2)).getPoints().size());
        assertEquals(30.3, map.getCenter().latitude, 0);

        toggle.setChecked(false);
        idle();
        assertTrue(sites.getFragmentManager().findFragmentById(R.id.id_fragment_site_content) instanceof SiteFragment);
        assertEquals(3, siteList(sites).getCount());

        toggle.setChecked(true);
        idle();
        // With the map up, back turns the toggle off and shows the list instead of closing; only
        // the next back finishes the screen.
        sites.onBackPressed();
        idle();
        assertFalse(toggle.isChecked());
        assertTrue(sites.getFragmentManager().findFragmentById(R.id.id_fragment_site_content) instanceof SiteFragment);
        assertFalse(sites.isFinishing());

        sites.onBackPressed();
        assertTrue(sites.isFinishing());
    }

    @Test
    public void mapWithOneOrNoLocatedSite() {
        SiteActivity sites = openSites();
        ((ToggleButton) sites.findViewById(R.id.bt_switch)).setChecked(true);
        idle();
        BaiduMap map = siteMap(sites);
        // one pin and no line
        assertEquals(1, map.getOverlays().size());
        // With 康定 as the single located site, the map has one pin, and the centre is at 康定's
        // latitude, 30.0.
        assertEquals(30.0, map.getCenter().latitude, 0);

        // Point takes longitude, then latitude, as the 30.66 centre checked below shows; with no
        // located site, the map centres on this point.
        AppApplication.lastPoint = new Point(104.06, 30.66);
        TravBean empty = saveTrav("空", "");
        Intent intent = new Intent().putExtra("param_trav_bean", empty);
        SiteActivity none = Robolectric.buildActivity(SiteActivity.class, intent).setup().get();
        ((ToggleButton) none.findViewById(R.id.bt_switch)).setChecked(true);
        idle();
        map = siteMap(none);
        // No overlays at all, and a toast asks for site positions to be added.
        assertEquals(Collections.emptyList(), map.getOverlays());
        assertEquals(30.66, map.getCenter().latitude, 0);
        assertEquals("没有位置信息，请添加地点位置信息！", ShadowToast.getTextOfLatestToast());
    }
}
