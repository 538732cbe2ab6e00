// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Changes nothing; only takes its duration. */
public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
	}
}
