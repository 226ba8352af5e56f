/*
 * Taps the main menu at (630, 144) twice. The first tap must show tile 1, pause mMusic, mute
 * SFXManager and store false under both "musicswitch" and "soundswitch"; the second tap must
 * reverse each of these.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.miderex.activity.GameActivity;
import com.miderex.activity.GameHost;
import com.renvato.manager.SFXManager;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundSwitchTest {

	@Test
	public void soundButtonMutesThenUnmutesAndSavesTheChoice() throws Exception {
		GameHost.launch();
		final MainMenuScene menu = (MainMenuScene) GameHost.scene();
		final Music music = GameHost.sfx("mMusic");
		final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences(GameActivity.MYPREFS, 0);

		GameHost.tap(630, 144);
		assertEquals(1, menu.soundMenu.getCurrentTileIndex());
		assertFalse(music.isPlaying());
		assertTrue(SFXManager.isSoundMuted());
		// Read with the opposite default, so the check passes only if false was actually stored;
		// the reads after the second tap do the same with true.
		assertFalse(preferences.getBoolean("musicswitch", true));
		assertFalse(preferences.getBoolean("soundswitch", true));

		GameHost.tap(630, 144);
		assertEquals(0, menu.soundMenu.getCurrentTileIndex());
		assertTrue(music.isPlaying());
		assertFalse(SFXManager.isSoundMuted());
		assertTrue(preferences.getBoolean("musicswitch", false));
		assertTrue(preferences.getBoolean("soundswitch", false));
	}
}
