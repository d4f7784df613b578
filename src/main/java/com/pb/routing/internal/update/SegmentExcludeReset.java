package com.pb.routing.internal.update;

/**
 * Reopens a segment closed by a stored exclusion.
 */
public final class SegmentExcludeReset extends Update {

	private final String m_segmentID;

	public SegmentExcludeReset(String segmentID) {
		m_segmentID = segmentID;
	}

	@Override
	public int getType() {
		return SEGMENT_EXCLUDE_RESET;
	}

	public String getSegmentID() {
		return m_segmentID;
	}
}
