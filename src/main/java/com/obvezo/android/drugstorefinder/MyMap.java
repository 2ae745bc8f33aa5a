/*
 * Shows the user's saved position and a chosen set of stored stores as map markers. onCreate reads
 * the position from the locationSave preferences and the store ids from the intent. The first
 * onResume that obtains a map adds the position marker, loads the rows with those ids and marks
 * each one, tracking the largest distance. It then centres on the position at a zoom picked from
 * that distance. Tapping a store's info window finds its LocationTO by marker title and opens
 * ChoiceInfo.
 */
package com.obvezo.android.drugstorefinder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

public class MyMap extends FragmentActivity implements GoogleMap.OnInfoWindowClickListener{
	private GoogleMap mMap;
	SQLiteDatabase db;
	private MyDBHelper dbHelper;
	private Marker iMarker;
	private double lat;
	private double lng;
	/**
	 * Largest rounded distance in km among the loaded stores; it stays 0 if no row loads, which
	 * gives the closest zoom.
	 */
	private float distance;
	private float tmp_distance;
	private LocationTO to;
	private String address;
	private static final String TAG = "MyMap"; 
	ArrayAdapter<CharSequence> categories; 
	Spinner spin;
	int ids[];
	int cnt;
	
    StringBuilder query = null;
    Cursor cursor = null;
    
