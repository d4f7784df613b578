/*
 * Tests the segment lookup endpoints, by id and by point, through the shared running service, plus
 * one direct call to MapUnitsUtil. Responses are JSON arrays: single() insists on exactly one
 * element, and ids() turns a list into sorted ids so response order does not matter. Expected
 * values come from 3rd Street's 222.39 m at 40 km/h, converted for each unit option. mercatorX and
 * mercatorY compute spherical web mercator coordinates so a point can be sent and checked in
 * epsg:3857. assertErrors compares the full ordered list of error codes for each rejected request.
 */
package com.pb.routing.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.mapinfo.midev.unit.AngularUnit;
import com.pb.routing.internal.service.util.MapUnitsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * Segment data by id and at a point, checked against the sample network
 * (stubs/data/sample/network.json): 1:11 is 3rd Street, a LocalRoad at 40 km/h from
 * (-96.705,40.81) to (-96.705,40.812), 0.002 degrees of latitude = 222.39 m.
 */
class SegmentDataTest extends ServiceTestSupport {

	/**
	 * Like every path given to get and rest, this is relative to /rest/erm.
	 */
	private static final String DB = "/databases/Sample";
	private static final double LENGTH_M = 222.39;
	/**
	 * The sphere radius in metres used by the web mercator formulas below.
	 */
	private static final double EARTH_RADIUS = 6378137;

	@Test
	void segmentByIdInDefaultAndAskedUnits() throws Exception {
		JsonNode segment = single(get(DB + "/segments/1:11.json"));
		assertEquals("1:11", segment.get("segmentID").asText());
		assertEquals("3rd Street", segment.get("primaryName").asText());
		assertEquals("LocalRoad", segment.get("roadType").asText());
		assertEquals(LENGTH_M, segment.get("segmentLength").asDouble(), 0.005);
		assertEquals("m", segment.get("segmentLengthUnit").asText());
		// The default speed is mph: 40 km/h divided by 1.609344 km per mile is about 24.855.
		assertEquals(40 / 1.609344, segment.get("speedOfTravel").asDouble(), 0.0001);
		assertEquals("mph", segment.get("speedOfTravelUnit").asText());
		// The default time is minutes: 222.39 m at 40 km/h is 20.02 s, or 0.334 min, and the
		// response must give it within 0.001 of 0.33.
		assertEquals(0.33, segment.get("timeTaken").asDouble(), 0.001);
		assertEquals("min", segment.get("timeUnit").asText());
		assertTrue(segment.path("geometry").isMissingNode(), "no geometry unless asked for");

		segment = single(get(DB + "/segments/1:11.json?velocityUnit=kph&distanceUnit=ft&timeUnit=s&segmentGeometryStyle=all"));
		assertEquals(40.0, segment.get("speedOfTravel").asDouble(), 0.0001);
		// At 0.3048 m per foot, the length is about 729.63 ft.
		assertEquals(LENGTH_M / 0.3048, segment.get("segmentLength").asDouble(), 0.01);
		assertEquals("ft", segment.get("segmentLengthUnit").asText());
		// Dividing 40 by 3.6 converts km/h to m/s, so the time is about 20.02 s.
		assertEquals(LENGTH_M / (40 / 3.6), segment.get("timeTaken").asDouble(), 0.01);
		assertEquals("s", segment.get("timeUnit").asText());
		// The geometry is just the segment's two end vertices, south to north.
		assertEquals("[[-96.705,40.81],[-96.705,40.812]]", segment.get("geometry").get("coordinates").toString());
	}

