package com.miderex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renvato.manager.ResourcesManager;
import com.renvato.manager.SFXManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;

/** Runs the game in Robolectric as a player would: launch, touches on the render view, keys, time. */
public final class GameHost {

	public static GameActivity launch() {
		final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		play(0.2);
		return activity;
	}

	/** Plays the main looper's clock, and with it the engine, forward. */
	public static void play(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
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
