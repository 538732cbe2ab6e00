/*
 * On the main menu, checks that pausing the activity writes money to the "GAME" preferences and
 * pauses the music, and that resuming plays it again. It then checks that after the sound button
 * mutes, a pause and resume cycle leaves the music silent.
 */
package com.renlavio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.MainMenuScene;

import java.lang.reflect.Field;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {
	// Leaving saves progress and pauses the music; returning resumes it unless muted.
	@Test
	public void pauseSavesAndPausesMusic() throws Exception {
		final Player player = new Player();
		assertTrue(player.until(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene, 10));
		// The music comes from SFXManager's private static mMusic field by reflection, which is
		// why get is called with null.
		final Field field = SFXManager.class.getDeclaredField("mMusic");
		field.setAccessible(true);
		final Music music = (Music) field.get(null);
		assertTrue(music.isPlaying());
		// Money is changed while holding the engine's monitor, the same lock Player.screen takes.
		synchronized (player.engine) {
			GameData.getInstance().money = 4321;
		}
		player.controller.pause();
		assertFalse(music.isPlaying());
		assertEquals(4321, player.activity.getSharedPreferences("GAME", Context.MODE_PRIVATE).getInt("money", 0));
		player.controller.resume();
		assertTrue(music.isPlaying());

		// (420, 80) is where MainMenuScene places the sound toggle, so this tap mutes sound and
		// music.
		player.tap(420, 80);
		assertTrue(player.until(() -> SFXManager.isMusicMuted() && !music.isPlaying(), 5));
		player.controller.pause();
		player.controller.resume();
		// The short run lets any posted tasks finish before checking that the music is still
		// paused.
		player.run(0.2);
		assertFalse(music.isPlaying());
	}
}
