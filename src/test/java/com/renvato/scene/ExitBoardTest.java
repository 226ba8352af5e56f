/*
 * From the main menu, the exit button at (50, 468) slides a cover and the ADboard into the HUD. No
 * slides them out again, and the back key brings them back in. Tapping the board's ad tile opens a
 * view intent for the app at the board's current index. After leaving a round for a new main menu,
 * the first back press still brings the board in.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miderex.activity.GameActivity;
import com.miderex.activity.GameHost;
import com.renvato.manager.ResourcesManager;
import com.renvato.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitBoardTest {

	/**
	 * Entries are read at index - 1, so the board's index runs from 1 to 6.
	 */
	private static final String[] APPS = { "one", "two", "three", "four", "five", "six" };

	@Test
	public void exitAndBackSlideTheBoardInAndOut() throws Exception {
		final GameActivity activity = GameHost.launch();
		final HUD hud = ResourcesManager.getInstance().camera.getHUD();
		// The cover is taken as the HUD's first child and the board as its last, so a change in
		// the HUD's child order breaks these casts.
		final Sprite cover = (Sprite) hud.getFirstChild();
		final ADboard adBoard = (ADboard) hud.getLastChild();

		GameHost.tap(50, 468);
		// Waiting 1.1 s lets the slide finish before any position is checked.
		GameHost.play(1.1);
		assertTrue(ADboard.isexitmenushowed);
		assertEquals(500, cover.getX(), 0);
		assertEquals(300, cover.getY(), 0);
		// When shown, the cover is centred on the 1000x600 camera at (500, 300) and scaled about
		// 10.1 times; when hidden it sits at x -1000.
		assertEquals(10.1f, cover.getScaleX(), 0.01f);
		assertEquals(550, adBoard.getY(), 0.01f);

		GameHost.tap(850, 225); // No, on the board that came in from the right
		GameHost.play(1.1);
		assertFalse(ADboard.isexitmenushowed);
		assertEquals(-1000, cover.getX(), 0);
		assertEquals(0, adBoard.getY(), 0.01f);

		GameHost.back(activity);
		GameHost.play(1.1);
		assertTrue(ADboard.isexitmenushowed);
		assertEquals(550, adBoard.getY(), 0.01f);

		GameHost.tap(400, 422); // the ad tile
		final Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		final int index = GameHost.field(ADboard.class, adBoard, "index");
		// An index of 3, for example, makes the expected data end in three.
		assertEquals("market://details?id=com.example.app" + APPS[index - 1], view.getDataString());

		GameHost.tap(530, 180); // play, past the open board, then out of the round to a new menu
		GameHost.back(activity);
		GameHost.tap(552, 235);
		assertTrue(GameHost.scene() instanceof MainMenuScene);
		GameHost.back(activity);
		assertTrue(ADboard.isexitmenushowed); // its board comes in at the first press
	}
}
