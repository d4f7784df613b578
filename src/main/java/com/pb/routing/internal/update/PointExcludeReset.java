package com.pb.routing.internal.update;

import com.mapinfo.midev.geometry.DirectPosition;

/**
 * Reopens the segment nearest to a point that a stored exclusion closed.
 */
public final class PointExcludeReset extends Update {

	private final DirectPosition m_point;

	public PointExcludeReset(DirectPosition point) {
		m_point = point;
	}

	@Override
	public int getType() {
		return POINT_EXCLUDE_RESET;
	}

	public DirectPosition getPoint() {
		return m_point;
	}
}
