/*
 * Pool of particle systems, each emitting from a circle outline of radius 0.8 at 65 to 80
 * particles per second, with at most 200 alive. New systems are attached under the scene's first
 * child. obtainPoolItem(x, y) resets a system, shows it, makes it update, moves its emitter to (x,
 * y) and turns spawning on. recyclePoolItem reverses this: spawning off, update handlers cleared,
 * hidden, parked at (-200, -200) and frozen.
 */
package com.welnetia.tiledmap;

import com.renlavio.activity.GameActivity;
import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ParticleSystemBloodPool extends GenericPool<SpriteParticleSystem> {
	protected final GameActivity mParent;
	private ITextureRegion mTextureRegion;
	private BaseScene mScene;
	/**
	 * Holds only the emitter made by the latest allocation. Each system reads its own emitter back
	 * through getParticleEmitter, so overwriting this field affects no earlier system.
	 */
	private IParticleEmitter mParticleEmitter;
	public ParticleSystemBloodPool(final ITextureRegion pTextureRegion,
			GameActivity _activity, GameScene gamescene) {
		super();
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		}
		mTextureRegion = pTextureRegion;
		mParent = _activity;
		mScene = gamescene;

	}

	@Override
	public synchronized SpriteParticleSystem obtainPoolItem() {
		SpriteParticleSystem particleSystem = super.obtainPoolItem();
		particleSystem.reset();

		return particleSystem;
	}

	@Override
	public synchronized void recyclePoolItem(SpriteParticleSystem particleSystem) {
		// Spawning is turned off first, so a parked system adds no new particles.
		particleSystem.setParticlesSpawnEnabled(false);
		// Removes any update handlers that callers registered on the system while it was in use.
		particleSystem.clearUpdateHandlers();
		particleSystem.setVisible(false);
		particleSystem.setPosition(-200, -200);
		particleSystem.setIgnoreUpdate(true);
		super.recyclePoolItem(particleSystem);
	}

	@Override
	protected SpriteParticleSystem onAllocatePoolItem() {
		// Each system gets its own emitter, so setCenter in obtainPoolItem(x, y) moves only its
		// spawn point.
		this.mParticleEmitter = new CircleOutlineParticleEmitter(0, 0, 0.8f);
		// No initializers or modifiers are added here, so particles keep the system's defaults.
		SpriteParticleSystem particleSystem = new SpriteParticleSystem(mParticleEmitter, 65, 80,
				200, mTextureRegion, ResourcesManager.getInstance().vbom);

		mScene.getFirstChild().attachChild(particleSystem);
		return particleSystem;
	}

	public SpriteParticleSystem obtainPoolItem(final float pX, final float pY) {

		SpriteParticleSystem particleSystem = obtainPoolItem();
		particleSystem.setIgnoreUpdate(false);
		particleSystem.setVisible(true);

		
		// The cast holds because the emitter is the CircleOutlineParticleEmitter built in
		// onAllocatePoolItem.
		BaseParticleEmitter baseEmitter = (BaseParticleEmitter) particleSystem.getParticleEmitter();
		// Moves the spawn point before spawning is enabled, so the first particles start at (x, y)
		// and not at the previous centre.
		baseEmitter.setCenter(pX, pY);
		
		particleSystem.setParticlesSpawnEnabled(true);

		return particleSystem;
	}

}
