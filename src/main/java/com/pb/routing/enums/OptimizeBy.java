package com.pb.routing.enums;

import com.pb.routing.common.util.RoutingUtils;

/**
 * What a route minimizes: its travel time or its length.
 */
public enum OptimizeBy {

	TIME("Time"), DISTANCE("Distance");

	private final String m_value;

	private OptimizeBy(final String value) {
		m_value = value;
	}

	/**
	 * @return "Time" or "Distance"
	 */
	public String getValue() {
		return m_value;
	}

	/**
	 * Finds the value by its name ("Time", "Distance"), ignoring case and surrounding spaces.
	 *
	 * @throws IllegalArgumentException (message 3210) for any other value, null included
	 */
	public static OptimizeBy toOptimizeBy(final String input) {
		for (OptimizeBy optimizeBy : values()) {
			if (optimizeBy.m_value.equalsIgnoreCase(input == null ? null : input.trim())) {
				return optimizeBy;
			}
		}
		throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(3210, new Object[] { input }));
	}
}
