package com.pb.routing.internal.preferences;

/**
 * The preferences of a route that passes through intermediate points. They are the routing
 * preferences; getOptimizeIntermediatePoints tells whether the engine may reorder the points.
 */
public class MultiPointPreferences extends RoutingPreferences {
}
