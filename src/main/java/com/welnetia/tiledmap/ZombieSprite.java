/*
 * Animated sprite that walks back and forth horizontally and bombs the scene's car on first
 * contact. Each update flips direction beyond the bounds, then shifts by speed pixels. istouched
 * stops repeat bombing until it is cleared, as the pool does on recycle.
 */
package com.welnetia.tiledmap;

import com.welnetia.scene.GameScene;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ZombieSprite extends AnimatedSprite {

	private boolean istouched = false;

	private  int type  = 1;

	public int speed = 6;
	
	private int dir = 1;


	public boolean isaction = false;
	private Random mRandom;
	private GameScene mScene;

	public boolean ishungry = true;
public ZombieSprite(float px, float py, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,GameScene pScene){

		super(px, py, textureRegion, pVertexBufferObjectManager);
mScene = pScene;
		mRandom = new Random();
	}




	public void setTouch(boolean d){
		istouched = d ;
	}

	public boolean getTouch(){
		return istouched ;
	}

	public void setType(int t){
		type = t ;
	}	
	public int getType(){
		return type ;
	}



	private void hideItem(){
		setVisible(false);

	}


	// Walks back and forth between the horizontal bounds and bombs the car once on contact
	@Override protected void onManagedUpdate(float pSecondsElapsed){


		// Example: at x 760 with speed 6, dir becomes -1, the sprite flips, and the new x is 754.
		if(getX() > 754){
			dir = -1 ;
			setFlippedHorizontal(true);
		}
		
		
		else if(getX() < 50){
			dir = 1 ;
			setFlippedHorizontal(false);
		}
		
		// The step is per frame, not scaled by pSecondsElapsed.
		setPosition(getX() +speed * dir, getY());
		
		
		if(this.collidesWith(mScene.car) && ! istouched){
			// The flag is set before bombcar so one contact triggers only one bomb.
			istouched = true ;
			mScene.bombcar();
		}
		
		
		
		super.onManagedUpdate(pSecondsElapsed);
	}

}
