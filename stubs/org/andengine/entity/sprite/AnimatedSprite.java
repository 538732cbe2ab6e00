// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Steps through its tiles on update, each tile shown for its frame duration. */
public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private int mFrame;
	private float mFrameSecondsElapsed;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		final long[] durations = new long[getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, pLoop);
	}

	/** One duration (milliseconds) per tile, starting from tile 0. */
	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mLoop = pLoop;
		mFrame = 0;
		mFrameSecondsElapsed = 0;
		mAnimationRunning = pFrameDurations.length > 0;
		if (mAnimationRunning) {
			setCurrentTileIndex(0);
		}
	}

	public void stopAnimation(final int pTileIndex) {
		mAnimationRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mFrameSecondsElapsed += pSecondsElapsed;
			while (mAnimationRunning && mFrameSecondsElapsed * 1000 >= mFrameDurations[mFrame]) {
				mFrameSecondsElapsed -= mFrameDurations[mFrame] / 1000f;
				if (mFrame + 1 < mFrameDurations.length) {
					mFrame++;
				} else if (mLoop) {
					mFrame = 0;
				} else {
					mAnimationRunning = false;
					break;
				}
				setCurrentTileIndex(mFrame);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
