/*
 * Checks that choosing the second distance option in Notice and pressing submit saves "miles" as
 * distanceOption in the default preferences, and that a favourites list built afterwards shows a
 * row's distance in miles.
 */
package com.obvezo.android.drugstorefinder;

import static org.junit.Assert.assertEquals;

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
		Rows.insert(app, "g1", "Corner Pharmacy", "", 35.09, 139.0, 1, "200001010000");

		// Built after saving, since MyAdapter reads the unit in its constructor.
		MyFavorite favorites = Robolectric.buildActivity(MyFavorite.class).setup().get();
		// A null convertView makes getView inflate a fresh row.
		TextView distance = (TextView) favorites.getListAdapter().getView(0, null, favorites.getListView()).findViewById(R.id.distance);
		// 35.09 - 35.0 degrees of latitude is 10.02 km, that is 6.23 miles.
		assertEquals("6.23 miles", distance.getText().toString());
	}
}