	@Test
	void segmentsAtAPoint() throws Exception {
		// A point partway along 3rd Street matches that segment alone.
		assertEquals(List.of("1:11"), ids(get(DB + "/segments.json?point=-96.7050,40.8110,epsg:4326")));
		// the corner (-96.705,40.81) joins Market Street 1:2 and 1:3 and 3rd Street 1:11
		assertEquals(List.of("1:11", "1:2", "1:3"), ids(get(DB + "/segments.json?point=-96.7050,40.8100,epsg:4326")));

		// a point given in web mercator, geometry returned in web mercator
		String point = mercatorX(-96.705) + "," + mercatorY(40.811) + ",epsg:3857";
		// destinationSrs=epsg:3857 returns the geometry in the same projection as the point.
		JsonNode segment = single(get(DB + "/segments.json?point=" + point + "&destinationSrs=epsg:3857&segmentGeometryStyle=all"));
		assertEquals("1:11", segment.get("segmentID").asText());
		JsonNode end = segment.get("geometry").get("coordinates").get(1);
		// The end vertex (-96.705,40.812) must match its projected coordinates within 0.01.
		assertEquals(mercatorX(-96.705), end.get(0).asDouble(), 0.01);
		assertEquals(mercatorY(40.812), end.get(1).asDouble(), 0.01);
	}

	@Test
	void angularUnitNameAndAbbreviationConvertBothWays() {
		for (AngularUnit unit : new AngularUnit[] { AngularUnit.DEGREE, AngularUnit.MINUTE }) {
			// This is a round trip from display name to abbreviation and back to the same unit.
			assertEquals(unit, MapUnitsUtil.getAngularUnitFromAbbr(MapUnitsUtil.getAngularUnitAbbrFromValue(unit.getDisplayName())));
		}
	}

	@Test
	void badSegmentRequestsAreRejected() throws Exception {
		// The id has a dash instead of a colon.
		assertErrors(DB + "/segments/1-11.json", 400, 5006);
		// The id is blank, a space encoded as %20.
		assertErrors(DB + "/segments/%20.json", 400, 3904);
		// Five bad options give five codes, in the order asserted, so every error is reported
		// rather than only the first.
		assertErrors(DB + "/segments/1:11.json?distanceUnit=parsec&timeUnit=x&segmentGeometryStyle=z&velocityUnit=knots&angularUnit=y",
				400, 4119, 4118, 3202, 4130, 4131);
		// The coordinate system code is unknown.
		assertErrors(DB + "/segments/1:11.json?destinationSrs=epsg:99999", 400, 4181);
		assertErrors("/databases/Nowhere/segments/1:11.json", 500, 4157);
		// the engine does not know the segment
		assertTrue(rest("GET", DB + "/segments/1:99.json", null, 404).get("value").asText().contains("1:99"));
	}

	@Test
	void badPointsAreRejected() throws Exception {
		// No point parameter is given at all.
		assertErrors(DB + "/segments.json", 400, 4139);
		assertErrors(DB + "/segments.json?point=abc", 400, 4179);
		// A longitude of 200 is out of range for epsg:4326 and gets the same code as an unparsable
		// point.
		assertErrors(DB + "/segments.json?point=200,10,epsg:4326", 400, 4179);
		// a valid point far from the network (beyond the engine's snap distance)
		assertTrue(rest("GET", DB + "/segments.json?point=10,10,epsg:4326", null, 404).has("value"));
	}

	private static JsonNode single(JsonNode list) {
		// Unless exactly one segment comes back, this fails with the whole list as its message.
		assertEquals(1, list.size(), list.toString());
		return list.get(0);
	}

	private static List<String> ids(JsonNode list) {
		// A TreeSet sorts the ids as strings, so 1:11 comes before 1:2, and it drops duplicates.
		TreeSet<String> ids = new TreeSet<>();
		list.forEach(segment -> ids.add(segment.get("segmentID").asText()));
		return new ArrayList<>(ids);
	}

	private static double mercatorX(double lon) {
		// x is the longitude in radians times the radius.
		return Math.toRadians(lon) * EARTH_RADIUS;
	}

	private static double mercatorY(double lat) {
		// y is R times ln(tan(pi/4 + lat/2)), the spherical mercator formula.
		return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * EARTH_RADIUS;
	}

	private static void assertErrors(String path, int status, Integer... codes) throws Exception {
		List<Integer> actual = new ArrayList<>();
		// Every error code is collected in response order, so the comparison with List.of(codes)
		// needs the same count and order.
		rest("GET", path, null, status).get("errors").forEach(error -> actual.add(error.get("errorCode").asInt()));
		assertEquals(List.of(codes), actual, path);
	}
}
