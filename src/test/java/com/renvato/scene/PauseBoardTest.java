/*
 * In a round, the back key shows boardMenu with the paused menu rather than the time-up menu, and
 * freezes the round: over 5 s the clock, the ball's position and the item count stay fixed. A
 * second back hides the board. Within 1.1 s the ball moves and the clock changes again.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.miderex.activity.GameActivity;
import com.miderex.activity.GameHost;
import com.renvato.tiledmap.Ball;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseBoardTest {

	@Test
	public void backShowsThePausedBoardAndFreezesTheRoundThenBackGoesOn() throws Exception {
		final GameScene round = GameHost.startRound();
		final GameActivity activity = GameHost.controller.get();
		final Sprite board = GameHost.field(GameScene.class, round, "boardMenu");
		GameHost.launchOnly(round, 0);
		final Ball ball = GameHost.launched(round);
		// 0.1 s after launch the ball is still in its half-second flight, so it is moving at the
		// moment the round freezes.
		GameHost.play(0.1);

		GameHost.back(activity);
		assertTrue(board.isVisible());
		assertTrue(GameHost.<Sprite>field(GameScene.class, round, "pausedMenu").isVisible());
		assertFalse(GameHost.<Sprite>field(GameScene.class, round, "timeupMenu").isVisible());
		final String clock = round.mTimeText.getText().toString();
		final float x = ball.getX();
		final float y = ball.getY();
		GameHost.play(5);
		assertEquals(clock, round.mTimeText.getText().toString());
		assertEquals(x, ball.getX(), 0);
		assertEquals(y, ball.getY(), 0);
		// The launcher is still set to balls, so a count of one shows that nothing was launched
		// during the 5 s.
		assertEquals(1, round.mBalls.size());

		GameHost.back(activity);
		assertFalse(board.isVisible());
		GameHost.play(1.1);
		// More than a second passes here, so the clock text must have changed.
		assertNotEquals(y, ball.getY());
		assertNotEquals(clock, round.mTimeText.getText().toString());
	}
}
