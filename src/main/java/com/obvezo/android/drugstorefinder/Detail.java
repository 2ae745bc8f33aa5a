/*
 * Shows one restaurant_list row, chosen by the int "id" extra, with its name, address and, if
 * present, its phone number, plus buttons to dial, open MyMap on the place, and add or remove it
 * as a favorite. onCreate loads the row once into to, and every button handler reads from that
 * object. The favorite buttons' visibility is set from is_favorite only in onCreate. The ad banner
 * follows the activity lifecycle, and onDestroy closes the database.
 */
package com.obvezo.android.drugstorefinder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Detail extends Activity {
	public static final String TAG = "Detail";
	
    // 광고
    private AdView adView;
    // Replace with your own ad unit ID.
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	private MyDBHelper dbHelper;
	private String localeCountry;
	private Locale locale;

	StringBuilder query = null;
	SQLiteDatabase db;
	Cursor cursor = null;
	private LocationTO to = null;
	TextView nameView = null;
	TextView phoneView = null;
	TextView addressView = null;
	Button btnPhone = null;
	Button btnMap = null;
	Button btnFavoriteAdd = null;
	Button btnFavoriteDel = null;
	/**
	 * Copied from the is_favorite column at load; 1 shows the remove button and any other value
	 * shows the add button.
	 */
	private int isFavorite = 0;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		locale = getResources().getConfiguration().locale;
		localeCountry = locale.getCountry().toLowerCase();
		if ("kr".equals(localeCountry)) {
			setContentView(R.layout.detail_kr);
		} else {
			setContentView(R.layout.detail);
		}
		
		// Set Ad
		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.setAdSize(AdSize.BANNER);
        layout.addView(adView);
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Set Ad end.
        

		// GET INTENT;
		Intent intent = getIntent();
		// Defaults to 0 when the extra is absent.
		int id = intent.getIntExtra("id", 0);

		// init
		dbHelper = new MyDBHelper(this);
		db = dbHelper.getReadableDatabase();
		
		// 쿼리
		query = new StringBuilder();
		// The cursor indexes below follow this column list: 0 _id, 1 google_id, 2 nm, 3 latitude,
		// 4 longitude, 5 addr, 6 phone, 7 country_code, 8 category, 9 is_favorite.
		query.append("SELECT _id, google_id, nm, latitude, longitude, addr, phone, country_code, category, is_favorite ")
			.append("FROM restaurant_list WHERE _id = " + id);
		cursor = db.rawQuery(query.toString(), null);
		
		// 배열로 복사
		while (cursor.moveToNext()) {			
			// Distance is passed as 0, because this screen does not compute it.
			to = new LocationTO(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(5), cursor
							.getString(6), cursor.getDouble(3), cursor
							.getDouble(4), cursor.getString(7), 0, cursor.getInt(8));
			isFavorite = cursor.getInt(9);
		}
		cursor.close();

		// INIT VIEW
		nameView = (TextView) findViewById(R.id.name);
		phoneView = (TextView) findViewById(R.id.phone);
		addressView = (TextView) findViewById(R.id.address);
		btnPhone = (Button) findViewById(R.id.btn_phone);
		btnMap = (Button) findViewById(R.id.btn_map);
		btnFavoriteAdd = (Button) findViewById(R.id.btn_favorite_add);
		btnFavoriteDel = (Button) findViewById(R.id.btn_favorite_del);

		// SET TEXT
		nameView.setText(to.getName());
		// The phone views are made visible only for a non-empty number; otherwise they keep the
		// visibility set in the layout.
		if(!"".equals(to.getPhone())) {
			phoneView.setVisibility(View.VISIBLE);
			btnPhone.setVisibility(View.VISIBLE);
			phoneView.setText(getResources().getString(R.string.txt_phone_label) + " " + to.getPhone());
		}
		addressView.setText(to.getAddress());
		
		if(isFavorite == 1) {
			btnFavoriteAdd.setVisibility(View.GONE);
			btnFavoriteDel.setVisibility(View.VISIBLE);
		} else {
			btnFavoriteAdd.setVisibility(View.VISIBLE);
			btnFavoriteDel.setVisibility(View.GONE);
		}

		// SET BUTTONS
		btnPhone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(
						Intent.ACTION_DIAL, 
						Uri.parse("tel:"+to.getPhone()))
				);
			}
		});

		btnMap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int id = to.get_id();
				String latitude = String.valueOf(to.getLatitude());
				String longitude = String.valueOf(to.getLongitude());
				Intent intent = new Intent(Detail.this, MyMap.class);
				intent.putExtra("latitude", latitude);
				intent.putExtra("longitude", longitude);
				// A one-element ids array makes MyMap receive only this place, using the same
				// extra keys as the list screen.
				intent.putExtra("ids", new int[] {id});
				startActivity(intent);
			}
		});
		
		btnFavoriteAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				SQLiteDatabase mDb = dbHelper.getWritableDatabase(); 
				// row 생성
				ContentValues values = new ContentValues();
				values.put("is_favorite", 1);
					
				// 업데이트 실행
				int updateCnt = mDb.update("restaurant_list", values, "_id =" + to.get_id(), null );
				if(updateCnt > 0) {
					Toast.makeText(Detail.this, R.string.txt_success_add_myfavorite, Toast.LENGTH_SHORT).show();
				}
				// Closing the helper after each click works because the next click reopens the
				// database through getWritableDatabase.
				dbHelper.close();
			}
		});
		
		btnFavoriteDel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SQLiteDatabase mDb = dbHelper.getWritableDatabase(); 
				// row 생성
				ContentValues values = new ContentValues();
				values.put("is_favorite", 0);
					
				// 업데이트 실행
				int updateCnt = mDb.update("restaurant_list", values, "_id =" + to.get_id(), null );
				if(updateCnt > 0) {
					Toast.makeText(Detail.this, R.string.txt_success_del_myfavorite, Toast.LENGTH_SHORT).show();
				}
				dbHelper.close();
			}
		});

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
	public void onDestroy() {
		if(adView!= null)
			adView.destroy();
		// Null checks cover onDestroy running before onCreate has opened the database.
		if(db != null)
			db.close();
		if(dbHelper != null)
			dbHelper.close();
		super.onDestroy();
	}
	
}
