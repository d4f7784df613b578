/*
 * Drives the single-route query through the running service and checks each result against
 * hand-computed lengths and times on the sample network. Most tests build on ACROSS, the Market
 * Street end-to-end trip, and vary one option: units, avoidance, a transient update in a POST
 * body, vehicle attributes or via points. Distance and time are then compared with the TOLL and
 * MARKET constants. Error cases use rest() with an expected status and read the first code of the
 * errors array, while the concurrency test calls send() directly from a thread pool. The last test
 * calls GetRoute.createMultiPointRequest in process, without HTTP, to check how via points are
 * converted.
 */
package com.pb.routing.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.geometry.MValue;
import com.mapinfo.midev.geometry.SpatialInfo;
import com.mapinfo.midev.geometry.impl.Point;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.internal.preferences.MultiPointPreferences;
import com.pb.routing.internal.request.MultiPointRequest;
import com.pb.routing.internal.service.GetRoute;
import com.pb.routing.internal.service.util.RoutingUtils;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

/**
 * Routes (q=route) through the REST resource, checked against the sample network
 * (stubs/data/sample/network.json). Lengths are haversine metres; the block between two
 * avenues is 210.40 m (Market, Oak) or 210.397 m (Main), a cross street 222.39 m; speeds are km/h.
 */
class RouteTest extends ServiceTestSupport {

	/**
	 * This path is relative to /rest/erm, which rest() prepends; callers of send() add it by hand.
	 */
	private static final String ROUTE = "/databases/Sample.json?q=route";
	/** West end of Market Street (n00) to its east end (n40). */
	private static final String ACROSS = ROUTE + "&startPoint=-96.7100,40.8100,epsg:4326&endPoint=-96.7000,40.8100,epsg:4326";
	/** West Ramp 200.151 m at 50, Riverside Expressway 862.291 m at 100, East Ramp 200.151 m at 50. */
	private static final double TOLL_M = 1262.593;
	/**
	 * 200.151 m at 50 km/h is 14.41 s, taken twice, plus 862.291 m at 100 km/h is 31.04 s, giving
	 * 59.86 s in all.
	 */
	private static final double TOLL_S = 59.86;
	/** Market Street, four blocks of 210.404 m at 40. */
	private static final double MARKET_M = 841.614;
	/**
	 * 841.614 m at 40 km/h (11.111 m/s) is 75.75 s, slower than the toll route, so Market Street
	 * wins only when the toll road is excluded or avoided, or when distance is optimized.
	 */
	private static final double MARKET_S = 75.75;

	@Test
	void routeByTimeTakesTheTollRoadWithDirectionsAndGeometry() throws Exception {
		// Normal directions and full geometry are asked for so both can be checked; without a
		// timeUnit the time comes back in minutes.
		JsonNode route = get(ACROSS + "&directionsStyle=Normal&segmentGeometryStyle=all");
		assertEquals(TOLL_M, route.get("distance").asDouble(), 0.002);
		assertEquals("m", route.get("distanceUnit").asText());
		// 59.86 s is 0.998 min, within 0.005 of the 1.0 expected.
		assertEquals(1.0, route.get("time").asDouble(), 0.005);
		assertEquals("min", route.get("timeUnit").asText());

		List<String> instructions = new ArrayList<>();
		route.get("routeDirections").forEach(d -> instructions.add(d.get("instruction").asText()));
		assertEquals(3, instructions.size(), instructions.toString());
		assertTrue(instructions.get(0).contains("West Ramp"), instructions.toString());
		assertTrue(instructions.get(1).contains("Riverside Expressway"), instructions.toString());
		assertTrue(instructions.get(2).contains("East Ramp"), instructions.toString());
		// The middle direction carries the expressway's own length, not the whole route's.
		assertEquals(862.291, route.get("routeDirections").get(1).get("distance").asDouble(), 0.002);

		JsonNode line = route.get("geometry").get("coordinates");
		assertEquals("LineString", route.get("geometry").get("type").asText());
		// The line must start and end exactly on the request points, checked to 1e-9.
		assertPoint(-96.71, 40.81, line.get(0));
		assertPoint(-96.70, 40.81, line.get(line.size() - 1));
		// the expressway's shape points run south of Market Street
		assertTrue(line.toString().contains("[-96.7075,40.8076]"), line.toString());
	}

