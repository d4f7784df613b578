/*
 * Stand-in for the outside unit library (MapInfo MIDEV), written from its callers in this project.
 */
package com.mapinfo.midev.unit;

/**
 * A length: a value with its linear unit.
 */
public final class Length {

	private final double m_value;
	private final LinearUnit m_unit;

	public Length(double value, LinearUnit unit) {
		m_value = value;
		m_unit = unit;
	}

	public double getValue() {
		return m_value;
	}

	public LinearUnit getUnit() {
		return m_unit;
	}

	@Override
	public String toString() {
		return m_value + " " + m_unit.getMapInfoCode();
	}
}
