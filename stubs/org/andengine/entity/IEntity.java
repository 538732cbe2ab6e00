// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/** A node of the scene tree: position, size, transform, children, handlers and modifiers. */
public interface IEntity {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getRotation();

	void setRotation(float pRotation);

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	void setAnchorCenterX(float pAnchorCenterX);

	void setAnchorCenterY(float pAnchorCenterY);

	void setColor(float pRed, float pGreen, float pBlue);

	void setAlpha(float pAlpha);

	float getAlpha();

	boolean isVisible();

	void setVisible(boolean pVisible);

	boolean isIgnoreUpdate();

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	int getZIndex();

	void setZIndex(int pZIndex);

	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void detachChildren();

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	IEntity getFirstChild();

	IEntity getLastChild();

	void sortChildren();

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void clearUpdateHandlers();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	/** Runs one frame unless updates are ignored. */
	void onUpdate(float pSecondsElapsed);

	/** The no-op draw pass: visits visible entities only. */
	void onDraw(Camera pCamera);

	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	/** Where the entity's centre is in scene space. */
	float[] getSceneCenterCoordinates();

	void reset();

	void dispose();
}
