package com.welnetia.tiledmap;

import com.renlavio.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Reuses hole sprites instead of allocating one per dig.
 */
public class HolePool extends GenericPool<HoleSprite>{
	/** The texture region. */
	private ITiledTextureRegion mTextureRegion;

	/** Reference to Activity. */
	protected final GameActivity mParent;
	private GameScene mScene;

	

	// ===========================================================
	// Constructors
	// ===========================================================
	
	public HolePool(final ITiledTextureRegion pTextureRegion, final GameActivity pParent,GameScene toothscene) {
		// sanity check
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		}
		
		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		this.mScene= toothscene;
	}
	
	@Override
	public synchronized HoleSprite obtainPoolItem() {
		HoleSprite bullet = super.obtainPoolItem();
		// reset() runs on every handout, so leftover state from an earlier use is cleared.
		bullet.reset();
		return bullet;
	}

	@Override
	public synchronized void recyclePoolItem(final HoleSprite bullet) {
		// Hides the bullet
		bullet.setVisible(false);

		// Parked far off screen with updates off, so a recycled hole costs nothing per frame.
		bullet.setPosition(-3000, -3000);
		bullet.setIgnoreUpdate(true);
		bullet.setTouch(false);

		// Ends recycling
		super.recyclePoolItem(bullet);
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	@Override
	protected HoleSprite onAllocatePoolItem() {
		// Creates a hole sprite
		HoleSprite bullet = new HoleSprite(2000, -2000,
				this.mTextureRegion.deepCopy(),
				ResourcesManager.getInstance().vbom,mScene);
		// Skips drawing while off screen
		bullet.setCullingEnabled(true);
		// Adds the bullet to the first child of the scene
		mScene.getFirstChild().attachChild(bullet);
		// Returns the bullet
		return bullet;
	}

	public HoleSprite obtainNinjaSprite(final float pX, final float pY) {
		// You are allowed to pass in a STARTING point for your pooled object
		HoleSprite bs = obtainPoolItem();

		// IMPORTANT, these are required elements to make proper use of pooling

		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);

		// Returns the bullet
		return bs;
	}
}
