/*
 * Builds GameActivity directly with Robolectric rather than through GameHost.launch, so the splash
 * scene is seen before any clock time passes. At that point the music plays and the banner is
 * invisible. After 0.1 s the main menu has its logo and four buttons, and the exit board is not
 * shown. Calling reset() goes back to the splash and, 0.1 s later, to the menu again.
 */
package com.miderex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renvato.scene.MainMenuScene;
import com.renvato.scene.SplashScene;
import com.renvato.tiledmap.ADboard;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchShowsTheSplashThenTheMainMenu() throws Exception {
		final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

		assertTrue(GameHost.scene() instanceof SplashScene);
		assertTrue(GameHost.<Music>sfx("mMusic").isPlaying());
		assertEquals(View.INVISIBLE, GameActivity.adView.getVisibility());

		GameHost.play(0.1);
		final MainMenuScene menu = (MainMenuScene) GameHost.scene();
		assertNotNull(menu.logo);
		assertNotNull(menu.playbutton);
		assertNotNull(menu.sharebutton);
		assertNotNull(menu.soundMenu);
		assertNotNull(menu.exitbutton);
		assertFalse(ADboard.isexitmenushowed);

		activity.reset();
		assertTrue(GameHost.scene() instanceof SplashScene);
		GameHost.play(0.1);
		assertTrue(GameHost.scene() instanceof MainMenuScene);
		// assertNotSame shows that reset builds a new MainMenuScene rather than showing the old
		// one again.
		assertNotSame(menu, GameHost.scene());
	}
}
