// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/** Changes a property of a particle over its life; kept, never applied. */
public interface IParticleModifier<T extends IEntity> {
}
