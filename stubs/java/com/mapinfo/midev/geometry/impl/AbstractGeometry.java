/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry.impl;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.IFeatureGeometry;
import com.mapinfo.midev.geometry.SpatialInfo;

/**
 * Holds the spatial info shared by every geometry implementation.
 */
abstract class AbstractGeometry implements IFeatureGeometry {

	private final SpatialInfo m_spatialInfo;

	AbstractGeometry(SpatialInfo spatialInfo) {
		m_spatialInfo = spatialInfo;
	}

	@Override
	public SpatialInfo getSpatialInfo() {
		return m_spatialInfo;
	}

	@Override
	public CoordSys getCoordSys() {
		return m_spatialInfo.getCoordSys();
	}
}
