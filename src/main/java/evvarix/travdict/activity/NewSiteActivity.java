/*
 * Creates or edits one site of a trip. onCreate reads the trip and an optional site from the
 * intent extras: an existing site fills the form, otherwise a new site bean is built and a
 * location fix is requested. Location results reach onEventMainThread as a GpsEvent through
 * EventBus; they fill the address and a list of nearby places, and tapping a list row changes the
 * chosen address. The map icon opens SiteItemMapActivity, whose returned point is reverse-geocoded
 * through the shared gpsListener. Saving stores the bean through SiteDao, posts a SiteBeanEvent
 * and closes the screen.
 */
package evvarix.travdict.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evvarix.travdict.AppApplication;
import evvarix.travdict.R;
import evvarix.travdict.bean.Point;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.bean.TravSiteBean;
import evvarix.travdict.core.Const;
import evvarix.travdict.dao.SiteDao;
import evvarix.travdict.event.GpsEvent;
import evvarix.travdict.event.SiteBeanEvent;
import evvarix.travdict.listener.GpsListener;
import evvarix.travdict.utils.AlertUtils;
import evvarix.travdict.utils.DateUtils;
import evvarix.travdict.utils.NetUtils;
import evvarix.travdict.utils.ObjUtils;

public class NewSiteActivity extends Activity {

    @Bind(R.id.site_name)
    EditText site_name;
    @Bind(R.id.desc)
    EditText desc;
    @Bind(R.id.save)
    ImageView save;

    @Bind(R.id.tv_wz)
    TextView tvWz;
    @Bind(R.id.iv_reselect)
    ImageView ivReselect;
    @Bind(R.id.lv_poiList)
    ListView lvPoiList;
    TravBean travbean;
    /**
     * Static, so the client reference and the listener are shared by every instance; onCreate
     * replaces gpsClient with the application's client each time.
     */
    public static LocationClient gpsClient =null;
    public static GpsListener gpsListener = new GpsListener();

