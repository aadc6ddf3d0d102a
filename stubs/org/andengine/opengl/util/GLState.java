package org.andengine.opengl.util;

/**
 * Stand-in for AndEngine's GLState: there is no GL here, so state changes have nothing to reach.
 */
public class GLState {
	public void enableDither() {
	}
}
