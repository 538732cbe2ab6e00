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
		HoleSprite hole = super.obtainPoolItem();
		// reset() runs on every handout, so leftover state from an earlier use is cleared.
		hole.reset();
		return hole;
	}

	@Override
	public synchronized void recyclePoolItem(final HoleSprite hole) {
		// Hides the hole
		hole.setVisible(false);

		// Parked far off screen with updates off, so a recycled hole costs nothing per frame.
		hole.setPosition(-3000, -3000);
		hole.setIgnoreUpdate(true);
		hole.setTouch(false);

		// Ends recycling
		super.recyclePoolItem(hole);
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	@Override
	protected HoleSprite onAllocatePoolItem() {
		// Creates a hole sprite
		HoleSprite hole = new HoleSprite(2000, -2000,
				this.mTextureRegion.deepCopy(),
				ResourcesManager.getInstance().vbom,mScene);
		// Skips drawing while off screen
		hole.setCullingEnabled(true);
		// Adds the hole to the first child of the scene
		mScene.getFirstChild().attachChild(hole);
		// Returns the hole
		return hole;
	}

	public HoleSprite obtainPoolItem(final float pX, final float pY) {
		// You are allowed to pass in a STARTING point for your pooled object
		HoleSprite hole = obtainPoolItem();

		// IMPORTANT, these are required elements to make proper use of pooling

		hole.setIgnoreUpdate(false);
		hole.setVisible(true);
		hole.setPosition(pX, pY);

		// Returns the hole
		return hole;
	}
}
