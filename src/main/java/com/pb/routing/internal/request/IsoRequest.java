package com.pb.routing.internal.request;

import com.mapinfo.midev.coordsys.CoordSys;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.response.iso.IsoDefinition;

/**
 * A travel boundary (iso region) request: for each definition, the areas reachable from its
 * point within each of its costs.
 */
public final class IsoRequest {

	private final IsoDefinition[] m_isoDefinitions;
	private IsoPreferences m_preferences;
	private CoordSys m_destinationCoordSys;

	public IsoRequest(IsoDefinition... isoDefinitions) {
		m_isoDefinitions = isoDefinitions;
	}

	public IsoDefinition[] getIsoDefinitions() {
		return m_isoDefinitions;
	}

	public IsoPreferences getPreferences() {
		return m_preferences;
	}

	public void setPreferences(IsoPreferences preferences) {
		m_preferences = preferences;
	}

	/**
	 * @return the coordinate system the boundaries are wanted in; null means the route coordinate
	 *         system
	 */
	public CoordSys getDestinationCoordSys() {
		return m_destinationCoordSys;
	}

	public void setDestinationCoordSys(CoordSys destinationCoordSys) {
		m_destinationCoordSys = destinationCoordSys;
	}
}
