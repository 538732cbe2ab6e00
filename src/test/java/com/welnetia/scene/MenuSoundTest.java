/*
 * Saves both switches off in the GAME preferences before the Player is made, so the game starts
 * muted. It then taps the sound button at 420,80 twice. After each tap it checks the button frame,
 * SFXManager's mute flags, the menu music and run music read through reflection, and that GameData
 * reads back the saved switches.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlavio.activity.Player;
import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import java.lang.reflect.Field;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuSoundTest {
	// The sound button switches sounds and music off and on, shows it, and saves it for a restart;
	// a game started with the switch saved off stays silent, run music included.
	@Test
	public void soundButtonTogglesAndPersists() throws Exception {
		final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GAME", Context.MODE_PRIVATE);
		// commit writes synchronously, so the values are stored before the Player below starts the
		// game.
		prefs.edit().putBoolean("soundswitch", false).putBoolean("musicswitch", false).commit();
		final Player player = new Player();
		assertTrue(player.until(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene, 10));
		final Music music = music("mMusic"), runMusic = music("mRunMusic");
		assertTrue(player.screen().contains("sprite menu_sound.png frame 1 at 420,80"));
		assertTrue(SFXManager.isSoundMuted());
		assertFalse(music.isPlaying());
		// The run music is not playing on the menu, so its muting shows in the volume: 0 here, and
		// 1 after sound is switched on.
		assertEquals(0, runMusic.getVolume(), 0);

		player.tap(420, 80);
		assertTrue(player.until(() -> player.screen().contains("sprite menu_sound.png frame 0 at 420,80"), 5));
		assertFalse(SFXManager.isSoundMuted());
		assertFalse(SFXManager.isMusicMuted());
		assertTrue(music.isPlaying());
		assertEquals(1, runMusic.getVolume(), 0);
		// gamePreferences is cleared before init so the switches are loaded again from storage, as
		// a restart would load them, instead of kept from memory.
		GameData.gamePreferences = null;
		GameData.getInstance().init(player.activity);
		assertTrue(GameData.getInstance().getmSoundSwitch());
		assertTrue(GameData.getInstance().getmMusicSwitch());

		player.tap(420, 80);
		assertTrue(player.until(() -> player.screen().contains("sprite menu_sound.png frame 1 at 420,80"), 5));
		assertTrue(SFXManager.isSoundMuted());
		assertTrue(SFXManager.isMusicMuted());
		assertFalse(music.isPlaying());
		// The defaults of true make these checks fail if the keys were never written.
		assertFalse(prefs.getBoolean("soundswitch", true));
		assertFalse(prefs.getBoolean("musicswitch", true));
		GameData.gamePreferences = null;
		GameData.getInstance().init(player.activity);
		assertFalse(GameData.getInstance().getmSoundSwitch());
		assertFalse(GameData.getInstance().getmMusicSwitch());
	}

	/**
	 * Reads a private static Music field of SFXManager by name. get(null) is enough because the
	 * field is static.
	 */
	private static Music music(String pName) throws Exception {
		final Field field = SFXManager.class.getDeclaredField(pName);
		field.setAccessible(true);
		return (Music) field.get(null);
	}
}
