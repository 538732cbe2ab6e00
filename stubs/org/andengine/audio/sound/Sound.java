// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.audio.sound;

/** A short sound: sound output is a device, so only its state and a count of plays are kept. */
public class Sound {
	private final String mAssetPath;
	private boolean mPlaying;
	private float mVolume = 1;
	private float mRate = 1;
	private int mPlayCount;

	public Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public synchronized void play() {
		this.mPlaying = true;
		this.mPlayCount++;
	}

	public synchronized void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public synchronized void setRate(final float pRate) {
		this.mRate = pRate;
	}
}
