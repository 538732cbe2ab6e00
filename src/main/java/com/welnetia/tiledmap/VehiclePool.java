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
		Vehicle bullet = super.obtainPoolItem();
		// reset runs on every obtain; obtainNinjaSprite then re-enables updates and visibility.
		bullet.reset();

		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(Vehicle bullet) {
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		// Parked at (-3000, -3000) with updates ignored. restDead clears isdead, so the reused
		// vehicle can act on the car again.
		bullet.setPosition(-3000, -3000);
		bullet.setIgnoreUpdate(true);	
		bullet.restDead();
		super.recyclePoolItem(bullet);
	}

	@Override
	protected Vehicle onAllocatePoolItem() {
		Vehicle bullet = new Vehicle(0, -1180,
		mTextureRegion, ResourcesManager.getInstance().vbom,mScene);
		bullet.setCullingEnabled(true);	
    
      
      // Attached once to the scene's first child at allocation and never detached. Culling skips
      // drawing it while off-screen.
      mScene.getFirstChild().attachChild(bullet);
	
		return bullet;
	}

	public Vehicle obtainNinjaSprite(float pX, float pY) {

		Vehicle bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);


		
		return bs;
	}
	

}
