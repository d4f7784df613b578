package com.pb.routing.internal.response.matrix;

import com.mapinfo.midev.unit.Length;
import com.pb.routing.common.Time;

/**
 * The cost of the route from one start point to one end point of a matrix, or why there is no
 * such route. Reading the time or distance of a cost without a route throws an exception whose
 * message is that reason.
 */
public final class RouteCost {

	private final Time m_time;
	private final Length m_distance;
	private final String m_errorMessage;

	/**
	 * A route was found.
	 */
	public RouteCost(Time time, Length distance) {
		m_time = time;
		m_distance = distance;
		m_errorMessage = null;
	}

	/**
	 * No route was found.
	 *
	 * @param errorMessage why, e.g. "Point outside boundaries: ..." for a point off the network
	 */
	public RouteCost(String errorMessage) {
		m_time = null;
		m_distance = null;
		m_errorMessage = errorMessage;
	}

	public boolean isValid() {
		return m_errorMessage == null;
	}

	/**
	 * @return the time of the route in the unit the preferences asked for
	 * @throws IllegalStateException with the error message when there is no route
	 */
	public Time getTime() {
		if (!isValid()) {
			throw new IllegalStateException(m_errorMessage);
		}
		return m_time;
	}

	/**
	 * @return the distance of the route in the unit the preferences asked for
	 * @throws IllegalStateException with the error message when there is no route
	 */
	public Length getDistance() {
		if (!isValid()) {
			throw new IllegalStateException(m_errorMessage);
		}
		return m_distance;
	}
}
