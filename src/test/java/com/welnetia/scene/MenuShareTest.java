package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renlavio.activity.Player;
import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuShareTest {
	// The share button sends a text share through a chooser, and is absent without canshowsharebutton.
	@Test
	public void shareButtonSharesText() {
		final Player player = new Player();
		assertTrue(player.until(() -> SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene, 10));
		assertTrue(GameData.getInstance().canshowsharebutton);
		final String screen = player.screen();
		assertTrue(screen, screen.contains("sprite share.png at 240,280"));
		player.tap(240, 280);
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
		// still take it.
		assertTrue(player.until(() -> shadowOf(player.activity).peekNextStartedActivity() != null, 5));
		final Intent chooser = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual share intent in EXTRA_INTENT, so its action, type and
		// text are read from there.
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("market://details?id="));

		// The flag change and the menu rebuild happen under the engine's lock, so no frame runs
		// between the two steps.
		synchronized (player.engine) {
			GameData.getInstance().canshowsharebutton = false;
			SceneManager.getInstance().createMenuFromToothScene(player.engine);
		}
		assertFalse(player.screen().contains("share.png"));
	}
}
