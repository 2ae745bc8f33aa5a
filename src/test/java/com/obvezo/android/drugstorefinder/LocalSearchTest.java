/*
 * Checks LocalSearch against local HTTP servers whose base address it reads from the "places.url"
 * system property. The search helper records the server for tearDown, sets the property, searches
 * around one fixed point and expects "SUCCESS". Cases cover the full places table, a place whose
 * details lookup fails, a locale that writes decimals with a comma, and a server already stopped,
 * which must give an empty list and "ERROR".
 */
package com.obvezo.android.drugstorefinder;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Locale;

import places.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class LocalSearchTest {
	private HttpServer server;

	@After
	public void tearDown() {
		// Cleared so a later test does not call a closed port.
		System.clearProperty("places.url");
		server.stop(0);
	}

	private List<LocationTO> search(HttpServer server) {
		this.server = server;
		System.setProperty("places.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		LocalSearch search = new LocalSearch(37.5665, 126.9780, "", "KR", "en_US");
		List<LocationTO> found = search.getLocalSearchResults();
		assertEquals("SUCCESS", search.getMsg());
		return found;
	}

	@Test
	public void takesDetailsAddressAndGivesEmptyPhoneWhereThePlaceHasNone() throws Exception {
		// Port 0 lets the system choose a free port; 11 places must come back.
		List<LocationTO> found = search(PlacesServer.start(0, "stubs/places/places.tsv"));
		assertEquals(11, found.size());
		assertEquals("p01", found.get(0).getGoogle_cid());
		assertEquals("12 Central Rd, Old Town", found.get(0).getAddress());
		assertEquals("02-111-0001", found.get(0).getPhone());
		assertEquals("Hillside Pharmacy", found.get(2).getName());
		// A place without a phone gives the empty string, not null.
		assertEquals("", found.get(2).getPhone());
	}

	@Test
	public void keepsVicinityAndNoPhoneWhenDetailsAreNotFound() throws Exception {
		// A service whose second place has gone by the time its details are asked for.
		HttpServer gone = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Nearby search returns places a and b; details answer OK only for reference a and
		// NOT_FOUND otherwise.
		gone.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String json = path.endsWith("nearbysearch/json")
					? "{\"status\":\"OK\",\"results\":[" + place("a") + "," + place("b") + "]}"
					: exchange.getRequestURI().getQuery().contains("reference=a")
							? "{\"status\":\"OK\",\"result\":{\"formatted_address\":\"A Street 1\",\"formatted_phone_number\":\"111\"}}"
							: "{\"status\":\"NOT_FOUND\"}";
			// The length counts characters, equal to bytes here because the JSON is ASCII.
			exchange.sendResponseHeaders(200, json.length());
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(json.getBytes());
			}
		});
		gone.start();
		List<LocationTO> found = search(gone);
		assertEquals("111", found.get(0).getPhone());
		// b keeps its nearby-search vicinity as the address.
		assertEquals("vicinity b", found.get(1).getAddress());
		assertEquals("", found.get(1).getPhone());
	}

	static String place(String id) {
		return "{\"id\":\"" + id + "\",\"reference\":\"" + id + "\",\"name\":\"" + id + "\",\"vicinity\":\"vicinity " + id
				+ "\",\"geometry\":{\"location\":{\"lat\":37.567,\"lng\":126.978}}}";
	}

	@Test
	public void sendsTheLocationWithADotWhereTheDeviceWritesDecimalsWithAComma() throws Exception {
		Locale device = Locale.getDefault();
		// Under German, 37.5665 formats as 37,5665; the search must still get all 11 results.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(11, search(PlacesServer.start(0, "stubs/places/places.tsv")).size());
		} finally {
			Locale.setDefault(device);
		}
	}

	@Test
	public void saysErrorWhenTheServiceCannotBeReached() throws Exception {
		// Started then stopped at once, so its port is known but nothing listens.
		server = PlacesServer.start(0, "stubs/places/places.tsv");
		server.stop(0);
		System.setProperty("places.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		LocalSearch search = new LocalSearch(37.5665, 126.9780, "", "KR", "en_US");
		assertEquals(0, search.getLocalSearchResults().size());
		assertEquals("ERROR", search.getMsg());
	}
}
