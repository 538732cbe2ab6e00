// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Steps the world in fixed steps of 1/stepsPerSecond: elapsed time is saved up and spent a step
 * at a time, at most MAXIMUM_STEPS_PER_UPDATE steps per update (the rest is dropped, so a long
 * stall does not turn into a burst of steps).
 */
public class FixedStepPhysicsWorld extends PhysicsWorld {
	public static final int MAXIMUM_STEPS_PER_UPDATE = 10;

	private final float mTimeStep;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mTimeStep = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (this.mSecondsElapsedAccumulator >= this.mTimeStep && steps < MAXIMUM_STEPS_PER_UPDATE) {
			this.mWorld.step(this.mTimeStep, this.mVelocityIterations, this.mPositionIterations);
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
			steps++;
		}
		if (this.mSecondsElapsedAccumulator >= this.mTimeStep) {
			this.mSecondsElapsedAccumulator = 0;
		}
		this.mPhysicsConnectorManager.onUpdate();
	}

	@Override
	public void reset() {
		this.mSecondsElapsedAccumulator = 0;
	}
}
