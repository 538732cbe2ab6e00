// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.particle.emitter;

/** Spawns on the edge of a circle. */
public class CircleOutlineParticleEmitter extends BaseParticleEmitter {
	private final float mRadius;

	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		super(pCenterX, pCenterY);
		mRadius = pRadius;
	}
}
