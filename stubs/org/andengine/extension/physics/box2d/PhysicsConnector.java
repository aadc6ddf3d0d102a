package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.RectangularShape;

/**
 * Stand-in for AndEngine's PhysicsConnector: after each step, puts the shape's centre where its body
 * is and, if asked, turns it as the body is turned.
 */
public class PhysicsConnector {
	private final RectangularShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(final RectangularShape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	public RectangularShape getShape() {
		return this.mShape;
	}

	public void onUpdate() {
		if (this.mUpdatePosition) {
			final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
			this.mShape.setPosition(this.mBody.getPosition().x * ratio - this.mShape.getWidth() / 2, this.mBody.getPosition().y * ratio - this.mShape.getHeight() / 2);
		}
		if (this.mUpdateRotation) {
			this.mShape.setRotation(MathUtils.radiansToDegrees * this.mBody.getAngle());
		}
	}
}
