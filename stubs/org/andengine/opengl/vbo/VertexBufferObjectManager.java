// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.opengl.vbo;

/** Owns GL buffers on a device; headless, there are none. */
public class VertexBufferObjectManager {
}
