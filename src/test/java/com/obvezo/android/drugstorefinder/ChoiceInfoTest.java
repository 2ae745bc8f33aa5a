/*
 * Drives ChoiceInfo through its "phone" and "cid" extras. One test inserts a non-favourite store
 * row and opens a fresh screen for each button: dial must start ACTION_DIAL for the number,
 * favourite must set the row's flag to 1, show the success toast and finish, and close must
 * finish. The other opens it with no phone and an unknown cid: the dial button is gone and adding
 * shows the failure toast.
 */
package com.obvezo.android.drugstorefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoiceInfoTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * setup() runs create, start and resume, so the buttons are wired before any click.
	 */
	private ChoiceInfo open(String phone, String cid) {
		Intent intent = new Intent(app, ChoiceInfo.class).putExtra("phone", phone).putExtra("cid", cid);
		return Robolectric.buildActivity(ChoiceInfo.class, intent).setup().get();
	}

	@Test
	public void dialsAddsToFavouritesAndCloses() {
		// Inserted with flag 0 so the later check sees it change to 1.
		int id = Rows.insert(app, "c1", "Near Pharmacy", "02-123", 0.001, 0, 0, "200001010000");
		ChoiceInfo choice = open("02-123", "c1");
		choice.findViewById(R.id.choice_phone).performClick();
		Intent dial = shadowOf(choice).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02-123", dial.getDataString());

		// A new screen is opened because favourite and close finish the one they are on.
		choice = open("02-123", "c1");
		choice.findViewById(R.id.choice_favorite).performClick();
		assertEquals(1, Rows.favourite(app, id));
		assertEquals(app.getString(R.string.txt_success_add_myfavorite), ShadowToast.getTextOfLatestToast());
		assertTrue(choice.isFinishing());

		choice = open("02-123", "c1");
		choice.findViewById(R.id.choice_x).performClick();
		assertTrue(choice.isFinishing());
	}

	@Test
	public void hidesDialWithoutPhoneAndFailsForAnUnknownStore() {
		ChoiceInfo choice = open("", "nobody");
		assertEquals(View.GONE, choice.findViewById(R.id.choice_phone).getVisibility());
		choice.findViewById(R.id.choice_favorite).performClick();
		assertEquals(app.getString(R.string.txt_fail_add_myfavorite), ShadowToast.getTextOfLatestToast());
	}
}
