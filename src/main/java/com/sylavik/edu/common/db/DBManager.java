/*
 * Keeps one process-wide SQLiteDatabase, opened from a per-user file, and routes inserts, queries,
 * updates and deletes through it. The constructor reads the saved user name, builds the path,
 * creates the folder and opens the database through DBHelper. Each data method locks on db so
 * calls run one at a time, and closeDB clears the singleton so the next getInstance opens a new
 * one, possibly for another user.
 */
package com.sylavik.edu.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.provider.BaseColumns;
import android.util.Log;

import com.sylavik.edu.UjoyApplication;
import com.sylavik.edu.common.Constant;
import com.sylavik.edu.core.util.CommonUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 本地数据库管理
 *
 */
public class DBManager{
	private static final String TAG = DBManager.class.getSimpleName();
	/**
	 * volatile so that the double-checked null test in getInstance sees a fully built instance
	 * from another thread.
	 */
	private static volatile DBManager sDBManager;
	private Context mContext;
	private SQLiteDatabase db;
	private DBHelper helper;

	private DBManager() {
		mContext = UjoyApplication.getInstance();
		SharedPreferences mPrivateShare = mContext.getSharedPreferences(
				Constant.Login.Login, Context.MODE_PRIVATE);
		String userName = mPrivateShare.getString(Constant.Login.USER_NAME, "");
		// The file name depends on the stored user name: the name u1 gives Constant.DB_DIR +
		// ttj_u1.db, so each user gets a separate database.
		String path = Constant.DB_DIR + "ttj_" + userName + ".db";
		File f = new File(path);
		if(f.exists()){
			Log.d(TAG, "exist file :" + f.getAbsolutePath() );
		} else {
			Log.d(TAG, "file not exist :" + f.getAbsolutePath() );
		}
		// The parent folder is created before opening because SQLite does not create missing
		// directories.
		File dir = f.getParentFile();
		if (!dir.exists()) {
			dir.mkdirs();
		}
		helper = new DBHelper(mContext, path, null, 1);
		// An SQLiteException is not rethrown; CommonUtils.deleteDatabase removes the file that would
		// not open and a fresh one is opened in its place. Where even that fails (a folder that can't
		// be written), db stays null and the instance is still returned.
		try {
			db = helper.getWritableDatabase();
		}catch (SQLiteException e) {
			CommonUtils.deleteDatabase(UjoyApplication.getInstance().getApplicationContext());
			try {
				db = helper.getWritableDatabase();
			} catch (SQLiteException again) {
			}
		}
	}

	/**
	 * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
	 * second check inside the lock stops two threads from both constructing one.
	 */
	public static DBManager getInstance() {
		if (sDBManager == null) {
			synchronized (DBManager.class) {
				if (sDBManager == null) {
					sDBManager = new DBManager();
				}
			}
		}
		return sDBManager;
	}

	public void update(String table, ContentValues values, String whereClause, String[] whereArgs){
		// If the database never opened, db is null and synchronized throws NullPointerException
		// here and in every other method that locks on it.
		synchronized(db){
			db.update(table, values, whereClause,whereArgs);
		}

	}

	public void insert(Object object) throws IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		synchronized(db){
			OrmSupport.getInstance().insert(db, object);
		}
	}

	public boolean isExist(Object object) {
		synchronized(db){
			return OrmSupport.getInstance().isExist(db, object);
		}
	}

	public int delete(Object object) {
		synchronized(db){
			return OrmSupport.getInstance().delete(db, object);
		}
	}

	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
	 */
	public long insert(String table, String nullColumnHack, ContentValues values){
		synchronized(db){
			long pos = db.insert(table, nullColumnHack, values);
			Log.d(TAG, " insert pos :" + pos);
			Cursor c= db.query(true, table, null, null, null, null, null, null, (pos-1) +", 1");
			int _id = -1;
			if (c.moveToFirst()) {
				_id = c.getInt(c.getColumnIndexOrThrow(BaseColumns._ID));
			}
			c.close();
			return pos;
		}
	}

	public void insertByDb(String table, String nullColumnHack, ContentValues values){
		synchronized(db){
			db.insert(table, nullColumnHack, values);
		}
	}

	/**
	 * Returns the first matching row, or null when nothing matches or the query throws.
	 */
	public <T> T querySingleRecord(Class<T> cls, String args,
								   String[] vals) {
		T ret = null;
		try {
			// Goes through getInstance rather than this, so after closeDB it uses a freshly opened
			// instance. Only the first row is kept; any other rows are built and dropped.
			List<T> res = getInstance().query(
					cls, args, vals);
			if (res != null && !res.isEmpty()) {
				ret = res.get(0);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public <T> List<T> query(Class<T> clazz,
							 String selection, String[] vals) throws IllegalAccessException,
			InstantiationException {
		return query(clazz, null, selection, vals, null, null, null);
	}

	public <T> List<T> query(Class<T> clazz) throws IllegalAccessException,
			InstantiationException {
		return query(clazz, null, null, null, null, null, null);
	}

	public <T> List<T> query(Class<T> clazz, String[] columns, String selection,
							 String[] selectionArgs, String groupBy, String having, String orderBy)
			throws InstantiationException, IllegalAccessException {
		synchronized(db){
			return OrmSupport.getInstance().query(db, clazz, columns, selection,
					selectionArgs, groupBy, having, orderBy);
		}
	}

	public Cursor query(String table) {
		return query(table, null, null, null, null, null, null);
	}

	public Cursor query(String table, String selection, String[] selectionArgs) {
		return query(table, null, selection, selectionArgs, null, null, null);
	}

	/**
	 * The lock covers only running the query; the returned Cursor is read after the lock is
	 * released and must be closed by the caller.
	 */
	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy){
		synchronized(db){
			return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
		}
	}

	public void delete(String table, String whereClause, String[] whereArgs){
		try{
			synchronized(db){
				db.delete(table, whereClause, whereArgs);
			}

		}catch(SQLiteFullException ex){
		}
	}



	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		synchronized(db){
			db.close();
		}
		// Cleared after closing so that a later getInstance builds a new instance instead of
		// returning one whose db is closed.
		sDBManager = null;
	}
}
