/*
 * Stand-in for the outside geometry conversion library (MapInfo), written from its callers in this
 * project. GeoJSON goes through Jackson.
 */
package com.mapinfo.geometry.geojson;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.mapinfo.midev.service.geometries.v1.Geometry;
import com.mapinfo.midev.service.geometries.v1.MultiPolygon;
import com.mapinfo.midev.service.geometries.v1.Point;
import com.mapinfo.midev.service.geometries.v1.Polygon;
import com.mapinfo.midev.service.geometries.v1.Pos;
import com.mapinfo.midev.service.geometries.v1.Ring;

/**
 * Encodes service (JAXB) geometries as GeoJSON text and decodes them back: Point, Polygon and
 * MultiPolygon, with the srsName as a named "crs", e.g.
 * {"type":"Point","coordinates":[-73.97,40.76],"crs":{"type":"name","properties":{"name":"epsg:4326"}}}.
 */
public final class GeometryConverter {

	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static final String DEFAULT_SRS_NAME = "epsg:4326";

	private GeometryConverter() {
	}

	/**
	 * @return the GeoJSON text of the geometry
	 * @throws IllegalArgumentException for a geometry kind it does not know
	 */
	public static String encodeGeometry(Geometry geometry) {
		final ObjectNode node = MAPPER.createObjectNode();
		if (geometry instanceof Point) {
			node.put("type", "Point");
			final Pos pos = ((Point) geometry).getPos();
			node.set("coordinates", MAPPER.createArrayNode().add(pos.getX()).add(pos.getY()));
		} else if (geometry instanceof Polygon) {
			node.put("type", "Polygon");
			node.set("coordinates", toRings((Polygon) geometry));
		} else if (geometry instanceof MultiPolygon) {
			node.put("type", "MultiPolygon");
			final ArrayNode polygons = MAPPER.createArrayNode();
			for (Polygon polygon : ((MultiPolygon) geometry).getPolygon()) {
				polygons.add(toRings(polygon));
			}
			node.set("coordinates", polygons);
		} else {
			throw new IllegalArgumentException("Unsupported geometry: " + (geometry == null ? null : geometry.getClass().getName()));
		}
		if (geometry.getSrsName() != null) {
			final ObjectNode crs = node.putObject("crs");
			crs.put("type", "name");
			crs.putObject("properties").put("name", geometry.getSrsName());
		}
		try {
			return MAPPER.writeValueAsString(node);
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @param geoJson GeoJSON text of a Point, Polygon or MultiPolygon; without a crs the srsName is
	 *            epsg:4326
	 * @return the service geometry
	 * @throws IllegalArgumentException if the text is not such a geometry
	 */
	public static Geometry decodeGeometry(String geoJson) {
		final JsonNode node;
		try {
			node = MAPPER.readTree(geoJson);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException("Invalid GeoJSON: " + e.getOriginalMessage(), e);
		}
		if (node == null || !node.isObject() || !node.path("coordinates").isArray()) {
			throw new IllegalArgumentException("A GeoJSON geometry needs \"type\" and \"coordinates\"");
		}
		final JsonNode coordinates = node.get("coordinates");
		final String type = node.path("type").asText("");
		final Geometry result;
		switch (type) {
			case "Point":
				final Point point = new Point();
				point.setPos(toPos(coordinates));
				result = point;
				break;
			case "Polygon":
				result = toPolygon(coordinates);
				break;
			case "MultiPolygon":
				final MultiPolygon multiPolygon = new MultiPolygon();
				for (JsonNode polygon : coordinates) {
					multiPolygon.getPolygon().add(toPolygon(polygon));
				}
				result = multiPolygon;
				break;
			default:
				throw new IllegalArgumentException("Unsupported GeoJSON geometry type: " + type);
		}
		result.setSrsName(node.path("crs").path("properties").path("name").asText(DEFAULT_SRS_NAME));
		return result;
	}

	private static ArrayNode toRings(Polygon polygon) {
		final ArrayNode rings = MAPPER.createArrayNode();
		rings.add(toPositions(polygon.getExterior()));
		for (Ring ring : polygon.getInterior()) {
			rings.add(toPositions(ring));
		}
		return rings;
	}

	private static ArrayNode toPositions(Ring ring) {
		final ArrayNode positions = MAPPER.createArrayNode();
		for (Pos pos : ring.getPos()) {
			positions.add(MAPPER.createArrayNode().add(pos.getX()).add(pos.getY()));
		}
		return positions;
	}

	private static Polygon toPolygon(JsonNode rings) {
		if (!rings.isArray() || rings.size() == 0) {
			throw new IllegalArgumentException("A GeoJSON polygon needs at least one ring");
		}
		final Polygon polygon = new Polygon();
		polygon.setExterior(toRing(rings.get(0)));
		for (int i = 1; i < rings.size(); i++) {
			polygon.getInterior().add(toRing(rings.get(i)));
		}
		return polygon;
	}

	private static Ring toRing(JsonNode positions) {
		if (!positions.isArray()) {
			throw new IllegalArgumentException("GeoJSON positions must be an array");
		}
		final Ring ring = new Ring();
		for (JsonNode position : positions) {
			ring.getPos().add(toPos(position));
		}
		return ring;
	}

	private static Pos toPos(JsonNode position) {
		if (!position.isArray() || position.size() < 2 || !position.get(0).isNumber() || !position.get(1).isNumber()) {
			throw new IllegalArgumentException("A GeoJSON position must be an array of two numbers: " + position);
		}
		final Pos pos = new Pos();
		pos.setX(position.get(0).doubleValue());
		pos.setY(position.get(1).doubleValue());
		return pos;
	}
}
