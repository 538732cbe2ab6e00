/*
 * Turns typed map objects into physics scene content. addEntity ignores objects with an empty type
 * and stores the map size in static fields that TransferPosition reads. For the wall type, it
 * builds an invisible rectangle with a static Box2D box body. Only a body created during that call
 * gets a user data map holding its type. All state is static and overwritten on each call.
 */
package com.welnetia.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.renlavio.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Entities {
	private static HashMap<String, String> userData;
	private static Body body;
	private static float mapW;
	private static float mapH;

	public static final Object LEVEL_TYPE_WALL = "wall";

	public static void addEntity(GameActivity pParent, GameScene pScene, int pX, int pY, int pWidth, int pHeight, String pType, Float mapWidth, Float mapHeight, HashMap<String, String> pProperties) {
		// Unboxing mapWidth or mapHeight throws if either is null, and a null pType throws on
		// equals.
		if(!pType.equals("")) {
			mapW = mapWidth;
			mapH = mapHeight;
			// Reset so that a body left from an earlier wall is never tagged again for a non-wall
			// object.
			body = null;
			userData = new HashMap<String, String>();
			if(pType.equals(LEVEL_TYPE_WALL)) {
				addWall(pScene, pX, pY, pWidth, pHeight, pProperties);
			}
			if(body != null){
				userData.put("type", pType);
				body.setUserData(userData);
			}
		}
	}

	// Converts a top-left based position into a centered, bottom-up one
	private static void TransferPosition(Entity entity) {
		// Flips y against the map height. Example: in a 1200-high map, x 10, y 100, width 40,
		// height 50 becomes (30, 1075).
		entity.setPosition(  entity.getX() + entity.getWidth()*0.5f,
			(mapH - entity.getY() - entity.getHeight()*0.5f) );
	}

	
	private static void addWall(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
		Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		TransferPosition(wall);
		wall.setVisible(false);
		// The body's size and position come from the rectangle after conversion to centred,
		// bottom-up coordinates.
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
		pScene.attachChild(wall);
	}
}
