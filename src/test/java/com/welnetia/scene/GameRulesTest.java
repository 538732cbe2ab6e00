/*
 * Checks several GameScene rules in one run: the dig step from taps at the screen edges, the item
 * type range and timeduration for each depth band, openBox outcomes and odds at upgrade 6 levels 0
 * and 9, and the fuel clamp. The private genitemtype and timeduration are reached through
 * reflection. Fuel set to 0 at the end must bring up Time's UP.
 */
package com.welnetia.scene;

import static org.junit.Assert.*;

import com.renlavio.activity.Player;
import com.welnetia.base.GameData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	/**
	 * Ore counts and fuel come in a fixed order, so lo and hi index the same quantity at each
	 * position, with fuel at 6.
	 */
	private static float[] state(GameScene s) {
		final GameData g = GameData.getInstance();
		return new float[] { g.coal, g.iron, g.silver, g.gold, g.ruby, g.diamond, s.car.getFuel() };
	}

	// Rules: dig step clamps, ore bands by depth, box branches and odds, fuel bounds 0..126 ending the run at 0.
	@Test
	public void rules() throws Exception {
		final Player p = new Player();
		final GameScene s = p.play();
		final GameData g = GameData.getInstance();
		final float x = s.car.getX(), y = s.car.getY();
		// The car is at x 240, so this tap is 230 to the right, yet x moves by only 30 and y by
		// one 34-unit step. The far-left tap below moves it back by just one column.
		p.tap(470, 120);
		assertTrue(p.until(() -> s.car.canchangeline, 5));
		assertEquals(x + 30, s.car.getX(), 0.01);
		assertEquals(y - 34, s.car.getY(), 0.01);
		p.tap(10, 790);
		assertTrue(p.until(() -> s.car.canchangeline, 5));
		assertEquals(x, s.car.getX(), 0.01);
		assertEquals(y - 68, s.car.getY(), 0.01);
		final Method gen = GameScene.class.getDeclaredMethod("genitemtype");
		gen.setAccessible(true);
		final Field duration = GameScene.class.getDeclaredField("timeduration");
		duration.setAccessible(true);
		// Each row holds a score, the lowest and highest item type expected over 200 draws, and
		// timeduration times 100. Each band edge is paired with the score one past it, so for
		// example 400 and 401 land in different bands.
		final int[][] bands = { { 400, 1, 2, 40 }, { 401, 2, 3, 42 }, { 800, 2, 3, 42 }, { 801, 2, 4, 44 }, { 1600, 2, 4, 44 },
				{ 1601, 3, 5, 46 }, { 2800, 3, 5, 46 }, { 2801, 3, 6, 50 } };
		final int[] lo = { 80, 50, 20, 10, 5, 1, 10 }, hi = { 279, 149, 99, 59, 34, 20, 39 };
		synchronized (p.engine) {
			for (int[] b : bands) {
				g.score = b[0];
				int min = 9, max = 0;
				for (int i = 0; i < 200; i++) {
					final int t = (Integer) gen.invoke(s);
					min = Math.min(min, t);
					max = Math.max(max, t);
				}
				assertArrayEquals(new int[] { b[1], b[2] }, new int[] { min, max });
				assertEquals(b[3] / 100f, duration.getFloat(s), 1e-6);
			}
			for (int level : new int[] { 0, 9 }) {
				g.upgrade6level = level;
				int good = 0;
				for (int i = 0; i < 400; i++) {
					s.car.setFuel(50);
					final float[] before = state(s);
					s.openBox(240, 300);
					final float[] after = state(s);
					// Fuel going from 50 to exactly 40 marks a bad box, which takes 20% and must
					// leave every ore alone. Fuel is restored to 50 in the copy, so the whole
					// arrays can be compared.
					if (after[6] == 40) {
						after[6] = 50;
						assertArrayEquals(before, after, 0);
						continue;
					}
					good++;
					int changed = 0;
					for (int k = 0; k < 7; k++) {
						final float d = after[k] - before[k];
						if (d != 0) {
							changed++;
							assertTrue(d >= lo[k] && d <= hi[k]);
						}
					}
					// A good box changes exactly one of the seven values, by an amount within that
					// value's lo..hi range.
					assertEquals(1, changed);
				}
				// At level 9 all 400 boxes must be good. At level 0 the good count must fall
				// strictly between 80 and 170.
				assertTrue(level == 9 ? good == 400 : good > 80 && good < 170);
			}
			g.upgrade6level = 0;
			s.car.setFuel(130);
			// Fuel above 126 is clamped to 126, and below 0 to 0, as the next check shows.
			assertEquals(126, s.car.getFuel(), 0);
			s.car.setFuel(-5);
			assertEquals(0, s.car.getFuel(), 0);
		}
		assertTrue(p.until(() -> p.screen().contains("text \"Time's UP\""), 5));
	}
}
