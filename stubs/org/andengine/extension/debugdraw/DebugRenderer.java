// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.extension.debugdraw;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Would outline the physics world's bodies; holds the world and draws nothing. */
public class DebugRenderer extends Entity {
	private final PhysicsWorld mWorld;

	public DebugRenderer(final PhysicsWorld pWorld, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mWorld = pWorld;
	}
}
