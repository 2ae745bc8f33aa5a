/*
 * Exercises MyLocation and MyFavorite, both BaseList screens, around a point saved in
 * "locationSave", with a local places server started and named in "places.url" by setUp and
 * stopped and cleared by tearDown. Cases: a full fetch listing stores within 10 km nearest first,
 * re-sorting by menu and opening the map with the listed ids; a fetch whose screen is destroyed
 * midway still storing its row; a pause and resume mid-fetch starting no second fetch; a reopen
 * soon after fetching nothing and purging old non-favourite rows; and the favourites list.
 */
package com.obvezo.android.drugstorefinder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.ListAdapter;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import places.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class MyLocationTest {
	/**
	 * Default order of the list; five of the eleven stored places are not listed.
	 */
	private static final List<String> NEAREST_FIRST = Arrays.asList("Central Pharmacy", "Riverside Drugstore",
			"Hillside Pharmacy", "Station Pharmacy", "Market Chemist", "North Gate Pharmacy");
	private Context app;
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		server = PlacesServer.start(0, "stubs/places/places.tsv");
		System.setProperty("places.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("locationSave", Context.MODE_PRIVATE).edit()
			.putString("lat", "37.5665").putString("lng", "126.9780").commit();
	}

	@After
	public void tearDown() {
		System.clearProperty("places.url");
		server.stop(0);
	}

	/**
	 * Names in adapter order, which is display order.
	 */
	static List<String> names(BaseList list) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getListAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((LocationTO) adapter.getItem(i)).getName());
		}
		return names;
	}

	@Test
	public void fetchesStoresListsThoseWithin10KmNearestFirstAndSortsByMenu() throws Exception {
		MyLocation activity = Robolectric.buildActivity(MyLocation.class).setup().get();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Polls up to 200 times 50 ms, about 10 s, letting the loader finish and the main looper
		// deliver; the closed dialog marks the end.
		for (int i = 0; i < 200 && progress.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
		assertEquals(NEAREST_FIRST, names(activity));
		// Every pharmacy the service gave is stored, the far ones too; the bakery is not asked for.
		assertEquals(11, DatabaseUtils.queryNumEntries(new MyDBHelper(app).getReadableDatabase(), "restaurant_list"));

		// Item 2 sorts by name, item 3 returns to distance order and item 1 opens the map.
		shadowOf(activity).clickMenuItem(2);
		assertEquals(Arrays.asList("Central Pharmacy", "Hillside Pharmacy", "Market Chemist", "North Gate Pharmacy",
				"Riverside Drugstore", "Station Pharmacy"), names(activity));
		shadowOf(activity).clickMenuItem(3);
		assertEquals(NEAREST_FIRST, names(activity));

		shadowOf(activity).clickMenuItem(1);
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyMap.class.getName(), map.getComponent().getClassName());
		int[] ids = map.getIntArrayExtra("ids");
		// Both are sorted, since the intent's id order need not match list order.
		Arrays.sort(ids);
		int[] listed = new int[NEAREST_FIRST.size()];
		for (int i = 0; i < listed.length; i++) {
			listed[i] = ((LocationTO) activity.getListAdapter().getItem(i)).get_id();
		}
		Arrays.sort(listed);
		assertArrayEquals(listed, ids);
	}

	/** Points LocalSearch at a service that holds its answers (one place, "a") until the latch opens. */
	private CountDownLatch answerLater() throws IOException {
		CountDownLatch answer = new CountDownLatch(1);
		// Stops the setUp server so the field holds the one tearDown must stop.
		server.stop(0);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				// Each request blocks until the test counts down, holding the fetch midway.
				answer.await();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			byte[] json = (exchange.getRequestURI().getPath().endsWith("nearbysearch/json")
					? "{\"status\":\"OK\",\"results\":[" + LocalSearchTest.place("a") + "]}" : "{\"status\":\"NOT_FOUND\"}").getBytes();
			exchange.sendResponseHeaders(200, json.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(json);
			}
		});
		server.start();
		System.setProperty("places.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		return answer;
	}

	private static void finishFetches(CountDownLatch answer) throws InterruptedException {
		answer.countDown();
		// Joins every loader thread so its database writes are done before asserting.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof BaseList.DataLoader) {
				t.join();
			}
		}
		// Delivers the loaders' results to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void keepsWhatAFetchBringsWhenTheListIsClosedMidway() throws Exception {
		CountDownLatch answer = answerLater();
		// Closed, as by a rotation, while the fetch waits for the service.
		Robolectric.buildActivity(MyLocation.class).setup().pause().stop().destroy();
		finishFetches(answer);
		// Place a is in the table though no screen received it.
		assertEquals(1, DatabaseUtils.queryNumEntries(new MyDBHelper(app).getReadableDatabase(), "restaurant_list"));
	}

	@Test
	public void resumedMidFetchStartsNoSecondFetchAndLeavesNoDialogUp() throws Exception {
		CountDownLatch answer = answerLater();
		ActivityController<MyLocation> list = Robolectric.buildActivity(MyLocation.class).setup();
		// Paused and resumed while the fetch is held; the list must end with only a.
		list.pause().resume();
		finishFetches(answer);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
		assertEquals(Arrays.asList("a"), names(list.get()));
	}

	@Test
	public void reopenedWithinMinutesFetchesNothingAndPurgesDayOldRowsButFavourites() {
		// getDate(0, ...) stamps the row with the current time in the row format.
		Rows.insert(app, "n1", "New Pharmacy", "", 37.567, 126.978, 0, new MyLocation().getDate(0, "yyyyMMddHHmm"));
		Rows.insert(app, "o1", "Old Pharmacy", "", 37.568, 126.978, 0, "200001010000");
		Rows.insert(app, "f1", "Kept Pharmacy", "", 37.569, 126.978, 1, "200001010000");
		MyLocation activity = Robolectric.buildActivity(MyLocation.class).setup().get();
		// No dialog means no fetch began, as a row updated just now counts as fresh.
		assertNull(ShadowDialog.getLatestDialog());
		// Old non-favourite row purged, old favourite kept; 37.567 is nearer than 37.569, so New
		// comes first.
		assertEquals(Arrays.asList("New Pharmacy", "Kept Pharmacy"), names(activity));
	}

	@Test
	public void favouritesListOnlyFavouritesAndFetchNothing() {
		Rows.insert(app, "o1", "Old Pharmacy", "", 37.568, 126.978, 0, "200001010000");
		Rows.insert(app, "f1", "Kept Pharmacy", "", 37.569, 126.978, 1, "200001010000");
		MyFavorite activity = Robolectric.buildActivity(MyFavorite.class).setup().get();
		assertNull(ShadowDialog.getLatestDialog());
		// Only flag-1 rows list, and no dialog means no fetch.
		assertEquals(Arrays.asList("Kept Pharmacy"), names(activity));
	}
}
