/*
 * Calls the private addVehicle through reflection at the car's own spot, once per type, and checks
 * the effect on the car. Type 1 sets ismole and moves the car sideways with holes. Type 4 adds
 * fuel. Type 5 shows a good or bad box. Types 2 and 6, and a zombie once the car is deep, crash
 * the car, after which crashThenNext moves to the next run.
 */
package com.welnetia.scene;

import static org.junit.Assert.*;

import com.renlavio.activity.Player;
import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {
	private Player p;

	private void add(GameScene s, int type) throws Exception {
		final Method m = GameScene.class.getDeclaredMethod("addVehicle", float.class, float.class, int.class);
		m.setAccessible(true);
		synchronized (p.engine) {
			// Fuel is reset to 50 before each vehicle, giving a known base: a can must bring it to
			// just under 56, and a bad box to just under 40.
			s.car.setFuel(50);
			m.invoke(s, s.car.getX(), s.car.getY(), type);
		}
	}

	/**
	 * Waits for the crash and the upgrade-go button, taps it, and returns the scene that took the
	 * place of s.
	 */
	private GameScene crashThenNext(GameScene s) {
		assertTrue(p.until(() -> s.car.iscrashed, 5));
		assertTrue(p.until(() -> p.screen().contains("upgradego.png at 400,100"), 15));
		p.tap(400, 100);
		assertTrue(p.until(() -> SceneManager.getInstance().getCurrentScene() != s, 15));
		return (GameScene) SceneManager.getInstance().getCurrentScene();
	}

	// Mole digs by itself, fuel can +6, box good or bad, wrecks 2 and 6 and deep zombies end the run.
	@Test
	public void vehiclesActOnTheCar() throws Exception {
		p = new Player();
		GameScene s = p.play();
		// s is reassigned below, so the lambdas use final copies such as s1 and s3.
		final GameScene s1 = s;
		final float x = s.car.getX();
		add(s, 1);
		assertTrue(p.until(() -> s1.car.ismole, 5));
		assertTrue(p.until(() -> !s1.car.ismole, 15));
		assertTrue(s.car.getX() != x && !s.holes.isEmpty());
		add(s, 4);
		assertTrue(p.until(() -> s1.car.getFuel() > 55, 5));
		assertTrue(s.car.getFuel() <= 56);
		add(s, 5);
		assertTrue(p.until(() -> p.screen().contains("box.png"), 5));
		final String screen = p.screen();
		if (screen.contains("badbox.png")) {
			assertTrue(screen.contains("TIME LOST 20%") && s.car.getFuel() <= 40 && s.car.getFuel() > 39);
		} else {
			assertTrue(screen.contains("goodbox.png") && screen.matches("(?s).*text \"[A-Z]+ \\+\\d+\".*"));
		}
		add(s, 2);
		s = crashThenNext(s);
		add(s, 6);
		s = crashThenNext(s);
		final GameScene s3 = s;
		// While the car is shallow, running holelayernum from 680 back to 0 must add no zombie.
		// With the score past 2000, the same setting must add one.
		s.holelayernum = 680;
		assertTrue(p.until(() -> s3.holelayernum == 0, 5));
		p.run(1);
		assertTrue(s.zombies.isEmpty());
		synchronized (p.engine) {
			s.car.setPosition(240, -20000);
		}
		assertTrue(p.until(() -> GameData.getInstance().score > 2000, 5));
		s.holelayernum = 680;
		assertTrue(p.until(() -> !s3.zombies.isEmpty(), 5));
		synchronized (p.engine) {
			// The first zombie is put on the car, so the crash and the next-run path follow.
			s.zombies.get(0).setPosition(s.car.getX(), s.car.getY());
		}
		crashThenNext(s);
	}
}
