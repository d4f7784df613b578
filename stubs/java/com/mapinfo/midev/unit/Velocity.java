/*
 * Stand-in for the outside unit library (MapInfo MIDEV), written from its callers in this project.
 */
package com.mapinfo.midev.unit;

/**
 * A speed: a value with its velocity unit.
 */
public final class Velocity {

	private final double m_value;
	private final VelocityUnit m_unit;

	public Velocity(double value, VelocityUnit unit) {
		m_value = value;
		m_unit = unit;
	}

	public double getValue() {
		return m_value;
	}

	public VelocityUnit getUnit() {
		return m_unit;
	}

	@Override
	public String toString() {
		return m_value + " " + m_unit.name();
	}
}
