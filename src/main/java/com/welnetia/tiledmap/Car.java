/*
 * Drives the player's digging vehicle, which moves in 34 unit steps and has two timed power modes.
 * Each step method runs only while canchangeline is true. It asks the scene for a hole at the
 * target, turns on the scene's smoke emitter and starts a move modifier whose finish listener
 * turns the smoke off and reopens the gate. In drill mode and mole mode, onManagedUpdate moves the
 * car itself every frame and, on every third frame, adds a hole and counts down. When the count
 * runs out, the matching hide method ends the mode. Step durations and mode lengths scale with
 * upgrade levels read from GameData.
 */
package com.welnetia.tiledmap;

import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseQuadInOut;

public class Car extends AnimatedSprite{
	/**
	 * Invisible box 70 percent of the car's width and 80 percent of its height, centred on the
	 * car; public so other code can read its bounds.
	 */
	public Rectangle carBodyRectangle;
	public Rectangle fakeCarRectangle;
	private Random mRandom;
	/**
	 * Kept between 0 and 126 by setFuel.
	 */
	private float fuel; 
	/**
	 * Frame counter shared by drill and mole modes; a hole is added each time it reaches 3.
	 */
	private int counter=0;
	/**
	 * Horizontal step per frame in mole mode; its sign flips at the screen edges.
	 */
	private float dx=10;
	private int line=4;
	private float speed=0.1f;
	public float maxspeed=1f;
	public boolean iscrashed = false;
	public boolean issuper = false;
	public boolean ismole = false;
	public boolean isdrillstart = false;
	public int molecount=40;
	public int drillcount=20;
	
	private AnimatedSprite mMole;	
	public AnimatedSprite mDrill;
	private AnimatedSprite mDig;	
	private GameScene mScene;
	/**
	 * False while a step modifier is running, so a new step cannot clear a move whose finish
	 * listener has not yet reopened the gate.
	 */
	public boolean canchangeline;
	public Car(float px, float py, ITiledTextureRegion textureRegion,VertexBufferObjectManager pVertexBufferObjectManager,GameScene pScene) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		// Puts the rotation pivot at 30 percent of the sprite's height from its bottom.
		this.setRotationCenterY(0.3f);
		mScene=pScene;
		this.animate(100,true);
		canchangeline=true;
		mRandom = new Random();
		this.mDig= new AnimatedSprite(23,14, ResourcesManager.getInstance().mDigRegion, pVertexBufferObjectManager);
		this.attachChild(mDig);
		mDig.animate(150,true);
		
		// Centred horizontally, 30 units below the car's bottom edge, and hidden until showDrill.
		this.mDrill= new AnimatedSprite(this.getWidth()*0.5f,-30, ResourcesManager.getInstance().mDrillRegion, pVertexBufferObjectManager);
		this.attachChild(mDrill);
		mDrill.setVisible(false);
		
		this.mMole= new AnimatedSprite(this.getWidth()*0.5f,this.getHeight()*0.3f, ResourcesManager.getInstance().mMoleRegion, pVertexBufferObjectManager);
		this.attachChild(mMole);
		mMole.setVisible(false);
		
		this.carBodyRectangle=new Rectangle(this.getWidth()*0.5f, this.getHeight()*0.5f,this.getWidth()*0.7f, this.getHeight()*0.8f, pVertexBufferObjectManager);
		this.attachChild(carBodyRectangle);
		carBodyRectangle.setVisible(false);
		
