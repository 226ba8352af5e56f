/*
 * Tapping the main menu's play button at (530, 180) plays the hit sound and shows the banner. It
 * also switches to a GameScene, which is the activity's mScene and has the SCENE_TOOTH scene type.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.miderex.activity.GameActivity;
import com.miderex.activity.GameHost;
import com.renvato.manager.SceneManager;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void playButtonOpensARoundWithTheBanner() throws Exception {
		final GameActivity activity = GameHost.launch();
		final Sound hit = GameHost.sfx("mHit1");
		// The hit sound is checked as silent first, so the tap is shown to be what starts it.
		assertFalse(hit.isPlaying());

		GameHost.tap(530, 180);
		assertTrue(hit.isPlaying());
		assertEquals(View.VISIBLE, GameActivity.adView.getVisibility());
		assertTrue(GameHost.scene() instanceof GameScene);
		assertEquals(activity.mScene, GameHost.scene());
		assertEquals(SceneManager.SceneType.SCENE_TOOTH, SceneManager.getInstance().getCurrentSceneType());
	}
}
