/* Stand-in for AndEngine's IEntity: what the game calls on an entity it knows only by this type. */
package org.andengine.entity;

public interface IEntity {
	public void attachChild(final IEntity pEntity);
	public void sortChildren();
}
