package com.welnetia.tiledmap;

import com.renlavio.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ItemPool extends GenericPool<ItemSprite> {
	protected final GameActivity mParent;
	private ITiledTextureRegion mTextureRegion;
	private GameScene mScene;

	public ItemPool(final ITiledTextureRegion pTextureRegion,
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
	public synchronized ItemSprite obtainPoolItem() {
		ItemSprite bullet = super.obtainPoolItem();
		// reset runs on every obtain; obtainNinjaSprite then turns updates and visibility back on,
		// since recycling turned them off.
		bullet.reset();

		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(ItemSprite bullet) {
		// Parked far off-screen with updates ignored, a recycled item stays attached but cannot
		// hit the car.
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		bullet.setPosition(-5000, -5000);
		bullet.setIgnoreUpdate(true);
		// Clearing the flag lets a reused item be collected again.
		bullet.setTouch(false);
		super.recyclePoolItem(bullet);
	}

	@Override
	protected ItemSprite onAllocatePoolItem() {
		ItemSprite bullet = new ItemSprite(0,-1180,
		mTextureRegion, ResourcesManager.getInstance().vbom,mScene);
		bullet.setCullingEnabled(true);	
      
      // Attached once, at allocation, to the scene's first child and never detached. Z-index -1
      // applies only after that layer's children are sorted.
      mScene.getFirstChild().attachChild(bullet);
      bullet.setZIndex(-1);
		return bullet;
	}

	public ItemSprite obtainNinjaSprite(float pX, float pY) {

		ItemSprite bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);


		
		return bs;
	}
	

}
