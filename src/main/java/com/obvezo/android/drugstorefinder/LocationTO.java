/*
 * Holds one store's database id, service id, name, address, phone, coordinates, country code,
 * distance and category, with getters only and no setters; getStringDistance also gives a
 * zero-padded text form of the distance.
 */
package com.obvezo.android.drugstorefinder;

/**
 * LocationTO class
 *
 */
public class LocationTO {
	/**
	 * 0 for entries built from search results; the row _id when built from a database cursor.
	 */
	private int _id;								//DB id
	private String google_cid;						// Google cid
	private String name;							// name
	private String address;							// address
	private String phone;							// phone
	private Double latitude;						// latitude
	private Double longitude;						// longitude
	private String country_code;					// country_code
	private float distance;							// distance
	private int category;							// category
	
	public LocationTO(int _id, String google_cid, String name, String address, String phone, Double latitude, Double longitude, String country_code, float distance, int category) {
		this._id = _id;
		this.google_cid = google_cid;
		this.name = name;
		this.address = address;
		this.phone = phone;
		this.latitude = latitude;
		this.longitude = longitude;
		this.country_code = country_code;
		this.distance = distance;
		this.category = category;
	}
	
	public int get_id() {
		return _id;
	}

	public String getGoogle_cid() {
		return google_cid;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getCountry_code() {
		return country_code;
	}

	public float getDistance() {
		return distance;
	}
	
	/**
	 * Pads the float's own text with zeros to three integer digits: 5.2 gives 005.2, 42.5 gives
	 * 042.5, and 150.0 stays 150.0.
	 */
	public String getStringDistance() {
		String dis = "";
		if(distance < 10)
			dis = "00" + this.distance;
		else if(distance < 100)
			dis = "0" + this.distance;
		else
			dis = "" + this.distance;
		return dis;
	}

	public int getCategory() {
		return category;
	}


}
