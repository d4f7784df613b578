package com.pb.routing.internal.request;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.DirectPosition;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.internal.preferences.RoutingPreferences;

/**
 * A point-to-point route request. The start and end points are in the route coordinate system;
 * the result geometry is wanted in the destination coordinate system.
 */
public final class RouteRequest {

	private DirectPosition m_startPoint;
	private DirectPosition m_endPoint;
	private VehicleAttributes m_vehicleAttributes;
	private CoordSys m_destinationCoordSys;
	private RoutingPreferences m_routingPrefs;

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

	public RoutingPreferences getRoutingPrefs() {
		return m_routingPrefs;
	}

	public void setRoutingPrefs(RoutingPreferences routingPrefs) {
		m_routingPrefs = routingPrefs;
	}
}
