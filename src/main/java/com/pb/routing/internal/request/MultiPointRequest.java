package com.pb.routing.internal.request;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.DirectPosition;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.internal.preferences.MultiPointPreferences;
import com.pb.routing.internal.route.IntermediatePoint;

/**
 * A route request from a start point through intermediate points to an end point, all in the
 * route coordinate system; the result geometry is wanted in the destination coordinate system.
 */
public final class MultiPointRequest {

	private DirectPosition m_startPoint;
	private DirectPosition m_endPoint;
	private IntermediatePoint[] m_intermediatePoints;
	private VehicleAttributes m_vehicleAttributes;
	private CoordSys m_destinationCoordSys;
	private MultiPointPreferences m_multiPointPrefs;

	public DirectPosition getStartPoint() {
		return m_startPoint;
	}

	public void setStartPoint(DirectPosition startPoint) {
		m_startPoint = startPoint;
	}

	public DirectPosition getEndPoint() {
		return m_endPoint;
	}

	public void setEndPoint(DirectPosition endPoint) {
		m_endPoint = endPoint;
	}

	/**
	 * @return the points to pass through, in the order given; null when there are none
	 */
	public IntermediatePoint[] getIntermediatePoints() {
		return m_intermediatePoints;
	}

	public void setIntermediatePoints(IntermediatePoint[] intermediatePoints) {
		m_intermediatePoints = intermediatePoints;
	}

	/**
	 * @return the vehicle's restrictions; null when the route is not restricted
	 */
	public VehicleAttributes getVehicleAttributes() {
		return m_vehicleAttributes;
	}

	public void setVehicleAttributes(VehicleAttributes vehicleAttributes) {
		m_vehicleAttributes = vehicleAttributes;
	}

	public CoordSys getDestinationCoordSys() {
		return m_destinationCoordSys;
	}

	public void setDestinationCoordSys(CoordSys destinationCoordSys) {
		m_destinationCoordSys = destinationCoordSys;
	}

	public MultiPointPreferences getMultiPointPrefs() {
		return m_multiPointPrefs;
	}

	public void setMultiPointPrefs(MultiPointPreferences multiPointPrefs) {
		m_multiPointPrefs = multiPointPrefs;
	}
}
