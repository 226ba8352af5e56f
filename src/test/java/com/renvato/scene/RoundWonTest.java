/*
 * Calling roundWon twice leaves a single ended round: isover is set, the clock and the item count
 * hold over 5 s, and touching the player starts no drag. The launcher is set to balls beforehand,
 * so an unchanged count shows that launching has stopped as well.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.miderex.activity.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundWonTest {

	@Test
	public void roundWonEndsTheRoundOnce() throws Exception {
		final GameScene round = GameHost.startRound();
		GameHost.launchOnly(round, 0);
		GameHost.play(0.5);
		final int items = round.mBalls.size();
		final String clock = round.mTimeText.getText().toString();

		round.roundWon();
		round.roundWon();
		assertTrue(round.isover);
		GameHost.play(5);
		assertEquals(clock, round.mTimeText.getText().toString());
		assertEquals(items, round.mBalls.size());
		GameHost.touch(round.mPlayerFoot.getX(), round.mPlayerFoot.getY(), MotionEvent.ACTION_DOWN);
		assertFalse(round.isDragReady);
	}
}
