/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry;

/**
 * A line through an ordered list of positions.
 */
public interface ILineString extends IFeatureGeometry {

	IDirectPositionList getDirectPositionList();
}
