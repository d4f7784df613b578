/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry;

/**
 * A set of polygons sharing one coordinate system; iterates them in order.
 */
public interface IMultiPolygon extends IFeatureGeometry, Iterable<IPolygon> {

	int size();
}
