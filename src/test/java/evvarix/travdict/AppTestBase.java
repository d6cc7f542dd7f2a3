package evvarix.travdict;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

import evvarix.travdict.bean.TravBean;
import evvarix.travdict.dao.TravDao;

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

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for last, with the intent it sent. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The row view of a list at a position, laid out by its adapter. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
