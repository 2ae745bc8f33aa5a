/*
 * Creates and versions the SQLite table that holds saved stores, one row per store with a favorite
 * flag, an update date and a category. onCreate builds the table; onUpgrade drops it and rebuilds
 * it, discarding all rows.
 */
package com.obvezo.android.drugstorefinder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "restaurant.db";
	private static final int DATABASE_VERSION = 1;
	public static final String TABLE_NAME = "restaurant_list";
	public MyDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase _db) {
		StringBuilder query = new StringBuilder();
		// The table name is written out literally here and in onUpgrade, so it must stay equal to
		// TABLE_NAME, which other classes use in their queries.
		query.append("create table restaurant_list(")
			.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
			.append("google_id text not null,")
			.append("country_code text not null,")
			.append("nm text not null,")
			.append("addr text not null,")
			.append("phone text not null,")
			.append("latitude double not null,")
			.append("longitude double not null,")
			.append("is_favorite integer not null,")
			.append("upd_dt text not null,")
			.append("category integer not null")
			.append(");");
		_db.execSQL(query.toString());		
	}

	@Override
	public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
		_db.execSQL("DROP TABLE IF EXISTS restaurant_list");
		onCreate(_db);
		
	}

}
