package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Stand-in for AndEngine's TextureManager: there is no GL here to upload a texture to.
 */
public class TextureManager {
	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		return true;
	}
}
