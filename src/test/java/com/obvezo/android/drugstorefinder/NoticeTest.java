package com.obvezo.android.drugstorefinder;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	@Test
	public void milesSavedThenListRowsShowMiles() {
		Context app = RuntimeEnvironment.getApplication();
		Notice notice = Robolectric.buildActivity(Notice.class).setup().get();
		((Spinner) notice.findViewById(R.id.distance)).setSelection(1);
		notice.findViewById(R.id.submit_button).performClick();
		assertEquals("miles", PreferenceManager.getDefaultSharedPreferences(app).getString("distanceOption", null));

		app.getSharedPreferences("locationSave", Context.MODE_PRIVATE).edit()
			.putString("lat", "35.0").putString("lng", "139.0").commit();
		ContentValues row = new ContentValues();
		row.put("google_id", "g1");
		row.put("country_code", "");
		row.put("nm", "Corner Pharmacy");
		row.put("addr", "1 Main St");
		row.put("phone", "");
		row.put("latitude", 35.09);
		row.put("longitude", 139.0);
		row.put("is_favorite", 1);
		row.put("upd_dt", "200001010000");
		row.put("category", 1);
		new MyDBHelper(app).getWritableDatabase().insert("restaurant_list", null, row);

		MyFavorite favorites = Robolectric.buildActivity(MyFavorite.class).setup().get();
		TextView distance = (TextView) favorites.getListAdapter().getView(0, null, favorites.getListView()).findViewById(R.id.distance);
		// 35.09 - 35.0 degrees of latitude is 10.02 km, that is 6.23 miles.
		assertEquals("6.23 miles", distance.getText().toString());
	}
}
