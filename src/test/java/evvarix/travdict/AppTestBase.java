package evvarix.travdict;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import evvarix.travdict.bean.PicBean;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.bean.TravSiteBean;
import evvarix.travdict.dao.PicDao;
import evvarix.travdict.dao.SiteDao;
import evvarix.travdict.dao.TravDao;
import evvarix.travdict.utils.DbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs on a new application and database, but the DAOs' lists and EventBus's default
 * instance are static and outlive a test: they are emptied here first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetStaticState() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        TravDao.getTravBeanList().clear();
        dropDaoCaches();
    }

    /** Empties the site and picture caches, as a new process starts with them. */
    protected static void dropDaoCaches() throws ReflectiveOperationException {
        for (Class<?> dao : new Class<?>[]{SiteDao.class, PicDao.class}) {
            Field cache = dao.getDeclaredField(dao == SiteDao.class ? "travSiteMap" : "sitePicMap");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        }
    }

    protected static TravBean saveTrav(String name, String desc) {
        TravBean bean = new TravBean();
        bean.id = System.nanoTime();
        bean.travName = name;
        bean.travDesc = desc;
        bean.adddate = "2026-12-17 10:00:00";
        TravDao.saveBean(bean);
        return bean;
    }

    /**
     * Clicks a view and runs what it posted. ButterKnife's click debounce is re-armed by a post on
     * the view, which never runs for a row view that is not attached to a window, so it is re-armed
     * here too.
     */
    protected static void click(View view) {
        assertTrue(view.performClick());
        idle();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The device's media scanner, which Android asks to scan a camera intent's file: output Uri;
     * Robolectric has none. It answers with the file's own Uri.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    protected static void installMediaScanner() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaScanner.class).create(info);
    }

    protected static TravSiteBean saveSite(TravBean trav, long id, String name, String addr, double lon, double lat) {
        TravSiteBean site = new TravSiteBean();
        site.id = id;
        site.travId = trav.id;
        site.siteName = name;
        site.siteDesc = name + "的说明";
        site.addDate = "2026-12-17 11:00:00";
        site.addr = addr;
        site.lon = lon;
        site.lat = lat;
        SiteDao.saveBean(site);
        return site;
    }

    /** Saves a picture of the site with id 102. */
    protected static PicBean savePic(long id, String name, String desc) {
        PicBean pic = new PicBean();
        pic.id = id;
        pic.siteId = 102;
        pic.picName = name;
        pic.desc = desc;
        PicDao.saveBean(pic);
        return pic;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for last, with the intent it sent. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The rows of a query on the app's database, each as its columns' text. */
    protected static java.util.List<java.util.List<String>> query(String sql, String... args) {
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        java.util.List<java.util.List<String>> rows = new java.util.ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                java.util.List<String> row = new java.util.ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.add(cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A button of the dialog shown last. */
    protected static View dialogButton(int id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().findViewById(id);
    }

    /** The row view of a list at a position, laid out by its adapter. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
