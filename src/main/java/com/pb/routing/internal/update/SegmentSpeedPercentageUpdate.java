package com.pb.routing.internal.update;

/**
 * Changes the speed of one segment by a percentage (-100 to 100), which is negative for a
 * decrease.
 */
public final class SegmentSpeedPercentageUpdate extends TransientUpdate {

	private final String m_segmentID;
	private final int m_percentage;

	public SegmentSpeedPercentageUpdate(String segmentID, int percentage) {
		m_segmentID = segmentID;
		m_percentage = percentage;
	}

	@Override
	public int getType() {
		return SEGMENT_SPEED_PERCENTAGE_UPDATE;
	}

	public String getSegmentID() {
		return m_segmentID;
	}

	public int getPercentage() {
		return m_percentage;
	}
}
