package com.pb.routing.internal.response;

import com.mapinfo.midev.unit.Length;
import com.pb.routing.common.Time;
import com.pb.routing.internal.preferences.RoutingPreferences;
import com.pb.routing.internal.route.RouteStreet;

import java.util.ArrayList;
import java.util.List;

/**
 * What the routing engine returns for a route: its total time and distance in the units the
 * preferences asked for, its streets in travel order, the preferences the route was computed with, and warnings about the
 * request (for example a point moved onto the network).
 */
public abstract class RoutingResult {

	private Time m_time;
	private Length m_distance;
	private RoutingPreferences m_preferences;
	private List<String> m_warnings = new ArrayList<String>();
	private RouteStreet[] m_routeStreets;

	public RouteStreet[] getRouteStreets() {
		return m_routeStreets;
	}

	public void setRouteStreets(RouteStreet[] routeStreets) {
		m_routeStreets = routeStreets;
	}

	public Time getTime() {
		return m_time;
	}

	public void setTime(Time time) {
		m_time = time;
	}

	public Length getDistance() {
		return m_distance;
	}

	public void setDistance(Length distance) {
		m_distance = distance;
	}

	/**
	 * @return the preferences of the request this route answers
	 */
	public RoutingPreferences getPreferences() {
		return m_preferences;
	}

	public void setPreferences(RoutingPreferences preferences) {
		m_preferences = preferences;
	}

	/**
	 * @return the warnings, empty when there are none
	 */
	public List<String> getWarnings() {
		return m_warnings;
	}

	public void setWarnings(List<String> warnings) {
		m_warnings = warnings;
	}
}
