package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureOptions: named filtering choices, which only GL would apply.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
