// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.engine.handler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Update handlers run in order over a snapshot; a handler removed by an earlier one in the same
 * pass (or by itself, or by clearing the list) is skipped.
 */
public class UpdateHandlerList extends CopyOnWriteArrayList<IUpdateHandler> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : this) {
			if (contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		for (final IUpdateHandler handler : this) {
			handler.reset();
		}
	}
}
