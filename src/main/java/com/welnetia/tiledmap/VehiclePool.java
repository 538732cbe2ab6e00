/*
 * Pool of Vehicle objects for one GameScene. New vehicles are attached under the scene's first
 * child. obtainPoolItem(x, y) resets a vehicle, enables its updates, shows it and places it.
 * recyclePoolItem clears its modifiers, hides it, parks it at (-3000, -3000), freezes its updates
 * and clears its dead flag, so a reused vehicle can collide again.
 */
package com.welnetia.tiledmap;

import com.renlavio.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class VehiclePool extends GenericPool<Vehicle> {
	protected final GameActivity mParent;
	private ITiledTextureRegion mTextureRegion;
	private GameScene mScene;

	public VehiclePool(final ITiledTextureRegion pTextureRegion,
			GameActivity _activity, GameScene _scene) {
		super();
		// Fails at construction, before a null region could reach the Vehicle constructor.
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		}
		mTextureRegion = pTextureRegion;
		mParent = _activity;
		mScene = _scene;
	}

	@Override
	public synchronized Vehicle obtainPoolItem() {
		Vehicle vehicle = super.obtainPoolItem();
		// reset runs on every obtain; obtainPoolItem(x, y) then re-enables updates and visibility.
		vehicle.reset();

		return vehicle;
	}

	@Override
	public synchronized void recyclePoolItem(Vehicle vehicle) {
		vehicle.clearEntityModifiers();
		vehicle.setVisible(false);
		vehicle.setPosition(-3000, -3000);
		vehicle.setIgnoreUpdate(true);	
		// Without this, a reused vehicle would keep isdead true and ignore the car from then on.
		vehicle.restDead();
		super.recyclePoolItem(vehicle);
	}

	@Override
	protected Vehicle onAllocatePoolItem() {
		// The type field is not set here, so it starts at 0 until the caller assigns one.
		Vehicle vehicle = new Vehicle(0, -1180,
		mTextureRegion, ResourcesManager.getInstance().vbom,mScene);
		vehicle.setCullingEnabled(true);	
    
      
      // Attached once under the scene's first child and left attached while pooled.
      mScene.getFirstChild().attachChild(vehicle);
	
		return vehicle;
	}

	public Vehicle obtainPoolItem(float pX, float pY) {

		Vehicle vehicle = obtainPoolItem();
		vehicle.setIgnoreUpdate(false);
		vehicle.setVisible(true);
		vehicle.setPosition(pX, pY);


		
		return vehicle;
	}
	

}
