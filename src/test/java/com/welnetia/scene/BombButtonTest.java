/*
 * Checks the bomb button through a whole run. One bomb is granted in GameData before the run
 * starts. A tap on the button at 430,50, where the HUD reports it, must use that bomb, set the
 * shown count to 0 and dig 15 holes. A second tap, with no bombs left, must change nothing.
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
public class BombButtonTest {
	// The bomb button blasts a 3x5 block and uses one bomb while any are left.
	@Test
	public void bombBlastsAndCounts() {
		final Player p = new Player();
		assertTrue(p.until(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene, 30));
		synchronized (p.engine) {
			// The count is set under the engine's lock, since Engine.onUpdate runs each frame
			// inside synchronized(this). It is set before play(), so the run's HUD starts at 1.
			GameData.getInstance().upgrade4level = 1;
		}
		final GameScene s = p.play();
		assertEquals("1", s.mBombCountText.getText().toString());
		p.tap(430, 50);
		assertEquals(0, GameData.getInstance().upgrade4level);
		assertEquals("0", s.mBombCountText.getText().toString());
		// 15 holes are the 3x5 block. 600 - 4 * 34 = 464 is the start height 600 less four dig
		// steps of 34.
		assertTrue(p.until(() -> s.holes.size() == 15 && s.car.getY() == 600 - 4 * 34, 5));
		p.tap(430, 50);
		// One more unit of play gives the second tap time to act, so the unchanged checks below
		// mean something.
		p.run(1);
		assertEquals(0, GameData.getInstance().upgrade4level);
		assertEquals(15, s.holes.size());
		assertEquals(600 - 4 * 34, s.car.getY(), 0.01);
	}
}
