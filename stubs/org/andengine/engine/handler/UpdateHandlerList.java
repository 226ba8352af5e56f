/* Stand-in for AndEngine's UpdateHandlerList: runs each handler still registered, while handlers register and unregister during the update. */
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Runs first to last, whereas AndEngine walks its list from the last handler back.
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this)) {
			if (this.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		for (final IUpdateHandler updateHandler : this) {
			updateHandler.reset();
		}
	}
}
