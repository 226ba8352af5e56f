/*
 * A touch 50 above the player arms a drag and starts its walk animation. Each move then carries
 * the player's x to the finger, within 2 pixels, over half a second, with the sprite flipped while
 * heading left. Moves left of x 20, or within 30 of the box wall, are ignored. After the finger
 * lifts, the player stops on tile 1 and ignores further moves.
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
public class DragTest {

	@Test
	public void theFingerTakesThePlayerAlongWithinItsBounds() throws Exception {
		final GameScene round = GameHost.startRound();
		GameHost.play(1);
		final float y = round.mPlayerFoot.getY();

		// The touch lands 50 above the player's y and still counts as a touch on the player.
		GameHost.touch(530, y + 50, MotionEvent.ACTION_DOWN);
		assertTrue(round.isDragReady);
		assertTrue(round.mPlayerFoot.isAnimationRunning());

		GameHost.touch(650, y, MotionEvent.ACTION_MOVE);
		GameHost.play(0.5);
		assertEquals(650, round.mPlayerFoot.getX(), 2);
		assertFalse(round.mPlayerFoot.isFlippedHorizontal());

		GameHost.touch(300, y, MotionEvent.ACTION_MOVE);
		GameHost.play(0.5);
		assertEquals(300, round.mPlayerFoot.getX(), 2);
		assertTrue(round.mPlayerFoot.isFlippedHorizontal());

		GameHost.touch(10, y, MotionEvent.ACTION_MOVE); // left of x 20
		GameHost.touch(round.mBoxWall.getX() - 25, y, MotionEvent.ACTION_MOVE); // right of the box wall less 30
		GameHost.play(0.5);
		// Neither out-of-bounds move shifts the player; x stays at 300 rather than being clamped
		// to an edge.
		assertEquals(300, round.mPlayerFoot.getX(), 2);

		GameHost.touch(400, y, MotionEvent.ACTION_UP);
		assertFalse(round.isDragReady);
		assertFalse(round.mPlayerFoot.isAnimationRunning());
		assertEquals(1, round.mPlayerFoot.getCurrentTileIndex());
		GameHost.touch(400, y, MotionEvent.ACTION_MOVE);
		GameHost.play(0.5);
		// Once the drag has ended, a move leaves the player where it was.
		assertEquals(300, round.mPlayerFoot.getX(), 2);
	}
}
