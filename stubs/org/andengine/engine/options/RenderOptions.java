package org.andengine.engine.options;

/**
 * Stand-in for AndEngine's RenderOptions: multisampling stays off, as there is no GL here.
 */
public class RenderOptions {
	public boolean isMultiSampling() {
		return false;
	}
}
