package com.pb.routing.internal.preferences;

/**
 * The preferences of a route cost matrix. They are the routing preferences; a matrix reads what
 * each start-to-end route optimizes, the units of the returned costs, road restrictions and the
 * transient updates of this one request.
 */
public final class MatrixRoutePreferences extends RoutingPreferences {
}
