package com.pb.routing.enums;

import com.pb.routing.common.util.RoutingUtils;

/**
 * How the bands of a travel boundary relate: a DONUT band holds only the area between its cost and
 * the next smaller one, an ENCOMPASSING band the whole area reachable within its cost.
 */
public enum BandingStyle {

	DONUT("Donut"), ENCOMPASSING("Encompassing");

	private final String m_value;

	private BandingStyle(final String value) {
		m_value = value;
	}

	/**
	 * @return the style name, "Donut" or "Encompassing"
	 */
	public String getValue() {
		return m_value;
	}

	/**
	 * Finds the style by its name, ignoring case and surrounding spaces.
	 *
	 * @throws IllegalArgumentException (message 3003) for any other value, null included
	 */
	public static BandingStyle getStyle(final String style) {
		for (BandingStyle bandingStyle : values()) {
			if (bandingStyle.m_value.equalsIgnoreCase(style == null ? null : style.trim())) {
				return bandingStyle;
			}
		}
		throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(3003, new Object[] { style }));
	}
}
