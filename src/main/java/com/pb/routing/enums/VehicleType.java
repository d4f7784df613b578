package com.pb.routing.enums;

import com.pb.routing.common.util.RoutingUtils;

/**
 * The kind of commercial vehicle a route is computed for. Together with its dimensions and weight
 * (com.pb.routing.common.VehicleAttributes) it decides which restricted segments the vehicle may
 * not use.
 */
public enum VehicleType {

	STRAIGHT_TRUCK("StraightTruck"), SEMI_TRAILER("SemiTrailer"), DOUBLE_TRAILER("DoubleTrailer"), BUS("Bus");

	private final String m_value;

	private VehicleType(final String value) {
		m_value = value;
	}

	/**
	 * @return the type name, for example "StraightTruck"
	 */
	public String getValue() {
		return m_value;
	}

	/**
	 * Finds the type by its name ("StraightTruck") or its constant name ("STRAIGHT_TRUCK"),
	 * ignoring case and surrounding spaces.
	 *
	 * @throws IllegalArgumentException (message 4210) for any other value, null included
	 */
	public static VehicleType getValue(final String input) {
		if (input != null) {
			final String trimmed = input.trim();
			for (VehicleType vehicleType : values()) {
				if (vehicleType.m_value.equalsIgnoreCase(trimmed) || vehicleType.name().equalsIgnoreCase(trimmed)) {
					return vehicleType;
				}
			}
		}
		throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4210, new Object[] { input }));
	}
}
