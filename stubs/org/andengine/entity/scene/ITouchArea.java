package org.andengine.entity.scene;

/**
 * Stand-in for AndEngine's ITouchArea: an area that a scene offers touches to.
 */
public interface ITouchArea {
	public boolean contains(final float pX, final float pY);

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);
}