	@Test
	void postedTransientUpdateExcludingTheTollRoadMovesTheRouteToMarketStreet() throws Exception {
		String body = "{\"transientUpdates\":[{\"segmentID\":\"1:19\",\"updates\":[{\"exclude\":\"Y\"}]}]}";
		// timeUnit=s lets the time be compared with MARKET_S in seconds.
		JsonNode route = rest("POST", ACROSS + "&timeUnit=s", body, 200);
		assertEquals(MARKET_M, route.get("distance").asDouble(), 0.002);
		assertEquals(MARKET_S, route.get("time").asDouble(), 0.005);
		// transient: the next request routes on the unchanged network
		assertEquals(TOLL_M, get(ACROSS).get("distance").asDouble(), 0.002);
	}

	@Test
	void vehicleTallerThanTheHeightLimitDetours() throws Exception {
		// 3rd Street 1:11 (limit 3.5 m) from 0.0002 degrees north of Market to 0.0002 south of Main
		String up = ROUTE + "&startPoint=-96.7050,40.8102,epsg:4326&endPoint=-96.7050,40.8118,epsg:4326&directionsStyle=Terse";
		// The vehicle height is filled in by String.format as a number of metres.
		String truck = "{\"cvr\":{\"vehicleAttributes\":{\"vehicleType\":\"StraightTruck\",\"height\":%s,\"heightUnit\":\"m\"}}}";
		// A 3 m truck is under the 3.5 m limit and drives straight up 3rd Street.
		assertEquals(177.912, rest("POST", up, String.format(truck, "3"), 200).get("distance").asDouble(), 0.002);

		// snapped to the corners instead: a block along Market, a cross street north, a block along Main
		JsonNode detour = rest("POST", up, String.format(truck, "4"), 200);
		// 210.404 + 222.39 + 210.397 = 643.191 m, against 177.912 m for the direct path.
		assertEquals(210.404 + 222.39 + 210.397, detour.get("distance").asDouble(), 0.002);
		assertFalse(detour.get("routeDirections").toString().contains("3rd Street"), detour.toString());
	}

	@Test
	void oneWayStreetIsOnlyDrivenForward() throws Exception {
		// 2nd Street (1:F, 1:10) is northbound only
		String north = ROUTE + "&startPoint=-96.7075,40.8102,epsg:4326&endPoint=-96.7075,40.8118,epsg:4326";
		// The same two points as north, swapped.
		String south = ROUTE + "&startPoint=-96.7075,40.8118,epsg:4326&endPoint=-96.7075,40.8102,epsg:4326";
		assertEquals(177.912, get(north).get("distance").asDouble(), 0.002);
		// north to Main, round the block (Main, a cross street, Market) and back up
		assertEquals(22.239 + 210.397 + 222.39 + 210.404 + 22.239, get(south).get("distance").asDouble(), 0.002);
	}

	@Test
	void intermediatePointsAreVisitedInOrderUnlessOptimized() throws Exception {
		// via (-96.7025,40.814) on Oak Street, then (-96.7075,40.814): the given order goes east and back west
		String via = ACROSS + "&intermediatePoints=-96.7025,40.8140,-96.7075,40.8140,epsg:4326&returnIntermediatePoints=true";
		JsonNode given = get(via);
		// In the given order the trip runs from n00 east to the first via point, back west to the
		// second, then on to n40.
		assertEquals(2572.72, given.get("distance").asDouble(), 0.002);
		assertPoint(-96.7025, 40.814, given.get("intermediatePoints").get("coordinates").get(0));

		// oip=true lets the service reorder the via points; the shorter 1731.137 m and the swapped
		// order of the returned points show it did.
		JsonNode optimized = get(via + "&oip=true");
		assertEquals(1731.137, optimized.get("distance").asDouble(), 0.002);
		assertPoint(-96.7075, 40.814, optimized.get("intermediatePoints").get("coordinates").get(0));
		assertPoint(-96.7025, 40.814, optimized.get("intermediatePoints").get("coordinates").get(1));
	}

