package com.renvato.scene;

import static org.junit.Assert.assertEquals;

import com.miderex.activity.GameHost;
import com.renvato.tiledmap.Ball;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoxBoundsTest {

	private GameScene round;

	/** Puts the item at (x, y) for a frame, moving away at (vx, vy), and gives the score after. */
	private int scoreAfter(final Ball pItem, final float pX, final float pY, final float pVelocityX, final float pVelocityY) {
		GameHost.place(round, pItem, pX, pY, pVelocityX, pVelocityY);
		GameHost.play(0.02);
		return round.mScore;
	}

	private Ball next() throws Exception {
		GameHost.launchOnly(round, 0);
		final Ball item = GameHost.launched(round);
		GameHost.launchOnly(round, 11);
		return item;
	}

	@Test
	public void onlyAnItemWithinTheBoxCounts() throws Exception {
		round = GameHost.startRound();
		assertEquals(860, round.mBox.getX(), 0);
		assertEquals(170, round.mBox.getY(), 0);

		final Ball ball = next();
		assertEquals(0, scoreAfter(ball, 755, 150, -5, 0)); // left of x - 90
		assertEquals(0, scoreAfter(ball, 966, 150, 5, 0)); // right of x + 94
		assertEquals(0, scoreAfter(ball, 860, 250, 0, 5)); // above y + 72
		assertEquals(100, scoreAfter(ball, 778, 150, 0, 0));
		assertEquals(200, scoreAfter(next(), 946, 150, 0, 0));
		assertEquals(300, scoreAfter(next(), 860, 234, 0, 0));
	}
}
