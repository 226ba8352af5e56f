/*
 * Checks a ShellPool built for the round. An obtained shell is shown at the given point, animated
 * and attached under the round's last child; it is still alive after 1.4 s and dead after 4.6 s of
 * play. Recycling hides it, stops its updates and clears its dead flag, and the next obtain hands
 * back the same object. A null region must be refused with IllegalArgumentException.
 */
package com.renvato.tiledmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.miderex.activity.GameHost;
import com.renvato.manager.ResourcesManager;
import com.renvato.scene.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShellPoolTest {

	@Test
	public void theShellPoolHandsOutRecyclesAndReusesShells() {
		final GameScene round = GameHost.startRound();
		final ShellPool pool = new ShellPool(ResourcesManager.getInstance().mPlayerSickRegion, GameHost.controller.get(), round);

		final Shell shell = pool.obtainShell(300, 200);
		assertTrue(shell.isVisible());
		assertEquals(300, shell.getX(), 0);
		assertEquals(200, shell.getY(), 0);
		assertTrue(shell.isAnimationRunning());
		assertSame(round.getLastChild(), shell.getParent());
		GameHost.play(1.4);
		shell.update();
		assertFalse(shell.isDead());
		GameHost.play(3.2);
		shell.update();
		assertTrue(shell.isDead());

		pool.recyclePoolItem(shell);
		assertFalse(shell.isVisible());
		assertTrue(shell.isIgnoreUpdate());
		assertFalse(shell.isDead());
		assertSame(shell, pool.obtainShell(10, 20));

		try {
			new ShellPool(null, GameHost.controller.get(), round);
			fail();
		} catch (final IllegalArgumentException expected) {
		}
	}
}
