/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry;

import com.mapinfo.midev.coordsys.CoordSys;

/**
 * A geometry with its spatial info. Implementations are in com.mapinfo.midev.geometry.impl.
 */
public interface IGeometry {

	SpatialInfo getSpatialInfo();

	/**
	 * @return the coordinate system of the spatial info
	 */
	CoordSys getCoordSys();
}
