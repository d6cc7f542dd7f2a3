package evvarix.travdict;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import evvarix.travdict.activity.MainActivity;
import evvarix.travdict.bean.TravBean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    @Test
    public void startShowsEachTripWithPlaceholderBackground() {
        TravBean first = saveTrav("川西", "稻城亚丁");
        saveTrav("江南", "苏州杭州");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.lt_view);
        assertEquals(2 + 1, list.getCount());
        android.view.View row = row(list, 1);
        assertEquals("川西", ((TextView) row.findViewById(R.id.tv_line_name)).getText().toString());
        assertEquals(first.adddate, ((TextView) row.findViewById(R.id.tv_line_date)).getText().toString());
        assertEquals("稻城亚丁", ((TextView) row.findViewById(R.id.tv_line_desc)).getText().toString());
        ImageView bg = row.findViewById(R.id.iv_line_list_bg);
        assertEquals(R.drawable.pic_3, shadowOf(bg.getDrawable()).getCreatedFromResId());
    }
}
