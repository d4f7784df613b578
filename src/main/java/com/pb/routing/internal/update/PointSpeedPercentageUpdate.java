package com.pb.routing.internal.update;

import com.mapinfo.midev.geometry.DirectPosition;

/**
 * Changes the speed of the segment nearest to a point by a percentage (-100 to 100), which is
 * negative for a decrease.
 */
public final class PointSpeedPercentageUpdate extends TransientUpdate {

	private final DirectPosition m_point;
	private final int m_percentage;

	public PointSpeedPercentageUpdate(DirectPosition point, int percentage) {
		m_point = point;
		m_percentage = percentage;
	}

	@Override
	public int getType() {
		return POINT_SPEED_PERCENTAGE_UPDATE;
	}

	public DirectPosition getPoint() {
		return m_point;
	}

	public int getPercentage() {
		return m_percentage;
	}
}
