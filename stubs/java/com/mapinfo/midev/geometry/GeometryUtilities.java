/*
 * Stand-in for the outside geometry / coordinate-system library (MapInfo MIDEV), written from its
 * callers in this project. Positions are transformed by proj4j through CoordTransform.
 */
package com.mapinfo.midev.geometry;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.transform.CoordTransform;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.geometry.impl.LineString;
import com.mapinfo.midev.geometry.impl.MultiPoint;
import com.mapinfo.midev.geometry.impl.MultiPolygon;
import com.mapinfo.midev.geometry.impl.Point;
import com.mapinfo.midev.geometry.impl.Polygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometry helpers.
 */
public final class GeometryUtilities {

	private GeometryUtilities() {
	}

	/**
	 * Returns the geometry in the given coordinate system. The geometry itself is returned when the
	 * target is null or equivalent to the geometry's system; otherwise a new geometry of the same
	 * kind is built from the transformed positions.
	 *
	 * @throws IllegalArgumentException for a geometry kind it does not know or a position that
	 *             cannot be transformed
	 */
	public static IGeometry convertIfNecessary(IGeometry geometry, CoordSys coordSys) {
		if (geometry == null || coordSys == null || geometry.getCoordSys().equivalent(coordSys)) {
			return geometry;
		}
		final CoordTransform transform = geometry.getCoordSys().createCoordTransform(coordSys);
		final SpatialInfo spatialInfo = SpatialInfo.create(coordSys);

		if (geometry instanceof IPoint) {
			final IPoint point = (IPoint) geometry;
			final DirectPosition source = new DirectPosition(point.getX(), point.getY(), 0, point.getM());
			return new Point(spatialInfo, transform.transform(source, new DirectPosition()));
		}
		if (geometry instanceof ILineString) {
			return new LineString(spatialInfo, transform(((ILineString) geometry).getDirectPositionList(), transform));
		}
		if (geometry instanceof IMultiPoint) {
			final DirectPositionArray positions = new DirectPositionArray();
			for (IPoint point : (IMultiPoint) geometry) {
				positions.add(transform.transform(new DirectPosition(point.getX(), point.getY(), 0, point.getM()), null));
			}
			return new MultiPoint(spatialInfo, positions);
		}
		if (geometry instanceof IPolygon) {
			return transform((IPolygon) geometry, transform, spatialInfo);
		}
		if (geometry instanceof IMultiPolygon) {
			final List<IPolygon> polygons = new ArrayList<IPolygon>();
			for (IPolygon polygon : (IMultiPolygon) geometry) {
				polygons.add(transform(polygon, transform, spatialInfo));
			}
			return new MultiPolygon(spatialInfo, polygons);
		}
		throw new IllegalArgumentException("Unsupported geometry: " + geometry.getClass().getName());
	}

	private static IPolygon transform(IPolygon polygon, CoordTransform transform, SpatialInfo spatialInfo) {
		final List<IDirectPositionList> interiors = new ArrayList<IDirectPositionList>();
		for (IDirectPositionList ring : polygon.getInteriorRings()) {
			interiors.add(transform(ring, transform));
		}
		return new Polygon(spatialInfo, transform(polygon.getExteriorRing(), transform), interiors);
	}

	private static IDirectPositionList transform(IDirectPositionList positions, CoordTransform transform) {
		final DirectPositionArray result = new DirectPositionArray(positions.size());
		final IDirectPositionIterator iterator = positions.getDirectPositionIterator();
		while (iterator.hasNext()) {
			result.add(transform.transform(iterator.nextDirectPosition(null), null));
		}
		return result;
	}
}
