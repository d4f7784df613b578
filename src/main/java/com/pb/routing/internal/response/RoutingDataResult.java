package com.pb.routing.internal.response;

import com.pb.routing.internal.common.RouteSegment;
import com.pb.routing.internal.preferences.RoutingDataPreferences;

/**
 * What the routing engine returns for a segment data request: the segments found, with their
 * values in the units of the preferences, and the preferences themselves.
 */
public final class RoutingDataResult {

	private final RouteSegment[] m_segments;
	private final RoutingDataPreferences m_preferences;

	public RoutingDataResult(RouteSegment[] segments, RoutingDataPreferences preferences) {
		m_segments = segments;
		m_preferences = preferences;
	}

	public RouteSegment[] getSegments() {
		return m_segments;
	}

	public RoutingDataPreferences getPreferences() {
		return m_preferences;
	}
}
