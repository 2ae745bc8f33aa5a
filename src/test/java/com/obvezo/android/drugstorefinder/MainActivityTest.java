/*
 * Runs MainActivity with fine-location permission granted before each test, so onResume passes its
 * check. The first test enables GPS, delivers one fix, then checks the saved coordinates, the text
 * shown and the three buttons' target screens. The second turns GPS and network off and expects
 * the not-available message.
 */
package com.obvezo.android.drugstorefinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ShadowLocationManager locations;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		// Granted before creation, so onCreate asks nothing and onResume does not stop early.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
	}

	@Test
	public void savesAndShowsTheFixAndLeadsToTheThreeScreens() {
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(35.5);
		fix.setLongitude(139.25);
		fix.setTime(System.currentTimeMillis());
		// No cached fix exists, so onResume registered for updates and this fix reaches that
		// listener.
		locations.simulateLocation(fix);
		// Runs callbacks posted to the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		SharedPreferences pref = activity.getSharedPreferences("locationSave", Context.MODE_PRIVATE);
		assertEquals("35.5", pref.getString("lat", null));
		assertEquals("139.25", pref.getString("lng", null));
		// The coordinate form shows, so no address was found for this fix.
		assertEquals("35.5, 139.25", ((TextView) activity.findViewById(R.id.location)).getText().toString());

		activity.findViewById(R.id.search_list).performClick();
		assertEquals(MyLocation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.favorite_list).performClick();
		assertEquals(MyFavorite.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.app_info).performClick();
		assertEquals(Notice.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saysSoWhenNoProviderIsOn() {
		// Both off, so the provider list minus passive is empty.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(activity.getString(R.string.txt_location_not_supplied_message),
				((TextView) activity.findViewById(R.id.location)).getText().toString());
	}
}
