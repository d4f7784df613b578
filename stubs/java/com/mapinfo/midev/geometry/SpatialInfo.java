/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry;

import com.mapinfo.midev.coordsys.CoordSys;

/**
 * The spatial context of a geometry: its coordinate system.
 */
public final class SpatialInfo {

	private final CoordSys m_coordSys;

	private SpatialInfo(CoordSys coordSys) {
		m_coordSys = coordSys;
	}

	public static SpatialInfo create(CoordSys coordSys) {
		return new SpatialInfo(coordSys);
	}

	public CoordSys getCoordSys() {
		return m_coordSys;
	}
}
