// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Anchor-centre entity: (x, y) is where the anchor (relative, 0.5/0.5 by default) sits in the
 * parent's local space, whose origin is the parent's bottom-left corner; y grows upward.
 * Rotation is in degrees clockwise; rotation and scale centres are relative to the size.
 * Child, handler and modifier lists are copy-on-write, so callbacks may change them mid-update.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mAnchorCenterX = 0.5f;
	private float mAnchorCenterY = 0.5f;
	private float mRotation;
	private float mRotationCenterX = 0.5f;
	private float mRotationCenterY = 0.5f;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX = 0.5f;
	private float mScaleCenterY = 0.5f;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private boolean mCullingEnabled;
	private boolean mDisposed;
	private int mZIndex;
	private IEntity mParent;
	private final List<IEntity> mChildren = new CopyOnWriteArrayList<>();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	// Position and size

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public void setAnchorCenterX(final float pAnchorCenterX) {
		mAnchorCenterX = pAnchorCenterX;
	}

	@Override
	public void setAnchorCenterY(final float pAnchorCenterY) {
		mAnchorCenterY = pAnchorCenterY;
	}

	// Rotation and scale

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenterX(final float pRotationCenterX) {
		mRotationCenterX = pRotationCenterX;
	}

	public void setRotationCenterY(final float pRotationCenterY) {
		mRotationCenterY = pRotationCenterY;
	}

	@Override
	public float getScaleX() {
		return mScaleX;
	}

	@Override
	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	// Colour

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public float getRed() {
		return mRed;
	}

	@Override
	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	// Flags

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	@Override
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
		// Only stored: no draw or update step here reads the flag, whereas AndEngine skips drawing
		// an entity outside the camera when culling is on.
		mCullingEnabled = pCullingEnabled;
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	// Tree

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(final IEntity pParent) {
		mParent = pParent;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	@Override
	public void detachChildren() {
		for (final IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	@Override
	public IEntity getFirstChild() {
		return mChildren.isEmpty() ? null : mChildren.get(0);
	}

	@Override
	public IEntity getLastChild() {
		return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1);
	}

	/** Stable sort by z-index, lowest first. */
	@Override
	public void sortChildren() {
		mChildren.sort((a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	// Update handlers and modifiers

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	// Frame

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Update handlers, then entity modifiers (finished ones are removed), then children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		mUpdateHandlers.onUpdate(pSecondsElapsed);

		for (final IEntityModifier modifier : mEntityModifiers) {
			// Skips modifiers a callback removed earlier in this pass.
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}

		for (final IEntity child : mChildren) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void onDraw(final Camera pCamera) {
		if (!mVisible) {
			return;
		}
		// Children are visited without any culling check, and the entity draws nothing itself,
		// unlike AndEngine, which renders visible entities.
		for (final IEntity child : mChildren) {
			child.onDraw(pCamera);
		}
	}

	// Coordinates

	/** One step from this entity's local space into its parent's space. */
	private float[] convertLocalToParent(final float pX, final float pY) {
		// Scale about the scale centre.
		final float scx = mScaleCenterX * mWidth;
		final float scy = mScaleCenterY * mHeight;
		float x = scx + (pX - scx) * mScaleX;
		float y = scy + (pY - scy) * mScaleY;
		// Rotate clockwise (y up) about the rotation centre.
		if (mRotation != 0) {
			final float rcx = mRotationCenterX * mWidth;
			final float rcy = mRotationCenterY * mHeight;
			final double rad = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dx = x - rcx;
			final float dy = y - rcy;
			x = rcx + dx * cos + dy * sin;
			y = rcy - dx * sin + dy * cos;
		}
		// Put the anchor at the position.
		return new float[] { x - mAnchorCenterX * mWidth + mX, y - mAnchorCenterY * mHeight + mY };
	}

	private float[] convertParentToLocal(final float pX, final float pY) {
		float x = pX - mX + mAnchorCenterX * mWidth;
		float y = pY - mY + mAnchorCenterY * mHeight;
		if (mRotation != 0) {
			final float rcx = mRotationCenterX * mWidth;
			final float rcy = mRotationCenterY * mHeight;
			final double rad = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dx = x - rcx;
			final float dy = y - rcy;
			x = rcx + dx * cos - dy * sin;
			y = rcy + dx * sin + dy * cos;
		}
		final float scx = mScaleCenterX * mWidth;
		final float scy = mScaleCenterY * mHeight;
		return new float[] { scx + (x - scx) / mScaleX, scy + (y - scy) / mScaleY };
	}

	@Override
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		final float[] parent = convertLocalToParent(pX, pY);
		return mParent == null ? parent : mParent.convertLocalCoordinatesToSceneCoordinates(parent[0], parent[1]);
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		if (mParent == null) {
			return convertParentToLocal(pX, pY);
		}
		final float[] parent = mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return convertParentToLocal(parent[0], parent[1]);
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return convertLocalCoordinatesToSceneCoordinates(mWidth * 0.5f, mHeight * 0.5f);
	}

	// Life cycle

	/** Back to visible, updating, unrotated, unscaled, white and opaque; handlers and modifiers restart. */
	@Override
	public void reset() {
		// Children keep their state here. AndEngine's Entity.reset also resets every child, so a
		// subtree does not restart when only its root is reset.
		mVisible = true;
		mIgnoreUpdate = false;
		mRotation = 0;
		mScaleX = 1;
		mScaleY = 1;
		mRed = 1;
		mGreen = 1;
		mBlue = 1;
		mAlpha = 1;
		mUpdateHandlers.reset();
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}

	@Override
	public void dispose() {
		// Only raises the flag, which nothing reads. AndEngine throws AlreadyDisposedException on
		// a second dispose, and this stub does not.
		mDisposed = true;
	}
}
