package com.welnetia.scene;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;

/**
 * A background of one colour whose entities are drawn shifted by the parallax value times their
 * factors, repeated along the axes their entity asks for.
 */
public class ParallaxBackground2d extends Background {
	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<>();
	private float mParallaxValueX;
	private float mParallaxValueY;

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void setParallaxValue(float pParallaxValueX, float pParallaxValueY) {
		mParallaxValueX = pParallaxValueX;
		mParallaxValueY = pParallaxValueY;
	}

	public void attachParallaxEntity(ParallaxBackground2dEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onDraw(Camera pCamera) {
		super.onDraw(pCamera);
		for (ParallaxBackground2dEntity parallaxEntity : mParallaxEntities) {
			parallaxEntity.onDraw(pCamera, mParallaxValueX, mParallaxValueY);
		}
	}

	public static class ParallaxBackground2dEntity {
		final float mParallaxFactorX;
		final float mParallaxFactorY;
		final IEntity mEntity;
		final boolean mRepeatX;
		final boolean mRepeatY;
		final boolean mShouldCull;

		public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY, IEntity pEntity, boolean pRepeatX, boolean pRepeatY, boolean pShouldCull) {
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mEntity = pEntity;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
			mShouldCull = pShouldCull;
		}

		/**
		 * Draws the entity at its place moved by the shift; along a repeated axis the shift wraps
		 * at the entity's size and copies are drawn until the camera's side is covered.
		 */
		public void onDraw(Camera pCamera, float pParallaxValueX, float pParallaxValueY) {
			final float x = mEntity.getX();
			final float y = mEntity.getY();
			final float width = mEntity.getWidth();
			final float height = mEntity.getHeight();
			float startX = pParallaxValueX * mParallaxFactorX;
			float startY = pParallaxValueY * mParallaxFactorY;
			float endX = startX;
			float endY = startY;
			if (mRepeatX) {
				startX = startX % width - width;
				endX = pCamera.getWidth() + width;
			}
			if (mRepeatY) {
				startY = startY % height - height;
				endY = pCamera.getHeight() + height;
			}
			for (float dx = startX; dx <= endX; dx += width) {
				for (float dy = startY; dy <= endY; dy += height) {
					mEntity.setPosition(x + dx, y + dy);
					mEntity.onDraw(pCamera);
				}
			}
			mEntity.setPosition(x, y);
		}
	}
}
