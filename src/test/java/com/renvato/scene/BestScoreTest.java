/*
 * A ball placed in the box at (860, 150) scores 100. After the activity is paused and resumed,
 * that score is the best score in GameData and in shared preferences. The same number then appears
 * in the share text, reached from the back board's exit to the menu, and in the next round's
 * high-score text.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miderex.activity.GameActivity;
import com.miderex.activity.GameHost;
import com.renvato.base.GameData;
import com.renvato.tiledmap.Ball;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BestScoreTest {

	@Test
	public void aNewHighScoreIsSavedAndShownInTheNextRoundAndTheShareText() throws Exception {
		final GameScene round = GameHost.startRound();
		final GameActivity activity = GameHost.controller.get();
		// Kind 0 makes the launcher send a ball; switching back to 11 right after keeps further
		// launches from adding items.
		GameHost.launchOnly(round, 0);
		final Ball ball = GameHost.launched(round);
		GameHost.launchOnly(round, 11);
		GameHost.place(round, ball, 860, 150, 0, 0);
		GameHost.play(1.2);

		// The best score is checked only after a pause and resume cycle, both in GameData and
		// under "mBestScore" in MYPREFS.
		GameHost.controller.pause().resume();
		assertEquals(100, GameData.getInstance().getmBestScore());
		assertEquals(100, RuntimeEnvironment.getApplication().getSharedPreferences(GameActivity.MYPREFS, 0).getInt("mBestScore", 0));

		GameHost.back(activity);
		GameHost.tap(552, 235); // the board's exit
		GameHost.tap(370, 144); // share
		// The started activity is the chooser, and the share intent itself is carried in its
		// EXTRA_INTENT.
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		final String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("My best score is 100"));

		// (530, 180) is the menu's play button, the same tap startRound uses.
		GameHost.tap(530, 180);
		assertEquals("100", ((GameScene) GameHost.scene()).mHighScoreText.getText().toString());
	}
}
