/*
 * Grants upgrade 3 before the run starts, then checks the drill from start to end. The first tap
 * must set isdrillstart and issuper. The drill then ends by clearing issuper and hiding its
 * sprite, with the car deeper than the drop checked below. A tap after that must still move the
 * car down, as a normal dig without issuper.
 */
package com.welnetia.scene;

import static org.junit.Assert.*;

import com.renlavio.activity.Player;
import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrillTest {
	// With upgrade 3 bought, the first dig starts the drill, which descends by itself once.
	@Test
	public void firstDigStartsDrill() {
		final Player p = new Player();
		assertTrue(p.until(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene, 30));
		synchronized (p.engine) {
			GameData.getInstance().upgrade3level = 1;
		}
		final GameScene s = p.play();
		assertTrue(p.screen().contains("sprite drill.png"));
		assertFalse(s.car.isdrillstart);
		p.tap(240, 300);
		assertTrue(s.car.isdrillstart && s.car.issuper);
		assertTrue(p.until(() -> !s.car.issuper, 20));
		assertFalse(p.screen().contains("sprite drill.png"));
		// 600 - 30 * 36 + 40 = -440, so the drill must have taken the car below that height.
		assertTrue(s.car.getY() < 600 - 30 * 36 + 40);
		assertTrue(p.until(() -> !s.holes.isEmpty(), 5));
		// The height is kept after the drill ends, so the next check shows the later tap dug on
		// its own.
		final float y = s.car.getY();
		p.tap(240, 300);
		assertTrue(p.until(() -> s.car.getY() < y, 5));
		assertFalse(s.car.issuper);
	}
}
