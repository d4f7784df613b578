package com.pb.routing.internal.route;

import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.unit.Length;
import com.pb.routing.common.Time;
import com.pb.routing.internal.common.RouteSegment;

/**
 * One leg of a route along a single street: its direction text, its time and distance in the
 * units the request asked for, the segments it is made of and the points of its geometry in the
 * route coordinate system.
 */
public final class RouteStreet {

	private String m_directions;
	private Time m_streetTime;
	private Length m_streetDistance;
	private RouteSegment[] m_routeSegments;
	private DirectPositionArray m_routePoints;

	/**
	 * @return the direction text of this leg, e.g. "Turn left on Main St"
	 */
	public String getDirections() {
		return m_directions;
	}

	public void setDirections(String directions) {
		m_directions = directions;
	}

	/**
	 * @return the time of this leg; null when time was not asked for
	 */
	public Time getStreetTime() {
		return m_streetTime;
	}

	public void setStreetTime(Time streetTime) {
		m_streetTime = streetTime;
	}

	/**
	 * @return the distance of this leg; null when distance was not asked for
	 */
	public Length getStreetDistance() {
		return m_streetDistance;
	}

	public void setStreetDistance(Length streetDistance) {
		m_streetDistance = streetDistance;
	}

	/**
	 * @return the segments of this leg in travel order
	 */
	public RouteSegment[] getRouteSegments() {
		return m_routeSegments;
	}

	public void setRouteSegments(RouteSegment[] routeSegments) {
		m_routeSegments = routeSegments;
	}

	/**
	 * @return the points of this leg in travel order
	 */
	public DirectPositionArray getRoutePoints() {
		return m_routePoints;
	}

	public void setRoutePoints(DirectPositionArray routePoints) {
		m_routePoints = routePoints;
	}
}
