/*
 * Scores one item, runs the clock down to "00:00:00" and scores a second item in that last second.
 * It then checks the end of the round: isover set, the mGameOver sound playing, the board and
 * time-up sprites shown but not the paused one, and a best score of 200 in the high-score text, in
 * GameData and in the saved preferences.
 */
package com.renvato.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miderex.activity.GameActivity;
import com.miderex.activity.GameHost;
import com.renvato.base.GameData;
import com.renvato.tiledmap.Ball;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeUpTest {

	@Test
	public void whenTheClockPassesZeroTheRoundIsOverAndTheBestScoreSaved() throws Exception {
		final GameScene round = GameHost.startRound();
		GameHost.launchOnly(round, 0);
		final Ball ball = GameHost.launched(round);
		GameHost.launchOnly(round, 11);
		GameHost.place(round, ball, 860, 150, 0, 0);
		GameHost.play(1.2);
		assertEquals(100, round.mScore);

		// Allows up to 185 s of play for the clock to reach zero.
		GameHost.playUntil(() -> "00:00:00".equals(round.mTimeText.getText().toString()), 185);
		GameHost.launchOnly(round, 0);
		GameHost.playUntil(() -> !round.mBalls.isEmpty(), 1); // the first ball is gone: this one is the next out
		final Ball last = round.mBalls.get(0);
		GameHost.launchOnly(round, 11);
		GameHost.place(round, last, 860, 150, 0, 0);
		GameHost.play(0.05);
		assertEquals(200, round.mScore); // in the round's last second: the best must still have it
		// The clock already shows zero, yet the round goes on until the 1.05 s below have passed.
		assertFalse(round.isover);
		GameHost.play(1.05);
		assertTrue(round.isover);
		assertTrue(GameHost.<Sound>sfx("mGameOver").isPlaying());
		assertTrue(GameHost.<Sprite>field(GameScene.class, round, "boardMenu").isVisible());
		assertTrue(GameHost.<Sprite>field(GameScene.class, round, "timeupMenu").isVisible());
		assertFalse(GameHost.<Sprite>field(GameScene.class, round, "pausedMenu").isVisible());
		assertEquals("200", round.mHighScoreText.getText().toString());
		assertEquals(200, GameData.getInstance().getmBestScore());
		// Same preferences file and "mBestScore" key that ShareTest seeds before launch.
		assertEquals(200, RuntimeEnvironment.getApplication().getSharedPreferences(GameActivity.MYPREFS, 0).getInt("mBestScore", 0));

		GameHost.back(GameHost.controller.get()); // does nothing once the round is over
		assertTrue(GameHost.<Sprite>field(GameScene.class, round, "timeupMenu").isVisible());
		assertTrue(GameHost.<Sprite>field(GameScene.class, round, "boardMenu").isVisible());
	}
}
