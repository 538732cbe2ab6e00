// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.particle.emitter;

/** Spawns inside a circle. */
public class CircleParticleEmitter extends BaseParticleEmitter {
	private final float mRadius;

	public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		super(pCenterX, pCenterY);
		mRadius = pRadius;
	}
}
