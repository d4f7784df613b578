package com.pb.routing.internal.update;

import com.pb.routing.common.RoadType;

/**
 * Removes the stored speed updates of a road type.
 */
public final class RoadTypeSpeedReset extends Update {

	private final RoadType m_roadType;

	public RoadTypeSpeedReset(RoadType roadType) {
		m_roadType = roadType;
	}

	@Override
	public int getType() {
		return ROAD_TYPE_SPEED_RESET;
	}

	public RoadType getRoadType() {
		return m_roadType;
	}
}
