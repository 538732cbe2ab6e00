// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.audio.music;

/**
 * A music track: sound output is a device, so only the player's state is kept. play() and
 * resume() continue from the current position; stop() rewinds.
 */
public class Music {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private boolean mReleased;
	private int mPositionMillis;
	private float mVolume = 1;

	public Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public synchronized void play() {
		this.assertNotReleased();
		this.mPlaying = true;
		this.mPaused = false;
	}

	public synchronized void pause() {
		this.assertNotReleased();
		if (this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	/** Continues a paused track; does nothing otherwise. */
	public synchronized void resume() {
		this.assertNotReleased();
		if (this.mPaused) {
			this.play();
		}
	}

	public synchronized void stop() {
		this.assertNotReleased();
		this.mPlaying = false;
		this.mPaused = false;
		this.mPositionMillis = 0;
	}

	public synchronized void release() {
		this.mPlaying = false;
		this.mPaused = false;
		this.mReleased = true;
	}

	public synchronized void seekTo(final int pMilliseconds) {
		this.assertNotReleased();
		this.mPositionMillis = pMilliseconds;
	}

	public synchronized void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public synchronized void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public synchronized float getVolume() {
		return this.mVolume;
	}

	public synchronized boolean isPlaying() {
		return this.mPlaying;
	}

	public synchronized boolean isPaused() {
		return this.mPaused;
	}

	public synchronized boolean isLooping() {
		return this.mLooping;
	}

	public synchronized boolean isReleased() {
		return this.mReleased;
	}

	public synchronized int getPositionMillis() {
		return this.mPositionMillis;
	}

	private void assertNotReleased() {
		if (this.mReleased) {
			throw new IllegalStateException("Music '" + this.mAssetPath + "' was already released");
		}
	}
}
