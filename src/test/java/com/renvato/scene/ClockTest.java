/*
 * Runs the round clock down from 3:00. Each listed clock reading must be shown together with the
 * launcher cool-down at the same index, which falls from 3900 to 800 ms. The time-warning sound
 * starts only at 00:00:10. playUntil steps 0.02 s at a time, so each cool-down is checked on the
 * first frame its clock text appears.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miderex.activity.GameHost;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {

	@Test
	public void theClockCountsDownAndTheCoolDownShortens() throws Exception {
		final GameScene round = GameHost.startRound();
		final Sound time = GameHost.sfx("mTime");
		assertEquals("00:03:00", round.mTimeText.getText().toString());
		assertEquals(3900, round.mLaunchBallCoolDown);
		GameHost.play(1);
		assertEquals("00:02:59", round.mTimeText.getText().toString());

		final String[] clock = { "00:02:30", "00:02:29", "00:01:59", "00:01:29", "00:00:59", "00:00:29" };
		// Paired by index with clock: 3900 still holds at 00:02:30, 2500 is already in place at
		// 00:02:29, and so on down to 800 at 00:00:29.
		final long[] coolDown = { 3900, 2500, 1500, 1000, 900, 800 };
		for (int i = 0; i < clock.length; i++) {
			final String shown = clock[i];
			GameHost.playUntil(() -> shown.equals(round.mTimeText.getText().toString()), 35);
			assertEquals(shown, coolDown[i], round.mLaunchBallCoolDown);
		}

		GameHost.playUntil(() -> "00:00:11".equals(round.mTimeText.getText().toString()), 20);
		assertFalse(time.isPlaying());
		// Playing 1.05 s rather than 1 s makes sure a full second has passed since 00:00:11 first
		// showed.
		GameHost.play(1.05);
		assertEquals("00:00:10", round.mTimeText.getText().toString());
		assertTrue(time.isPlaying());
	}
}
