/*
 * Queries the Places web service for pharmacies near a given point and turns each hit into a
 * LocationTO. getLocalSearchResults resets the list and flags and runs one nearby search sorted by
 * distance. For every result it then sends a details request on the same HTTP client to fetch the
 * phone number and full address. Failures are not thrown: the catch blocks set one of three flags,
 * which getLocalSearchResults maps to the string getMsg returns. Call getLocalSearchResults before
 * size or getMsg, since localList is only created there.
 */
package com.obvezo.android.drugstorefinder;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalSearch {
	static final String TAG = "LocalSearch";
	ArrayList<LocationTO> localList;
	int start = 0;
	double lat = 0.0;
	double lng = 0.0;
	String query = "";
	String countryCode = "";
	String msg = "";
	String locale = "";
	/**
	 * Sent as the key parameter on both the nearby request and every details request.
	 */
	String placeKey = "YOUR_PLACES_API_KEY"; 
	/**
	 * At most one of these flags is set per search, since each is set in a separate catch branch.
	 */
	boolean isSoketTimeout = false;
	boolean isConnetTimeout = false;
	boolean isError = false;
	
	
	public LocalSearch(double lat, double lng, String query, String countryCode, String locale) {
		this.lat = lat;
		this.lng = lng;
		this.query = query;
		this.countryCode = countryCode;
		this.locale = locale;
	}

	public String getMsg() {
		return this.msg;
	}
	
	/**
	 * Only valid after getLocalSearchResults has run; before that localList is null.
	 */
	public int size( ) {
		return localList.size();
	}
	
	public ArrayList<LocationTO> getLocalSearchResults() {
		// A fresh list and fresh flags on every call, so results and errors never pile up across calls.
		localList = new ArrayList<LocationTO>();
		isError = isConnetTimeout = isSoketTimeout = false;
		//Google Local Search
		getGoogleLocalSearchResult(this.start, this.query, 1);
		 // Success or Error
		if(isError) {
        	// Error is checked before the two timeouts when choosing the message, though a single
        	// search sets at most one flag.
        	msg = "ERROR";
        } 
        else if(isConnetTimeout) {
        	msg = "CONNEECT_TIMEOUT";
        } 
        else if(isSoketTimeout) {
        	msg = "SOCKET_TIMEOUT";
        } 
        else {
        	msg = "SUCCESS";
        }
		return localList;
	}
	
	/**
	 * Runs the nearby search and then one details request per hit, appending to localList. The
	 * start parameter only appears in a log line, and category is copied into every LocationTO
	 * built here.
	 */
	private void getGoogleLocalSearchResult(int start, String query, int category) {
		StringBuilder html = new StringBuilder();
		
        // Google local search
        StringBuilder addrBuilder = new StringBuilder();
		// The base URL can be replaced through the places.url system property; without it the
		// public service is used.
		addrBuilder.append(System.getProperty("places.url", "https://maps.googleapis.com/maps/api/") + "place/nearbysearch/json?");
		addrBuilder.append(String.format("key=%1$s", placeKey));
		// %f prints six decimals with a dot in any device locale, e.g. 35.681236,139.767125, which
		// keeps full coordinate precision in the URL.
		addrBuilder.append(String.format(Locale.US, "&location=%1$f,%2$f&sensor=true", lat, lng));
		// Results come back ordered by distance from the location.
		addrBuilder.append("&rankby=distance");
		try {
			addrBuilder.append(String.format("&types=%1$s", URLEncoder.encode("pharmacy", "UTF-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Only the language part of the locale is sent, e.g. ja_JP gives ja; a locale without an
		// underscore is sent whole.
		addrBuilder.append(String.format("&language=%1$s", locale.split("_")[0]));
        String addr = addrBuilder.toString();
        HttpGet httpget = new HttpGet(addr);
        DefaultHttpClient client = new DefaultHttpClient();
		try {
            // These timeouts of 10 s to connect and 15 s per read belong to the client, so they
            // also cover the details requests below.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
            HttpConnectionParams.setSoTimeout(client.getParams(), 15000);
            HttpResponse response = client.execute(httpget);
            // Get results
            BufferedReader br = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = null;
            while ((line = br.readLine()) != null) {
                html.append(line + '\n');
            }
            // Convert result as JSONObject
            JSONObject json_data = new JSONObject(html.toString());
            Log.v(TAG, "json_data_no=" + start);
            String statusString = json_data.getString("status");
            // Any status other than OK ends the search quietly with an empty list and no flag set,
            // so the caller sees SUCCESS.
            if(!statusString.equalsIgnoreCase("OK")) {
            	return;
            }
            JSONArray jArray = json_data.getJSONArray("results");
            for(int i=0; i<jArray.length(); i++) {
            	JSONObject json = jArray.getJSONObject(i);
            	String phone = "";
            	// geometry, location, name, vicinity, id and reference are required: a missing one
            	// throws JSONException, which the general catch turns into an error and which
            	// stops the loop, keeping the entries already added.
            	JSONObject gmetryJson = json.getJSONObject("geometry");
            	JSONObject locationJson = gmetryJson.getJSONObject("location");
            	double latPoint = locationJson.getDouble("lat");	// latitude
            	double lngPoint = locationJson.getDouble("lng");	// longitude
            	float distance = MapUtil.getDistance(lat, lng, latPoint, lngPoint);
            	// Rounds to two decimals, e.g. 1.23456 km becomes 123.456, rounds to 123, then
            	// 1.23.
            	distance = Math.round(distance * 100) / 100f;
            	String name = json.getString("name");	// name
            	String address = json.getString("vicinity");	// address
            	String cid = json.getString("id");	// id
            	String reference = json.getString("reference");

				StringBuilder addrBuilder_r = new StringBuilder();
				addrBuilder_r.append(System.getProperty("places.url", "https://maps.googleapis.com/maps/api/") + "place/details/json?");
				addrBuilder_r.append(String.format("key=%1$s", placeKey));

				// The reference taken from the nearby result identifies the place for the details
				// request.
				addrBuilder_r.append(String.format("&reference=%1$s&sensor=true", reference));
				addrBuilder_r.append(String.format("&language=%1$s", locale.split("_")[0]));
				String addr_r = addrBuilder_r.toString();
				HttpGet httpget_r = new HttpGet(addr_r);
				// Reuses the same client, so a timeout on any details call ends the whole loop and
				// drops the remaining results.
				HttpResponse response_r = client.execute(httpget_r);

				StringBuilder html_r = new StringBuilder();
				BufferedReader br_r = new BufferedReader(new InputStreamReader(response_r.getEntity().getContent()));
				String line_r = null;
				while ((line_r = br_r.readLine()) != null) {
					html_r.append(line_r + '\n');
				}
				JSONObject json_data_r = new JSONObject(html_r.toString());
				String statusString_r = json_data_r.getString("status");
				// If the details status is not OK, the entry keeps the short vicinity address and
				// an empty phone.
				if(statusString_r.equalsIgnoreCase("OK")) {

					JSONObject json_detail = json_data_r.getJSONObject("result");
					try {
						// A missing phone is caught here so that it does not fail the whole
						// search.
						phone = json_detail.getString("formatted_phone_number");
					} catch (JSONException e) {
						phone = "";
					}
					address = json_detail.getString("formatted_address");	// address
				}
				// add to result list
            	localList.add(new LocationTO(0, cid, name, address, phone, latPoint, lngPoint, countryCode, distance, category));
            	Log.v(TAG, "lat,lng,distance,name,countryCode:" + latPoint + "," + lngPoint + "," + distance + "km," + name + "," + countryCode);
            	Log.v(TAG, "cid,address,phone:" + cid + "," + address + "," + phone);
            }
        } catch (ConnectTimeoutException e) {
            isConnetTimeout = true;
            Log.v(TAG, "ERROR:Connect Timeout!!!");
        }catch (SocketTimeoutException e) {
            isSoketTimeout = true;
            Log.v(TAG, "ERROR:Socket Timeout!!!");
        }catch(Exception e) {
        	isError = true;
        	Log.e(TAG, "Exception:" + e);
        } finally {
        	// Shutting down in finally releases the connections on every path, including the early
        	// return.
        	client.getConnectionManager().shutdown();
        }
	}
	
	
}
