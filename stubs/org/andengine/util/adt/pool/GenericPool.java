// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

/** Hands out recycled items first, allocating new ones only when none are free. */
public abstract class GenericPool<T> {
	private final ArrayDeque<T> mAvailableItems = new ArrayDeque<>();

	protected abstract T onAllocatePoolItem();

	public synchronized T obtainPoolItem() {
		final T item = this.mAvailableItems.pollLast();
		return item != null ? item : this.onAllocatePoolItem();
	}

	public synchronized void recyclePoolItem(final T pItem) {
		this.mAvailableItems.addLast(pItem);
	}
}
