/*
 * Entry screen listing trips, with the list filled by MainListAdapter. Tapping a row opens
 * SiteActivity with that TravBean as an extra. A long press opens the edit dialog, and the bt_kp
 * button opens NewTravActivity. The activity registers on the default EventBus in onCreate and
 * unregisters in onDestroy, showing a toast whenever a TravBean event arrives. Back must be
 * pressed twice within two seconds to leave.
 */
package evvarix.travdict.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import evvarix.travdict.R;
import evvarix.travdict.adapter.MainListAdapter;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.core.Const;
import evvarix.travdict.utils.AlertUtils;

public class MainActivity extends Activity {

    @Bind(R.id.lt_view)
    ListView lt_view;

    public final static int RETURN_EDIT_STATUS=1;

    /**
     * Time of the last back press that showed the exit hint; 0 until the first press.
     */
    private long exitTime = 0;
    private MainListAdapter adapter;


    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay before setContentView for the no-title request to take effect.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

		adapter=new MainListAdapter(this);

        lt_view.setAdapter(adapter);
        //在列表底部增加一个空行
        View v=new View(this);
        v.setMinimumHeight(400);
        // The footer is not selectable, so taps and long presses on it reach neither listener.
        lt_view.addFooterView(v, null, false);
        lt_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(MainActivity.this, SiteActivity.class);
                // After addFooterView, parent.getAdapter() is the wrapper around adapter; row
                // positions still match adapter's because only a footer, not a header, is added.
                TravBean travBean=(TravBean)parent.getAdapter().getItem(position);
                intent.putExtra(Const.PARAM_TRAV_BEAN, travBean);
                startActivity(intent);
            }
        });

        lt_view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                TravBean travBean=(TravBean)parent.getAdapter().getItem(position);
                AlertUtils.showModiTravDialog(MainActivity.this, travBean);
            // true consumes the long press, so the tap listener does not also open SiteActivity.
            return true;
            }

        });
        

    }

    @OnClick(R.id.bt_kp)
    public void onNewTravClick(){
        Log.d("main","bt_kp  is click");
        Intent intent=new Intent(this,NewTravActivity.class);
        startActivity(intent);
    }

     /**
      * EventBus calls this on the main thread for each posted TravBean, so the toast can be shown
      * directly.
      */
     public void onEventMainThread(TravBean travBean){
         AlertUtils.showToast(this,"保存数据成功!");
     }

    /**
     * 销毁时注销EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the adapter from the default bus as well as the activity.
        EventBus.getDefault().unregister(adapter);
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating anything gives an empty options menu.
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: with exitTime 0, a press at time T shows the hint and stores T; a second
			// press at T+1500 ms is within 2000 ms and finishes, while a press at T+2500 ms shows
			// the hint again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), R.string.logout_msg,
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Consumes the back key in both branches, so the default back handling never runs for
			// it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
