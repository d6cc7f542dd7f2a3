/*
 * Lets the user pick a location on a Baidu map. onCreate centres the map on the point from the
 * intent, or on AppApplication.lastPoint when none is given, and marks it with a red pin. Each tap
 * clears the map, draws a blue pin at the tapped place, redraws the red start pin and records the
 * tap in selectPoint. Save returns selectPoint with RESULT_OK and closes the screen.
 */
package evvarix.travdict.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import evvarix.travdict.AppApplication;
import evvarix.travdict.R;
import evvarix.travdict.bean.Point;
import evvarix.travdict.core.Const;
import evvarix.travdict.utils.AlertUtils;
import evvarix.travdict.utils.ObjUtils;

public class SiteItemMapActivity extends Activity {

    @Bind(R.id.bmapView)
    MapView bmapView;
    BaiduMap mBaiduMap=null;
    /**
     * The blue pin icon used for every tapped point, built once in buildIcon.
     */
    BitmapDescriptor newBitmap=null;
    /**
     * The red pin marker at the start position; drawPoint adds it again after every clear, so it
     * stays on the map.
     */
    OverlayOptions oldPoint=null;
    /**
     * Stays at the start point until the map is tapped.
     */
    Point selectPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_site_item_map);
        Point point = (Point) getIntent().getSerializableExtra(Const.PARAM_POINT);
        if(point==null){
            point = AppApplication.lastPoint;
        }
        LatLng center = point.toBdPoint();
        // A new object, so taps change selectPoint without touching the point that came from the
        // intent or from AppApplication.lastPoint.
        selectPoint = new Point(point.lon, point.lat);
        // Must come before getMap, because bmapView is null until binding.
        ButterKnife.bind(this);
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17.0f));
        buildIcon(center);
        // Passing null draws only the red start pin.
        drawPoint(null);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng( center ));
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                drawPoint(latLng);
            }
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * Renders the same pin in two colours as views and turns them into bitmap descriptors; only
     * the red one is given a position here.
     */
    private void buildIcon(LatLng center) {
        IconDrawable icon = new IconDrawable(SiteItemMapActivity.this, FontAwesomeIcons.fa_map_pin)
                .colorRes(android.R.color.holo_blue_dark)
                .actionBarSize();
        View view = ObjUtils.drawableToView(SiteItemMapActivity.this,icon);
        newBitmap = BitmapDescriptorFactory
                .fromView(view);
        IconDrawable oldicon = new IconDrawable(SiteItemMapActivity.this, FontAwesomeIcons.fa_map_pin)
                .colorRes(android.R.color.holo_red_dark)
                .actionBarSize();
        view = ObjUtils.drawableToView(SiteItemMapActivity.this,oldicon);
        BitmapDescriptor oldBitmap = BitmapDescriptorFactory
                .fromView(view);
        oldPoint = new MarkerOptions().position(center).icon(oldBitmap);
    }

    private void drawPoint(LatLng latlng) {
        // clear removes every overlay, so the start pin has to be added again below.
        mBaiduMap.clear();
        if(latlng!=null){
            OverlayOptions newPoint = new MarkerOptions().position(latlng).icon(newBitmap);
            // The fields are overwritten in place, so the last tap before save is the point that
            // onSave returns.
            selectPoint.lat = latlng.latitude;
            selectPoint.lon = latlng.longitude;
            mBaiduMap.addOverlay(newPoint);
        }
        mBaiduMap.addOverlay(oldPoint);
    }

    @Override
    protected void onDestroy() {
       super.onDestroy();
        // The map view follows the activity's lifecycle: destroy, resume and pause are each passed
        // on to it.
        bmapView.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }
    @OnClick(R.id.save)
    public void onSave(){
        Intent intent = new Intent();
        intent.putExtra(Const.PARAM_POINT,selectPoint);
        setResult(RESULT_OK,intent);
        AlertUtils.showToast(this,"保存位置");
        finish();
    }
}
