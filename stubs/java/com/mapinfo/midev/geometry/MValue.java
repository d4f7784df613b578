/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry;

/**
 * A measure (M) value carried by a position.
 */
public final class MValue {

	private final double m_value;

	public MValue(double value) {
		m_value = value;
	}

	public double getValue() {
		return m_value;
	}

	@Override
	public String toString() {
		return String.valueOf(m_value);
	}
}
