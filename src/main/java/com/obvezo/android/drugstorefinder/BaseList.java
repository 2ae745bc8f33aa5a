/*
 * Lists stored places from the local restaurant_list table, either the favorites or those inside a
 * latitude/longitude box around the position saved in preferences, sorted by distance or by name.
 * refreshList is the entry point: it stores the filter in whereQuery, lets countList purge stale
 * rows and count fresh ones, and, when none are fresh, starts a DataLoader thread that fills the
 * table from LocalSearch and posts to dataHandler, which reloads the list on the UI thread.
 * onCreate must run first, because it opens db and reads lat, lng and countryCode. loadList
 * records the shown row ids in ids for the map menu item.
 */
package com.obvezo.android.drugstorefinder;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public abstract class BaseList extends ListActivity {
	public static final String TAG = "BaseList";
	
	/**
	 * Mode of the last refreshList call: true lists favorites only, false lists rows near lat/lng.
	 */
	private boolean isFavorite = false;
	/*
	 * DB
	 */
	private MyDBHelper dbHelper;
	private SQLiteDatabase db;

	/**
	 * Shared by countList and loadList; each assigns it, reads it and closes it before returning.
	 */
	private Cursor cursor;
	private MyAdapter adapter;
	
	/**
	 * Shown while a DataLoader runs; refreshList starts no second loader while it is showing, and
	 * dataHandler dismisses it.
	 */
	private ProgressDialog mProgress;
	
	/**
	 * Orders by the text form of the distance under the default locale's Collator rules, not by
	 * the float value.
	 */
	private static final Comparator<LocationTO> distanceComparator = new Comparator<LocationTO>() {
		private final Collator collator = Collator.getInstance();

		public int compare(LocationTO object1, LocationTO object2) {
			return collator.compare(object1.getStringDistance(), object2
					.getStringDistance());
		}
	};
	
	/**
	 * Orders by place name using the default locale's Collator.
	 */
	private static final Comparator<LocationTO> nmComparator = new Comparator<LocationTO>() {
		private final Collator collator = Collator.getInstance();

		public int compare(LocationTO object1, LocationTO object2) {
			return collator.compare(object1.getName(), object2.getName());
		}
	};
	
	TextView myLocation = null;
	SharedPreferences pref;

	private Locale locale;
	private String localeCountry;
	private String countryCode;
	/**
	 * _id of every row from the last loadList, filled in query order before sorting; sent to
	 * MyMap.
	 */
	protected int[] ids;
	
	/**
	 * Built by makeWhereQuery and appended directly after "FROM restaurant_list", so it must begin
	 * with a space; it stays null until refreshList runs.
	 */
	private String whereQuery;

	
	// Ad
    private AdView adView;
    // Replace with your own ad unit ID.
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    // 위도 경도
	protected double lat = 0.0;
	/**
	 * Stay 0.0 unless onCreate finds saved values.
	 */
	protected double lng = 0.0;
	protected String address;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only the locale's country picks the layout: "kr" gets the _kr variant, and every other
		// country gets the default one.
		locale = getResources().getConfiguration().locale;
		localeCountry = locale.getCountry().toLowerCase();
		Log.v(TAG, "locale:" + locale);
		Log.v(TAG, "localeCountry:" + localeCountry);

		if ("kr".equals(localeCountry)) {
			setContentView(R.layout.my_list_kr);
		} else {
			setContentView(R.layout.my_list);
		}

		dbHelper = new MyDBHelper(this);
		db = dbHelper.getWritableDatabase();

		pref = getSharedPreferences("locationSave", MODE_PRIVATE);
		// Preferences hold the coordinates as strings, and a missing key parses as "0", giving
		// 0.0; a non-numeric value would throw NumberFormatException.
		lat = Double.parseDouble(pref.getString("lat", "0"));
		lng = Double.parseDouble(pref.getString("lng", "0"));

		Log.v(TAG, "lat:" + lat);
		Log.v(TAG, "lng:" + lng);

		// Empty when nothing was saved; it is only forwarded to LocalSearch.
		countryCode = pref.getString("countryCode", "");

		// Set Ad
		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		// The banner is built in code inside adLayout; onPause, onResume and onDestroy pause,
		// resume and destroy it to match the activity.
		adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.setAdSize(AdSize.BANNER);
        layout.addView(adView);
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Set Ad end.
	}
	
	@Override
	protected void onPause() {
		if(adView!= null)
			adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(adView!= null)
			adView.resume();
	}

	@Override
	protected void onDestroy() {
		if(adView!= null)
			adView.destroy();
		db.close();
		super.onDestroy();
	}
    // Ad End
	

	public String getKeyWord() {
		// Search term that loadData sends to LocalSearch; subclasses may override it, and this
		// base returns an empty string.
		return "";
	}

	/**
	 * Shifts the current time by minusDate days and formats it; for example, getDate(-1,
	 * "yyyyMMddHHmm") gives the 12-digit minute stamp exactly one day before now.
	 */
	public String getDate(int minusDate, String pattern) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		if (minusDate != 0) {
			cal.add(Calendar.DATE, minusDate);
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		return sdf.format(cal.getTime());
	}
	
	public void refreshList(boolean _isFavorite, float distance) {
		// 쿼리생성
		this.isFavorite = _isFavorite;
		// Rows of non-favorites last updated at or before this stamp, one day ago, are deleted by
		// countList.
		String baseDate = this.getDate(-1, "yyyyMMddHHmm");
		makeWhereQuery(baseDate, isFavorite, distance);
		
		// 리스트 카운트
		if(!_isFavorite) {
			// A count below 1 means no recent rows, so results are fetched from the web on a
			// background thread while the progress dialog blocks the screen, unless a fetch is
			// still running.
			if(this.countList(baseDate) < 1 && (mProgress == null || !mProgress.isShowing())) {
				// 데이타 없을 때, 로딩처리
				mProgress = ProgressDialog.show(this, getResources().getString(R.string.txt_webservice_localsearch), getResources().getString(R.string.txt_webservice_localsearch2));
				DataLoader dataLoader = new DataLoader(baseDate);
				dataLoader.start();
			}
			
		}
	
		// 리스트 로딩
		this.loadList(false);
	}
	
	/**
	 * Favorites ignore distance; otherwise the box half-widths come from MapUtil, and the
	 * longitude span depends on lat, so the same distance gives a different box at other
	 * latitudes.
	 */
	private void makeWhereQuery(String baseDate, boolean _isFavorite, float distance) {
		// 리스트 쿼리
		StringBuilder query = new StringBuilder();
		
		if(_isFavorite) {
			query.append(" WHERE is_favorite = 1");
		} else { //  Location based
			double latDiff = MapUtil.getLatDiff(distance);
			double lngDiff = MapUtil.getLongDiff(lat, distance);
			
			query.append(" WHERE latitude > '" + (lat - latDiff) + "'");
			query.append(" AND latitude < '" + (lat + latDiff) + "'");
			query.append(" AND longitude > '" + (lng - lngDiff) + "'");
			query.append(" AND longitude < '" + (lng + lngDiff) + "'");
		}
		
		this.whereQuery = query.toString();

	}
	
	/**
	 * Besides counting, this deletes rows: with a baseDate it removes non-favorites updated at or
	 * before it, and with a null or empty one it removes every non-favorite and counts all rows.
	 * The count covers the whole table, not just the current box.
	 */
	private int countList(String _baseDate) {
		// Cursor
		int resultCnt = 0;
		
		// 데이타 삭제 (하루 전 데이타만 리스트에 불러오기 위함)
		StringBuilder query2 = new StringBuilder();
		query2.append("DELETE FROM restaurant_list")
			.append(" WHERE is_favorite < 1");
		if(_baseDate != null && !"".equals(_baseDate))
			query2.append(" AND upd_dt <= '" + _baseDate +"'");
		db.execSQL(query2.toString());
		
		// 쿼리
		StringBuilder query = new StringBuilder();
		query.append("SELECT COUNT(*) ")
			.append("FROM restaurant_list");

		// The cutoff is the minute stamp five minutes back (e.g. 202312312355 at 2024-01-01 00:00),
		// compared as text against upd_dt.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MINUTE, -5);
		String baseDate = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(cal.getTime());

		if(_baseDate != null && !"".equals(_baseDate))
			query.append(" WHERE upd_dt >= '" + baseDate +"'");
		cursor = db.rawQuery(query.toString(), null);
		
		// COUNT(*) returns a single row, so the loop reads one value.
		while(cursor.moveToNext()) {
			resultCnt = cursor.getInt(0);
		}
		cursor.close();
		
		return resultCnt;
	}
	
	/*
	 * 서버에서 데이타 쌓기
	 */
	private void loadData(String baseDate) {
		// GET DATA BY WEB API
		LocalSearch localSearch = new LocalSearch(lat, lng, getKeyWord(), countryCode, locale.toString());
		// Runs on the DataLoader thread and writes through the shared db. Each result is matched
		// on google_id: an existing row is updated, and otherwise a new row is inserted.
		ArrayList<LocationTO> localSearchArray = localSearch.getLocalSearchResults();
		// Stored as upd_dt, so countList's five-minute window sees these rows as fresh.
		String today = this.getDate(0, "yyyyMMddHHmm");
		
		// 1. 데이타 넣기
		for (LocationTO locationTO : localSearchArray) {
			// row 생성
			ContentValues values = new ContentValues();
			values.put("google_id", locationTO.getGoogle_cid());
			values.put("country_code", "");
			values.put("nm", locationTO.getName());
			values.put("phone", locationTO.getPhone());
			values.put("addr", locationTO.getAddress());
			values.put("latitude", locationTO.getLatitude());
			values.put("longitude", locationTO.getLongitude());
			values.put("upd_dt", today);
				
			// 업데이트 실행
			int updateCnt = db.update("restaurant_list", values, "google_id = ?", new String[] {String.valueOf(locationTO.getGoogle_cid())});
				
			// 없을때
			if(updateCnt == 0) {
				// is_favorite and category are set only on insert, so an update keeps a row's
				// favorite flag and category.
				values.put("is_favorite", 0);	// 즐겨찾기 항목(기본값:0)
				values.put("category", locationTO.getCategory());
				db.insert("restaurant_list", null, values);
			}
		}// end loop
	}
	
	/*
	 * 리스트 불러오기
	 */
	private void loadList(boolean isNameSort) {
		// 리스트 쿼리
		StringBuilder query = new StringBuilder();
		// Columns are read by position from SELECT *, so the table's column order must match the
		// indexes used below.
		query.append("SELECT * ")
			.append("FROM restaurant_list")
			.append(this.whereQuery);
		
		cursor = db.rawQuery(query.toString(), null);
		ArrayList<LocationTO> array = new ArrayList<LocationTO>();
		LocationTO to = null;
		int i = 0;
		ids = new int[cursor.getCount()];
		
		// 배열로 복사
		while (cursor.moveToNext()) {
			float distance = MapUtil.getDistance(lat, lng, cursor.getDouble(6), cursor.getDouble(7));
			// Rounds to two decimals; for example, 1.23456 becomes 123.456, rounds to 123, and
			// gives 1.23.
			distance = Math.round(distance*100) / 100f;
			
			to = new LocationTO(cursor.getInt(0), cursor.getString(1),
					cursor.getString(3), cursor.getString(4), cursor
							.getString(5), cursor.getDouble(6), cursor
							.getDouble(7), cursor.getString(2), distance, cursor.getInt(10));
			array.add(to);
			ids[i] = cursor.getInt(0);
			i++;
		}
		
		// COMPARE
		if(isNameSort)
			Collections.sort(array, nmComparator);
		else
			Collections.sort(array, distanceComparator);
		// A new adapter replaces the old one each load; onListItemClick reads rows from it, so
		// list positions follow the sorted order.
		adapter = new MyAdapter(this, array, R.layout.my_item);
		setListAdapter(adapter);
		cursor.close();
	}
	
	/*
	 * 메뉴 설정
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Item ids 1, 2 and 3 are the cases handled in onOptionsItemSelected.
		menu.add(0, 1, 0, R.string.txt_show_map).setIcon(
				R.drawable.map);
		menu.add(0, 2, 0, R.string.txt_sort_by_name).setIcon(
				R.drawable.down);
		menu.add(0, 3, 0, R.string.txt_sort_by_distance).setIcon(
				R.drawable.down);
		return true;
	}

	/*
	 * 메뉴 선택시 설정
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu actions run only when the last load found rows; otherwise the selection falls
		// through to false.
		if (ids.length > 0) {
			switch (item.getItemId()) {
			case 1:
				// 지도 보여주기
				Intent intent = new Intent(this, MyMap.class);
				intent.putExtra("latitude", String.valueOf(lat));
				intent.putExtra("longitude", String.valueOf(lng));
				intent.putExtra("ids", ids);
				startActivity(intent);
				return true;		
			case 2:
				// name
				loadList(true);
				return true;
			case 3:
				// distance
				loadList(false);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(this, Detail.class);
		// position indexes the adapter's sorted list, so the id sent to Detail is the _id of the
		// tapped row.
		intent.putExtra("id", adapter.getItem(position).get_id());
		startActivity(intent);
	}
	
	/**
	 * Runs loadData off the UI thread; the reference taken on db in the constructor keeps the
	 * database open until run ends.
	 */
	class DataLoader extends Thread {
		String baseDate;
		public DataLoader(String baseDate) {
			this.baseDate = baseDate;
			// Holds db open until the load ends, even if the list is destroyed first.
			db.acquireReference();
		}
		public void run() {
			loadData(this.baseDate);
			db.releaseReference();
			// dataHandler was created on the UI thread, so this message runs loadList there.
			dataHandler.sendEmptyMessage(0);
		}
	}

	Handler dataHandler = new Handler() {
        public void handleMessage(Message msg) {
        	// A list destroyed meanwhile has closed db and its dialog.
        	if (isDestroyed()) return;
        	loadList(false);
			// The dialog is dismissed after the list has been reloaded with the fetched rows.
			mProgress.dismiss();	
        }
	};

}
