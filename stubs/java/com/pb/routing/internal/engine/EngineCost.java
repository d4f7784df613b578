/*
 * Stand-in for the native routing engine's cost record, written from the callers of the engine
 * in this project.
 */
package com.pb.routing.internal.engine;

/**
 * The cost of the best path between one start and one end: time in seconds and distance in
 * metres, or the reason there is none.
 */
public final class EngineCost {

	private final boolean m_valid;
	private final double m_time;
	private final double m_distance;
	private final String m_error;

	EngineCost(double time, double distance) {
		m_valid = true;
		m_time = time;
		m_distance = distance;
		m_error = null;
	}

	EngineCost(String error) {
		m_valid = false;
		m_time = Double.NaN;
		m_distance = Double.NaN;
		m_error = error;
	}

	public boolean isValid() {
		return m_valid;
	}

	public double getTime() {
		return m_time;
	}

	public double getDistance() {
		return m_distance;
	}

	/** Why there is no cost; null when valid. */
	public String getError() {
		return m_error;
	}
}
