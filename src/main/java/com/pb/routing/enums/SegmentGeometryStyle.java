package com.pb.routing.enums;

import com.pb.routing.common.util.RoutingUtils;

/**
 * Which geometry comes back with each route segment: NONE, only its END points, or ALL of its
 * points. The codes are the RoutingPreferences.RETURN_SEGMENT_GEOMETRY_ codes (0, 1, 2).
 */
public enum SegmentGeometryStyle {

	NONE("None", (short) 0), END("End", (short) 1), ALL("All", (short) 2);

	private final String m_value;

	private final short m_code;

	private SegmentGeometryStyle(final String value, final short code) {
		m_value = value;
		m_code = code;
	}

	/**
	 * @return "None", "End" or "All"
	 */
	public String getValue() {
		return m_value;
	}

	/**
	 * @return 0 for NONE, 1 for END, 2 for ALL
	 */
	public short getCode() {
		return m_code;
	}

	/**
	 * Finds the style by its name ("None", "End", "All"), ignoring case and surrounding spaces.
	 *
	 * @throws IllegalArgumentException (message 3202) for any other value, null included
	 */
	public static SegmentGeometryStyle toSegmentGeometryStyle(final String input) {
		for (SegmentGeometryStyle style : values()) {
			if (style.m_value.equalsIgnoreCase(input == null ? null : input.trim())) {
				return style;
			}
		}
		throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(3202, new Object[] { input }));
	}
}