	@Test
	void avoidingTollsOrOptimizingByDistanceTakesMarketStreet() throws Exception {
		// Both options must leave the toll route and give Market Street's exact distance and time.
		for (String option : new String[] { "&avoid=TollRoad", "&optimizeBy=distance" }) {
			JsonNode route = get(ACROSS + "&timeUnit=s" + option);
			assertEquals(MARKET_M, route.get("distance").asDouble(), 0.002, option);
			assertEquals(MARKET_S, route.get("time").asDouble(), 0.005, option);
		}
	}

	@Test
	void distanceAndTimeComeInTheAskedUnits() throws Exception {
		JsonNode route = get(ACROSS + "&distanceUnit=mi&timeUnit=s");
		assertEquals("mi", route.get("distanceUnit").asText());
		// At 1609.344 m per mile, 1262.593 m is about 0.7845 mi, checked within 0.001.
		assertEquals(TOLL_M / 1609.344, route.get("distance").asDouble(), 0.001);
		assertEquals("s", route.get("timeUnit").asText());
		assertEquals(TOLL_S, route.get("time").asDouble(), 0.005);
		assertEquals(TOLL_M / 1000, get(ACROSS + "&distanceUnit=km").get("distance").asDouble(), 0.001);
	}

	@Test
	void badRequestsGetTheValidatorsErrors() throws Exception {
		// No startPoint is given, so the request is rejected before routing.
		JsonNode missing = rest("GET", ROUTE + "&endPoint=-96.7000,40.8100,epsg:4326", null, 400);
		assertEquals(3203, missing.get("errors").get(0).get("errorCode").asInt());

		// A latitude of abc cannot be parsed.
		JsonNode badPoint = rest("GET", ROUTE + "&startPoint=-96.7100,abc,epsg:4326&endPoint=-96.7000,40.8100,epsg:4326", null, 400);
		assertEquals(4179, badPoint.get("errors").get(0).get("errorCode").asInt());

		// fortnight is not an accepted time unit.
		JsonNode badUnit = rest("GET", ACROSS + "&timeUnit=fortnight", null, 400);
		assertEquals(4118, badUnit.get("errors").get(0).get("errorCode").asInt());

		// a transient update that names a point, a segment or a road type but no updates, and one with nothing
		String point = "\"point\":{\"type\":\"Point\",\"coordinates\":[-96.705,40.811],\"crs\":{\"type\":\"name\",\"properties\":{\"name\":\"epsg:4326\"}}}";
		for (String target : new String[] { point, "\"segmentID\":\"1:11\"", "\"roadType\":\"MajorRoad\"" }) {
			// Each body holds one transient update that names a target but has no updates list;
			// all three targets must give the same code.
			JsonNode noUpdates = rest("POST", ACROSS, "{\"transientUpdates\":[{" + target + "}]}", 400);
			assertEquals(3602, noUpdates.get("errors").get(0).get("errorCode").asInt(), target);
		}
		// An update object with neither a target nor updates gets a different code from one that
		// has only a target.
		JsonNode emptyUpdate = rest("POST", ACROSS, "{\"transientUpdates\":[{}]}", 400);
		assertEquals(3600, emptyUpdate.get("errors").get(0).get("errorCode").asInt());

		// An unknown top-level member of the JSON body is rejected, and the error's value names
		// it.
		JsonNode badBody = rest("POST", ACROSS, "{\"bogus\":1}", 400);
		assertEquals(4182, badBody.get("errors").get(0).get("errorCode").asInt());
		assertTrue(badBody.get("value").asText().contains("bogus"), badBody.toString());

		// An unknown database gives status 500 rather than 400, with its name in value.
		JsonNode unknownDb = rest("GET", ACROSS.replace("Sample", "Nowhere"), null, 500);
		assertEquals(4157, unknownDb.get("errors").get(0).get("errorCode").asInt());
		assertTrue(unknownDb.get("value").asText().contains("Nowhere"), unknownDb.toString());

		// send() is used because this 404 body is not read as JSON; the path needs /rest/erm
		// added, and the body must mention q=route.
		HttpResponse<String> unknownQuery = send("GET", "/rest/erm" + ACROSS.replace("q=route", "q=routes"), null, null);
		assertEquals(404, unknownQuery.statusCode());
		assertTrue(unknownQuery.body().contains("q=route"), unknownQuery.body());
	}

