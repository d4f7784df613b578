/*
 * Immutable carrier for an absolute road-type speed; as a TransientUpdate it can apply to one
 * request or be stored.
 */
package com.pb.routing.internal.update;

import com.mapinfo.midev.unit.Velocity;
import com.pb.routing.common.RoadType;

/**
 * Sets the speed of every segment of a road type.
 */
public final class RoadTypeSpeedUpdate extends TransientUpdate {

	private final RoadType m_roadType;
	private final Velocity m_velocity;

	public RoadTypeSpeedUpdate(RoadType roadType, Velocity velocity) {
		m_roadType = roadType;
		m_velocity = velocity;
	}

	@Override
	public int getType() {
		// Code 6; readers switch on this value, not on the class.
		return ROAD_TYPE_SPEED_UPDATE;
	}

	public RoadType getRoadType() {
		return m_roadType;
	}

	public Velocity getVelocity() {
		return m_velocity;
	}
}
