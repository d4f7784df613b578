package com.pb.routing.internal.request;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.internal.preferences.MatrixRoutePreferences;

/**
 * A route cost matrix request: the cost of the route from every start point to every end point.
 * The points are in the route coordinate system.
 */
public final class MatrixRouteRequest {

	private final DirectPositionArray m_startPoints;
	private final DirectPositionArray m_endPoints;
	private CoordSys m_destinationCoordSys;
	private VehicleAttributes m_vehicleAttributes;
	private MatrixRoutePreferences m_preferences;

	public MatrixRouteRequest(DirectPositionArray startPoints, DirectPositionArray endPoints) {
		m_startPoints = startPoints;
		m_endPoints = endPoints;
	}

	public DirectPositionArray getStartPoints() {
		return m_startPoints;
	}

	public DirectPositionArray getEndPoints() {
		return m_endPoints;
	}

	public CoordSys getDestinationCoordSys() {
		return m_destinationCoordSys;
	}

	public void setDestinationCoordSys(CoordSys destinationCoordSys) {
		m_destinationCoordSys = destinationCoordSys;
	}

	/**
	 * @return the vehicle's restrictions; null when the routes are not restricted
	 */
	public VehicleAttributes getVehicleAttributes() {
		return m_vehicleAttributes;
	}

	public void setVehicleAttributes(VehicleAttributes vehicleAttributes) {
		m_vehicleAttributes = vehicleAttributes;
	}

	public MatrixRoutePreferences getPreferences() {
		return m_preferences;
	}

	public void setPreferences(MatrixRoutePreferences preferences) {
		m_preferences = preferences;
	}
}
