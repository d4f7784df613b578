/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project. The transform is a proj4j BasicCoordinateTransform.
 */
package com.mapinfo.midev.coordsys.transform;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.DirectPosition;

import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * Transforms positions from a source to a target coordinate system. Geographic systems take and
 * give degrees with x as longitude and y as latitude.
 */
public final class CoordTransform {

	private static final CoordinateTransformFactory TRANSFORM_FACTORY = new CoordinateTransformFactory();

	private final CoordSys m_source;
	private final CoordSys m_target;
	private final CoordinateTransform m_transform;

	public CoordTransform(CoordSys source, CoordSys target) {
		m_source = source;
		m_target = target;
		m_transform = TRANSFORM_FACTORY.createTransform(source.getCRS(), target.getCRS());
	}

	/**
	 * Transforms src into dst. Z and M are copied unchanged.
	 *
	 * @param src position in the source system
	 * @param dst position that receives the result; a new one is made when null
	 * @return dst
	 * @throws IllegalArgumentException if the position cannot be transformed
	 */
	public DirectPosition transform(DirectPosition src, DirectPosition dst) {
		final ProjCoordinate out = new ProjCoordinate();
		// proj4j's transform keeps working state in the transform object.
		synchronized (m_transform) {
			m_transform.transform(new ProjCoordinate(src.getX(), src.getY()), out);
		}
		if (Double.isNaN(out.x) || Double.isNaN(out.y) || Double.isInfinite(out.x) || Double.isInfinite(out.y)) {
			throw new IllegalArgumentException("Position (" + src.getX() + ", " + src.getY() + ") cannot be transformed from "
					+ m_source.getName() + " to " + m_target.getName());
		}
		final DirectPosition result = dst != null ? dst : new DirectPosition();
		result.setX(out.x);
		result.setY(out.y);
		result.setZ(src.getZ());
		result.setM(src.getM());
		return result;
	}
}
