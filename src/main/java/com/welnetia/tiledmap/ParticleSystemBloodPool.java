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
		SpriteParticleSystem bullet = super.obtainPoolItem();
		bullet.reset();

		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(SpriteParticleSystem bullet) {
		// Spawning stops and update handlers are cleared before parking, so a recycled system
		// emits nothing new.
		bullet.setParticlesSpawnEnabled(false);
		bullet.clearUpdateHandlers();
		bullet.setVisible(false);
		bullet.setPosition(-200, -200);
		bullet.setIgnoreUpdate(true);
		super.recyclePoolItem(bullet);
	}

	@Override
	protected SpriteParticleSystem onAllocatePoolItem() {
		// Each system gets its own emitter, so setCenter in obtainNinjaSprite moves only its
		// spawn point.
		this.mParticleEmitter = new CircleOutlineParticleEmitter(0, 0, 0.8f);
		// Spawns 65 to 80 particles per second, with at most 200 alive per system.
		SpriteParticleSystem bullet = new SpriteParticleSystem(mParticleEmitter, 65, 80,
				200, mTextureRegion, ResourcesManager.getInstance().vbom);

		mScene.getFirstChild().attachChild(bullet);
		return bullet;
	}

	public SpriteParticleSystem obtainNinjaSprite(final float pX, final float pY) {

		SpriteParticleSystem bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);

		
		// The cast holds because the emitter is the CircleOutlineParticleEmitter built in
		// onAllocatePoolItem.
		BaseParticleEmitter baseEmitter = (BaseParticleEmitter) bs.getParticleEmitter();
		baseEmitter.setCenter(pX, pY);
		
		// Spawning is enabled last, after re-centering, so the first new particles start at (pX,
		// pY).
		bs.setParticlesSpawnEnabled(true);

		return bs;
	}

}
