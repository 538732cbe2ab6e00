/*
 * Pool of ItemSprite objects for one GameScene, built on GenericPool. A sprite comes from the
 * recycled stack, or from onAllocatePoolItem when the stack is empty. obtainPoolItem(x, y) resets
 * it, then turns on updates and visibility and places it. recyclePoolItem stops its animations,
 * hides it, parks it at (-5000, -5000), freezes its updates and clears its touched flag before
 * returning it to the stack.
 */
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
		// The check runs before any sprite exists, so a null region never reaches the ItemSprite
		// constructor.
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
		ItemSprite item = super.obtainPoolItem();
		// reset runs on every obtain; obtainPoolItem(x, y) then turns updates and visibility back on,
		// since recycling turned them off.
		item.reset();

		return item;
	}

	@Override
	public synchronized void recyclePoolItem(ItemSprite item) {
		// Drops any eat or fly-in modifier still running, so it cannot keep moving or scaling a
		// parked item.
		item.clearEntityModifiers();
		item.setVisible(false);
		item.setPosition(-5000, -5000);
		item.setIgnoreUpdate(true);
		// Needed for reuse: ItemSprite.onManagedUpdate skips collision handling while the flag is
		// true.
		item.setTouch(false);
		super.recyclePoolItem(item);
	}

	@Override
	protected ItemSprite onAllocatePoolItem() {
		// Each new item is attached under the scene's first child with z-index -1 and stays
		// attached across recycles.
		ItemSprite item = new ItemSprite(0,-1180,
		mTextureRegion, ResourcesManager.getInstance().vbom,mScene);
		item.setCullingEnabled(true);	
      
      mScene.getFirstChild().attachChild(item);
      item.setZIndex(-1);
		return item;
	}

	public ItemSprite obtainPoolItem(float pX, float pY) {

		ItemSprite item = obtainPoolItem();
		item.setIgnoreUpdate(false);
		item.setVisible(true);
		item.setPosition(pX, pY);


		
		return item;
	}
	

}
