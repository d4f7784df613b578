package com.pb.routing.common;

import com.mapinfo.midev.unit.Length;
import com.pb.routing.enums.VehicleType;

/**
 * The commercial vehicle a route, route cost matrix or update is computed for: its type, its
 * dimensions and weight, and whether barrier restrictions may be loosened for it. A dimension or
 * weight that was not given stays null and then restricts nothing. The routing engine compares
 * them with the limits of each segment: a segment whose height, width, length or weight limit is
 * below the vehicle's is not used.
 */
public final class VehicleAttributes {

	private final VehicleType m_vehicleType;

	private boolean m_looseningBarrierRestrictions;

	private Length m_length;

	private Length m_width;

	private Length m_height;

	private Weight m_weight;

	public VehicleAttributes(final VehicleType vehicleType) {
		m_vehicleType = vehicleType;
	}

	public VehicleType getVehicleType() {
		return m_vehicleType;
	}

	/**
	 * @return true when barriers (gates, bollards and the like) may be passed; false by default
	 */
	public boolean isLooseningBarrierRestrictions() {
		return m_looseningBarrierRestrictions;
	}

	public void setLooseningBarrierRestrictions(final boolean looseningBarrierRestrictions) {
		m_looseningBarrierRestrictions = looseningBarrierRestrictions;
	}

	/**
	 * @return the length of the vehicle, or null when not given
	 */
	public Length getLength() {
		return m_length;
	}

	public void setLength(final Length length) {
		m_length = length;
	}

	/**
	 * @return the width of the vehicle, or null when not given
	 */
	public Length getWidth() {
		return m_width;
	}

	public void setWidth(final Length width) {
		m_width = width;
	}

	/**
	 * @return the height of the vehicle, or null when not given
	 */
	public Length getHeight() {
		return m_height;
	}

	public void setHeight(final Length height) {
		m_height = height;
	}

	/**
	 * @return the weight of the vehicle, or null when not given
	 */
	public Weight getWeight() {
		return m_weight;
	}

	public void setWeight(final Weight weight) {
		m_weight = weight;
	}
}
