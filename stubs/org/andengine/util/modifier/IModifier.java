/* Stand-in for AndEngine's IModifier: changes an item over update time, then is finished. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/* Returns the seconds it used. */
	public float onUpdate(final float pSecondsElapsed, final T pItem);
	public boolean isFinished();
	public void reset();

	public static interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);
		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
