// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.particle.emitter;

/** Where particles would be spawned. */
public interface IParticleEmitter {
}
