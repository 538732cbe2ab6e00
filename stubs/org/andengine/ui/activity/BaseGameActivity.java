// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * onCreate: engine options, engine, content view. The render surface counts as ready at the
 * first onResume: then, on the main thread, resources, scene (set on the engine) and populate
 * run, each handing on through its callback; once they have all returned, onResumeGame starts
 * the engine. onResume and onPause then call onResumeGame (starts the engine) and onPauseGame
 * (stops it).
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;
	private boolean mGameLoaded;
	private SensorEventListener mAccelerationSensorListener;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	protected FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	// Life cycle

	@Override
	protected void onResume() {
		super.onResume();
		onSurfaceCreated();
		onResumeGame();
	}

	/** Creates the game once: resources, scene, populate; onResume's onResumeGame then starts the engine. */
	@Override
	public void onSurfaceCreated() {
		if (mGameCreated) {
			return;
		}
		mGameCreated = true;
		try {
			onCreateResources(this::onCreateResourcesFinished);
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void onCreateResourcesFinished() {
		try {
			onCreateScene(this::onCreateSceneFinished);
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void onCreateSceneFinished(final Scene pScene) {
		mEngine.setScene(pScene);
		try {
			onPopulateScene(pScene, this::onPopulateSceneFinished);
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void onPopulateSceneFinished() {
		mGameLoaded = true;
	}

	public boolean isGameLoaded() {
		return mGameLoaded;
	}

	@Override
	public void onResumeGame() {
		if (mGameLoaded) {
			mEngine.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	@Override
	public void onPauseGame() {
		mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.onDestroy();
	}

	// Engine access

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	// Accelerometer

	/** Forwards the accelerometer's readings to the listener; false when there is none. */
	public boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		final SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		final Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			return false;
		}
		disableAccelerationSensor();
		mAccelerationSensorListener = new SensorEventListener() {
			private int mAccuracy;

			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				pAccelerationListener.onAccelerationChanged(new AccelerationData(pEvent.values[0], pEvent.values[1], pEvent.values[2], mAccuracy));
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
				mAccuracy = pAccuracy;
				pAccelerationListener.onAccelerationAccuracyChanged(new AccelerationData(0, 0, 0, pAccuracy));
			}
		};
		sensorManager.registerListener(mAccelerationSensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
		return true;
	}

	public boolean disableAccelerationSensor() {
		if (mAccelerationSensorListener == null) {
			return false;
		}
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(mAccelerationSensorListener);
		mAccelerationSensorListener = null;
		return true;
	}
}
