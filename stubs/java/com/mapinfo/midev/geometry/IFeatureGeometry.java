/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry;

/**
 * A geometry that can stand for a feature: point, line string, multipoint, polygon, multipolygon.
 */
public interface IFeatureGeometry extends IGeometry {
}
