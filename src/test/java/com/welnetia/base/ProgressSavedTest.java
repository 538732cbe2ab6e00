/*
 * Checks the first-start defaults, then that pausing saves best score, day, money and six upgrade
 * levels as ints under KEYS in the "GAME" preferences. It also checks that a fresh GameData.init
 * reads back exactly those values, while the current score is not restored.
 */
package com.welnetia.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlavio.activity.Player;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressSavedTest {
	/**
	 * The order matches values(), so index i pairs a preference key with the field it stores.
	 */
	private static final String[] KEYS = {"bestscore", "day", "money", "upgrade1", "upgrade2", "upgrade3", "upgrade4", "upgrade5", "upgrade6"};

	// Best, day, money and upgrade levels are saved on pause and read back on a fresh start.
	@Test
	public void progressSurvivesRestart() {
		final Player player = new Player();
		assertTrue(player.until(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene, 10));
		final GameData data = GameData.getInstance();
		// Defaults on a fresh start are all zero except day, which starts at 1.
		assertArrayEquals(new int[] {0, 1, 0, 0, 0, 0, 0, 0, 0}, values(data));
		synchronized (player.engine) {
			data.bestscore = 1234;
			data.day = 7;
			data.money = 56789;
			data.upgrade1level = 1;
			data.upgrade2level = 2;
			data.upgrade3level = 3;
			data.upgrade4level = 4;
			data.upgrade5level = 5;
			data.upgrade6level = 6;
			data.score = 99;
		}
		final int[] saved = values(data);
		player.controller.pause();
		final SharedPreferences prefs = player.activity.getSharedPreferences("GAME", Context.MODE_PRIVATE);
		for (int i = 0; i < KEYS.length; i++) {
			// A default of -1 tells a missing key apart from a saved 0.
			assertEquals(KEYS[i], saved[i], prefs.getInt(KEYS[i], -1));
		}

		// Every field is set to -1, so any value init fails to reload shows up as -1 in the
		// comparison.
		data.bestscore = data.day = data.money = data.upgrade1level = data.upgrade2level = data.upgrade3level = -1;
		data.upgrade4level = data.upgrade5level = data.upgrade6level = -1;
		// The stored preferences are nulled before init, as they would be on a fresh start.
		GameData.gamePreferences = null;
		data.init(player.activity);
		assertArrayEquals(saved, values(data));
		// score, set to 99 above, is not among the saved keys and reads 0 after init.
		assertEquals(0, data.score);
	}

	private static int[] values(GameData d) {
		return new int[] {d.bestscore, d.day, d.money, d.upgrade1level, d.upgrade2level, d.upgrade3level, d.upgrade4level, d.upgrade5level, d.upgrade6level};
	}
}
