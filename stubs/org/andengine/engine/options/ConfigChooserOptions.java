// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.engine.options;

public class ConfigChooserOptions {
	private boolean mRequestedMultiSampling;

	public ConfigChooserOptions setRequestedMultiSampling(final boolean pRequestedMultiSampling) {
		mRequestedMultiSampling = pRequestedMultiSampling;
		return this;
	}
}
