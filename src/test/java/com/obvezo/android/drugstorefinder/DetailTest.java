/*
 * Opens Detail as a user does, by tapping a row of the MyFavorite list, and checks what it shows
 * and where its buttons lead. The helper asserts that the tap started Detail and replays that
 * exact intent, so Detail reads the extras the list really passes. The first test checks the store
 * fields, the dial intent, a map intent carrying only this store's id, and that removing then
 * adding the favourite flips the stored flag with the matching toast. The second checks that an
 * empty phone hides the phone text and call button.
 */
package com.obvezo.android.drugstorefinder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * row serves as both position and id for performItemClick, with a null view.
	 */
	private Detail openFromFavourites(int row) {
		MyFavorite list = Robolectric.buildActivity(MyFavorite.class).setup().get();
		list.getListView().performItemClick(null, row, row);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(Detail.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Detail.class, intent).setup().get();
	}

	@Test
	public void showsTheTappedStoreCallsMapsAndTogglesFavourite() {
		// Both rows carry flag 1 so MyFavorite lists them.
		Rows.insert(app, "c1", "Far Pharmacy", "", 0.05, 0, 1, "200001010000");
		int id = Rows.insert(app, "c2", "Near Pharmacy", "02-123", 0.01, 0, 1, "200001010000");
		// The list shows the nearer store first, though its row came second.
		Detail detail = openFromFavourites(0);
		assertEquals("Near Pharmacy", ((TextView) detail.findViewById(R.id.name)).getText().toString());
		// Rows.insert stores the address as the name plus " Road".
		assertEquals("Near Pharmacy Road", ((TextView) detail.findViewById(R.id.address)).getText().toString());
		assertEquals("Tel: 02-123", ((TextView) detail.findViewById(R.id.phone)).getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_phone).getVisibility());

		detail.findViewById(R.id.btn_phone).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02-123", dial.getDataString());

		detail.findViewById(R.id.btn_map).performClick();
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(MyMap.class.getName(), map.getComponent().getClassName());
		// Only the shown store's id goes to the map.
		assertArrayEquals(new int[] {id}, map.getIntArrayExtra("ids"));

		// Delete comes first because the row starts as a favourite.
		detail.findViewById(R.id.btn_favorite_del).performClick();
		assertEquals(0, Rows.favourite(app, id));
		assertEquals(app.getString(R.string.txt_success_del_myfavorite), ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.btn_favorite_add).performClick();
		assertEquals(1, Rows.favourite(app, id));
		assertEquals(app.getString(R.string.txt_success_add_myfavorite), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hidesPhoneAndCallWhenTheStoreHasNoPhone() {
		Rows.insert(app, "c1", "Quiet Pharmacy", "", 0.01, 0, 1, "200001010000");
		Detail detail = openFromFavourites(0);
		assertEquals(View.GONE, detail.findViewById(R.id.phone).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btn_phone).getVisibility());
		// For a favourite only the delete button shows.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_favorite_del).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btn_favorite_add).getVisibility());
	}
}
