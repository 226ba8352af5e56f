/* Stand-in for AndEngine's ConfigChooserOptions: holds whether multisampling is asked for. */
package org.andengine.engine.options;

public class ConfigChooserOptions {
	private boolean mRequestedMultiSampling;

	public ConfigChooserOptions setRequestedMultiSampling(final boolean pRequestedMultiSampling) {
		this.mRequestedMultiSampling = pRequestedMultiSampling;
		return this;
	}
}
