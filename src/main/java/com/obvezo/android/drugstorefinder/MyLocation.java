/*
 * Reloads the inherited list on every resume, passing false and 10f.
 */
package com.obvezo.android.drugstorefinder;

public class MyLocation extends BaseList{
	@Override
	protected void onResume() {
		super.onResume();
		refreshList(false, 10f);
	}
}
