/*
 * Pausing the activity mid-round stops the engine and the music and freezes the clock text.
 * Resuming restarts both and moves the round's update and launch timestamps forward by the 10 s
 * spent paused, so neither the clock nor the launcher jumps. The GameData values read at pause are
 * the baseline for that shift.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miderex.activity.GameHost;
import com.renvato.base.GameData;
import com.renvato.manager.ResourcesManager;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityPauseTest {

	@Test
	public void pausingStopsTheRoundAndResumingMovesItsTimersOn() throws Exception {
		final GameScene round = GameHost.startRound();
		GameHost.play(0.5);
		final Music music = GameHost.sfx("mMusic");
		final String clock = round.mTimeText.getText().toString();
		assertEquals("00:03:00", clock);

		GameHost.controller.pause();
		assertFalse(ResourcesManager.getInstance().engine.isRunning());
		assertFalse(music.isPlaying());
		final long updateTime = GameData.getInstance().getmUpdateTime();
		final long launchTime = GameData.getInstance().getmLaunchBallTime();
		// At pause GameData holds the same update time as the round; that value is the baseline
		// the resumed timestamp is checked against.
		assertEquals(round.mUpdateTime, updateTime);

		GameHost.play(10);
		assertEquals(clock, round.mTimeText.getText().toString());
		GameHost.controller.resume();
		assertTrue(ResourcesManager.getInstance().engine.isRunning());
		assertTrue(music.isPlaying());
		// Exactly 10 s of main-looper time passed while paused, so both timestamps move by 10000
		// ms.
		assertEquals(updateTime + 10000, round.mUpdateTime);
		assertEquals(launchTime + 10000, round.mLaunchBallTime);
		GameHost.play(0.2); // the clock goes on where it was: 0.6 s into its second
		assertEquals("00:03:00", round.mTimeText.getText().toString());
		// 0.6 s plus 0.7 s passes the full second, so exactly one tick shows, giving 00:02:59.
		GameHost.play(0.7);
		assertEquals("00:02:59", round.mTimeText.getText().toString());
	}
}
