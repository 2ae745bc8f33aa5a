// Stand-in for the Maps library's marker: what its options gave it.
package com.google.android.gms.maps.model;

public final class Marker {
	public final LatLng position;
	public final String title;
	public final String snippet;
	public final BitmapDescriptor icon;

	public Marker(MarkerOptions options) {
		position = options.position;
		title = options.title;
		snippet = options.snippet;
		icon = options.icon;
	}

	public String getTitle() {
		return title;
	}
}
