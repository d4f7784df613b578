package com.pb.routing.exceptions;

import com.pb.routing.common.util.RoutingUtils;

/**
 * The engine found no solution for a calculation, for instance no route between any of the points
 * of a cost matrix (code 6002) or a point outside the routing data (code 5008).
 */
public class RouteCalculationException extends RoutingException {

	private static final long serialVersionUID = 1L;

	/**
	 * A failure whose message is the bundle message of the code.
	 */
	public RouteCalculationException(final int code) {
		super(RoutingUtils.getRoutingBundleMessage(code, null), code);
	}

	public RouteCalculationException(final String message, final int code) {
		super(message, code);
	}
}
