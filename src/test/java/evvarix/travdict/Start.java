/*
 * Prints, for a person to read, the launched app's application class and version, its launcher
 * activity, the bt_kp button's label and each trip row's name, date, description and background.
 */
package evvarix.travdict;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evvarix.travdict.bean.TravBean;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: Robolectric, the Android host here, creates the application that the
 * manifest names, then this starts the launcher activity and prints what its list shows. Its name
 * keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent, not from a fixed class name.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
        ListView list = main.findViewById(R.id.lt_view);
        // The adapter counts footer rows too, so three trips and one footer give 4 and trips is 3;
        // header rows are not subtracted.
        int trips = list.getAdapter().getCount() - list.getFooterViewsCount();
        // The cast fails if the manifest names an application class that is not AppApplication.
        System.out.println("Application: " + app.getClass().getName() + " " + ((AppApplication) app).getVersionName());
        System.out.println("Launcher: " + main.getClass().getName());
        System.out.println("Button: " + ((Button) main.findViewById(R.id.bt_kp)).getText());
        System.out.println("Trips in the list: " + trips);
        for (int i = 0; i < trips; i++) {
            // Each row is built fresh, with no view to reuse.
            android.view.View row = list.getAdapter().getView(i, null, list);
            TravBean bean = (TravBean) list.getAdapter().getItem(i);
            ImageView bg = row.findViewById(R.id.iv_line_list_bg);
            // The background prints as pic_3 when the row shows that drawable resource, and
            // otherwise as the trip's picture file path.
            System.out.println("  " + ((TextView) row.findViewById(R.id.tv_line_name)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.tv_line_date)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.tv_line_desc)).getText()
                    + " | background " + (bg.getDrawable() != null
                    && shadowOf(bg.getDrawable()).getCreatedFromResId() == R.drawable.pic_3 ? "pic_3" : bean.getPicFilePath()));
        }
    }
}
