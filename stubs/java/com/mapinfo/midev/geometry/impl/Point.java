/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project.
 */
package com.mapinfo.midev.geometry.impl;

import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.geometry.MValue;
import com.mapinfo.midev.geometry.SpatialInfo;

/**
 * A point at one position.
 */
public final class Point extends AbstractGeometry implements IPoint {

	private final DirectPosition m_position;

	public Point(SpatialInfo spatialInfo, DirectPosition position) {
		super(spatialInfo);
		m_position = new DirectPosition(position);
	}

	@Override
	public double getX() {
		return m_position.getX();
	}

	@Override
	public double getY() {
		return m_position.getY();
	}

	@Override
	public MValue getM() {
		return m_position.getM();
	}

	/**
	 * Written as "x,y,srsName", e.g. "-73.97,40.76,epsg:4326".
	 */
	@Override
	public String toString() {
		return getX() + "," + getY() + "," + getCoordSys().getName();
	}
}
