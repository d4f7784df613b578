/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry.impl;

import com.mapinfo.midev.geometry.IMultiPolygon;
import com.mapinfo.midev.geometry.IPolygon;
import com.mapinfo.midev.geometry.SpatialInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A set of polygons in one coordinate system (that of the spatial info given here).
 */
public final class MultiPolygon extends AbstractGeometry implements IMultiPolygon {

	private final List<IPolygon> m_polygons;

	public MultiPolygon(SpatialInfo spatialInfo, List<IPolygon> polygons) {
		super(spatialInfo);
		m_polygons = new ArrayList<IPolygon>(polygons);
	}

	@Override
	public int size() {
		return m_polygons.size();
	}

	@Override
	public Iterator<IPolygon> iterator() {
		return Collections.unmodifiableList(m_polygons).iterator();
	}
}
