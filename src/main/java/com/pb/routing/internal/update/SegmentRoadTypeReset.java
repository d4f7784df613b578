package com.pb.routing.internal.update;

/**
 * Gives a segment back its own road type, removing a stored road type update.
 */
public final class SegmentRoadTypeReset extends Update {

	private final String m_segmentID;

	public SegmentRoadTypeReset(String segmentID) {
		m_segmentID = segmentID;
	}

	@Override
	public int getType() {
		return SEGMENT_ROAD_TYPE_RESET;
	}

	public String getSegmentID() {
		return m_segmentID;
	}
}
