package com.pb.routing.common.util;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.factory.CoordSysFactory;
import com.mapinfo.midev.coordsys.transform.CoordTransform;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.geometry.SpatialInfo;
import com.mapinfo.midev.geometry.impl.Point;
import com.mapinfo.midev.service.common.geojson.v1.Coordinate;
import com.mapinfo.midev.service.common.geojson.v1.MultiPoint;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Points and coordinate systems as the REST requests give them: a point is written
 * "x,y,coordinate system" (for example "-73.97,40.78,epsg:4326"), a list of points
 * "x1,y1,x2,y2,...,coordinate system", and a GeoJSON multipoint names its coordinate system in
 * its crs.
 */
public final class SpatialUtils {

	/**
	 * The factory that turns coordinate system names ("epsg:4326") into coordinate systems.
	 */
	public static final CoordSysFactory DEFAULT_COORD_SYS_FACTORY = CoordSysFactory.getDefaultCoordSysFactory();

	private SpatialUtils() {
	}

	/**
	 * @param srsName a coordinate system name, for example "epsg:4326"
	 * @return the coordinate system
	 * @throws IllegalArgumentException if the name is blank or unknown
	 */
	public static CoordSys getCoordSys(final String srsName) {
		return DEFAULT_COORD_SYS_FACTORY.getCoordSys(srsName);
	}

	/**
	 * @return the transform from one coordinate system into another, or null when they are
	 *         equivalent and the coordinates need no change
	 */
	public static CoordTransform getCsTransform(final CoordSys from, final CoordSys to) {
		return from.equivalent(to) ? null : from.createCoordTransform(to);
	}

	/**
	 * Reads a point written "x,y,coordinate system".
	 *
	 * @throws IllegalArgumentException if the text does not have exactly these three parts, a
	 *             coordinate is blank or no number, or the coordinate system is unknown
	 */
	public static IPoint splitPoint(final String point) {
		final String[] parts = point == null ? new String[0] : point.split(",", -1);
		if (parts.length != 3) {
			throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4103, new Object[] { point }));
		}
		return toIPoint(parts[0], parts[1], getCoordSys(parts[2]));
	}

	/**
	 * Reads a list of points written "x1,y1,x2,y2,...,coordinate system"; all points are in that
	 * one coordinate system.
	 *
	 * @return the points in the order given
	 * @throws IllegalArgumentException if the coordinates do not come in pairs, a coordinate is
	 *             blank or no number, or the coordinate system is unknown
	 */
	public static List<IPoint> toIPoint(final String points) {
		final String[] parts = points.split(",", -1);
		final int coordinates = parts.length - 1;
		if (coordinates <= 0 || coordinates % 2 != 0) {
			throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4106, new Object[] { points }));
		}
		final CoordSys coordSys = getCoordSys(parts[coordinates]);
		final List<IPoint> result = new ArrayList<IPoint>(coordinates / 2);
		for (int i = 0; i < coordinates; i += 2) {
			result.add(toIPoint(parts[i], parts[i + 1], coordSys));
		}
		return result;
	}

	/**
	 * Reads the points of a GeoJSON multipoint, all in the coordinate system its crs names.
	 *
	 * @return the points in the order given; empty when the multipoint has no coordinates
	 * @throws IllegalArgumentException if the multipoint names no coordinate system or an unknown
	 *             one
	 */
	public static List<IPoint> toIPoint(final MultiPoint multiPoint) {
		if (multiPoint.getCrs() == null || StringUtils.isBlank(multiPoint.getCrs().getSrsName())) {
			throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4109, null));
		}
		final SpatialInfo spatialInfo = SpatialInfo.create(getCoordSys(multiPoint.getCrs().getSrsName()));
		final List<IPoint> result = new ArrayList<IPoint>();
		if (multiPoint.getCoordinates() != null) {
			for (Coordinate coordinate : multiPoint.getCoordinates()) {
				result.add(new Point(spatialInfo, new DirectPosition(coordinate.getX(), coordinate.getY())));
			}
		}
		return result;
	}

	private static IPoint toIPoint(final String x, final String y, final CoordSys coordSys) {
		if (StringUtils.isBlank(x) || StringUtils.isBlank(y)) {
			throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4114, null));
		}
		final double locX;
		final double locY;
		try {
			locX = Double.parseDouble(x.trim());
			locY = Double.parseDouble(y.trim());
		} catch (NumberFormatException nfe) {
			throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4115, null));
		}
		return new Point(SpatialInfo.create(coordSys), new DirectPosition(locX, locY));
	}
}
