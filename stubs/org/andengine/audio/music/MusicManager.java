// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

/** Keeps the music tracks made for it. */
public class MusicManager {
	private final List<Music> mMusics = new ArrayList<>();

	public synchronized void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}
}
