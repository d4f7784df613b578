package com.pb.routing.common;

import com.mapinfo.midev.unit.TimeUnit;

/**
 * A duration: a value in a time unit, like the travel time of a route, a street or a segment.
 */
public final class Time {

	private final double m_value;

	private final TimeUnit m_unit;

	public Time(final double value, final TimeUnit unit) {
		m_value = value;
		m_unit = unit;
	}

	public double getValue() {
		return m_value;
	}

	public TimeUnit getUnit() {
		return m_unit;
	}
}
