/*
 * Creates the SQLite database with trav, site and pic tables the first time it is opened. Rows
 * link by id: site.trav_id points at a trav row and pic.site_id at a site row, and every id column
 * is a double primary key.
 */
package evvarix.travdict.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper{

	private static final String name="travDict";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases instead of
	 * onCreate.
	 */
	private static final int version=1;
	public DbHelper(Context context) {
		super(context, name, null, version);
	}

	public void onCreate(SQLiteDatabase db) {
		String tbTrav = "CREATE TABLE IF NOT EXISTS  trav ( id double primary key , trav_name varchar(20), adddate                varchar(20) , travDesc varchar(200),sync_flag int ,backpic varchar(100))";
		db.execSQL(tbTrav);

		String tbSite = "CREATE TABLE IF NOT EXISTS  site ( id  double primary key , site_name varchar(50), add_date varchar(20) ,trav_id double,sync_flag int ,  site_desc varchar(200),lon double,lat double,addr varchar(200))";
		db.execSQL(tbSite);

		String tbPic = "CREATE TABLE IF NOT EXISTS pic ( id double primary key,sync_flag int ,site_id double,filename  varchar(200),pic_desc  varchar(200))";
		db.execSQL(tbPic);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
