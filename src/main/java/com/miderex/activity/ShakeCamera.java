/*
 * A Camera subclass whose constructor only passes its view rectangle on to Camera.
 */
package com.miderex.activity;

import org.andengine.engine.camera.Camera;

public class ShakeCamera extends Camera {

	public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
