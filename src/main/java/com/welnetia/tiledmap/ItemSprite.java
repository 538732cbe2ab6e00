/*
 * Collectible ore item that loops its animation and waits for the car. On the first frame it
 * overlaps the car's body rectangle, it sets its touched flag and adds one to the GameData counter
 * chosen by its type. It then plays the coin sound, starts a move-and-grow animation that ends by
 * hiding it, and asks the scene to show the stone type at its position. The flag blocks repeat
 * counting until the owning pool clears it on recycle.
 */
package com.welnetia.tiledmap;

import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ItemSprite extends AnimatedSprite {
	private GameScene mScene;
	private boolean istouched = false;
	/**
	 * Types 2 to 6 count as iron, silver, gold, ruby and diamond; 1 and any other value count as
	 * coal.
	 */
	private int type = 1;

	public ItemSprite(float px, float py, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			GameScene pScene) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		mScene = pScene;
		// 400 ms per frame, looping for the sprite's whole life, pooled or not.
		animate(400, true);

	}

	public void setTouch(boolean touched) {
		istouched = touched;
	}

	public boolean getTouch() {
		return istouched;
	}

	public void setType(int t) {
		type = t;
	}

	public int getType() {
		return type;
	}

	/**
	 * Moves the item over 0.8 s from its current position to the car's x and the car's y plus 360
	 * (36 * 10), then hides it. It changes no counter and no touched flag.
	 */
	public void flyin() {
		registerEntityModifier(new ParallelEntityModifier(new MoveModifier(
				0.8f, this.getX(), this.getY(),
				mScene.car.getX(), mScene.car.getY()+36*10,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> arg0,
							IEntity arg1) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> arg0,
							IEntity arg1) {
						hideItem();

					}

				}, EaseStrongOut.getInstance())));
	}

	private void hideItem() {
		setVisible(false);
	}

	/**
	 * Over 0.4 s the item moves by (+60, +100) while scaling from 1 to 3.2. The hide listener is
	 * on the scale modifier, which has the same duration, so hiding comes when both finish.
	 */
	private void eatItem() {
		registerEntityModifier(new ParallelEntityModifier(new MoveModifier(
				0.4f, this.getX(), this.getY(),
				this.getX() + 6 * 10, this.getY() + 10 * 10,
				 EaseStrongOut.getInstance()), new ScaleModifier(0.4f, 1, 3.2f, new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> arg0,
							IEntity arg1) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> arg0,
							IEntity arg1) {
						hideItem();

					}

				}, EaseQuadInOut.getInstance())));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Setting istouched before the switch makes later frames that still overlap the car do
		// nothing; without it each frame of overlap would add another unit.
		if (collidesWith(mScene.car.carBodyRectangle) && !istouched) {
			istouched = true;
			switch (type) {
			case 2:
				SFXManager.playsCoinSound(1f, 1f);
				GameData.getInstance().iron++;
				eatItem();
				break;
			case 3:
				SFXManager.playsCoinSound(1f, 1f);
				GameData.getInstance().silver++;
				eatItem();
				break;
			case 4:
				SFXManager.playsCoinSound(1f, 1f);
				GameData.getInstance().gold++;
				eatItem();
				break;
			case 5:
				SFXManager.playsCoinSound(1f, 1f);
				GameData.getInstance().ruby++;
				eatItem();
				break;
			case 6:
				SFXManager.playsCoinSound(1f, 1f);
				GameData.getInstance().diamond++;
				eatItem();
				break;
			default:
				SFXManager.playsCoinSound(1f, 1f);
				GameData.getInstance().coal++;
				eatItem();
				break;
			}

			// Passes the position at contact, because the eat animation only starts moving the
			// item when modifiers update in super.onManagedUpdate below.
			mScene.showStoneType(getX(), getY(), type);

		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
