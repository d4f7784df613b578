package com.pb.routing.internal.update;

import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.unit.Velocity;

/**
 * Sets the speed of the segment nearest to a point, given in the route coordinate system.
 */
public final class PointSpeedUpdate extends TransientUpdate {

	private final DirectPosition m_point;
	private final Velocity m_velocity;

	public PointSpeedUpdate(DirectPosition point, Velocity velocity) {
		m_point = point;
		m_velocity = velocity;
	}

	@Override
	public int getType() {
		return POINT_SPEED_UPDATE;
	}

	public DirectPosition getPoint() {
		return m_point;
	}

	public Velocity getVelocity() {
		return m_velocity;
	}
}
