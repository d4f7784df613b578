/*
 * Holds one change to apply under a transient update: an exclude flag, a road type, a percentage,
 * a speed and a speed adjustment. Every setter ignores null, or 0 for the percentage, so a field
 * once set can never be cleared, and an unset field keeps its default.
 */
package com.pb.routing.internal.service.types;

public final class Update {
	
	private String exclude;
	private String roadType;
	private int percentage;
	private Speed speed;
	private SpeedAdjustment speedAdjustment;
	
	/**
	 * 
	 * @return exclude
	 */
	public String getExclude() {
		return exclude;
	}
	
	/**
	 * 
	 * @param value : exclude
	 */
	public void setExclude(final String value) {		
		// Passing null leaves the previous value in place; for example, setExclude("true")
		// followed by setExclude(null) still yields "true".
		if (value != null) {			
			this.exclude = value;			
		}		
	}
	
	/**
	 * 
	 * @return roadType
	 */
	public String getRoadType() {
		return roadType;
	}
	
	/**
	 * 
	 * @param value : roadType
	 */
	public void setRoadType(final String value) {		
		if (value != null) {			
			this.roadType = value;			
		}
	}
	
	/**
	 * 
	 * @return percentage
	 */
	public int getPercentage() {
		return percentage;
	}
	
	/**
	 * 
	 * @param value : percentage
	 */
	public void setPercentage(final int value) {
		// A zero is ignored, so setPercentage(25) followed by setPercentage(0) still reads 25. A
		// percentage that was never set reads 0.
		if (value != 0) {
			this.percentage = value;
		}		
	}
	
	/**
	 * 
	 * @return speed
	 */
	public Speed getSpeed() {
		return speed;
	}
	
	/**
	 * 
	 * @param value : speed
	 */
	public void setSpeed(final Speed value) {
		if (value != null) {
			this.speed = value;
		}
	}
	
	/**
	 * 
	 * @return speedAdjustment
	 */
	public SpeedAdjustment getSpeedAdjustment() {
		return speedAdjustment;
	}
	
	/**
	 * 
	 * @param value : speedAdjustment
	 */
	public void setSpeedAdjustment(final SpeedAdjustment value) {
		if (value != null) {
			this.speedAdjustment = value;
		}
	}
	
	
}
