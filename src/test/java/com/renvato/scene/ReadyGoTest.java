/*
 * After play is tapped, the round waits about a second, then shows and animates the ready-go text
 * with its sound. During that time the round is pending and has no player. By 3.1 s the text is
 * gone, pending is over and the player stands at x 500. Within 1.5 s more it drops to y 120 on the
 * floor.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miderex.activity.GameHost;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadyGoTest {

	@Test
	public void readyGoThenThePlayerDropsOntoTheFloor() throws Exception {
		GameHost.launch();
		GameHost.tap(530, 180);
		final GameScene round = (GameScene) GameHost.scene();
		final Sound readyGo = GameHost.sfx("mReadyGo");

		// Checking at 0.9 s and again at 1.1 s bounds the moment the fly text appears from both
		// sides.
		GameHost.play(0.9);
		assertFalse(round.mFlyText.isVisible());
		GameHost.play(0.2);
		assertTrue(round.mFlyText.isVisible());
		assertTrue(round.mFlyText.isAnimationRunning());
		assertTrue(readyGo.isPlaying());
		assertTrue(round.ispending);
		assertNull(round.mPlayerFoot);

		GameHost.play(2);
		assertFalse(round.ispending);
		assertFalse(round.mFlyText.isVisible());
		assertEquals(500, round.mPlayerFoot.getX(), 1);
		GameHost.play(1.5);
		assertEquals(120, round.mPlayerFoot.getY(), 1); // standing on the floor, whose top is at 60
	}
}
