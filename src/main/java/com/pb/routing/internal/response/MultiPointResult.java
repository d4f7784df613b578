package com.pb.routing.internal.response;

import com.pb.routing.internal.route.IntermediatePoint;

/**
 * A route through intermediate points: the routing result with the streets of all its legs in
 * travel order and the intermediate points in the order the route visits them.
 */
public final class MultiPointResult extends RoutingResult {

	private IntermediatePoint[] m_intermediatePoints;

	/**
	 * @return the intermediate points in visiting order, in the route coordinate system
	 */
	public IntermediatePoint[] getIntermediatePoints() {
		return m_intermediatePoints;
	}

	public void setIntermediatePoints(IntermediatePoint[] intermediatePoints) {
		m_intermediatePoints = intermediatePoints;
	}
}
