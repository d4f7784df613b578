package com.pb.routing.internal.update;

import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.unit.Velocity;

/**
 * Changes the speed of the segment nearest to a point by a velocity, which is negative for a
 * decrease.
 */
public final class PointSpeedUpdateRelative extends TransientUpdate {

	private final DirectPosition m_point;
	private final Velocity m_velocity;

	public PointSpeedUpdateRelative(DirectPosition point, Velocity velocity) {
		m_point = point;
		m_velocity = velocity;
	}

	@Override
	public int getType() {
		return POINT_SPEED_UPDATE_RELATIVE;
	}

	public DirectPosition getPoint() {
		return m_point;
	}

	public Velocity getVelocity() {
		return m_velocity;
	}
}
