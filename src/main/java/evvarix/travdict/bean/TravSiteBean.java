/*
 * Describes one stop on a route: its route id, own id, name, date, description, coordinates,
 * address, sync flag and a lazily created list of picture paths. Identity is the pair of travId
 * and id. It converts to and from Point and to a map for network requests.
 */
package evvarix.travdict.bean;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evvarix.travdict.bean.netbean.INetBeanBody;

/**
 * 线路站点
 */
public class TravSiteBean implements Serializable,INetBeanBody{
	public static final String TAB_NAME = "site";
	public long travId;
	public long id;
	public String siteName;
	public String addDate;
	public String siteDesc;
	public double lon;
	public double lat;
	public String addr;
	private List<String> picUriList;
	public int isSync;

	/**
	 * For example, travId 3 and id 7 give "site3:7".
	 */
	public String getDbKey() {
		return TAB_NAME + travId + ":" + id;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TravSiteBean that = (TravSiteBean) o;

		if (travId != that.travId) return false;
		return id == that.id;

	}

	@Override
	public int hashCode() {
		int result = (int) (travId ^ (travId >>> 32));
		result = 31 * result + (int) (id ^ (id >>> 32));
		return result;
	}

	/**
	 * Stores only the Uri's path string. The list is created on first use.
	 */
	public void add(Uri picuri) {
		if (picUriList == null) {
			picUriList = new ArrayList<>();
		}
		picUriList.add(picuri.getPath());
	}

	public List<String> getPicUriList() {
		if (picUriList == null) {
			picUriList = new ArrayList<>();
		}
		return picUriList;
	}

	/**
	 * Yields null when either coordinate is exactly zero, which matches the rule in
	 * Point.toString.
	 */
	public Point toPoint() {

		if (lon != 0 && lat != 0) {
			return new Point(lon, lat);
		}
		return null;
	}

	/**
	 * point must not be null, since both fields are read from it directly.
	 */
	public void fromPoint(Point point) {

		lon = point.lon;
		lat = point.lat;
	}

	public String toNetBody() {


		return super.toString();
	}

	/**
	 * picUriList is put in as is, so it is null here unless add or getPicUriList ran first.
	 */
	@Override
	public Map<String, Object> toNetBeanBody() {
		Map<String, Object> data = new HashMap<>();
		data.put("siteName", siteName);
		data.put("addDate", addDate);
		data.put("travId", travId);
		data.put("id", id);
		data.put("picUriList", picUriList);
		data.put("siteDesc", siteDesc);
		data.put("lon", lon);
		data.put("lat", lat);
		data.put("addr", addr);

		return data;
	}



}
