/*
 * Stand-in for the outside unit library (MapInfo MIDEV), written from its callers in this project.
 */
package com.mapinfo.midev.unit;

/**
 * Units of speed: miles per hour, kilometers per hour, meters per second, meters per minute. The
 * constant names match the routing service's own velocity unit enums.
 */
public enum VelocityUnit {

	MPH(1609.344 / 3600.0),
	KPH(1000.0 / 3600.0),
	MTPS(1.0),
	MTPM(1.0 / 60.0);

	/** One unit in meters per second. */
	private final double m_metersPerSecond;

	VelocityUnit(double metersPerSecond) {
		m_metersPerSecond = metersPerSecond;
	}

	/**
	 * Converts a value from one unit to another, e.g. 36 KPH is 10 MTPS.
	 */
	public static double convert(double value, VelocityUnit from, VelocityUnit to) {
		if (from == to) {
			return value;
		}
		return value * from.m_metersPerSecond / to.m_metersPerSecond;
	}
}
