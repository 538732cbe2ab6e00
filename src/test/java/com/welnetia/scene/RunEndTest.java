/*
 * Sets fuel to 0.5 and ore to 3 coal and 1 iron, then waits for Time's UP and a total cash of $60
 * on screen. The status layer must be the shown layer. The day must advance by one, both in
 * GameData and in the saved GAME preferences, and money must grow by 60.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.renlavio.activity.Player;
import com.welnetia.Layer.StatusLayer;
import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunEndTest {
	// Fuel out ends the day, saves it, shows the status layer and banks the cash.
	@Test
	public void fuelOutEndsTheDayAndBanksTheInventory() {
		final Player p = new Player();
		final SceneManager sm = SceneManager.getInstance();
		final GameData data = GameData.getInstance();
		p.play();
		final int day = data.day;
		final int money = data.money;
		// Fuel and ore are set together under the engine's lock, so no frame sees the low fuel
		// before the ore is in place.
		synchronized (p.engine) {
			((GameScene) sm.getCurrentScene()).car.setFuel(0.5f);
			data.coal = 3;
			data.iron = 1;
		}
		assertTrue(p.until(() -> p.screen().contains("text \"Time's UP\""), 10));
		assertTrue(p.until(() -> p.screen().contains("text \"Total Cash: $60\""), 15));
		assertTrue(sm.isLayerShown);
		assertSame(StatusLayer.getInstance(), sm.currentLayer);
		assertEquals(day + 1, data.day);
		assertEquals(day + 1, p.activity.getSharedPreferences("GAME", Context.MODE_PRIVATE).getInt("day", 0));
		assertEquals(money + 60, data.money);
	}
}
