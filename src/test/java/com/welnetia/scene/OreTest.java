/*
 * Waits for the run to hold at least six items and moves every one far off. Then, for each type 1
 * to 6, it gives one item that type, puts it at the car's x and 60 below its y, and taps to dig.
 * Exactly that ore must rise to 1, and the ore's name must show.
 */
package com.welnetia.scene;

import static org.junit.Assert.*;

import com.renlavio.activity.Player;
import com.welnetia.base.GameData;
import com.welnetia.tiledmap.ItemSprite;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OreTest {
	private static int[] ore() {
		final GameData g = GameData.getInstance();
		return new int[] { g.coal, g.iron, g.silver, g.gold, g.ruby, g.diamond };
	}

	// An item of each type 1..6 the car digs into counts as its ore and shows its name.
	@Test
	public void reachedItemsCountByType() {
		final Player p = new Player();
		final GameScene s = p.play();
		assertTrue(p.until(() -> s.items.size() >= 6, 20));
		synchronized (p.engine) {
			for (ItemSprite item : s.items) {
				// With every item at x -2000, only the item placed each round can be reached, so
				// expected stays exact: one more 1 per type.
				item.setPosition(-2000, 0);
			}
		}
		final String[] names = { "COAL", "IRON", "SILVER", "GOLD", "RUBY", "DIAMOND" };
		final int[] expected = new int[6];
		for (int t = 1; t <= 6; t++) {
			assertTrue(p.until(() -> s.car.canchangeline, 10));
			synchronized (p.engine) {
				final ItemSprite item = s.items.get(t);
				item.setType(t);
				item.setPosition(s.car.getX(), s.car.getY() - 60);
			}
			p.tap(240, 150);
			expected[t - 1] = 1;
			// expected keeps the earlier ones at 1, so a later dig that bumped an earlier ore
			// again would fail here.
			assertTrue(p.until(() -> Arrays.equals(expected, ore()), 10));
			final String name = "text \"" + names[t - 1] + "\"";
			assertTrue(name, p.until(() -> p.screen().contains(name), 2));
		}
	}
}
