package com.obvezo.android.drugstorefinder;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

/** Puts a store row into the app's database, as a fetch or a favourite would have left it, and reads its flag. */
class Rows {
	/**
	 * Returns the new _id from insert. country_code is empty and category is 1.
	 */
	static int insert(Context context, String cid, String name, String phone, double lat, double lng, int favorite, String updDt) {
		ContentValues row = new ContentValues();
		row.put("google_id", cid);
		row.put("country_code", "");
		row.put("nm", name);
		// The address is the name followed by " Road", which the tests check.
		row.put("addr", name + " Road");
		row.put("phone", phone);
		row.put("latitude", lat);
		row.put("longitude", lng);
		row.put("is_favorite", favorite);
		row.put("upd_dt", updDt);
		row.put("category", 1);
		return (int) new MyDBHelper(context).getWritableDatabase().insert("restaurant_list", null, row);
	}

	/**
	 * longForQuery throws when no row has the id.
	 */
	static long favourite(Context context, int id) {
		return DatabaseUtils.longForQuery(new MyDBHelper(context).getReadableDatabase(),
				"SELECT is_favorite FROM restaurant_list WHERE _id = ?", new String[] {String.valueOf(id)});
	}
}
