/*
 * Opens MyMap with store ids in the "ids" extra and a saved position of 0,0, then inspects the
 * GoogleMap of its map fragment, which records markers, camera and info-window listener. The first
 * test checks the own-position marker, one marker per store with the phone in the title when there
 * is one, the camera target, that tapping a store's info window opens ChoiceInfo with its phone
 * and cid, and where buttons and menu lead. The second checks that zoom follows the farthest
 * store.
 */
package com.obvezo.android.drugstorefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyMapTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Saved as strings, as MainActivity writes them.
		app.getSharedPreferences("locationSave", Context.MODE_PRIVATE).edit()
			.putString("lat", "0.0").putString("lng", "0.0").commit();
	}

	private MyMap open(int... ids) {
		return Robolectric.buildActivity(MyMap.class, new Intent(app, MyMap.class).putExtra("ids", ids)).setup().get();
	}

	private static GoogleMap map(MyMap activity) {
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	@Test
	public void marksMeAndEachStoreAndLeadsOn() {
		int withPhone = Rows.insert(app, "c1", "Near Pharmacy", "02-123", 0.001, 0, 0, "200001010000");
		int withoutPhone = Rows.insert(app, "c2", "Quiet Pharmacy", "", 0.002, 0, 0, "200001010000");
		MyMap activity = open(withPhone, withoutPhone);
		GoogleMap map = map(activity);

		// Own position plus two stores.
		assertEquals(3, map.markers.size());
		// The own marker has no title and uses the my drawable.
		assertNull(map.markers.get(0).getTitle());
		assertEquals(R.drawable.my, map.markers.get(0).icon.resourceId);
		Marker store = map.markers.get(1);
		// Title is name, newline and "(Tel:" phone ")".
		assertEquals("Near Pharmacy\n(Tel:02-123)", store.getTitle());
		assertEquals("Near Pharmacy Road", store.snippet);
		assertEquals(0.001, store.position.latitude, 1e-9);
		// With an empty phone the title is the name alone.
		assertEquals("Quiet Pharmacy", map.markers.get(2).getTitle());
		// The camera centres on the saved position, not on a store.
		assertEquals(0.0, map.cameraPosition.target.latitude, 1e-9);

		map.onInfoWindowClickListener.onInfoWindowClick(store);
		Intent choice = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChoiceInfo.class.getName(), choice.getComponent().getClassName());
		assertEquals("02-123", choice.getStringExtra("phone"));
		assertEquals("c1", choice.getStringExtra("cid"));

		activity.findViewById(R.id.search_list).performClick();
		assertEquals(MyLocation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.favorite_list).performClick();
		assertEquals(MyFavorite.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(1);
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void zoomsByTheFarthestStore() {
		int near = Rows.insert(app, "c1", "Near Pharmacy", "", 0.001, 0, 0, "200001010000");
		int far = Rows.insert(app, "c2", "Far Pharmacy", "", 0.1, 0, 0, "200001010000");
		// One store 0.001 degrees away, about 0.11 km, gives zoom 15.
		assertEquals(15f, map(open(near)).cameraPosition.zoom, 0f);
		// 0.1 degrees of latitude is about 11 km.
		assertEquals(10f, map(open(near, far)).cameraPosition.zoom, 0f);
	}
}
