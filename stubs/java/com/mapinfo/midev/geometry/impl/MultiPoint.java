/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry.impl;

import com.mapinfo.midev.geometry.IDirectPositionIterator;
import com.mapinfo.midev.geometry.IDirectPositionList;
import com.mapinfo.midev.geometry.IMultiPoint;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.geometry.SpatialInfo;

import java.util.Iterator;

/**
 * One point per given position (copied), all in the same coordinate system.
 */
public final class MultiPoint extends AbstractGeometry implements IMultiPoint {

	private final DirectPositionArray m_positions = new DirectPositionArray();

	public MultiPoint(SpatialInfo spatialInfo, IDirectPositionList positions) {
		super(spatialInfo);
		m_positions.addAll(positions);
	}

	@Override
	public int size() {
		return m_positions.size();
	}

	@Override
	public Iterator<IPoint> iterator() {
		final IDirectPositionIterator positions = m_positions.getDirectPositionIterator();
		return new Iterator<IPoint>() {
			@Override
			public boolean hasNext() {
				return positions.hasNext();
			}

			@Override
			public IPoint next() {
				return new Point(getSpatialInfo(), positions.nextDirectPosition(null));
			}
		};
	}
}
