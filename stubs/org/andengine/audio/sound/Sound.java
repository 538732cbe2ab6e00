// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.audio.sound;

/** A short sound: sound output is a device, so only its state and a count of plays are kept. */
public class Sound {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mLooping;
	private boolean mReleased;
	private float mVolume = 1;
	private float mRate = 1;
	private int mPlayCount;

	public Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public synchronized void play() {
		if (this.mReleased) {
			throw new IllegalStateException("Sound '" + this.mAssetPath + "' was already released");
		}
		this.mPlaying = true;
		this.mPlayCount++;
	}

	public synchronized void stop() {
		this.mPlaying = false;
	}

	public synchronized void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}

	public synchronized void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public synchronized void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public synchronized void setRate(final float pRate) {
		this.mRate = pRate;
	}

	public synchronized float getVolume() {
		return this.mVolume;
	}

	public synchronized float getRate() {
		return this.mRate;
	}

	public synchronized boolean isPlaying() {
		return this.mPlaying;
	}

	public synchronized boolean isLooping() {
		return this.mLooping;
	}

	public synchronized boolean isReleased() {
		return this.mReleased;
	}

	/** How many times play() was called: the only trace a played sound leaves here. */
	public synchronized int getPlayCount() {
		return this.mPlayCount;
	}
}
