/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry;

/**
 * A set of points sharing one coordinate system; iterates them in order.
 */
public interface IMultiPoint extends IFeatureGeometry, Iterable<IPoint> {

	int size();
}
