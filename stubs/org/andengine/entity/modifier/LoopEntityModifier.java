/* Stand-in for AndEngine's LoopEntityModifier: runs its modifier a number of times, or for ever with -1. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoop;

	/* The game hands no loop listener (the third argument); none is called. */
	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount, final IEntityModifierListener pLoopModifierListener, final IEntityModifier pEntityModifier) {
		super(pEntityModifierListener);
		this.mLoopCount = pLoopCount;
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (secondsLeft > 0) {
			final float secondsUsed = this.mEntityModifier.onUpdate(secondsLeft, pItem);
			secondsLeft -= secondsUsed;
			if (!this.mEntityModifier.isFinished()) {
				break;
			}
			if (++this.mLoop == this.mLoopCount) {
				this.setFinished();
				break;
			}
			this.mEntityModifier.reset();
			if (secondsUsed == 0) {
				break;
			}
		}
		return pSecondsElapsed - secondsLeft;
	}
}
