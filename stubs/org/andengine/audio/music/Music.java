// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.audio.music;

/**
 * A music track: sound output is a device, so only the player's state is kept. play() and
 * resume() continue from the current position.
 */
public class Music {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private int mPositionMillis;
	private float mVolume = 1;

	public Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public synchronized void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public synchronized void pause() {
		if (this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	/** Continues a paused track; does nothing otherwise. */
	public synchronized void resume() {
		if (this.mPaused) {
			this.play();
		}
	}

	public synchronized void seekTo(final int pMilliseconds) {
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
}
