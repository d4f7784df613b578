package com.pb.routing.internal.preferences;

import com.mapinfo.midev.unit.AngularUnit;
import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;
import com.mapinfo.midev.unit.VelocityUnit;

/**
 * The preferences of a segment data request: the units of each returned segment's length, time,
 * speed and turn angle, and which segment geometry is returned.
 */
public final class RoutingDataPreferences {

	private LinearUnit m_distanceUnit;
	private TimeUnit m_timeUnit;
	private VelocityUnit m_velocityUnit;
	private AngularUnit m_angularUnit;
	private short m_returnSegmentGeometry = RoutingPreferences.RETURN_SEGMENT_GEOMETRY_NONE;

	public LinearUnit getDistanceUnit() {
		return m_distanceUnit;
	}

	public void setDistanceUnit(LinearUnit distanceUnit) {
		m_distanceUnit = distanceUnit;
	}

	public TimeUnit getTimeUnit() {
		return m_timeUnit;
	}

	public void setTimeUnit(TimeUnit timeUnit) {
		m_timeUnit = timeUnit;
	}

	public VelocityUnit getVelocityUnit() {
		return m_velocityUnit;
	}

	public void setVelocityUnit(VelocityUnit velocityUnit) {
		m_velocityUnit = velocityUnit;
	}

	public AngularUnit getAngularUnit() {
		return m_angularUnit;
	}

	public void setAngularUnit(AngularUnit angularUnit) {
		m_angularUnit = angularUnit;
	}

	/**
	 * @return one of the RoutingPreferences.RETURN_SEGMENT_GEOMETRY_ codes; 1 and 2 return the
	 *         segment geometry
	 */
	public short getReturnSegmentGeometry() {
		return m_returnSegmentGeometry;
	}

	public void setReturnSegmentGeometry(short returnSegmentGeometry) {
		m_returnSegmentGeometry = returnSegmentGeometry;
	}
}
