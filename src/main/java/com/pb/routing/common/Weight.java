/*
 * An immutable weight: a double value and its WeightUnit, set once by the constructor and only
 * read afterwards.
 */
package com.pb.routing.common;

import com.pb.routing.unit.WeightUnit;

/**
 * A weight: a value in a unit.
 */
public final class Weight {

	private final double m_value;

	private final WeightUnit m_unit;

	/**
	 * Nothing is checked here, so a negative value or a null unit is kept as given.
	 */
	public Weight(final double value, final WeightUnit unit) {
		m_value = value;
		m_unit = unit;
	}

	public double getValue() {
		return m_value;
	}

	public WeightUnit getUnit() {
		return m_unit;
	}
}
