// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** Sets a property of a new particle; kept, never applied. */
public interface IParticleInitializer<T extends IEntity> {
}
