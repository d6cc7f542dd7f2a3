/*
 * Stores route stops in the site table and caches each route's stops in travSiteMap, keyed by
 * route id. getSiteBeanList fills the cache on first use. saveBean decides between INSERT and
 * UPDATE from that cached list and changes the list alongside the table, while deletes drop the
 * route's entry so it is reloaded later. Deleting a stop also removes its pictures through PicDao
 * and posts a SiteBeanEvent on the EventBus. init must be called first to set up the DbHelper and
 * the Context used for toasts.
 */
package evvarix.travdict.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jodd.util.StringUtil;

import evvarix.travdict.Log.DLog;
import evvarix.travdict.bean.TravSiteBean;
import evvarix.travdict.event.SiteBeanEvent;
import evvarix.travdict.utils.DbHelper;

public class SiteDao {

    static Context _context;
    /**
     * Maps a route id to its cached stop list. Callers get these list objects directly.
     */
    static HashMap<Long, List<TravSiteBean>> travSiteMap = new HashMap<>();

    static DbHelper dbHelper = null;

    public static void init(Context context) {
        _context = context;
        dbHelper = new DbHelper(_context);
    }

    /**
     * Keeps the query's descending id order. travId comes from the argument, because the select
     * does not read trav_id.
     */
    private static synchronized List<TravSiteBean> loadBean(long travid) {
        List<TravSiteBean> siteBeanList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select id, site_name, add_date,  sync_flag,  site_desc, lon, lat, addr " +
                "from site where trav_id=? order by id desc", new String[]{String.valueOf(travid)});
        while (cursor.moveToNext()) {
            TravSiteBean bean = new TravSiteBean();
            bean.id = cursor.getLong(cursor.getColumnIndex("id"));
            bean.travId = travid;
            bean.siteName = cursor.getString(cursor.getColumnIndex("site_name"));
            bean.addDate = cursor.getString(cursor.getColumnIndex("add_date"));
            bean.isSync = cursor.getInt(cursor.getColumnIndex("sync_flag"));
            bean.siteDesc = cursor.getString(cursor.getColumnIndex("site_desc"));
            bean.lon = cursor.getDouble(cursor.getColumnIndex("lon"));
            bean.lat = cursor.getDouble(cursor.getColumnIndex("lat"));
            bean.addr = cursor.getString(cursor.getColumnIndex("addr"));

            siteBeanList.add(bean);
        }
        cursor.close();
        db.close();
        return siteBeanList;
    }


    /**
     * Returns the cached list when one is present, so table changes that skip the cache stay
     * hidden until the route's entry is removed.
     */
    public static List<TravSiteBean> getSiteBeanList(long travid) {


        List<TravSiteBean> beanList = travSiteMap.get(travid);
        if (beanList == null) {
            beanList = loadBean(travid);
            travSiteMap.put(travid, beanList);
        }
        return beanList;
    }


    /**
     * A stop counts as new when no cached stop of the same route has an equal travId and id. New
     * stops go to index 0, which keeps the newest-first order that loadBean produces when ids
     * grow. The id sits last in params, so one array serves both the INSERT columns and the UPDATE
     * WHERE clause.
     */
    public synchronized static void saveBean(TravSiteBean bean) {

        Object[] params = new Object[]{bean.siteName, bean.addDate,
                bean.travId, bean.isSync, bean.siteDesc, bean.lon, bean.lat, bean.addr, bean.id};
        String sql;
        List<TravSiteBean> siteList = getListFromMap(bean);
        int index = siteList.indexOf(bean);
        if (index == -1) {
            sql = "INSERT INTO site ( site_name, add_date, trav_id, sync_flag,  site_desc, lon, lat, addr,id)" +
                    "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)";

            siteList.add(0, bean);
        } else {
            sql = "UPDATE site SET site_name=?, add_date=?, trav_id=?, sync_flag=?, site_desc=?, lon=?, lat=?, addr=? " +
                    "WHERE id=?";
            siteList.set(index, bean);
        }

        // Opened only now, because getListFromMap may load the route and close the database.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(sql, params);
        DLog.logI("保存数据成功："+ StringUtil.join(params));
        db.close();

        Toast.makeText(_context, "保存成功", Toast.LENGTH_LONG).show();
    }

    /**
     * The steps run in this order: the stop row is deleted, the route's cache entry is dropped so
     * it reloads without this stop, the stop's pictures are deleted, and then listeners are told
     * through a SiteBeanEvent carrying the deleted bean.
     */
    public static void deleteSiteBean(TravSiteBean bean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "DELETE FROM  site  WHERE id=?";
        db.execSQL(sql, new Object[]{bean.id});
        db.close();
        SiteDao.travSiteMap.remove(bean.travId);

        PicDao.deletePicBeanBySiteId(bean.id);
        EventBus.getDefault().post(new SiteBeanEvent("删除", bean));

    }

    /**
     * Reads the table directly and bypasses the cache. Returns null when no row has this id; if
     * several rows matched, the loop would keep the last one.
     */
    public static TravSiteBean getSiteBean(long siteid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        TravSiteBean bean = null;
        String sql = "select id, site_name, add_date, trav_id, sync_flag,  site_desc, lon, lat, addr " +
                "from site where id=? order by id desc";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(siteid)});
        while (cursor.moveToNext()) {
            bean = new TravSiteBean();
            bean.id = siteid;
            bean.travId = cursor.getLong(cursor.getColumnIndex("trav_id"));
            bean.siteName = cursor.getString(cursor.getColumnIndex("site_name"));
            bean.addDate = cursor.getString(cursor.getColumnIndex("add_date"));
            bean.isSync = cursor.getInt(cursor.getColumnIndex("sync_flag"));
            bean.siteDesc = cursor.getString(cursor.getColumnIndex("site_desc"));
            bean.lon = cursor.getDouble(cursor.getColumnIndex("lon"));
            bean.lat = cursor.getDouble(cursor.getColumnIndex("lat"));
            bean.addr = cursor.getString(cursor.getColumnIndex("addr"));
        }
        cursor.close();
        db.close();
        return bean;

    }

    /**
     * Removes the pictures of the route's sites, the site rows and the route's cache entry.
     */
    public static void deleteSiteBeanByTravId(long travid) {
        // Pictures are deleted first because the subquery finds them through the site rows that
        // the next statement removes.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("DELETE FROM pic WHERE site_id IN (SELECT id FROM site WHERE trav_id=?)", new Object[]{travid});
        String sql = "DELETE FROM  site  WHERE trav_id=?";
        db.execSQL(sql, new Object[]{travid});
        db.close();
        SiteDao.travSiteMap.remove(travid);
    }


    /**
     * When the route has no cached list, its sites are loaded and registered, so saveBean
     * changes land in the map beside the stored sites.
     */
    public static List<TravSiteBean> getListFromMap(TravSiteBean bean) {
        return getSiteBeanList(bean.travId);
    }

}
