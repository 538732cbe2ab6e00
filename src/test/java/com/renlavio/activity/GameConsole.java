package com.renlavio.activity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the game under Robolectric and reads commands from standard
 * input, one a line (tap X Y, drag X1 Y1 X2 Y2, back, wait SECONDS, pause, resume, quit),
 * printing the screen after each. Coordinates are on the 480x800 screen, origin bottom-left.
 */
@RunWith(RobolectricTestRunner.class)
public class GameConsole {

	@Test
	public void play() throws Exception {
		final Player player = new Player(pPlayer -> System.out.println(pPlayer.screen()));
		player.run(0.5);
		System.out.println(player.screen());
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			final String[] word = line.trim().split("\\s+");
			switch (word[0]) {
				case "tap":
					player.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
					break;
				case "drag":
					player.drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
					break;
				case "back":
					player.back();
					break;
				case "wait":
					player.run(Double.parseDouble(word[1]));
					break;
				case "pause":
					player.controller.pause();
					break;
				case "resume":
					player.controller.resume();
					break;
				case "quit":
					return;
				default:
					System.out.println("commands: tap X Y, drag X1 Y1 X2 Y2, back, wait SECONDS, pause, resume, quit");
					continue;
			}
			player.run(0.3);
			System.out.println("> " + line.trim());
			System.out.println(player.screen());
		}
	}
}
