/*
 * Stand-in for the outside geometry library (MapInfo MIDEV), written from its callers in this
 * project. GeoJSON is read and written through Jackson.
 */
package com.mapinfo.midev.persistence.json.jackson.geometry;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.factory.CoordSysFactory;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IDirectPositionList;
import com.mapinfo.midev.geometry.IGeometry;
import com.mapinfo.midev.geometry.IPolygon;
import com.mapinfo.midev.geometry.SpatialInfo;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.geometry.impl.LineString;
import com.mapinfo.midev.geometry.impl.MultiPoint;
import com.mapinfo.midev.geometry.impl.MultiPolygon;
import com.mapinfo.midev.geometry.impl.Point;
import com.mapinfo.midev.geometry.impl.Polygon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a GeoJSON geometry object (Point, LineString, MultiPoint, Polygon or MultiPolygon) into an
 * IGeometry. The coordinate system comes from a named "crs" ({"type":"name","properties":
 * {"name":"epsg:3857"}}); without one it is epsg:4326, the GeoJSON default.
 */
public final class GeometryReader {

	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static final String DEFAULT_SRS_NAME = "epsg:4326";

	/**
	 * Reads the geometry object at the parser's current position.
	 *
	 * @throws JsonMappingException if the object is not a geometry this reader knows, or names an
	 *             unknown coordinate system
	 */
	public IGeometry read(JsonParser parser) throws IOException {
		final JsonNode node = MAPPER.readTree(parser);
		try {
			return toGeometry(node);
		} catch (IllegalArgumentException e) {
			throw JsonMappingException.from(parser, e.getMessage(), e);
		}
	}

	private static IGeometry toGeometry(JsonNode node) {
		if (node == null || !node.isObject()) {
			throw new IllegalArgumentException("A GeoJSON geometry must be an object");
		}
		final String type = node.path("type").asText(null);
		final JsonNode coordinates = node.get("coordinates");
		if (type == null || coordinates == null || !coordinates.isArray()) {
			throw new IllegalArgumentException("A GeoJSON geometry needs \"type\" and \"coordinates\"");
		}
		final SpatialInfo spatialInfo = SpatialInfo.create(readCoordSys(node));
		switch (type) {
			case "Point":
				return new Point(spatialInfo, toPosition(coordinates));
			case "LineString":
				return new LineString(spatialInfo, toPositions(coordinates));
			case "MultiPoint":
				return new MultiPoint(spatialInfo, toPositions(coordinates));
			case "Polygon":
				return toPolygon(spatialInfo, coordinates);
			case "MultiPolygon":
				final List<IPolygon> polygons = new ArrayList<IPolygon>();
				for (JsonNode polygon : coordinates) {
					polygons.add(toPolygon(spatialInfo, polygon));
				}
				return new MultiPolygon(spatialInfo, polygons);
			default:
				throw new IllegalArgumentException("Unsupported GeoJSON geometry type: " + type);
		}
	}

	private static CoordSys readCoordSys(JsonNode node) {
		final String srsName = node.path("crs").path("properties").path("name").asText(DEFAULT_SRS_NAME);
		return CoordSysFactory.getDefaultCoordSysFactory().getCoordSys(srsName);
	}

	private static IPolygon toPolygon(SpatialInfo spatialInfo, JsonNode rings) {
		if (!rings.isArray() || rings.size() == 0) {
			throw new IllegalArgumentException("A GeoJSON polygon needs at least one ring");
		}
		final List<IDirectPositionList> interiors = new ArrayList<IDirectPositionList>();
		for (int i = 1; i < rings.size(); i++) {
			interiors.add(toPositions(rings.get(i)));
		}
		return new Polygon(spatialInfo, toPositions(rings.get(0)), interiors);
	}

	private static IDirectPositionList toPositions(JsonNode positions) {
		if (!positions.isArray()) {
			throw new IllegalArgumentException("GeoJSON positions must be an array");
		}
		final DirectPositionArray result = new DirectPositionArray(positions.size());
		for (JsonNode position : positions) {
			result.add(toPosition(position));
		}
		return result;
	}

	private static DirectPosition toPosition(JsonNode position) {
		if (!position.isArray() || position.size() < 2 || !position.get(0).isNumber() || !position.get(1).isNumber()) {
			throw new IllegalArgumentException("A GeoJSON position must be an array of two numbers: " + position);
		}
		return new DirectPosition(position.get(0).doubleValue(), position.get(1).doubleValue());
	}
}