	@Test
	void concurrentRouteAndBoundaryPostsEachReadTheirOwnQuery() throws Exception {
		// The boundary query has its own POST body; interleaving it with route posts checks that
		// each request is answered from its own body.
		String boundary = "/rest/erm/databases/Sample.json?q=travelBoundary&point=-96.705,40.812,epsg:4326&costs=1&costUnit=min&version=2";
		List<Callable<HttpResponse<String>>> posts = new ArrayList<>();
		// 100 iterations queue 200 posts, alternating route and boundary.
		for (int i = 0; i < 100; i++) {
			posts.add(() -> send("POST", "/rest/erm" + ACROSS, "application/json",
					"{\"transientUpdates\":[{\"segmentID\":\"1:19\",\"updates\":[{\"exclude\":\"Y\"}]}]}"));
			posts.add(() -> send("POST", boundary, "application/json",
					"{\"ambientSpeeds\":{\"ambientSpeedOverrides\":{\"MajorRoad\":\"30\"},\"ambientSpeedUnit\":\"kph\"}}"));
		}
		// With 16 threads many requests are in flight at once; invokeAll waits for every task, and
		// response.get() rethrows any task's exception.
		ExecutorService pool = Executors.newFixedThreadPool(16);
		try {
			for (Future<HttpResponse<String>> response : pool.invokeAll(posts)) {
				assertEquals(200, response.get().statusCode(), response.get().body());
			}
		} finally {
			// Shutting down in finally means a failed assertion does not leave the pool threads
			// running.
			pool.shutdown();
		}
	}

	@Test
	void multiPointRequestTakesAnEmptyViaListAndKeepsEachViaPointsMeasure() {
		// The route and both of its endpoints use WGS 84 through epsg:4326.
		CoordSys wgs84 = SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys("epsg:4326");
		IPoint start = RoutingUtils.toIPoint(-96.71, 40.81, wgs84);
		IPoint end = RoutingUtils.toIPoint(-96.70, 40.81, wgs84);
		// An empty via list yields a null intermediate array rather than an empty one.
		MultiPointRequest none = GetRoute.createMultiPointRequest(start, end, new ArrayList<>(), wgs84, wgs84, null, null,
				new MultiPointPreferences());
		assertNull(none.getIntermediatePoints());

		// a via point in web mercator is transformed into the route's system with its measure
		IPoint via = new Point(SpatialInfo.create(SpatialUtils.DEFAULT_COORD_SYS_FACTORY.getCoordSys("epsg:3857")),
				new DirectPosition(-10765700, 4985700, 0, new MValue(7)));
		// The via point is given in epsg:3857 with measure 7; after conversion into WGS 84 its x
		// is near -96.71, and the measure is carried over.
		DirectPosition routed = GetRoute.createMultiPointRequest(start, end, List.of(via), wgs84, wgs84, null, null,
				new MultiPointPreferences()).getIntermediatePoints()[0].getPoint();
		assertEquals(-96.71, routed.getX(), 0.01);
		assertEquals(7, routed.getM().getValue());
	}

	private static void assertPoint(double lon, double lat, JsonNode coordinates) {
		// A 1e-9 tolerance requires the coordinates to equal the network vertices, not just come
		// near them.
		assertEquals(lon, coordinates.get(0).asDouble(), 1e-9, coordinates.toString());
		assertEquals(lat, coordinates.get(1).asDouble(), 1e-9, coordinates.toString());
	}
}
