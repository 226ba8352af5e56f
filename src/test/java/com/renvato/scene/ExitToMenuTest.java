/*
 * In a running round, back and then the board's exit at (552, 235) return to the main menu. The
 * banner is hidden there and no full-screen ad is marked as shown. The menu's play button then
 * opens a new round.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.miderex.activity.GameActivity;
import com.miderex.activity.GameHost;
import com.renvato.base.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitToMenuTest {

	@Test
	public void theBoardsExitReturnsToTheMenuWithoutTheBanner() {
		GameHost.startRound();
		GameHost.back(GameHost.controller.get());

		GameHost.tap(552, 235);
		assertTrue(GameHost.scene() instanceof MainMenuScene);
		// The banner, visible during a round, is hidden again on this return to the menu.
		assertEquals(View.INVISIBLE, GameActivity.adView.getVisibility());
		assertFalse(GameData.getInstance().isfulladshowed); // the ads stand-in never has one loaded
		GameHost.tap(530, 180);
		assertTrue(GameHost.scene() instanceof GameScene);
	}
}
