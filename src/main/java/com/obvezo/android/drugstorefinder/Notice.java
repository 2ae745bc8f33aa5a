/*
 * Settings screen for the distance unit: a spinner backed by the distanceunit array, read from and
 * saved to the distanceOption key of the default shared preferences. On open the spinner shows the
 * second entry when miles is stored. Pressing submit saves the chosen unit and shows a
 * confirmation toast.
 */
package com.obvezo.android.drugstorefinder;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

public class Notice extends Activity {
	public static final String TAG = "Notice";
	ArrayAdapter<CharSequence> distances;
	private Spinner distance;
	private Button submit; 
	private SharedPreferences pref;
	int prevSelected;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice);
		
		this.distance = (Spinner)findViewById(R.id.distance);
		this.submit = (Button)findViewById(R.id.submit_button);
		
		// spinner setting
		distances = ArrayAdapter.createFromResource(
			getApplicationContext(),
			R.array.distanceunit, 
			android.R.layout.simple_spinner_item
		);
		distances.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		distance.setAdapter(distances);
		
		pref = PreferenceManager.getDefaultSharedPreferences(this);

		// Any other stored value, including none, leaves the spinner on its first entry.
		if(pref.getString("distanceOption", "").equals("miles")) {
			distance.setSelection(1);
		}
		
		// onClick
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				prevSelected = distance.getSelectedItemPosition();
				changedSetting(prevSelected);
			}
		});
		
	}


	public void changedSetting(int position) {
		SharedPreferences.Editor editor = pref.edit();

		// Position 0 saves km and every other position saves miles, so the array must list km
		// first.
		if(position == 0) {
			editor.putString("distanceOption", "km");
		} else {
			editor.putString("distanceOption", "miles");
		}
		// commit writes the preference synchronously before the toast is shown.
		editor.commit();
		Toast.makeText(this, R.string.txt_setting_end, Toast.LENGTH_LONG).show();



	}
	
}
