// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/** A tile map; the game only declares one, so it holds nothing. */
public class TMXTiledMap extends Entity {
}
