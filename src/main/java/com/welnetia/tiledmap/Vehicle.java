/*
 * Pickup or hazard sprite. On the first frame it overlaps the car, it marks itself dead and acts
 * by type. Type 1 hides it and shows the car's mole; types 2 and 6 call the scene's bombcar. Type
 * 4 hides it, plays a sound and adds 6 fuel. Type 5 hides it and opens a box at its position. Any
 * other type only sets the flag.
 */
package com.welnetia.tiledmap;

import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Vehicle extends AnimatedSprite {
	private GameScene mScene;
	/**
	 * Makes the collision act once per use; VehiclePool clears it through restDead on recycle.
	 */
	public boolean isdead = false;
	/**
	 * Never set in this class, so the owner must assign it after obtaining the vehicle; the
	 * default 0 falls to the do-nothing branch.
	 */
	public int type;

	public Vehicle(float px, float py, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			GameScene pScene) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		mScene = pScene;

	}
	public void restDead()
	{
		isdead = false;
	}
	
	
private void update()
{

	// The flag is set before the switch, so any branch that calls into the scene runs only once,
	// even if the vehicle stays overlapping.
	if (collidesWith(mScene.car) && !isdead) {
		isdead = true;
		switch (type) {
		case 1:
			setVisible(false);
			mScene.car.showMole();
			break;
		case 2:
			mScene.bombcar();
			break;		
		case 4:
			setVisible(false);
			SFXManager.playsPicktimeSound(1f, 1f);
			mScene.car.setFuel(mScene.car.getFuel()+6);	
			break;
		case 5:
			setVisible(false);
			mScene.openBox(getX(),getY());
			break;
		case 6:
			mScene.bombcar();
			break;
		default:
			break;
		}
	}
}
	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		update();

		super.onManagedUpdate(pSecondsElapsed);
	}
	
	

}
