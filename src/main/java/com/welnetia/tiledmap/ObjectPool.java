package com.welnetia.tiledmap;

import com.renlavio.activity.GameActivity;
import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ObjectPool extends GenericPool<Shell> {
	protected final GameActivity mParent;
	private ITextureRegion mTextureRegion;
	private BaseScene mScene;

	public ObjectPool(final ITextureRegion pTextureRegion,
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
	public synchronized Shell obtainPoolItem() {
		Shell bullet = super.obtainPoolItem();
		// reset runs on every obtain; obtainNinjaSprite then re-enables updates and visibility.
		bullet.reset();

		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(Shell bullet) {
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		// Parked at (0, -700) with updates ignored, a recycled shell stays attached but inert
		// until it is obtained again.
		bullet.setPosition(0, -700);
		bullet.setIgnoreUpdate(true);
		bullet.restDead();
		super.recyclePoolItem(bullet);
	}

	@Override
	protected Shell onAllocatePoolItem() {
		Shell bullet = new Shell(0, -1180, mTextureRegion,
				ResourcesManager.getInstance().vbom);
		bullet.setCullingEnabled(true);

		
		// Attached once to the scene's last child at allocation and never detached. Culling skips
		// drawing it while off-screen.
		mScene.getLastChild().attachChild(bullet);
		return bullet;
	}

	public Shell obtainNinjaSprite(float pX, float pY) {

		Shell bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		// Runs on every obtain, after the shell is repositioned.
		bs.renewTime();

		return bs;
	}

}
