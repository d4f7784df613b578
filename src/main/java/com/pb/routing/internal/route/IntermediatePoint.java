package com.pb.routing.internal.route;

import com.mapinfo.midev.geometry.DirectPosition;

/**
 * A point a multi-point route must pass through, in the route coordinate system.
 */
public final class IntermediatePoint {

	private final DirectPosition m_point;

	public IntermediatePoint(DirectPosition point) {
		m_point = point;
	}

	public DirectPosition getPoint() {
		return m_point;
	}
}
