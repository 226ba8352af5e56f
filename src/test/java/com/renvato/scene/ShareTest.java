/*
 * Checks the menu's share action: a best score saved before launch must reach the text of a
 * plain-text send intent, which is started wrapped in a chooser with its own title.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miderex.activity.GameActivity;
import com.miderex.activity.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void shareButtonSendsTheBestScoreAndTheStoreLink() {
		// commit() writes at once, so the score is stored before the activity is launched.
		RuntimeEnvironment.getApplication().getSharedPreferences(GameActivity.MYPREFS, 0).edit().putInt("mBestScore", 1234).commit();
		final GameActivity activity = GameHost.launch();

		GameHost.tap(370, 144);
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Clappy Soccer SHARE", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// A chooser carries the intent it offers as EXTRA_INTENT.
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		final String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("My best score is 1234"));
		assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.miderex.activity"));
	}
}
