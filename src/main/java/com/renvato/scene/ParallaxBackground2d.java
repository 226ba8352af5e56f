/*
 * Holds a background colour, passed to Background's constructor, and an ordered list of parallax
 * entries. attachParallaxEntity appends to that list, so entries keep the order they were attached
 * in, and the same entry can be added more than once.
 */
package com.renvato.scene;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;

/**
 * A background colour with entities that scroll by their parallax factors.
 * Drawing them is the renderer's.
 */
public class ParallaxBackground2d extends Background {

	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(final ParallaxBackground2dEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	/**
	 * One parallax layer: its entity, its X and Y parallax factors, and whether it repeats on each
	 * axis and should be culled. The fields are package-private.
	 */
	public static class ParallaxBackground2dEntity {

		final float mParallaxFactorX;
		final float mParallaxFactorY;
		final IEntity mEntity;
		final boolean mRepeatX;
		final boolean mRepeatY;
		final boolean mShouldCull;

		public ParallaxBackground2dEntity(final float pParallaxFactorX, final float pParallaxFactorY, final IEntity pEntity,
				final boolean pRepeatX, final boolean pRepeatY, final boolean pShouldCull) {
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mEntity = pEntity;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
			mShouldCull = pShouldCull;
		}
	}
}
