/* Stand-in for AndEngine's AccelerationData: one accelerometer reading. */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final float[] mValues;

	/**
	 * Values are kept as given, while AndEngine swaps axes by display rotation.
	 */
	public AccelerationData(final float[] pValues) {
		this.mValues = pValues.clone();
	}

	public float getX() {
		return this.mValues[0];
	}

	public float getY() {
		return this.mValues[1];
	}
}
