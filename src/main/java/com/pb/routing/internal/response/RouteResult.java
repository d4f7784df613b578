package com.pb.routing.internal.response;

import com.pb.routing.internal.route.RouteStreet;

/**
 * A point-to-point route: the routing result with the route's streets in travel order.
 */
public final class RouteResult extends RoutingResult {

	private RouteStreet[] m_routeStreets;

	public RouteStreet[] getRouteStreets() {
		return m_routeStreets;
	}

	public void setRouteStreets(RouteStreet[] routeStreets) {
		m_routeStreets = routeStreets;
	}
}
