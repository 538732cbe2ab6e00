// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

/** Keeps the sounds made for it. */
public class SoundManager {
	private final List<Sound> mSounds = new ArrayList<>();

	public synchronized void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}
}
