/*
 * A sprite with a dead flag and a timestamp: restDead clears the flag, and renewTime sets the time
 * to the current wall-clock milliseconds.
 */
package com.welnetia.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Shell extends Sprite {
	public boolean isdead = false;
	/**
	 * When the shell was last handed out by its pool, in milliseconds.
	 */
	public long time;

	public Shell(float px, float py, ITextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
	}

	public void restDead()
	{
		isdead = false;
	}

	public void renewTime()
	{
		time = System.currentTimeMillis();
	}
}
