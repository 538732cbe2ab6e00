/*
 * With 500 money, ends a run and opens the upgrade layer, buys the first upgrade at its level-0
 * price of $400, then checks that GO starts a fresh GameScene and removes the upgrade layer.
 */
package com.welnetia.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.renlavio.activity.Player;
import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeLayerTest {
	// A tap buys an affordable upgrade (price paid, level and status frame up), GO starts the next run.
	@Test
	public void buyUpgradeThenGo() {
		final Player p = new Player();
		final SceneManager sm = SceneManager.getInstance();
		final GameData d = GameData.getInstance();
		final GameScene run = p.play();
		synchronized (p.engine) {
			d.money = 500;
			run.car.setFuel(0);
		}
		assertTrue(p.until(() -> sm.currentLayer == StatusLayer.getInstance() && p.screen().contains("sprite garage.png at 80,100"), 15));
		p.tap(80, 100);
		assertTrue(p.until(() -> p.screen().contains("text \"$400\" at 96,450"), 10));
		p.tap(96, 380);
		// 500 − 400 leaves 100, and the first upgrade goes from level 0 to 1.
		assertEquals(100, d.money);
		assertEquals(1, d.upgrade1level);
		final String s = p.screen();
		// After the purchase, the status sprite shows frame 1, the same spot shows the next price
		// of $2000, and the money text at 240,34 reads $100.
		assertTrue(s.contains("sprite upgradestatus.png frame 1 at 96,305"));
		assertTrue(s.contains("text \"$2000\" at 96,450"));
		assertTrue(s.contains("text \"$100\" at 240,34"));
		// (390, 50) is GO on the upgrade layer.
		p.tap(390, 50);
		assertTrue(p.until(() -> sm.getCurrentScene() != run && !sm.isLayerShown, 10));
		assertTrue(sm.getCurrentScene() instanceof GameScene);
		assertFalse(p.screen().contains("upgradeback.png"));
	}
}
