/*
 * Describes a vehicle by type and by height, width, length and weight, each with its own unit
 * string. All setters return this, so calls can be chained, for example new
 * VehicleAttributes().setHeight(4.1f).setHeightUnit(unit). No value or unit is checked here, and
 * dimensions that are never set read 0.0f.
 */
package com.pb.routing.internal.service.types;

import java.io.Serializable;

public final class VehicleAttributes implements Serializable   {

	private String vehicleType;
	/**
	 * The four dimensions are plain floats, so they cannot be null. An unset dimension reads the
	 * same as one explicitly set to 0.
	 */
	private float height;
	private float width;
	private float length;
	private float weight;
	/**
	 * The unit strings are independent of each other and of their dimensions: setting a height
	 * does not set heightUnit, which stays null until it is set.
	 */
	private String heightUnit;
	private String widthUnit;
	private String lengthUnit;
	private String weightUnit;
	
	public VehicleAttributes() {
		//Nothing to be done.
	}
	
	public String getVehicleType() {
		return vehicleType;
	}
	
	/**
	 * Returns this instead of void, so every setter call can be chained onto the one before it.
	 */
	public VehicleAttributes setVehicleType(String value) {
		this.vehicleType = value;
		return this;
	}
	
	public float getHeight() {
		return height;
	}
	
	public VehicleAttributes setHeight(float value) {
		this.height = value;
		return this;
	}
	
	public float getWidth() {
		return width;
	}
	
	public VehicleAttributes setWidth(float value) {
		this.width = value;
		return this;
	}
	
	public float getLength() {
		return length;
	}
	
	public VehicleAttributes setLength(float value) {
		this.length = value;
		return this;
	}
	
	public float getWeight() {
		return weight;
	}
	
	public VehicleAttributes setWeight(float value) {
		this.weight = value;
		return this;
	}
	
	public String getHeightUnit() {
		return heightUnit;
	}
	
	public VehicleAttributes setHeightUnit(final String value) {
		this.heightUnit = value;
		return this;
	}
	
	public String getWidthUnit() {
		return widthUnit;
	}
	
	public VehicleAttributes setWidthUnit(final String value) {
		this.widthUnit = value;
		return this;
	}
	
	public String getLengthUnit() {
		return lengthUnit;
	}
	
	public VehicleAttributes setLengthUnit(final String value) {
		this.lengthUnit = value;
		return this;
	}
	
	public String getWeightUnit() {
		return weightUnit;
	}
	
	public VehicleAttributes setWeightUnit(final String value) {
		this.weightUnit = value;
		return this;
	}
	
	
	
	
}
