/*
 * Taps the main menu's exit button at 240,380 and checks with one pattern that the backdrop,
 * board, quit button and one of six ads are drawn in order at their spots. It then taps the ad and
 * checks that a market ACTION_VIEW intent started. Back closes the board and clears
 * isexitmenushowed, and a second Back opens the board again.
 */
package com.welnetia.tiledmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renlavio.activity.Player;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.MainMenuScene;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitBoardTest {
	/**
	 * (?s) lets .* span line breaks, so the four sprites may sit anywhere in the listing but must
	 * come in this order, at these positions.
	 */
	private static final Pattern OPEN = Pattern.compile("(?s).*sprite menubk\\.png at 240,400.*sprite menuboard\\.png at 240,150 .*sprite menuyes\\.png at 240,150 .*sprite ad[1-6]\\.png at 240,475 .*");

	// The exit button and Back slide the exit board, its quit button and its ad in and out; the ad
	// opens a store page.
	@Test
	public void exitBoardOpensStoreAndCloses() {
		final Player player = new Player();
		assertTrue(player.until(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene, 10));
		assertFalse(player.screen().contains("menuboard.png"));
		player.tap(240, 380);
		assertTrue(player.until(() -> OPEN.matcher(player.screen()).matches(), 5));
		assertTrue(ADboard.isexitmenushowed);

		player.tap(240, 520);
		assertTrue(player.until(() -> shadowOf(player.activity).peekNextStartedActivity() != null, 5));
		final Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The intent is checked only by its action and its market scheme, not by the rest of the
		// store address.
		assertEquals("market", intent.getData().getScheme());

		player.back();
		// The flag must clear at once on Back, while the sprites are waited for, so they may leave
		// over later frames.
		assertFalse(ADboard.isexitmenushowed);
		assertTrue(player.until(() -> !player.screen().matches("(?s).*(menubk|menuboard|ad[1-6])\\.png.*"), 5));

		player.back();
		assertTrue(player.until(() -> OPEN.matcher(player.screen()).matches(), 5));
	}
}
