/* Stand-in for AndEngine's EaseStrongOut: starts fast and slows down, along the fifth power of the time left. */
package org.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float left = 1 - pSecondsElapsed / pDuration;
		return 1 - left * left * left * left * left;
	}
}
