/*
 * Checks that accelerometer readings reach GameActivity's gravity vector only while the activity
 * is resumed. A shadow accelerometer is added to Robolectric's SensorManager, and the activity is
 * paused and resumed. One event is then sent and gravity is read. Finally the activity is paused,
 * gravity is cleared to null and the event is sent again, so a null afterwards shows that nothing
 * wrote to gravity.
 */
package com.miderex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class AccelerometerTest {

	@Test
	public void readingsReachTheGameWhileItRunsAndNoneAfterItPauses() {
		final GameActivity activity = GameHost.launch();
		final SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// The sensor exists only after launch, so this pause and resume cycle gives the activity a
		// resume in which the sensor is present.
		GameHost.controller.pause().resume();

		final SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] { 1.5f, -2.5f, 9.8f }).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
		// A delta of 0 demands the exact float, which holds because 1.5 and -2.5 are exactly
		// representable; the z value of 9.8 is not compared.
		assertEquals(1.5f, activity.gravity.x, 0);
		assertEquals(-2.5f, activity.gravity.y, 0);
		Vector2Pool.obtain(0, 0); // the pool's next user, as a ball's launch is, leaves the reading be
		assertEquals(1.5f, activity.gravity.x, 0);

		GameHost.controller.pause();
		// Clearing gravity first means any write by a listener still registered would make it
		// non-null again, so assertNull detects such a write.
		activity.gravity = null;
		shadowOf(sensors).sendSensorEventToListeners(event);
		assertNull(activity.gravity);
	}
}
