/*
 * Drives MainActivity under Robolectric with two trips saved before each test, and checks the trip
 * list against the trav table. Trips are added and edited through NewTravActivity forms started
 * from the list, and removed through the options dialog. Rows are read through the adapter's row
 * views, not from the on-screen layout. Further tests check the double back-press exit and that
 * TravDao updates a reloaded trip instead of listing it twice.
 */
package evvarix.travdict;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

import evvarix.travdict.activity.MainActivity;
import evvarix.travdict.activity.NewSiteActivity;
import evvarix.travdict.activity.NewTravActivity;
import evvarix.travdict.activity.SiteActivity;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.dao.TravDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    TravBean first;
    MainActivity main;
    ListView list;

    @Before
    public void startWithTwoTrips() {
        // The first trip is saved before the second, and the list puts the newer trip first, so
        // this one sits at row 1. saveTrav gives each trip a nanoTime id.
        first = saveTrav("川西", "稻城亚丁");
        saveTrav("江南", "苏州杭州");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.lt_view);
    }

    /**
     * Fills the form's two fields, taps save and checks that the form closes, after which the
     * tests read the list in main again.
     */
    private NewTravActivity saveTravForm(NewTravActivity form, String name, String desc) {
        ((EditText) form.findViewById(R.id.trav_name)).setText(name);
        ((EditText) form.findViewById(R.id.trav_context)).setText(desc);
        click(form.findViewById(R.id.save));
        assertTrue(form.isFinishing());
        return form;
    }

    @Test
    public void startShowsEachTripWithPlaceholderBackground() {
        // two trips and the blank footer, which the list lets no one tap
        assertEquals(3, list.getCount());
        assertFalse(list.getAdapter().isEnabled(2));
        View row = row(list, 1);
        assertEquals("川西", text(row, R.id.tv_line_name));
        assertEquals(first.adddate, text(row, R.id.tv_line_date));
        assertEquals("稻城亚丁", text(row, R.id.tv_line_desc));
        ImageView bg = row.findViewById(R.id.iv_line_list_bg);
        // With no picture, the row's background is the pic_3 resource. getCreatedFromResId tells
        // which resource the drawable was made from.
        assertEquals(R.drawable.pic_3, shadowOf(bg.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void newTripStandsAtHeadOfListAndInTable() {
        click(main.findViewById(R.id.bt_kp));
        NewTravActivity form = startNext(main, NewTravActivity.class);
        // A new-trip form starts empty, unlike the edit form below, which is filled from the
        // chosen trip.
        assertEquals("", ((EditText) form.findViewById(R.id.trav_name)).getText().toString());
        // a zone where it is now two in the afternoon
        TimeZone zone = TimeZone.getDefault();
        // The offset is 14 minus the current UTC hour, which puts the zone's local time near
        // 14:00. At 09:xx UTC the zone becomes GMT+5, and at 23:xx UTC it becomes GMT-9.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - utcHour)));
        try {
            saveTravForm(form, "西北", "敦煌");
        } finally {
            // The default zone is put back even if saving fails, because TimeZone.setDefault holds
            // for every later test in the same JVM.
            TimeZone.setDefault(zone);
        }
        // Characters 11 to 13 of a "yyyy-MM-dd HH:mm:ss" date are the hour. The delta of 1 covers
        // an hour change between reading the UTC hour and saving.
        assertEquals(14, Integer.parseInt(text(row(list, 0), R.id.tv_line_date).substring(11, 13)), 1);

        // The list now has four rows: three trips plus the footer, with the new trip at index 0.
        assertEquals(4, list.getCount());
        assertEquals("西北", text(row(list, 0), R.id.tv_line_name));
        assertEquals("敦煌", text(row(list, 0), R.id.tv_line_desc));
        // Exactly one stored row matches, so the save inserted the trip only once.
        assertEquals(1, query("select id from trav where trav_name=? and travDesc=?", "西北", "敦煌").size());
    }

    @Test
    public void editTripFromRowOrDialogChangesItsRowOnly() {
        // The row's edit button opens the form filled with that trip's name and description.
        click(row(list, 1).findViewById(R.id.bt_modi));
        NewTravActivity form = startNext(main, NewTravActivity.class);
        assertEquals("川西", ((EditText) form.findViewById(R.id.trav_name)).getText().toString());
        assertEquals("稻城亚丁", ((EditText) form.findViewById(R.id.trav_context)).getText().toString());
        saveTravForm(form, "川西环线", "新都桥");

        assertEquals(3, list.getCount());
        assertEquals("川西环线", text(row(list, 1), R.id.tv_line_name));
        // An edit keeps the add date and changes only the name and description, both in the row
        // and in the table.
        assertEquals(first.adddate, text(row(list, 1), R.id.tv_line_date));
        assertEquals(Collections.singletonList(Arrays.asList("川西环线", "新都桥", first.adddate)),
                query("select trav_name, travDesc, adddate from trav where id=?", String.valueOf(first.id)));

        // the long press is consumed, so no tap follows it
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 1));
        // The options dialog reached by the long press opens the same edit form.
        click(dialogButton(R.id.bt_edit));
        form = startNext(main, NewTravActivity.class);
        saveTravForm(form, "川藏", "理塘");
        assertEquals("川藏", text(row(list, 1), R.id.tv_line_name));
        // Two edits of the same trip still leave two trips in the table.
        assertEquals(2, query("select id from trav").size());
    }

    @Test
    public void tripOptionsDeleteTripWithSitesOrAddSite() throws ReflectiveOperationException {
        // The trip gets a site with id 7 before a second site is added, so the site list later
        // counts two.
        saveSite(first, 7, "新都桥", null, 0, 0);

        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 1);
        click(dialogButton(R.id.bt_new));
        NewSiteActivity newSite = startNext(main, NewSiteActivity.class);
        // The form receives the trip itself under "param_trav_bean", and TravBean's equals is used
        // to check it.
        assertEquals(first, newSite.getIntent().getSerializableExtra("param_trav_bean"));
        // Android ended the app's process while the form was open
        dropDaoCaches();
        ((EditText) newSite.findViewById(R.id.site_name)).setText("康定");
        click(newSite.findViewById(R.id.save));
        // Tapping the trip row opens SiteActivity for it. Its list counts two, so the site saved
        // before the caches were dropped was not lost.
        list.performItemClick(row(list, 1), 1, 1);
        ListView sites = startNext(main, SiteActivity.class).findViewById(R.id.lv_sites);
        assertEquals(2, sites.getCount());

        click(row(list, 1).findViewById(R.id.bt_more));
        // Delete in the more-button dialog removes the trip's row, its trav row and every site row
        // with its id.
        click(dialogButton(R.id.bt_del));
        assertEquals(2, list.getCount());
        assertEquals("江南", text(row(list, 0), R.id.tv_line_name));
        assertTrue(query("select id from trav where id=?", String.valueOf(first.id)).isEmpty());
        assertTrue(query("select id from site where trav_id=?", String.valueOf(first.id)).isEmpty());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(main.getString(R.string.logout_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // a second press more than two seconds later only shows the hint again
        Thread.sleep(2100);
        // The toast record is cleared, so the next check sees a newly shown toast and not the
        // first one.
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.logout_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // This press follows the previous one at once, well within two seconds, so the activity
        // finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void reloadedTripIsUpdatedNotInsertedAgain() {
        // The list is rebuilt from the table, so it holds reloaded copies of both trips.
        TravDao.getTravBeanList().clear();
        TravDao.loadBean();
        TravBean edited = new TravBean();
        edited.id = first.id;
        edited.travName = "川西";
        edited.travDesc = "改";
        // Saving a bean with an existing id replaces that trip in the list and updates its row, so
        // the list stays at two.
        TravDao.saveBean(edited);
        assertEquals(2, TravDao.getTravBeanList().size());
        assertEquals(Collections.singletonList(Collections.singletonList("改")),
                query("select travDesc from trav where id=?", String.valueOf(first.id)));

        // another user's trip with the same id is a different trip
        TravBean other = new TravBean();
        other.id = first.id;
        other.userId = "9";
        // indexOf relies on equals, which also compares userId here: the same id with userId "9"
        // is not found.
        assertEquals(-1, TravDao.getTravBeanList().indexOf(other));
    }
}
