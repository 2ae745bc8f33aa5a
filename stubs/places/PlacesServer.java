// Working replacement of the Places web service for runs and tests on this machine: a JDK HTTP
// server over places.tsv that answers place/nearbysearch/json and place/details/json.
// Run alone: java stubs/places/PlacesServer.java PORT [DATA_FILE]
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlacesServer {
	static final int MAX_RESULTS = 20;
	static final double MAX_KM = 50;

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/places/places.tsv");
		System.out.println("Places replacement on http://127.0.0.1:" + args[0] + "/");
	}

	/** Starts the server on 127.0.0.1 (port 0 takes a free one) over the given data file. */
	public static HttpServer start(int port, String dataFile) throws IOException {
		final List<String[]> places = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.trim().isEmpty()) {
				places.add(line.split("\t", -1));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/place/nearbysearch/json", exchange -> answer(exchange, nearby(query(exchange), places)));
		server.createContext("/place/details/json", exchange -> answer(exchange, details(query(exchange), places)));
		server.start();
		return server;
	}

	static String nearby(Map<String, String> q, List<String[]> places) {
		// Any key value is accepted here, whereas the real service denies requests whose key it
		// does not accept.
		if (q.get("key") == null) {
			return "{\"status\":\"REQUEST_DENIED\"}";
		}
		double lat, lng;
		try {
			String[] location = q.get("location").split(",");
			lat = Double.parseDouble(location[0]);
			lng = Double.parseDouble(location[1]);
		} catch (RuntimeException e) {
			return "{\"status\":\"INVALID_REQUEST\"}";
		}
		List<String> types = q.get("types") == null ? null : List.of(q.get("types").split("\\|"));
		List<String[]> found = new ArrayList<String[]>();
		for (String[] p : places) {
			// Any radius in the request is ignored: every place within the fixed MAX_KM counts,
			// whereas the real service uses the radius it is given.
			if ((types == null || types.contains(p[3])) && km(lat, lng, p) <= MAX_KM) {
				found.add(p);
			}
		}
		found.sort((a, b) -> Double.compare(km(lat, lng, a), km(lat, lng, b)));
		if (found.isEmpty()) {
			return "{\"status\":\"ZERO_RESULTS\",\"results\":[]}";
		}
		StringBuilder json = new StringBuilder("{\"status\":\"OK\",\"results\":[");
		// Results past MAX_RESULTS are dropped with no next-page token, whereas the real service
		// returns one when more results remain.
		for (String[] p : found.subList(0, Math.min(MAX_RESULTS, found.size()))) {
			json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
				.append("{\"id\":").append(text(p[0])).append(",\"reference\":").append(text(p[1]))
				.append(",\"name\":").append(text(p[2])).append(",\"vicinity\":").append(text(p[6]))
				.append(",\"geometry\":{\"location\":{\"lat\":").append(p[4]).append(",\"lng\":").append(p[5]).append("}}}");
		}
		return json.append("]}").toString();
	}

	static String details(Map<String, String> q, List<String[]> places) {
		if (q.get("key") == null) {
			return "{\"status\":\"REQUEST_DENIED\"}";
		}
		if (q.get("reference") == null) {
			return "{\"status\":\"INVALID_REQUEST\"}";
		}
		for (String[] p : places) {
			if (p[1].equals(q.get("reference"))) {
				return "{\"status\":\"OK\",\"result\":{\"name\":" + text(p[2]) + ",\"formatted_address\":" + text(p[7])
					+ (p[8].isEmpty() ? "" : ",\"formatted_phone_number\":" + text(p[8])) + "}}";
			}
		}
		return "{\"status\":\"NOT_FOUND\"}";
	}

	/** Great-circle distance in km from (lat, lng) to the place. */
	static double km(double lat, double lng, String[] p) {
		double lat2 = Math.toRadians(Double.parseDouble(p[4]));
		double dLat = lat2 - Math.toRadians(lat);
		double dLng = Math.toRadians(Double.parseDouble(p[5]) - lng);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371.0 * Math.asin(Math.sqrt(h));
	}

	static String text(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> q = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return q;
	}

	static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
