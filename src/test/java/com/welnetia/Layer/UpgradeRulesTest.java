/*
 * Sets money and two upgrade levels, ends the run and opens the upgrade layer, then taps prices to
 * check the charging rules. It checks that the current level's price is charged, that level 6
 * reads "Maxed", and that tapping it again charges nothing. It also checks that an unaffordable
 * price is grey and its tap is ignored, and that money equal to a price buys it down to 0.
 */
package com.welnetia.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renlavio.activity.Player;
import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import java.lang.reflect.Field;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeRulesTest {
	// Rules: the current level's price is charged, level 6 shows "Maxed", unaffordable is grey and ignored, exact money buys.
	@Test
	public void pricesMaxedAndUnaffordable() throws Exception {
		final Player p = new Player();
		final SceneManager sm = SceneManager.getInstance();
		final GameData d = GameData.getInstance();
		p.play();
		synchronized (p.engine) {
			// 161200 covers upgrade 3 at level 2 ($10000) and upgrade 1 at level 5 ($150000),
			// leaving 1200, which then exactly pays upgrade 5 at level 0.
			d.money = 10000 + 150000 + 1200;
			d.upgrade1level = 5;
			d.upgrade3level = 2;
			((GameScene) sm.getCurrentScene()).car.setFuel(0);
		}
		assertTrue(p.until(() -> sm.currentLayer == StatusLayer.getInstance() && p.screen().contains("sprite garage.png at 80,100"), 15));
		p.tap(80, 100);
		assertTrue(p.until(() -> p.screen().contains("text \"$150000\" at 96,450"), 10));
		// A red channel of 1 means the price is shown in full colour, that is, affordable.
		assertEquals(1f, red("mUpgradeMoney5Text"), 0f);
		// 161200 − 10000 = 151200, and upgrade 3 goes from level 2 to 3, whose price reads $25000.
		p.tap(384, 380);
		assertEquals(151200, d.money);
		assertEquals(3, d.upgrade3level);
		assertTrue(p.screen().contains("text \"$25000\" at 384,450"));
		// 151200 − 150000 = 1200, and upgrade 1 reaches level 6.
		p.tap(96, 380);
		assertEquals(1200, d.money);
		assertEquals(6, d.upgrade1level);
		assertTrue(p.screen().contains("text \"Maxed\" at 96,450"));
		assertTrue(p.screen().contains("sprite upgradestatus.png frame 6 at 96,305"));
		// Tapping the maxed upgrade again leaves money at 1200.
		p.tap(96, 380);
		assertEquals(1200, d.money);
		// With 1200 left, upgrade 2's price is grey (red 0.2), and its tap below changes neither
		// money nor level.
		assertEquals(0.2f, red("mUpgradeMoney2Text"), 0.001f);
		// Upgrade 5's price stays in full colour, since 1200 pays it exactly.
		assertEquals(1f, red("mUpgradeMoney5Text"), 0f);
		p.tap(240, 380);
		assertEquals(1200, d.money);
		assertEquals(0, d.upgrade2level);
		// Paying exactly: 1200 − 1200 = 0, and upgrade 5 goes to level 1.
		p.tap(240, 190);
		assertEquals(0, d.money);
		assertEquals(1, d.upgrade5level);
		// With money at 0, upgrade 6's price shows grey.
		assertEquals(0.2f, red("mUpgradeMoney6Text"), 0.001f);
	}

	/**
	 * Reads a private Text field of the UpgradeLayer singleton by name and returns its red
	 * component.
	 */
	private static float red(String name) throws Exception {
		final Field f = UpgradeLayer.class.getDeclaredField(name);
		f.setAccessible(true);
		return ((Text) f.get(UpgradeLayer.getInstance())).getRed();
	}
}
