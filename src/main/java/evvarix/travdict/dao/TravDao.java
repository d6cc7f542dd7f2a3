/*
 * Keeps the routes from the trav table in one static list, filled by init, and mirrors saves and
 * deletes into both that list and the table. Changes are announced as TravBeanEvent posts on the
 * EventBus. Deleting a route cascades to its stops and pictures through SiteDao.
 */
package evvarix.travdict.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import evvarix.travdict.AppApplication;
import evvarix.travdict.bean.TravBean;
import evvarix.travdict.event.TravBeanEvent;
import evvarix.travdict.utils.DbHelper;

public class TravDao {
    static final String TAG = "TravDao";

    /**
     * This is the shared list handed out by getTravBeanList; after loading, the highest ids come
     * first.
     */
    static List<TravBean> travBeanList = new ArrayList<>();

    static DbHelper dbHelper = null;

    public static void init(Context context) {
        dbHelper = new DbHelper(context);
        loadBean();
    }

    /**
     * Appends rows to the list in descending id order and posts the load event. userId is not
     * read, so loaded routes keep the default "0".
     */
    public static void loadBean() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select id, trav_name, adddate, travDesc, sync_flag, backpic from trav  order by id desc", null);
        while (cursor.moveToNext()) {
            TravBean bean = new TravBean();
            bean.id = cursor.getLong(cursor.getColumnIndex("id"));
            bean.travName = cursor.getString(cursor.getColumnIndex("trav_name"));
            bean.travDesc = cursor.getString(cursor.getColumnIndex("travDesc"));
            bean.isSync = cursor.getInt(cursor.getColumnIndex("sync_flag"));
            bean.adddate = cursor.getString(cursor.getColumnIndex("adddate"));
            bean.backpic = cursor.getString(cursor.getColumnIndex("backpic"));
            travBeanList.add(bean);
        }
        EventBus.getDefault().post(new TravBeanEvent("加载完成",null));
        cursor.close();
        db.close();

    }

    public static List<TravBean> getTravBeanList() {
        return travBeanList;
    }

    /**
     * indexOf matches on both id and userId, so a route counts as already stored only when both
     * equal those of a cached route. New routes go to the front of the list. Any exception is
     * logged and shown as a toast instead of being thrown.
     */
    public static void saveBean(TravBean bean) {
        try {

            SQLiteDatabase db = dbHelper.getWritableDatabase();

            String sql;
            Object[] params = new Object[]{bean.travName, bean.adddate, bean.travDesc, bean.isSync, bean.backpic, bean.id};

            int index = travBeanList.indexOf(bean);
            if (index == -1) {
                sql = "INSERT INTO trav ( trav_name, adddate, travDesc, sync_flag, backpic,id)" +
                        "VALUES(?,?,?,?, ?, ?)";
                travBeanList.add(0, bean);
            } else {
                sql = "UPDATE trav  SET trav_name=?, adddate=?, travDesc=?, sync_flag=?, backpic=? " +
                        "            WHERE id=?";
                travBeanList.set(index, bean);
            }
            db.execSQL(sql, params);


            db.close();

            EventBus.getDefault().post(new TravBeanEvent("保存成功",bean));
        } catch (Exception e) {
            Log.e(TAG, "保存数据失败", e);
            Toast.makeText(getContext(), "保存失败", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Removes the route row, then its pictures and stops through SiteDao, then the cached entry.
     * Finally it posts an event with no bean and shows a toast.
     */
    public static void deleteBean(TravBean bean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "DELETE FROM  trav  WHERE id=?";
        db.execSQL(sql, new Object[]{bean.id});
        SiteDao.deleteSiteBeanByTravId(bean.id);
        travBeanList.remove(bean);
        db.close();
        EventBus.getDefault().post(new TravBeanEvent("msg",null));
        Toast.makeText(getContext(), "删除线路成功", Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the application Context, which the toasts here use.
     */
    public static Context getContext() {
        return AppApplication.getContext();
    }

}
