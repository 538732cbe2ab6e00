/*
 * Sets money and ore counts, then ends a run by emptying the fuel, and checks the status layer's
 * cash lines, its total, and that the total is added to money only once.
 */
package com.welnetia.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renlavio.activity.Player;
import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusCashTest {
	// Rule: each line and the total use distance x5 and the ore prices, and the total is banked once.
	@Test
	public void cashLinesAndTotalAreBankedOnce() {
		final Player p = new Player();
		final SceneManager sm = SceneManager.getInstance();
		final GameData d = GameData.getInstance();
		p.play();
		synchronized (p.engine) {
			final GameScene run = (GameScene) sm.getCurrentScene();
			run.car.setPosition(240, 580);
			run.car.setFuel(0);
			d.money = 7;
			d.coal = 3;
			d.iron = 4;
			d.silver = 5;
			d.gold = 6;
			d.ruby = 7;
			d.diamond = 8;
		}
		// The total is 10 + 30 + 120 + 500 + 1500 + 3500 + 8000 = 13660; for the counts set above,
		// the unit prices are 10, 30, 100, 250, 500 and 1000.
		assertTrue(p.until(() -> p.screen().contains("text \"Total Cash: $13660\""), 15));
		final String s = p.screen();
		for (String line : new String[] {"Distance: $10", "Coal: $30", "Iron: $120", "Silver: $500", "Gold: $1500", "Ruby: $3500", "Diamond: $8000"}) {
			assertTrue(line, s.contains("text \"" + line + "\""));
		}
		// After one more second, money must equal exactly 7 + 13660, so the total was not added
		// again on later frames.
		p.run(1);
		assertEquals(7 + 13660, d.money);
	}
}
