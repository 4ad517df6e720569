/*
 * Opens the SQLite file whose name it is given and, when the database is first created, builds the
 * user-info table through OrmSupport.
 */
package com.sylavik.edu.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sylavik.edu.common.bean.login.UserInfoItem;

public class DBHelper extends SQLiteOpenHelper {
	private static final String TAG = DBHelper.class.getSimpleName();

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// The factory and version arguments are not passed on: the superclass always gets a null
		// factory and version 1.
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.v(TAG, "--- onCreate ---");

		//创建表
        //login用户信息表
        OrmSupport.getInstance().create(db, UserInfoItem.class);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.v(TAG, "--- onUpgrade ---");
	}

}