    GeoCoder mSearch;
    NetUtils netutils=null;
    /**
     * Set to true once a location event has delivered at least one place.
     */
    boolean hasAddr=false;
    /**
     * Holds the one site object that the form, the location handler, openMapView and newSiteClick
     * all read or write; it is set in onCreate, either from the extras or by initSiteBean.
     */
    TravSiteBean siteBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_site);
        // Registered before the location request below so that a GpsEvent posted in reply reaches
        // onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // getExtras() has to be non-null here, and the trip bean is needed later by initSiteBean
        // for travId.
        this.travbean = (TravBean) getIntent().getExtras().getSerializable(Const.PARAM_TRAV_BEAN);
        siteBean = (TravSiteBean) getIntent().getExtras().getSerializable(Const.PARAM_SITE_BEAN);
        netutils = new NetUtils(this);
        // Runs after setContentView so the views exist; the bound fields are null before this
        // line.
        ButterKnife.bind(this);

        gpsClient = AppApplication.gpsClient;

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(gpsListener);

        // A site passed in means editing, so the form is filled from it and no location is
        // requested.
        if (siteBean != null) {
            site_name.setText(siteBean.siteName);
            desc.setText(siteBean.siteDesc);
            if (!ObjUtils.isEmpty(siteBean.addr))
                tvWz.setText(siteBean.addr);
            else
                tvWz.setText("没有识别位置");
        } else {
            // The bean has to exist before the location request, because the event handler writes
            // the point and address into it.
            initSiteBean();
            if (chkNet()){
                if (gpsClient.isStarted())
                    gpsClient.requestLocation();
                else
                    gpsClient.start();
            }
            else
            tvWz.setText("无法连接网络，请检查网络与GPS是否打开。");
        }

    }

    /**
     * The id is the current time in milliseconds, the add date is formatted as year-month-day
     * hour:minute:second, and travId ties the site to the trip from the extras.
     */
    private void initSiteBean() {
        siteBean = new TravSiteBean();
        siteBean.id = System.currentTimeMillis();
        siteBean.addDate = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        siteBean.travId = travbean.id;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns false and shows a toast when no network is available; callers then skip the location
     * request.
     */
    private boolean chkNet() {
        boolean result = netutils.isNetworkAvailable();
        if (!result) AlertUtils.showToast(this, "网络连接失败，请检查网设置");
        return  result;
    }

    @OnClick(R.id.save)
    public void newSiteClick() {
        // The text fields are read only at save time, and the same bean is saved whether it is new
        // or came from the extras.
        siteBean.siteName = site_name.getText().toString();
        siteBean.siteDesc = desc.getText().toString();
        SiteDao.saveBean(siteBean);
        // Posted only after SiteDao.saveBean returns, and it carries the saved bean.
        EventBus.getDefault().post(new SiteBeanEvent("保存成功", siteBean));
        finish();
    }


    /**
     * Called on the main thread for each GpsEvent. When ObjUtils.isEmpty reports the place list
     * empty, nothing changes. Otherwise the first place's name becomes the address, the event's
     * point is stored on the bean, and the list shows every place by name.
     */
    public void onEventMainThread(GpsEvent gpsEvent) {
        List<Poi> pois = gpsEvent.pois;
        if (!ObjUtils.isEmpty(pois)) {
            hasAddr = true;
            tvWz.setText(pois.get(0).getName());
            siteBean.fromPoint(gpsEvent.point);
            siteBean.addr = tvWz.getText().toString();

            // Stopped after the first usable fix so no further fixes arrive; reSelectGps starts
            // the client again.
            gpsClient.stop();

            // Each row maps the key txt to a place name, which is shown in the R.id.txt view of
            // the row layout.
            lvPoiList.setAdapter(new SimpleAdapter(this, getPoiData(pois),
                    R.layout.listview_img_item, new String[] { "txt" },
                    new int[] { R.id.txt }));
            /*
             * ListView.setOnItemClickListener 设置ListView，当选中其中某一个项目时的监听器。
			 * 我们可以抽象为第一个参数AdapterView<?>
			 * 是ListView本身;第二个参数View是ListView控件中被选中的那一个项目View
			 * 第三个参数int是ListView控件中被选中的那一个项目在ListView中的position;第四个参数long是子项目View在adapter中的位置。
			 */
            lvPoiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TextView txt = ButterKnife.findById(view, R.id.txt);
                    if (!ObjUtils.isEmpty(txt)) {
                        tvWz.setText(txt.getText());
                        // Row positions match pois because getPoiData adds places in list order.
                        // Only addr changes here; the bean keeps the point from the event.
                        Poi poi = pois.get(position);
                        siteBean.addr=poi.getName();
                    }
                }
            });
        }
    }


    /**
     * A started client is asked for a fresh fix, while a stopped one (for example after the first
     * fix stopped it) is started again. Nothing happens when chkNet fails.
     */
    @OnClick({R.id.iv_reselect, R.id.tv_wz})
    public void reSelectGps() {
        if (chkNet()){
            if (gpsClient.isStarted())
                gpsClient.requestLocation();
            else
                gpsClient.start();
        }
    }
    /**
     * Opens the map centred on the site's current point. The picked point comes back through
     * onActivityResult with Const.REQ_CODE.
     */
    @OnClick(R.id.iv_map)
    public void openMapView(){
        Intent intent = new Intent(this,SiteItemMapActivity.class);
        intent.putExtra(Const.PARAM_POINT,siteBean.toPoint());
        startActivityForResult(intent,Const.REQ_CODE);
    }


	/*
	 * 创建SimpleAdapter列表项显示的数据
	 */
    private List<Map<String, Object>> getPoiData(List<Poi> pois) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();//集合保存数据
        Poi poi;
        Map<String, Object> data;
        // Builds one map per place in list order; for example, places A and B give [{txt=A},
        // {txt=B}], so row i shows pois.get(i).
        for (int i = 0; i < pois.size(); i++) {
            poi = pois.get(i);
            data = new HashMap<String, Object>();
            data.put("txt", poi.getName());
            result.add(data);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a point returned by SiteItemMapActivity, because requestCode
        // is not checked. The point is reverse-geocoded, and the result goes to the gpsListener
        // set in onCreate.
        if(resultCode==Activity.RESULT_OK){
            Point point = (Point) data.getSerializableExtra(Const.PARAM_POINT);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location( point.toBdPoint() ));
        }
    }
}