		// Invisible 20 by 20 box centred 50 units below the car's bottom edge.
		this.fakeCarRectangle=new Rectangle(this.getWidth()*0.5f, -50, 20f, 20f,pVertexBufferObjectManager);
		fakeCarRectangle.setVisible(false);
		this.attachChild(fakeCarRectangle);
	}
	
	public void setFuel(float f){
	   this.fuel=f;
       // Clamps the value; for example, -5 is stored as 0 and 200 as 126.
       if(this.fuel<=0) this.fuel=0;
       if(this.fuel>=126) this.fuel=126;
	}
	public float getFuel(){
	   return this.fuel;
	}
	public void setSpeed(float s){
	   this.speed=s;
	}
	public float getSpeed(){
	   return this.speed;
	}

	public void MovetoLeft(){
		if(canchangeline){
			canchangeline=false;	
			SFXManager.playsDigSound(1f, 1f);
			
			// The hole is placed at the destination before the move starts. The duration is 0.7
			// minus 0.1 per upgrade1 level, so level 2 gives 0.5 seconds.
			mScene.addHole(this.getX()-34, this.getY(), 0f);
			mScene.car1SmokeParticleSystem.setParticlesSpawnEnabled(true);
			this.clearEntityModifiers();
			this.registerEntityModifier(
					new MoveXModifier(0.7f-GameData.getInstance().upgrade1level*0.1f, this.getX(), this.getX()-34,new IEntityModifier.IEntityModifierListener(){
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
						}
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
							mScene.car1SmokeParticleSystem.setParticlesSpawnEnabled(false);
							canchangeline=true;
						}
					},EaseLinear.getInstance()));
		}
	}
	
	public void MovetoRight(){
		if(canchangeline){
			canchangeline=false;
			SFXManager.playsDigSound(1f, 1f);
			// Mirror of MovetoLeft, moving 34 units to the right.
			mScene.addHole(this.getX()+34, this.getY(), 0f);
			mScene.car1SmokeParticleSystem.setParticlesSpawnEnabled(true);
			this.clearEntityModifiers();
			this.registerEntityModifier(
					new MoveXModifier(0.7f-GameData.getInstance().upgrade1level*0.1f, this.getX(), this.getX()+34,new IEntityModifier.IEntityModifierListener(){
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
						}
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
							mScene.car1SmokeParticleSystem.setParticlesSpawnEnabled(false);
							canchangeline=true;
						}
					},EaseLinear.getInstance()));
		}
	}
	public void Dig(){
		if(canchangeline){
			canchangeline=false;
			SFXManager.playsDigSound(1f, 1f);
			// Moves 34 units down, since y grows upward here, with an ease in and out instead of a
			// linear one.
			mScene.addHole(this.getX(), this.getY()-34f, 0f);
			mScene.car1SmokeParticleSystem.setParticlesSpawnEnabled(true);
			this.clearEntityModifiers();
			this.registerEntityModifier(
					new MoveYModifier(0.7f-GameData.getInstance().upgrade1level*0.1f, this.getY(), this.getY()-34,new IEntityModifier.IEntityModifierListener(){
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
						}
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
							mScene.car1SmokeParticleSystem.setParticlesSpawnEnabled(false);
							canchangeline=true;
						}
					},EaseQuadInOut.getInstance()));
		}
	
	}
	public void DigXY(float dx,float dy,float rotation){
		if(canchangeline){
			canchangeline=false;
			SFXManager.playsDigSound(1f, 1f);
			// A positive dx moves right and a positive dy moves down, because dy is subtracted
			// from y; the rotation is passed to the hole. The duration drops by only 0.06 per
			// level, so level 2 gives 0.58 seconds.
			mScene.addHole(this.getX()+dx, this.getY()-dy, rotation);
			mScene.car1SmokeParticleSystem.setParticlesSpawnEnabled(true);
			this.clearEntityModifiers();
			this.registerEntityModifier(
					new MoveModifier(0.7f-GameData.getInstance().upgrade1level*0.06f, this.getX(),this.getY(),this.getX()+dx, this.getY()-dy,new IEntityModifier.IEntityModifierListener(){
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
						}
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
							mScene.car1SmokeParticleSystem.setParticlesSpawnEnabled(false);
							canchangeline=true;
						}
					},EaseLinear.getInstance()));
		}
	}
	/**
	 * Unlike the step methods, this ignores canchangeline and starts right away.
	 */
	public void showDrill(){
		issuper=true;
		isdrillstart=true;
		SFXManager.playDrillMusic();
		mScene.car1SmokeParticleSystem.setParticlesSpawnEnabled(true);
		mDrill.setVisible(true);
		mDrill.animate(150,true);
		// Mode length is upgrade3 level times 20 plus 10 holes; level 1 gives 30.
		drillcount=GameData.getInstance().upgrade3level*20+10;
	}
	public void hideDrill(){
		issuper=false;
		mDrill.setVisible(false);
		// Stops the animation on frame 0 so the hidden drill shows its first frame next time.
		mDrill.stopAnimation(0);
		mScene.car1SmokeParticleSystem.setParticlesSpawnEnabled(false);
		SFXManager.pauseDrillMusic();
	}
	public void showMole(){
		// The guard stops a repeated call from restarting the music or refilling the count while
		// the mole runs.
		if(!ismole){
			ismole=true;
			mMole.setVisible(true);
			mMole.animate(50,true);
			SFXManager.playRunMusic();
			// Level 2 gives 60 holes before hideMole runs.
			molecount=GameData.getInstance().upgrade5level*10+40;
		}
	}
	public void hideMole(){
		ismole=false;
		mMole.setVisible(false);
		mMole.stopAnimation(0);
		// Refills the count so the next showMole starts fresh.
		molecount=GameData.getInstance().upgrade5level*10+40;
		SFXManager.pauseRunMusic();
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed){
		// Drill mode is tested before mole mode, so if both flags are set only the drill branch
		// runs.
		if(!issuper && !ismole){
			mScene.car1Smokeppe.setCenter(this.getX(), this.getY()-this.getHeight()*0.5f);
		}
		else if(issuper){
			mScene.car1Smokeppe.setCenter(this.getX(), this.getY()-this.getHeight()*3.1f);
			// Drill mode sinks 12 units every frame. With drillcount 30 it lasts 90 frames, makes
			// 30 holes and travels 1080 units, raising holelayernum by 36 per hole.
			this.setPosition(this.getX(), this.getY()-12);
			counter++;
			if(counter>=3){
				counter=0;
				mScene.addHole(this.getX(), this.getY(), 0);
				mScene.holelayernum=mScene.holelayernum+36f;
				drillcount--;
				if(drillcount<=0){
					hideDrill();
				}
			}
		}
		else if(ismole){
			mScene.car1Smokeppe.setCenter(this.getX(), this.getY()-this.getHeight()*0.5f);
			
			// At the right edge (x above 754) or left edge (x below 50), the mole reverses, drops
			// 50 units and digs with dig3hole. For example, at x 760 it sets dx to -10, lowers y
			// by 50 and ends the frame at x 750.
			if(this.getX()>754){
				dx=-10;
				this.setPosition(this.getX(), this.getY()-50);
				mMole.setFlippedHorizontal(true);
				mScene.dig3hole(this.getX(), this.getY());
			}
			else if(this.getX()<50){
				dx=10;
				this.setPosition(this.getX(), this.getY()-50);
				mMole.setFlippedHorizontal(false);
				mScene.dig3hole(this.getX(), this.getY());
			}
			this.setPosition(this.getX()+dx, this.getY());
			
			counter++;
			if(counter>=3){
				counter=0;
				mScene.addHole(this.getX(), this.getY(), 0);
				// With molecount 60, mole mode lasts 180 frames.
				molecount--;
				if(molecount<=0){
					hideMole();
				}
			}
		}
		// Runs last so children and modifiers update after this frame's position change.
		super.onManagedUpdate(pSecondsElapsed);
	}

}
