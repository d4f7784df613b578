package com.pb.routing.internal.update;

import com.mapinfo.midev.unit.Velocity;

/**
 * Changes the speed of one segment by a velocity, which is negative for a decrease.
 */
public final class SegmentSpeedUpdateRelative extends TransientUpdate {

	private final String m_segmentID;
	private final Velocity m_velocity;

	public SegmentSpeedUpdateRelative(String segmentID, Velocity velocity) {
		m_segmentID = segmentID;
		m_velocity = velocity;
	}

	@Override
	public int getType() {
		return SEGMENT_SPEED_UPDATE_RELATIVE;
	}

	public String getSegmentID() {
		return m_segmentID;
	}

	public Velocity getVelocity() {
		return m_velocity;
	}
}
