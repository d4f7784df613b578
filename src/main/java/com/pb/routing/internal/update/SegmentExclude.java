package com.pb.routing.internal.update;

/**
 * Closes one segment: no route may use it.
 */
public final class SegmentExclude extends TransientUpdate {

	private final String m_segmentID;

	public SegmentExclude(String segmentID) {
		m_segmentID = segmentID;
	}

	@Override
	public int getType() {
		return SEGMENT_EXCLUDE;
	}

	public String getSegmentID() {
		return m_segmentID;
	}
}
