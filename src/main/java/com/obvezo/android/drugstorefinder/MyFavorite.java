/*
 * Reloads the inherited list on every resume, passing true and 10f.
 */
package com.obvezo.android.drugstorefinder;

public class MyFavorite extends BaseList {
	@Override
	protected void onResume() {
		super.onResume();
		refreshList(true, 10f);
	}
}
