package com.pb.routing.internal.response;

/**
 * A point-to-point route: the routing result with the route's streets in travel order.
 */
public final class RouteResult extends RoutingResult {
}
