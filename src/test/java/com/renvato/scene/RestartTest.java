/*
 * From the back board in a round, the tap at (552, 312) restarts the game. A new GameScene
 * replaces the old one, which is disposed, and becomes the activity's mScene. The new round
 * replays the pending ready-go: its text is shown after 1.1 s and pending ends 2 s later.
 */
package com.renvato.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.miderex.activity.GameActivity;
import com.miderex.activity.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestartTest {

	@Test
	public void restartStartsAFreshRoundAndDisposesTheOld() {
		final GameScene round = GameHost.startRound();
		final GameActivity activity = GameHost.controller.get();
		GameHost.back(activity);

		GameHost.tap(552, 312);
		final GameScene fresh = (GameScene) GameHost.scene();
		assertNotSame(round, fresh);
		assertTrue(round.isDisposed());
		assertSame(fresh, activity.mScene);
		assertTrue(fresh.ispending);
		GameHost.play(1.1);
		assertTrue(fresh.mFlyText.isVisible());
		GameHost.play(2);
		assertFalse(fresh.ispending);
	}
}
