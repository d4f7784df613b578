/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry;

/**
 * A single point.
 */
public interface IPoint extends IFeatureGeometry {

	double getX();

	double getY();

	/**
	 * @return the measure value, or null when there is none
	 */
	MValue getM();
}
