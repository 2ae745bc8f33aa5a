/*
 * Finds the device's position and keeps it for the other screens. onCreate wires three buttons to
 * the list, favourites and settings screens, and asks for fine-location permission if it is
 * missing. onResume shows a not-available message, uses the first cached fix from an enabled
 * non-passive provider, or registers for updates on each such provider. onLocationChanged stops
 * all updates, looks up one address, writes coordinates, address and country code into
 * "locationSave", and shows the address or the coordinates. onPause unregisters, so no listener
 * outlives the visible screen.
 */
package com.obvezo.android.drugstorefinder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Start screen: finds the phone's position, saves it in "locationSave" for the other screens and
 * leads to the nearby list, the favourites and the settings.
 */
public class MainActivity extends Activity implements LocationListener {
	private LocationManager locationManager;
	private TextView locationView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		locationView = (TextView) findViewById(R.id.location);

		open(R.id.search_list, MyLocation.class);
		open(R.id.favorite_list, MyFavorite.class);
		open(R.id.app_info, Notice.class);

		// Asked once; the dialog pauses this screen, so onResume looks again when it is answered.
		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 0);
		}
	}

	private void open(int viewId, final Class<?> screen) {
		findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// getProviders(true) lists only enabled providers; passive is dropped so that, with GPS
		// and network off, the list is empty and the message shows.
		List<String> providers = locationManager.getProviders(true);
		providers.remove(LocationManager.PASSIVE_PROVIDER);
		// Checked again here because the user may have refused; getLastKnownLocation would
		// otherwise throw SecurityException.
		if (providers.isEmpty() || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			locationView.setText(R.string.txt_location_not_supplied_message);
			return;
		}
		// The first provider with a cached fix wins, in getProviders order, and the early return
		// skips registering for updates.
		for (String provider : providers) {
			Location last = locationManager.getLastKnownLocation(provider);
			if (last != null) {
				onLocationChanged(last);
				return;
			}
		}
		// Time and distance 0 ask for every fix; the first that arrives unregisters all providers,
		// so one fix is used per resume.
		for (String provider : providers) {
			locationManager.requestLocationUpdates(provider, 0, 0, this);
		}
	}

	@Override
	protected void onPause() {
		locationManager.removeUpdates(this);
		super.onPause();
	}

	public void onLocationChanged(Location location) {
		// Removes this listener from every provider at once, so the first fix ends the search.
		locationManager.removeUpdates(this);
		String address = "";
		String countryCode = "";
		try {
			// At most one address is asked for; getFromLocation can throw IOException, which
			// leaves both strings empty.
			List<Address> found = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (found != null && !found.isEmpty()) {
				address = found.get(0).getAddressLine(0);
				countryCode = found.get(0).getCountryCode();
			}
		} catch (Exception e) {
			// No address: the coordinates are shown instead.
		}
		// Values are stored as strings, e.g. 35.5 as "35.5", so readers must parse them; failed
		// lookups store empty address and country code.
		getSharedPreferences("locationSave", MODE_PRIVATE).edit()
			.putString("lat", String.valueOf(location.getLatitude()))
			.putString("lng", String.valueOf(location.getLongitude()))
			.putString("address", address)
			.putString("countryCode", countryCode)
			.commit();
		// With no address the coordinates show, e.g. "35.5, 139.25".
		locationView.setText("".equals(address) ? location.getLatitude() + ", " + location.getLongitude() : address);
	}
}
