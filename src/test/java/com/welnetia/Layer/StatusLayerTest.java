/*
 * After a run ends with empty fuel, GO at (400, 100) on the status layer must load a different
 * GameScene with no layer shown. Garage at (80, 100) must bring in UpgradeLayer while the same
 * game scene stays current.
 */
package com.welnetia.Layer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renlavio.activity.Player;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusLayerTest {
	// The status layer's GO starts the next run and its Garage opens the upgrade layer.
	@Test
	public void goStartsNextRunAndGarageOpensUpgrades() {
		final Player p = new Player();
		final SceneManager sm = SceneManager.getInstance();
		p.play();
		final GameScene first = endRun(p, sm);
		p.tap(400, 100);
		// The scene is compared by identity with first, since the next run must be a new scene
		// object.
		assertTrue(p.until(() -> sm.getCurrentScene() != first && !sm.isLayerShown, 10));
		assertTrue(sm.getCurrentScene() instanceof GameScene);
		final GameScene second = endRun(p, sm);
		assertNotSame(first, second);
		p.tap(80, 100);
		assertTrue(p.until(() -> sm.currentLayer == UpgradeLayer.getInstance() && p.screen().contains("upgradeback.png at 240,400"), 10));
		// garage.png no longer being listed shows that the status layer's sprites left the screen
		// when the upgrade layer took its place.
		assertFalse(p.screen().contains("garage.png"));
		assertSame(second, sm.getCurrentScene());
	}

	/**
	 * Empties the fuel under the engine lock and waits up to 15 s for the status layer to show its
	 * Garage button, then returns the scene that ended.
	 */
	private static GameScene endRun(Player p, SceneManager sm) {
		final GameScene run = (GameScene) sm.getCurrentScene();
		synchronized (p.engine) {
			run.car.setFuel(0);
		}
		assertTrue(p.until(() -> sm.currentLayer == StatusLayer.getInstance() && p.screen().contains("sprite garage.png at 80,100"), 15));
		return run;
	}
}
