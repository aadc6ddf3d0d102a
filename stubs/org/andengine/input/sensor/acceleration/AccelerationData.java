package org.andengine.input.sensor.acceleration;

/**
 * Stand-in for AndEngine's AccelerationData: the accelerometer's last x and y.
 */
public class AccelerationData {
	private float mX, mY;

	public void setValues(final float[] pValues) {
		this.mX = pValues[0];
		this.mY = pValues[1];
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}
}
