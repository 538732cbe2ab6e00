/*
 * Pool of plain sprites for either a GameScene or a MainMenuScene, with new sprites attached
 * directly to that scene at z-index 1. ObtainSprite(x, y) resets a sprite, enables its updates,
 * shows it and places it. recyclePoolItem hides it, parks it at (0, 700) and freezes its updates
 * before returning it to the stack.
 */
package com.welnetia.tiledmap;

import com.renlavio.activity.GameActivity;
import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite> {
	protected final GameActivity mParent;
	private ITextureRegion mTextureRegion;
	/**
	 * Both constructors store their scene here; the pool only calls attachChild on it.
	 */
	private BaseScene mScene;

	public SpritePool(ITextureRegion pTextureRegion, GameActivity _activity,
			GameScene _scene) {
		// Unlike the other pools, a null region is not rejected here; it reaches the Sprite
		// constructor at first allocation.
		this.mTextureRegion = pTextureRegion;
		mParent = _activity;
		mScene = _scene;
	}

	public SpritePool(ITextureRegion pTextureRegion, GameActivity _activity,
			MainMenuScene _scene) {
		this.mTextureRegion = pTextureRegion;
		mParent = _activity;
		mScene = _scene;
	}

	@Override
	public synchronized Sprite obtainPoolItem() {
		Sprite mBullet = super.obtainPoolItem();
		// Runs on every obtain, including those from ObtainSprite, which then turns updates and
		// visibility back on.
		mBullet.reset();

		return mBullet;
	}

	@Override
	public synchronized void recyclePoolItem(Sprite mBullet) {

		mBullet.setVisible(false);
		mBullet.setPosition(0, 700);
		mBullet.setIgnoreUpdate(true);
		super.recyclePoolItem(mBullet);
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		Sprite mBullet = new Sprite(0, 480, this.mTextureRegion,
				ResourcesManager.getInstance().vbom);
		// Attached to the scene itself rather than to one of its children, with z-index 1.
		mScene.attachChild(mBullet);
		mBullet.setZIndex(1);
		mBullet.setVisible(true);

		return mBullet;
	}

	/** 得到子弹对象 */
	public Sprite ObtainSprite(float px, float py) {
		Sprite mBullet = this.obtainPoolItem();
		
		mBullet.setIgnoreUpdate(false);
		mBullet.setVisible(true);
		mBullet.setPosition(px, py);

		return mBullet;
	}

}
