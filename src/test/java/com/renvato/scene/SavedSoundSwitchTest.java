/*
 * Saving both switches as off in MYPREFS before launch makes the menu's sound switch start on tile
 * 1, with the music silent and SFXManager muting both music and sounds. The write is committed
 * before GameHost.launch, so the values are present from the moment the activity is created.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miderex.activity.GameActivity;
import com.miderex.activity.GameHost;
import com.renvato.manager.SFXManager;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedSoundSwitchTest {

	@Test
	public void aLaterLaunchStartsTheMenuWithTheSwitchAsSaved() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences(GameActivity.MYPREFS, 0).edit()
				.putBoolean("musicswitch", false).putBoolean("soundswitch", false).commit();

		GameHost.launch();
		final MainMenuScene menu = (MainMenuScene) GameHost.scene();
		assertEquals(1, menu.soundMenu.getCurrentTileIndex());
		assertFalse(GameHost.<Music>sfx("mMusic").isPlaying());
		assertTrue(SFXManager.isMusicMuted());
		assertTrue(SFXManager.isSoundMuted());
	}
}
