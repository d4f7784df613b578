/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry;

import java.util.List;

/**
 * A polygon: one closed exterior ring and any number of closed interior rings (holes). A ring is
 * an IDirectPositionList whose last position repeats the first.
 */
public interface IPolygon extends IFeatureGeometry {

	IDirectPositionList getExteriorRing();

	/**
	 * @return the holes, empty when there are none
	 */
	List<IDirectPositionList> getInteriorRings();
}
