/*
 * Animated sprite that, once given a non-zero speed, adds that speed to its y every frame and
 * moves a smoke emitter along with it. A child sprite drawn from the same texture acts as a
 * shadow, and showSmoke and hideSmoke switch it together with smoke spawning. When the rocket's y
 * passes the car's y plus 800, it sets its speed to 0, moves to (-7000, -7000) and switches smoke
 * and shadow off. setSpeed must be called again to launch it.
 */
package com.welnetia.tiledmap;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RocketSprite extends AnimatedSprite {
	private GameScene mScene;
	private Sprite mShadow;
	/**
	 * Units per frame; 0 means parked, and onManagedUpdate then neither moves the rocket nor
	 * checks its range.
	 */
	private float Speed = 0;
	public boolean isdead = true;
	private SpriteParticleSystem SmokeParticleSystem;
	private BaseParticleEmitter Smokeppe;
	/**
	 * Builds one smoke system per rocket: a circle emitter of radius 1, 90 to 100 particles per
	 * second with at most 200 alive. Each particle is alpha-blended and light grey, with x
	 * velocity -25..25 and y velocity 10..20. Over its first second it grows from 0.8 to 1 while
	 * alpha falls from 1 to 0.6, and it expires after 1 to 1.3 s.
	 */
	private void initSmoke(final float pX, final float pY, final ITextureRegion pTexture)
	{
		 this.Smokeppe = new CircleParticleEmitter(pX, pY, 1);
		SmokeParticleSystem = new SpriteParticleSystem(this.Smokeppe, 90, 100, 200, pTexture, this.mVertexBufferObjectManager);
		SmokeParticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA));
		SmokeParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-25, 25, 10, 20));
		SmokeParticleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(0.9f, 0.9f, 0.9f));
		SmokeParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 1, 0.8f, 1));
		SmokeParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 1, 1, 0.6f));
		SmokeParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1, 1.3f));	
		// Starts idle; only showSmoke turns spawning on.
		SmokeParticleSystem.setParticlesSpawnEnabled(false);
		
		// Attached to the scene, not to the rocket, so it follows the rocket only through the
		// emitter centre set in onManagedUpdate.
		mScene.getLastChild().attachChild(SmokeParticleSystem);	
		
	}
	
	/**
	 * Assigned in the constructor before initSmoke is called, which reads it; reversing those two
	 * statements would pass null to the particle system.
	 */
	private VertexBufferObjectManager mVertexBufferObjectManager;

	public RocketSprite(float px, float py,
			ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			GameScene pScene) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		mScene = pScene;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
		// Local to the rocket: half its width plus 10 and half its height minus 15, with z-index
		// -1.
		mShadow = new Sprite(getWidth() * 0.5f + 10, getHeight() * 0.5f - 15,
				textureRegion, pVertexBufferObjectManager);
		mShadow.setZIndex(-1);
		attachChild(mShadow);
		// The emitter starts at (-2000, -2000) and stays there until an update with non-zero speed
		// moves it.
		initSmoke(-2000,-2000,ResourcesManager.getInstance().mParticleSmoke2Region);
		


	}

	public float getSpeed() {
		return Speed;
	}

	public void setSpeed(float cloudSpeed) {
		this.Speed = cloudSpeed;

	}

	public void showshadow() {
		mShadow.setVisible(true);
	}

	public void hideshadow() {
		mShadow.setVisible(false);

	}
	public void showSmoke()
	{
		showshadow();
		SmokeParticleSystem.setParticlesSpawnEnabled(true);
	}
	public void hideSmoke()
	{
		hideshadow();
		SmokeParticleSystem.setParticlesSpawnEnabled(false);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (Speed != 0) {
			// Speed is not scaled by pSecondsElapsed, so the distance per second depends on the
			// frame rate. For example, speed 5 at 60 frames per second moves 300 units each
			// second.
			this.setPosition(getX(), getY() + Speed);				
			// Keeps the smoke source on the rocket's new position.
			Smokeppe.setCenter(getX(), getY());
			
			// Once far below the car, stop and park the rocket off-screen
			if (getY() > mScene.car.getY() + 800) {
				setSpeed(0);
				setPosition(-7000, -7000);
				hideSmoke();
			}
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

}
