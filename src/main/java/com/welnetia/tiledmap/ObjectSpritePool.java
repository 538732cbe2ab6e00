/*
 * Pool of ObjectSprite objects that follows the same obtain and recycle cycle as the other pools
 * here. New sprites are attached under the scene's last child. obtainPoolItem(x, y) resets a
 * sprite, enables its updates, shows it and places it. recyclePoolItem clears its modifiers, hides
 * it, parks it at (-5000, -5000) and freezes its updates.
 */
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
		// Rejects a null region when the pool is built, not later at first allocation.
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
		ObjectSprite object = super.obtainPoolItem();
		// reset runs on every obtain; obtainPoolItem(x, y) then re-enables updates and visibility.
		object.reset();

		return object;
	}

	@Override
	public synchronized void recyclePoolItem(ObjectSprite object) {
		// Modifiers are cleared first, so none keep moving the sprite after it is parked.
		object.clearEntityModifiers();
		object.setVisible(false);
		object.setPosition(-5000, -5000);
		object.setIgnoreUpdate(true);
		super.recyclePoolItem(object);
	}

	@Override
	protected ObjectSprite onAllocatePoolItem() {
		// Built only when the recycled stack is empty; the pool keeps every instance it allocates.
		ObjectSprite object = new ObjectSprite(0, -1180, mTextureRegion,
				ResourcesManager.getInstance().vbom);
		object.setCullingEnabled(true);

		// Uses the scene's last child, not the first child that ItemPool and VehiclePool attach
		// to.
		mScene.getLastChild().attachChild(object);

		return object;
	}

	public ObjectSprite obtainPoolItem(float pX, float pY) {

		ObjectSprite object = obtainPoolItem();
		object.setIgnoreUpdate(false);
		object.setVisible(true);
		object.setPosition(pX, pY);

		return object;
	}

}
