/*
 * A launched ball appears near (155, 422) with a vertical velocity above 25 and stops flying
 * within 0.55 s. Once placed in the air it falls, and after coming to rest on the floor it is
 * removed from the round and from the physics world. It is then hidden, kept from updating and
 * parked at y -700. The same object comes out as the next launch, visible and updating again.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.miderex.activity.GameHost;
import com.renvato.tiledmap.Ball;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void itemsFlyOutDieOnTheFloorAndGoBackToTheirPool() throws Exception {
		final GameScene round = GameHost.startRound();
		GameHost.launchOnly(round, 0);

		final Ball ball = GameHost.launched(round);
		assertEquals(155, ball.getX(), 20);
		assertEquals(422, ball.getY(), 20);
		final Body body = GameHost.body(round, ball);
		// Positive y is upward here, since falling shows as a negative y velocity in the check
		// below.
		assertTrue(body.getLinearVelocity().y > 25);
		GameHost.play(0.55);
		assertFalse(ball.isFlying());

		GameHost.place(round, ball, 200, 400, 3, 0);
		GameHost.play(0.2);
		assertTrue(body.getLinearVelocity().y < -5); // falling under gravity
		GameHost.playUntil(() -> !round.mBalls.contains(ball), 5); // dead at rest on the floor, and removed
		assertFalse(ball.isVisible());
		assertNull(round.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(ball));
		assertTrue(ball.isIgnoreUpdate());
		// Not dead and flying, while off the round, is the state the item waits in for its next
		// launch.
		assertFalse(ball.isDead());
		assertTrue(ball.isFlying());
		assertEquals(-700, ball.getY(), 0);

		// assertSame shows the launcher hands back this very object rather than making a new one.
		assertSame(ball, GameHost.launched(round));
		assertTrue(ball.isVisible());
		assertFalse(ball.isIgnoreUpdate());
	}
}
