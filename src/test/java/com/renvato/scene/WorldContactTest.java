package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.miderex.activity.GameHost;
import com.renvato.tiledmap.Ball;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldContactTest {

	private GameScene round;

	/**
	 * Launches one ball of kind pKind and returns it. Unless pFlying, 0.55 s pass first, so the
	 * ball is no longer flying when placed.
	 */
	private Ball next(final int pKind, final boolean pFlying) throws Exception {
		GameHost.launchOnly(round, pKind);
		final Ball item = GameHost.launched(round);
		GameHost.launchOnly(round, 11);
		GameHost.play(pFlying ? 0 : 0.55);
		return item;
	}

	@Test
	public void contactsFollowTheWallPlayerAndDurianRules() throws Exception {
		round = GameHost.startRound();

		final Ball slow = next(0, false); // slower than 8 m/s onto the floor: dead
		GameHost.place(round, slow, 300, 90, 0, -3);
		GameHost.play(0.3);
		assertFalse(slow.isVisible());

		final Ball fast = next(0, false); // faster: bounces back at 0.4 of its speed
		final Body fastBody = GameHost.body(round, fast);
		GameHost.place(round, fast, 300, 300, 0, -20);
		GameHost.playUntil(() -> fastBody.getLinearVelocity().y > 0, 1);
		// Speed on reaching the floor: v² = 20² + 2 × 49.03 × (300 − 80) / 32 = 400 + 674 ≈ 1074,
		// so v ≈ 32.8 and the bounce is ≈ 13.1 m/s, within 1.5.
		assertEquals(0.4f * Math.sqrt(20 * 20 + 2 * 49.03f * (300 - 80) / 32), fastBody.getLinearVelocity().y, 1.5);
		assertTrue(fast.isVisible());

		final Ball right = next(0, false); // the right side sends it back at 0.4 of its speed across
		final Body rightBody = GameHost.body(round, right);
		GameHost.place(round, right, 940, 300, 10, 0);
		GameHost.playUntil(() -> rightBody.getLinearVelocity().x < 0, 1);
		// Going in at 10 m/s gives −4 = 0.4 × 10 back.
		assertEquals(-4, rightBody.getLinearVelocity().x, 0.5);

		final Ball whileSick = next(0, false); // the player kicks nothing while sick
		// Each flag is set for one case only and cleared right after, so the later cases see a
		// normal round.
		round.isSick = true;
		GameHost.place(round, whileSick, round.mPlayerFoot.getX(), 230, 0, -5);
		GameHost.play(0.3);
		round.isSick = false;
		// An unchanged score of 100 shows the ball was not kicked.
		assertEquals(100, whileSick.getScore());

		final Ball whenOver = next(0, false); // nor does the floor end a ball once the round is over
		round.isover = true;
		GameHost.place(round, whenOver, 300, 90, 0, -3);
		GameHost.play(0.3);
		round.isover = false;
		assertTrue(whenOver.isVisible());

		final Ball flyingDurian = next(9, true); // a durian still flying is left alone
		GameHost.place(round, flyingDurian, 200, 90, 0, -3);
		GameHost.play(0.3);
		assertFalse(flyingDurian.isTouched());
		assertTrue(flyingDurian.isVisible());

		final Ball durian = next(9, false); // otherwise the floor ends it 0.1 s later
		GameHost.place(round, durian, 300, 90, 0, -3);
		GameHost.playUntil(durian::isTouched, 0.5);
		assertTrue(durian.isVisible());
		GameHost.play(0.15);
		assertFalse(durian.isVisible());
	}
}
