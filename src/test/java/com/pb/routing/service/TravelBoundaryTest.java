package com.pb.routing.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

/**
 * Travel boundaries (q=travelBoundary) through the REST resource, checked against the sample
 * network (stubs/data/sample/network.json). The origin is the corner of Main Street and 3rd Street
 * (n21). Major roads only are used by default, so within a minute one drives along Main Street (60
 * km/h, its west end n01 in 25.2 s) and walks off the network at the default ambient speed of 15
 * km/h (250 m in a minute).
 */
class TravelBoundaryTest extends ServiceTestSupport {

	private static final GeometryFactory FACTORY = new GeometryFactory();
	private static final String BOUNDARY = "/databases/Sample.json?q=travelBoundary&point=-96.7050,40.8120,epsg:4326";
	private static final Geometry ORIGIN = point(-96.705, 40.812);
	/** 505 m west along Main Street: past its west end (25.2 s) plus 145 m off the network */
	private static final Geometry ALONG_MAIN = point(-96.711, 40.812);
	/** 389 m south, off Main Street: more than a minute away at 15 km/h, less than two */
	private static final Geometry SOUTH = point(-96.705, 40.8085);

	@Test
	void encompassingBandsFollowMainStreet() throws Exception {
		JsonNode costs = get(BOUNDARY + "&costs=1,2&costUnit=min&bandingStyle=Encompassing").get("travelBoundary").get("costs");
		assertEquals(2, costs.size());
		assertEquals(1.0, costs.get(0).get("cost").asDouble());
		assertEquals("min", costs.get(0).get("costUnit").asText());
		assertEquals(2.0, costs.get(1).get("cost").asDouble());
		Geometry oneMinute = geometry(costs.get(0));
		Geometry twoMinutes = geometry(costs.get(1));

		assertTrue(oneMinute.contains(ORIGIN), oneMinute.toText());
		assertTrue(oneMinute.contains(ALONG_MAIN), oneMinute.toText());
		assertFalse(oneMinute.contains(SOUTH), oneMinute.toText());
		assertTrue(twoMinutes.covers(oneMinute), twoMinutes.toText());
		assertTrue(twoMinutes.contains(SOUTH), twoMinutes.toText());
	}

	@Test
	void donutBandsLeaveOutTheCheaperBand() throws Exception {
		JsonNode costs = get(BOUNDARY + "&costs=1,2&costUnit=min").get("travelBoundary").get("costs");
		Geometry ring = geometry(costs.get(1));
		assertFalse(ring.contains(ORIGIN), ring.toText());
		assertFalse(ring.contains(ALONG_MAIN), ring.toText());
		assertTrue(ring.contains(SOUTH), ring.toText());
	}

	@Test
	void ambientSpeedsAreReadFromTheBodyOfEachVersion() throws Exception {
		String oneMinute = BOUNDARY + "&costs=1&costUnit=min";
		String inQuery = "&defaultAmbientSpeed=15&ambientSpeedUnit=kph";
		// 30 km/h off Main Street reaches 500 m, so SOUTH comes within the minute
		assertTrue(firstBand(oneMinute, "{\"AmbientSpeed.MajorRoad\":\"30\",\"AmbientSpeedUnit\":\"kph\"}").contains(SOUTH));
		// version 1: the query string wins over the body
		assertFalse(firstBand(oneMinute + inQuery, "{\"DefaultAmbientSpeed\":\"30\",\"AmbientSpeedUnit\":\"kph\"}").contains(SOUTH));
		// version 2: the body wins over the query string
		String v2 = oneMinute + inQuery + "&version=2";
		assertTrue(firstBand(v2, "{\"ambientSpeeds\":{\"defaultAmbientSpeed\":\"30\",\"ambientSpeedUnit\":\"kph\"}}").contains(SOUTH));
		JsonNode overrides = rest("POST", v2, "{\"ambientSpeeds\":{\"ambientSpeedOverrides\":{\"MajorRoad\":\"30\"},\"ambientSpeedUnit\":\"kph\"}}", 200);
		assertTrue(overrides.get("warnings").isArray(), overrides.toString());
		assertTrue(geometry(overrides.get("travelBoundary").get("costs").get(0)).contains(SOUTH));
	}

	@Test
	void propagationFactorOfVersionTwoWidensADistanceBoundary() throws Exception {
		String hundredMetres = BOUNDARY + "&costs=100&costUnit=m&version=2";
		// 44.5 m south of the origin: beyond 0.16 of 100 m, within 0.5 of it
		Geometry near = point(-96.705, 40.8116);
		// 67 m west along Main Street
		Geometry along = point(-96.7058, 40.812);
		Geometry narrow = geometry(get(hundredMetres).get("travelBoundary").get("costs").get(0));
		assertTrue(narrow.contains(along), narrow.toText());
		assertFalse(narrow.contains(near), narrow.toText());
		assertTrue(firstBand(hundredMetres, "{\"propagationFactors\":{\"propagationFactor\":\"0.5\"}}").contains(near));
	}

	@Test
	void badRequestsGetTheValidatorsErrors() throws Exception {
		assertEquals(3009, rest("GET", BOUNDARY + "&costs=1", null, 400).get("errors").get(0).get("errorCode").asInt());
		assertEquals(4139, rest("GET", BOUNDARY.replace("&point=-96.7050,40.8120,epsg:4326", "") + "&costs=1&costUnit=min", null, 400)
				.get("errors").get(0).get("errorCode").asInt());
		assertEquals(3010, rest("GET", BOUNDARY + "&costs=1&costUnit=parsec", null, 400).get("errors").get(0).get("errorCode").asInt());
		HttpResponse<String> version = send("POST", "/rest/erm" + BOUNDARY + "&costs=1&costUnit=min&version=3", "application/json", "{}");
		assertEquals(404, version.statusCode());
		assertTrue(version.body().contains("Invalid version value: 3."), version.body());
	}

	/** The first band of a POST with the given body. */
	private static Geometry firstBand(String path, String body) throws Exception {
		return geometry(rest("POST", path, body, 200).get("travelBoundary").get("costs").get(0));
	}

	/** The GeoJSON MultiPolygon of a band as a JTS geometry. */
	private static Geometry geometry(JsonNode band) {
		JsonNode multiPolygon = band.get("geometry");
		assertEquals("MultiPolygon", multiPolygon.get("type").asText());
		Polygon[] polygons = new Polygon[multiPolygon.get("coordinates").size()];
		for (int p = 0; p < polygons.length; p++) {
			JsonNode rings = multiPolygon.get("coordinates").get(p);
			LinearRing[] holes = new LinearRing[rings.size() - 1];
			for (int h = 0; h < holes.length; h++) {
				holes[h] = ring(rings.get(h + 1));
			}
			polygons[p] = FACTORY.createPolygon(ring(rings.get(0)), holes);
		}
		return FACTORY.createMultiPolygon(polygons);
	}

	private static LinearRing ring(JsonNode positions) {
		Coordinate[] coordinates = new Coordinate[positions.size()];
		for (int i = 0; i < coordinates.length; i++) {
			coordinates[i] = new Coordinate(positions.get(i).get(0).asDouble(), positions.get(i).get(1).asDouble());
		}
		return FACTORY.createLinearRing(coordinates);
	}

	private static Geometry point(double lon, double lat) {
		return FACTORY.createPoint(new Coordinate(lon, lat));
	}
}
