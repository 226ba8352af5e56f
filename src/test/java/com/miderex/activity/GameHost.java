package com.miderex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.physics.box2d.Body;
import com.renvato.manager.ResourcesManager;
import com.renvato.manager.SFXManager;
import com.renvato.scene.GameScene;
import com.renvato.tiledmap.Ball;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.andengine.entity.scene.Scene;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Runs the game in Robolectric as a player would: launch, touches on the render view, keys, time. */
public final class GameHost {

	public static ActivityController<GameActivity> controller;

	public static GameActivity launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		play(0.2);
		return controller.get();
	}

	/** From the main menu's play button to the start of the round, after ready-go; the launcher holds back until told. */
	public static GameScene startRound() {
		launch();
		tap(530, 180);
		final GameScene round = (GameScene) scene();
		launchOnly(round, 11);
		play(3.1);
		return round;
	}

	/** The launcher's next items are all of one kind: 0 a ball, 9 a durian, 11 none, 12 a gold ball. */
	public static void launchOnly(final GameScene pRound, final int pKind) {
		try {
			final Field random = GameScene.class.getDeclaredField("mRandom");
			random.setAccessible(true);
			random.set(pRound, new Random() {
				@Override
				public int nextInt(final int pBound) {
					return pBound == 13 ? pKind : super.nextInt(pBound);
				}
			});
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The next item out of the launcher, as it leaves (flying for half a second). */
	public static Ball launched(final GameScene pRound) {
		final Ball[] item = new Ball[1];
		playUntil(() -> {
			for (final Ball ball : pRound.mBalls) {
				if (ball.isFlying() && !ball.isDead()) {
					item[0] = ball;
				}
			}
			return item[0] != null;
		}, 10);
		return item[0];
	}

	public static Body body(final GameScene pRound, final Ball pItem) {
		return pRound.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(pItem).getBody();
	}

	/** Puts an item's body at scene pixels (x, y) with a velocity in metres a second, and no spin. */
	public static void place(final GameScene pRound, final Ball pItem, final float pX, final float pY, final float pVelocityX, final float pVelocityY) {
		final Body body = body(pRound, pItem);
		body.setTransform(pX / 32, pY / 32, 0);
		body.setLinearVelocity(pVelocityX, pVelocityY);
		body.setAngularVelocity(0);
	}

	/** Plays the main looper's clock, and with it the engine, forward. */
	public static void play(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	public static void playUntil(final BooleanSupplier pCondition, final double pMaximumSeconds) {
		for (double seconds = 0; !pCondition.getAsBoolean(); seconds += 0.02) {
			Assert.assertTrue("not within " + pMaximumSeconds + " s", seconds < pMaximumSeconds);
			play(0.02);
		}
	}

	public static Scene scene() {
		return ResourcesManager.getInstance().engine.getScene();
	}

	/** A touch at scene coordinates (x, y) on the render view, which fills the window. */
	public static void touch(final float pX, final float pY, final int pAction) {
		final View view = ((ViewGroup) GameActivity.adView.getParent()).getChildAt(0);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX / 1000f * view.getWidth(), (1 - pY / 600f) * view.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public static void tap(final float pX, final float pY) {
		touch(pX, pY, MotionEvent.ACTION_DOWN);
		touch(pX, pY, MotionEvent.ACTION_UP);
	}

	public static void back(final GameActivity pActivity) {
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** One of SFXManager's private static music or sounds, by its field name. */
	public static <T> T sfx(final String pField) throws ReflectiveOperationException {
		return field(SFXManager.class, null, pField);
	}

	/** A private field of the game's, read as the game holds it. */
	@SuppressWarnings("unchecked")
	public static <T> T field(final Class<?> pClass, final Object pOwner, final String pField) throws ReflectiveOperationException {
		final Field field = pClass.getDeclaredField(pField);
		field.setAccessible(true);
		return (T) field.get(pOwner);
	}
}
