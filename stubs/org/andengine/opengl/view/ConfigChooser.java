package org.andengine.opengl.view;

/**
 * Stand-in for AndEngine's ConfigChooser: there is no EGL here to choose a config from.
 */
public class ConfigChooser {
	public ConfigChooser(final boolean pMultiSampling) {
	}
}
