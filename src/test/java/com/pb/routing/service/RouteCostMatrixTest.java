/*
 * Exercises the route cost matrix query over HTTP through the shared test base, which starts the
 * service once and returns parsed JSON for each request. Each test sends the two start and two end
 * points in MATRIX and POINTS, then indexes the returned cells with cells(), keyed by start and
 * end coordinates, so an assertion can look up one pair whatever order the service returns them
 * in. assertCost compares a cell's distance and time within small tolerances. The keys built from
 * the N constants must match the text that point() produces from the parsed doubles.
 */
package com.pb.routing.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * Route cost matrices (q=routeCostMatrix) through the REST resource, checked against the sample
 * network (stubs/data/sample/network.json). Start points are the west ends of Market Street (n00,
 * 40.81) and Oak Street (n02, 40.814), end points the east ends (n40, n42).
 */
class RouteCostMatrixTest extends ServiceTestSupport {

	/**
	 * timeUnit=s makes every asserted time a count of seconds; tests append POINTS and their
	 * options to this base query.
	 */
	private static final String MATRIX = "/databases/Sample.json?q=routeCostMatrix&timeUnit=s";
	/**
	 * Each list is lon,lat pairs followed by one trailing coordinate system code, so this gives
	 * two starts and two ends, and a full matrix has four cells.
	 */
	private static final String POINTS = "&startPoints=-96.7100,40.8100,-96.7100,40.8140,epsg:4326"
			+ "&endPoints=-96.7000,40.8100,-96.7000,40.8140,epsg:4326";
	/**
	 * Keys are written the way Double.toString prints the parsed response coordinates, so -96.7100
	 * from the query becomes -96.71; a differently formatted key makes cells.get return null.
	 */
	private static final String N00 = "-96.71,40.81";
	private static final String N02 = "-96.71,40.814";
	private static final String N40 = "-96.7,40.81";
	private static final String N42 = "-96.7,40.814";

	@Test
	void everyPairIsCostedWhenNotOnlyOptimal() throws Exception {
		// returnOptimalRoutesOnly=false asks for every start-end pair; without it fewer cells come
		// back, as the next test shows.
		Map<String, JsonNode> cells = cells(get(MATRIX + POINTS + "&returnOptimalRoutesOnly=false"));
		assertEquals(4, cells.size(), cells.toString());
		// ramps and toll expressway
		assertCost(1262.593, 59.86, cells.get(N00 + ">" + N40));
		// 1st Street north, Main Street (60 km/h) east, 5th Street north; the same mirrored
		assertCost(222.39 + 841.589 + 222.39, 90.53, cells.get(N00 + ">" + N42));
		assertCost(222.39 + 841.589 + 222.39, 90.53, cells.get(N02 + ">" + N40));
		// Oak Street
		assertCost(841.564, 75.74, cells.get(N02 + ">" + N42));
		// With no distanceUnit in the query the cell reports metres, and the time unit follows
		// timeUnit=s from MATRIX.
		assertEquals("m", cells.get(N02 + ">" + N42).get("distanceUnit").asText());
		assertEquals("s", cells.get(N02 + ">" + N42).get("timeUnit").asText());
	}

	@Test
	void optimalRoutesOnlyKeepTheCheapestEndOfEachStart() throws Exception {
		// Default options keep one cell per start, the lower time: for n00 the expressway's 59.86
		// s beats 90.53 s, and for n02 Oak Street's 75.74 s beats 90.53 s.
		Map<String, JsonNode> cells = cells(get(MATRIX + POINTS));
		assertEquals(2, cells.size(), cells.toString());
		assertCost(1262.593, 59.86, cells.get(N00 + ">" + N40));
		assertCost(841.564, 75.74, cells.get(N02 + ">" + N42));
	}

	@Test
	void optimizeByDistanceChoosesShorterSlowerPathsInAskedUnits() throws Exception {
		// distanceUnit=km reports kilometres, so Market Street's 841.614 m is checked as 0.842; it
		// beats the 1262.593 m toll route although it is slower.
		Map<String, JsonNode> cells = cells(get(MATRIX + POINTS + "&returnOptimalRoutesOnly=false&optimizeBy=distance&distanceUnit=km"));
		assertCost(0.842, 75.75, cells.get(N00 + ">" + N40));
		// 1st Street north, then Oak Street east, all at 40 km/h: 444.78 + 841.564 m
		assertCost(1.286, 115.77, cells.get(N00 + ">" + N42));
		assertEquals("km", cells.get(N00 + ">" + N42).get("distanceUnit").asText());
	}

	@Test
	void postedPointsAndTransientUpdateAreUsed() throws Exception {
		// Both MultiPoint objects share this suffix, which adds a named crs member and closes the
		// geometry object.
		String crs = ",\"crs\":{\"type\":\"name\",\"properties\":{\"name\":\"epsg:4326\"}}}";
		String body = "{\"startPoints\":{\"type\":\"MultiPoint\",\"coordinates\":[[-96.71,40.81]]" + crs + ","
				+ "\"endPoints\":{\"type\":\"MultiPoint\",\"coordinates\":[[-96.7,40.81]]" + crs + ","
				+ "\"transientUpdates\":[{\"segmentID\":\"1:19\",\"updates\":[{\"exclude\":\"Y\"}]}]}";
		// The points come only in the POST body, so the URL is MATRIX alone; one start and one end
		// give a single cell.
		Map<String, JsonNode> cells = cells(rest("POST", MATRIX, body, 200));
		assertEquals(1, cells.size(), cells.toString());
		// the toll expressway excluded: Market Street
		assertCost(841.614, 75.75, cells.get(N00 + ">" + N40));
	}

	@Test
	void missingStartPointsAreRejected() throws Exception {
		// Only endPoints is given, so the 400 response's first error code is the one for missing
		// start points.
		JsonNode error = rest("GET", MATRIX + "&endPoints=-96.7000,40.8100,epsg:4326", null, 400);
		assertEquals(3402, error.get("errors").get(0).get("errorCode").asInt());
	}

	/** Matrix cells by "startLon,startLat>endLon,endLat". */
	private static Map<String, JsonNode> cells(JsonNode response) {
		// A TreeMap sorts the cells by key, so the message printed by a failed size check lists
		// them in a stable order; a repeated pair overwrites the earlier cell.
		Map<String, JsonNode> cells = new TreeMap<>();
		response.get("matrix").forEach(cell -> cells.put(point(cell.get("startPoint")) + ">" + point(cell.get("endPoint")), cell));
		return cells;
	}

	private static String point(JsonNode point) {
		JsonNode c = point.get("coordinates");
		// Only the first two ordinates are used, and string concatenation prints each double
		// through Double.toString.
		return c.get(0).asDouble() + "," + c.get(1).asDouble();
	}

	private static void assertCost(double distance, double seconds, JsonNode cell) {
		// The tolerances match the three and two decimal places of the expected distances and
		// times; the cell itself is the failure message.
		assertEquals(distance, cell.get("distance").asDouble(), 0.002, String.valueOf(cell));
		assertEquals(seconds, cell.get("time").asDouble(), 0.005, String.valueOf(cell));
	}
}
