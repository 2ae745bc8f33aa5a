/*
 * Turns each LocationTO into a list row: getView reuses the recycled row or inflates the
 * constructor's layout, fills name and address, and writes the distance with a unit label. Unit
 * choice and labels are read once in the constructor, so a changed "distanceOption" shows only in
 * adapters built afterwards.
 */
package com.obvezo.android.drugstorefinder;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List rows of LocationTO: name, address and distance, in the unit that Notice saved.
 */
public class MyAdapter extends ArrayAdapter<LocationTO> {
	private int resource;
	private boolean isMile;
	private String[] units;

	public MyAdapter(Context context, ArrayList<LocationTO> items, int resource) {
		super(context, resource, items);
		this.resource = resource;
		// Any value but "miles", an unset one included, selects the first unit.
		isMile = PreferenceManager.getDefaultSharedPreferences(context).getString("distanceOption", "").equals("miles");
		units = context.getResources().getStringArray(R.array.distanceunit);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		LocationTO to = getItem(position);
		((TextView) v.findViewById(R.id.name)).setText(to.getName());
		((TextView) v.findViewById(R.id.address)).setText(to.getAddress());
		String distance;
		if (isMile) {
			// Miles take the second distanceunit label; e.g. 10.02 km becomes 6.23.
			distance = MapUtil.getKmToMile(to.getDistance()) + " " + units[1];
		} else {
			distance = to.getDistance() + " " + units[0];
		}
		((TextView) v.findViewById(R.id.distance)).setText(distance);
		return v;
	}
}
