/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.coordsys;

import com.mapinfo.midev.coordsys.factory.CoordSysFactory;

/**
 * Well-known coordinate systems.
 */
public final class CoordSysConstants {

	/** WGS84 longitude/latitude in degrees (epsg:4326), x is longitude. */
	public static final CoordSys longLatWGS84 = CoordSysFactory.getDefaultCoordSysFactory().getCoordSys("epsg:4326");

	private CoordSysConstants() {
	}
}
