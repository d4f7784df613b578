/*
 * Stand-in for the outside geometry conversion library (MapInfo), written from its callers in this
 * project.
 */
package com.mapinfo.geometry.geojson.v1;

import com.mapinfo.midev.service.common.geojson.v1.Coordinate;
import com.mapinfo.midev.service.common.geojson.v1.Point;
import com.mapinfo.midev.service.geometries.v1.Geometry;
import com.mapinfo.midev.service.geometries.v1.Pos;

import org.apache.commons.lang.StringUtils;

/**
 * Turns a GeoJSON bean into the service (JAXB) geometry. The srsName is the "name" property of the
 * CRS; without one it is epsg:4326, the GeoJSON default.
 */
public final class GeoJsonGeometryUnmarshaller {

	private static final String DEFAULT_SRS_NAME = "epsg:4326";

	private GeoJsonGeometryUnmarshaller() {
	}

	/**
	 * @return the service point, or null for null
	 * @throws IllegalArgumentException when the point has no coordinates
	 */
	public static Geometry unmarshal(Point point) {
		if (point == null) {
			return null;
		}
		final Coordinate coordinate = point.getCoordinates();
		if (coordinate == null) {
			throw new IllegalArgumentException("The GeoJSON point has no coordinates");
		}
		final Pos pos = new Pos();
		pos.setX(coordinate.getX());
		pos.setY(coordinate.getY());
		final com.mapinfo.midev.service.geometries.v1.Point result = new com.mapinfo.midev.service.geometries.v1.Point();
		result.setPos(pos);
		String srsName = null;
		if (point.getCrs() != null && point.getCrs().getProperties() != null) {
			srsName = point.getCrs().getProperties().get("name");
		}
		result.setSrsName(StringUtils.isBlank(srsName) ? DEFAULT_SRS_NAME : srsName);
		return result;
	}
}
