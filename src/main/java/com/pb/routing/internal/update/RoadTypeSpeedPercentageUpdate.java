package com.pb.routing.internal.update;

import com.pb.routing.common.RoadType;

/**
 * Changes the speed of every segment of a road type by a percentage (-100 to 100), which is
 * negative for a decrease.
 */
public final class RoadTypeSpeedPercentageUpdate extends TransientUpdate {

	private final RoadType m_roadType;
	private final int m_percentage;

	public RoadTypeSpeedPercentageUpdate(RoadType roadType, int percentage) {
		m_roadType = roadType;
		m_percentage = percentage;
	}

	@Override
	public int getType() {
		return ROAD_TYPE_SPEED_PERCENTAGE_UPDATE;
	}

	public RoadType getRoadType() {
		return m_roadType;
	}

	public int getPercentage() {
		return m_percentage;
	}
}
