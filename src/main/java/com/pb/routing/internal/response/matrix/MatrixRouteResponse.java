package com.pb.routing.internal.response.matrix;

import com.pb.routing.exceptions.ErrorInfo;

import java.util.List;

/**
 * What the routing engine returns for a route cost matrix: getRouteCosts()[i][k] is the cost from
 * start point i to end point k, and warnings about the request.
 */
public final class MatrixRouteResponse {

	private final RouteCost[][] m_routeCosts;
	private final List<ErrorInfo> m_warnings;

	/**
	 * @param routeCosts the costs, first indexed by start point, then by end point
	 * @param warnings the warnings, empty when there are none
	 */
	public MatrixRouteResponse(RouteCost[][] routeCosts, List<ErrorInfo> warnings) {
		m_routeCosts = routeCosts;
		m_warnings = warnings;
	}

	public RouteCost[][] getRouteCosts() {
		return m_routeCosts;
	}

	public List<ErrorInfo> getWarnings() {
		return m_warnings;
	}
}
