// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;

/** The registered connectors; updating goes over a copy, so connectors may come and go meanwhile. */
public class PhysicsConnectorManager {
	private final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<>();

	synchronized void add(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	synchronized void remove(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.remove(pPhysicsConnector);
	}

	synchronized void clear() {
		this.mPhysicsConnectors.clear();
	}

	void onUpdate() {
		final List<PhysicsConnector> snapshot;
		synchronized (this) {
			snapshot = new ArrayList<>(this.mPhysicsConnectors);
		}
		for (final PhysicsConnector physicsConnector : snapshot) {
			physicsConnector.onUpdate();
		}
	}

	public synchronized PhysicsConnector findPhysicsConnectorByShape(final IEntity pEntity) {
		for (final PhysicsConnector physicsConnector : this.mPhysicsConnectors) {
			if (physicsConnector.getEntity() == pEntity) {
				return physicsConnector;
			}
		}
		return null;
	}
}
