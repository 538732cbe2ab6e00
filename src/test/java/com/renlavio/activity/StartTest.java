/*
 * Starts the game and follows it from the splash to the main menu. The first frame must show the
 * splash at the screen centre. Once the menu is current, the splash region must be cleared, and
 * the menu, car and item textures and both fonts must be loaded. The engine must show the menu
 * with Play at 240,480, the music must be playing, the banner must be shown, and the interstitial
 * must report loaded within five seconds.
 */
package com.renlavio.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.MainMenuScene;

import java.lang.reflect.Field;

import org.andengine.audio.music.Music;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	// Splash, music, then the main menu with its resources, banner shown, interstitial requested.
	@Test
	public void startShowsMenuWithMusicAndAds() throws Exception {
		final String[] firstFrame = new String[1];
		// A one-element array lets the lambda store the first frame's screen text, because a
		// lambda cannot assign a local variable.
		final Player player = new Player(pPlayer -> firstFrame[0] = pPlayer.screen());
		assertTrue(player.until(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene, 10));
		final ResourcesManager resources = ResourcesManager.getInstance();
		// The screen text is passed as the assertion message, so a failure prints what was drawn.
		assertTrue(firstFrame[0], firstFrame[0].contains("sprite splash.png at 240,400"));
		assertNull(resources.splash_region);
		assertTrue(loaded(resources.menu_background_region));
		assertTrue(loaded(resources.soundMenuRegion));
		assertTrue(loaded(resources.mCarRegion));
		assertTrue(loaded(resources.mItem1Region));
		assertTrue(resources.font != null && resources.fontbig != null);
		assertTrue(player.engine.getScene() instanceof MainMenuScene);
		final String screen = player.screen();
		assertTrue(screen, screen.contains("sprite play.png at 240,480"));
		assertFalse(screen, screen.contains("splash.png"));
		final Field music = SFXManager.class.getDeclaredField("mMusic");
		music.setAccessible(true);
		assertTrue(((Music) music.get(null)).isPlaying());
		assertTrue(GameActivity.adView.isShown());
		final Field interstitial = GameActivity.class.getDeclaredField("interstitialAd");
		interstitial.setAccessible(true);
		// The interstitial is read by reflection on each poll; IllegalAccessException is rethrown
		// as an AssertionError because a BooleanSupplier cannot throw checked exceptions.
		assertTrue(player.until(() -> {
			try {
				return ((com.google.android.gms.ads.InterstitialAd) interstitial.get(player.activity)).isLoaded();
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}, 5));
	}

	/**
	 * Casts to TextureRegion to reach its texture, so a region of another ITextureRegion kind
	 * would throw ClassCastException.
	 */
	private static boolean loaded(ITextureRegion pRegion) {
		return ((TextureRegion) pRegion).getTexture().isLoadedToHardware();
	}
}
