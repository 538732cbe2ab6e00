/*
 * Plays through the pause board. Back shows the menuboard, and the run ignores updates. Back again
 * hides it, and fuel drains. The board's exit at 372,427 returns to the main menu with
 * isfulladshowed set. Its restart at 372,342 replaces the run with a new GameScene.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renlavio.activity.Player;
import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseBoardTest {
	// Back pauses under the board and resumes; its exit goes to the menu with the interstitial; its restart starts a new run.
	@Test
	public void backPausesExitsAndRestarts() {
		final Player p = new Player();
		final SceneManager sm = SceneManager.getInstance();
		final GameScene run = p.play();
		p.back();
		assertTrue(p.until(() -> p.screen().contains("sprite menuboard.png at 240,400"), 5));
		assertTrue(run.isIgnoreUpdate());
		final float fuel = run.car.getFuel();
		p.run(1.2);
		// Fuel equal to before, with no tolerance, shows no update reached the car during the 1.2
		// of play.
		assertEquals(fuel, run.car.getFuel(), 0f);
		p.back();
		assertTrue(p.until(() -> !p.screen().contains("menuboard.png") && run.car.getFuel() < fuel, 5));
		p.back();
		assertTrue(p.until(() -> p.screen().contains("sprite menuboard.png at 240,400"), 5));
		assertFalse(GameData.getInstance().isfulladshowed);
		p.tap(372, 427);
		assertTrue(p.until(() -> sm.getCurrentScene() instanceof MainMenuScene && GameData.getInstance().isfulladshowed, 10));
		assertTrue(p.screen().contains("sprite play.png at 240,480"));
		final GameScene second = p.play();
		p.back();
		assertTrue(p.until(() -> p.screen().contains("sprite menuboard.png at 240,400"), 5));
		p.tap(372, 342);
		// Comparing with second shows a fresh GameScene was made, not the paused one brought back.
		assertTrue(p.until(() -> sm.getCurrentScene() != second && sm.getCurrentScene() instanceof GameScene, 10));
	}
}
