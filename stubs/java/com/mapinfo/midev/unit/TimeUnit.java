/*
 * Stand-in for the outside unit library (MapInfo MIDEV), written from its callers in this project.
 */
package com.mapinfo.midev.unit;

/**
 * Units of time. MapInfo codes: "hr", "min", "sec", "msec". Display names equal the constant
 * names in title case, e.g. "Minute".
 */
public enum TimeUnit {

	HOUR("hr", "Hour", 3600.0),
	MINUTE("min", "Minute", 60.0),
	SECOND("sec", "Second", 1.0),
	MILLISECOND("msec", "Millisecond", 0.001);

	private final String m_mapInfoCode;
	private final String m_displayName;
	/** Length of one unit in seconds. */
	private final double m_seconds;

	TimeUnit(String mapInfoCode, String displayName, double seconds) {
		m_mapInfoCode = mapInfoCode;
		m_displayName = displayName;
		m_seconds = seconds;
	}

	/**
	 * @return the MapInfo code, e.g. "hr"
	 */
	public String getMapInfoCode() {
		return m_mapInfoCode;
	}

	/**
	 * @return the display name, e.g. "Hour"
	 */
	public String getDisplayName() {
		return m_displayName;
	}

	/**
	 * Converts a value from one unit to another, e.g. 1.5 MINUTE is 90000 MILLISECOND.
	 */
	public static double convert(double value, TimeUnit from, TimeUnit to) {
		if (from == to) {
			return value;
		}
		return value * from.m_seconds / to.m_seconds;
	}

	/**
	 * Finds the unit by display name, ignoring case ("minute", "Minute" and "MINUTE" give MINUTE).
	 *
	 * @return the unit, or null for null or an unknown name
	 */
	public static TimeUnit getFromDisplayName(String displayName) {
		for (TimeUnit unit : values()) {
			if (unit.m_displayName.equalsIgnoreCase(displayName)) {
				return unit;
			}
		}
		return null;
	}
}
