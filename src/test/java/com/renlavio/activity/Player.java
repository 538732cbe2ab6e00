package com.renlavio.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays GameActivity as a phone would, under Robolectric: its lifecycle, touches through the
 * engine, the Back key, time passing in real time, and the screen as text.
 */
public class Player {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final Engine engine;

	public Player() {
		this(null);
	}

	/** pFirstFrame runs on the engine's first frame, while the splash is still shown. */
	public Player(Consumer<Player> pFirstFrame) {
		controller = Robolectric.buildActivity(GameActivity.class).create();
		activity = controller.get();
		engine = activity.getEngine();
		if (pFirstFrame != null) {
			engine.runOnUpdateThread(() -> pFirstFrame.accept(this));
		}
		controller.start().postCreate(null).resume().visible();
	}

	/** Lets the game run for the given time, the main thread's posted tasks included. */
	public void run(double pSeconds) {
		final long end = System.nanoTime() + (long) (pSeconds * 1e9);
		do {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(10);
		} while (System.nanoTime() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the game until the condition holds or the time is up; returns the condition. */
	public boolean until(BooleanSupplier pCondition, double pSeconds) {
		final long end = System.nanoTime() + (long) (pSeconds * 1e9);
		while (!pCondition.getAsBoolean() && System.nanoTime() < end) {
			run(0.02);
		}
		return pCondition.getAsBoolean();
	}

	/** From the main menu, Play starts a run; returns its scene. */
	public GameScene play() {
		assertTrue(until(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene, 30));
		tap(240, 480);
		assertTrue(until(() -> SceneManager.getInstance().getCurrentScene() instanceof GameScene, 10));
		return (GameScene) SceneManager.getInstance().getCurrentScene();
	}

	/** A touch at (x, y) on the 480x800 screen, origin bottom-left as the game counts. */
	public void touch(int pAction, float pX, float pY) {
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, 800 - pY, 0);
		engine.onTouch(null, event);
		event.recycle();
	}

	public void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		run(0.1);
		touch(MotionEvent.ACTION_UP, pX, pY);
		run(0.1);
	}

	public void drag(float pX1, float pY1, float pX2, float pY2) {
		touch(MotionEvent.ACTION_DOWN, pX1, pY1);
		run(0.05);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, pX1 + (pX2 - pX1) * i / 10, pY1 + (pY2 - pY1) * i / 10);
			run(0.05);
		}
		touch(MotionEvent.ACTION_UP, pX2, pY2);
		run(0.1);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.05);
	}

	/** Every visible sprite, text and rectangle inside the camera's view, HUD and layers included. */
	public String screen() {
		final StringBuilder out = new StringBuilder();
		synchronized (engine) {
			final Camera camera = engine.getCamera();
			final Scene scene = engine.getScene();
			out.append("== ").append(scene == null ? "no scene" : scene.getClass().getSimpleName()).append(" ==\n");
			if (scene != null) {
				describe(scene, camera.getXMin(), camera.getYMin(), out);
			}
			if (camera.hasHUD()) {
				describe(camera.getHUD(), 0, 0, out);
			}
		}
		return out.toString();
	}

	private static void describe(IEntity pEntity, float pOffsetX, float pOffsetY, StringBuilder pOut) {
		if (!pEntity.isVisible()) {
			return;
		}
		final String what;
		if (pEntity instanceof Text) {
			what = "text \"" + ((Text) pEntity).getText() + "\"";
		} else if (pEntity instanceof TiledSprite) {
			what = "sprite " + ((Sprite) pEntity).getTextureRegion().getAssetName() + " frame " + ((TiledSprite) pEntity).getCurrentTileIndex();
		} else if (pEntity instanceof Sprite) {
			what = "sprite " + ((Sprite) pEntity).getTextureRegion().getAssetName();
		} else if (pEntity instanceof Rectangle && pEntity.getAlpha() > 0) {
			what = "rectangle";
		} else {
			what = null;
		}
		if (what != null) {
			final float[] centre = pEntity.getSceneCenterCoordinates();
			final float x = centre[0] - pOffsetX;
			final float y = centre[1] - pOffsetY;
			final float halfWidth = pEntity.getWidth() * Math.abs(pEntity.getScaleX()) / 2;
			final float halfHeight = pEntity.getHeight() * Math.abs(pEntity.getScaleY()) / 2;
			if (x + halfWidth > 0 && x - halfWidth < 480 && y + halfHeight > 0 && y - halfHeight < 800) {
				pOut.append(String.format(Locale.ROOT, "%s at %.0f,%.0f size %.0fx%.0f%n", what, x, y, halfWidth * 2, halfHeight * 2));
			}
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			describe(pEntity.getChildByIndex(i), pOffsetX, pOffsetY, pOut);
		}
		if (pEntity instanceof Scene && ((Scene) pEntity).hasChildScene()) {
			describe(((Scene) pEntity).getChildScene(), pOffsetX, pOffsetY, pOut);
		}
	}
}
