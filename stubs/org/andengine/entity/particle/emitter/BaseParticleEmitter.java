// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.particle.emitter;

/** An emitter with a centre in the particle system's space. */
public abstract class BaseParticleEmitter implements IParticleEmitter {
	private float mCenterX;
	private float mCenterY;

	protected BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
