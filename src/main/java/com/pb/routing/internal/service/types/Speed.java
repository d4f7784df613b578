package com.pb.routing.internal.service.types;

/**
 * A speed set by an update, as given in the request: the value and its unit name (for example
 * "MPH").
 */
public final class Speed {

	private float velocity;
	private String velocityUnit;

	/**
	 * 
	 * @return velocity
	 */
	public float getVelocity() {
		return velocity;
	}

	/**
	 * 
	 * @param value : velocity
	 */
	public void setVelocity(final float value) {
		this.velocity = value;
	}

	/**
	 * 
	 * @return velocityUnit
	 */
	public String getVelocityUnit() {
		return velocityUnit;
	}

	/**
	 * 
	 * @param value : velocityUnit
	 */
	public void setVelocityUnit(final String value) {
		this.velocityUnit = value;
	}
}
