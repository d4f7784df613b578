package com.pb.routing.internal.update;

import com.pb.routing.common.RoadType;

/**
 * Gives one segment another road type, so that road type's speed and preferences apply to it.
 */
public final class SegmentRoadTypeUpdate extends TransientUpdate {

	private final String m_segmentID;
	private final RoadType m_roadType;

	public SegmentRoadTypeUpdate(String segmentID, RoadType roadType) {
		m_segmentID = segmentID;
		m_roadType = roadType;
	}

	@Override
	public int getType() {
		return SEGMENT_ROAD_TYPE_UPDATE;
	}

	public String getSegmentID() {
		return m_segmentID;
	}

	public RoadType getRoadType() {
		return m_roadType;
	}
}
