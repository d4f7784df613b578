package com.pb.routing.internal.update;

import com.mapinfo.midev.geometry.DirectPosition;

/**
 * Removes the stored speed updates of the segment nearest to a point.
 */
public final class PointSpeedReset extends Update {

	private final DirectPosition m_point;

	public PointSpeedReset(DirectPosition point) {
		m_point = point;
	}

	@Override
	public int getType() {
		return POINT_SPEED_RESET;
	}

	public DirectPosition getPoint() {
		return m_point;
	}
}
