/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry.impl;

import com.mapinfo.midev.geometry.IDirectPositionList;
import com.mapinfo.midev.geometry.IPolygon;
import com.mapinfo.midev.geometry.SpatialInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A polygon from a closed exterior ring and optional closed interior rings (holes); the last
 * position of each ring repeats its first. The rings are copied.
 */
public final class Polygon extends AbstractGeometry implements IPolygon {

	private final IDirectPositionList m_exterior;
	private final List<IDirectPositionList> m_interiors = new ArrayList<IDirectPositionList>();

	public Polygon(SpatialInfo spatialInfo, IDirectPositionList exteriorRing) {
		this(spatialInfo, exteriorRing, null);
	}

	/**
	 * @param interiorRings the holes; null means none
	 */
	public Polygon(SpatialInfo spatialInfo, IDirectPositionList exteriorRing, List<IDirectPositionList> interiorRings) {
		super(spatialInfo);
		m_exterior = copy(exteriorRing);
		if (interiorRings != null) {
			for (IDirectPositionList ring : interiorRings) {
				m_interiors.add(copy(ring));
			}
		}
	}

	private static IDirectPositionList copy(IDirectPositionList ring) {
		final DirectPositionArray copy = new DirectPositionArray(ring.size());
		copy.addAll(ring);
		return copy;
	}

	@Override
	public IDirectPositionList getExteriorRing() {
		return m_exterior;
	}

	@Override
	public List<IDirectPositionList> getInteriorRings() {
		return Collections.unmodifiableList(m_interiors);
	}
}
