package com.welnetia.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.renlavio.activity.GameActivity;

/**
 * Contact listener of the game scene's world. Every body the scene makes is tagged
 * "bodyobject", so no contact needs a rule and the pieces simply collide.
 */
public class WorldContact implements ContactListener {
	private GameActivity mActivity;

	public WorldContact(GameActivity pActivity) {
		mActivity = pActivity;
	}

	@Override
	public void beginContact(Contact contact) {
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
