/*
 * Stand-in for the outside unit library (MapInfo MIDEV), written from its callers in this project.
 */
package com.mapinfo.midev.unit;

/**
 * Units of angle. MapBasic abbreviations: "rad", "deg", "min", "sec", "grad". Display names equal
 * the constant names in title case, e.g. "Degree".
 */
public enum AngularUnit {

	RADIAN("rad", "Radian", 1.0),
	DEGREE("deg", "Degree", Math.PI / 180.0),
	MINUTE("min", "Minute", Math.PI / (180.0 * 60.0)),
	SECOND("sec", "Second", Math.PI / (180.0 * 3600.0)),
	GRADIAN("grad", "Gradian", Math.PI / 200.0);

	private final String m_mapBasicAbbreviation;
	private final String m_displayName;
	/** Size of one unit in radians. */
	private final double m_radians;

	AngularUnit(String mapBasicAbbreviation, String displayName, double radians) {
		m_mapBasicAbbreviation = mapBasicAbbreviation;
		m_displayName = displayName;
		m_radians = radians;
	}

	/**
	 * @return the MapBasic abbreviation, e.g. "deg"
	 */
	public String getMapBasicAbbreviation() {
		return m_mapBasicAbbreviation;
	}

	/**
	 * @return the display name, e.g. "Degree"
	 */
	public String getDisplayName() {
		return m_displayName;
	}

	/**
	 * Converts a value from one unit to another, e.g. 90 DEGREE is PI/2 RADIAN.
	 */
	public static double convert(double value, AngularUnit from, AngularUnit to) {
		if (from == to) {
			return value;
		}
		return value * from.m_radians / to.m_radians;
	}

	/**
	 * Finds the unit by display name, ignoring case.
	 *
	 * @return the unit, or null for null or an unknown name
	 */
	public static AngularUnit getFromDisplayName(String displayName) {
		for (AngularUnit unit : values()) {
			if (unit.m_displayName.equalsIgnoreCase(displayName)) {
				return unit;
			}
		}
		return null;
	}
}
