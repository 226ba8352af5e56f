/*
 * Robolectric test of scoring in a round. The item taken after launchOnly(round, 0) is set at
 * (860, 150) with no speed. Within 0.05 s of play it must be hidden, the mGetBall sound must be
 * playing and mScore must be 100, and the popup, score and high-score texts catch up over the next
 * 1.1 s. An item from launchOnly(round, 12) is then held still until the clock text changes and
 * scored at the same spot. It must add 100 points, a "+5sec" popup line and five seconds to the
 * clock.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miderex.activity.GameHost;
import com.renvato.tiledmap.Ball;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

	@Test
	public void anItemInTheBoxCounts() throws Exception {
		final GameScene round = GameHost.startRound();
		final Sound getBall = GameHost.sfx("mGetBall");
		GameHost.launchOnly(round, 0);
		final Ball ball = GameHost.launched(round);
		GameHost.launchOnly(round, 11);

		GameHost.place(round, ball, 860, 150, 0, 0);
		GameHost.play(0.05);
		assertFalse(ball.isVisible());
		assertTrue(getBall.isPlaying());
		assertEquals(100, round.mScore);
		GameHost.play(0.5);
		assertEquals("+100", round.mAddScoreText.getText().toString());
		assertTrue(round.mAddScoreText.getY() > 204);
		GameHost.play(0.6);
		assertEquals("100", round.mScoreText.getText().toString());
		assertEquals("100", round.mHighScoreText.getText().toString());

		GameHost.launchOnly(round, 12);
		final Ball gold = GameHost.launched(round);
		GameHost.launchOnly(round, 11);
		final String tick = round.mTimeText.getText().toString();
		GameHost.playUntil(() -> { // held in the air till the clock ticks, so that no tick falls in the next steps
			GameHost.place(round, gold, 300, 450, 0, 0);
			return !tick.equals(round.mTimeText.getText().toString());
		}, 1.1);
		final String before = round.mTimeText.getText().toString();
		GameHost.place(round, gold, 860, 150, 0, 0);
		GameHost.play(0.05);
		assertEquals(200, round.mScore);
		assertEquals("+100\n+5sec", round.mAddScoreText.getText().toString());
		assertEquals(seconds(before) + 5, seconds(round.mTimeText.getText().toString()));
		GameHost.play(1.1);
		assertEquals("200", round.mHighScoreText.getText().toString());
	}

	/**
	 * Turns clock text such as "00:02:45" into seconds from its minute and second fields, 2 * 60 +
	 * 45 = 165; the first two characters are not read.
	 */
	private static int seconds(final String pClock) {
		return Integer.parseInt(pClock.substring(3, 5)) * 60 + Integer.parseInt(pClock.substring(6));
	}
}
