// Stand-in for the Maps library's marker images.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		// No initialisation check here, unlike the library, which throws if maps are not
		// initialised.
		return new BitmapDescriptor(resourceId);
	}
}
