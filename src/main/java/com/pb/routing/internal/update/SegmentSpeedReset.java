package com.pb.routing.internal.update;

/**
 * Removes the stored speed updates of one segment.
 */
public final class SegmentSpeedReset extends Update {

	private final String m_segmentID;

	public SegmentSpeedReset(String segmentID) {
		m_segmentID = segmentID;
	}

	@Override
	public int getType() {
		return SEGMENT_SPEED_RESET;
	}

	public String getSegmentID() {
		return m_segmentID;
	}
}
