// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.particle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;

/**
 * Keeps a particle system's settings (emitter, rates, spawn switch, initializers, modifiers);
 * nothing is drawn, so no particle is ever spawned.
 */
public class ParticleSystem<T extends IEntity> extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private boolean mParticlesSpawnEnabled = true;
	/**
	 * These lists are only stored. Nothing reads them, so the spawn switch, rates and maximum have
	 * no effect here. AndEngine's ParticleSystem spawns particles on update at those rates and
	 * applies these initializers and modifiers to them.
	 */
	private final List<IParticleInitializer<T>> mParticleInitializers = new CopyOnWriteArrayList<>();
	private final List<IParticleModifier<T>> mParticleModifiers = new CopyOnWriteArrayList<>();

	public ParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
	}

	public IParticleEmitter getParticleEmitter() {
		return mParticleEmitter;
	}

	public boolean isParticlesSpawnEnabled() {
		return mParticlesSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	public void addParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<T> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}
}
