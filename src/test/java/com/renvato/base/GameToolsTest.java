/*
 * Checks GameTools' math helpers with worked numbers: the 3-4-5 distance, rounding to two
 * decimals, and headings in degrees.
 */
package com.renvato.base;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;
import org.junit.Test;

public class GameToolsTest {

	private final GameTools tools = new GameTools();

	@Test
	public void distancesRoundingHeadingsAndPositions() {
		assertEquals(5, tools.DistanceFromOneToOne(1, 1, 4, 5), 1e-6);
		assertEquals(5, tools.getDistance(new Vector2(1, 1), new Vector2(4, 5)), 1e-6);
		assertEquals(3.15f, tools.KeepTwoDecimals(3.146f), 1e-6);

		// The sign of the heading runs against y: the point (1, 1) gives -45 and (1, -1) gives
		// +45.
		assertEquals(-45, tools.rotateFromPointToPoint(0, 0, 1, 1), 1e-4);
		assertEquals(45, tools.rotateFromPointToPoint(0, 0, 1, -1), 1e-4);
		assertEquals(-135, tools.rotateFromPointToPoint(0, 0, -1, 1), 1e-4);

		final Entity entity = new Entity(10, 20, 40, 60);
		// The entity at (10, 20), 40 by 60, moves to its centre, x = 10 + 40/2 = 30, with y
		// flipped against the 600-high camera: 600 - (20 + 60/2) = 550.
		tools.TransferPosition(entity);
		assertEquals(30, entity.getX(), 0);
		assertEquals(550, entity.getY(), 0); // the game's camera is 1000 x 600
	}
}
