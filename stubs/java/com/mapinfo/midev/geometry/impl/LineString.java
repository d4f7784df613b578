/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry.impl;

import com.mapinfo.midev.geometry.IDirectPositionList;
import com.mapinfo.midev.geometry.ILineString;
import com.mapinfo.midev.geometry.SpatialInfo;

/**
 * A line through the given positions, which are copied.
 */
public final class LineString extends AbstractGeometry implements ILineString {

	private final DirectPositionArray m_positions = new DirectPositionArray();

	public LineString(SpatialInfo spatialInfo, IDirectPositionList positions) {
		super(spatialInfo);
		m_positions.addAll(positions);
	}

	@Override
	public IDirectPositionList getDirectPositionList() {
		return m_positions;
	}
}
