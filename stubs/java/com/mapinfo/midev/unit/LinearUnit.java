/*
 * Stand-in for the outside unit library (MapInfo MIDEV), written from its callers in this project.
 */
package com.mapinfo.midev.unit;

import java.util.Locale;

/**
 * Units of length. The long constants (METER, KILOMETER, MILE, FOOT, YARD) and the short ones
 * named after the MapInfo codes (M, KM, MI, FT, YD) measure the same lengths; the short names let
 * a code such as "mi" pass as a constant name. Display names equal the long names in title case,
 * e.g. "Mile", so valueOfIgnoreCase reads names, codes and display names alike.
 */
public enum LinearUnit {

	METER("m", "Meter", 1.0),
	KILOMETER("km", "Kilometer", 1000.0),
	MILE("mi", "Mile", 1609.344),
	FOOT("ft", "Foot", 0.3048),
	YARD("yd", "Yard", 0.9144),
	M("m", "Meter", 1.0),
	KM("km", "Kilometer", 1000.0),
	MI("mi", "Mile", 1609.344),
	FT("ft", "Foot", 0.3048),
	YD("yd", "Yard", 0.9144);

	private final String m_mapInfoCode;
	private final String m_displayName;
	/** Length of one unit in meters. */
	private final double m_meters;

	LinearUnit(String mapInfoCode, String displayName, double meters) {
		m_mapInfoCode = mapInfoCode;
		m_displayName = displayName;
		m_meters = meters;
	}

	/**
	 * @return the MapInfo code, e.g. "mi"
	 */
	public String getMapInfoCode() {
		return m_mapInfoCode;
	}

	/**
	 * @return the display name, e.g. "Mile"
	 */
	public String getDisplayName() {
		return m_displayName;
	}

	/**
	 * Converts a value from one unit to another, e.g. 1 MILE is 5280 FT.
	 */
	public static double convert(double value, LinearUnit from, LinearUnit to) {
		if (from == to) {
			return value;
		}
		return value * from.m_meters / to.m_meters;
	}

	/**
	 * Like valueOf, ignoring case: "mile", "Mile" and "MILE" give MILE, "mi" gives MI.
	 *
	 * @throws IllegalArgumentException for null or an unknown name
	 */
	public static LinearUnit valueOfIgnoreCase(String name) {
		if (name == null) {
			throw new IllegalArgumentException("No LinearUnit for null");
		}
		return valueOf(name.trim().toUpperCase(Locale.ENGLISH));
	}

	/**
	 * Finds the unit with the given MapInfo code, ignoring case. Long constants come first, so "mi"
	 * gives MILE.
	 *
	 * @return the unit, or null for null or an unknown code
	 */
	public static LinearUnit getFromMapInfoCode(String code) {
		for (LinearUnit unit : values()) {
			if (unit.m_mapInfoCode.equalsIgnoreCase(code)) {
				return unit;
			}
		}
		return null;
	}
}
