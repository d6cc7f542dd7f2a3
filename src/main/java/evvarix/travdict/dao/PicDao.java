/*
 * Stores picture rows in the pic table and keeps a per-site list cache in sitePicMap. Reads go
 * through getPicBeanList, which loads a site's pictures once and then hands out the cached list.
 * saveBean uses that same list to choose between INSERT and UPDATE, and edits it in step with the
 * table. init must run before any other call, since it creates the DbHelper and sets the Context
 * used for toasts.
 */
package evvarix.travdict.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import evvarix.travdict.bean.PicBean;
import evvarix.travdict.utils.DbHelper;
import evvarix.travdict.utils.FileUtils;

public class PicDao {
    private static final String TAG = "PicDao";
    static Context _context;

    static Set<BaseAdapter> observerList = new HashSet<>();
    /**
     * Maps a site id to its cached picture list. These are the same list objects callers receive,
     * so edits made through them change the cache.
     */
    static HashMap<Long, List<PicBean>> sitePicMap = new HashMap<>();

    static DbHelper dbHelper = null;
    public static void init(Context context) {
        _context = context;
        dbHelper = new DbHelper(_context);
    }

    /**
     * The query sorts by id descending, and each row is inserted at the front. The list therefore
     * ends in ascending id order: ids read as 3, 2, 1 are stored as 1, 2, 3.
     */
    private synchronized static List<PicBean> loadBean(long siteId) {
        List<PicBean> picBeanList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select  id, site_id, filename, sync_flag,pic_desc from pic where site_id=? order by id desc", new String[]{String.valueOf(siteId)});
        while (cursor.moveToNext()){
            PicBean bean = new PicBean();
            bean.id = cursor.getLong(cursor.getColumnIndex("id"));
            bean.siteId = siteId;
            bean.picName = cursor.getString(cursor.getColumnIndex("filename"));
            bean.desc = cursor.getString(cursor.getColumnIndex("pic_desc"));
            bean.isSync = cursor.getInt(cursor.getColumnIndex("sync_flag"));
            picBeanList.add(0,bean);
        }
        cursor.close();
        db.close();
        return picBeanList;
    }

    /**
     * On a cache miss the site is loaded once and stored, and every later call returns that same
     * list.
     */
    public static List<PicBean> getPicBeanList(long siteId) {
        List<PicBean> beanList = sitePicMap.get(siteId);
        if(beanList == null){
            beanList = loadBean(siteId);
            sitePicMap.put(siteId,beanList);
        }
        return beanList;
    }

    /**
     * The new id is the current time in milliseconds, and picName is the file name taken from the
     * Uri. desc stays null and isSync stays 0.
     */
    public static void saveNewPic(long siteId, Uri picUri) {

        PicBean bean = new PicBean();
        bean.siteId = siteId;
        bean.picName = FileUtils.toFileName(picUri);
        bean.id = System.currentTimeMillis();
        Log.i(TAG, "picName = " + bean.picName);
        saveBean(bean);

    }
    /**
     * Whether a row is new is decided by the cached list, not the table; indexOf compares by id.
     * params lists id last, so one array fits both the INSERT column order and the UPDATE WHERE
     * clause. New pictures are added at the end, which keeps the ascending order.
     */
    public synchronized static void saveBean(PicBean bean){

        Object[] params;
        String sql;

        params = new Object[]{bean.isSync, bean.siteId, bean.picName, bean.desc, bean.id};
        List<PicBean> ls = PicDao.getListFromMap(bean);
        int index = ls.indexOf(bean);
        if(index == -1){
            sql = "INSERT INTO pic (sync_flag, site_id, filename, pic_desc,id)VALUES(?, ?, ?, ?, ?)";
            ls.add(bean);
        }else{
            sql = "UPDATE pic SET sync_flag=?, site_id=?, filename=?, pic_desc=? WHERE id=?";
            ls.set(index,bean);
        }

        // Opened only now, because getListFromMap may load the site and close the database.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(sql,params );
        db.close();

        Toast.makeText(_context,"保存成功",Toast.LENGTH_LONG).show();
    }

    /**
     * Dropping the site's cache entry makes the next getPicBeanList reload that site from the
     * table.
     */
    public static void deletePicBean(PicBean bean){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "DELETE FROM  pic  WHERE id=?";
        db.execSQL(sql,new Object[]{bean.id});
        db.close();
        PicDao.sitePicMap.remove(bean.siteId);
    }
    /**
     * Removes every picture row of the site in one statement.
     */
    public static void deletePicBeanBySiteId(long siteid){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "DELETE FROM  pic  WHERE site_id=?";
        db.execSQL(sql,new Object[]{siteid});
        db.close();
    }
    public static List<PicBean> getListFromMap(PicBean bean){
        return getPicBeanList(bean.siteId);
    }
}
