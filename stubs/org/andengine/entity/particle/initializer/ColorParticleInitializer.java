// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** Gives a new particle this colour. */
public class ColorParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
