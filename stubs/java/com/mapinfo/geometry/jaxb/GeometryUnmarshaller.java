/*
 * Stand-in for the outside geometry conversion library (MapInfo), written from its callers in this
 * project.
 */
package com.mapinfo.geometry.jaxb;

import com.mapinfo.midev.coordsys.factory.CoordSysFactory;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IDirectPositionList;
import com.mapinfo.midev.geometry.IGeometry;
import com.mapinfo.midev.geometry.IPolygon;
import com.mapinfo.midev.geometry.SpatialInfo;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.geometry.impl.MultiPolygon;
import com.mapinfo.midev.geometry.impl.Point;
import com.mapinfo.midev.geometry.impl.Polygon;
import com.mapinfo.midev.service.geometries.v1.Geometry;
import com.mapinfo.midev.service.geometries.v1.Pos;
import com.mapinfo.midev.service.geometries.v1.Ring;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Turns a service (JAXB) geometry into an IGeometry: Point into impl.Point, Polygon into
 * impl.Polygon, MultiPolygon into impl.MultiPolygon, in the coordinate system its srsName names.
 */
public final class GeometryUnmarshaller {

	private GeometryUnmarshaller() {
	}

	/**
	 * @return the geometry, or null for null
	 * @throws IllegalArgumentException when srsName is missing or unknown, a point has no
	 *             position, or the geometry kind is not known
	 */
	public static IGeometry unmarshal(Geometry geometry) {
		if (geometry == null) {
			return null;
		}
		if (StringUtils.isBlank(geometry.getSrsName())) {
			throw new IllegalArgumentException("The geometry has no srsName");
		}
		final SpatialInfo spatialInfo = SpatialInfo.create(
				CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(geometry.getSrsName()));

		if (geometry instanceof com.mapinfo.midev.service.geometries.v1.Point) {
			final Pos pos = ((com.mapinfo.midev.service.geometries.v1.Point) geometry).getPos();
			if (pos == null) {
				throw new IllegalArgumentException("The point has no position");
			}
			return new Point(spatialInfo, new DirectPosition(pos.getX(), pos.getY()));
		}
		if (geometry instanceof com.mapinfo.midev.service.geometries.v1.Polygon) {
			return toPolygon(spatialInfo, (com.mapinfo.midev.service.geometries.v1.Polygon) geometry);
		}
		if (geometry instanceof com.mapinfo.midev.service.geometries.v1.MultiPolygon) {
			final List<IPolygon> polygons = new ArrayList<IPolygon>();
			for (com.mapinfo.midev.service.geometries.v1.Polygon polygon
					: ((com.mapinfo.midev.service.geometries.v1.MultiPolygon) geometry).getPolygon()) {
				polygons.add(toPolygon(spatialInfo, polygon));
			}
			return new MultiPolygon(spatialInfo, polygons);
		}
		throw new IllegalArgumentException("Unsupported geometry: " + geometry.getClass().getName());
	}

	private static IPolygon toPolygon(SpatialInfo spatialInfo, com.mapinfo.midev.service.geometries.v1.Polygon polygon) {
		if (polygon.getExterior() == null) {
			throw new IllegalArgumentException("The polygon has no exterior ring");
		}
		final List<IDirectPositionList> interiors = new ArrayList<IDirectPositionList>();
		for (Ring ring : polygon.getInterior()) {
			interiors.add(toPositions(ring));
		}
		return new Polygon(spatialInfo, toPositions(polygon.getExterior()), interiors);
	}

	private static IDirectPositionList toPositions(Ring ring) {
		final DirectPositionArray positions = new DirectPositionArray(ring.getPos().size());
		for (Pos pos : ring.getPos()) {
			positions.add(new DirectPosition(pos.getX(), pos.getY()));
		}
		return positions;
	}
}
