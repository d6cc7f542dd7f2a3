/*
 * Keeps a longitude/latitude pair and converts it to the map library's LatLng and to and from a
 * "lon,lat" string.
 */
package evvarix.travdict.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * 坐标点对象
 */
public class Point implements Serializable{
	
	public double lon;
	public double lat;
	
	public Point(double lon , double lat){
		
		this.lon = lon;
		this.lat = lat;
	}
	
	/**
	 * LatLng takes latitude first, so the two fields are passed in swapped order here.
	 */
	public LatLng toBdPoint(){
		
		return new LatLng(lat,lon);
	}
	/**
	 * Splits on commas and reads the first two parts. For example, "116.4,39.9" gives lon 116.4
	 * and lat 39.9. Later parts are ignored, and null or comma-free input yields null.
	 */
	public static Point fromString(String ptStr){
		Point pt = null;
		if(ptStr!=null && ptStr.contains(",")){
			
			String[] strArr = ptStr.split(",");
			
			pt = new Point(Double.valueOf(strArr[0]),Double.valueOf(strArr[1]));
		}
		
		return pt;
	}
	/**
	 * Returns null when either coordinate is exactly zero.
	 */
	@Override
	public String toString() {
		String re = null;
		if(lon!=0 && lat !=0 ){
			re = String.valueOf(lon) + "," +String.valueOf(lat);
		}
		return re;
	}
}
