/* Stand-in for AndEngine's single-value-span modifiers' base: sets a value of the entity along an ease function over a duration (linear when none is given). */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	public DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		super(null);
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float secondsUsed = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += secondsUsed;
		final boolean done = this.mSecondsElapsed >= this.mDuration;
		final float percentage = done ? 1 : this.mEaseFunction == null ? this.mSecondsElapsed / this.mDuration : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		this.onSetValue((Entity) pItem, percentage);
		if (done) {
			this.setFinished();
		}
		return secondsUsed;
	}

	protected static float span(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	protected abstract void onSetValue(final Entity pEntity, final float pPercentage);

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}
}
