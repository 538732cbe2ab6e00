/*
 * Issues three upward drags from 240,150 to 240,100, each once the car reports canchangeline. It
 * then waits for a score of at least 8 and at least one hole, and checks that the car went below
 * 550, that the Distance and Best texts and bestscore all equal the score, and that fuel fell.
 */
package com.welnetia.scene;

import static org.junit.Assert.*;

import com.renlavio.activity.Player;
import com.welnetia.base.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiggingTest {
	// A drag digs toward the touch; the car moves, holes appear, distance and best update, fuel drains.
	@Test
	public void dragDigsDown() {
		final Player p = new Player();
		final GameScene s = p.play();
		final float fuel = s.car.getFuel();
		for (int i = 0; i < 3; i++) {
			assertTrue(p.until(() -> s.car.canchangeline, 10));
			p.drag(240, 150, 240, 100);
		}
		assertTrue(p.until(() -> GameData.getInstance().score >= 8 && !s.holes.isEmpty(), 20));
		// Score, car and screen are read under the engine's lock, so no frame can change the score
		// between these reads.
		synchronized (p.engine) {
			final int score = GameData.getInstance().score;
			assertTrue(s.car.getY() < 550);
			assertTrue(p.screen().contains("text \"Distance: " + score + "m\""));
			assertEquals(score, GameData.getInstance().bestscore);
			assertTrue(p.screen().contains("text \"Best: " + score + "m\""));
			assertTrue(s.car.getFuel() < fuel);
		}
	}
}
