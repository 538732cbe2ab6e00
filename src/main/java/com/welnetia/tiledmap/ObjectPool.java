/*
 * Pool of Shell objects. New shells are attached under the scene's last child. obtainPoolItem(x,
 * y) resets a shell, shows it, makes it update, places it and calls renewTime. recyclePoolItem
 * clears its modifiers, hides it, parks it at (0, -700), stops its updates and calls restDead
 * before returning it to the pool.
 */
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
	/**
	 * Typed as BaseScene, since the pool only needs getLastChild from it.
	 */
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
		Shell shell = super.obtainPoolItem();
		// reset runs on every obtain; obtainPoolItem(x, y) then re-enables updates and visibility.
		shell.reset();

		return shell;
	}

	@Override
	public synchronized void recyclePoolItem(Shell shell) {
		shell.clearEntityModifiers();
		shell.setVisible(false);
		shell.setPosition(0, -700);
		shell.setIgnoreUpdate(true);
		// Runs on every recycle, before the shell goes back on the stack, so a reused shell is
		// obtained after restDead.
		shell.restDead();
		super.recyclePoolItem(shell);
	}

	@Override
	protected Shell onAllocatePoolItem() {
		// Reached only when no recycled shell is waiting; the starting position is overwritten
		// when obtainPoolItem(x, y) places it.
		Shell shell = new Shell(0, -1180, mTextureRegion,
				ResourcesManager.getInstance().vbom);
		shell.setCullingEnabled(true);

		
		mScene.getLastChild().attachChild(shell);
		return shell;
	}

	public Shell obtainPoolItem(float pX, float pY) {

		Shell shell = obtainPoolItem();
		shell.setIgnoreUpdate(false);
		shell.setVisible(true);
		shell.setPosition(pX, pY);
		// Called after positioning, and only by this placed obtain, not by the plain
		// obtainPoolItem().
		shell.renewTime();

		return shell;
	}

}
