package com.pb.routing.internal.update;

import com.mapinfo.midev.geometry.DirectPosition;

/**
 * Closes the segment nearest to a point, given in the route coordinate system: no route may use
 * it.
 */
public final class PointExclude extends TransientUpdate {

	private final DirectPosition m_point;

	public PointExclude(DirectPosition point) {
		m_point = point;
	}

	@Override
	public int getType() {
		return POINT_EXCLUDE;
	}

	public DirectPosition getPoint() {
		return m_point;
	}
}
