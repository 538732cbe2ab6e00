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
		final ZombieSprite bullet = super.obtainPoolItem();

		bullet.reset();

		return bullet;
	}


	@Override
	public synchronized void recyclePoolItem(ZombieSprite bullet) {
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		bullet.setPosition(-3000, -3000);
		bullet.setIgnoreUpdate(true);
		// Clearing the touch flag lets a reused sprite bomb the car again.
		bullet.setTouch(false);
		bullet.ishungry = true;


		super.recyclePoolItem(bullet);
	}


	@Override
	protected ZombieSprite onAllocatePoolItem() {

		// Each sprite gets its own copy of the texture region, so changing its frame does not
		// change other sprites. It is attached to the scene's last child only here, at allocation;
		// recycling hides it but never detaches it.
		ZombieSprite bullet = new ZombieSprite(0, -1180,
				this.mTextureRegion.deepCopy(), ResourcesManager.getInstance().vbom,mScene
				);
		bullet.setCullingEnabled(true);



		mScene.getLastChild().attachChild(bullet);

		return bullet;
	}

	
	
public ZombieSprite obtainNinjaSprite(float pX, float pY) {

	ZombieSprite bs = obtainPoolItem();
	
	bs.setIgnoreUpdate(false);
	
	bs.setVisible(true);
	
	bs.setPosition(pX, pY);
	
	return bs;
}

}