	/**
	 * Maps each marker title to its store; stores with the same name and phone share a title, so
	 * the later one replaces the earlier here.
	 */
	private Map<String, LocationTO> map= new HashMap<String, LocationTO>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_map);
		SharedPreferences pref = getSharedPreferences("locationSave", MODE_PRIVATE);
		// Coordinates are saved as strings; with nothing saved they default to 0.0.
		lat = Double.parseDouble(pref.getString("lat", "0.0"));
		lng = Double.parseDouble(pref.getString("lng", "0.0"));
		address = pref.getString("address", "");
        // ids must be present and non-empty by the time setItem runs.
        ids = getIntent().getIntArrayExtra("ids");
        
        ImageView search_list = (ImageView)findViewById(R.id.search_list);	// 検索リストボタン
        search_list.setOnClickListener(new View.OnClickListener() {	
        	public void onClick(View view) {
        		Intent i = new Intent(MyMap.this, MyLocation.class);		// アクティビ遷移(MyLocationへ)
        		// CLEAR_TOP brings back an existing instance in the task and finishes the
        		// activities above it.
        		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(i);
        	}
        });

        ImageView favorite_list = (ImageView)findViewById(R.id.favorite_list);		// お気に入りボタン
        favorite_list.setOnClickListener(new View.OnClickListener() {	
        	public void onClick(View view) {
        		Intent i = new Intent(MyMap.this, MyFavorite.class);		// アクティビ遷移(MyFavoriteへ)
        		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(i);
        	}
        });
	}
	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// db and dbHelper are only opened in setItem, so either can still be null here.
		if(db != null) {
			db.close();
		}
		if(dbHelper != null) {
			dbHelper.close();
		}
	}
	
	/**
	 * MapViewの初期化 
	 */
	private void setUpMapIfNeeded() {
		// The null check keeps markers from being added again on later resumes.
		if (mMap == null) {
		// Try to obtain the map from the SupportMapFragment.
			mMap = ((SupportMapFragment) getSupportFragmentManager()
			.findFragmentById(R.id.map)).getMap();
		// Check if we were successful in obtaining the map.
			if (mMap != null) {
				mMap.setOnInfoWindowClickListener(this);
				addBasicMarker();
				setItem();
				setCenterPlace();
			}
		}
	}
	
	private void addBasicMarker() {
		// 現在位置
		iMarker = mMap.addMarker(new MarkerOptions()
			.position(getLatLng())
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.my))
		);
	}
	
	/**
	 * 店舗Markerをセットする
	 */
	public void setItem() {
		// add Marker
        StringBuilder sbIds = new StringBuilder(); 
        for(int id : ids){  
        	sbIds.append("," +id);
        }  
		// Builds a list with a leading comma: {3, 7} gives ,3,7, and splitting with limit 2 gives
		// an empty first part and 3,7, which goes into the IN clause. With no ids, str has only
		// one element and str[1] throws.
		String idStr = sbIds.toString();
		// drop the leading comma
		String str[] = idStr.split(",", 2);
		
		dbHelper = new MyDBHelper(this);
		db = dbHelper.getReadableDatabase();
        query = new StringBuilder();
        query.append("SELECT _id, google_id, nm, latitude, longitude, addr, phone, country_code, category ")
			.append("FROM ")
			.append(MyDBHelper.TABLE_NAME)
			.append(" WHERE _id IN ("+str[1]+")");
        cursor = db.rawQuery(query.toString(), null);
        while (cursor.moveToNext()) {
        	// Columns 3 and 4 are latitude and longitude, by their order in the SELECT list.
        	tmp_distance = MapUtil.getDistance(lat, lng, cursor.getDouble(3), cursor.getDouble(4));
			// Rounded to two decimals, the same way as in the search results, before comparing.
			tmp_distance = Math.round(tmp_distance * 100) / 100f;
			if(tmp_distance>distance){
				distance = tmp_distance;
			}
			
			LatLng item_latLng = new LatLng(cursor.getDouble(3), cursor.getDouble(4));
			// The marker's LocationTO gets distance 0; only the maximum above is kept.
			to = new LocationTO(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(5), cursor.getString(6), cursor.getDouble(3), cursor.getDouble(4), cursor.getString(7), 0.00f, cursor.getInt(8));
			addItemMarker(item_latLng, to);
        }
        cursor.close();
	}
	
	private void setCenterPlace() {
		int zoom_level;
		
		// The farthest store sets the zoom and farther stores give a wider view, e.g. 2.5 km gives
		// 13 and anything from 10 km up gives 10.
		if(distance < 0.7f) {
			zoom_level = 15;
		} else if(distance < 1.8f) {
			zoom_level = 14;
		} else if(distance < 3f) {
			zoom_level = 13;
		} else if(distance < 4f) {
			zoom_level = 12;
		} else if(distance < 10f) {
			zoom_level = 11;
		} else {
			zoom_level = 10;
		}
		CameraPosition cp = new CameraPosition.Builder().target(this.getLatLng()).zoom(zoom_level).build();
		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
	}
	
	/**
	 * LatLng (緯度経度)を取得する
	 * @return ペアの緯度経度
	 */
	private LatLng getLatLng() {
		return new LatLng(lat, lng);
	}
	
	private void addItemMarker(LatLng item_latLng, LocationTO to) {
		String s = "";
		// The title is also the lookup key in map, so the phone is part of it when present.
		if(!to.getPhone().isEmpty()) {
			s = to.getName() + "\n(Tel:" + to.getPhone() + ")";
		} else {
			s = to.getName();
		}
		this.map.put(s, to);
		
		iMarker = mMap.addMarker(new MarkerOptions()
			.position(item_latLng)
			.title(s)
			.snippet(to.getAddress())
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.item_marker))
		);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
		menu.add(0, 1, 0, R.string.txt_intro).setIcon(R.drawable.home);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Only item 1 is handled; for any other item the method returns false so the framework
		// handles it.
		switch (item.getItemId()) {

			case 1:
				// To MainActivity
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				break;

			default:
	            result = false;
				break;
		}
		return result;
	}

	@Override
	public void onInfoWindowClick(Marker m) {
		// The lookup uses the title alone, so a duplicate title opens the store stored last under
		// it.
		LocationTO to = this.map.get(m.getTitle());
		
		if(!m.getTitle().equals("")) {
			Intent i = new Intent(MyMap.this, ChoiceInfo.class);		// アクティビ遷移(ChoiceInfoへ)
			i.putExtra("phone", to.getPhone());
			i.putExtra("cid", to.getGoogle_cid());
			startActivity(i);
		}
	}
	
}
