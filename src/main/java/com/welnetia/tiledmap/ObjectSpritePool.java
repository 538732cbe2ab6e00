package com.welnetia.tiledmap;

import com.renlavio.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ObjectSpritePool extends GenericPool<ObjectSprite> {
	protected final GameActivity mParent;
	private ITextureRegion mTextureRegion;
	private GameScene mScene;

	public ObjectSpritePool(final ITextureRegion pTextureRegion,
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
	public synchronized ObjectSprite obtainPoolItem() {
		ObjectSprite bullet = super.obtainPoolItem();
		// reset runs on every obtain; obtainNinjaSprite then re-enables updates and visibility.
		bullet.reset();

		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(ObjectSprite bullet) {
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		// Parked at (-5000, -5000) with updates ignored, a recycled sprite stays attached but
		// inert until it is obtained again.
		bullet.setPosition(-5000, -5000);
		bullet.setIgnoreUpdate(true);
		super.recyclePoolItem(bullet);
	}

	@Override
	protected ObjectSprite onAllocatePoolItem() {
		ObjectSprite bullet = new ObjectSprite(0, -1180, mTextureRegion,
				ResourcesManager.getInstance().vbom);
		bullet.setCullingEnabled(true);

		// Attached once to the scene's last child at allocation and never detached. Culling skips
		// drawing it while off-screen.
		mScene.getLastChild().attachChild(bullet);

		return bullet;
	}

	public ObjectSprite obtainNinjaSprite(float pX, float pY) {

		ObjectSprite bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);

		return bs;
	}

}
