/*
 * Taps Play at 240,480 on the main menu and checks the run that follows. The engine and
 * SceneManager must agree on the same new GameScene, the car must start at 240,600, and the HUD
 * sprites and texts must appear in the screen listing.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renlavio.activity.Player;
import com.welnetia.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuPlayTest {
	// Play on the main menu starts a run with the car at 240,600 and the HUD.
	@Test
	public void playStartsRun() {
		final Player player = new Player();
		assertTrue(player.until(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene, 10));
		player.tap(240, 480);
		assertTrue(player.until(() -> player.engine.getScene() instanceof GameScene, 10));
		final GameScene scene = (GameScene) player.engine.getScene();
		assertSame(scene, SceneManager.getInstance().getCurrentScene());
		// A tolerance of 1 allows the car's start position to be off by a fraction.
		assertEquals(240, scene.car.getX(), 1);
		assertEquals(600, scene.car.getY(), 1);
		final String screen = player.screen();
		// Each check passes the screen listing as its message, so a failure prints everything that
		// was drawn.
		assertTrue(screen, screen.contains("sprite fuel.png at 60,50"));
		assertTrue(screen, screen.contains("sprite fuelpointer.png"));
		assertTrue(screen, screen.contains("sprite bombbutton.png at 430,50"));
		assertTrue(screen, screen.contains("text \"0\" at 430,30"));
		assertTrue(screen, screen.contains("text \"Best: 0m\""));
		assertTrue(screen, screen.contains("text \"LET's GO!\""));
		assertTrue(screen, screen.contains("sprite car.png"));
		// Distance is waited for rather than asserted at once, so it may be drawn some frames
		// after the run begins.
		assertTrue(player.until(() -> player.screen().contains("text \"Distance: 0m\""), 5));
	}
}
