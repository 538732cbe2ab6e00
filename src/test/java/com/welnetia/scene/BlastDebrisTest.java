/*
 * Calls GameScene's debris methods directly under the engine lock. It counts the Box2D bodies and
 * the visible shells and particle systems they leave, then lets time pass until the pieces go back
 * and the bodies are gone.
 */
package com.welnetia.scene;

import static org.junit.Assert.*;

import com.renlavio.activity.Player;
import com.welnetia.tiledmap.Shell;
import com.welnetia.tiledmap.Vehicle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlastDebrisTest {
	/**
	 * Returns the visible direct children of the given class in child order, so hidden children
	 * are left out.
	 */
	private static <T extends IEntity> List<T> shown(IEntity layer, Class<T> c) {
		final List<T> out = new ArrayList<>();
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (c.isInstance(layer.getChildByIndex(i)) && layer.getChildByIndex(i).isVisible()) {
				out.add(c.cast(layer.getChildByIndex(i)));
			}
		}
		return out;
	}

	private static int bodies(GameScene s) {
		int n = 0;
		// Bodies are counted by walking the world's body iterator.
		for (Iterator<?> it = s.mPhysicsWorld.getBodies(); it.hasNext(); it.next()) {
			n++;
		}
		return n;
	}

	// bombbox, bombVehicl and BloodExplode throw pooled debris under Box2D that returns to its pools;
	// each blood burst spawns from its own emitter.
	@Test
	public void debrisFliesAndGoesBack() throws Exception {
		final Player p = new Player();
		final GameScene s = p.play();
		// addVehicle is private, so it is fetched by reflection using its (float, float, int)
		// signature.
		final Method add = GameScene.class.getDeclaredMethod("addVehicle", float.class, float.class, int.class);
		add.setAccessible(true);
		final List<Shell> box, parts;
		final Vehicle v;
		synchronized (p.engine) {
			// Fuel is set to 100 so the run does not end while the debris is checked; the status
			// tests end a run by emptying the fuel.
			s.car.setFuel(100);
			add.invoke(s, 600f, 200f, 3);
			v = shown(s.getFirstChild(), Vehicle.class).get(0);
			s.bombbox(240, 300);
			box = shown(s.getLastChild(), Shell.class);
			s.bombVehicl(v);
			parts = shown(s.getLastChild(), Shell.class);
			// The last child still holds bombbox's shells, so removing them leaves only the shells
			// bombVehicl added.
			parts.removeAll(box);
			s.BloodExplode(300, 300);
			s.BloodExplode(100, 500);
			final List<SpriteParticleSystem> blood = shown(s.getFirstChild(), SpriteParticleSystem.class);
			assertEquals(2, blood.size());
			// The two bursts must use different emitter objects.
			assertNotSame(blood.get(0).getParticleEmitter(), blood.get(1).getParticleEmitter());
			assertEquals(4, box.size());
			assertEquals(5, parts.size());
			// Right after the calls there are 10 bodies, 4 box shells and 5 vehicle parts.
			assertEquals(10, bodies(s));
		}
		// The position is saved to show that the shell moves under physics within half a second.
		final float x = box.get(0).getX(), y = box.get(0).getY();
		p.run(0.5);
		assertTrue(box.get(0).getX() != x || box.get(0).getY() != y);
		// When 4 bodies remain, the blood systems must be gone and exactly the four box shells
		// still shown.
		assertTrue(p.until(() -> bodies(s) == 4, 5));
		synchronized (p.engine) {
			assertTrue(shown(s.getFirstChild(), SpriteParticleSystem.class).isEmpty());
			assertEquals(box, shown(s.getLastChild(), Shell.class));
		}
		// Finally no bodies remain, and no shell is visible in the last child.
		assertTrue(p.until(() -> bodies(s) == 0, 8));
		assertTrue(shown(s.getLastChild(), Shell.class).isEmpty());
	}
}
