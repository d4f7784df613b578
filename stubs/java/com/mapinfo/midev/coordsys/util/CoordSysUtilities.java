/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.coordsys.util;

import com.mapinfo.midev.coordsys.CoordSys;

/**
 * Helpers around coordinate systems.
 */
public final class CoordSysUtilities {

	private CoordSysUtilities() {
	}

	/**
	 * @param coordSys a coordinate system
	 * @return its SRS name, e.g. "epsg:4326", which CoordSysFactory.getCoordSys reads back
	 */
	public static String getSRSName(CoordSys coordSys) {
		return coordSys.getName();
	}
}
