/*
 * Stand-in for the outside geometry conversion library (MapInfo), written from its callers in this
 * project.
 */
package com.mapinfo.geometry.jaxb;

import com.mapinfo.midev.coordsys.util.CoordSysUtilities;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IDirectPositionIterator;
import com.mapinfo.midev.geometry.IDirectPositionList;
import com.mapinfo.midev.geometry.IGeometry;
import com.mapinfo.midev.geometry.IMultiPolygon;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.geometry.IPolygon;
import com.mapinfo.midev.service.geometries.v1.Geometry;
import com.mapinfo.midev.service.geometries.v1.MultiPolygon;
import com.mapinfo.midev.service.geometries.v1.Point;
import com.mapinfo.midev.service.geometries.v1.Polygon;
import com.mapinfo.midev.service.geometries.v1.Pos;
import com.mapinfo.midev.service.geometries.v1.Ring;

/**
 * Turns an IGeometry into the service (JAXB) geometry: IPoint into Point, IPolygon into Polygon,
 * IMultiPolygon into MultiPolygon. srsName is the geometry's SRS name, e.g. "epsg:4326".
 */
public final class GeometryMarshaller {

	private GeometryMarshaller() {
	}

	/**
	 * @return the service geometry, or null for null
	 * @throws IllegalArgumentException for a geometry kind it does not know
	 */
	public static Geometry marshal(IGeometry geometry) {
		if (geometry == null) {
			return null;
		}
		final Geometry result;
		if (geometry instanceof IPoint) {
			final IPoint point = (IPoint) geometry;
			final Point servicePoint = new Point();
			servicePoint.setPos(toPos(point.getX(), point.getY()));
			result = servicePoint;
		} else if (geometry instanceof IPolygon) {
			result = toPolygon((IPolygon) geometry);
		} else if (geometry instanceof IMultiPolygon) {
			final MultiPolygon multiPolygon = new MultiPolygon();
			for (IPolygon polygon : (IMultiPolygon) geometry) {
				multiPolygon.getPolygon().add(toPolygon(polygon));
			}
			result = multiPolygon;
		} else {
			throw new IllegalArgumentException("Unsupported geometry: " + geometry.getClass().getName());
		}
		result.setSrsName(CoordSysUtilities.getSRSName(geometry.getCoordSys()));
		return result;
	}

	private static Polygon toPolygon(IPolygon polygon) {
		final Polygon result = new Polygon();
		result.setExterior(toRing(polygon.getExteriorRing()));
		for (IDirectPositionList ring : polygon.getInteriorRings()) {
			result.getInterior().add(toRing(ring));
		}
		return result;
	}

	private static Ring toRing(IDirectPositionList positions) {
		final Ring ring = new Ring();
		final IDirectPositionIterator iterator = positions.getDirectPositionIterator();
		final DirectPosition dp = new DirectPosition();
		while (iterator.hasNext()) {
			iterator.nextDirectPosition(dp);
			ring.getPos().add(toPos(dp.getX(), dp.getY()));
		}
		return ring;
	}

	private static Pos toPos(double x, double y) {
		final Pos pos = new Pos();
		pos.setX(x);
		pos.setY(y);
		return pos;
	}
}
