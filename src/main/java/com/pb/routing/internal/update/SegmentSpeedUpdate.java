package com.pb.routing.internal.update;

import com.mapinfo.midev.unit.Velocity;

/**
 * Sets the speed of one segment, given by its id ("mapKey:offset" in hexadecimal).
 */
public final class SegmentSpeedUpdate extends TransientUpdate {

	private final String m_segmentID;
	private final Velocity m_velocity;

	public SegmentSpeedUpdate(String segmentID, Velocity velocity) {
		m_segmentID = segmentID;
		m_velocity = velocity;
	}

	@Override
	public int getType() {
		return SEGMENT_SPEED_UPDATE;
	}

	public String getSegmentID() {
		return m_segmentID;
	}

	public Velocity getVelocity() {
		return m_velocity;
	}
}
