/*
 * Keeps a reusable supply of zombie sprites for one game scene. Each new sprite gets its own copy
 * of the texture region and is attached under the scene's last child. Recycling hides the sprite,
 * moves it off to a fixed far position, stops its updates and clears its touch flag.
 * obtainPoolItem(pX, pY) turns updates and visibility back on and places the sprite.
 */
package com.welnetia.tiledmap;

import com.renlavio.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ZombiePool  extends GenericPool<ZombieSprite> {
	private ITiledTextureRegion mTextureRegion;
	protected final GameActivity mParent;
	private GameScene mScene;


	public ZombiePool(ITiledTextureRegion pTextureRegion,GameActivity pParent,GameScene toothscene) {

		// The region is required because every allocation deep-copies it.
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		}

		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		this.mScene = toothscene;
	}


	@Override
	public synchronized ZombieSprite obtainPoolItem() {
		final ZombieSprite zombie = super.obtainPoolItem();

		zombie.reset();

		return zombie;
	}


	@Override
	public synchronized void recyclePoolItem(ZombieSprite zombie) {
		zombie.clearEntityModifiers();
		zombie.setVisible(false);
		zombie.setPosition(-3000, -3000);
		zombie.setIgnoreUpdate(true);
		// Clearing the touch flag lets a reused zombie bomb the car again.
		zombie.setTouch(false);
		zombie.ishungry = true;


		super.recyclePoolItem(zombie);
	}


	@Override
	protected ZombieSprite onAllocatePoolItem() {

		ZombieSprite zombie = new ZombieSprite(0, -1180,
				this.mTextureRegion.deepCopy(), ResourcesManager.getInstance().vbom,mScene
				);
		zombie.setCullingEnabled(true);



		// Attachment happens once, at allocation, so recycled sprites stay in the scene graph and
		// are only hidden.
		mScene.getLastChild().attachChild(zombie);

		return zombie;
	}

	
	
public ZombieSprite obtainPoolItem(float pX, float pY) {

	ZombieSprite zombie = obtainPoolItem();
	
	// Recycling left updates ignored, so movement must be switched back on here.
	zombie.setIgnoreUpdate(false);
	
	zombie.setVisible(true);
	
	zombie.setPosition(pX, pY);
	
	return zombie;
}

}
