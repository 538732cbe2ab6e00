// Stand-in for the AndEngine engine (not served by any registry): written from this game's callers.
package org.andengine.engine.options;

public class RenderOptions {
	private final ConfigChooserOptions mConfigChooserOptions = new ConfigChooserOptions();

	public ConfigChooserOptions getConfigChooserOptions() {
		return mConfigChooserOptions;
	}
}
