/*
 * A ball dropped onto the player's head is kicked: it scores 110, and the player shows a kick tile
 * (4 to 9) before going back to walking tiles (0 to 3) within 0.35 s. A durian dropped on the
 * player makes it sick. Two sounds play, the sick sprite shows, sick tiles 10 to 18 run, and a
 * touch starts no drag. About 1.95 s later the sickness is over, the player has stayed in place,
 * and the durian is dead or gone.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.miderex.activity.GameHost;
import com.renvato.tiledmap.Ball;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KickTest {

	@Test
	public void aBallIsKickedAndADurianMakesThePlayerSick() throws Exception {
		final GameScene round = GameHost.startRound();
		GameHost.launchOnly(round, 0);
		final Ball ball = GameHost.launched(round);
		GameHost.launchOnly(round, 11);
		// 0.55 s outlasts the half second an item flies out of the launcher, so place moves a ball
		// that is no longer flying.
		GameHost.play(0.55);

		GameHost.place(round, ball, 500, 230, 0, -5); // onto the player's head
		// playUntil fails the test if the contact has not happened within 1 s.
		GameHost.playUntil(ball::isTouched, 1);
		assertEquals(110, ball.getScore());
		final int kick = round.mPlayerFoot.getCurrentTileIndex();
		assertTrue("tile " + kick, kick >= 4 && kick <= 9);
		GameHost.play(0.35);
		final int walk = round.mPlayerFoot.getCurrentTileIndex();
		assertTrue("tile " + walk, walk <= 3);
		assertTrue(round.mPlayerFoot.isAnimationRunning());

		GameHost.launchOnly(round, 9);
		final Ball durian = GameHost.launched(round);
		GameHost.launchOnly(round, 11);
		GameHost.play(0.55);
		// x is the player's current position, so the durian is dropped onto it wherever the player
		// now stands.
		final float x = round.mPlayerFoot.getX();
		GameHost.place(round, durian, x, 230, 0, -5);
		GameHost.playUntil(() -> round.isSick, 1);
		assertTrue(GameHost.<Sound>sfx("mHit2").isPlaying());
		assertTrue(GameHost.<Sound>sfx("sSick").isPlaying());
		assertTrue(round.mPlayerSick.isVisible());
		final int sick = round.mPlayerFoot.getCurrentTileIndex();
		assertTrue("tile " + sick, sick >= 10 && sick <= 18);

		GameHost.touch(round.mPlayerFoot.getX(), round.mPlayerFoot.getY(), MotionEvent.ACTION_DOWN);
		assertFalse(round.isDragReady);
		GameHost.play(1.95);
		assertFalse(round.isSick);
		assertFalse(round.mPlayerSick.isVisible());
		GameHost.play(0.5);
		assertEquals(x, round.mPlayerFoot.getX(), 20); // the player stays where it stood
		assertTrue(durian.isDead() || !round.mBalls.contains(durian));
	}
}
