// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game loop. Each frame ({@link #onUpdate}, synchronized on the engine): queued
 * runnables, queued touches (camera's HUD first, in camera space, then the scene, in scene
 * space), the engine's update handlers, the scene, the camera (HUD, then chase), then a draw
 * pass that paints nothing. Once started, a daemon thread runs frames in real time, at most 60
 * per second (as a display's refresh would).
 * As the render surface it listens to touches: the surface is taken to be the camera's size,
 * with the origin at its top-left corner.
 */
public class Engine implements View.OnTouchListener {
	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private Scene mScene;
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private final Queue<Runnable> mRunnables = new ConcurrentLinkedQueue<>();
	private final Queue<TouchEvent> mTouchEvents = new ConcurrentLinkedQueue<>();
	private volatile Thread mUpdateThread;
	/** Frame length of the update thread: the display's refresh, taken as 60 Hz. */
	protected long mFrameNanos = 1000000000L / 60;

	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	/** Runs the runnable at the start of the next frame, on the update thread. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mRunnables.add(pRunnable);
	}

	// Touch

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int index = pMotionEvent.getActionIndex();
		final int action;
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_MOVE:
				action = TouchEvent.ACTION_MOVE;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_CANCEL:
				action = TouchEvent.ACTION_CANCEL;
				break;
			default:
				return false;
		}
		// Camera space: x as is, y flipped to grow upward.
		mTouchEvents.add(new TouchEvent(pMotionEvent.getX(index), mCamera.getHeight() - pMotionEvent.getY(index), action, pMotionEvent.getPointerId(index)));
		return true;
	}

	/** The touch (camera space) goes to the HUD; if the HUD does not take it, to the scene. */
	private void onTouchEvent(final TouchEvent pCameraTouchEvent) {
		final HUD hud = mCamera.getHUD();
		if (hud != null && hud.isVisible() && hud.onSceneTouchEvent(pCameraTouchEvent)) {
			return;
		}
		final Scene scene = mScene;
		if (scene != null && scene.isVisible()) {
			scene.onSceneTouchEvent(new TouchEvent(pCameraTouchEvent.getX() + mCamera.getXMin(), pCameraTouchEvent.getY() + mCamera.getYMin(), pCameraTouchEvent.getAction(), pCameraTouchEvent.getPointerID()));
		}
	}

	// Frame

	public void onUpdate(final float pSecondsElapsed) {
		synchronized (this) {
			Runnable runnable;
			while ((runnable = mRunnables.poll()) != null) {
				runnable.run();
			}
			TouchEvent touchEvent;
			while ((touchEvent = mTouchEvents.poll()) != null) {
				onTouchEvent(touchEvent);
			}
			mUpdateHandlers.onUpdate(pSecondsElapsed);
			final Scene scene = mScene;
			if (scene != null) {
				scene.onUpdate(pSecondsElapsed);
			}
			mCamera.onUpdate(pSecondsElapsed);
			onDrawFrame();
		}
	}

	/** Walks what would be drawn (visible entities only); nothing is painted. */
	public void onDrawFrame() {
		synchronized (this) {
			final Scene scene = mScene;
			if (scene != null) {
				scene.onDraw(mCamera);
			}
			final HUD hud = mCamera.getHUD();
			if (hud != null) {
				hud.onDraw(mCamera);
			}
		}
	}

	// Update thread

	public synchronized void start() {
		if (mUpdateThread == null) {
			final Thread thread = new Thread(this::runUpdateThread, "UpdateThread");
			thread.setDaemon(true);
			mUpdateThread = thread;
			thread.start();
		}
	}

	/** The update thread ends after its current frame. */
	public void stop() {
		mUpdateThread = null;
	}

	public void onDestroy() {
		stop();
	}

	private void runUpdateThread() {
		long last = System.nanoTime();
		while (mUpdateThread == Thread.currentThread()) {
			final long frameStart = System.nanoTime();
			onUpdate((frameStart - last) / 1e9f);
			last = frameStart;
			final long left = mFrameNanos - (System.nanoTime() - frameStart);
			if (left > 0) {
				try {
					Thread.sleep(left / 1000000L, (int) (left % 1000000L));
				} catch (final InterruptedException e) {
					return;
				}
			}
		}
	}
}
