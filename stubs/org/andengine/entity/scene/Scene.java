// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.scene;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of what is shown. Size 0, so its local origin is its position. A child scene is
 * updated, drawn and touched first; modal flags keep this scene's own updates, drawing or
 * touches from happening while the child is set.
 */
public class Scene extends Entity {
	private IBackground mBackground = new Background(0, 0, 0);
	private boolean mBackgroundEnabled = true;

	private Scene mChildScene;
	private boolean mChildSceneModalDraw;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	/** Pointer id to the area that took its ACTION_DOWN, while binding is enabled. */
	private final Map<Integer, ITouchArea> mBoundTouchAreas = new ConcurrentHashMap<>();

	public Scene() {
	}

	// Background

	public void setBackground(final IBackground pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	// Child scene

	public void setChildScene(final Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		if (mChildScene != null && mChildScene != pChildScene) {
			mChildScene.setParent(null);
		}
		pChildScene.setParent(this);
		mChildScene = pChildScene;
		mChildSceneModalDraw = pModalDraw;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		if (mChildScene != null) {
			mChildScene.setParent(null);
			mChildScene = null;
		}
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	// Update and draw

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalUpdate) {
			if (mBackgroundEnabled && mBackground != null) {
				mBackground.onUpdate(pSecondsElapsed);
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void onDraw(final Camera pCamera) {
		if (!isVisible()) {
			return;
		}
		final Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalDraw) {
			if (mBackgroundEnabled && mBackground != null) {
				mBackground.onDraw(pCamera);
			}
			super.onDraw(pCamera);
		}
		if (childScene != null) {
			childScene.onDraw(pCamera);
		}
	}

	// Touch

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** When enabled, an area that took ACTION_DOWN gets that pointer's MOVE and UP even outside its bounds. */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
		if (!pEnabled) {
			mBoundTouchAreas.clear();
		}
	}

	/**
	 * The event is in this scene's scene space. Order: the child scene (a modal-touch child
	 * swallows the touch), the area bound to the pointer, the touch areas (last registered first:
	 * the area itself, then the area-touch listener), then the scene-touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = mChildScene;
		if (childScene != null) {
			if (childScene.isVisible() && childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (mChildSceneModalTouch) {
				return true;
			}
		}

		final int pointerID = pSceneTouchEvent.getPointerID();
		final boolean endsPointer = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();
		ITouchArea bound = null;
		if (mTouchAreaBindingOnActionDownEnabled && !pSceneTouchEvent.isActionDown()) {
			bound = endsPointer ? mBoundTouchAreas.remove(pointerID) : mBoundTouchAreas.get(pointerID);
			if (bound != null && dispatchToArea(pSceneTouchEvent, bound)) {
				return true;
			}
		}

		final ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			final ITouchArea area = areas[i];
			// Skips the bound area (already asked) and areas a callback unregistered in this pass.
			if (area == bound || !mTouchAreas.contains(area) || !isShown(area) || !area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				continue;
			}
			if (dispatchToArea(pSceneTouchEvent, area)) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchAreas.put(pointerID, area);
				}
				return true;
			}
		}

		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean dispatchToArea(final TouchEvent pSceneTouchEvent, final ITouchArea pArea) {
		final float[] local = pArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if (pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
			return true;
		}
		return mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pArea, local[0], local[1]);
	}

	/** An invisible area, or one under an invisible parent, is not touched. */
	private static boolean isShown(final ITouchArea pArea) {
		if (pArea instanceof IEntity) {
			for (IEntity e = (IEntity) pArea; e != null; e = e.getParent()) {
				if (!e.isVisible()) {
					return false;
				}
			}
		}
		return true;
	}
}
