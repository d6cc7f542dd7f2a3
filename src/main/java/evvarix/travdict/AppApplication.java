/*
 * Holds process-wide state for the app: on start it opens the shared preferences file "System",
 * initialises the three DAOs, loads a linear rotate animation, initialises the Baidu map SDK and
 * the icon font, then sets up the Baidu location client. Other classes read the static fields
 * (context, share, lastPoint, gpsClient, gpsListener and the image site) through static getters,
 * so these fields only hold values after onCreate has run. The last known position is kept in the
 * preferences under "center". saveLastPoint writes it and initGPS reads it back on the next
 * launch, starting a fresh location fix only when nothing usable was stored.
 */
package evvarix.travdict;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import java.io.File;

import evvarix.travdict.Log.DLog;
import evvarix.travdict.bean.Point;
import evvarix.travdict.bean.SysBean;
import evvarix.travdict.bean.TravSiteBean;
import evvarix.travdict.dao.PicDao;
import evvarix.travdict.dao.SiteDao;
import evvarix.travdict.dao.TravDao;
import evvarix.travdict.listener.GpsListener;
import evvarix.travdict.utils.ObjUtils;

public class AppApplication extends Application{

	public static String userToken="";
	public static String userId="";
	/**
	 * Most recent position; initGPS sets it from the stored value, or saveLastPoint sets it, and
	 * it stays null until one of them runs.
	 */
	public static Point lastPoint; 
	static Context context;
	 public Animation rotateAnim = null; // 旋转动画
	// 添加图片时所属的站点
	static TravSiteBean _addImageSite;
	static SharedPreferences share;
	SysBean sysbean = new SysBean();
	
	
	
	/**
	 * The cast assumes this class is the app's registered Application, so it throws
	 * ClassCastException for any other Application.
	 */
	public static AppApplication from(Activity activity) {
		return (AppApplication) activity.getApplication();
	}

	public  static TravSiteBean getAddImageSite() {
		return _addImageSite;
	}

	public static void setAddImageSite(TravSiteBean _addImageSite) {
		AppApplication._addImageSite = _addImageSite;
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
		context= this.getBaseContext();
		// Mode 0 is MODE_PRIVATE; share must be set here before initGPS reads it below and before
		// any call to saveLastPoint.
		share= this.getSharedPreferences("System", 0);
		//初始化Dao
        TravDao.init(context);
        SiteDao.init(context);
        PicDao.init(context);

        //旋转动画
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // The linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        rotateAnim.setInterpolator(new LinearInterpolator());
        
        //百度地图
        SDKInitializer.initialize(this);
        
        //字体
        Iconify.with(new FontAwesomeModule());
        
        //初始化GPS
        this.initGPS();
	}

	
	public static Context getContext() {
		return context;
	}
	/**
	 * 获取app版本号
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		// Throws PackageManager.NameNotFoundException, declared as Exception, if the package
		// lookup fails.
		return packInfo.versionName;
	}
	
	
	/**
	 * 安装APK文件
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		// The application context has no task of its own to start the installer in.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	public static LocationClient gpsClient = null;
	public static GpsListener gpsListener = new GpsListener();

	
	public void initGPS(){

		try {
			
			
		
			/**恢复上次定位 **/
			 Point lastgps= Point.fromString( share.getString("center", ""));
			
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
			option.setIsNeedAddress(true);// 需要地址信息
			option.setOpenGps(true);// 使用gps
			option.setLocationNotify(true);// gps有效时输出GPS结果
			option.setIgnoreKillProcess(true);// stop的时候不杀死定位进程
			option.setEnableSimulateGps(false);// 过滤gps仿真结果
			option.setIsNeedLocationDescribe(true);// 需要位置语义化结果，可以在BDLocation
													// .getLocationDescribe里得到
			option.setIsNeedLocationPoiList(true);// 需要POI结果，可以在BDLocation.getPoiList里得到

			// The client is created and the listener registered even when a stored position means
			// start() is not called here.
			gpsClient = new LocationClient(this.getApplicationContext());
			gpsClient.registerLocationListener(gpsListener); // 注册监听函数
			gpsClient.setLocOption(option);
			
			//如果非空,直接给定上次定位的位置,
			if (!ObjUtils.isEmpty( lastgps)) { 
				lastPoint= lastgps;
				DLog.logI("已经有最后位置，无须初始定位");
			}else{
				//没有上次定位,开始首次定位
				DLog.logI("没有最后位置，第一次定位，");
				// start() begins delivering fixes to gpsListener; when a stored position was
				// restored, this call is skipped.
				gpsClient.start();// 开启GPS定位
			}

		} catch (Exception e) {
			// Any failure, including in the preferences read or the SDK setup, is only logged; if
			// it happens before the client is built, gpsClient stays null.
			DLog.logE("初始化定位组件出错！", e);

		}

	}
	
	/**
	 * Updates the in-memory point and writes its toString() form under "center" synchronously
	 * through commit(); onCreate must have set share, and latlng must be non-null because toString
	 * is called on it.
	 */
	public static void saveLastPoint(Point latlng) {
		lastPoint=latlng;
		// 保存本次定位的位置,下次启动时恢复.
		share.edit().putString("center", lastPoint.toString()).commit();
	}

}
