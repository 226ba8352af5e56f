/* Stand-in for AndEngine's IEaseFunction: the share of a change done after some of its duration. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
