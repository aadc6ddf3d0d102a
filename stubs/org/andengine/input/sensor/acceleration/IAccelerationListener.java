package org.andengine.input.sensor.acceleration;

/**
 * Stand-in for AndEngine's IAccelerationListener.
 */
public interface IAccelerationListener {
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData);

	public void onAccelerationChanged(final AccelerationData pAccelerationData);
}
