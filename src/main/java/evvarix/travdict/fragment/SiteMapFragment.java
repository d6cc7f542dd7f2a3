/*
 * Shows one trip's sites on a Baidu map. onCreateView reads the TravBean from the fragment
 * arguments and loads its sites through SiteDao, then initMap draws them. Each site that yields a
 * Point gets a red pin marker, and the located sites are joined in list order by a polyline. The
 * map centers on the first located site; with none, it falls back to the app's last saved GPS
 * point and a toast asks the user to add site locations.
 */
package evvarix.travdict.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapFragment;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.util.ArrayList;
import java.util.List;

import evvarix.travdict.AppApplication;
import evvarix.travdict.bean.Point;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.bean.TravSiteBean;
import evvarix.travdict.core.Const;
import evvarix.travdict.dao.SiteDao;
import evvarix.travdict.utils.AlertUtils;
import evvarix.travdict.utils.ObjUtils;

public class SiteMapFragment extends MapFragment {

    BaiduMap mBaiduMap;
    List<TravSiteBean> siteBeans;
    /**
     * First located site; stays null when no site has a position, which selects the fallback
     * branch in initMap.
     */
    LatLng center = null ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The arguments must hold a TravBean under PARAM_TRAV_BEAN, since its id selects which
        // sites are loaded.
        TravBean travBean = (TravBean) getArguments().getSerializable(Const.PARAM_TRAV_BEAN);
        siteBeans = SiteDao.getSiteBeanList(travBean.id);

        initMap();

        return view;
    }

    private void initMap() {

        mBaiduMap = getBaiduMap();
        List<LatLng> points = new ArrayList<LatLng>() ;

        for (TravSiteBean bean : siteBeans) {

            Point point =bean.toPoint() ;
            // Sites without a position get no marker and are left out of the line: for sites 1, 2,
            // 3 where 2 has no position, pins go on 1 and 3 and a single segment joins them.
            if (point!=null){
                LatLng latLng = point.toBdPoint();
                if (center==null){
                    center = latLng;
                }
                points.add(latLng) ;
                IconDrawable iconDrawable = new IconDrawable(getActivity(), FontAwesomeIcons.fa_map_pin)
                        .colorRes(android.R.color.holo_red_dark)
                        .actionBarSize();
                // The font icon is wrapped in an ImageView so that
                // BitmapDescriptorFactory.fromView can render it as the marker bitmap.
                View view = ObjUtils.drawableToView(getActivity(),iconDrawable);
                BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);
                OverlayOptions option = new MarkerOptions()
                        .position(latLng)
                        .icon(icon);
                mBaiduMap.addOverlay(option);

            }

        }

        // A polyline needs at least two points, so a single located site shows only its pin.
        if (points.size()>1){
            OverlayOptions ooPolyline = new PolylineOptions().width(5)
                    .color(0xAAFF0000).points(points);
            mBaiduMap.addOverlay(ooPolyline);
        }

        if (center!=null){
            mBaiduMap.setMapStatus(MapStatusUpdateFactory
                    .newLatLng(center));
        }else {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(AppApplication.lastPoint.toBdPoint()));

            AlertUtils.showToast(getActivity(),"没有位置信息，请添加地点位置信息！");
        }


    }
}
